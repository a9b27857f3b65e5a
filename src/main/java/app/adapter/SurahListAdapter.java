/*
 * Binds chapter entries to rows of R.layout.postsurahnamesrow, showing each item's surahNumber and
 * surahName in one bold asset font. getView inflates a row only when no recycled view is passed
 * in. It then creates a SurahViewHolder, which applies the font and fixed colours once and is
 * stored as the view's tag. Later calls reuse that holder and reset only the two texts.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mimevo.offlinequranread.holyquran360.sharepost.R;

import java.util.List;

import app.quran.reader.BookmarkItem;

/**
 * Adapter for Surah list , which is used to show surah names along with their numbers.
 */

public class SurahListAdapter extends ArrayAdapter<BookmarkItem> {
    public List<BookmarkItem> chapters;
    public Context context;
    public Typeface font;
    public SurahListAdapter(Context context, List<BookmarkItem> chapters) {
        super(context, R.layout.postsurahnamesrow, chapters);
        this.chapters = chapters;
        this.context = context;
        // Loaded without a try block, unlike the verse adapters; the holder reads this field, so
        // it is set before any row is built.
        font=Typeface.createFromAsset(context.getAssets(),"fonts/badr-lt-bold-regular-1.ttf");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SurahViewHolder holder;
        View itemView;
        if (convertView == null) { //and also, holder == null
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.postsurahnamesrow,
                    parent, false);
            holder = new SurahViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SurahViewHolder) convertView.getTag();
        }
        // Both texts are set on every call, so a recycled row never keeps the previous chapter's
        // values.
        holder.surahNoView.setText(chapters.get(position).surahNumber);
        holder.surahNameView.setText(chapters.get(position).surahName);
        itemView = convertView;
        return itemView;
    }

    public class SurahViewHolder {
        public TextView surahNoView,surahNameView;

        public SurahViewHolder(View parent) {
            surahNoView = parent.findViewById(R.id.surahNo_list);
            surahNameView = parent.findViewById(R.id.surahName_List);
            surahNoView.setTypeface(font);
            surahNameView.setTypeface(font);
            surahNoView.setTextColor(Color.parseColor("#82706b"));
            surahNameView.setTextColor(Color.parseColor("#452612"));
        }
    }
}
