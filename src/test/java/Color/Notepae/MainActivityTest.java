/*
 * Robolectric tests of the main screen: listing stored notes, leaving by back, the automatic
 * backup at launch and its restore, and applying a picked theme colour here and in settings.
 */
package Color.Notepae;

import static Color.Notepae.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	@Test
	public void startListsTheStoredNotesWithTitleAndDate() {
		ListView empty = launch().get().findViewById(R.id.listview1);
		assertEquals(0, empty.getAdapter().getCount());
		
		prefs("data").edit().putString("list", NOTES).commit();
		ListView list = launch().get().findViewById(R.id.listview1);
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 is the second note: simple_list_item_2 shows its title in text1 and its
		// updatedDate in text2.
		android.view.View row = list.getAdapter().getView(1, null, list);
		assertEquals("Ideas", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
		assertEquals("mar 02 dic 11:00", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
	}
	
	@Test
	public void backIsTheWayOut() {
		MainActivity main = launch().get();
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
	
	@Test
	public void automaticBackupAtStartIsListedAndRestores() {
		prefs("data").edit().putString("list", NOTES).putString("isAutoBackup", "true").commit();
		// The backup only runs for ACTION_MAIN, so this launch starts the screen the way the
		// launcher does and must leave today's dated file.
		ActivityController<MainActivity> main = launch();
		String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
		assertTrue(new File(storage("/NotePad/Backups/My Backups/" + today + "/Notepad_backup.nb")).isFile());
		
		// Emptying the stored list means the two rows after restore can only come from the backup
		// file; row 0 is that one backup.
		prefs("data").edit().putString("list", "").putString("isAutoBackup", "false").commit();
		ActivityController<BackupActivity> backups = tap(tap(main, R.id.settings, AjustesActivity.class), R.id.linear4, BackupActivity.class);
		ListView rows = backups.get().findViewById(R.id.listview1);
		click(rows.getAdapter().getView(0, null, rows).findViewById(R.id.background));
		click(dialog().findViewById(R.id.b2));
		ListView list = follow(backups, MainActivity.class).get().findViewById(R.id.listview1);
		assertEquals(2, list.getAdapter().getCount());
	}
	
	@Test
	public void aChosenThemeColoursTheScreens() {
		ActivityController<MainActivity> main = launch();
		click(main.get().findViewById(R.id.theme));
		// Item 4 is the fifth colour, stored as 5 and mapped back to index 4, red 0xFFEA4436, on
		// the action bar and the status bar.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
		assertEquals("5", prefs("color").getString("color", ""));
		assertEquals(0xFFEA4436, ((ColorDrawable) main.get().findViewById(R.id.action).getBackground()).getColor());
		assertEquals(0xFFEA4436, main.get().getWindow().getStatusBarColor());
		// The settings screen reads the same colour preference for its action bar and the
		// textview2 text colour.
		AjustesActivity settings = tap(main, R.id.settings, AjustesActivity.class).get();
		assertEquals(0xFFEA4436, ((ColorDrawable) settings.findViewById(R.id.action).getBackground()).getColor());
		assertEquals(0xFFEA4436, ((TextView) settings.findViewById(R.id.textview2)).getCurrentTextColor());
	}
}
