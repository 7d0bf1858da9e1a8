/*
 * Static file helpers over java.io paths: whole-file text write and read, an existence check,
 * recursive delete, a one-level directory listing, the external storage root, and turning a picked
 * content URI into a filesystem path. Each I/O error is printed and swallowed, so callers see a
 * no-op, an empty string or null instead.
 */
package Color.Notepae;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

public class FileUtil {
	
	public static void writeFile(String path, String str) {
		File file = new File(path);
		// mkdirs lets a write succeed in a folder that does not exist yet, such as a new dated
		// backup folder; append false replaces any old contents.
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try (FileWriter fileWriter = new FileWriter(file, false)) {
			fileWriter.write(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String readFile(String path) {
		StringBuilder sb = new StringBuilder();
		try (FileReader fr = new FileReader(new File(path))) {
			char[] buff = new char[1024];
			int length;
			// read returns -1 at end of file, which ends the loop; a missing file lands in the
			// catch and yields an empty string.
			while ((length = fr.read(buff)) > 0) {
				sb.append(buff, 0, length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
	
	public static boolean isExistFile(String path) {
		return new File(path).exists();
	}
	
	public static void deleteFile(String path) {
		File file = new File(path);
		File[] fileArr = file.listFiles();
		// listFiles is null for a plain file or a missing path, so recursion stops there; children
		// go first because File.delete fails on a non-empty folder.
		if (fileArr != null) {
			for (File subFile : fileArr) {
				deleteFile(subFile.getAbsolutePath());
			}
		}
		file.delete();
	}
	
	public static void listDir(String path, ArrayList<String> list) {
		File[] listFiles = new File(path).listFiles();
		if (listFiles == null) {
			return;
		}
		for (File file : listFiles) {
			list.add(file.getAbsolutePath());
		}
	}
	
	public static String getExternalStorageDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
	
	public static String convertUriToFilePath(final Context context, final Uri uri) {
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
				// Example: document id primary:Download/receta.txt splits at the first colon only
				// into primary and Download/receta.txt, giving the storage root plus
				// /Download/receta.txt; other volumes fall through to the _data column query.
				final String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
				if ("primary".equalsIgnoreCase(split[0])) {
					return getExternalStorageDir() + "/" + split[1];
				}
			}
			try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
				if (cursor != null && cursor.moveToFirst()) {
					return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		return uri.getPath();
	}
}
