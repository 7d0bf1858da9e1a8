package Color.Notepae;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user's side of the tests: the launcher, taps, and the screen that a tap opens. */
class Screens {
	
	/** The app's start, as the launcher does it, with the storage permissions granted. */
	static ActivityController<MainActivity> launch() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName("Color.Notepae", MainActivity.class.getName());
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}
	
	/** Taps a view of the screen, then follows to the screen the tap started, as Android does. */
	static <T extends Activity> ActivityController<T> tap(ActivityController<?> from, int id, Class<T> next) {
		click(from.get().findViewById(id));
		return follow(from, next);
	}
	
	static <T extends Activity> ActivityController<T> follow(ActivityController<?> from, Class<T> next) {
		Intent intent = shadowOf(from.get()).getNextStartedActivity();
		assertEquals(next.getName(), intent.getComponent().getClassName());
		from.pause();
		ActivityController<T> controller = Robolectric.buildActivity(next, intent).setup();
		from.stop();
		if (from.get().isFinishing()) {
			from.destroy();
		}
		return controller;
	}
	
	static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}
	
	/** Opens the editor's menu and taps one of its rows. */
	static void menu(ActivityController<EditNoteActivity> editor, int row) {
		click(editor.get().findViewById(R.id.more));
		click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row));
	}
	
	/** The text of the latest message, or null when none showed. */
	static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView()).getText().toString();
	}
	
	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	
	static String storage(String path) {
		return Environment.getExternalStorageDirectory().getAbsolutePath().concat(path);
	}
	
	static final String NOTES = "[{\"id\":\"111111111\",\"type\":\"unlock\",\"shareable\":\"null\",\"title\":\"Compras\",\"text\":\"pan y leche\",\"date\":\"lun 01 dic 10:00\",\"time\":\"lun 01 dic 10:00\",\"cat\":\"cs2\",\"updatedDate\":\"lun 01 dic 10:00\"},"
	+ "{\"id\":\"222222222\",\"type\":\"unlock\",\"shareable\":\"null\",\"title\":\"Ideas\",\"text\":\"una idea\",\"date\":\"mar 02 dic 11:00\",\"time\":\"mar 02 dic 11:00\",\"cat\":\"cs5\",\"updatedDate\":\"mar 02 dic 11:00\"}]";
}
