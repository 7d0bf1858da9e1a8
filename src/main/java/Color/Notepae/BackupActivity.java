/*
 * Lists the backup folders under NotePad/Backups/My Backups on external storage and lets the user
 * restore or delete one. Once storage permission is settled, initializeLogic scans the folder
 * through _getFileList into listmap, and Listview1Adapter turns each entry into a row that shows
 * the folder name and the size of its Notepad_backup.nb file. Tapping a row opens a confirm
 * dialog; on confirm, _decrypt reads the file and leaves the plain text in the shared field out,
 * which is saved under "list" in the "data" preferences before MainActivity opens. A long press
 * opens a similar dialog that deletes the folder and drops the row from listmap. The header and
 * status bar colours follow the number stored under "color" in the "color" preferences.
 */
package Color.Notepae;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class BackupActivity extends AppCompatActivity {
	
	/**
	 * One Intent is reused by every navigation in this screen, with only its target class changed
	 * before each startActivity.
	 */
	private Intent intent = new Intent();
	
		private LinearLayout action;
		private LinearLayout linear2;
		private ImageView close;
		private TextView textview1;
		private ListView listview1;
		private LinearLayout linear3;
		private TextView textview2;
		private SharedPreferences data;
		private SharedPreferences color;
		
		
		/**
		 * Index counter for the row-building loop in _getFileList, reset to zero before each scan.
		 */
		private double nr = 0;
		/**
		 * The folder most recently scanned by _getFileList.
		 */
		private String currentFilePath = "";
		/**
		 * Written by _FileSize and read right after by getView, so the two calls must stay in that
		 * order for each row.
		 */
		private String returnedSize = "";
		/**
		 * Plain text of the last backup that decrypted without error; _decrypt leaves it unchanged
		 * when it fails.
		 */
		private String out = "";
		/**
		 * Raw folder paths from the last scan, sorted before they are copied into listmap.
		 */
		private ArrayList<String> list = new ArrayList<>();
		/**
		 * One map per row with a single "path" key; the adapter reads it by position, and the
		 * delete handler removes entries from it.
		 */
		private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.backup);
		initialize(_savedInstanceState);
		// Both read and write access are needed; if either is denied, both are requested and the
		// list is built in the permission callback instead.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
						ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
			ActivityCompat.requestPermissions(this, new String[] {
							Manifest.permission.READ_EXTERNAL_STORAGE,
							Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
		}
		else {
			initializeLogic();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The list is built after any answer to request 1000, whether granted or not; grantResults
		// is not checked.
		if (requestCode == 1000) {
			initializeLogic();
		}
	}
	
	private void initialize(Bundle _savedInstanceState) {
		action = findViewById(R.id.action);
		linear2 = findViewById(R.id.linear2);
		close = findViewById(R.id.close);
		textview1 = findViewById(R.id.textview1);
		listview1 = findViewById(R.id.listview1);
		linear3 = findViewById(R.id.linear3);
		textview2 = findViewById(R.id.textview2);
		data = getSharedPreferences("data", Activity.MODE_PRIVATE);
		color = getSharedPreferences("color", Activity.MODE_PRIVATE);
		
		// Close returns to AjustesActivity and finishes this screen, so it is not left on the back
		// stack; onBackPressed does the same.
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), AjustesActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}
	
	private void initializeLogic() {
		// _getFileList fills listmap synchronously, so the size test below sees the fresh scan.
		_getFileList(FileUtil.getExternalStorageDir().concat("/NotePad/Backups/My Backups/"));
		// With no backups, the list is hidden and the empty-state layout linear3 is shown instead.
		if (listmap.size() == 0) {
			listview1.setVisibility(View.GONE);
			linear3.setVisibility(View.VISIBLE);
		}
		else {
			listview1.setVisibility(View.VISIBLE);
			linear3.setVisibility(View.GONE);
		}
		listview1.setAdapter(new Listview1Adapter(listmap));
		((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
		_THEME_SETTING();
	}
	
	@Override
	public void onBackPressed() {
		intent.setClass(getApplicationContext(), AjustesActivity.class);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Rebuilds list and listmap from scratch, so calling it twice does not duplicate rows.
	 */
	public void _getFileList(final String _path) {
		list.clear();
		listmap.clear();
		FileUtil.listDir(_path, list);
		// Case-insensitive sort, so "b" and "B" sort together and rows appear alphabetically
		// whatever their case.
		Collections.sort(list, String.CASE_INSENSITIVE_ORDER);
		nr = 0;
		for(int _repeat19 = 0; _repeat19 < list.size(); _repeat19++) {
			HashMap<String, Object> _item = new HashMap<>();
			// nr grows in step with the loop counter, so each row gets the path at the same index.
			_item.put("path", list.get((int)nr));
			listmap.add(_item);
			nr++;
		}
		currentFilePath = _path;
		listview1.setAdapter(new Listview1Adapter(listmap));
	}
	
	/**
	 * Turns a file's byte length into text with two decimals and a 1024-based unit. For example,
	 * 1536 bytes is under mb, so it becomes 1536 / 1024 = "1.50 KB", while 500 bytes gives "500
	 * B". A missing file has length 0 and gives "0 B". At an exabyte or more no branch matches,
	 * and returnedSize keeps its previous value.
	 */
	public void _FileSize(String _filepath) {
		File getfilesize = new File(_filepath);
		double filesize = getfilesize.length();
		double kb = 1024;
		double mb = 1024.0 * 1024;
		double gb = 1024.0 * 1024 * 1024;
		double tb = 1024.0 * 1024 * 1024 * 1024;
		double pb = 1024.0 * 1024 * 1024 * 1024 * 1024;
		double eb = 1024.0 * 1024 * 1024 * 1024 * 1024 * 1024;
		if (filesize < kb) {
			returnedSize = String.valueOf((long)(filesize)).concat(" B");
		}
		else {
			if (filesize < mb) {
				returnedSize = new DecimalFormat("0.00").format(filesize / kb).concat(" KB");
			}
			else {
				if (filesize < gb) {
					returnedSize = new DecimalFormat("0.00").format(filesize / mb).concat(" MB");
				}
				else {
					if (filesize < tb) {
						returnedSize = new DecimalFormat("0.00").format(filesize / gb).concat(" GB");
					}
					else {
						if (filesize < pb) {
							returnedSize = new DecimalFormat("0.00").format(filesize / tb).concat(" TB");
						}
						else {
							if (filesize < eb) {
								returnedSize = new DecimalFormat("0.00").format(filesize / pb).concat(" PB");
							}
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Decrypts the whole file in memory with AES in CBC mode and PKCS5 padding. It returns true
	 * and sets out on success. A read error, a wrong key or corrupt data ends in the catch block,
	 * which shows the exception text in a toast and returns false.
	 */
	public boolean _decrypt(final String _enpath) {
		try{
			//the key's length (16 bytes) makes this AES-128
			String key ="notepadaessecure";
			
			Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
			SecretKeySpec sk = new SecretKeySpec(key.getBytes(), "AES");
			IvParameterSpec iv = new IvParameterSpec(key.getBytes()); //using the key for iv as well
			c.init(Cipher.DECRYPT_MODE, sk, iv);
			
			//read encrypted file
			java.io.RandomAccessFile aFile = new java.io.RandomAccessFile(_enpath, "r");
			// The file length is cast to int, so the whole file must fit in one byte array.
			byte[] data_readin = new byte[(int)aFile.length()];
			aFile.readFully(data_readin);
			aFile.close();
			
			//decrypt
			byte [] original = c.doFinal(data_readin);
			// Decoded with the platform default charset.
			out = new String(original);
			return true;
		}
		catch (Exception e){
			showMessage(e.toString());
			return false;
		}
	}
	
	
	/**
	 * Redraws rows from the adapter's current list, which is listmap itself, so removals made
	 * directly on listmap appear.
	 */
	public void _refresh() {
		((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
	}
	
	
	/**
	 * _focus and _pressed must already start with '#'. _strokeclr has any '#' removed and one
	 * added back, so "E0E0E0" and "#E0E0E0" both work. A stroke of 0 draws no border, and the
	 * ripple colour comes from _pressed.
	 */
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeclr) {
		android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
		shape.setColor(Color.parseColor(_focus));
		shape.setCornerRadius((float)_round);
		shape.setStroke((int) _stroke, Color.parseColor("#" + _strokeclr.replace("#", "")));
		android.graphics.drawable.RippleDrawable ripple = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{ Color.parseColor(_pressed)}), shape, null);
		_view.setBackground(ripple);
	}
	
	
	/**
	 * Uses the theme's borderless selectable background, which gives a ripple with no fixed shape.
	 */
	public void _setRipple(final View _view) {
		android.util.TypedValue outValue = new android.util.TypedValue();
		getApplicationContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
		_view.setBackgroundResource(outValue.resourceId);
		_view.setClickable(true);
	}
	
	
	/**
	 * White rounded background with a light grey ripple, used for each list row.
	 */
	public void _rippleEffect(final View _view) {
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.WHITE);
		gd.setCornerRadius(10);
		gd.setStroke(0, Color.WHITE); // Remove the border
		RippleDrawable ripple = new RippleDrawable( new ColorStateList( new int[][]{ new int[]{} }, new int[]{ 0xFFBDBDBD } ), gd, null);
		_view.setBackground(ripple);
	}
	
	
	/**
	 * Each of the keys "1" to "8" sets one colour on both the header and the status bar. Any other
	 * value, including an unset key, leaves the layout's own colours. The status bar is only
	 * recoloured on versions newer than KitKat. Over-scroll and the close button ripple are set up
	 * whatever the colour.
	 */
	public void _THEME_SETTING() {
		if (color.getString("color", "").equals("1")) {
			action.setBackgroundColor(0xFF000000);
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				getWindow().setStatusBarColor(0xFF000000);
			}
		}
		if (color.getString("color", "").equals("2")) {
			action.setBackgroundColor(0xFFFFBE0D);
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				getWindow().setStatusBarColor(0xFFFFBE0D);
			}
		}
		if (color.getString("color", "").equals("3")) {
			action.setBackgroundColor(0xFF41BC62);
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				getWindow().setStatusBarColor(0xFF41BC62);
			}
		}
		if (color.getString("color", "").equals("4")) {
			action.setBackgroundColor(0xFF2071F9);
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				getWindow().setStatusBarColor(0xFF2071F9);
			}
		}
		if (color.getString("color", "").equals("5")) {
			action.setBackgroundColor(0xFFEA4436);
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				getWindow().setStatusBarColor(0xFFEA4436);
			}
		}
		if (color.getString("color", "").equals("6")) {
			action.setBackgroundColor(0xFFFF8838);
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				getWindow().setStatusBarColor(0xFFFF8838);
			}
		}
		if (color.getString("color", "").equals("7")) {
			action.setBackgroundColor(0xFF6A45EF);
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				getWindow().setStatusBarColor(0xFF6A45EF);
			}
		}
		if (color.getString("color", "").equals("8")) {
			action.setBackgroundColor(0xFF7A7F84);
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				getWindow().setStatusBarColor(0xFF7A7F84);
			}
		}
		OverScrollDecoratorHelper.setUpOverScroll(listview1);
		_setRipple(close);
	}
	
	
	/**
	 * Picks the toast background to match the colour chosen in _THEME_SETTING. When "color" is
	 * unset or outside "1" to "8", no toast is shown.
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
		// Plain system toast; _decrypt uses it to report errors.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Coordinates are relative to the window, not the screen.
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
		// Both ends are inclusive. For example, min 3 and max 5 gives nextInt(3), which is 0 to 2,
		// plus 3, so the result is 3 to 5.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The sparse array can hold unchecked positions with a false value, so only entries whose
		// value is true are kept.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels for the current display. For example, 16 at a density of 2.0 gives
		// 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Only ever built here with listmap, so _data and listmap are the same list. getView reads
	 * listmap directly, and the long-click delete removes from it.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getLayoutInflater();
			View _view = _v;
			// Reuses a recycled row view when one is given, so every field of the row is set again
			// below.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.respaldo, null);
			}
			
			final LinearLayout background = _view.findViewById(R.id.background);
			final LinearLayout circle = _view.findViewById(R.id.circle);
			final LinearLayout linear = _view.findViewById(R.id.linear2);
			final ImageView lockImage = _view.findViewById(R.id.lock_img);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			final TextView textview2 = _view.findViewById(R.id.textview2);
			
			// The row title is the last part of the backup folder path, which is the folder's own
			// name.
			textview1.setText(Uri.parse(listmap.get(_position).get("path").toString()).getLastPathSegment());
			// Sizes the backup file inside the folder, not the folder itself, and leaves the
			// result in returnedSize for the next few lines.
			_FileSize(listmap.get(_position).get("path").toString().concat("/Notepad_backup.nb"));
			_rippleEffect(background);
			textview2.setText("Size - ".concat(returnedSize));
			
			background.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					final AlertDialog dialog5 = new AlertDialog.Builder(BackupActivity.this).create();
					android.view.LayoutInflater inflater5 = getLayoutInflater();
					View dialogLayout5 = inflater5.inflate(R.layout.deleted, null);
					dialog5.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					dialog5.setView(dialogLayout5);
					final TextView t1 = dialogLayout5.findViewById(R.id.t1);
					final TextView t2 = dialogLayout5.findViewById(R.id.t2);
					final TextView b1 = dialogLayout5.findViewById(R.id.b1);
					final TextView b2 = dialogLayout5.findViewById(R.id.b2);
					final LinearLayout linear1 = dialogLayout5.findViewById(R.id.bg);
					final LinearLayout linear2 = dialogLayout5.findViewById(R.id.tipe);
					_rippleRoundStroke(linear1, "#E9FAEE", "#000000", 15, 0, "#000000");
					_rippleRoundStroke(b1, "#E9FAEE", "#E0E0E0", 10, 2.5, "#E0E0E0");
					_rippleRoundStroke(b2, "#41BC62", "#40FFFFFF", 10, 0, "#000000");
					// Density is cut to a whole number, so at 2.75 dp becomes 2 and the 10-dp
					// corners are drawn as 20 px.
					int dp = (int) getApplicationContext().getResources().getDisplayMetrics().density;
					GradientDrawable gd = new GradientDrawable();
					gd.setColor(0xFF41BC62);
					// The first four values round the top-left and top-right corners. The last
					// four are zero, so the bottom edge of the header strip stays square where it
					// meets the dialog body.
					gd.setCornerRadii(new float[]{10 * dp, 10 * dp, 10 * dp, 10 * dp,
													0 * dp, 0 * dp, 0 * dp, 0 * dp});
					gd.setStroke(0 * dp, 0xFF008DCD);
					linear2.setElevation(0 * dp);
					linear2.setBackground(gd);
					t1.setText("Copia de Seguridad");
					t2.setText("Recuperar copia de seguridad");
					b1.setText("Cancelar");
					b2.setText("Recuperar");
					b2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							// The && makes _decrypt run only when the backup file exists. A failed
							// decryption shows both the exception toast and the failure toast.
							if (FileUtil.isExistFile(listmap.get(_position).get("path").toString().concat("/Notepad_backup.nb")) && _decrypt(listmap.get(_position).get("path").toString().concat("/Notepad_backup.nb"))) {
								// commit writes the preferences synchronously, so the restored
								// notes are saved before MainActivity starts and reads them.
								data.edit().putString("list", out).commit();
								_custom_toast("Recuperado exitosamente");
								intent.setClass(getApplicationContext(), MainActivity.class);
								startActivity(intent);
								dialog5.dismiss();
								// Finishing here keeps this screen off the back stack after a
								// successful restore.
								finish();
							}
							else {
								_custom_toast("Fallo al recuperar");
							}
						}
					});
					b1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							dialog5.dismiss();
						}
					});
					dialog5.setCancelable(true);
					dialog5.show();
				}
			});
			
			background.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View _view) {
					final AlertDialog dialog = new AlertDialog.Builder(BackupActivity.this).create();
					android.view.LayoutInflater inflater = getLayoutInflater();
					View dialogLayout = inflater.inflate(R.layout.deleted, null);
					dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					dialog.setView(dialogLayout);
					final TextView t1 = dialogLayout.findViewById(R.id.t1);
					final TextView t2 = dialogLayout.findViewById(R.id.t2);
					final TextView b1 = dialogLayout.findViewById(R.id.b1);
					final TextView b2 = dialogLayout.findViewById(R.id.b2);
					final LinearLayout linear1 = dialogLayout.findViewById(R.id.bg);
					final LinearLayout linear2 = dialogLayout.findViewById(R.id.tipe);
					_rippleRoundStroke(linear1, "#FFEDED", "#000000", 15, 0, "#000000");
					_rippleRoundStroke(b1, "#FFEDED", "#E0E0E0", 10, 2.5, "#E0E0E0");
					_rippleRoundStroke(b2, "#EA4436", "#40FFFFFF", 10, 0, "#000000");
					int dp = (int) getApplicationContext().getResources().getDisplayMetrics().density;
					GradientDrawable gd = new GradientDrawable();
					gd.setColor(0xFFEA4436);
					gd.setCornerRadii(new float[]{10 * dp, 10 * dp, 10 * dp, 10 * dp,
													0 * dp, 0 * dp, 0 * dp, 0 * dp});
					gd.setStroke(0 * dp, 0xFF008DCD);
					linear2.setElevation(0 * dp);
					linear2.setBackground(gd);
					t1.setText("Eliminar");
					t2.setText("La copia eliminada no se podrá recuperar");
					b1.setText("Cancelar");
					b2.setText("Eliminar");
					b2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							// Only the existence of the backup file inside the folder is checked,
							// but the whole folder path is then passed to deleteFile.
							if (FileUtil.isExistFile(listmap.get(_position).get("path").toString().concat("/Notepad_backup.nb"))) {
								FileUtil.deleteFile(listmap.get(_position).get("path").toString());
								_custom_toast("Eliminado");
								// The row is removed by its position when the row was drawn;
								// _refresh then redraws the list from listmap.
								listmap.remove(_position);
								_refresh();
								dialog.dismiss();
							}
							else {
								_custom_toast("Fallo al eliminar");
							}
						}
					});
					b1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							dialog.dismiss();
						}
					});
					dialog.setCancelable(true);
					dialog.show();
					// Returning true consumes the long press, so the normal tap handler does not
					// also fire.
					return true;
				}
			});
			
			return _view;
		}
	}
}
