/*
 * Robolectric tests of the settings screen, reached from the main screen: its switches persisting
 * to the data preferences, and the manual backup writing today's file.
 */
package Color.Notepae;

import static Color.Notepae.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AjustesActivityTest {
	
	@Test
	public void switchesStoreTheirStateAndShowItAgain() {
		// The two arrays pair by index: each switch, when first clicked, must store true under its
		// key, and after leaving and reopening settings all four show checked.
		int[] switches = {R.id.switch5, R.id.switch1, R.id.switch4, R.id.switch3};
		String[] keys = {"back", "isAutoBackup", "link", "isHighlight"};
		ActivityController<AjustesActivity> settings = tap(launch(), R.id.settings, AjustesActivity.class);
		for (int i = 0; i < 4; i++) {
			click(settings.get().findViewById(switches[i]));
			assertEquals("true", prefs("data").getString(keys[i], ""));
		}
		settings = tap(tap(settings, R.id.close, MainActivity.class), R.id.settings, AjustesActivity.class);
		for (int i = 0; i < 4; i++) {
			assertTrue(((Switch) settings.get().findViewById(switches[i])).isChecked());
		}
		click(settings.get().findViewById(R.id.switch1));
		assertEquals("false", prefs("data").getString("isAutoBackup", ""));
		settings.get().onBackPressed();
		follow(settings, MainActivity.class);
	}
	
	@Test
	public void manualBackupIsWrittenForToday() throws Exception {
		prefs("color").edit().putString("color", "6").commit();
		prefs("data").edit().putString("list", NOTES).commit();
		ActivityController<AjustesActivity> settings = tap(launch(), R.id.settings, AjustesActivity.class);
		String path = storage("/NotePad/Backups/My Backups/" + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "/Notepad_backup.nb");
		// A plain file is created where today's dated folder should be, so the backup cannot
		// create the folder and its write fails with the FileNotFoundException shown in a toast.
		File folder = new File(path).getParentFile();
		folder.getParentFile().mkdirs();
		assertTrue(folder.createNewFile());
		click(settings.get().findViewById(R.id.linear3));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.io.FileNotFoundException"));
		
		// With the blocking file gone the backup succeeds, reports its path, and the file is at
		// least as long as the notes JSON.
		folder.delete();
		click(settings.get().findViewById(R.id.linear3));
		assertEquals("Saved at : " + path, toast());
		assertTrue(new File(path).length() >= NOTES.length());
	}
}
