/*
 * Shows a four-digit PIN keypad that either sets a new PIN through an entry-and-confirm step or
 * checks an entered PIN against the stored one, then opens MainActivity. onCreate binds views and
 * preferences in initialize, which wires twelve key views: ten digits, a backspace and an OK key.
 * initializeLogic then applies the theme and styles the keys. Digit keys fill four disabled
 * EditTexts left to right, backspace empties them right to left, and OK joins them into one string
 * that is held in textview19 (first entry) or textview20 (confirmation). On a match the PIN and
 * two flags are committed to SharedPreferences, and onStart later preloads both TextViews so OK
 * acts as a check against the stored PIN.
 */
package Color.Notepae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Random;

/**
 * The entry state lives only in view text: the four EditTexts plus textview19 and textview20.
 * Changing how those views are set or cleared changes the whole set, confirm and check flow.
 */
public class PasswordActivity extends AppCompatActivity {
	
	/**
	 * Reused for the one navigation to MainActivity; setClass is called on it just before each
	 * start.
	 */
	private Intent intent = new Intent();
	
	private LinearLayout linear1;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private LinearLayout linear28;
	private LinearLayout linear4;
	private LinearLayout linear_16;
	private LinearLayout linear_15;
	private LinearLayout linear_14;
	private LinearLayout linear_13;
	/**
	 * The four entry slots, one digit each. They are disabled in initializeLogic, so only the
	 * keypad handlers change their text.
	 */
	private EditText edittext1;
	private EditText edittext2;
	private EditText edittext3;
	private EditText edittext4;
	private ScrollView vscroll1;
	private LinearLayout linear30;
	private LinearLayout linear9;
	private LinearLayout linear10;
	private LinearLayout linear11;
	private LinearLayout linear27;
	private LinearLayout linear_12;
	private LinearLayout linear_11;
	private LinearLayout linear_10;
	private TextView textview12;
	private TextView textview11;
	private TextView textview17;
	private LinearLayout linear_c9;
	private LinearLayout linear_c8;
	private LinearLayout linear_c7;
	private TextView textview13;
	private TextView textview8;
	private TextView textview15;
	private LinearLayout linear_c6;
	private LinearLayout linear_c5;
	private LinearLayout linear_c4;
	private TextView textview14;
	private TextView textview16;
	private TextView textview9;
	private LinearLayout linear_c3;
	private LinearLayout linear_c2;
	private LinearLayout linear_c;
	private ImageView imageview1;
	private TextView textview7;
	private ImageView imageview2;
	/**
	 * textview19 holds the first complete entry, or the stored PIN after onStart, and textview20
	 * holds the latest confirmation. An empty textview19 is what puts the OK key into first-entry
	 * mode.
	 */
	private TextView textview20;
	private TextView textview19;
	
