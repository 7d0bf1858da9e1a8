/*
 * Small static helpers: toggling the soft keyboard through the input method service and drawing a
 * random int in an inclusive range.
 */
package Color.Notepae;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.Random;

public class SketchwareUtil {
	
	public static void showKeyboard(Context _context) {
		InputMethodManager _inputMethodManager = (InputMethodManager) _context.getSystemService(Context.INPUT_METHOD_SERVICE);
		_inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}
	
	public static void hideKeyboard(Context _context) {
		InputMethodManager _inputMethodManager = (InputMethodManager) _context.getSystemService(Context.INPUT_METHOD_SERVICE);
		_inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
	}
	
	public static int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both ends are inclusive: min 1, max 6 gives nextInt(6), 0 to 5, plus 1; max must not be
		// below min.
		return random.nextInt(_max - _min + 1) + _min;
	}
}
