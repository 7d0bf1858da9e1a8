/*
 * Creates or edits one note in a list stored as a Gson JSON array under the "list" key of the
 * "data" preferences. Setup in initializeLogic runs once the storage permission check or request
 * is done. It loads the note whose id matches the "id" extra unless the "activity" extra is
 * "create", then attaches text watchers for mention colouring, optional code highlighting,
 * linkifying and undo/redo. Every onPause calls _done_pause: the first time (while the "pause"
 * preference is not "1") it appends a new entry, and after that it replaces the entry whose id
 * equals ID. Close, done and back all go to MainActivity and finish, which also passes through
 * onPause and so saves. Colours come from the "color" preference (themes "1" to "8"), font steps
 * from the "size" preference, and the note's category (cs1 to cs8) from a bottom sheet.
 */
package Color.Notepae;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fields are shared by the lifecycle callbacks, popup handlers and text watchers; the ones that
 * matter for saving are ID, category and list.
 */
public class EditNoteActivity extends AppCompatActivity {
	
	/**
	 * Passed with the picker intent from the popup menu and matched again in onActivityResult.
	 */
	public final int REQ_CD_PICKER = 101;
	
	private AlertDialog.Builder d;
	private Intent count = new Intent();
	
	/**
	 * Working copy of the stored notes; _done_pause clears it or reloads it from the "list"
	 * preference before writing it back, so its contents between calls carry no meaning.
	 */
	private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
	/**
	 * n is the index walked by the id-search loops in initializeLogic and _done_pause, and
	 * listLength caches the list size for the latter loop.
	 */
	private double n = 0, listLength = 0;
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * ID identifies the note being edited, taken from the "id" extra or generated on the first
	 * save; category holds one of cs1 to cs8 and decides the chip colour.
	 */
	private String ID = "", generateID = "", type = "", updatedDate = "", date = "", category = "", filePath = "";
	private boolean wrap_checked = false;
	/**
	 * current_cursor is the caret used by paste, and words_count, position and character_count are
	 * scratch values for the statistics dialog.
	 */
	private double current_cursor = 0, words_count = 0, position = 0, character_count = 0;
	/**
	 * Lock state toggled from the popup; while true the text field is disabled.
	 */
	private boolean locked_checked = false;
	/**
	 * end_cursor is the caret placed after a paste; num is the font-size step 0 to 4 used by the
	 * size menu entry.
	 */
	private double end_cursor = 0, test = 0, num = 0;
	private Intent intent = new Intent();
	private TextToSpeech speech;
	private Calendar calendar = Calendar.getInstance();
	/**
	 * Configured in initialize to accept any MIME type and allow several selections.
	 */
	private Intent picker = new Intent(Intent.ACTION_GET_CONTENT);
	private TimerTask t;
	/**
	 * Used once, to show the keyboard shortly after a new note opens; cancelled in onDestroy.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout action;
	private LinearLayout linear_background;
	private ImageView close;
	private TextView textview3;
	private ImageView undo;
	private ImageView redo;
	private ImageView done;
	private ImageView more;
	private LinearLayout linear5;
	private LinearLayout linear7;
	private LinearLayout linear;
	private LinearLayout linear_title;
	private LinearLayout linear_color;
	private EditText title;
	private TextView textview1;
	private EditText text;
	
	/**
	 * Holds the JSON note list under "list" and the "link" and "isHighlight" switches, each
	 * compared against the string "true".
	 */
	private SharedPreferences data;
	/**
	 * Font step "1" to "4", written by the size menu entry and read at setup.
	 */
	private SharedPreferences size;
	/**
	 * Theme number "1" to "8", which picks the toolbar, status bar, link and toast colours.
	 */
	private SharedPreferences color;
	/**
	 * Set to "1" after the first save of a new note, so later pauses update that entry instead of
	 * adding another.
	 */
	private SharedPreferences pause;
	
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.edit_note);
		initialize(_savedInstanceState);
		// Setup runs here only when both storage permissions are granted; otherwise it waits for
		// the request result.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
			initializeLogic();
		}
		else {
			// The answer arrives in onRequestPermissionsResult under request code 1000.
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int _requestCode, final String[] _permissions, final int[] _grantResults) {
		super.onRequestPermissionsResult(_requestCode, _permissions, _grantResults);
		switch (_requestCode) {
			case 1000: {
				// Runs setup for code 1000 whatever the grant results are, so initializeLogic runs
				// exactly once whether or not the permissions were already granted.
				initializeLogic();
			}
			break;
			default:
			break;
		}
	}
	
	/**
	 * Binds the views, opens the four preference files, prepares the picker and text-to-speech,
	 * and attaches the click and text listeners; it must run before initializeLogic, which uses
	 * these fields.
	 */
	private void initialize(Bundle _savedInstanceState) {
		action = findViewById(R.id.action);
		linear_background = findViewById(R.id.linear_background);
		close = findViewById(R.id.close);
		textview3 = findViewById(R.id.textview3);
		undo = findViewById(R.id.undo);
		redo = findViewById(R.id.redo);
		done = findViewById(R.id.done);
		more = findViewById(R.id.more);
		linear5 = findViewById(R.id.linear5);
		linear7 = findViewById(R.id.linear7);
		linear = findViewById(R.id.linear);
		linear_title = findViewById(R.id.linear_title);
		linear_color = findViewById(R.id.linear_color);
		title = findViewById(R.id.title);
		textview1 = findViewById(R.id.textview1);
		text = findViewById(R.id.text);
		data = getSharedPreferences("data", Activity.MODE_PRIVATE);
		size = getSharedPreferences("size", Activity.MODE_PRIVATE);
		d = new AlertDialog.Builder(this);
		picker.setType("*/*");
		picker.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		color = getSharedPreferences("color", Activity.MODE_PRIVATE);
		// Created without an init listener; the speak entry of the popup menu uses it, and
		// onDestroy shuts it down.
		speech = new TextToSpeech(getApplicationContext(), null);
		pause = getSharedPreferences("pause", Activity.MODE_PRIVATE);
		
		// Close and done both leave through _Done; the note itself is saved by the onPause that
		// follows finish.
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_Done();
			}
		});
		
		// Returning true consumes the long press, so no click (and no undo or redo) follows it.
		undo.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				return true;
			}
		});
		
		redo.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				return true;
			}
		});
		
		done.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				_Done();
				return true;
			}
		});
		
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_Done();
			}
		});
		
		more.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				_Popup_edit();
				return true;
			}
		});
		
		more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_Popup_edit();
			}
		});
		
		// Opens a bottom sheet of eight colour swatches; picking one sets category and repaints
		// the chip.
		linear_color.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(EditNoteActivity.this);
				final View bottomSheetView = getLayoutInflater().inflate(R.layout.color, null);
				bottomSheetDialog.setContentView(bottomSheetView);
				// Clears the sheet container's default background so only the inflated layout's
				// own background shows.
				bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
				
				LinearLayout bg = bottomSheetView.findViewById(R.id.bg);
				LinearLayout c1 = bottomSheetView.findViewById(R.id.c1);
				LinearLayout c2 = bottomSheetView.findViewById(R.id.c2);
				LinearLayout c3 = bottomSheetView.findViewById(R.id.c3);
				LinearLayout c4 = bottomSheetView.findViewById(R.id.c4);
				LinearLayout c5 = bottomSheetView.findViewById(R.id.c5);
				LinearLayout c6 = bottomSheetView.findViewById(R.id.c6);
				LinearLayout c7 = bottomSheetView.findViewById(R.id.c7);
				LinearLayout c8 = bottomSheetView.findViewById(R.id.c8);
				
				// Each swatch becomes a circle (corner radius 100) in its category colour with a
				// #E0E0E0 ripple.
				_rippleRoundStroke(c1, "#FFBE0D", "#E0E0E0", 100, 0, "#FFFFFF");
				_rippleRoundStroke(c2, "#41BC62", "#E0E0E0", 100, 0, "#FFFFFF");
				_rippleRoundStroke(c3, "#2071F9", "#E0E0E0", 100, 0, "#FFFFFF");
				_rippleRoundStroke(c4, "#EA4436", "#E0E0E0", 100, 0, "#FFFFFF");
				_rippleRoundStroke(c5, "#FF8E42", "#E0E0E0", 100, 0, "#FFFFFF");
				_rippleRoundStroke(c6, "#6A45EF", "#E0E0E0", 100, 0, "#FFFFFF");
				_rippleRoundStroke(c7, "#7A7F84", "#E0E0E0", 100, 0, "#FFFFFF");
				_rippleRoundStroke(c8, "#E2E8F1", "#E0E0E0", 100, 0, "#FFFFFF");
				
				c1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// Swatch cN stores the code "csN" and repaints the chip with radius 10;
						// the mapping from cs1 #FFBE0D to cs8 #E2E8F1 must match the one in
						// onStart.
						category = "cs1";
						_rippleRoundStroke(linear_color, "#FFBE0D", "#E0E0E0", 10, 0, "#FFFFFF");
						bottomSheetDialog.dismiss();
					}
				});
				
				c2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						category = "cs2";
						_rippleRoundStroke(linear_color, "#41BC62", "#E0E0E0", 10, 0, "#FFFFFF");
						bottomSheetDialog.dismiss();
					}
				});
				
				c3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						category = "cs3";
						_rippleRoundStroke(linear_color, "#2071F9", "#E0E0E0", 10, 0, "#FFFFFF");
						bottomSheetDialog.dismiss();
					}
				});
				
				c4.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						category = "cs4";
						_rippleRoundStroke(linear_color, "#EA4436", "#E0E0E0", 10, 0, "#FFFFFF");
						bottomSheetDialog.dismiss();
					}
				});
				
				c5.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						category = "cs5";
						_rippleRoundStroke(linear_color, "#FF8E42", "#E0E0E0", 10, 0, "#FFFFFF");
						bottomSheetDialog.dismiss();
					}
				});
				
				c6.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						category = "cs6";
						_rippleRoundStroke(linear_color, "#6A45EF", "#E0E0E0", 10, 0, "#FFFFFF");
						bottomSheetDialog.dismiss();
					}
				});
				
				c7.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						category = "cs7";
						_rippleRoundStroke(linear_color, "#7A7F84", "#E0E0E0", 10, 0, "#FFFFFF");
						bottomSheetDialog.dismiss();
					}
				});
				
				c8.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						category = "cs8";
						_rippleRoundStroke(linear_color, "#E2E8F1", "#E0E0E0", 10, 0, "#FFFFFF");
						bottomSheetDialog.dismiss();
					}
				});
				
				// The keyboard is closed first so the sheet is not drawn behind it.
				_hide_keyboard();
				bottomSheetDialog.setCancelable(true);
				bottomSheetDialog.show();
			}
		});
		
		// Runs on every change to the body text, including setText calls from loading, import,
		// paste and undo.
		text.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				final String _charSeq = _param1.toString();
				
				// Links are added only when the "link" flag is "true"; themes "1" to "8" each pick
				// a link colour, and any other theme value leaves the text unlinked.
				if (data.getString("link", "").equals("true")) {
					if (color.getString("color", "").equals("1")) {
						Linkify.addLinks(text, Linkify.WEB_URLS |
						Linkify.EMAIL_ADDRESSES
						| Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
						text.setLinkTextColor(Color.parseColor("#000000"));
						text.setLinksClickable(true);
					}
					if (color.getString("color", "").equals("2")) {
						Linkify.addLinks(text, Linkify.WEB_URLS |
						Linkify.EMAIL_ADDRESSES
						| Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
						text.setLinkTextColor(Color.parseColor("#FFBE0D"));
						text.setLinksClickable(true);
					}
					if (color.getString("color", "").equals("3")) {
						Linkify.addLinks(text, Linkify.WEB_URLS |
						Linkify.EMAIL_ADDRESSES
						| Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
						text.setLinkTextColor(Color.parseColor("#41BC62"));
						text.setLinksClickable(true);
					}
					if (color.getString("color", "").equals("4")) {
						Linkify.addLinks(text, Linkify.WEB_URLS |
						Linkify.EMAIL_ADDRESSES
						| Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
						text.setLinkTextColor(Color.parseColor("#2071F9"));
						text.setLinksClickable(true);
					}
					if (color.getString("color", "").equals("5")) {
						Linkify.addLinks(text, Linkify.WEB_URLS |
						Linkify.EMAIL_ADDRESSES
						| Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
						text.setLinkTextColor(Color.parseColor("#EA4436"));
						text.setLinksClickable(true);
					}
					if (color.getString("color", "").equals("6")) {
						Linkify.addLinks(text, Linkify.WEB_URLS |
						Linkify.EMAIL_ADDRESSES
						| Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
						text.setLinkTextColor(Color.parseColor("#FF8E42"));
						text.setLinksClickable(true);
					}
					if (color.getString("color", "").equals("7")) {
						Linkify.addLinks(text, Linkify.WEB_URLS |
						Linkify.EMAIL_ADDRESSES
						| Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
						text.setLinkTextColor(Color.parseColor("#6A45EF"));
						text.setLinksClickable(true);
					}
					if (color.getString("color", "").equals("8")) {
						Linkify.addLinks(text, Linkify.WEB_URLS |
						Linkify.EMAIL_ADDRESSES
						| Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
						text.setLinkTextColor(Color.parseColor("#7A7F84"));
						text.setLinksClickable(true);
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
			}
		});
	}
	
	/**
	 * Attaches the watchers, loads or starts the note, then applies label, font size, title limit
	 * and theme, in that order.
	 */
	private void initializeLogic() {
		// The mention watcher is registered first. If this call were moved below _setHighlighter,
		// its span clearing would run last and wipe the keyword colours on every edit.
		_edittext_mh(text);
		if (data.getString("isHighlight", "").equals("true")) {
			_setHighlighter(text);
		}
		_Capitalize(title);
		_Capitalize(text);
		// The undo watcher is attached before the note text is loaded, so the setText below is
		// recorded as the first history entry.
		_editUndoRedo(text, undo, redo);
		text.requestFocus();
		// Any "activity" extra other than "create" means an existing note is opened by its "id"
		// extra.
		if (!getIntent().getStringExtra("activity").equals("create")) {
			ID = getIntent().getStringExtra("id");
			// Parses the stored JSON into a list of maps; each entry carries id, title, text, cat,
			// date, time and updatedDate.
			list = new Gson().fromJson(data.getString("list", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			n = 0;
			for(int _repeat36 = 0; _repeat36 < list.size(); _repeat36++) {
				// Values are compared through toString because Gson gives back Object values; the
				// loop stops at the first matching id.
				if (list.get((int)(n)).get("id").toString().equals(ID)) {
					category = list.get((int)(n)).get("cat").toString();
					title.setText(list.get((int)(n)).get("title").toString());
					text.setText(list.get((int)(n)).get("text").toString());
					// The label shows "Editado: " followed by the stored update time.
					textview1.setText("Editado: ".concat(list.get((int)(n)).get("updatedDate").toString()));
					break;
				}
				n++;
			}
		}
		else {
			// New notes start in category cs3, the blue #2071F9 chip.
			category = "cs3";
			t = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							SketchwareUtil.showKeyboard(getApplicationContext());
						}
					});
				}
			};
			// The keyboard is requested 100 ms later from the UI thread, after the screen has had
			// time to take focus.
			_timer.schedule(t, 100);
		}
		// With no stored update time (a new note, or no match found), the label shows the current
		// time in the "E dd MMM HH:mm" format.
		if (textview1.getText().toString().equals("")) {
			textview1.setText("Editado: ".concat((new SimpleDateFormat("E dd MMM HH:mm")).format(calendar.getTime())));
		}
		// Step "1" gives 20sp, "2" 25sp, "3" 30sp and "4" 15sp; an empty or unknown value keeps
		// the size from the layout.
		if (size.getString("size", "").equals("1")) {
			text.setTextSize(20);
		}
		if (size.getString("size", "").equals("2")) {
			text.setTextSize(25);
		}
		if (size.getString("size", "").equals("3")) {
			text.setTextSize(30);
		}
		if (size.getString("size", "").equals("4")) {
			text.setTextSize(15);
		}
		// Caps the title at 100 characters; the filter is appended, so existing filters stay.
		_Edittext_Set_Limit(title, 100);
		// The theme paints the chip here, but onStart runs afterwards and repaints it with the
		// category colour.
		_THEME_SETTING();
	}
	
	/**
	 * Loads the picked file into the editor, replacing the title and the body.
	 */
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		
		switch (_requestCode) {
			case REQ_CD_PICKER:
			if (_resultCode == Activity.RESULT_OK) {
				final ArrayList<String> _filePath = new ArrayList<>();
				if (_data != null) {
					if (_data.getClipData() != null) {
						// With several items picked, every URI is converted to a path, but only
						// the first is used below.
						for (int _index = 0; _index < _data.getClipData().getItemCount(); _index++) {
							ClipData.Item _item = _data.getClipData().getItemAt(_index);
							_filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _item.getUri()));
						}
					}
					else {
						_filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _data.getData()));
					}
				}
				filePath = _filePath.get(0);
				// The title becomes the last path segment, so a path ending in notes.txt gives the
				// title "notes.txt".
				title.setText(Uri.parse(filePath).getLastPathSegment());
				// This replacement is recorded by the undo history and triggers the highlighting
				// watchers like typing would.
				text.setText(FileUtil.readFile(filePath));
			}
			break;
			default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back does not step through the activity stack; it always opens MainActivity and
		// finishes, as the done button does.
		_Done();
	}
	@Override
	public void onPause() {
		super.onPause();
		// Every pause saves the note, so leaving the app or rotating the screen keeps unsaved
		// edits.
		_done_pause();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the speech engine and stops the timer so the delayed keyboard task cannot run
		// after the activity is gone.
		speech.shutdown();
		_timer.cancel();
	}
	@Override
	public void onStart() {
		super.onStart();
		// Paints the chip in the category colour on every start; this runs after _THEME_SETTING,
		// so the category colour wins over the theme colour.
		if (category.equals("cs1")) {
			_rippleRoundStroke(linear_color, "#FFBE0D", "#E0E0E0", 10, 0, "#000000");
		}
		if (category.equals("cs2")) {
			_rippleRoundStroke(linear_color, "#41BC62", "#E0E0E0", 10, 0, "#000000");
		}
		if (category.equals("cs3")) {
			_rippleRoundStroke(linear_color, "#2071F9", "#E0E0E0", 10, 0, "#000000");
		}
		if (category.equals("cs4")) {
			_rippleRoundStroke(linear_color, "#EA4436", "#E0E0E0", 10, 0, "#000000");
		}
		if (category.equals("cs5")) {
			_rippleRoundStroke(linear_color, "#FF8E42", "#E0E0E0", 10, 0, "#000000");
		}
		if (category.equals("cs6")) {
			_rippleRoundStroke(linear_color, "#6A45EF", "#E0E0E0", 10, 0, "#000000");
		}
		if (category.equals("cs7")) {
			_rippleRoundStroke(linear_color, "#7A7F84", "#E0E0E0", 10, 0, "#000000");
		}
		if (category.equals("cs8")) {
			_rippleRoundStroke(linear_color, "#E2E8F1", "#E0E0E0", 10, 0, "#000000");
		}
		// Elevation in pixels, giving the chip a small shadow.
		linear_color.setElevation(5);
	}
	/**
	 * Gives a view a rounded solid background in _focus with a ripple in _pressed; corner radius
	 * and stroke width are in pixels.
	 */
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
		shape.setColor(Color.parseColor(_focus));
		shape.setCornerRadius((float) _round);
		// Any "#" is stripped and then one is added back, so both "FFFFFF" and "#FFFFFF" are
		// accepted as the stroke colour.
		shape.setStroke((int) _stroke, Color.parseColor("#" + _strokeColor.replace("#", "")));
		android.graphics.drawable.RippleDrawable ripple = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor(_pressed)}), shape, null);
		_view.setBackground(ripple);
	}
	
	
	/**
	 * Replaces the input type the keyboard sees with plain text plus sentence capitalisation;
	 * setRawInputType leaves the view's key listener and transformation as they are.
	 */
	public void _Capitalize(final TextView _edit) {
		int InputTypes = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
		_edit.setRawInputType(InputTypes);
	}
	
	
	/**
	 * Applies the theme's borderless selectable background, giving a circular ripple on icons, and
	 * makes the view clickable.
	 */
	public void _setRipple(final View _view) {
		TypedValue outValue = new TypedValue();
		getApplicationContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
		_view.setBackgroundResource(outValue.resourceId);
		_view.setClickable(true);
	}
	
	
	/**
	 * Wires the first view to undo and the second to redo on one shared history; the history lives
	 * as long as the listeners hold it.
	 */
	public void _editUndoRedo(final TextView _textview, final View _View1, final View _View2) {
		final TextViewUndoRedo textViewUndoRedo = new TextViewUndoRedo(_textview);
		
		_View1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				textViewUndoRedo.undo();
			}
		});
		
		_View2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				textViewUndoRedo.redo();
			}
		});
	}
	
	/**
	 * Records every change made to a TextView as an EditItem (start, removed text, inserted text),
	 * so edits can be replayed in either direction.
	 */
	public class TextViewUndoRedo {
		private TextView mTextView;
		private EditHistory mEditHistory;
		private EditTextChangeListener mChangeListener;
		
		/**
		 * Set while undo or redo writes to the text, so the watcher does not record those writes
		 * as new edits.
		 */
		private boolean mIsUndoOrRedo = false;
		
		public TextViewUndoRedo(TextView textView) {
			mTextView = textView;
			
			mEditHistory = new EditHistory();
			mChangeListener = new EditTextChangeListener();
			mTextView.addTextChangedListener(mChangeListener);
		}
		
		public void disconnect() {
			mTextView.removeTextChangedListener(mChangeListener);
		}
		
		public void setMaxHistorySize(int maxHistorySize) {
			mEditHistory.setMaxHistorySize(maxHistorySize);
		}
		
		public void clearHistory() {
			mEditHistory.clear();
		}
		
		public boolean getCanUndo() {
			// True when at least one recorded edit lies before the cursor position.
			return (mEditHistory.mmPosition > 0);
		}
		
		/**
		 * Reverts the edit just before the history position; does nothing when nothing is left to
		 * undo.
		 */
		public void undo() {
			EditItem edit = mEditHistory.getPrevious();
			if (edit == null) {
				return;
			}
			
			Editable text = mTextView.getEditableText();
			int start = edit.mmStart;
			// The span to replace is the text the edit inserted. Example: typing "x" at 5 gives
			// before "" and after "x", so 5..6 is replaced with "" and the caret returns to 5.
			int end = start + (edit.mmAfter != null ? edit.mmAfter.length() : 0);
			
			mIsUndoOrRedo = true;
			text.replace(start, end, edit.mmBefore);
			mIsUndoOrRedo = false;
			
			// Remove leftover underline spans.
			for (Object o : text.getSpans(0, text.length(), UnderlineSpan.class)) {
				text.removeSpan(o);
			}
			
			Selection.setSelection(text, edit.mmBefore == null ? start : start + edit.mmBefore.length());
		}
		
		/**
		 * True when undone edits remain after the position.
		 */
		public boolean getCanRedo() {
			return (mEditHistory.mmPosition < mEditHistory.mmHistory.size());
		}
		
		/**
		 * Re-applies the edit at the history position, replacing what the undo put back (mmBefore)
		 * with mmAfter.
		 */
		public void redo() {
			EditItem edit = mEditHistory.getNext();
			if (edit == null) {
				return;
			}
			
			Editable text = mTextView.getEditableText();
			int start = edit.mmStart;
			int end = start + (edit.mmBefore != null ? edit.mmBefore.length() : 0);
			
			mIsUndoOrRedo = true;
			text.replace(start, end, edit.mmAfter);
			mIsUndoOrRedo = false;
			
			// Remove leftover underline spans.
			for (Object o : text.getSpans(0, text.length(), UnderlineSpan.class)) {
				text.removeSpan(o);
			}
			
			Selection.setSelection(text, edit.mmAfter == null ? start : start + edit.mmAfter.length());
		}
		
		/**
		 * Writes the history into preferences under keys built from _prefix, together with a hash
		 * of the current text that restore checks.
		 */
		public void storePersistentState(SharedPreferences.Editor _editor, String _prefix) {
			_editor.putString(_prefix + ".hash", String.valueOf(mTextView.getText().toString().hashCode()));
			_editor.putInt(_prefix + ".maxSize", mEditHistory.mmMaxHistorySize);
			_editor.putInt(_prefix + ".position", mEditHistory.mmPosition);
			_editor.putInt(_prefix + ".size", mEditHistory.mmHistory.size());
			int i = 0;
			for (EditItem item : mEditHistory.mmHistory) {
				String k = _prefix + "." + i;
				_editor.putInt(k + ".start", item.mmStart);
				_editor.putString(k + ".before", item.mmBefore.toString());
				_editor.putString(k + ".after", item.mmAfter.toString());
				++i;
			}
		}
		
		/**
		 * Restores a saved history; on any failure the history is cleared, so a partial load never
		 * remains.
		 */
		public boolean restorePersistentState(SharedPreferences _savedInstanceState, String _prefix) throws IllegalStateException {
			boolean ok = doRestorePersistentState(_savedInstanceState, _prefix);
			if (!ok) {
				mEditHistory.clear();
			}
			return ok;
		}
		
		private boolean doRestorePersistentState(SharedPreferences _savedInstanceState, String _prefix) {
			String hash = _savedInstanceState.getString(_prefix + ".hash", null);
			if (hash == null) {
				// No saved hash means nothing was stored, which counts as success with the history
				// left unchanged.
				return true;
			}
			// A hash that differs from the current text means the history belongs to different
			// text, so it is rejected.
			if (Integer.valueOf(hash).intValue() != mTextView.getText().toString().hashCode()) {
				return false;
			}
			
			mEditHistory.clear();
			
			// A missing value gives -1, which EditHistory treats as an unlimited size.
			mEditHistory.mmMaxHistorySize = _savedInstanceState.getInt(_prefix + ".maxSize", -1);
			int count = _savedInstanceState.getInt(_prefix + ".size", -1);
			if (count == -1) {
				return false;
			}
			for (int i = 0; i < count; i++) {
				String k = _prefix + "." + i;
				int start = _savedInstanceState.getInt(k + ".start", -1);
				String before = _savedInstanceState.getString(k + ".before", null);
				String after = _savedInstanceState.getString(k + ".after", null);
				if (start == -1 || before == null || after == null) {
					return false;
				}
				// Each add moves the position to the end, so the saved position is read
				// afterwards.
				mEditHistory.add(new EditItem(start, before, after));
			}
			
			mEditHistory.mmPosition = _savedInstanceState.getInt(_prefix + ".position", -1);
			if (mEditHistory.mmPosition == -1) {
				return false;
			}
			
			return true;
		}
		
		
		/**
		 * One recorded change: at mmStart, mmBefore was replaced by mmAfter.
		 */
		private final class EditItem {
			private final int mmStart;
			private final CharSequence mmBefore;
			private final CharSequence mmAfter;
			
			public EditItem(int start, CharSequence before, CharSequence after) {
				mmStart = start;
				mmBefore = before;
				mmAfter = after;
			}
		}
		
		/**
		 * Linear history; items before mmPosition can be undone and items from mmPosition on can
		 * be redone, with 0 ≤ mmPosition ≤ size kept by every method.
		 */
		private final class EditHistory {
			private int mmPosition = 0;
			private int mmMaxHistorySize = -1;
			
			private final LinkedList<EditItem> mmHistory = new LinkedList<EditItem>();
			
			private void clear() {
				mmPosition = 0;
				mmHistory.clear();
			}
			
			/**
			 * A new edit drops the redo tail first. Example: size 5 at position 3 loses the last 2
			 * items, then the add gives size 4 at position 4.
			 */
			private void add(EditItem item) {
				while (mmHistory.size() > mmPosition) {
					mmHistory.removeLast();
				}
				mmHistory.add(item);
				++mmPosition;
				
				if (mmMaxHistorySize >= 0) {
					trimHistory();
				}
			}
			
			private void setMaxHistorySize(int maxHistorySize) {
				mmMaxHistorySize = maxHistorySize;
				if (mmMaxHistorySize >= 0) {
					trimHistory();
				}
			}
			
			/**
			 * Drops the oldest items and moves the position back with them. Example: size 6, limit
			 * 4 and position 2 lose 2 items, giving position 0; the clamp covers positions that
			 * would go negative.
			 */
			private void trimHistory() {
				while (mmHistory.size() > mmMaxHistorySize) {
					mmHistory.removeFirst();
					--mmPosition;
				}
				
				if (mmPosition < 0) {
					mmPosition = 0;
				}
			}
			
			/**
			 * Moves the position back one and returns that item, or null at the start.
			 */
			private EditItem getPrevious() {
				if (mmPosition == 0) {
					return null;
				}
				--mmPosition;
				EditItem edit = mmHistory.get(mmPosition);
				return edit;
			}
			
			/**
			 * Returns the item at the position and moves forward, or null when there is nothing to
			 * redo.
			 */
			private EditItem getNext() {
				if (mmPosition >= mmHistory.size()) {
					return null;
				}
				
				EditItem edit = mmHistory.get(mmPosition);
				++mmPosition;
				return edit;
			}
		}
		
		/**
		 * Captures each change in two steps: the removed text before it and the inserted text as
		 * it happens, then stores both as one EditItem.
		 */
		private final class EditTextChangeListener implements TextWatcher {
			private CharSequence mBeforeChange;
			private CharSequence mAfterChange;
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (!mIsUndoOrRedo) {
					// Keeps the count characters at start that are about to be replaced.
					mBeforeChange = s.subSequence(start, start + count);
				}
			}
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!mIsUndoOrRedo) {
					// Keeps the count new characters now at start; every keystroke or setText
					// becomes its own history entry.
					mAfterChange = s.subSequence(start, start + count);
					mEditHistory.add(new EditItem(start, mBeforeChange, mAfterChange));
				}
			}
			
			public void afterTextChanged(Editable s) {
			}
		}
	}
	
	
	/**
	 * Styles a view with a rounded background and optional ripple, elevation and press animation;
	 * corner radius and stroke width are truncated to whole pixels.
	 */
	public void _GradientDrawable(final View _view, final double _round, final double _stroke, final double _shadow, final String _color, final String _strokeColor, final boolean _Ripple, final boolean _anim, final double _animDuration) {
		if (_Ripple) {
			android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
			shape.setColor(Color.parseColor(_color));
			shape.setCornerRadius((int) _round);
			shape.setStroke((int) _stroke, Color.parseColor(_strokeColor));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ){
				_view.setElevation((int) _shadow);
			}
			
			// The ripple colour is fixed at #e0e0e0 whatever _color is.
			android.content.res.ColorStateList clrS = new android.content.res.ColorStateList(
			new int[][]{
				new int[]{}
			},
			new int[]{
				Color.parseColor("#e0e0e0")
			});
			
			
			android.graphics.drawable.RippleDrawable ripple = new android.graphics.drawable.RippleDrawable(clrS, shape, null);
			_view.setClickable(true);
			_view.setBackground(ripple);
		}else {
			
			android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
			shape.setColor(Color.parseColor(_color));
			shape.setCornerRadius((int) _round);
			shape.setStroke((int) _stroke, Color.parseColor(_strokeColor));
			_view.setBackground(shape);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ){
				
				_view.setElevation((int) _shadow);
				
			}
		}
		// Pressing scales the view to 0.9 and releasing scales it back to 1, each over
		// _animDuration milliseconds.
		if (_anim){
			_view.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					switch (event.getAction()) 
					{
						case MotionEvent.ACTION_DOWN:
						ObjectAnimator scaleX = new ObjectAnimator();
						scaleX.setTarget( _view);
						scaleX.setPropertyName("scaleX");
						scaleX.setFloatValues(0.9f);
						scaleX.setDuration((int)_animDuration);
						scaleX.start();
						ObjectAnimator scaleY = new ObjectAnimator();
						scaleY.setTarget( _view);
						scaleY.setPropertyName("scaleY");
						scaleY.setFloatValues(0.9f);
						scaleY.setDuration((int)_animDuration);
						scaleY.start();
						break;
						case MotionEvent.ACTION_UP:
						ObjectAnimator scaleX1 = new ObjectAnimator();
						scaleX1.setTarget( _view);
						scaleX1.setPropertyName("scaleX");
						scaleX1.setFloatValues(1);
						scaleX1.setDuration((int)_animDuration);
						scaleX1.start();
						ObjectAnimator scaleY1 = new ObjectAnimator();
						scaleY1.setTarget( _view);
						scaleY1.setPropertyName("scaleY");
						scaleY1.setFloatValues(1);
						scaleY1.setDuration((int)_animDuration);
						scaleY1.start();
						break;
					}
					// Returning false lets the touch carry on to the click handling, so the
					// animation does not block clicks.
					return false;
				}
			});
		}
	}
	
	
	/**
	 * Reuses the intent field to open MainActivity, then finishes; the save happens in the onPause
	 * this causes.
	 */
	public void _Done() {
		intent.setClass(getApplicationContext(), MainActivity.class);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Builds and shows the overflow popup under the more icon; each entry does its action and
	 * mostly dismisses the popup, except size and speech, which keep it open for repeated taps.
	 */
	public void _Popup_edit() {
		View popupView = getLayoutInflater().inflate(R.layout.menu, null); // inflate popup xml
		// create the popup window
		final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		// create variables for our widgets
		LinearLayout linear = (LinearLayout) popupView.findViewById(R.id.linear1);
		LinearLayout linear1 = (LinearLayout) popupView.findViewById(R.id.linear2);
		LinearLayout linear2 = (LinearLayout) popupView.findViewById(R.id.linear3);
		LinearLayout linear3 = (LinearLayout) popupView.findViewById(R.id.linear4);
		LinearLayout linear4 = (LinearLayout) popupView.findViewById(R.id.linear5);
		LinearLayout linear5 = (LinearLayout) popupView.findViewById(R.id.linear6);
		LinearLayout linear6 = (LinearLayout) popupView.findViewById(R.id.linear7);
		LinearLayout linear8 = (LinearLayout) popupView.findViewById(R.id.linear8);
		LinearLayout linear10 = (LinearLayout) popupView.findViewById(R.id.linear10);
		LinearLayout linear15 = (LinearLayout) popupView.findViewById(R.id.linear15);
		LinearLayout linear13 = (LinearLayout) popupView.findViewById(R.id.linear13);
		TextView textview8 = (TextView) popupView.findViewById(R.id.textview8);
		
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		// Display density truncated to an integer, so 2.75 becomes 2 and corners are 30px rather
		// than about 41px.
		int pixel= (int) getApplicationContext().getResources().getDisplayMetrics().density;
		gd.setColor(0xFFFFFFFF);
		gd.setCornerRadii(new float[] {15* pixel, 15* pixel, 15* pixel, 15* pixel, 15* pixel, 15* pixel, 15* pixel, 15* pixel});
		gd.setStroke(0* pixel, 0xFF008DCD);
		linear.setElevation(5* pixel);
		linear.setBackground(gd);
		
		// "#00FFFFFF" has alpha 00, so the zero-width stroke is also transparent.
		_GradientDrawable(linear1, 0, 0, 0, "#FFFFFF", "#00FFFFFF", true, false, 100);
		_GradientDrawable(linear2, 0, 0, 0, "#FFFFFF", "#00FFFFFF", true, false, 100);
		_GradientDrawable(linear3, 0, 0, 0, "#FFFFFF", "#00FFFFFF", true, false, 100);
		_GradientDrawable(linear4, 0, 0, 0, "#FFFFFF", "#00FFFFFF", true, false, 100);
		_GradientDrawable(linear5, 0, 0, 0, "#FFFFFF", "#00FFFFFF", true, false, 100);
		_GradientDrawable(linear6, 0, 0, 0, "#FFFFFF", "#00FFFFFF", true, false, 100);
		_GradientDrawable(linear8, 0, 0, 0, "#FFFFFF", "#00FFFFFF", true, false, 100);
		_GradientDrawable(linear10, 0, 0, 0, "#FFFFFF", "#00FFFFFF", true, false, 100);
		_GradientDrawable(linear13, 0, 0, 0, "#FFFFFF", "#00FFFFFF", true, false, 100);
		_GradientDrawable(linear15, 0, 0, 0, "#FFFFFF", "#00FFFFFF", true, false, 100);
		
		linear1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Opens the content picker; the result is handled in onActivityResult under
				// REQ_CD_PICKER.
				startActivityForResult(picker, REQ_CD_PICKER);
				popupWindow.dismiss();
			}
		});
		
		linear2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Writes the trimmed body to the external storage directory under
				// /NotePad/Exported/, using the title text as the file name.
				FileUtil.writeFile(FileUtil.getExternalStorageDir().concat("/NotePad/Exported/").concat(title.getText().toString().concat("")), text.getText().toString().trim());
				_custom_toast("Exportado");
				popupWindow.dismiss();
			}
		});
		
		linear3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Shares the untrimmed body as plain text through the system chooser.
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text.getText().toString());
				startActivity(Intent.createChooser(shareIntent, "Compartir usando:"));
				popupWindow.dismiss();
			}
		});
		
		linear4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				((android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(android.content.ClipData.newPlainText("clipboard", text.getText().toString()));
				popupWindow.dismiss();
				_custom_toast("Copiado");
			}
		});
		
		linear5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Inserts the clipboard text at the caret.
				_get_clipboard_text();
				popupWindow.dismiss();
			}
		});
		
		linear6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				((android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(android.content.ClipData.newPlainText("clipboard", text.getText().toString()));
				// Copies the body to the clipboard, then empties the field; the undo history keeps
				// the removed text.
				text.setText("");
				_custom_toast("Copiado y eliminado");
				popupWindow.dismiss();
			}
		});
		
		linear8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_show_stats_dialog();
				popupWindow.dismiss();
			}
		});
		
		linear10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Disabling the EditText blocks typing and focus but keeps the text shown.
				if (locked_checked) {
					locked_checked = false;
					text.setEnabled(true);
				}
				else {
					locked_checked = true;
					text.setEnabled(false);
				}
				popupWindow.dismiss();
			}
		});
		
		linear13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Each tap moves one step: 1 gives 20sp "50%", 2 gives 25sp "75%", 3 gives 30sp
				// "100%", 4 gives 15sp "25%" and resets num to 0. The step is saved at once with
				// commit.
				num++;
				if (num == 1) {
					text.setTextSize(20);
					size.edit().putString("size", "1").commit();
					textview8.setText("50%");
				}
				if (num == 2) {
					text.setTextSize(25);
					size.edit().putString("size", "2").commit();
					textview8.setText("75%");
				}
				if (num == 3) {
					text.setTextSize(30);
					size.edit().putString("size", "3").commit();
					textview8.setText("100%");
				}
				if (num == 4) {
					text.setTextSize(15);
					size.edit().putString("size", "4").commit();
					textview8.setText("25%");
					num = 0;
				}
			}
		});
		
		linear15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// A second tap stops speech in progress; QUEUE_ADD adds to what is already queued
				// rather than cutting it off.
				if (speech.isSpeaking()) {
					speech.stop();
				}
				else {
					if (text.getText().toString().equals("")) {
						_custom_toast("Texto vacío");
					}
					else {
						speech.speak(text.getText().toString(), TextToSpeech.QUEUE_ADD, null);
					}
				}
			}
		});
		
		// Sets num from the stored step so the next tap continues the cycle. Step "4" and an empty
		// value both map to 0, so the next tap gives step 1.
		if (size.getString("size", "").equals("1")) {
			textview8.setText("50%");
			num = 1;
		}
		if (size.getString("size", "").equals("2")) {
			textview8.setText("75%");
			num = 2;
		}
		if (size.getString("size", "").equals("3")) {
			textview8.setText("100%");
			num = 3;
		}
		if (size.getString("size", "").equals("4")) {
			textview8.setText("25%");
			num = 0;
		}
		if (size.getString("size", "").equals("")) {
			num = 0;
		}
		// Closes the soft keyboard so it does not cover the popup.
		_hide_keyboard();
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		// show the popup window
		popupWindow.showAsDropDown(more, 0, 0);
		// The background is set after the popup is shown.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}
	
	
	/**
	 * Hides the keyboard only when it appears to be open, judged by how much of the root view the
	 * visible frame leaves uncovered.
	 */
	public void _hide_keyboard() {
		android.graphics.Rect r = new android.graphics.Rect();
		linear_background.getWindowVisibleDisplayFrame(r);
		int screenHeight = linear_background.getRootView().getHeight();
		
		// r.bottom is the position above soft keypad or device button.
		// if keypad is shown, the r.bottom is smaller than that before.
		int keypadHeight = screenHeight - r.bottom;
		// Example: root height 2000 with r.bottom 1200 gives 800, which is above 300 (15%), so the
		// keyboard is hidden; a bare navigation bar stays below the threshold.
		if (keypadHeight > screenHeight * 0.15) {
			SketchwareUtil.hideKeyboard(getApplicationContext());
		}
	}
	
	
	/**
	 * Pastes only the first clip item, turned into text with coerceToText; an empty clipboard does
	 * nothing.
	 */
	public void _get_clipboard_text() {
		android.content.ClipboardManager myClipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		android.content.ClipData clip = myClipboard.getPrimaryClip();
		if (clip != null) {
			 _add_text_in_between(clip.getItemAt(0).coerceToText(this).toString(), text);
		}
	}
	
	
	public void _add_text_in_between(final String _copied_text, final TextView _edit) {
		// The caret is always read from the body field, whatever view is passed as _edit.
		current_cursor = text.getSelectionStart();
		// Rebuilds the whole text around the caret. Example: "abcd" with the caret at 2 and "XY"
		// pasted gives "abXYcd" with the caret at 4.
		_edit.setText(_edit.getText().toString().substring(0, (int)(current_cursor)).concat(_copied_text.concat(_edit.getText().toString().substring((int)(current_cursor), _edit.getText().toString().length()))));
		end_cursor = current_cursor + _copied_text.length();
		text.setSelection((int)(end_cursor));
	}
	
	
	/**
	 * Shows word and character counts in a dialog; its close button takes the theme colour.
	 */
	public void _show_stats_dialog() {
		final AlertDialog dialog1 = new AlertDialog.Builder(this).create();
		View dialogLayout = getLayoutInflater().inflate(R.layout.statics,null);
		
		dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog1.setView(dialogLayout);
		TextView textview = dialogLayout.findViewById(R.id.t1);
		TextView textview2 = dialogLayout.findViewById(R.id.t2);
		LinearLayout bg = dialogLayout.findViewById(R.id.bg);
		_rippleRoundStroke(bg, "#FFFFFF", "#000000", 15, 0, "#000000");
		_rippleRoundStroke(textview2, "#FFFFFF", "#E0E0E0", 10, 0, "#000000");
		
		words_count = 0;
		// Counts one word plus one per space in the trimmed text, so "hola mundo" gives 2 and
		// every extra space between words adds one more.
		if (text.getText().toString().trim().length() > 0) {
			words_count = words_count + 1;
			
			position = 0;
			for (int _repeat16 = 0; _repeat16 < text.getText().toString().trim().length(); _repeat16++) {
				if (text.getText().toString().trim().substring((int)(position), (int)(position + 1)).equals(" ")) {
					words_count = words_count + 1;
				}
				position++;
			}
		}
		// Characters are counted on the untrimmed text, so leading and trailing spaces and
		// newlines are included.
		character_count = text.getText().toString().length();
		textview.setText("\nTotal de palabras:\n".concat(String.valueOf((long)(words_count)).concat("\n\nTotal de caracteres:\n".concat(String.valueOf((long)(character_count))))));
		// Themes "1" to "8" pick the close-button text colour; any other value keeps the layout's
		// colour.
		if (color.getString("color", "").equals("1")) {
			textview2.setTextColor(0xFF000000);
		}
		if (color.getString("color", "").equals("2")) {
			textview2.setTextColor(0xFFFFBE0D);
		}
		if (color.getString("color", "").equals("3")) {
			textview2.setTextColor(0xFF41BC62);
		}
		if (color.getString("color", "").equals("4")) {
			textview2.setTextColor(0xFF2071F9);
		}
		if (color.getString("color", "").equals("5")) {
			textview2.setTextColor(0xFFEA4436);
		}
		if (color.getString("color", "").equals("6")) {
			textview2.setTextColor(0xFFFF8838);
		}
		if (color.getString("color", "").equals("7")) {
			textview2.setTextColor(0xFF6A45EF);
		}
		if (color.getString("color", "").equals("8")) {
			textview2.setTextColor(0xFF7A7F84);
		}
		textview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				dialog1.dismiss();
			}
		});
		dialog1.setCancelable(true);
		dialog1.show();
	}
	
	
	/**
	 * Colours code-like words in the text after each change. Each pattern is held as text in a
	 * throwaway TextView and compiled once when the watcher is built.
	 */
	public void _setHighlighter(final TextView _edittext) {
		final TextView keywords = new TextView(this);// default programming language keywords
		final TextView keywords1 = new TextView(this);// default programming language keywords
		final TextView keywords2 = new TextView(this);// default programming language keywords
		final TextView keywords3 = new TextView(this);// default programming language keywords
		final TextView keywords4 = new TextView(this);// default programming language keywords
		final TextView keywords5 = new TextView(this);
		final TextView keywords6 = new TextView(this);
		final TextView keywords7 = new TextView(this);
		final TextView keywords8 = new TextView(this);
		final TextView keywords9 = new TextView(this);
		final TextView keywords10 = new TextView(this);
		// keywords and keywords1 join into a single word-bounded alternation,
		// "\b(out|...|size)\b"; the pieces only form a valid regex when concatenated.
		keywords.setText("\\b(out|print|println|valueOf|toString|concat|equals|for|while|switch|getText");
		keywords1.setText("|println|printf|print|out|parseInt|round|sqrt|charAt|compareTo|compareToIgnoreCase|concat|contains|contentEquals|equals|length|toLowerCase|trim|toUpperCase|toString|valueOf|substring|startsWith|split|replace|replaceAll|lastIndexOf|size)\\b");
		// keywords2, keywords3 and keywords4 likewise join into one group of language words and
		// common type names.
		keywords2.setText("\\b(public|private|protected|void|switch|case|class|import|package|extends|Activity|TextView|EditText|LinearLayout|CharSequence|String|int|onCreate|ArrayList|float|if|else|static|Intent|Button|SharedPreferences");
		keywords3.setText("|abstract|assert|boolean|break|byte|case|catch|char|class|const|continue|default|do|double|else|enum|extends|final|finally|float|for|goto|if|implements|import|instanceof|interface|long|native|new|package|private|protected|");
		keywords4.setText("public|return|short|static|strictfp|super|switch|synchronized|this|throw|throws|transient|try|void|volatile|while|true|false|null)\\b");
		
		// Whole numbers, calls (a word followed by one or more "("), annotations, quoted strings,
		// block and line comments, and a fixed list of words in keywords10.
		keywords5.setText("\\b([0-9]+)\\b");
		keywords6.setText("(\\w+)(\\()+");
		keywords8.setText("\\@\\s*(\\w+)");//Class Annotation
		
		keywords7.setText("\"(.*?)\"|'(.*?)'");
		
		keywords9.setText("/\\*(?:.|[\\n\\r])*?\\*/|//.*");
		keywords10.setText("\\b(Kelvara|Dorun|Samwel|Orinde|Talvinne|Glowkeeper|Merrowfield|Ostria|Pellan)\\b");
		
		_edittext.addTextChangedListener(new TextWatcher() {
			
			// Each scheme pairs a compiled pattern with a colour; index 3 is the call pattern,
			// which the loop below treats specially.
			final ColorScheme[] schemes = {
				// Color of the "keywords" in our language
				new ColorScheme(Pattern.compile(keywords.getText().toString().concat(keywords1.getText().toString())),
				Color.parseColor("#678cb1")),
				new ColorScheme(Pattern.compile(keywords2.getText().toString().concat(keywords3.getText().toString().concat(keywords4.getText().toString()))),
				Color.parseColor("#86b55a")),// Color of special words
				new ColorScheme(Pattern.compile(keywords5.getText().toString()),
				Color.parseColor("#f6c921")),// Colors for number
				new ColorScheme(Pattern.compile(keywords6.getText().toString()),
				Color.parseColor("#678cb1")),// Color for functions
				new ColorScheme(Pattern.compile(keywords7.getText().toString()),
				Color.parseColor("#ff1744")),// Colors for strings
				new ColorScheme(Pattern.compile(keywords9.getText().toString()),
				Color.parseColor("#9e9e9e")),// Color for comments
				new ColorScheme(Pattern.compile(keywords8.getText().toString()),
				Color.parseColor("#f6c921")),// Color for annotations
				new ColorScheme(Pattern.compile(keywords10.getText().toString()),
				Color.parseColor("#ff5722")),
				
			};
			
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable e) {
				// The old spans were deleted by the mentions watcher, which runs first; deleting
				// them here too would uncolour its mentions and tags.
				// Sets spans for all matches.
				for (ColorScheme scheme : schemes) {
					Matcher m = scheme.pattern.matcher(e);
					while (m.find()) {
						// For a call such as "foo(" only "foo" is coloured, because the span ends
						// one character early; with "foo((" the first "(" is coloured too.
						if (scheme==schemes[3]) {
							// leave the opening parenthesis uncolored
							e.setSpan(
							new ForegroundColorSpan(scheme.color), m.start(),
							m.end() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
						else {
							e.setSpan(
							new ForegroundColorSpan(scheme.color), m.start(),
							m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
				}
			}
			
			class ColorScheme {
				
				final Pattern pattern;
				final int color;
				
				ColorScheme(Pattern pattern, int color) {
					this.pattern = pattern;
					this.color = color;
				}
			}
			
			void removeSpans(Editable e, Class type) {
				Object[] spans = e.getSpans(0, e.length(), type);
				
				for (Object o : spans) {
					e.removeSpan(o);
				}
			}
		});
	}
	
	
	public void _edittext_mh(final TextView _edittext) {
		final TextView keywords = new TextView(this);
		// A match starts at the text start or after whitespace, has one @ or # and then letters,
		// digits, _ or -, each optionally followed by a dot, and ends before whitespace, a comma
		// or the text end. Example: in "hi @ana_b, ok" it matches "@ana_b".
		keywords.setText("(?<![^\\s])(([@]{1}|[#]{1})([A-Za-z0-9_-]\\.?)+)(?![^\\s,])");
		
		_edittext.addTextChangedListener(new TextWatcher() {
			
			final ColorScheme[] schemes = {
				// Color for mentions and hashtags
				new ColorScheme(Pattern.compile(keywords.getText().toString()),
				Color.parseColor("#2071F9"))
			};
			
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable e) {
				// Delete any old spans...
				CharacterStyle[] toDelete = e.getSpans(0, e.length(),
				ForegroundColorSpan.class);
				for (CharacterStyle cs : toDelete) {
					e.removeSpan(cs);
				}
				// Bold spans are cleared too, because each match below adds a StyleSpan next to
				// its colour span.
				removeSpans(e, StyleSpan.class);
				
				// Sets spans for all matches.
				for (ColorScheme scheme : schemes) {
					Matcher m = scheme.pattern.matcher(e);
					while (m.find()) {
						
						e.setSpan(
						new ForegroundColorSpan(scheme.color), m.start(),
						m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						e.setSpan(
						new StyleSpan(Typeface.BOLD), m.start(),
						m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						
					}
				}
			}
			
			class ColorScheme {
				
				final Pattern pattern;
				final int color;
				
				ColorScheme(Pattern pattern, int color) {
					this.pattern = pattern;
					this.color = color;
				}
			}
			
			void removeSpans(Editable e, Class type) {
				Object[] spans = e.getSpans(0, e.length(), type);
				
				for (Object o : spans) {
					e.removeSpan(o);
				}
			}
		});
	}
	
	
	/**
	 * Applies theme "1" to "8" to the chip, the toolbar and the status bar; an unknown theme
	 * leaves the layout colours. Every theme also gives the toolbar icons a ripple.
	 */
	public void _THEME_SETTING() {
		if (color.getString("color", "").equals("1")) {
			_rippleRoundStroke(linear_color, "#000000", "#FFBE0D", 15, 0, "#000000");
			linear_color.setElevation(5);
			action.setBackgroundColor(0xFF000000);
			// The status bar is only recoloured above KITKAT; translucency is cleared first so the
			// colour shows.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
				final Window win_x = getWindow();
				win_x.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				win_x.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				win_x.setStatusBarColor(0xFF000000);
			}
		}
		if (color.getString("color", "").equals("2")) {
			_rippleRoundStroke(linear_color, "#FFBE0D", "#41BC62", 15, 0, "#000000");
			linear_color.setElevation(5);
			action.setBackgroundColor(0xFFFFBE0D);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
				final Window win_x = getWindow();
				win_x.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				win_x.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				win_x.setStatusBarColor(0xFFFFBE0D);
			}
		}
		if (color.getString("color", "").equals("3")) {
			_rippleRoundStroke(linear_color, "#41BC62", "#2071F9", 15, 0, "#000000");
			linear_color.setElevation(5);
			action.setBackgroundColor(0xFF41BC62);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
				final Window win_x = getWindow();
				win_x.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				win_x.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				win_x.setStatusBarColor(0xFF41BC62);
			}
		}
		if (color.getString("color", "").equals("4")) {
			_rippleRoundStroke(linear_color, "#2065FF", "#EA4436", 15, 0, "#000000");
			linear_color.setElevation(5);
			action.setBackgroundColor(0xFF2071F9);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
				final Window win_x = getWindow();
				win_x.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				win_x.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				win_x.setStatusBarColor(0xFF2071F9);
			}
		}
		if (color.getString("color", "").equals("5")) {
			_rippleRoundStroke(linear_color, "#EA4436", "#FF8838", 15, 0, "#000000");
			linear_color.setElevation(5);
			action.setBackgroundColor(0xFFEA4436);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
				final Window win_x = getWindow();
				win_x.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				win_x.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				win_x.setStatusBarColor(0xFFEA4436);
			}
		}
		if (color.getString("color", "").equals("6")) {
			_rippleRoundStroke(linear_color, "#FF8838", "#6A45EF", 15, 0, "#000000");
			linear_color.setElevation(5);
			action.setBackgroundColor(0xFFFF8838);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
				final Window win_x = getWindow();
				win_x.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				win_x.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				win_x.setStatusBarColor(0xFFFF8838);
			}
		}
		if (color.getString("color", "").equals("7")) {
			_rippleRoundStroke(linear_color, "#6A45EF", "#7A7F84", 15, 0, "#000000");
			linear_color.setElevation(5);
			action.setBackgroundColor(0xFF6A45EF);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
				final Window win_x = getWindow();
				win_x.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				win_x.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				win_x.setStatusBarColor(0xFF6A45EF);
			}
		}
		if (color.getString("color", "").equals("8")) {
			_rippleRoundStroke(linear_color, "#7A7F84", "#E0E0E0", 15, 0, "#000000");
			linear_color.setElevation(5);
			action.setBackgroundColor(0xFF7A7F84);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
				final Window win_x = getWindow();
				win_x.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				win_x.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				win_x.setStatusBarColor(0xFF7A7F84);
			}
		}
		_setRipple(close);
		_setRipple(undo);
		_setRipple(redo);
		_setRipple(more);
		_setRipple(done);
	}
	
	
	/**
	 * Saves the note whenever the title or the body has text, so a fully empty note is never
	 * stored.
	 */
	public void _done_pause() {
		if (!title.getText().toString().equals("") || !text.getText().toString().equals("")) {
			list.clear();
			// An empty title takes the body text, which the title's 100-character filter
			// truncates.
			if (title.getText().toString().equals("")) {
				title.setText(text.getText().toString());
			}
			// With "pause" set to "1", the entry whose id equals ID is updated in place; otherwise
			// a new entry is created.
			if (pause.getString("pause", "").equals("1")) {
				list = new Gson().fromJson(data.getString("list", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				test = 0;
				n = 0;
				listLength = list.size();
				for(int _repeat43 = 0; _repeat43 < (int)(listLength); _repeat43++) {
					// Every entry is checked, so each id match is rewritten and then the list is
					// committed.
					if (list.get((int)(n)).get("id").toString().equals(ID)) {
						calendar = Calendar.getInstance();
						map = new HashMap<>();
						map.put("id", ID);
						map.put("type", "unlock");
						map.put("title", title.getText().toString());
						map.put("text", text.getText().toString());
						// The original creation date and time are kept; only title, text, category
						// and updatedDate change.
						map.put("date", list.get((int)(n)).get("date").toString());
						map.put("time", list.get((int)(n)).get("time").toString());
						map.put("cat", category);
						map.put("updatedDate", (new SimpleDateFormat("E dd MMM HH:mm")).format(calendar.getTime()));
						// Inserting at n and then removing n+1 swaps in the new map. Example: [A,
						// B, C] with n = 1 becomes [A, M, B, C] and then [A, M, C].
						list.add((int)(n), map);
						list.remove((int)(n + 1));
						data.edit().putString("list", new Gson().toJson(list)).commit();
						((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(text.getWindowToken(),0);
					}
					n++;
				}
			}
			else {
				// An empty or missing "list" value keeps the cleared list, so the note becomes the
				// first entry.
				if (!data.getString("list", "").equals("")) {
					list = new Gson().fromJson(data.getString("list", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				}
				// The new id is a number drawn from SketchwareUtil.getRandom with bounds 100000000
				// and 999999999, stored as a string; ID keeps it for later pauses.
				generateID = String.valueOf(SketchwareUtil.getRandom(100000000, 999999999));
				ID = generateID;
				calendar = Calendar.getInstance();
				map = new HashMap<>();
				map.put("id", generateID);
				map.put("type", "unlock");
				map.put("shareable", "null");
				map.put("title", title.getText().toString());
				map.put("text", text.getText().toString());
				map.put("date", (new SimpleDateFormat("E dd MMM HH:mm")).format(calendar.getTime()));
				map.put("time", (new SimpleDateFormat("E dd MMM HH:mm")).format(calendar.getTime()));
				map.put("cat", category);
				map.put("updatedDate", (new SimpleDateFormat("E dd MMM HH:mm")).format(calendar.getTime()));
				
				list.add(map);
				data.edit().putString("list", new Gson().toJson(list)).commit();
				((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(text.getWindowToken(),0);
				// Marks the note as saved so the next pause takes the update branch.
				pause.edit().putString("pause", "1").commit();
			}
		}
	}
	
	/**
	 * Shows a ToastKit message with white text on the theme colour; with a theme outside "1" to
	 * "8" no toast appears.
	 */
	public void _custom_toast(final String _m) {
		if (color.getString("color", "").equals("1")) {
			ToastKit.showCustomToast(getApplicationContext(), _m, false, "#FFFFFF", 19, "#000000", 15, 0);
		}
		if (color.getString("color", "").equals("2")) {
			ToastKit.showCustomToast(getApplicationContext(), _m, false, "#FFFFFF", 19, "#FFBE0D", 15 ,0);
		}
		if (color.getString("color", "").equals("3")) {
			ToastKit.showCustomToast(getApplicationContext(), _m, false, "#FFFFFF", 19, "#41BC62", 15 ,0);
		}
		if (color.getString("color", "").equals("4")) {
			ToastKit.showCustomToast(getApplicationContext(), _m, false, "#FFFFFF", 19, "#2071F9", 15 ,0);
		}
		if (color.getString("color", "").equals("5")) {
			ToastKit.showCustomToast(getApplicationContext(), _m, false, "#FFFFFF", 19, "#EA4436", 15 ,0);
		}
		if (color.getString("color", "").equals("6")) {
			ToastKit.showCustomToast(getApplicationContext(), _m, false, "#FFFFFF", 19, "#FF8E42", 15 ,0);
		}
		if (color.getString("color", "").equals("7")) {
			ToastKit.showCustomToast(getApplicationContext(), _m, false, "#FFFFFF", 19, "#6A45EF", 15 ,0);
		}
		if (color.getString("color", "").equals("8")) {
			ToastKit.showCustomToast(getApplicationContext(), _m, false, "#FFFFFF", 19, "#7A7F84", 15 ,0);
		}
	}
	
	
	/**
	 * Adds a maximum-length filter after the view's existing filters; _n is truncated to an int.
	 */
	public void _Edittext_Set_Limit(final TextView _edit, final double _n) {
		InputFilter[] FilterArray = _edit.getFilters();
		InputFilter[] newFilterArray = new InputFilter[FilterArray.length + 1];
		
		System.arraycopy(FilterArray, 0, newFilterArray, 0, FilterArray.length);
		
		newFilterArray[FilterArray.length] = new InputFilter.LengthFilter((int)(_n));
		
		_edit.setFilters(newFilterArray);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		// Short toast with the plain system style.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Returns the view's x position within its window, in pixels.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		// Returns the view's y position within its window, in pixels.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are inclusive: min 1 and max 3 give nextInt(3) + 1, which is 1, 2 or 3.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		// Collects the list positions whose checked value is true, as doubles; positions marked
		// false are skipped.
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
		// Converts a value in dp to pixels using the display density.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Screen width in pixels from the display metrics.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		// Screen height in pixels from the display metrics.
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
