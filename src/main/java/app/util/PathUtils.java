package app.util;

import java.io.File;

public class PathUtils {
    /**
     * The path of name inside dir.
     */
    public static String join(String dir, String name) {
        // Joined with the platform separator; a null dir gives the name on its own.
        return new File(dir, name).getPath();
    }
}
