package app.clipart;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.vellerex.textonphotos.app.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

// A class that implements the OnClickListener interface to save the image
public class SaveImageListener implements DialogInterface.OnClickListener {

    // MainActivity instance to access the content resolver and applicationContext
    public final MainActivity activity;

    public SaveImageListener(MainActivity activity) {
        // Constructor to initialize the MainActivity instance
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Capture the canvas layout as a bitmap
        MainActivity.canvasLayout.setDrawingCacheEnabled(true);
        MainActivity.canvasLayout.buildDrawingCache(true);
        // Copies the drawing cache before turning it off, since turning it off can drop the cached
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(MainActivity.canvasLayout.getDrawingCache());
        MainActivity.canvasLayout.setDrawingCacheEnabled(false);

        // Create a new file in the external storage directory
        File root = new File(Environment.getExternalStorageDirectory() + "/saved_images");
        if (!root.exists()) {
            root.mkdirs();
        }
        // The file name is a random number below 10000, drawn again while that name is taken, so
        // an earlier save is never overwritten.
        File file;
        do {
            file = new File(root, "Image-" + new Random().nextInt(10000) + ".jpg");
        } while (file.exists());

        // Add the file to the media store
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        // Save the bitmap to the file
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; the stream is closed even if compress or flush throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        }
        catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "Post could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // The media store row is inserted only once the file is written.
        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Toast.makeText(activity.getApplicationContext(), "Post save into Gallery", Toast.LENGTH_SHORT).show();
    }
}
