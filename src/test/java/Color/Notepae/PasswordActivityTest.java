/*
 * Drives the lock screen by simulated taps on keypad views and checks the shared preferences it
 * reads and writes. The lock case seeds "pass", "dat" and a stored code "2580" so that
 * MainActivity finishes at launch and starts PasswordActivity. The setup case enters a code twice
 * from the settings screen, and the removal case clears protection and relaunches. Every test
 * relies on Screens to launch, click with a looper idle, and follow the intent each screen
 * started.
 */
package Color.Notepae;

import static Color.Notepae.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {
	
	/**
	 * Views the tests press as keypad keys; "2580" is typed as TWO, FIVE, EIGHT, ZERO.
	 */
	private static final int ONE = R.id.linear_12, TWO = R.id.linear_11, THREE = R.id.linear_10, FOUR = R.id.linear_c9;
	private static final int FIVE = R.id.linear_c8, EIGHT = R.id.linear_c5, NINE = R.id.linear_c4, ZERO = R.id.linear_c2;
	private static final int DELETE = R.id.linear_c3, OK = R.id.linear_c;
	
	/**
	 * Clicks each key in order, idling the main looper after every click, so a later key sees the
	 * effects of the earlier ones.
	 */
	private static void type(ActivityController<PasswordActivity> lock, int... keys) {
		for (int key : keys) {
			click(lock.get().findViewById(key));
		}
	}
	
	private static ActivityController<PasswordActivity> lockedStart() {
		prefs("pass").edit().putString("pass", "1").commit();
		prefs("dat").edit().putString("dat", "1").commit();
		prefs("shared").edit().putString("1", "2580").commit();
		ActivityController<MainActivity> main = launch();
		// With protection on, MainActivity finishes itself, and follow then asserts that the
		// intent it started names PasswordActivity.
		assertTrue(main.get().isFinishing());
		return follow(main, PasswordActivity.class);
	}
	
	@Test
	public void lockAtStartOpensTheNotesOnlyForTheRightCode() {
		prefs("color").edit().putString("color", "3").commit();
		ActivityController<PasswordActivity> lock = lockedStart();
		// OK on an empty entry starts no screen and leaves the stored code as it was.
		type(lock, OK);
		assertNull(shadowOf(lock.get()).getNextStartedActivity());
		assertEquals("2580", prefs("shared").getString("1", ""));
		
		type(lock, ONE, TWO, THREE, FOUR, OK);
		assertEquals("Contraseña incorrecta", toast());
		assertNull(shadowOf(lock.get()).getNextStartedActivity());
		
		// The wrong entry stays in the field after the error, so four DELETEs clear 1234 before
		// the right code goes in.
		type(lock, DELETE, DELETE, DELETE, DELETE, TWO, FIVE, EIGHT, ZERO, OK);
		follow(lock, MainActivity.class);
	}
	
	@Test
	public void backOnTheLockLeavesTheApp() {
		PasswordActivity lock = lockedStart().get();
		lock.onBackPressed();
		assertTrue(lock.isFinishing());
	}
	
	@Test
	public void protectingStoresTheCodeTypedTwice() {
		prefs("color").edit().putString("color", "4").commit();
		ActivityController<AjustesActivity> settings = tap(launch(), R.id.settings, AjustesActivity.class);
		click(settings.get().findViewById(R.id.linear48));
		click(dialog().findViewById(R.id.b2));
		ActivityController<PasswordActivity> code = follow(settings, PasswordActivity.class);
		
		// The DELETE drops the 9, so the first entry is 1234.
		type(code, ONE, TWO, THREE, NINE, DELETE, FOUR, OK);
		// A second entry of 1235 differs from the first, so a toast shows and protection stays
		// off.
		type(code, ONE, TWO, THREE, FIVE, OK);
		assertEquals("Contraseña incorrecta", toast());
		assertEquals("", prefs("pass").getString("pass", ""));
		// The field still holds 1235; DELETE and FOUR turn it into 1234, which matches the first
		// entry and stores it.
		type(code, DELETE, FOUR, OK);
		assertEquals("1234", prefs("shared").getString("1", ""));
		assertEquals("1", prefs("dat").getString("dat", ""));
		assertEquals("1", prefs("pass").getString("pass", ""));
		
		AjustesActivity again = tap(follow(code, MainActivity.class), R.id.settings, AjustesActivity.class).get();
		assertEquals("Quitar Protección", ((TextView) again.findViewById(R.id.textview27)).getText().toString());
	}
	
	@Test
	public void removingProtectionStartsWithoutTheCode() {
		ActivityController<PasswordActivity> lock = lockedStart();
		type(lock, TWO, FIVE, EIGHT, ZERO, OK);
		ActivityController<AjustesActivity> settings = tap(follow(lock, MainActivity.class), R.id.settings, AjustesActivity.class);
		click(settings.get().findViewById(R.id.linear48));
		assertEquals("Quitar", ((TextView) dialog().findViewById(R.id.b2)).getText().toString());
		click(dialog().findViewById(R.id.b2));
		assertEquals("0", prefs("pass").getString("pass", ""));
		assertEquals("0", prefs("dat").getString("dat", ""));
		// Following to AjustesActivity shows that removal starts the settings screen again.
		follow(settings, AjustesActivity.class);
		
		ActivityController<MainActivity> main = launch();
		assertFalse(main.get().isFinishing());
		assertNull(shadowOf(main.get()).getNextStartedActivity());
	}
}
