/*
 * Robolectric tests of the backup list reached through settings: rows show each dated folder with
 * its file size, an empty view replaces an empty list, a tap restores a backup and a long press
 * deletes its folder. Backups are files named Notepad_backup.nb in per-date folders under the
 * external storage root.
 */
package Color.Notepae;

import static Color.Notepae.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BackupActivityTest {
	
	private static final String BACKUPS = "/NotePad/Backups/My Backups/";
	
	/**
	 * Creates a zero-filled backup of the given byte count in a folder named after date, so sizes
	 * can be checked without real notes.
	 */
	private static File backup(String date, int size) throws Exception {
		File file = new File(storage(BACKUPS + date + "/Notepad_backup.nb"));
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new byte[size]);
		return file;
	}
	
	private static ActivityController<BackupActivity> openBackups(ActivityController<AjustesActivity> settings) {
		return tap(settings, R.id.linear4, BackupActivity.class);
	}
	
	private static View row(ActivityController<BackupActivity> backups, int position) {
		ListView rows = backups.get().findViewById(R.id.listview1);
		// Builds the row view straight from the adapter, which lets a test click a row's inner
		// views without laying out the list.
		return rows.getAdapter().getView(position, null, rows);
	}
	
	@Test
	public void backupsAreListedWithDateAndSizeOrTheEmptyView() throws Exception {
		ActivityController<BackupActivity> none = openBackups(tap(launch(), R.id.settings, AjustesActivity.class));
		assertEquals(View.GONE, none.get().findViewById(R.id.listview1).getVisibility());
		assertEquals(View.VISIBLE, none.get().findViewById(R.id.linear3).getVisibility());
		
		backup("02-12-2026", 10);
		backup("01-12-2026", 2048);
		ActivityController<BackupActivity> backups = openBackups(tap(launch(), R.id.settings, AjustesActivity.class));
		assertEquals(View.VISIBLE, backups.get().findViewById(R.id.listview1).getVisibility());
		assertEquals(View.GONE, backups.get().findViewById(R.id.linear3).getVisibility());
		assertEquals(2, ((ListView) backups.get().findViewById(R.id.listview1)).getAdapter().getCount());
		// Row 0 is the 01-12-2026 folder; its 2048 bytes show as 2048 / 1024 = 2.00 KB, while 10
		// bytes, under one kilobyte, stay in bytes.
		assertEquals("01-12-2026", ((TextView) row(backups, 0).findViewById(R.id.textview1)).getText().toString());
		assertEquals("Size - 2.00 KB", ((TextView) row(backups, 0).findViewById(R.id.textview2)).getText().toString());
		assertEquals("Size - 10 B", ((TextView) row(backups, 1).findViewById(R.id.textview2)).getText().toString());
	}
	
	@Test
	public void aBackupMadeInSettingsRestoresTheNotes() {
		prefs("color").edit().putString("color", "3").commit();
		prefs("data").edit().putString("list", NOTES).commit();
		// An empty older folder sits beside today's backup, so row 0 has no file to restore and
		// row 1 is the real backup made by the settings click.
		new File(storage(BACKUPS + "01-01-2026")).mkdirs();
		ActivityController<AjustesActivity> settings = tap(launch(), R.id.settings, AjustesActivity.class);
		click(settings.get().findViewById(R.id.linear3));
		prefs("data").edit().putString("list", "[]").commit();
		ActivityController<BackupActivity> backups = openBackups(settings);
		
		click(row(backups, 0).findViewById(R.id.background));
		// Confirming fails on the missing file; then a one-byte file, not valid backup data, fails
		// too, and the stored list stays empty.
		click(dialog().findViewById(R.id.b2));
		assertEquals("Fallo al recuperar", toast());
		FileUtil.writeFile(storage(BACKUPS + "01-01-2026/Notepad_backup.nb"), "t");
		click(dialog().findViewById(R.id.b2));
		assertEquals("Fallo al recuperar", toast());
		assertEquals("[]", prefs("data").getString("list", ""));
		
		click(row(backups, 1).findViewById(R.id.background));
		click(dialog().findViewById(R.id.b2));
		// Restoring today's backup brings back the exact notes JSON, and the main screen lists its
		// two notes.
		assertEquals(NOTES, prefs("data").getString("list", ""));
		ListView notes = follow(backups, MainActivity.class).get().findViewById(R.id.listview1);
		assertEquals(2, notes.getAdapter().getCount());
	}
	
	@Test
	public void deletingABackupRemovesItsFolder() throws Exception {
		File file = backup("05-12-2026", 64);
		ActivityController<BackupActivity> backups = openBackups(tap(launch(), R.id.settings, AjustesActivity.class));
		row(backups, 0).findViewById(R.id.background).performLongClick();
		// Confirming the long-press dialog removes the whole dated folder, not just the file, and
		// the adapter drops the row.
		click(dialog().findViewById(R.id.b2));
		assertFalse(file.getParentFile().exists());
		assertEquals(0, ((ListView) backups.get().findViewById(R.id.listview1)).getAdapter().getCount());
	}
}
