package com.vellerex.textonphotos.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import app.clipart.FontAdapter;

import com.mimevo.offlinequranread.holyquran360.sharepost.R;

/**
 * Lets the user pick a font. The choice is handed back through the static fontIndex, not
 * through a result intent.
 */
public class FontActivity extends Activity implements AdapterView.OnItemClickListener {

	public ListView fontList;
	/**
	 * Holds the last clicked row position. It keeps its value between launches and is not reset on
	 * create.
	 */
	public static int fontIndex;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.photfont_selector);
		
		fontList = findViewById(R.id.font_list);
		fontList.setAdapter(new FontAdapter(getApplicationContext()));
		fontList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long id) {
		fontIndex = position;
		finish();
	}

}
