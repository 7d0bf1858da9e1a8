/*
 * A settings screen for a note app that lets the user save an encrypted backup of the note list,
 * open the backup screen, switch app-lock protection on or off, and toggle four string flags kept
 * in the "data" preferences. onCreate binds views and listeners first. It then runs
 * initializeLogic, either right away or after the storage permission answer arrives.
 * initializeLogic syncs the switches from saved values, applies the accent theme stored under
 * "color", and sets the protection labels. Navigation away (close button, back key, backup screen)
 * reuses one shared Intent and finishes this activity.
 */
package Color.Notepae;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Activity that owns every view reference and preference handle used by the listeners registered
 * in initialize.
 */
public class AjustesActivity extends AppCompatActivity {
	
	/**
	 * Path of the most recent manual backup, rebuilt on each backup click.
	 */
	private String BackupPath = "";
	/**
	 * Plaintext that _Encrypt encrypts, so the caller must assign it before calling _Encrypt.
	 */
	private String input = "";
	/**
	 * Mirrors the stored "isAutoBackup" flag, and is set only inside _dataPreferences.
	 */
	private boolean isAutoBackup = false;
	
	/**
	 * Single Intent reused for every navigation, with its target class changed just before each
	 * startActivity call.
	 */
	private Intent intent = new Intent();
	private Calendar calendar = Calendar.getInstance();
	
	private LinearLayout action;
	private LinearLayout linear_fond;
	private ImageView close;
	private TextView textview1;
	private ScrollView vscroll1;
	private LinearLayout linear2;
	private LinearLayout cs1;
	private LinearLayout cs3;
	private LinearLayout cs2;
	private TextView textview2;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private TextView textview6;
	private TextView textview3;
	private TextView textview7;
	private TextView textview8;
	private TextView textview26;
	private LinearLayout linear48;
	private TextView textview27;
	private TextView textview28;
	private TextView textview20;
	private LinearLayout linear50;
	private LinearLayout linear36;
	private LinearLayout linear49;
	private LinearLayout linear41;
	private Switch switch5;
	private TextView textview30;
	private Switch switch1;
	private TextView textview16;
	private Switch switch4;
	private TextView textview29;
	private Switch switch3;
	private TextView textview19;
	
	/**
	 * Five separate private preference files, each read by key: "data" holds the switch flags and
	 * note list, "color" holds the theme index, and "pass", "shared" and "dat" hold the protection
	 * state.
	 */
	private SharedPreferences data;
	private SharedPreferences color;
	private SharedPreferences pass;
	private SharedPreferences shared;
	private SharedPreferences dat;
	
