/*
 * Keeps a fixed, ordered table of art entries, each pairing a display title with a drawable
 * resource id from the generated R class. The constructor copies only two of its three arguments,
 * so each entry holds just a title and an image. The table is built once, when the class is first
 * loaded.
 */
package app.clipart;

import com.mimevo.offlinequranread.holyquran360.sharepost.R;

public class ArtItem {
    /**
     * Twenty-three entries; titles repeat, with Lone Pine Sunset used seven times, so only the
     * array index or imageRes tells two entries apart.
     */
    public static ArtItem[] ART_ITEMS={
            new ArtItem("Flying in the Light",
                    "Sam Carter", R.drawable.f111),new ArtItem("Caterpillar",
            "Sam Carter", R.drawable.f222),
            new ArtItem("Look Me in the Eye",
                    "Sam Carter", R.drawable.f33),
            new ArtItem("Flamingo",
                    "Sam Carter", R.drawable.f44),
            new ArtItem("Rainbow",
                    "Sam Carter", R.drawable.f55),
            new ArtItem("Over there",
                    "Sam Carter", R.drawable.f66),
            new ArtItem("Jelly Fish 2",
                    "Sam Carter", R.drawable.f77),
            new ArtItem("Lone Pine Sunset",
                    "Sam Carter", R.drawable.f8),
            new ArtItem("Lone Pine Sunset",
                    "Sam Carter", R.drawable.f9),
            new ArtItem("Lone Pine Sunset",
                    "Sam Carter", R.drawable.f10),
            new ArtItem("Lone Pine Sunset",
                    "Sam Carter", R.drawable.f11),
            new ArtItem("Lone Pine Sunset",
                    "Sam Carter", R.drawable.f12),
            new ArtItem("Lone Pine Sunset",
                    "Sam Carter", R.drawable.f13),
            new ArtItem("Lone Pine Sunset",
                    "Sam Carter", R.drawable.f14),

            new ArtItem("Caterpillar",
                    "Sam Carter", R.drawable.f15),
            new ArtItem("Look Me in the Eye",
                    "Sam Carter", R.drawable.f16),
            new ArtItem("Flamingo",
                    "Sam Carter", R.drawable.f17),
            new ArtItem("Rainbow",
                    "Sam Carter", R.drawable.f18),
            new ArtItem("Over there",
                    "Sam Carter", R.drawable.f19),
            new ArtItem("Jelly Fish 2",
                    "Sam Carter", R.drawable.f20),
            new ArtItem("Caterpillar",
                    "Sam Carter", R.drawable.f21),
            new ArtItem("Look Me in the Eye",
                    "Sam Carter", R.drawable.f22),
            new ArtItem("Flamingo",
                    "Sam Carter", R.drawable.f23),
    };
    /**
     * Display title; several entries share the same one.
     */
    public final String title;
    /**
     * Drawable resource id from R.drawable, one per entry.
     */
    public final int imageRes;

    /**
     * The artist argument is accepted but not stored; only title and imageRes are kept.
     */
    public ArtItem(String title, String artist, int imageRes) {
        this.title = title;
        this.imageRes = imageRes;
    }
}