	/**
	 * shared keeps the PIN under key "1". dat and pass each get "1" once a PIN is confirmed. color
	 * holds the theme key "1" to "8" that _THEME_SETTING and _custom_toast read.
	 */
	private SharedPreferences shared;
	private SharedPreferences dat;
	private SharedPreferences color;
	private SharedPreferences pass;
	/**
	 * Used for a 50 ms buzz after every key press.
	 */
	private Vibrator vibrator;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.password);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Binds every view and preference handle, then gives each of the twelve keys a click and a
	 * long-click listener. Each long-click listener returns true, so the long press is consumed
	 * and onClick does not run after it; holding a key enters nothing.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		linear28 = (LinearLayout) findViewById(R.id.linear28);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		linear_16 = (LinearLayout) findViewById(R.id.linear_16);
		linear_15 = (LinearLayout) findViewById(R.id.linear_15);
		linear_14 = (LinearLayout) findViewById(R.id.linear_14);
		linear_13 = (LinearLayout) findViewById(R.id.linear_13);
		edittext1 = (EditText) findViewById(R.id.edittext1);
		edittext2 = (EditText) findViewById(R.id.edittext2);
		edittext3 = (EditText) findViewById(R.id.edittext3);
		edittext4 = (EditText) findViewById(R.id.edittext4);
		vscroll1 = (ScrollView) findViewById(R.id.vscroll1);
		linear30 = (LinearLayout) findViewById(R.id.linear30);
		linear9 = (LinearLayout) findViewById(R.id.linear9);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		linear11 = (LinearLayout) findViewById(R.id.linear11);
		linear27 = (LinearLayout) findViewById(R.id.linear27);
		linear_12 = (LinearLayout) findViewById(R.id.linear_12);
		linear_11 = (LinearLayout) findViewById(R.id.linear_11);
		linear_10 = (LinearLayout) findViewById(R.id.linear_10);
		textview12 = (TextView) findViewById(R.id.textview12);
		textview11 = (TextView) findViewById(R.id.textview11);
		textview17 = (TextView) findViewById(R.id.textview17);
		linear_c9 = (LinearLayout) findViewById(R.id.linear_c9);
		linear_c8 = (LinearLayout) findViewById(R.id.linear_c8);
		linear_c7 = (LinearLayout) findViewById(R.id.linear_c7);
		textview13 = (TextView) findViewById(R.id.textview13);
		textview8 = (TextView) findViewById(R.id.textview8);
		textview15 = (TextView) findViewById(R.id.textview15);
		linear_c6 = (LinearLayout) findViewById(R.id.linear_c6);
		linear_c5 = (LinearLayout) findViewById(R.id.linear_c5);
		linear_c4 = (LinearLayout) findViewById(R.id.linear_c4);
		textview14 = (TextView) findViewById(R.id.textview14);
		textview16 = (TextView) findViewById(R.id.textview16);
		textview9 = (TextView) findViewById(R.id.textview9);
		linear_c3 = (LinearLayout) findViewById(R.id.linear_c3);
		linear_c2 = (LinearLayout) findViewById(R.id.linear_c2);
		linear_c = (LinearLayout) findViewById(R.id.linear_c);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		textview7 = (TextView) findViewById(R.id.textview7);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		textview20 = (TextView) findViewById(R.id.textview20);
		textview19 = (TextView) findViewById(R.id.textview19);
		shared = getSharedPreferences("shared", Activity.MODE_PRIVATE);
		dat = getSharedPreferences("dat", Activity.MODE_PRIVATE);
		color = getSharedPreferences("color", Activity.MODE_PRIVATE);
		pass = getSharedPreferences("pass", Activity.MODE_PRIVATE);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		
		linear_12.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				return true;
			}
		});
		
		// Key for digit 1. Like every digit key, it writes into the first empty slot from
		// edittext1 to edittext4, and with all four filled it changes nothing. Slots fill in order
		// and backspace clears from the end, so the filled slots always form a prefix; after
		// pressing 7 then 3 the state is "7","3","","".
		linear_12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (edittext1.getText().toString().equals("")) {
					edittext1.setText("1");
				}
				else {
					if (edittext2.getText().toString().equals("")) {
						edittext2.setText("1");
					}
					else {
						if (edittext3.getText().toString().equals("")) {
							edittext3.setText("1");
						}
						else {
							if (edittext4.getText().toString().equals("")) {
								edittext4.setText("1");
							}
						}
					}
				}
				// Key feedback is given on every press, even when no slot changed.
				vibrator.vibrate(50);
			}
		});
		
		linear_11.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				return true;
			}
		});
		
		// Key for digit 2; same first-empty-slot rule as the digit 1 key.
		linear_11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (edittext1.getText().toString().equals("")) {
					edittext1.setText("2");
				}
				else {
					if (edittext2.getText().toString().equals("")) {
						edittext2.setText("2");
					}
					else {
						if (edittext3.getText().toString().equals("")) {
							edittext3.setText("2");
						}
						else {
							if (edittext4.getText().toString().equals("")) {
								edittext4.setText("2");
							}
						}
					}
				}
				vibrator.vibrate(50);
			}
		});
		
		linear_10.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				return true;
			}
		});
		
		// Key for digit 3; same first-empty-slot rule.
		linear_10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (edittext1.getText().toString().equals("")) {
					edittext1.setText("3");
				}
				else {
					if (edittext2.getText().toString().equals("")) {
						edittext2.setText("3");
					}
					else {
						if (edittext3.getText().toString().equals("")) {
							edittext3.setText("3");
						}
						else {
							if (edittext4.getText().toString().equals("")) {
								edittext4.setText("3");
							}
						}
					}
				}
				vibrator.vibrate(50);
			}
		});
		
		linear_c9.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				return true;
			}
		});
		
		// Key for digit 4; same first-empty-slot rule.
		linear_c9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (edittext1.getText().toString().equals("")) {
					edittext1.setText("4");
				}
				else {
					if (edittext2.getText().toString().equals("")) {
						edittext2.setText("4");
					}
					else {
						if (edittext3.getText().toString().equals("")) {
							edittext3.setText("4");
						}
						else {
							if (edittext4.getText().toString().equals("")) {
								edittext4.setText("4");
							}
						}
					}
				}
				vibrator.vibrate(50);
			}
		});
		
		linear_c8.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				return true;
			}
		});
		
		// Key for digit 5; same first-empty-slot rule.
		linear_c8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (edittext1.getText().toString().equals("")) {
					edittext1.setText("5");
				}
				else {
					if (edittext2.getText().toString().equals("")) {
						edittext2.setText("5");
					}
					else {
						if (edittext3.getText().toString().equals("")) {
							edittext3.setText("5");
						}
						else {
							if (edittext4.getText().toString().equals("")) {
								edittext4.setText("5");
							}
						}
					}
				}
				vibrator.vibrate(50);
			}
		});
		
		linear_c7.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				return true;
			}
		});
		
		// Key for digit 6; same first-empty-slot rule.
		linear_c7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (edittext1.getText().toString().equals("")) {
					edittext1.setText("6");
				}
				else {
					if (edittext2.getText().toString().equals("")) {
						edittext2.setText("6");
					}
					else {
						if (edittext3.getText().toString().equals("")) {
							edittext3.setText("6");
						}
						else {
							if (edittext4.getText().toString().equals("")) {
								edittext4.setText("6");
							}
						}
					}
				}
				vibrator.vibrate(50);
			}
		});
		
		linear_c6.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				return true;
			}
		});
		
		// Key for digit 7; same first-empty-slot rule.
		linear_c6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (edittext1.getText().toString().equals("")) {
					edittext1.setText("7");
				}
				else {
					if (edittext2.getText().toString().equals("")) {
						edittext2.setText("7");
					}
					else {
						if (edittext3.getText().toString().equals("")) {
							edittext3.setText("7");
						}
						else {
							if (edittext4.getText().toString().equals("")) {
								edittext4.setText("7");
							}
						}
					}
				}
				vibrator.vibrate(50);
			}
		});
		
		linear_c5.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				return true;
			}
		});
		
		// Key for digit 8; same first-empty-slot rule.
		linear_c5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (edittext1.getText().toString().equals("")) {
					edittext1.setText("8");
				}
				else {
					if (edittext2.getText().toString().equals("")) {
						edittext2.setText("8");
					}
					else {
						if (edittext3.getText().toString().equals("")) {
							edittext3.setText("8");
						}
						else {
							if (edittext4.getText().toString().equals("")) {
								edittext4.setText("8");
							}
						}
					}
				}
				vibrator.vibrate(50);
			}
		});
		
		linear_c4.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				return true;
			}
		});
		
		// Key for digit 9; same first-empty-slot rule.
		linear_c4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (edittext1.getText().toString().equals("")) {
					edittext1.setText("9");
				}
				else {
					if (edittext2.getText().toString().equals("")) {
						edittext2.setText("9");
					}
					else {
						if (edittext3.getText().toString().equals("")) {
							edittext3.setText("9");
						}
						else {
							if (edittext4.getText().toString().equals("")) {
								edittext4.setText("9");
							}
						}
					}
				}
				vibrator.vibrate(50);
			}
		});
		
		linear_c3.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				return true;
			}
		});
		
		// Backspace empties the last filled slot, scanning from edittext4 back to edittext1;
		// "7","3","","" becomes "7","","","". With every slot empty it only vibrates. It never
		// touches textview19, so a first entry that is already held stays in place.
		linear_c3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (!edittext4.getText().toString().equals("")) {
					edittext4.setText("");
				}
				else {
					if (!edittext3.getText().toString().equals("")) {
						edittext3.setText("");
					}
					else {
						if (!edittext2.getText().toString().equals("")) {
							edittext2.setText("");
						}
						else {
							if (!edittext1.getText().toString().equals("")) {
								edittext1.setText("");
							}
						}
					}
				}
				vibrator.vibrate(50);
			}
		});
		
		linear_c2.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				return true;
			}
		});
		
		// Key for digit 0, sitting among the c-named views; same first-empty-slot rule as the
		// other digit keys.
		linear_c2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (edittext1.getText().toString().equals("")) {
					edittext1.setText("0");
				}
				else {
					if (edittext2.getText().toString().equals("")) {
						edittext2.setText("0");
					}
					else {
						if (edittext3.getText().toString().equals("")) {
							edittext3.setText("0");
						}
						else {
							if (edittext4.getText().toString().equals("")) {
								edittext4.setText("0");
							}
						}
					}
				}
				vibrator.vibrate(50);
			}
		});
		
		linear_c.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				return true;
			}
		});
		
		// OK key. Its behaviour depends on whether textview19 is empty: empty means a first entry
		// is taken, otherwise the entry is compared.
		linear_c.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// First entry is kept in textview19, the confirmation in textview20
				if (textview19.getText().toString().equals("")) {
					// The first stage acts only on a full four-digit entry. With any slot empty
					// the press just vibrates and nothing is stored.
					if (!edittext1.getText().toString().equals("") && !edittext2.getText().toString().equals("") && !edittext3.getText().toString().equals("") && !edittext4.getText().toString().equals("")) {
						// Joins the slots in order, so "1","2","3","4" becomes "1234". The slots
						// are then cleared so the same keypad can take the confirmation.
						textview19.setText(edittext1.getText().toString().concat(edittext2.getText().toString().concat(edittext3.getText().toString().concat(edittext4.getText().toString()))));
						edittext1.setText("");
						edittext2.setText("");
						edittext3.setText("");
						edittext4.setText("");
						// The check image marks that a first entry is held. onStart sets the same
						// image when a PIN is already stored.
						imageview2.setImageResource(R.drawable.check);
						// Prompts the user to confirm the password. _custom_toast shows nothing
						// when the color preference is not one of "1" to "8".
						_custom_toast("Por favor confirme la contraseña");
					}
				}
				else {
					if (!edittext1.getText().toString().equals("") && !edittext2.getText().toString().equals("") && !edittext3.getText().toString().equals("") && !edittext4.getText().toString().equals("")) {
						// textview20 is overwritten on each complete confirmation attempt, so only
						// the latest attempt is compared.
						textview20.setText(edittext1.getText().toString().concat(edittext2.getText().toString().concat(edittext3.getText().toString().concat(edittext4.getText().toString()))));
						// The comparison runs only on a complete entry; a partial one is ignored apart
						// from the vibration. A mismatch leaves textview19 and the four fields as they
						// are, so the user retries only the confirmation.
						if (textview19.getText().toString().equals(textview20.getText().toString())) {
							// The slots still hold the confirmed digits here, so the string
							// rebuilt from them equals textview20. commit writes synchronously, so
							// the PIN and both flags are stored before MainActivity is started.
							shared.edit().putString("1", edittext1.getText().toString().concat(edittext2.getText().toString().concat(edittext3.getText().toString().concat(edittext4.getText().toString())))).commit();
							// dat = "1" is the flag onStart checks to preload the stored PIN on
							// later visits.
							dat.edit().putString("dat", "1").commit();
							pass.edit().putString("pass", "1").commit();
							intent.setClass(getApplicationContext(), MainActivity.class);
							// This activity is not finished and its slots are not cleared here, so
							// coming back to it shows the confirmed digits still entered.
							startActivity(intent);
						}
						else {
							_custom_toast("Contraseña incorrecta");
						}
					}
				}
				vibrator.vibrate(50);
			}
		});
	}
	
	/**
	 * Applies the theme first, then locks the four slots against direct typing, then styles the
	 * slot boxes and the twelve keys.
	 */
	private void initializeLogic() {
		_THEME_SETTING();
		// A disabled EditText takes no direct input, but setText from the key handlers still
		// changes it.
		edittext1.setEnabled(false);
		edittext2.setEnabled(false);
		edittext3.setEnabled(false);
		edittext4.setEnabled(false);
		// The anonymous subclass lets fill and radius be set in one expression. The radius 10 is
		// raw pixels, unlike the keys below, whose radius scales with density.
		linear_13.setBackground(new GradientDrawable() { public GradientDrawable getIns(int cornerRadius, int fillColor) { this.setCornerRadius(cornerRadius); this.setColor(fillColor); return this; } }.getIns(10, 0xffffffff));
		linear_14.setBackground(new GradientDrawable() { public GradientDrawable getIns(int cornerRadius, int fillColor) { this.setCornerRadius(cornerRadius); this.setColor(fillColor); return this; } }.getIns(10, 0xffffffff));
		linear_15.setBackground(new GradientDrawable() { public GradientDrawable getIns(int cornerRadius, int fillColor) { this.setCornerRadius(cornerRadius); this.setColor(fillColor); return this; } }.getIns(10, 0xffffffff));
		linear_16.setBackground(new GradientDrawable() { public GradientDrawable getIns(int cornerRadius, int fillColor) { this.setCornerRadius(cornerRadius); this.setColor(fillColor); return this; } }.getIns(10, 0xffffffff));
		// Each key gets the same recipe: a white rounded shape wrapped in a ripple, plus
		// elevation.
		android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
		// density is truncated to int, so a 2.75 density becomes 2. That gives a 20 px corner
		// radius and 10 px elevation.
		int density = (int)getApplicationContext().getResources().getDisplayMetrics().density;
		shape.setColor(0xffffffff);
		// Eight values, one x and y radius pair per corner, all equal, so every corner is rounded
		// alike.
		shape.setCornerRadii(new float[] {density*10, density*10, density*10, density*10, density*10, density*10, density*10, density*10});
		// The stroke width is density*0, which is 0, so no border is drawn whatever color is
		// passed.
		shape.setStroke(density*0,0xFF5D0000);
		linear_c.setElevation(density*5);
		// A ColorStateList with a single empty state set matches every state, so the ripple uses
		// one color throughout. The white shape is the content and the mask is null.
		android.graphics.drawable.RippleDrawable ripple = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[0]}, new int[]{0xFFE0E0E0}), shape, null);
		linear_c.setBackground(ripple);
		// Registering the click listener in initialize already made the key clickable; this
		// repeats it.
		linear_c.setClickable(true);
		// Same recipe for the 0 key, linear_c2.
		android.graphics.drawable.GradientDrawable shape2 = new android.graphics.drawable.GradientDrawable();
		int density2 = (int)getApplicationContext().getResources().getDisplayMetrics().density;
		shape2.setColor(0xffffffff);
		shape2.setCornerRadii(new float[] {density2*10, density2*10, density2*10, density2*10, density2*10, density2*10, density2*10, density2*10});
		shape2.setStroke(density2*0,0xFF5D0000);
		linear_c2.setElevation(density2*5);
		android.graphics.drawable.RippleDrawable ripple2 = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[0]}, new int[]{0xFFE0E0E0}), shape2, null);
		linear_c2.setBackground(ripple2);
		linear_c2.setClickable(true);
		// Same recipe for the backspace key, linear_c3.
		android.graphics.drawable.GradientDrawable shape3 = new android.graphics.drawable.GradientDrawable();
		int density3 = (int)getApplicationContext().getResources().getDisplayMetrics().density;
		shape3.setColor(0xffffffff);
		shape3.setCornerRadii(new float[] {density3*10, density3*10, density3*10, density3*10, density3*10, density3*10, density3*10, density3*10});
		shape3.setStroke(density3*0,0xFF5D0000);
		linear_c3.setElevation(density3*5);
		android.graphics.drawable.RippleDrawable ripple3 = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[0]}, new int[]{0xFFE0E0E0}), shape3, null);
		linear_c3.setBackground(ripple3);
		linear_c3.setClickable(true);
		// Same recipe for the digit keys from here on: linear_c4 to linear_c9, then linear_10 to
		// linear_12.
		android.graphics.drawable.GradientDrawable shape4 = new android.graphics.drawable.GradientDrawable();
		int density4 = (int)getApplicationContext().getResources().getDisplayMetrics().density;
		shape4.setColor(0xffffffff);
		shape4.setCornerRadii(new float[] {density4*10, density4*10, density4*10, density4*10, density4*10, density4*10, density4*10, density4*10});
		shape4.setStroke(density4*0,0xFF5D0000);
		linear_c4.setElevation(density4*5);
		android.graphics.drawable.RippleDrawable ripple4 = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[0]}, new int[]{0xFFE0E0E0}), shape4, null);
		linear_c4.setBackground(ripple4);
		linear_c4.setClickable(true);
		android.graphics.drawable.GradientDrawable shape5 = new android.graphics.drawable.GradientDrawable();
		int density5 = (int)getApplicationContext().getResources().getDisplayMetrics().density;
		shape5.setColor(0xffffffff);
		shape5.setCornerRadii(new float[] {density5*10, density5*10, density5*10, density5*10, density5*10, density5*10, density5*10, density5*10});
		shape5.setStroke(density5*0,0xFF5D0000);
		linear_c5.setElevation(density5*5);
		android.graphics.drawable.RippleDrawable ripple5 = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[0]}, new int[]{0xFFE0E0E0}), shape5, null);
		linear_c5.setBackground(ripple5);
		linear_c5.setClickable(true);
		android.graphics.drawable.GradientDrawable shape6 = new android.graphics.drawable.GradientDrawable();
		int density6 = (int)getApplicationContext().getResources().getDisplayMetrics().density;
		shape6.setColor(0xffffffff);
		shape6.setCornerRadii(new float[] {density6*10, density6*10, density6*10, density6*10, density6*10, density6*10, density6*10, density6*10});
		shape6.setStroke(density6*0,0xFF5D0000);
		linear_c6.setElevation(density6*5);
		android.graphics.drawable.RippleDrawable ripple6 = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[0]}, new int[]{0xFFE0E0E0}), shape6, null);
		linear_c6.setBackground(ripple6);
		linear_c6.setClickable(true);
		android.graphics.drawable.GradientDrawable shape7 = new android.graphics.drawable.GradientDrawable();
		int density7 = (int)getApplicationContext().getResources().getDisplayMetrics().density;
		shape7.setColor(0xffffffff);
		shape7.setCornerRadii(new float[] {density7*10, density7*10, density7*10, density7*10, density7*10, density7*10, density7*10, density7*10});
		shape7.setStroke(density7*0,0xFF5D0000);
		linear_c7.setElevation(density7*5);
		android.graphics.drawable.RippleDrawable ripple7 = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[0]}, new int[]{0xFFE0E0E0}), shape7, null);
		linear_c7.setBackground(ripple7);
		linear_c7.setClickable(true);
		android.graphics.drawable.GradientDrawable shape8 = new android.graphics.drawable.GradientDrawable();
		int density8 = (int)getApplicationContext().getResources().getDisplayMetrics().density;
		shape8.setColor(0xffffffff);
		shape8.setCornerRadii(new float[] {density8*10, density8*10, density8*10, density8*10, density8*10, density8*10, density8*10, density8*10});
		shape8.setStroke(density8*0,0xFF5D0000);
		linear_c8.setElevation(density8*5);
		android.graphics.drawable.RippleDrawable ripple8 = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[0]}, new int[]{0xFFE0E0E0}), shape8, null);
		linear_c8.setBackground(ripple8);
		linear_c8.setClickable(true);
		android.graphics.drawable.GradientDrawable shape9 = new android.graphics.drawable.GradientDrawable();
		int density9 = (int)getApplicationContext().getResources().getDisplayMetrics().density;
		shape9.setColor(0xffffffff);
		shape9.setCornerRadii(new float[] {density9*10, density9*10, density9*10, density9*10, density9*10, density9*10, density9*10, density9*10});
		shape9.setStroke(density9*0,0xFF5D0000);
		linear_c9.setElevation(density9*5);
		android.graphics.drawable.RippleDrawable ripple9 = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[0]}, new int[]{0xFFE0E0E0}), shape9, null);
		linear_c9.setBackground(ripple9);
		linear_c9.setClickable(true);
		android.graphics.drawable.GradientDrawable shape10 = new android.graphics.drawable.GradientDrawable();
		int density10 = (int)getApplicationContext().getResources().getDisplayMetrics().density;
		shape10.setColor(0xffffffff);
		shape10.setCornerRadii(new float[] {density10*10, density10*10, density10*10, density10*10, density10*10, density10*10, density10*10, density10*10});
		shape10.setStroke(density10*0,0xFF5D0000);
		linear_10.setElevation(density10*5);
		android.graphics.drawable.RippleDrawable ripple10 = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[0]}, new int[]{0xFFE0E0E0}), shape10, null);
		linear_10.setBackground(ripple10);
		linear_10.setClickable(true);
		android.graphics.drawable.GradientDrawable shape11 = new android.graphics.drawable.GradientDrawable();
		int density11 = (int)getApplicationContext().getResources().getDisplayMetrics().density;
		shape11.setColor(0xffffffff);
		shape11.setCornerRadii(new float[] {density11*10, density11*10, density11*10, density11*10, density11*10, density11*10, density11*10, density11*10});
		shape11.setStroke(density11*0,0xFF5D0000);
		linear_11.setElevation(density11*5);
		android.graphics.drawable.RippleDrawable ripple11 = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[0]}, new int[]{0xFFE0E0E0}), shape11, null);
		linear_11.setBackground(ripple11);
		linear_11.setClickable(true);
		android.graphics.drawable.GradientDrawable shape12 = new android.graphics.drawable.GradientDrawable();
		int density12 = (int)getApplicationContext().getResources().getDisplayMetrics().density;
		shape12.setColor(0xffffffff);
		shape12.setCornerRadii(new float[] {density12*10, density12*10, density12*10, density12*10, density12*10, density12*10, density12*10, density12*10});
		shape12.setStroke(density12*0,0xFF5D0000);
		linear_12.setElevation(density12*5);
		android.graphics.drawable.RippleDrawable ripple12 = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[0]}, new int[]{0xFFE0E0E0}), shape12, null);
		linear_12.setBackground(ripple12);
		linear_12.setClickable(true);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		if (dat.getString("dat", "").equals("1")) {
			// If dat is set but key "1" is missing, the "" default leaves textview19 empty, and OK
			// falls back to taking a first entry.
			textview19.setText(shared.getString("1", ""));
			textview20.setText(shared.getString("1", ""));
			imageview2.setImageResource(R.drawable.check);
		}
	}
	
	@Override
	public void onBackPressed() {
		finishAffinity();
	}
	
	/**
	 * Reads the color preference and, for keys "1" to "8", paints linear2 and the status bar with
	 * the matching color. Any other value, including the "" default, leaves the layout's own
	 * colors. The checks are separate ifs, but at most one can match because each compares the
	 * same string.
	 */
	public void _THEME_SETTING() {
		if (color.getString("color", "").equals("1")) {
			linear2.setBackgroundColor(0xFF000000);
			// The status bar color only takes effect with FLAG_TRANSLUCENT_STATUS cleared and
			// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added. That is why both flag calls come before
			// setStatusBarColor in every branch.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
				Window w = getWindow();
				w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
				w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);   
				w.setStatusBarColor(0xFF000000); 
				
			}
		}
		if (color.getString("color", "").equals("2")) {
			linear2.setBackgroundColor(0xFFFFBE0D);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
				Window w = getWindow();
				w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
				w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);   
				w.setStatusBarColor(0xFFFFBE0D); 
				
			}
		}
		if (color.getString("color", "").equals("3")) {
			linear2.setBackgroundColor(0xFF41BC62);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
				Window w = getWindow();
				w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
				w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);   
				w.setStatusBarColor(0xFF41BC62); 
				
			}
		}
		if (color.getString("color", "").equals("4")) {
			linear2.setBackgroundColor(0xFF2071F9);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
				Window w = getWindow();
				w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
				w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);   
				w.setStatusBarColor(0xFF2071F9); 
				
			}
		}
		if (color.getString("color", "").equals("5")) {
			linear2.setBackgroundColor(0xFFEA4436);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
				Window w = getWindow();
				w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
				w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);   
				w.setStatusBarColor(0xFFEA4436); 
				
			}
		}
		if (color.getString("color", "").equals("6")) {
			linear2.setBackgroundColor(0xFFFF8838);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
				Window w = getWindow();
				w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
				w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);   
				w.setStatusBarColor(0xFFFF8838); 
				
			}
		}
		if (color.getString("color", "").equals("7")) {
			linear2.setBackgroundColor(0xFF6A45EF);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
				Window w = getWindow();
				w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
				w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);   
				w.setStatusBarColor(0xFF6A45EF); 
				
			}
		}
		if (color.getString("color", "").equals("8")) {
			linear2.setBackgroundColor(0xFF7A7F84);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
				Window w = getWindow();
				w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
				w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);   
				w.setStatusBarColor(0xFF7A7F84); 
				
			}
		}
	}
	
	
	/**
	 * Shows _text through ToastKit, with the color picked from the same "1" to "8" keys as
	 * _THEME_SETTING; only the color string differs between branches. When the preference is unset
	 * or outside that range, no message appears at all.
	 */
	public void _custom_toast(final String _text) {
		if (color.getString("color", "").equals("1")) {
			ToastKit.showCustomToast(getApplicationContext(), _text, false, "#FFFFFF", 19, "#000000", 15, 0);
		}
		if (color.getString("color", "").equals("2")) {
			ToastKit.showCustomToast(getApplicationContext(), _text, false, "#FFFFFF", 19, "#FFBE0D", 15, 0);
		}
		if (color.getString("color", "").equals("3")) {
			ToastKit.showCustomToast(getApplicationContext(), _text, false, "#FFFFFF", 19, "#41BC62", 15, 0);
		}
		if (color.getString("color", "").equals("4")) {
			ToastKit.showCustomToast(getApplicationContext(), _text, false, "#FFFFFF", 19, "#2071F9", 15, 0);
		}
		if (color.getString("color", "").equals("5")) {
			ToastKit.showCustomToast(getApplicationContext(), _text, false, "#FFFFFF", 19, "#EA4436", 15, 0);
		}
		if (color.getString("color", "").equals("6")) {
			ToastKit.showCustomToast(getApplicationContext(), _text, false, "#FFFFFF", 19, "#FF8E42", 15, 0);
		}
		if (color.getString("color", "").equals("7")) {
			ToastKit.showCustomToast(getApplicationContext(), _text, false, "#FFFFFF", 19, "#6A45EF", 15, 0);
		}
		if (color.getString("color", "").equals("8")) {
			ToastKit.showCustomToast(getApplicationContext(), _text, false, "#FFFFFF", 19, "#7A7F84", 15, 0);
		}
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
