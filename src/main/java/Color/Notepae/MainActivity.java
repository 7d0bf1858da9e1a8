/*
 * Home screen of the notes app: it shows the notes stored as a JSON list in the data preferences,
 * applies the chosen theme colour, and hands off to the editor, settings or password screen. A
 * launcher start may first write an encrypted backup of that JSON and, when a code is set, move on
 * to the password screen. The list is reloaded from preferences on every onStart, and each screen
 * change finishes this activity, so it is built anew on return.
 */
package Color.Notepae;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MainActivity extends AppCompatActivity {
	
	private Intent intent = new Intent();
	/**
	 * Rows as parsed from the list JSON; onStart replaces this object, and the row click reads the
	 * id from the entry at the clicked position, so it must stay the same list the adapter shows.
	 */
	private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
	private String BackupPath = "";
	
	private LinearLayout action;
	private TextView theme;
	private TextView settings;
	private ListView listview1;
	private TextView add;
	
	private SharedPreferences data;
	private SharedPreferences color;
	private SharedPreferences pass;
	private SharedPreferences pause;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		action = findViewById(R.id.action);
		theme = findViewById(R.id.theme);
		settings = findViewById(R.id.settings);
		listview1 = findViewById(R.id.listview1);
		add = findViewById(R.id.add);
		data = getSharedPreferences("data", Activity.MODE_PRIVATE);
		color = getSharedPreferences("color", Activity.MODE_PRIVATE);
		pass = getSharedPreferences("pass", Activity.MODE_PRIVATE);
		pause = getSharedPreferences("pause", Activity.MODE_PRIVATE);
		
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				// The pause preference gets 1 when an existing note is opened and 0 for a new one;
				// the editor also receives the mode and, for edit, the note id as extras.
				pause.edit().putString("pause", "1").commit();
				intent.setClass(getApplicationContext(), EditNoteActivity.class);
				intent.putExtra("activity", "edit");
				intent.putExtra("id", list.get(_param3).get("id").toString());
				startActivity(intent);
				finish();
			}
		});
		
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				pause.edit().putString("pause", "0").commit();
				intent.setClass(getApplicationContext(), EditNoteActivity.class);
				intent.putExtra("activity", "create");
				startActivity(intent);
				finish();
			}
		});
		
		settings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), AjustesActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
		theme.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				new AlertDialog.Builder(MainActivity.this).setTitle("Tema").setItems(new String[]{"Negro", "Amarillo", "Verde", "Azul", "Rojo", "Naranja", "Morado", "Gris"}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						// Stores the 1-based position: picking the fifth entry, Rojo at index 4,
						// saves 5, which _THEME_SETTING maps back to index 4 of its colour table.
						color.edit().putString("color", String.valueOf(_which + 1)).commit();
						_THEME_SETTING();
					}
				}).show();
			}
		});
	}
	
	private void initializeLogic() {
		// Only a start from the launcher backs up and asks for the code; the app's own screens
		// return here without an action.
		if (Intent.ACTION_MAIN.equals(getIntent().getAction())) {
			if (data.getString("isAutoBackup", "").equals("true")) {
				_autoBackup();
			}
			if (pass.getString("pass", "").equals("1")) {
				intent.setClass(getApplicationContext(), PasswordActivity.class);
				startActivity(intent);
				finish();
			}
		}
		_THEME_SETTING();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		list.clear();
		// An empty or absent list keeps the cleared list, so the adapter shows no rows; otherwise
		// Gson builds a new list object, which the adapter below then wraps.
		if (!data.getString("list", "").equals("")) {
			list = new Gson().fromJson(data.getString("list", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		}
		listview1.setAdapter(new SimpleAdapter(this, list, android.R.layout.simple_list_item_2, new String[]{"title", "updatedDate"}, new int[]{android.R.id.text1, android.R.id.text2}));
	}
	
	@Override
	public void onBackPressed() {
		// finishAffinity also finishes the activities below this one in the task, so back leaves
		// the app.
		finishAffinity();
	}
	
	/**
	 * The same file as the settings' manual backup: today's folder, AES with the backup key.
	 */
	public void _autoBackup() {
		BackupPath = FileUtil.getExternalStorageDir().concat("/NotePad/Backups/My Backups/".concat(new SimpleDateFormat("dd-MM-yyyy").format(new Date()).concat("/Notepad_backup.nb")));
		// Writing a placeholder first creates the dated folder through writeFile's mkdirs, which
		// RandomAccessFile does not do; the ciphertext, at least 16 bytes, then overwrites that
		// one byte from offset 0. If encryption fails, the file keeps the placeholder.
		FileUtil.writeFile(BackupPath, "t");
		try {
			Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// The 16 ASCII bytes of this string serve as both the AES-128 key and the CBC IV.
			byte[] key = "notepadaessecure".getBytes();
			c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
			RandomAccessFile f = new RandomAccessFile(BackupPath, "rw");
			f.write(c.doFinal(data.getString("list", "").getBytes()));
			f.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void _THEME_SETTING() {
		if (!color.getString("color", "").equals("")) {
			// The stored value must be 1 to 8; it is shifted to a 0-based index, so 5 selects
			// 0xFFEA4436. With no stored value the layout's own colours stay.
			int _color = new int[]{0xFF000000, 0xFFFFBE0D, 0xFF41BC62, 0xFF2071F9, 0xFFEA4436, 0xFFFF8838, 0xFF6A45EF, 0xFF7A7F84}[Integer.parseInt(color.getString("color", "")) - 1];
			action.setBackgroundColor(_color);
			// Clearing the translucent flag and asking to draw system bar backgrounds are needed
			// for setStatusBarColor to take effect.
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(_color);
		}
	}
}
