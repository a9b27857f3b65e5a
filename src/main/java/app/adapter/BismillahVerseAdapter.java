/*
 * Binds a chapter's verses to rows of R.layout.postsingle_row2, showing the verse number, the
 * Arabic text with each 'O' turned into a space, and a translation with its numbering removed. The
 * constructor reads "langPos" once and loads three asset fonts, which each new BismillahViewHolder
 * applies when a row is inflated. The language value decides how the translation is cleaned:
 * stripVerseNumbers removes ASCII numbers and stripArabicDigits removes Arabic-Indic ones. The
 * Bismillah image can only appear on the row at position 0.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.mimevo.offlinequranread.holyquran360.sharepost.R;

import java.util.ArrayList;
import java.util.List;

import app.quran.reader.BookmarkItem;

/**
 * The BismillahVerseAdapter displays the verses of a chapter, showing the Bismillah
 * image on the first row when it holds verse 1.
 */

public class BismillahVerseAdapter extends ArrayAdapter<BookmarkItem> {
    public List<BookmarkItem> verses;
    public Context context;
    public Typeface boldFont, arabicFont, urduFont;
    public ArrayList<BookmarkItem> verseList;
    /**
     * Static, so it is shared by every instance; getView sets it to the position being drawn, so
     * it holds the last row rendered.
     */
    public static int selectedPosition ;
    public BismillahVerseAdapter(Context context, List<BookmarkItem> verses) {
        super(context, R.layout.postsingle_row2, verses);
        this.verses = verses;
        this.context = context;

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Read only here, so a changed preference reaches only adapters built afterwards; 0
        // selects Arabic-Indic stripping in getView and any other value selects ASCII stripping.
        languagePosition = preferences.getInt("langPos",0);
        // Fonts load in the order Arabic, bold, Urdu; an exception skips the remaining loads,
        // leaves those fields null and drops the message.
        try {
            arabicFont = Typeface.createFromAsset(this.context.getAssets(), "fonts/Al_Mushaf.ttf");
            boldFont = Typeface.createFromAsset(this.context.getAssets(), "fonts/badr-lt-bold-regular-1.ttf");
            urduFont = Typeface.createFromAsset(this.context.getAssets(), "fonts/jameelNaltaleq.ttf");
        } catch (Exception e) {
            e.getMessage();
        }
        verseList = new ArrayList<>();
        verseList.addAll(verses);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BismillahViewHolder holder;
        View itemView;
        selectedPosition = position;
        if (convertView == null) { //and also, holder == null
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.postsingle_row2,
                    parent, false);
            holder = new BismillahViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            /* we recycle views */
            holder = (BismillahViewHolder) convertView.getTag();
        }
        // Since selectedPosition was just set to position, this branch runs only for the first
        // row; there the image shows only when ayatNumber parses to 1, and a non-numeric
        // ayatNumber throws NumberFormatException.
        if(selectedPosition ==0) {
            if (Integer.parseInt(verses.get(position).ayatNumber) == 1) {

                holder.bismillahImage.setVisibility(View.VISIBLE);

            } else {

                // A recycled view may still show the image from an earlier row, so visibility is
                // reset on every call.
                holder.bismillahImage.setVisibility(View.GONE);


            }


            holder.ayatNoView.setText(verses.get(position).ayatNumber);
            holder.arabicView.setText(verses.get(position).arabicText.replace('O', ' '));

            // Non-zero language: ASCII numbering goes, e.g. "12. text" loses "2." and then "1",
            // leaving " text", which trims to "text".
            if (languagePosition != 0) {
                cachedText = stripVerseNumbers(verses.get(position).translation);
                holder.urduView.setText(cachedText.trim());
            } else {
                // Language 0: Arabic-Indic digits are removed, then the trimmed text also loses
                // every U+0672 character.
                cachedText = stripArabicDigits(verses.get(position).translation);
                holder.urduView.setText(cachedText.trim().replace("\u0672", ""));
            }
        }
        else{
            // Every row after the first hides the image, whatever its verse number.
            holder.bismillahImage.setVisibility(View.GONE);

            holder.ayatNoView.setText(verses.get(position).ayatNumber);
            holder.arabicView.setText(verses.get(position).arabicText.replace('O', ' '));

            if (languagePosition != 0) {
                cachedText = stripVerseNumbers(verses.get(position).translation);
                holder.urduView.setText(cachedText.trim());
            } else {
                cachedText = stripArabicDigits(verses.get(position).translation);
                holder.urduView.setText(cachedText.trim().replace("\u0672", ""));
            }
        }

        itemView = convertView;

        return itemView;
    }
    /**
     * Removes "1." to "10." first, then bare digits 1-9, then "0."; a bare 0 with no dot stays.
     * Trace "20. x": no dotted pattern matches, bare "2" goes giving "0. x", and the final "0."
     * removal leaves " x". Arabic-Indic digits are kept.
     */
    public String stripVerseNumbers(String text) {

        String temp = text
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
     * Removes Arabic-Indic digits 0-9 with a following dot, then every bare Arabic-Indic digit
     * 0-9. ASCII digits are kept.
     */
    public String stripArabicDigits(String text) {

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
        ;

        return temp;

    }

    /**
     * Inner class, so it reads the adapter's font fields; it is built once per inflated row and
     * stored as the view's tag, so fonts and colours are set only at inflation and recycled rows
     * keep them.
     */
    public class BismillahViewHolder {
        public TextView ayatNoView, arabicView, urduView;
        public ImageView bismillahImage;

        public BismillahViewHolder(View parent) {
            ayatNoView = parent.findViewById(R.id.ayatNo);
            arabicView = parent.findViewById(R.id.arabicText);
            urduView = parent.findViewById(R.id.urduText);
            bismillahImage = parent.findViewById(R.id.imgBismillah);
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
    /**
     * Overwritten on every getView with the stripped translation of the row just drawn.
     */
    public String cachedText ;
    public int languagePosition;
}
