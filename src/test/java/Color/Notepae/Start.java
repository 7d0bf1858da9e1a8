/*
 * Resolves the package's launcher activity through the package manager, starts it under
 * Robolectric, and draws its window into a PNG. It then prints every visible non-empty text on the
 * screen. The run depends on native graphics mode for real pixels and on the qualifiers for the
 * screen size.
 */
package Color.Notepae;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part of a start, as Android's launcher does it: the manifest's launcher activity,
 * here under Robolectric. README's start command runs it; the test run does not.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Start {
	
	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("Color.Notepae");
		// Takes the first match; an empty query would throw here.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
		launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		// asSubclass throws if the launcher activity is not an AppCompatActivity.
		AppCompatActivity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(AppCompatActivity.class), launch).setup().get();
		View decor = activity.getWindow().getDecorView();
		// The decor takes the configured screen, 411dp by 891dp at xxhdpi's factor of 3, about
		// 1233 by 2673 pixels.
		Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(b));
		// The path is relative to the working directory, and the target folder must already exist.
		try (FileOutputStream os = new FileOutputStream("target/screen.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		System.out.println("Started " + info.activityInfo.name + "; picture in target/screen.png; texts on the screen:");
		print(decor);
	}
	
	/**
	 * Depth-first in child order; a view that is not VISIBLE hides its whole subtree.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
