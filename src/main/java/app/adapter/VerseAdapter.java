/*
 * Binds bookmarked verses to rows of R.layout.postbookmark_single, showing the verse number, the
 * Arabic text with each 'O' turned into a space, and urduText with its numbering removed. The
 * constructor reads "langPos" once and loads three asset fonts, which each new VerseViewHolder
 * applies at inflation. Every row goes through the same stripVerseNumbers, which removes both
 * Arabic-Indic and ASCII numbers. The language value only decides which cache field keeps the
 * result.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mimevo.offlinequranread.holyquran360.sharepost.R;

import java.util.List;

import app.quran.reader.BookmarkItem;

/**
 * Displays bookmarked verses: verse number, Arabic text and translation.
 */

public class VerseAdapter extends ArrayAdapter<BookmarkItem> {
	public List<BookmarkItem> verses;
	public Context context;
	public Typeface boldFont, arabicFont, urduFont;

	public VerseAdapter(Context context, List<BookmarkItem> verses) {
		super(context, R.layout.postbookmark_single, verses);
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		languagePosition = preferences.getInt("langPos", 0);
		this.verses = verses;
		this.context = context;
		// An exception skips the remaining font loads and leaves those fields null; the load order
		// is Arabic, Urdu, bold.
		try {
			arabicFont = Typeface.createFromAsset(context.getAssets(),  "fonts/Al_Mushaf.ttf");
			urduFont = Typeface.createFromAsset(this.context.getAssets(), "fonts/jameelNaltaleq.ttf");
			boldFont = Typeface.createFromAsset(this.context.getAssets(),  "fonts/badr-lt-bold-regular-1.ttf");
		} catch (Exception e) {
			e.getMessage();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VerseViewHolder holder;
		View itemView;
		if (convertView == null) { //and also, holder == null
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.postbookmark_single,
					parent, false);

			holder = new VerseViewHolder(convertView);
			convertView.setTag(holder);

		} else {
			/* we recycle views */
			holder = (VerseViewHolder) convertView.getTag();
		}
		holder.ayatNoView.setText(verses.get(position).ayatNumber);
		holder.arabicView.setText(verses.get(position).arabicText.replace('O', ' '));
		String temp = "";
		// Both branches strip the same way; language 0 stores the result in textCacheZero, any
		// other value stores it in textCacheOne, and the other cache keeps its last value.
		if (languagePosition == 0) {
			temp = stripVerseNumbers(verses.get(position).urduText);
			textCacheZero = temp;
		} else {
			temp = stripVerseNumbers(verses.get(position).urduText);
			textCacheOne = temp;
		}

		// Trimming and removal of U+0672 happen whatever the language.
		holder.urduView.setText(temp.trim().replace("\u0672", ""));
		itemView = convertView;
		return itemView;
	}
	/**
	 * Removes dotted and then bare Arabic-Indic digits, then ASCII "1." to "10.", bare 1-9 and
	 * finally "0.", so a bare ASCII 0 without a dot survives. Trace "105. a": "5." goes giving "10
	 * a", "10." no longer matches, bare "1" goes giving "0 a", and no "0." remains, so the result
	 * is "0 a".
	 */
	public String stripVerseNumbers(String text) {

		String temp = text.replace("\u0661.", "")
				.replace("\u0662.", "")
				.replace("\u0663.", "")
				.replace("\u0664.", "")
				.replace("\u0665.", "")
				.replace("\u0666.", "")
				.replace("\u0667.", "")
				.replace("\u0668.", "")
				.replace("\u0669.", "")
				.replace("\u0660.", "")

				.replace("\u0661", "")
				.replace("\u0662", "")
				.replace("\u0663", "")
				.replace("\u0664", "")
				.replace("\u0665", "")
				.replace("\u0666", "")
				.replace("\u0667", "")
				.replace("\u0668", "")
				.replace("\u0669", "")
				.replace("\u0660", "")

				.replace("1.", "")
				.replace("2.", "")
				.replace("3.", "")
				.replace("4.", "")
				.replace("5.", "")
				.replace("6.", "")
				.replace("7.", "")
				.replace("8.", "")
				.replace("9.", "")
				.replace("10.", "")

				.replace("1", "")
				.replace("2", "")
				.replace("3", "")
				.replace("4", "")
				.replace("5", "")
				.replace("6", "")
				.replace("7", "")
				.replace("8", "")
				.replace("9", "")
				.replace("0.", "");

		return temp;

	}
	/**
	 * Created once per inflated row and kept in the view's tag, so fonts and colours are applied
	 * only at inflation; as an inner class it reads the adapter's font fields.
	 */
	public class VerseViewHolder {
		public TextView ayatNoView, arabicView, urduView;

		public VerseViewHolder(View parent) {
			ayatNoView = parent.findViewById(R.id.ayatNo);
			arabicView = parent.findViewById(R.id.arabicText);
			urduView = parent.findViewById(R.id.urduText);

			/* custom font */
			ayatNoView.setTypeface(boldFont);
			arabicView.setTypeface(arabicFont);
			urduView.setTypeface(urduFont);

			/* color foreground */
			arabicView.setTextColor(Color.BLACK);
			urduView.setTextColor(Color.parseColor("#6F4E37"));
		}


	}
	public SharedPreferences preferences;
	public int languagePosition;
	/**
	 * Last stripped text for each language branch, written in getView.
	 */
	public String textCacheZero , textCacheOne;

}
