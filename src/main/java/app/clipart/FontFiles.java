package app.clipart;

// A class to store the names of multiple font files
public class FontFiles {
    // An array of font file names
    public static final String[] fontFileNames = {

            "a1.ttf",
            "a2.ttf",
            "a3.ttf",
            "a4.ttf",
            "a5.ttf",
            "a6.ttf",
            "a7.ttf",
            "a8.ttf",
            "a9.ttf",
            "a10.ttf",
            "a11.ttf",
            "a12.ttf",
            "a13.ttf",
            "a14.ttf",
            "a15.ttf",
            "a16.ttf",
            "a17.ttf",
            "a18.ttf",
            "a19.ttf",
            "a20.ttf",
            "a21.ttf",
            "a22.ttf",
            "a23.ttf",
            "a24.ttf",
            "a25.ttf",
            "a26.ttf",
            "a27.ttf",
            "a28.ttf",
            "a29.ttf",
            "a30.ttf",
            "a31.ttf",
            "a32.ttf",
            "a33.ttf",
            "a34.ttf",
            "a35.ttf",
            "a36.ttf",
            "a37.ttf",
            "a38.ttf",
            "a39.ttf",
            "a40.ttf",
            "a41.ttf",
            "a42.ttf",
            "a43.ttf",
            "a44.ttf",

    };
}
