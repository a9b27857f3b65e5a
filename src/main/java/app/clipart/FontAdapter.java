package app.clipart;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mimevo.offlinequranread.holyquran360.sharepost.R;

// This is an adapter class for handling font selection
public class FontAdapter extends ArrayAdapter {

    public LayoutInflater inflater = null;

    // Constructor to initialize the adapter
    public FontAdapter(Context context) {
        super(context, R.layout.photfont_view);

    }

    @Override
    public int getCount() {
        // Return the total number of font files
        return FontFiles.fontFileNames.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the layout inflater from the context
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflate the layout for the font view
            convertView = inflater.inflate(R.layout.photfont_view, parent, false);

            // Create a new ViewHolder to hold the font name view
            viewHolder = new ViewHolder();
            viewHolder.fontNameView = convertView.findViewById(R.id.font);
            convertView.setTag(viewHolder);
        } else {
            // Get the ViewHolder from the existing convertView
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Set the typeface of the TextView to the corresponding font file
        viewHolder.fontNameView.setTypeface(Typeface.createFromAsset(getContext().getResources().getAssets(), FontFiles.fontFileNames[position]));
        return convertView;
    }

    // ViewHolder class to hold the font name view
    public static class ViewHolder {
        public TextView fontNameView;
    }
}
