/*
 * Keeps a fixed, ordered table of clipart entries, each pairing a display title with a drawable
 * resource id. The constructor copies only two of its three arguments, so each entry holds just a
 * title and an image. The table is built once, when the class first loads.
 */
package app.clipart;

import com.mimevo.offlinequranread.holyquran360.sharepost.R;

public class ClipartItem {
    /**
     * Nineteen entries, with images l1 to l19 in order; titles repeat, so the index or imageRes
     * identifies an entry, not the title.
     */
    public static ClipartItem[] CLIPARTS={
            new ClipartItem("Lone Pine Sunset",
                    "Sam Carter", R.drawable.l1),new ClipartItem("Lone Pine Sunset",
            "Sam Carter", R.drawable.l2),new ClipartItem("Lone Pine Sunset",
            "Sam Carter", R.drawable.l3),
            new ClipartItem("Caterpillar",
                    "Sam Carter", R.drawable.l4),
            new ClipartItem("Look Me in the Eye",
                    "Sam Carter", R.drawable.l5),
            new ClipartItem("Flamingo",
                    "Sam Carter", R.drawable.l6),
            new ClipartItem("Rainbow",
                    "Sam Carter", R.drawable.l7),
            new ClipartItem("Over there",
                    "Sam Carter", R.drawable.l8),
            new ClipartItem("Jelly Fish 2",
                    "Sam Carter", R.drawable.l9),
            new ClipartItem("Caterpillar",
                    "Sam Carter", R.drawable.l10),
            new ClipartItem("Look Me in the Eye",
                    "Sam Carter", R.drawable.l11),
            new ClipartItem("Flamingo",
                    "Sam Carter", R.drawable.l12),
            new ClipartItem("Rainbow",
                    "Sam Carter", R.drawable.l13),
            new ClipartItem("Over there",
                    "Sam Carter", R.drawable.l14),
            new ClipartItem("Jelly Fish 2",
                    "Sam Carter", R.drawable.l15),    new ClipartItem("Flamingo",
            "Sam Carter", R.drawable.l16),
            new ClipartItem("Rainbow",
                    "Sam Carter", R.drawable.l17),
            new ClipartItem("Over there",
                    "Sam Carter", R.drawable.l18),
            new ClipartItem("Jelly Fish 2",
                    "Sam Carter", R.drawable.l19),
    };
    /**
     * Display title, shared by several entries.
     */
    public final String title;

    /**
     * Drawable resource id from R.drawable.
     */
    public final int imageRes;


    /**
     * The artist argument is accepted but not stored.
     */
    public ClipartItem(String title, String artist, int imageRes) {
        this.title = title;
        this.imageRes = imageRes;
    }
}
