/*
 * Shows a toast whose view is a padded TextView on a rounded colour background, built fresh for
 * each call.
 */
package Color.Notepae;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

public class ToastKit {
	
	public static void showCustomToast(Context _context, String _text, boolean _isLong, String _textColor, int _textSize, String _backgroundColor, int _cornerRadius, int _elevation) {
		float density = _context.getResources().getDisplayMetrics().density;
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.parseColor(_backgroundColor));
		// Radius, padding and elevation are dp scaled by density, e.g. radius 8 at density 2 is 16
		// px, while the text size stays in sp. Colours take Color.parseColor strings such as
		// #RRGGBB, and an unparsable one throws.
		background.setCornerRadius(_cornerRadius * density);
		TextView textView = new TextView(_context);
		textView.setText(_text);
		textView.setTextColor(Color.parseColor(_textColor));
		textView.setTextSize(_textSize);
		textView.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
		textView.setBackground(background);
		textView.setElevation(_elevation * density);
		Toast toast = new Toast(_context);
		toast.setDuration(_isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.setView(textView);
		toast.show();
	}
}
