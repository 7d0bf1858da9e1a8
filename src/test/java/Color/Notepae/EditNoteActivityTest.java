/*
 * Robolectric tests of the note editor, opened from the main screen's add button or by tapping a
 * stored note. They check what is saved into the data preferences' list JSON and each editor
 * feature: colours, undo and redo, import and export, sharing, clipboard actions, statistics,
 * locking, text size, speech and highlighting.
 */
package Color.Notepae;

import static Color.Notepae.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class EditNoteActivityTest {
	
	private static ActivityController<EditNoteActivity> newNote() {
		return tap(launch(), R.id.add, EditNoteActivity.class);
	}
	
	private static ActivityController<EditNoteActivity> openNote(int position) {
		// Seeds the two stored notes before launch, so position 0 is Compras with id 111111111 and
		// position 1 is Ideas with id 222222222.
		prefs("data").edit().putString("list", NOTES).commit();
		ActivityController<MainActivity> main = launch();
		ListView list = main.get().findViewById(R.id.listview1);
		// The row click only uses the position, so the view argument can be null; it starts the
		// editor in edit mode with that note's id.
		list.performItemClick(null, position, position);
		return follow(main, EditNoteActivity.class);
	}
	
	private static EditText field(ActivityController<EditNoteActivity> editor, int id) {
		return editor.get().findViewById(id);
	}
	
	private static ArrayList<HashMap<String, Object>> notes() {
		// Parses the list the same way the main screen does, so assertions see the maps the app
		// would read.
		return new Gson().fromJson(prefs("data").getString("list", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
	}
	
	private static String clipboard() {
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		// Reads the first clip item as text, which is where copy and cut are expected to put it.
		return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
	}
	
	@Test
	public void aNewNoteIsSavedWithItsColourAndListed() {
		ActivityController<EditNoteActivity> editor = newNote();
		field(editor, R.id.title).setText("Viaje");
		field(editor, R.id.text).setText("maletas");
		click(editor.get().findViewById(R.id.linear_color));
		click(dialog().findViewById(R.id.c1));
		ListView list = tap(editor, R.id.done, MainActivity.class).get().findViewById(R.id.listview1);
		
		assertEquals(1, notes().size());
		HashMap<String, Object> note = notes().get(0);
		// The new id is nine digits with no leading zero; swatch c1 stores category cs1, and on
		// creation date, time and updatedDate hold the same value.
		assertTrue(note.get("id").toString().matches("[1-9][0-9]{8}"));
		assertEquals("unlock", note.get("type"));
		// shareable holds the text null, not a JSON null.
		assertEquals("null", note.get("shareable"));
		assertEquals("Viaje", note.get("title"));
		assertEquals("maletas", note.get("text"));
		assertEquals("cs1", note.get("cat"));
		assertFalse(note.get("date").toString().isEmpty());
		assertEquals(note.get("date"), note.get("time"));
		assertEquals(note.get("date"), note.get("updatedDate"));
		assertEquals("Viaje", ((TextView) list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1)).getText().toString());
	}
	
	@Test
	public void anEmptyNoteIsNotSavedAndAnUntitledOneTakesItsText() {
		// Closing an untouched new note must leave the list preference unset, not even an empty
		// array.
		tap(newNote(), R.id.close, MainActivity.class);
		assertEquals("", prefs("data").getString("list", ""));
		
		ActivityController<EditNoteActivity> editor = newNote();
		field(editor, R.id.text).setText("solo texto");
		// Back saves as well, and with no title the text becomes the title.
		editor.get().onBackPressed();
		follow(editor, MainActivity.class);
		assertEquals("solo texto", notes().get(0).get("title"));
	}
	
	@Test
	public void anOpenedNoteShowsAndIsEditedInPlace() {
		ActivityController<EditNoteActivity> editor = openNote(0);
		assertEquals("Compras", field(editor, R.id.title).getText().toString());
		assertEquals("pan y leche", field(editor, R.id.text).getText().toString());
		// The label is Editado: followed by the stored timestamp, and category cs2 paints the
		// swatch's GradientDrawable layer 0xFF41BC62.
		assertEquals("Editado: lun 01 dic 10:00", ((TextView) editor.get().findViewById(R.id.textview1)).getText().toString());
		RippleDrawable swatch = (RippleDrawable) editor.get().findViewById(R.id.linear_color).getBackground();
		assertEquals(0xFF41BC62, ((GradientDrawable) swatch.getDrawable(0)).getColor().getDefaultColor());
		
		field(editor, R.id.text).setText("pan, leche y huevos");
		tap(editor, R.id.done, MainActivity.class);
		ArrayList<HashMap<String, Object>> notes = notes();
		// Editing keeps the note in place: still two notes, same id, position, category and
		// creation date, with only text and updatedDate changed.
		assertEquals(2, notes.size());
		assertEquals("111111111", notes.get(0).get("id"));
		assertEquals("pan, leche y huevos", notes.get(0).get("text"));
		assertEquals("cs2", notes.get(0).get("cat"));
		assertEquals("lun 01 dic 10:00", notes.get(0).get("date"));
		assertFalse(notes.get(0).get("updatedDate").equals("lun 01 dic 10:00"));
		assertEquals("222222222", notes.get(1).get("id"));
	}
	
	@Test
	public void aNewNoteEditedAgainAfterAPauseStaysOneEntry() {
		ActivityController<EditNoteActivity> editor = newNote();
		field(editor, R.id.title).setText("Borrador");
		field(editor, R.id.text).setText("uno");
		// Going through pause, stop, restart and resume must not turn the new note into a second
		// entry when done is tapped.
		editor.pause().stop().restart().start().resume();
		field(editor, R.id.text).setText("uno dos");
		tap(editor, R.id.done, MainActivity.class);
		assertEquals(1, notes().size());
		assertEquals("uno dos", notes().get(0).get("text"));
	}
	
	@Test
	public void undoAndRedoStepThroughTheTypedChanges() {
		ActivityController<EditNoteActivity> editor = newNote();
		EditText text = field(editor, R.id.text);
		// Each append is its own undo step: two undos clear both, two redos restore both.
		text.append("hola");
		text.append(" mundo");
		click(editor.get().findViewById(R.id.undo));
		assertEquals("hola", text.getText().toString());
		click(editor.get().findViewById(R.id.undo));
		assertEquals("", text.getText().toString());
		click(editor.get().findViewById(R.id.redo));
		click(editor.get().findViewById(R.id.redo));
		assertEquals("hola mundo", text.getText().toString());
	}
	
	@Test
	public void importTakesTheFileNameAndContents() throws Exception {
		File file = new File(storage("/Download/receta.txt"));
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), "harina\nagua".getBytes(StandardCharsets.UTF_8));
		ActivityController<EditNoteActivity> editor = newNote();
		// The import entry starts an ACTION_GET_CONTENT picker; the returned document URI with id
		// primary:Download/receta.txt resolves to the file written above.
		menu(editor, R.id.linear2);
		Intent picker = shadowOf(editor.get()).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		shadowOf(editor.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2Freceta.txt")));
		// The title takes the file name with its extension and the text the file's contents,
		// newline included.
		assertEquals("receta.txt", field(editor, R.id.title).getText().toString());
		assertEquals("harina\nagua", field(editor, R.id.text).getText().toString());
	}
	
	@Test
	public void exportWritesTheTrimmedText() throws Exception {
		prefs("color").edit().putString("color", "2").commit();
		ActivityController<EditNoteActivity> editor = newNote();
		field(editor, R.id.title).setText("lista.txt");
		field(editor, R.id.text).setText("  uno dos  ");
		menu(editor, R.id.linear3);
		// Export writes to NotePad/Exported with the title as file name and the text trimmed: two
		// spaces each side go, the inner one stays.
		assertEquals("uno dos", new String(Files.readAllBytes(new File(storage("/NotePad/Exported/lista.txt")).toPath()), StandardCharsets.UTF_8));
		assertEquals("Exportado", toast());
	}
	
	@Test
	public void shareOffersTheTextAsPlainText() {
		ActivityController<EditNoteActivity> editor = newNote();
		field(editor, R.id.text).setText("para compartir");
		menu(editor, R.id.linear4);
		// Share wraps an ACTION_SEND plain-text intent inside a chooser, so the inner intent is
		// read from EXTRA_INTENT.
		Intent chooser = shadowOf(editor.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("para compartir", send.getStringExtra(Intent.EXTRA_TEXT));
	}
	
	@Test
	public void copyPasteAndCutGoThroughTheClipboard() {
		ActivityController<EditNoteActivity> editor = newNote();
		EditText text = field(editor, R.id.text);
		text.setText("hola");
		menu(editor, R.id.linear5);
		assertEquals("hola", clipboard());
		text.setSelection(2);
		// Paste inserts at the cursor: hola with the cursor at 2 becomes ho + hola + la, and the
		// cursor ends after the four pasted characters, at 6.
		menu(editor, R.id.linear6);
		assertEquals("hoholala", text.getText().toString());
		assertEquals(6, text.getSelectionStart());
		// Cut copies the whole text to the clipboard and then empties the field.
		menu(editor, R.id.linear7);
		assertEquals("hoholala", clipboard());
		assertEquals("", text.getText().toString());
		
		((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newRawUri("", Uri.parse("https://example.com/a")));
		// A clip holding only a raw URI is pasted as the URI's text.
		menu(editor, R.id.linear6);
		assertEquals("https://example.com/a", text.getText().toString());
	}
	
	@Test
	public void statisticsCountWordsAndCharacters() {
		ActivityController<EditNoteActivity> editor = newNote();
		field(editor, R.id.text).setText("uno dos tres");
		menu(editor, R.id.linear8);
		Dialog stats = dialog();
		// uno dos tres has 3 words and 3 + 1 + 3 + 1 + 4 = 12 characters, spaces counted; t2
		// closes the dialog.
		assertEquals("\nTotal de palabras:\n3\n\nTotal de caracteres:\n12", ((TextView) stats.findViewById(R.id.t1)).getText().toString());
		click(stats.findViewById(R.id.t2));
		assertFalse(stats.isShowing());
	}
	
	@Test
	public void lockStopsAndAllowsEditing() {
		ActivityController<EditNoteActivity> editor = newNote();
		// The same entry toggles: the first tap disables the text field, the second enables it
		// again.
		menu(editor, R.id.linear10);
		assertFalse(field(editor, R.id.text).isEnabled());
		menu(editor, R.id.linear10);
		assertTrue(field(editor, R.id.text).isEnabled());
	}
	
	@Test
	public void textSizeStepsAndIsKeptForTheNextNote() {
		ActivityController<EditNoteActivity> editor = newNote();
		EditText text = field(editor, R.id.text);
		menu(editor, R.id.linear13);
		TextView label = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.textview8);
		float density = editor.get().getResources().getDisplayMetrics().density;
		// Steps cycle 50%, 75%, 100%, 25% with text sizes 20, 25, 30 and 15 sp, storing 1 to 4 in
		// the size preference; pixel size is divided by density to compare in sp.
		String[] labels = {"50%", "75%", "100%", "25%"};
		float[] sizes = {20, 25, 30, 15};
		for (int i = 0; i < 4; i++) {
			if (i > 0) {
				click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.linear13));
			}
			assertEquals(labels[i], label.getText().toString());
			assertEquals(sizes[i], text.getTextSize() / density, 0.01);
			assertEquals(String.valueOf(i + 1), prefs("size").getString("size", ""));
		}
		// After step 4 the menu entry wraps back to size 1, and the next new note starts at that
		// 20 sp.
		menu(editor, R.id.linear13);
		assertEquals("1", prefs("size").getString("size", ""));
		
		tap(editor, R.id.close, MainActivity.class);
		assertEquals(20, field(newNote(), R.id.text).getTextSize() / density, 0.01);
	}
	
	@Test
	public void speakReadsTheTextAloud() {
		prefs("color").edit().putString("color", "1").commit();
		ActivityController<EditNoteActivity> editor = newNote();
		menu(editor, R.id.linear15);
		// Speaking an empty note only shows a toast; with text, the text-to-speech engine gets
		// exactly that text.
		assertEquals("Texto vacío", toast());
		field(editor, R.id.text).setText("hola a todos");
		menu(editor, R.id.linear15);
		assertEquals("hola a todos", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
	}
	
	private static ForegroundColorSpan colourAt(EditText text, int index) {
		// Returns the first foreground colour span covering the one character at index, or null
		// when none does.
		ForegroundColorSpan[] spans = text.getText().getSpans(index, index + 1, ForegroundColorSpan.class);
		return spans.length == 0 ? null : spans[0];
	}
	
	@Test
	public void mentionsTagsCodeAndLinksAreMarked() {
		EditText text = field(newNote(), R.id.text);
		text.setText("hola @ana y #casa public");
		// Index 5 is the @ of @ana and 12 the # of #casa; both take 0xFF2071F9, and the tag is
		// also bold.
		assertEquals(0xFF2071F9, colourAt(text, 5).getForegroundColor());
		assertEquals(0xFF2071F9, colourAt(text, 12).getForegroundColor());
		assertEquals(Typeface.BOLD, text.getText().getSpans(12, 13, StyleSpan.class)[0].getStyle());
		// Deleting the # leaves one bold span in the whole text; public, which covers index 18,
		// stays uncoloured and no URL span exists while both options are unset.
		text.getText().delete(12, 13);
		assertEquals(1, text.getText().getSpans(0, text.length(), StyleSpan.class).length);
		assertEquals(null, colourAt(text, 18));
		assertEquals(0, text.getText().getSpans(0, text.length(), URLSpan.class).length);
		
		prefs("color").edit().putString("color", "4").commit();
		// With isHighlight and link true, a new editor colours public at index 18 with 0xFF86B55A
		// and adds one URL span for the web address, while the tag keeps its colour.
		prefs("data").edit().putString("isHighlight", "true").putString("link", "true").commit();
		text = field(newNote(), R.id.text);
		text.setText("hola @ana y #casa public www.example.com");
		assertEquals(0xFF86B55A, colourAt(text, 18).getForegroundColor());
		assertEquals(1, text.getText().getSpans(0, text.length(), URLSpan.class).length);
		assertEquals(0xFF2071F9, colourAt(text, 12).getForegroundColor());
	}
}