	/**
	 * Views and listeners are bound before the permission check, so listeners exist even while the
	 * permission prompt is open. Theming and switch syncing wait for initializeLogic.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.ajustes);
		initialize(_savedInstanceState);
		// Both read and write storage permissions must be granted to skip the prompt. If either
		// one is missing, both are requested together under request code 1000.
		if (ContextCompat.checkSelfPermission(AjustesActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(AjustesActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(AjustesActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
		}
		else {
			initializeLogic();
		}
	}
	
	/**
	 * initializeLogic runs for request code 1000 whatever the user answered, so the screen is
	 * themed even when permission is denied.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1000) {
			initializeLogic();
		}
	}
	
	/**
	 * Binds layout views and opens the preference files, then attaches all click and switch
	 * listeners. It must run before _dataPreferences, because that method relies on these switch
	 * listeners writing values back.
	 */
	private void initialize(Bundle _savedInstanceState) {
		action = (LinearLayout) findViewById(R.id.action);
		linear_fond = (LinearLayout) findViewById(R.id.linear_fond);
		close = (ImageView) findViewById(R.id.close);
		textview1 = (TextView) findViewById(R.id.textview1);
		vscroll1 = (ScrollView) findViewById(R.id.vscroll1);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		cs1 = (LinearLayout) findViewById(R.id.cs1);
		cs3 = (LinearLayout) findViewById(R.id.cs3);
		cs2 = (LinearLayout) findViewById(R.id.cs2);
		textview2 = (TextView) findViewById(R.id.textview2);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		textview6 = (TextView) findViewById(R.id.textview6);
		textview3 = (TextView) findViewById(R.id.textview3);
		textview7 = (TextView) findViewById(R.id.textview7);
		textview8 = (TextView) findViewById(R.id.textview8);
		textview26 = (TextView) findViewById(R.id.textview26);
		linear48 = (LinearLayout) findViewById(R.id.linear48);
		textview27 = (TextView) findViewById(R.id.textview27);
		textview28 = (TextView) findViewById(R.id.textview28);
		textview20 = (TextView) findViewById(R.id.textview20);
		linear50 = (LinearLayout) findViewById(R.id.linear50);
		linear36 = (LinearLayout) findViewById(R.id.linear36);
		linear49 = (LinearLayout) findViewById(R.id.linear49);
		linear41 = (LinearLayout) findViewById(R.id.linear41);
		switch5 = (Switch) findViewById(R.id.switch5);
		textview30 = (TextView) findViewById(R.id.textview30);
		switch1 = (Switch) findViewById(R.id.switch1);
		textview16 = (TextView) findViewById(R.id.textview16);
		switch4 = (Switch) findViewById(R.id.switch4);
		textview29 = (TextView) findViewById(R.id.textview29);
		switch3 = (Switch) findViewById(R.id.switch3);
		textview19 = (TextView) findViewById(R.id.textview19);
		data = getSharedPreferences("data", Activity.MODE_PRIVATE);
		color = getSharedPreferences("color", Activity.MODE_PRIVATE);
		pass = getSharedPreferences("pass", Activity.MODE_PRIVATE);
		shared = getSharedPreferences("shared", Activity.MODE_PRIVATE);
		dat = getSharedPreferences("dat", Activity.MODE_PRIVATE);
		
		// Returning true consumes the long press, so it does not also fire the click that goes to
		// the main screen.
		close.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				
				return true;
			}
		});
		
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), MainActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
		// Manual backup: builds a per-day path, stores the note list as the input, and encrypts it
		// into that file. A toast with the path appears only if encryption succeeded.
		linear3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				{
					Date date = new Date();
					SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
					
					// The folder name uses day-month-year, so backups made on the same day share
					// one folder and file name.
					BackupPath = FileUtil.getExternalStorageDir().concat("/NotePad/Backups/My Backups/").concat(formatter.format(date).concat("/Notepad_backup.nb"));
					// Writes a placeholder at the path before _Encrypt opens it with
					// RandomAccessFile. The ciphertext then overwrites it from the first byte.
					FileUtil.writeFile(BackupPath, "t");
					// An empty string is used when no note list has been saved, and it still
					// encrypts to one padded block.
					input = data.getString("list", "");
					if (_Encrypt(BackupPath)) {
						_custom_toast("Saved at : ".concat(BackupPath));
					}
				}
			}
		});
		
		// Opens the backup screen and finishes this one.
		linear4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), BackupActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
		// Builds one dialog from the "deleted" layout, whose text, colours and confirm action
		// depend on whether protection is active. A "pass" value of exactly "1" means protected,
		// and any other value, missing included, means not protected.
		linear48.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final AlertDialog dialog1 = new AlertDialog.Builder(AjustesActivity.this).create();
				View inflate = getLayoutInflater().inflate(R.layout.deleted, null);
				dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				dialog1.setView(inflate);
				
				final TextView t1 = (TextView) inflate.findViewById(R.id.t1);
				final TextView t2 = (TextView) inflate.findViewById(R.id.t2);
				final TextView b1 = (TextView) inflate.findViewById(R.id.b1);
				final TextView b2 = (TextView) inflate.findViewById(R.id.b2);
				final LinearLayout bg = (LinearLayout) inflate.findViewById(R.id.bg);
				final LinearLayout tipe = (LinearLayout) inflate.findViewById(R.id.tipe);
				
				if (pass.getString("pass", "").equals("1")) {
					t1.setText("Quitar protección");
					t2.setText("Quitar la protección de la aplicación.");
					b1.setText("Cancelar");
					b2.setText("Quitar");
					_rippleRoundStroke(bg, "#FFEDED", "#000000", 15, 0, "#000000");
					_rippleRoundStroke(b1, "#FFEDED", "#E0E0E0", 10, 2.5d, "#E0E0E0");
					_rippleRoundStroke(b2, "#EA4436", "#40FFFFFF", 10, 0, "#000000");
					GradientDrawable gd = new GradientDrawable();
					// Density is truncated to an int, so at a density of 2.75 the factor becomes 2
					// and each rounded corner is 20 px.
					int dpi = (int)getApplicationContext().getResources().getDisplayMetrics().density;
					gd.setColor(0xFFEA4436);
					// Radii come in top-left, top-right, bottom-right, bottom-left x/y pairs, so
					// only the top two corners of the header strip are rounded.
					gd.setCornerRadii(new float[] {10*dpi, 10*dpi, 10*dpi, 10*dpi, 0*dpi, 0*dpi, 0*dpi, 0*dpi});
					gd.setStroke(0*dpi, 0xFF008DCD);
					tipe.setElevation(0*dpi);
					tipe.setBackground(gd);
					b2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							// Removing protection writes "0" to all three protection keys with
							// synchronous commit, so the values are stored before the screen is
							// reopened.
							shared.edit().putString("1", "0").commit();
							dat.edit().putString("dat", "0").commit();
							pass.edit().putString("pass", "0").commit();
							// Starts a fresh instance of this screen so the labels re-read "pass".
							// This instance is not finished.
							intent.setClass(getApplicationContext(), AjustesActivity.class);
							startActivity(intent);
							dialog1.dismiss();
						}
					});
				}
				else {
					t1.setText("Proteger aplicación");
					t2.setText("Nota: Si olvida la contraseña no podrá acceder a la aplicación por lo que se le recomienda realizar un respaldo de sus notas.");
					b1.setText("Cancelar");
					b2.setText("Aceptar");
					_rippleRoundStroke(bg, "#E9FAEE", "#000000", 15, 0, "#000000");
					_rippleRoundStroke(b1, "#E9FAEE", "#E0E0E0", 10, 2.5d, "#E0E0E0");
					_rippleRoundStroke(b2, "#41BC62", "#40FFFFFF", 10, 0, "#000000");
					GradientDrawable gd = new GradientDrawable();
					int dpi = (int)getApplicationContext().getResources().getDisplayMetrics().density;
					gd.setColor(0xFF41BC62);
					gd.setCornerRadii(new float[] {10*dpi, 10*dpi, 10*dpi, 10*dpi, 0*dpi, 0*dpi, 0*dpi, 0*dpi});
					gd.setStroke(0*dpi, 0xFF008DCD);
					tipe.setElevation(0*dpi);
					tipe.setBackground(gd);
					// Enabling protection is handed to PasswordActivity. Nothing is written here.
					b2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							intent.setClass(getApplicationContext(), PasswordActivity.class);
							startActivity(intent);
							dialog1.dismiss();
						}
					});
				}
				b1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						dialog1.dismiss();
					}
				});
				// Lets back or an outside tap dismiss the dialog, the same as Cancel.
				dialog1.setCancelable(true);
				dialog1.show();
			}
		});
		
		linear50.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
			}
		});
		
		linear36.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
			}
		});
		
		linear49.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
			}
		});
		
		linear41.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
			}
		});
		
		// Each of the four switches stores the literal string "true" or "false" under its own key
		// in "data", with commit so the write is synchronous.
		switch5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				boolean _isChecked = _param2;
				if (_isChecked) {
					data.edit().putString("back", "true").commit();
				}
				else {
					data.edit().putString("back", "false").commit();
				}
			}
		});
		
		switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				boolean _isChecked = _param2;
				if (_isChecked) {
					data.edit().putString("isAutoBackup", "true").commit();
				}
				else {
					data.edit().putString("isAutoBackup", "false").commit();
				}
			}
		});
		
		switch4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				boolean _isChecked = _param2;
				if (_isChecked) {
					data.edit().putString("link", "true").commit();
				}
				else {
					data.edit().putString("link", "false").commit();
				}
			}
		});
		
		switch3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				boolean _isChecked = _param2;
				if (_isChecked) {
					data.edit().putString("isHighlight", "true").commit();
				}
				else {
					data.edit().putString("isHighlight", "false").commit();
				}
			}
		});
	}
	
	/**
	 * Runs after the permission step. It syncs switches, applies the theme, and picks the
	 * protection row labels using the same exact "1" test as the dialog.
	 */
	private void initializeLogic() {
		_dataPreferences();
		_THEME_SETTING();
		if (pass.getString("pass", "").equals("1")) {
			textview27.setText("Quitar Protección");
			textview28.setText("Quitar contraseña establecida");
		}
		else {
			textview27.setText("Proteger aplicación");
			textview28.setText("Proteger la aplicación con una contraseña");
		}
	}
	
	/**
	 * Back goes explicitly to the main screen and finishes this one, the same as the close button.
	 */
	@Override
	public void onBackPressed() {
		intent.setClass(getApplicationContext(), MainActivity.class);
		startActivity(intent);
		finish();
	}
	/**
	 * Encrypts the input field with AES in CBC mode with PKCS5 padding and writes the bytes to the
	 * given path. It returns true on success. On any exception it shows the exception text as a
	 * toast and returns false.
	 */
	public boolean _Encrypt(final String _path) {
		try {
			Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// Fixed key bytes come from a string literal in the platform default charset.
			byte[] key = "notepadaessecure".getBytes();
			SecretKeySpec sk = new SecretKeySpec(key, "AES");
			// The same byte array serves as both the key and the IV, so the same input always
			// gives the same output.
			IvParameterSpec iv = new IvParameterSpec(key);
			c.init(Cipher.ENCRYPT_MODE, sk, iv);
			// PKCS5 padding always adds 1 to 16 bytes, so 20 input bytes produce 32 output bytes.
			byte[] out = c.doFinal(input.getBytes());
			// Mode "rw" creates the file if needed. Writing starts at offset 0 and does not
			// shorten an existing longer file.
			RandomAccessFile f = new RandomAccessFile(_path, "rw");
			f.write(out);
			f.close();
			return true;
		} catch (Exception e) {
			showMessage(e.toString());
			return false;
		}
	}
	
	
	/**
	 * Sets each switch from its stored flag. Switches start unchecked, so setChecked(true) fires
	 * the listener and writes "true" back, while an unchanged state fires nothing.
	 */
	public void _dataPreferences() {
		// Auto-backup needs an exact "true", but the other three flags only need to contain
		// "true".
		if (data.getString("isAutoBackup", "").equals("true")) {
			isAutoBackup = true;
			switch1.setChecked(true);
		}
		else {
			isAutoBackup = false;
			switch1.setChecked(false);
		}
		// With contains, a stored value such as "istrue" also checks the switch, and the listener
		// then rewrites it as "true".
		if (data.getString("isHighlight", "").contains("true")) {
			switch3.setChecked(true);
		}
		else {
			switch3.setChecked(false);
		}
		if (data.getString("link", "").contains("true")) {
			switch4.setChecked(true);
		}
		else {
			switch4.setChecked(false);
		}
		if (data.getString("back", "").contains("true")) {
			switch5.setChecked(true);
		}
		else {
			switch5.setChecked(false);
		}
	}
	
	
	/**
	 * Applies the theme's borderless selectable background, resolved from the theme attribute, and
	 * makes the view clickable so the ripple can show.
	 */
	public void _setRipple(final View _view) {
		TypedValue outValue = new TypedValue();
		getApplicationContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
		_view.setBackgroundResource(outValue.resourceId);
		_view.setClickable(true);
	}
	
	
	/**
	 * Gives a view a white square background with a grey ripple. The single empty state set in the
	 * ColorStateList makes the ripple colour apply in every state.
	 */
	public void _rippleEffect(final View _view) {
		// Define a plain white shape
		android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
		shape.setColor(0xFFFFFFFF); // Set solid color
		shape.setCornerRadius(0); // Adjust the radius value as per your requirement
		shape.setStroke(0, 0xFFFFFFFF); // Set the stroke color
		
		// Create a ripple effect with the custom shape as the background
		android.content.res.ColorStateList colorStateList = new android.content.res.ColorStateList(
		new int[][]{new int[]{}},
		new int[]{0xFFBDBDBD} // Set the ripple color
		);
		android.graphics.drawable.RippleDrawable rippleDrawable = new android.graphics.drawable.RippleDrawable(
		colorStateList,
		shape,
		null // Optional: Set a mask for the ripple effect (can be null)
		);
		
		// Apply the ripple effect to the view
		_view.setBackground(rippleDrawable);
	}
	
	
	/**
	 * Chooses one of eight accent colours from "color" values "1" to "8". It paints the top bar,
	 * the status bar and three section headings in that colour. Any other value leaves their
	 * layout colours, and the shared styling after the branches still applies.
	 */
	public void _THEME_SETTING() {
		if (color.getString("color", "").equals("1")) {
			action.setBackgroundColor(0xFF000000);
			// The status bar colour is set only above API 19. Translucency must be cleared and
			// system bar drawing enabled, or setStatusBarColor has no visible effect.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
				Window w = getWindow();
				w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				w.setStatusBarColor(0xFF000000);
			}
			textview2.setTextColor(0xFF000000);
			textview26.setTextColor(0xFF000000);
			textview20.setTextColor(0xFF000000);
		}
		if (color.getString("color", "").equals("2")) {
			action.setBackgroundColor(0xFFFFBE0D);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
				Window w = getWindow();
				w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				w.setStatusBarColor(0xFFFFBE0D);
			}
			textview2.setTextColor(0xFFFFBE0D);
			textview26.setTextColor(0xFFFFBE0D);
			textview20.setTextColor(0xFFFFBE0D);
		}
		if (color.getString("color", "").equals("3")) {
			action.setBackgroundColor(0xFF41BC62);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
				Window w = getWindow();
				w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				w.setStatusBarColor(0xFF41BC62);
			}
			textview2.setTextColor(0xFF41BC62);
			textview26.setTextColor(0xFF41BC62);
			textview20.setTextColor(0xFF41BC62);
		}
		if (color.getString("color", "").equals("4")) {
			action.setBackgroundColor(0xFF2071F9);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
				Window w = getWindow();
				w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				w.setStatusBarColor(0xFF2071F9);
			}
			textview2.setTextColor(0xFF2071F9);
			textview26.setTextColor(0xFF2071F9);
			textview20.setTextColor(0xFF2071F9);
		}
		if (color.getString("color", "").equals("5")) {
			action.setBackgroundColor(0xFFEA4436);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
				Window w = getWindow();
				w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				w.setStatusBarColor(0xFFEA4436);
			}
			textview2.setTextColor(0xFFEA4436);
			textview26.setTextColor(0xFFEA4436);
			textview20.setTextColor(0xFFEA4436);
		}
		if (color.getString("color", "").equals("6")) {
			action.setBackgroundColor(0xFFFF8838);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
				Window w = getWindow();
				w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				w.setStatusBarColor(0xFFFF8838);
			}
			textview2.setTextColor(0xFFFF8838);
			textview26.setTextColor(0xFFFF8838);
			textview20.setTextColor(0xFFFF8838);
		}
		if (color.getString("color", "").equals("7")) {
			action.setBackgroundColor(0xFF6A45EF);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
				Window w = getWindow();
				w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				w.setStatusBarColor(0xFF6A45EF);
			}
			textview2.setTextColor(0xFF6A45EF);
			textview26.setTextColor(0xFF6A45EF);
			textview20.setTextColor(0xFF6A45EF);
		}
		if (color.getString("color", "").equals("8")) {
			action.setBackgroundColor(0xFF7A7F84);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
				Window w = getWindow();
				w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				w.setStatusBarColor(0xFF7A7F84);
			}
			textview2.setTextColor(0xFF7A7F84);
			textview26.setTextColor(0xFF7A7F84);
			textview20.setTextColor(0xFF7A7F84);
		}
		// Styling shared by all themes: overscroll bounce on the scroll view, three rounded white
		// cards, and ripple backgrounds on the tappable rows.
		OverScrollDecoratorHelper.setUpOverScroll(vscroll1);
		_rippleRoundStroke(cs1, "#FFFFFF", "#000000", 10, 0, "#000000");
		// Elevation is in pixels here, not dp, so the shadow looks smaller on denser screens.
		cs1.setElevation(5);
		_rippleRoundStroke(cs2, "#FFFFFF", "#000000", 10, 0, "#000000");
		cs2.setElevation(5);
		_rippleRoundStroke(cs3, "#FFFFFF", "#000000", 10, 0, "#000000");
		cs3.setElevation(5);
		_setRipple(close);
		_rippleEffect(linear3);
		_rippleEffect(linear4);
		_rippleEffect(linear36);
		_rippleEffect(linear41);
		_rippleEffect(linear48);
		_rippleEffect(linear49);
		_rippleEffect(linear50);
	}
	
	
	/**
	 * Sets a rounded, stroked background whose ripple uses _pressed. _focus is the fill, _round is
	 * the corner radius in pixels, and _stroke is truncated to an int, so 2.5 becomes a 2 px
	 * border.
	 */
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
		shape.setColor(Color.parseColor(_focus));
		shape.setCornerRadius((float)_round);
		// Strips any '#' and adds exactly one, so "E0E0E0" and "#E0E0E0" both parse the same way.
		shape.setStroke((int) _stroke, Color.parseColor("#" + _strokeColor.replace("#", "")));
		
		android.graphics.drawable.RippleDrawable ripple = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{ (Color.parseColor(_pressed))}), shape, null);
		_view.setBackground(ripple);
		
	}
	
	
	/**
	 * Shows a toast with white text on the accent colour for the current theme. When "color" holds
	 * no value from "1" to "8", no toast is shown at all.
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
	
	/**
	 * Returns a value from _min to _max inclusive. For min 3 and max 5, nextInt(3) gives 0 to 2,
	 * so the result is 3 to 5. A _max below _min makes the bound zero or negative, and nextInt
	 * then throws IllegalArgumentException.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * The sparse array can keep entries for positions that were unchecked, so only entries whose
	 * value is true are added, as doubles.
	 */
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
	
	/**
	 * Converts dp to pixels with the current display metrics, so 16 dp at density 2 gives 32.0 px.
	 */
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
