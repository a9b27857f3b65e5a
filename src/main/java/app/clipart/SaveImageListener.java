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
        // The file name is a random number below 10000, so two saves can get the same name; the
        // existing file is then deleted and overwritten.
        String fileName = "Image-" + new Random().nextInt(10000) + ".jpg";
        File file = new File(root, fileName);

        // Add the file to the media store
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        // The media store row is inserted before the file is written, and it is inserted even if
        // writing fails afterwards.
        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        // Save the bitmap to the file
        if (file.exists()){
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 90; if compress or close throws, the error is only printed and the
            // toast still reports success.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(activity.getApplicationContext(), "Post save into Gallery", Toast.LENGTH_SHORT).show();
    }
}
