/*
 * Builds a picture editor: a canvas layout holding a background image, two text layers filled from
 * the launch extras, and any number of sticker and clipart image layers added from three grids or
 * from the gallery. Toolbar clicks all go through one onClick switch. The shared fields
 * selectedTextIndex and styleIndex decide which text layer the colour, style, font and restore
 * steps change and which preset comes next. FontActivity.fontIndex is read in onResume to pick the
 * typeface. Sharing renders the canvas into a PNG file and hands it to other apps through
 * FileProvider, and saving is passed to SaveImageListener. A banner ad is set up in onCreate and
 * destroyed in onDestroy.
 */
package com.vellerex.textonphotos.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import app.clipart.ArtItem;
import app.clipart.ClipartItem;
import app.clipart.ClipartView;
import app.clipart.TextClipartView;
import app.clipart.MainActivityCallbacks;
import app.clipart.NoOpCallback;
import app.clipart.CancelClickListener;
import app.clipart.SaveImageListener;
import ui.scroll.ListPopup;

import app.colorpicker.AmbilWarnaDialog;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import com.mimevo.offlinequranread.holyquran360.sharepost.R;

/**
 * The activity is its own click listener for the toolbar and frame buttons. Android calls onCreate
 * first, which builds every layer. onRestoreInstanceState comes next, and only when state was
 * saved; it reapplies text, style and background. onResume then sets the typeface, so a restored
 * text layer also gets the font choice.
 */
public class MainActivity extends AppCompatActivity implements OnClickListener{

    /**
     * Created, sized and loaded in onCreate, then destroyed in onDestroy; the null check there
     * covers an onCreate that failed before this was assigned.
     */
    public AdView adView;

    public ImageView saveButton, shareImageButton;
    /**
     * Looked up again each time the stroke dialog is prepared. The seek bar and colour picker
     * listeners write to whichever view this holds at that moment.
     */
    public StrokeTextView strokePreviewText;

    /**
     * Last text received through onActivityResult for the text or line request codes.
     * onPrepareDialog shows it in the stroke preview, so the preview is empty until a result has
     * arrived.
     */
    public String drawnText;

    /**
     * Always the most recently created ClipartView. Every path that adds a sticker, clipart or
     * gallery image reassigns it, so earlier layers are reached only through imageLayers or the
     * canvas children.
     */
    public ClipartView imageLayer;
    /**
     * Created in onCreate before the extras are read, so this layer exists even when reading the
     * extras fails. It is the target of styling, colour and font changes whenever
     * selectedTextIndex is not 1.
     */
    public TextClipartView textLayer;
    /**
     * Loaded once in onCreate and reused for the main text layer, both at creation and when state
     * is restored, and in onResume when fontIndex is 0.
     */
    public Typeface fontTypeface;
    /**
     * Base context used only to reach the asset manager when typefaces are created.
     */
    public Context appContext;
    /**
     * Request code for the background picker started by openImageChooser. It must differ from
     * textRequestCode, lineRequestCode and LOAD_IMAGE_RESULTS, because onActivityResult tells the
     * flows apart by this value alone.
     */
    final static int PICK_PHOTO_CODE=100;
    public ImageView fontButton, backgroundButton,styleButton,colorButton,stickerButton;
    public ImageView frame1Button,frame2Button,frame3Button,frame4Button,frame5Button,frame6Button,frame7Button,frame8Button,frame9Button,frame10Button,frame11Button;
    /**
     * Popup whose container receives the list layout inflated in onCreate.
     */
    public ListPopup listPopup;
    public String urduText;
    /**
     * Background image view; the frame buttons, the background chooser, the launch URI and the
     * restored URI all draw into it.
     */
    public ImageView personImage;
    public LinearLayout bottomBar;

    /**
     * Each grid is shown by the sticker menu and hidden again after one item is picked from it.
     */
    public GridView stickerGrid,overlayGrid,clipartGrid;

    /**
     * Static, so it is shared across instances of this activity. Each onCreate reassigns it to the
     * current layout's view, and onDestroy clears it when it still holds that view.
     */
    public static RelativeLayout canvasLayout;

    /**
     * Tapping this frame calls hideHandles, so tapping empty canvas clears every layer's edit
     * handles.
     */
    public FrameLayout clickFrame;
    /**
     * Every ClipartView created here is appended in creation order; the shown code never removes
     * entries from this list.
     */
    public ArrayList<ClipartView> imageLayers;
    /**
     * Panel holding the eleven frame buttons. It is shown by the background menu and hidden when a
     * frame is chosen or when saving or sharing begins.
     */
    public LinearLayout backgroundPanel;

    /**
     * 1 selects urduTextLayer and any other value selects textLayer. The two text layers' click
     * listeners set it to 1 and 0. The colour, style and font handlers and onResume read it to
     * choose the layer they change.
     */
    public int selectedTextIndex;

    /**
     * Stays null when reading the launch extras throws in onCreate, because it is created inside
     * that try block.
     */
    public TextClipartView urduTextLayer;
    /**
     * Holds both text layers in the order they are added, main text first and then urduTextLayer.
     */
    public ArrayList<TextClipartView> textLayers;

    /**
     * Kept from getIntent() in onCreate; its "uri" and "path" extras choose the first background
     * image.
     */
    public Intent launchIntent;
    public Matrix currentMatrix = new Matrix();
    public Matrix savedMatrix = new Matrix();

    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    /**
     * Index of the last style preset applied, from 0 to 15. One counter serves both text layers,
     * so switching layers continues the cycle where it stopped instead of starting again.
     */
    public int styleIndex=0;

    /**
     * Filled from the "path" extra or from the URI's path. The launch image is loaded only when
     * this ends up non-empty.
     */
    public String imagePath="";
    public Uri initialUri=null;
    /**
     * Set only by the PICK_PHOTO_CODE result. It is written to the saved state so a recreated
     * activity reloads the same background.
     */
    public Uri pickedImageUri;

    /**
     * Grid adapter over ArtItem.ART_ITEMS backing the sticker grid. Each cell shows only the
     * item's drawable; titles are used only in the item id.
     */
    public class StickerAdapter extends BaseAdapter {

        public StickerAdapter() {
            super();
        }

        @Override
        public int getCount() {
            // The cell count is the array length, and position always indexes this same static
            // array.
            return ArtItem.ART_ITEMS.length;
        }

        @Override
        public Object getItem(int position) {
            return ArtItem.ART_ITEMS[position];
        }

        @Override
        public long getItemId(int position) {
            ArtItem artItem = ArtItem.ART_ITEMS[position];
            // The id is the title's hash plus the drawable resource id, added in int arithmetic.
            // It wraps on overflow and is only then widened to long.
            return artItem.title.hashCode() + artItem.imageRes;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled cell when the grid provides one, so the layout is inflated only
            // for cells that are not yet on screen.
            View view = convertView;
            if (view == null) {
                // Inflated with attachToRoot false: the GridView adds the returned view itself,
                // while the parent still supplies the layout parameters.
                view = getLayoutInflater().inflate(R.layout.photpl_item, parent, false);
            }
            ArtItem item = ArtItem.ART_ITEMS[position];
            ImageView preview = view.findViewById(R.id.imageview_item);
            preview.setImageResource(item.imageRes);
            return view;
        }
    }


    /**
     * Grid adapter over ClipartItem.CLIPARTS. It is laid out the same way as StickerAdapter, with
     * its own cell layout.
     */
    public class ClipartAdapter extends BaseAdapter {

        public ClipartAdapter() {
            super();
        }

        @Override
        public int getCount() {
            return ClipartItem.CLIPARTS.length;
        }

        @Override
        public Object getItem(int position) {
            return ClipartItem.CLIPARTS[position];
        }

        @Override
        public long getItemId(int position) {
            ClipartItem artItem = ClipartItem.CLIPARTS[position];
            // Built the same way as StickerAdapter's id: title hash plus drawable id, summed as an
            // int.
            return artItem.title.hashCode() + artItem.imageRes;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.photpl_item3, parent, false);
            }
            ClipartItem item = ClipartItem.CLIPARTS[position];
            ImageView preview = view.findViewById(R.id.imageview_item3);
            preview.setImageResource(item.imageRes);
            return view;
        }
    }

    /**
     * A second adapter over the same ClipartItem.CLIPARTS array as ClipartAdapter. Only the cell
     * layout and image view id differ. It backs the overlay grid.
     */
    public class OverlayAdapter extends BaseAdapter {

        public OverlayAdapter() {
            super();
        }

        @Override
        public int getCount() {
            return ClipartItem.CLIPARTS.length;
        }

        @Override
        public Object getItem(int position) {
            return ClipartItem.CLIPARTS[position];
        }

        @Override
        public long getItemId(int position) {
            ClipartItem artItem = ClipartItem.CLIPARTS[position];
            return artItem.title.hashCode() + artItem.imageRes;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.photpl_item2, parent, false);
            }
            ClipartItem item = ClipartItem.CLIPARTS[position];
            ImageView preview = view.findViewById(R.id.imageview_item2);
            preview.setImageResource(item.imageRes);
            return view;
        }
    }
    @Override
    @SuppressLint("MissingSuperCall")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode==RESULT_OK){
            if(requestCode==PICK_PHOTO_CODE){
                pickedImageUri=data.getData();
                if(pickedImageUri!=null){
                    // Asks the provider for the MediaStore DATA column of the returned URI.
                    String [] filePathColumn={MediaStore.Images.Media.DATA};
                    Cursor cursor=getContentResolver().query(pickedImageUri,filePathColumn,null,null,null);
                    if(cursor.moveToFirst()){
                        // A document provider may have no DATA column; the path is then null.
                        int columnIndex=cursor.getColumnIndex(filePathColumn[0]);
                        String pathToImage=columnIndex<0?null:cursor.getString(columnIndex);
                    }
                    cursor.close();
                    // Glide loads the image straight from the content URI, so the displayed
                    // background does not depend on the file path read above.
                    Glide.with(this).load(pickedImageUri).placeholder(R.drawable.ic_launcher).dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(personImage);
                }

            }else if(requestCode==textRequestCode){
                // The text comes from the "result" extra of the returned intent and stays in
                // drawnText for the stroke dialog.
                drawnText=data.getStringExtra("result");

                // The RuntimeException catch keeps a failed view update from ending the activity;
                // the text may already have been set when the failure happens.
                try {
                    if(drawnText.equals(null)) return;

                    // The stroke width is set before the text so the new text is drawn with it.
                    textLayer.clipartText.setStrokeWidth(8);
                    textLayer.clipartText.setText(drawnText);
                    // Removes the layer's container from the canvas and then adds the layer itself
                    // as a canvas child.
                    canvasLayout.removeView(textLayer.container);
                    canvasLayout.addView(textLayer);

                }catch (RuntimeException e){
                    e.printStackTrace();
                }


            }else if (requestCode == lineRequestCode){

                try {
                    // Each hyphen in the returned text becomes a line break, so "one-two" is shown
                    // on two lines.
                    drawnText = data.getStringExtra("result").replace("-", "\n");
                    if (drawnText.equals(null)) return;
                    // These values are set before the style call below. applyMaroonWhiteStyle runs
                    // last, so its stroke width of 8 replaces the 4 set here, while the text size
                    // of 20 stays.
                    textLayer.clipartText.setStrokeWidth(4);
                    textLayer.clipartText.setText(drawnText);
                    textLayer.clipartText.setTextSize(20);
                    canvasLayout.removeView(textLayer.container);
                    canvasLayout.addView(textLayer);
                    applyMaroonWhiteStyle();

                }catch (RuntimeException e){
                    e.printStackTrace();
                }
            }else if (requestCode == LOAD_IMAGE_RESULTS && resultCode == RESULT_OK && null != data) {

                // Result of the gallery pick started by the sticker menu or by
                // onRequestPermissionsResult; both use request code 5. The picked image is added
                // as a new movable image layer, not as the background.
                Uri selectedImage = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};
                // Get the cursor
                Cursor cursor = getContentResolver()
                        .query(selectedImage,
                                filePath, null, null, null);
                // Move to first row
                cursor.moveToFirst();

                // A document provider may have no DATA column; the path is then null.
                int columnIndex = cursor.getColumnIndex(filePath[0]);
                @SuppressLint("Range") String imgDecodableString = columnIndex < 0 ? null : cursor.getString(columnIndex);
                cursor.close();
                Bitmap bitmap = null;
                try {
                    // The image is decoded through a read-only file descriptor from the content
                    // resolver, so it is read even when the DATA path above is null.
                    ParcelFileDescriptor parcelFileDescriptor =
                            getContentResolver().openFileDescriptor(selectedImage, "r");
                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    // Decodes the full-size image with no sampling options. The descriptor is
                    // closed only after the bitmap has been decoded.
                    Bitmap decoded = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                    parcelFileDescriptor.close();
                    // On IOException bitmap stays null, and the layer below is still created and
                    // added with no image.
                    bitmap = decoded;
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The new layer takes the next id from nextViewId, joins imageLayers and is added
                // on top of the existing canvas children.
                imageLayer = new ClipartView(this);

                imageLayer.setId(nextViewId++);

                imageLayer.clipartView.setImageBitmap(bitmap);

                imageLayers.add(imageLayer);

                canvasLayout.addView(imageLayer);

                // Setting any click listener marks the view as clickable. The listener's own body
                // does nothing.
                imageLayer.setOnClickListener(
                        new View.OnClickListener() {

                            public void onClick(View view) {
                            }
                        }
                );

            }
        }
    }

    /**
     * Gallery pick request code, equal to LOAD_IMAGE_RESULT further down, so a pick launched
     * either way arrives in the same onActivityResult branch.
     */
    private static final int LOAD_IMAGE_RESULTS = 5;
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The toolbar buttons are found in the inflated tools
        // view and the frame, save and share buttons in the activity layout, but all register this
        // activity as their listener.
        switch(v.getId()){
            case R.id.writeing:
                // Opens FontActivity. Its choice is picked up in onResume, which runs again when
                // the user returns here.
                startActivity(new Intent(MainActivity.this, FontActivity.class));
                break;
            case R.id.galleryimg:

                // Shows the R.array.backgroundarray items; which holds the chosen item's index,
                // and indices 0, 1 and 2 each run a branch below.
                AlertDialog.Builder backgroundMenu = new AlertDialog.Builder(MainActivity.this);
                backgroundMenu.setTitle("Select Backgroud").setItems(R.array.backgroundarray, new DialogInterface.OnClickListener() {
                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {


                        if(which == 0){

                            // The colour picker opens with an initial colour of 0.
                            new AmbilWarnaDialog(MainActivity.this, 0,
                                    new AmbilWarnaDialog.ColorPickListener() {

                                        @Override
                                        public void onColorSelected(AmbilWarnaDialog dialog, int color) {
                                            canvasLayout.setBackgroundColor(color);
                                            // The background image is cleared so the newly picked
                                            // canvas colour is not covered by it.
                                            personImage.setImageBitmap(null);
                                        }

                                        @Override
                                        public void onCancel(AmbilWarnaDialog dialog) {
                                        }

                                    }).dialog.show();


                        }
                        if(which == 1){
                            // Shows the frame buttons; choosing one of them (the xframe cases
                            // below) hides the panel again.
                            backgroundPanel.setVisibility(View.VISIBLE);

                        }
                        if(which == 2)
                        {
                            // A transparent background, so the picked image in personImage is not
                            // tinted by an earlier color.
                            canvasLayout.setBackgroundColor(Color.TRANSPARENT);
                            openImageChooser();
                        }
                    }
                });
                AlertDialog backgroundDialog = backgroundMenu.create();
                // Showing Alert Message
                backgroundDialog.show();
                break;
            case R.id.stickerimg:
                AlertDialog.Builder stickerMenu = new AlertDialog.Builder(MainActivity.this);
                // Shows the R.array.Stickerarray items: index 0 picks a gallery image, 1 opens the
                // sticker grid and 2 the clipart grid.
                stickerMenu.setTitle("Select Sticker").setItems(R.array.Stickerarray, new DialogInterface.OnClickListener() {
                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                        if(which == 0){
                            // From API 23 (M) the gallery is opened only once the read permission
                            // is granted in onRequestPermissionsResult. On older versions it opens
                            // at once.
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
                            {
                                requestPermissions(); // Code for permission
                            } else
                            {
                                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(intent, LOAD_IMAGE_RESULTS);
                            }
                        }
                        if(which == 1){
                            // bringToFront puts the grid above the other children of its parent
                            // before it is made visible.
                            stickerGrid.bringToFront();
                            stickerGrid.setVisibility(View.VISIBLE);
                        }
                        if(which == 2){
                            clipartGrid.bringToFront();
                            clipartGrid.setVisibility(View.VISIBLE);
                        }

                    }
                });
                AlertDialog stickerDialog = stickerMenu.create();
                // Showing Alert Message
                stickerDialog.show();
                break;
            // Each xframe case makes the canvas background transparent, puts a bundled drawable in
            // personImage and hides the panel. xframe1 to xframe11 map to a1 to a11 in order.
            case R.id.xframe1:
                canvasLayout.setBackgroundColor(Color.TRANSPARENT);
                personImage.setImageResource(R.drawable.a1);
                backgroundPanel.setVisibility(View.GONE);
                break;
            case R.id.xframe2:
                canvasLayout.setBackgroundColor(Color.TRANSPARENT);
                personImage.setImageResource(R.drawable.a2);
                backgroundPanel.setVisibility(View.GONE);
                break;
            case R.id.xframe3:
                canvasLayout.setBackgroundColor(Color.TRANSPARENT);
                personImage.setImageResource(R.drawable.a3);
                backgroundPanel.setVisibility(View.GONE);
                break;
            case R.id.xframe4:
                canvasLayout.setBackgroundColor(Color.TRANSPARENT);
                personImage.setImageResource(R.drawable.a4);
                backgroundPanel.setVisibility(View.GONE);
                break;
            case R.id.xframe5:
                canvasLayout.setBackgroundColor(Color.TRANSPARENT);
                personImage.setImageResource(R.drawable.a5);
                backgroundPanel.setVisibility(View.GONE);
                break;
            case R.id.xframe6:
                canvasLayout.setBackgroundColor(Color.TRANSPARENT);
                personImage.setImageResource(R.drawable.a6);
                backgroundPanel.setVisibility(View.GONE);
                break;
            case R.id.xframe7:
                canvasLayout.setBackgroundColor(Color.TRANSPARENT);
                personImage.setImageResource(R.drawable.a7);
                backgroundPanel.setVisibility(View.GONE);
                break;
            case R.id.xframe8:
                canvasLayout.setBackgroundColor(Color.TRANSPARENT);
                personImage.setImageResource(R.drawable.a8);
                backgroundPanel.setVisibility(View.GONE);
                break;
            case R.id.xframe9:
                canvasLayout.setBackgroundColor(Color.TRANSPARENT);
                personImage.setImageResource(R.drawable.a9);
                backgroundPanel.setVisibility(View.GONE);
                break;
            case R.id.xframe10:
                canvasLayout.setBackgroundColor(Color.TRANSPARENT);
                personImage.setImageResource(R.drawable.a10);
                backgroundPanel.setVisibility(View.GONE);
                break;
            case R.id.xframe11:
                canvasLayout.setBackgroundColor(Color.TRANSPARENT);
                personImage.setImageResource(R.drawable.a11);
                backgroundPanel.setVisibility(View.GONE);
                break;
            case R.id.shariimg:
                // Picks a colour for the selected text layer. An empty layer is left unchanged and
                // the colour is discarded.
                new AmbilWarnaDialog(MainActivity.this, 0,
                        new AmbilWarnaDialog.ColorPickListener() {
                            @Override
                            public void onColorSelected(AmbilWarnaDialog dialog, int color) {

                                // Read when a colour is chosen, not when the button was tapped, so
                                // tapping the other text layer while the picker is open changes
                                // which layer gets the colour.
                                if(selectedTextIndex ==1) {
                                    if (urduTextLayer.clipartText.getText().toString() == null || urduTextLayer.clipartText.getText().toString().equals("")) {
                                        return;
                                    }
                                    urduTextLayer.clipartText.setTextColor(color);
                                }else {
                                    if (textLayer.clipartText.getText().toString() == null || textLayer.clipartText.getText().toString().equals("")) {
                                        return;
                                    }
                                    textLayer.clipartText.setTextColor(color);
                                }


                            }

                            @Override
                            public void onCancel(AmbilWarnaDialog dialog) {
                            }

                        }).dialog.show();
                break;
            case R.id.fontimg:
                // Moves to the next style preset for the selected text layer. An empty layer
                // returns before the counter moves, so the cycle stays where it was.
                if(selectedTextIndex ==1) {
                    if (urduTextLayer.clipartText.getText().toString() == null || urduTextLayer.clipartText.getText().toString().equals("")) {
                        return;
                    }
                    // The counter increases before the chain below, so the first tap applies
                    // preset 1. Starting at 15, a tap makes it 16, which reaches the final else;
                    // that sets the fallback colour and resets the counter to 0, and the next tap
                    // applies preset 1 again.
                    styleIndex=styleIndex+1;

                    // The Urdu branch writes each preset inline with the same values as the apply
                    // helper of the same number, but on urduTextLayer, since the helpers only
                    // change textLayer.
                    if (styleIndex == 1) {
                        urduTextLayer.clipartText.setTextColor(Color.parseColor("#800000"));
                        urduTextLayer.clipartText.setStrokeColor(Color.parseColor("#ffffff"));
                        urduTextLayer.clipartText.setStrokeWidth(8);
                        urduTextLayer.clipartText.setBackgroundColor(Color.TRANSPARENT);
                        urduTextLayer.clipartText.setShadowLayer(0,0,0, Color.TRANSPARENT);

                    }else if(styleIndex == 2){
                        urduTextLayer.clipartText.setTextColor(Color.parseColor("#ffffff"));
                        urduTextLayer.clipartText.setStrokeColor(Color.parseColor("#800000"));
                        urduTextLayer.clipartText.setStrokeWidth(8);

                    }else if(styleIndex == 3){
                        urduTextLayer.clipartText.setTextColor(Color.parseColor("#0000A0"));
                        urduTextLayer.clipartText.setStrokeColor(Color.parseColor("#ffffff"));
                        urduTextLayer.clipartText.setStrokeWidth(8);


                    }else if (styleIndex == 4){
                        urduTextLayer.clipartText.setTextColor(Color.parseColor("#ffffff"));
                        urduTextLayer.clipartText.setStrokeColor(Color.parseColor("#000000"));
                        urduTextLayer.clipartText.setStrokeWidth(8);

                    }else if (styleIndex == 5){
                        urduTextLayer.clipartText.setTextColor(Color.parseColor("#ffffff"));
                        urduTextLayer.clipartText.setStrokeColor(Color.parseColor("#000000"));
                        urduTextLayer.clipartText.setStrokeWidth(8);

                    }else if (styleIndex == 6){
                        urduTextLayer.clipartText.setTextColor(Color.parseColor("#FFA500"));
                        urduTextLayer.clipartText.setStrokeColor(Color.parseColor("#000000"));
                        urduTextLayer.clipartText.setStrokeWidth(8);
                        urduTextLayer.clipartText.setShadowLayer(0, 2, 4, Color.parseColor("#808080"));

                    }else if (styleIndex == 7){
                        urduTextLayer.clipartText.setTextColor(Color.parseColor("#ffffff"));
                        urduTextLayer.clipartText.setShadowLayer(0,0,0, Color.TRANSPARENT);
                        urduTextLayer.clipartText.setStrokeColor(Color.parseColor("#000000"));
                        urduTextLayer.clipartText.setStrokeWidth(8);

                    }else if (styleIndex == 8){
                        urduTextLayer.clipartText.setTextColor(Color.parseColor("#800000"));
                        urduTextLayer.clipartText.setStrokeColor(Color.parseColor("#ffffff"));
                        urduTextLayer.clipartText.setStrokeWidth(8);


                    }else if (styleIndex == 9){
                        // Preset 9 makes the stroke transparent without setting its width, so the
                        // width from the previous preset remains.
                        urduTextLayer.clipartText.setTextColor(Color.parseColor("#ffffff"));
                        urduTextLayer.clipartText.setStrokeColor(Color.TRANSPARENT);


                    }else if (styleIndex == 10){
                        urduTextLayer.clipartText.setTextColor(Color.parseColor("#0000A0"));
                        urduTextLayer.clipartText.setStrokeColor(Color.parseColor("#ffffff"));
                        urduTextLayer.clipartText.setStrokeWidth(8);

                    }else if (styleIndex == 11){
                        urduTextLayer.clipartText.setTextColor(Color.parseColor("#ffffff"));
                        urduTextLayer.clipartText.setStrokeColor(Color.TRANSPARENT);
                        urduTextLayer.clipartText.setBackgroundColor(Color.TRANSPARENT);


                    }else if (styleIndex == 12){
                        urduTextLayer.clipartText.setTextColor(Color.parseColor("#000000"));
                        urduTextLayer.clipartText.setStrokeColor(Color.TRANSPARENT);
                        urduTextLayer.clipartText.setBackgroundColor(Color.TRANSPARENT);

                    }else if (styleIndex == 13){
                        urduTextLayer.clipartText.setTextColor(Color.parseColor("#F39C12"));
                        urduTextLayer.clipartText.setStrokeColor(Color.parseColor("#000000"));
                        urduTextLayer.clipartText.setStrokeWidth(8);

                    }else if (styleIndex == 14){
                        urduTextLayer.clipartText.setTextColor(Color.parseColor("#F4D03F"));
                        urduTextLayer.clipartText.setStrokeColor(Color.TRANSPARENT);

                    }
                    else if (styleIndex == 15){
                        urduTextLayer.clipartText.setTextColor(Color.parseColor("#E74C3C"));

                    }else{
                        // Fallback for any value above 15; resetting the counter here keeps it
                        // between 0 and 15.
                        urduTextLayer.clipartText.setTextColor(Color.parseColor("#5DADE2"));
                        styleIndex=0;
                    }
                }else {
                    // Same cycle as the Urdu branch, but using the apply helpers on textLayer.
                    if (textLayer.clipartText.getText().toString() == null || textLayer.clipartText.getText().toString().equals("")) {
                        return;
                    }
                    styleIndex=styleIndex+1;

                    if (styleIndex == 1) {
                        // Each index from 1 to 14 calls one helper. Index 15 and the fallback only
                        // set the text colour, so the stroke and shadow from earlier presets stay.
                        applyMaroonWhiteStyle();
                    }else if(styleIndex == 2){
                        applyWhiteMaroonStyle();
                    }else if(styleIndex == 3){
                        applyNavyWhiteStyle();
                    }else if (styleIndex == 4){
                        applyWhiteBlackStyle();
                    }else if (styleIndex == 5){
                        applyWhiteBlackOutlineStyle();
                    }else if (styleIndex == 6){
                        applyOrangeShadowStyle();
                    }else if (styleIndex == 7){
                        applyWhiteBlackNoShadowStyle();
                    }else if (styleIndex == 8){
                        applyMaroonWhiteOutlineStyle();
                    }else if (styleIndex == 9){
                        applyWhiteNoStrokeStyle();
                    }else if (styleIndex == 10){
                        applyNavyWhiteOutlineStyle();
                    }else if (styleIndex == 11){
                        applyWhiteClearStyle();
                    }else if (styleIndex == 12){
                        applyBlackClearStyle();
                    }else if (styleIndex == 13){
                        applyAmberBlackStyle();
                    }else if (styleIndex == 14){
                        applyYellowNoStrokeStyle();
                    }
                    else if (styleIndex == 15){
                        textLayer.clipartText.setTextColor(Color.parseColor("#E74C3C"));
                    }else{
                        textLayer.clipartText.setTextColor(Color.parseColor("#5DADE2"));
                        styleIndex=0;
                    }
                }
                break;
            case R.id.saveimg:
                // Handles are hidden before the dialog so an image made from the canvas does not
                // include them.
                hideHandles();
                backgroundPanel.setVisibility(View.INVISIBLE);
                AlertDialog.Builder saveDialog = new AlertDialog.Builder(this);
                saveDialog.setTitle("Save drawing");
                saveDialog.setMessage("Save drawing to device Gallery?");
                // SaveImageListener gets this activity when the user confirms; CancelClickListener
                // gets it on Cancel.
                saveDialog.setPositiveButton("Yes", new SaveImageListener(MainActivity.this));
                saveDialog.setNegativeButton("Cancel", new CancelClickListener(MainActivity.this));
                saveDialog.show();
                break;
            case R.id.shareimg:
                // Handles and the frame panel are hidden first so they are not part of the
                // captured image.
                hideHandles();
                backgroundPanel.setVisibility(View.INVISIBLE);
                // Only the millisecond field (0 to 999) of the current time is used, so the name
                // repeats and an earlier share file can be overwritten. For example, 42 ms gives
                // frm42.png.
                int milliseconds = Calendar.getInstance().get(Calendar.MILLISECOND);
                // The drawing cache is a snapshot of the canvas as currently drawn. createBitmap
                // copies it before the cache is disabled, because disabling the cache releases the
                // cached bitmap.
                canvasLayout.setDrawingCacheEnabled(true);
                canvasLayout.buildDrawingCache(true);
                Bitmap bitmap = Bitmap.createBitmap(canvasLayout.getDrawingCache());
                canvasLayout.setDrawingCacheEnabled(false);
                // Files go into a saved_images folder at the root of external storage. mkdirs
                // creates it and any missing parents on first use.
                savedImagesDir = new File(Environment.getExternalStorageDirectory() + "/saved_images");
                if (!savedImagesDir.exists()) {
                    savedImagesDir.mkdirs();
                }
                shareFile = new File(savedImagesDir.getAbsolutePath() + File.separator + "frm" +
                        milliseconds + ".png");
                FileOutputStream foStream = null;
                try {
                    foStream = new FileOutputStream(shareFile);
                    // PNG is a lossless format, so the quality argument does not change the
                    // written pixels.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 10, foStream);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // With no file written there is nothing to share.
                    Toast.makeText(this, "Post could not be shared", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The stream is flushed and closed before the file is shared so that the receiving
                // app reads a complete file. A failure here is only logged, and sharing still goes
                // ahead.
                try {
                    if (foStream != null) {
                        foStream.flush();
                    }
                    if (foStream != null) {
                        foStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The authority is the package name plus a fixed suffix.
                // FileProvider.getUriForFile accepts it only if a provider with exactly that
                // authority is declared and its paths cover the saved_images folder; otherwise it
                // throws IllegalArgumentException.
                String authority = getApplicationContext().getPackageName() + ".com.almuslim.provider";
                // Gives the receiving app a content URI for the file rather than a file path.
                Uri imageUri = FileProvider.getUriForFile(this, authority, shareFile);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                try {
                    // The chooser lets the user pick the target app. A failure to start it is
                    // caught and ignored, with nothing shown to the user.
                    startActivity(Intent.createChooser(shareIntent, "Share photo"));
                } catch (Exception e) {
                }
                break;

        }
    }

    // Hides the edit handles of every text and image layer on the canvas.
    public void hideHandles(){
        for (int i=0;i<canvasLayout.getChildCount();i++){
            if (canvasLayout.getChildAt(i) instanceof TextClipartView){
                TextClipartView textClipart=(TextClipartView) canvasLayout.getChildAt(i);
                textClipart.deleteButton.setVisibility(View.GONE);
                textClipart.rotateButton.setVisibility(View.GONE);
                textClipart.scaleButton.setVisibility(View.GONE);
                textClipart.sizeSeekBar.setVisibility(View.GONE);
                textClipart.sizeValueText.setVisibility(View.GONE);
                textClipart.sizeLabel.setVisibility(View.GONE);
                textClipart.imageView.setVisibility(View.GONE);
            }


        }
        for (int i=0;i<canvasLayout.getChildCount();i++){
            if (canvasLayout.getChildAt(i) instanceof ClipartView){
                ClipartView imageClipart=(ClipartView) canvasLayout.getChildAt(i);
                imageClipart.deleteButton.setVisibility(View.INVISIBLE);
                imageClipart.rotateButton.setVisibility(View.INVISIBLE);
                imageClipart.scaleButton.setVisibility(View.INVISIBLE);
                imageClipart.imageView.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Opens a system chooser over apps that can return content with an image MIME type. The result
     * comes back as PICK_PHOTO_CODE and becomes the background, not a layer.
     */
    private void openImageChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_PHOTO_CODE);
    }


    /**
     * Written by the share flow; each share replaces both fields with the latest folder and file.
     */
    public File savedImagesDir;
    public File shareFile;
    /**
     * Request codes for the text and line results handled in onActivityResult. textRequestCode is
     * 23, like permissionRequestCode, but one goes to onActivityResult and the other to
     * onRequestPermissionsResult, so they do not clash.
     */
    public int textRequestCode = 23, lineRequestCode = 25;
    /**
     * Filled from the "arabic" launch extra and shown in textLayer.
     */
    public String arabicText;

    /**
     * The apply helpers below each set a fixed mix of text colour, stroke colour and width,
     * background and shadow on textLayer only. A helper leaves alone every property it does not
     * set, so a preset's look can depend on the presets applied before it.
     */
    public void applyYellowNoStrokeStyle(){
        textLayer.clipartText.setTextColor(Color.parseColor("#F4D03F"));
        textLayer.clipartText.setStrokeColor(Color.TRANSPARENT);
    }
    public void applyWhiteMaroonStyle(){
        textLayer.clipartText.setTextColor(Color.parseColor("#ffffff"));
        textLayer.clipartText.setStrokeColor(Color.parseColor("#800000"));
        textLayer.clipartText.setStrokeWidth(8);

    }
    public void applyNavyWhiteStyle(){
        textLayer.clipartText.setTextColor(Color.parseColor("#0000A0"));
        textLayer.clipartText.setStrokeColor(Color.parseColor("#ffffff"));
        textLayer.clipartText.setStrokeWidth(8);


    }
    public void applyWhiteBlackStyle(){
        textLayer.clipartText.setTextColor(Color.parseColor("#ffffff"));
        textLayer.clipartText.setStrokeColor(Color.parseColor("#000000"));
        textLayer.clipartText.setStrokeWidth(8);

    }
    public void applyWhiteBlackOutlineStyle(){
        textLayer.clipartText.setTextColor(Color.parseColor("#ffffff"));
        textLayer.clipartText.setStrokeColor(Color.parseColor("#000000"));
        textLayer.clipartText.setStrokeWidth(8);

    }

    /**
     * The only helper that adds a shadow. It stays in place until preset 1 or 7 clears it, because
     * the other helpers do not touch the shadow.
     */
    public void applyOrangeShadowStyle(){
        textLayer.clipartText.setTextColor(Color.parseColor("#FFA500"));
        textLayer.clipartText.setStrokeColor(Color.parseColor("#000000"));
        textLayer.clipartText.setStrokeWidth(8);
        textLayer.clipartText.setShadowLayer(0, 2, 4, Color.parseColor("#808080"));

    }

    public void applyWhiteBlackNoShadowStyle(){
        textLayer.clipartText.setTextColor(Color.parseColor("#ffffff"));
        textLayer.clipartText.setShadowLayer(0,0,0, Color.TRANSPARENT);
        textLayer.clipartText.setStrokeColor(Color.parseColor("#000000"));
        textLayer.clipartText.setStrokeWidth(8);

    }
    public void applyMaroonWhiteOutlineStyle(){
        textLayer.clipartText.setTextColor(Color.parseColor("#800000"));
        textLayer.clipartText.setStrokeColor(Color.parseColor("#ffffff"));
        textLayer.clipartText.setStrokeWidth(8);


    }
    public void applyWhiteNoStrokeStyle(){
        textLayer.clipartText.setTextColor(Color.parseColor("#ffffff"));
        textLayer.clipartText.setStrokeColor(Color.TRANSPARENT);


    }
    public void applyNavyWhiteOutlineStyle(){
        textLayer.clipartText.setTextColor(Color.parseColor("#0000A0"));
        textLayer.clipartText.setStrokeColor(Color.parseColor("#ffffff"));
        textLayer.clipartText.setStrokeWidth(8);


    }
    /**
     * Preset 11 and preset 12 also make the text view's background transparent, and so do
     * applyMaroonWhiteStyle and preset 1.
     */
    public void applyWhiteClearStyle(){
        textLayer.clipartText.setTextColor(Color.parseColor("#ffffff"));
        textLayer.clipartText.setStrokeColor(Color.TRANSPARENT);
        textLayer.clipartText.setBackgroundColor(Color.TRANSPARENT);


    }
    public void applyBlackClearStyle(){
        textLayer.clipartText.setTextColor(Color.parseColor("#000000"));
        textLayer.clipartText.setStrokeColor(Color.TRANSPARENT);
        textLayer.clipartText.setBackgroundColor(Color.TRANSPARENT);


    }
    public void applyAmberBlackStyle(){
        textLayer.clipartText.setTextColor(Color.parseColor("#F39C12"));
        textLayer.clipartText.setStrokeColor(Color.parseColor("#000000"));
        textLayer.clipartText.setStrokeWidth(8);


    }
    /**
     * Preset 1. Besides the colours it clears the background and the shadow, so it resets whatever
     * preset 6 or an earlier background left behind. onActivityResult also calls it after a line
     * result.
     */
    public void applyMaroonWhiteStyle(){
        textLayer.clipartText.setTextColor(Color.parseColor("#800000"));
        textLayer.clipartText.setStrokeColor(Color.parseColor("#ffffff"));
        textLayer.clipartText.setStrokeWidth(8);
        textLayer.clipartText.setBackgroundColor(Color.TRANSPARENT);
        textLayer.clipartText.setShadowLayer(0,0,0, Color.TRANSPARENT);

    }



    public MainActivity(){
    }

    /**
     * Same value as LOAD_IMAGE_RESULTS; used by the permission path so both routes end in the same
     * result branch.
     */
    private static final int LOAD_IMAGE_RESULT = 5;
    /**
     * The code sent with the single read-permission request in requestPermissions(). It is the
     * only code onRequestPermissionsResult acts on.
     */
    public int permissionRequestCode = 23;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Results for storagePermissionCode, sent by onCreate's startup request, do not match and
        // are ignored.
        if(requestCode == permissionRequestCode) {
            // Only the first result is checked, which is enough because requestPermissions() asks
            // for one permission. An empty result array, which the platform sends when the request
            // is interrupted, counts as a denial.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // After a grant the gallery pick starts straight away, so the user does not have
                // to reopen the sticker menu.
                startActivityForResult(new Intent(
                        Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), LOAD_IMAGE_RESULT);

            }else {
                Toast.makeText(MainActivity.this,"You Denied Permission To Access Gallery..", Toast.LENGTH_LONG).show();
            }
        }
    }

    public int storagePermissionCode = 1;

    /**
     * A no-argument overload, separate from Activity.requestPermissions(String[], int). It asks
     * for read access to external storage; the gallery pick then starts from
     * onRequestPermissionsResult. Below API 23 it starts the pick at once.
     */
    public void requestPermissions() {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            if(android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                // The boolean result of this call is not read, so the permission request below
                // always follows.
                shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // The system shows its own permission dialog, and the answer comes back asynchronously
            // in onRequestPermissionsResult with permissionRequestCode.
            ActivityCompat.requestPermissions(
                    MainActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);

        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, LOAD_IMAGE_RESULT);
        }

    }


    /**
     * Layout container the AdView is added to in onCreate.
     */
    public FrameLayout bannerContainer;
    /**
     * Counter handing out view ids to new layers: 0, 1, 2 and so on, in creation order. textLayer
     * and the image layers share it, so no two layers created here get the same id.
     */
    public int nextViewId = 0;








    @Override
    public void onDestroy(){
        // Destroying the AdView releases its resources before the activity goes away.
        if (adView != null){
            adView.destroy();
        }
        // The static canvas would otherwise keep this destroyed activity reachable.
        if (canvasLayout != null && canvasLayout.getContext() == this){
            canvasLayout = null;
        }
        super.onDestroy();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photmain_act);
boolean isGranted=false;
        // The array has five entries and the loop below checks indices 0 to 4, so its bound
        // matches the array's length.
        String[] permissions={Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_PHONE_STATE,Manifest.permission.RECEIVE_BOOT_COMPLETED};
        if(android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            // Checks permissions in array order and stops at the first one not granted. With the
            // first two granted and the third missing, isGranted ends false and the whole array is
            // requested. isGranted ends true only when all five are granted.
            for (int i = 0; i < 5; i++) {
                // The first missing permission stops the loop, and the whole array is then
                // requested.
                if ((ContextCompat.checkSelfPermission(MainActivity.this, permissions[i])) != PackageManager.PERMISSION_GRANTED) {
                    isGranted = false;
                    break;
                } else
                    isGranted = true;
            }
        }
        else
        {
            isGranted=true;
        }
        // The answer uses storagePermissionCode, which onRequestPermissionsResult does not handle,
        // so onCreate continues whether or not the user grants.
        if(!isGranted) {
            ActivityCompat.requestPermissions(MainActivity.this, permissions,storagePermissionCode);
        }








        // The bottom bar content is inflated separately and added here. The tool buttons below are
        // found in toolsView, not in the activity layout.
        bottomBar = findViewById(R.id.bottom_bar);
        // The tool buttons are inflated with a null parent and added to the bottom bar, so the
        // findViewById calls for them must go through toolsView.
        LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View toolsView = inflater.inflate(R.layout.photcustom_imageview, null);
        bottomBar.addView(toolsView);

        bannerContainer = findViewById(R.id.banner_container);
        // Initializes the Mobile Ads SDK before the AdView is created; NoOpCallback receives the
        // initialization callback.
        NoOpCallback callback = new NoOpCallback(this);
        MobileAds.initialize(this, callback);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        bannerContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The adaptive banner width is given in dp, so the screen width in pixels is divided by
        // the density. For example 1080 px at density 3.0 gives 360 dp, and the banner height is
        // chosen for that width in the current orientation.
        Display display = MainActivity.this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        // The size is set before loadAd, as the ad library requires.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(MainActivity.this, adWidth));
        adView.loadAd(adRequest);
        // The listener is attached after loadAd has been called, so the MainActivityCallbacks
        // object only sees events that arrive after that point.
        adView.setAdListener(new MainActivityCallbacks(this));

        // These five buttons live in toolsView, while the frame, save and share buttons below are
        // looked up in the activity layout.
        fontButton = toolsView.findViewById(R.id.writeing);
        backgroundButton = toolsView.findViewById(R.id.galleryimg);
        styleButton = toolsView.findViewById(R.id.fontimg);
        colorButton = toolsView.findViewById(R.id.shariimg);
        stickerButton = toolsView.findViewById(R.id.stickerimg);
        backgroundPanel=findViewById(R.id.backgroundimg);
        frame1Button =findViewById(R.id.xframe1);
        frame2Button =findViewById(R.id.xframe2);
        frame3Button =findViewById(R.id.xframe3);
        frame4Button =findViewById(R.id.xframe4);
        frame5Button =findViewById(R.id.xframe5);
        frame6Button =findViewById(R.id.xframe6);
        frame7Button =findViewById(R.id.xframe7);
        frame8Button =findViewById(R.id.xframe8);
        frame9Button =findViewById(R.id.xframe9);
        frame10Button =findViewById(R.id.xframe10);
        frame11Button =findViewById(R.id.xframe11);
        saveButton =findViewById(R.id.saveimg);
        shareImageButton =findViewById(R.id.shareimg);
        // Every button uses this activity's onClick, which picks the action from the view id.
        fontButton.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);
        styleButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        shareImageButton.setOnClickListener(this);

        frame1Button.setOnClickListener(this);
        frame2Button.setOnClickListener(this);
        frame3Button.setOnClickListener(this);
        frame4Button.setOnClickListener(this);
        frame5Button.setOnClickListener(this);
        frame6Button.setOnClickListener(this);
        frame7Button.setOnClickListener(this);
        frame8Button.setOnClickListener(this);
        frame9Button.setOnClickListener(this);
        frame10Button.setOnClickListener(this);
        frame11Button.setOnClickListener(this);



        Animation fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
        Animation fab_close = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fab_close);
        Animation rotate_forward = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotate_forward);
        Animation rotate_backward = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotate_backward);

        imageLayers = new ArrayList<>();
        textLayers = new ArrayList<>();
        // The base context is kept only to reach assets for typefaces, here and in onResume.
        appContext = getBaseContext();
        fontTypeface = Typeface.createFromAsset(appContext.getAssets(), "fonts/Al_Mushaf.ttf");
        // Assigns the static canvas field to this layout's view; every layer and capture in this
        // class goes through it.
        canvasLayout = findViewById(R.id.layBg);
        // Created before the extras are read so that onResume and the style handlers always have a
        // text layer, even if the try block below fails.
        textLayer=new TextClipartView(MainActivity.this);
        clickFrame = findViewById(R.id.framClick);
        personImage = findViewById(R.id.personimg);
        listPopup = new ListPopup(MainActivity.this);

        LayoutInflater popupInflater = (LayoutInflater) listPopup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing the popup's container as root attaches the inflated list to it, because
        // attachToRoot defaults to true when a root is given.
        View popupView = popupInflater.inflate(R.layout.photlist, listPopup.container);

        Rect paddingRect = new Rect(
                popupView.getPaddingLeft(),
                popupView.getPaddingTop(),
                popupView.getPaddingRight(),
                popupView.getPaddingBottom()
        );

        listPopup.popupView = popupView;

        final Resources res = getResources();
        final String[]  titles = res.getStringArray(R.array.title);
        final String [] descriptions = res.getStringArray(R.array.description);
        launchIntent = getIntent();
        // With both "uri" and "path" extras the path is taken as given. With only "uri" the path
        // is derived from the URI. Without "uri" both fields keep their defaults, "" and null.
        if(launchIntent != null && launchIntent.hasExtra("uri") && launchIntent.hasExtra("path")){
            initialUri=(Uri) launchIntent.getExtras().get("uri");
            imagePath=launchIntent.getStringExtra("path");
        }
        else if(launchIntent != null && launchIntent.hasExtra("uri")){
            initialUri = (Uri)launchIntent.getExtras().get("uri");
            if(initialUri!=null){
                // Uri.getPath can return null, for example for an opaque URI, so the check below
                // also tests for null.
                imagePath= initialUri.getPath();
            }
        }
        // The launch image is loaded only when both a URI and a non-empty path are present, even
        // though Glide reads from the URI alone.
        if(initialUri !=null && imagePath != null && !imagePath.isEmpty()){
            Glide.with(this).load(initialUri).placeholder(R.drawable.ic_launcher).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(personImage);
        }
        // Tapping the click frame hides every handle, the same step save and share use before
        // working with the canvas.
        clickFrame.setOnClickListener(
                new OnClickListener() {
                    public void onClick(View v) {
                        hideHandles();


                    }
                }
        );



        overlayGrid = findViewById(R.id.gridview2);
        overlayGrid.setAdapter(new OverlayAdapter());

        overlayGrid.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {

                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        // Overlay, clipart and sticker picks all create a ClipartView in the same
                        // way: new id, drawable set, appended to imageLayers, added on top of the
                        // canvas, and the grid then hidden.
                        ClipartItem item = ClipartItem.CLIPARTS[position];
                        imageLayer = new ClipartView(MainActivity.this);

                        // The post-increment hands out the current value and then advances the
                        // shared counter.
                        imageLayer.setId(nextViewId++);

                        imageLayer.clipartView.setImageResource(item.imageRes);

                        imageLayers.add(imageLayer);

                        canvasLayout.addView(imageLayer);

                        // Asks the framework to rebuild the options menu, which calls
                        // onCreateOptionsMenu again.
                        invalidateOptionsMenu();
                        overlayGrid.setVisibility(View.GONE);
                        imageLayer.setOnClickListener(
                                new OnClickListener() {

                                    public void onClick(View view) {
                                    }
                                }
                        );
                    }
                }
        );

        // Same item handling as the overlay grid, over the same ClipartItem array.
        clipartGrid = findViewById(R.id.gridview3);
        clipartGrid.setAdapter(new ClipartAdapter());

        clipartGrid.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {

                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        ClipartItem item = ClipartItem.CLIPARTS[position];
                        imageLayer = new ClipartView(MainActivity.this);

                        imageLayer.setId(nextViewId++);

                        imageLayer.clipartView.setImageResource(item.imageRes);

                        imageLayers.add(imageLayer);

                        canvasLayout.addView(imageLayer);

                        invalidateOptionsMenu();

                        clipartGrid.setVisibility(View.GONE);

                        imageLayer.setOnClickListener(
                                new OnClickListener() {

                                    public void onClick(View view) {
                                    }
                                }
                        );
                    }
                }
        );
        // The sticker grid uses ArtItem.ART_ITEMS instead, and the item at the clicked position
        // gives the drawable.
        stickerGrid = findViewById(R.id.grid);
        stickerGrid.setAdapter(new StickerAdapter());

        stickerGrid.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {


                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        ArtItem item = ArtItem.ART_ITEMS[position];
                        imageLayer = new ClipartView(MainActivity.this);

                        imageLayer.setId(nextViewId++);

                        imageLayer.clipartView.setImageResource(item.imageRes);

                        imageLayers.add(imageLayer);

                        canvasLayout.addView(imageLayer);

                        invalidateOptionsMenu();

                        stickerGrid.setVisibility(View.GONE);

                        imageLayer.setOnClickListener(
                                new OnClickListener() {

                                    public void onClick(View view) {
                                    }
                                }
                        );
                    }
                }
        );



        // Default shared preferences are kept in a field; a stored "langPos" is read here with 0
        // as its default.
        preferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        int langIndex = preferences.getInt("langPos", 0);
        try{
            // getExtras returns null when the intent has no extras. The call on the next line then
            // throws NullPointerException, which the catch below handles, so neither text layer is
            // added and urduTextLayer stays null.
            Bundle bundle = getIntent().getExtras();
            arabicText = bundle.getString("arabic");
            urduText = bundle.getString("urdu");
            String s1= preferences.getString("key1_suraN", "");

            // Created inside the try, so it exists only when the extras could be read.
            urduTextLayer = new TextClipartView(MainActivity.this);
            // Only textLayer takes an id from the counter here; urduTextLayer is added with its
            // default id.
            textLayer.setId(nextViewId++);
            // The main text layer shows the "arabic" extra in fontTypeface, and the second layer
            // shows the "urdu" extra in its default typeface.
            textLayer.clipartText.setText(arabicText);
            textLayer.clipartText.setTypeface(fontTypeface);
            textLayers.add(textLayer);
            canvasLayout.addView(textLayer);
            invalidateOptionsMenu();

            urduTextLayer.clipartText.setText(urduText);
            textLayers.add(urduTextLayer);
            canvasLayout.addView(urduTextLayer);
            invalidateOptionsMenu();

            // Tapping a text layer selects it for the colour, style and font actions; 1 means
            // urduTextLayer and 0 means textLayer.
            urduTextLayer.setOnClickListener(
                    new OnClickListener() {

                        public void onClick(View view) {
                            selectedTextIndex=1;
                        }
                    }
            );
            textLayer.setOnClickListener(
                    new OnClickListener() {

                        public void onClick(View view) {
                            selectedTextIndex=0;
                        }
                    }
            );


        }catch (RuntimeException e){
            // On failure the stack trace is logged and onCreate ends normally, with textLayer
            // created but not on the canvas.
            e.printStackTrace();

        }

    }


    @Override
    public Dialog onCreateDialog(final int id) {

        Dialog dialog = null;

        if(id == 1){

            View layout = LayoutInflater.from(MainActivity.this).inflate(R.layout.photstokedialoag, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("Set Stoke");

            builder.setView(layout);

            dialog = builder.create();
        }



        return dialog;
    }

    /**
     * The options menu has one item, "Stroke", which shows the stroke dialog (id 1).
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds a single item titled from R.string.stroke, with no explicit item id.
        menu.add(R.string.stroke);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu selection opens dialog 1, since the menu has only one item. Returning true
        // marks the selection as handled.
        showDialog(1);
        return true;
    }

    /**
     * Shared between the stroke dialog's controls and the text layer. strokeWidth is 5 until the
     * seek bar moves, so tapping OK right away gives stroke 5 and text size 35.
     */
    public int strokeColor = Color.RED, strokeWidth = 5;

    @Override
    public void onPrepareDialog(int id, Dialog dialog) {

        if(id == 1){

            final AlertDialog  alert = (AlertDialog) dialog;
            strokePreviewText = alert.findViewById(R.id.magicaltextview);

            // Shows the last received text, which is null before any text result has come back.
            strokePreviewText.setText(drawnText);

            SeekBar strokeSizeBar =alert.findViewById(R.id.strokkkkksize);
            // The preview starts with the last colour picked, so reopening the dialog shows the
            // current stroke colour.
            strokePreviewText.setStrokeColor(strokeColor);



            Button picker =alert.findViewById(R.id.pickcolor);
            Button ok =alert.findViewById(R.id.okk);
            Button cancel =alert.findViewById(R.id.cancel);


            strokeSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                // Each seek bar step sets the preview stroke to the progress value and its text
                // size to progress + 20. Progress 10 gives stroke 10 and size 30 in the preview.
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    strokeWidth = progress;
                    strokePreviewText.setStrokeWidth(progress);
                    strokePreviewText.setTextSize(progress + 20);

                }
            });

            picker.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AmbilWarnaDialog(MainActivity.this, 0,
                            new AmbilWarnaDialog.ColorPickListener() {

                                @Override
                                public void onColorSelected(AmbilWarnaDialog dialog, int color) {
                                    // The colour goes to the preview and to textLayer at once and
                                    // is kept in strokeColor. Cancel does not undo it, because
                                    // only the width waits for OK.
                                    strokePreviewText.setStrokeColor(color);
                                    textLayer.clipartText.setStrokeColor(color);
                                    strokeColor = color;
                                    textLayer.clipartText.setStrokeColor(color);

                                }


                                @Override
                                public void onCancel(AmbilWarnaDialog dialog) {

                                }

                            }).dialog.show();
                }
            });


            ok.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OK applies the chosen width and a text size of width + 30 to textLayer.
                    // Progress 10 gives stroke 10 and text size 40, which is 10 larger than the
                    // preview.
                    textLayer.clipartText.setStrokeWidth(strokeWidth);
                    textLayer.clipartText.setTextSize(strokeWidth + 30);
                    alert. dismiss();
                }
            });

            // Cancel closes the dialog without applying the width; the colour was already applied
            // when it was picked.
            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert. dismiss();
                }

            });

        }

    }




    @Override
    public void onResume() {
        // When selectedTextIndex is 1, urduTextLayer is read here, so this branch needs that layer
        // to have been created in onCreate.
        if(selectedTextIndex ==1){
            if(urduTextLayer.clipartText.getText().toString() != null && urduTextLayer.clipartText.getText().toString() != ""){
                if (FontActivity.fontIndex == 0){
                    // For the Urdu layer, index 0 loads a font file from the fonts folder. Indices
                    // 1 to 43 load the asset named "a" followed by index + 1, so index 5 gives
                    // "a6.ttf".
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "fonts/jameelNaltaleq.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 1){
                    // Each branch creates a new Typeface from assets on every resume. An index
                    // outside 0 to 43 matches no branch and keeps the current typeface.
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a2.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 2){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a3.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 3){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a4.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex ==4 ){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a5.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 5){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a6.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }

                if (FontActivity.fontIndex ==  6){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(),"a7.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex ==  7){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a8.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 8 ){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a9.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 9) {
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a10.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 10){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a11.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 11){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a12.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 12){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a13.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 13){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a14.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 14 ){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a15.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 15){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a16.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 16){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a17.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 17){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a18.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }


                if (FontActivity.fontIndex == 18){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a19.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 19 ){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a20.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 20){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a21.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 21){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a22.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 22){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a23.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 23){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a24.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 24){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a25.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 25){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a26.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }


                if (FontActivity.fontIndex == 26 ){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a27.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 27 ){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a28.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 28){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a29.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 29){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a30.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 30){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a31.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 31){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a32.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 32){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a33.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 33 ){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a34.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 34){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a35.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 35){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a36.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 36){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a37.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 37){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a38.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }


                if (FontActivity.fontIndex == 38 ){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a39.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 39 ){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a40.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 40){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a41.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 41){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a42.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 42){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a43.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 43){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a44.ttf");
                    urduTextLayer.clipartText.setTypeface(typeface);
                }
            }
        }
        else{
            // Same mapping for the main text layer, with the same index-to-asset rule.
            if(textLayer.clipartText.getText().toString() != null && textLayer.clipartText.getText().toString() != ""){
                if (FontActivity.fontIndex == 0){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "fonts/jameelNaltaleq.ttf");
                    // For index 0 the main layer gets fontTypeface, the typeface loaded in
                    // onCreate, and the typeface created on the line above is not used.
                    textLayer.clipartText.setTypeface(fontTypeface);
                }
                if (FontActivity.fontIndex == 1){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a2.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 2){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a3.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 3){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a4.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex ==4 ){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a5.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 5){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a6.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }

                if (FontActivity.fontIndex ==  6){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(),"a7.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex ==  7){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a8.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 8 ){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a9.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 9) {
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a10.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 10){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a11.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 11){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a12.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 12){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a13.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 13){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a14.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 14 ){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a15.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 15){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a16.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 16){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a17.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 17){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a18.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }


                if (FontActivity.fontIndex == 18){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a19.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 19 ){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a20.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 20){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a21.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 21){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a22.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 22){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a23.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 23){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a24.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 24){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a25.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 25){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a26.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }


                if (FontActivity.fontIndex == 26 ){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a27.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 27 ){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a28.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 28){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a29.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 29){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a30.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 30){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a31.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 31){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a32.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 32){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a33.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 33 ){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a34.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 34){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a35.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 35){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a36.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 36){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a37.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 37){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a38.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }


                if (FontActivity.fontIndex == 38 ){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a39.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 39 ){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a40.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 40){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a41.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 41){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a42.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 42){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a43.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
                if (FontActivity.fontIndex == 43){
                    Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "a44.ttf");
                    textLayer.clipartText.setTypeface(typeface);
                }
            }
        }
        // super.onResume runs after the typeface has been set on the selected layer.
        super.onResume();
    }

    public SharedPreferences preferences;
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String textval=textLayer.clipartText.getText().toString();
        outState.putString("textval",textval);
        // textSize is a field of TextClipartView; it is restored both to the view and to the
        // field.
        outState.putInt("txtsize",textLayer.textSize);
        outState.putInt("property",styleIndex);
        // The URI is saved only when a background was picked, so a frame or colour background is
        // not restored.
        if (pickedImageUri!=null)
            outState.putParcelable("uri",pickedImageUri);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState!=null){
            String textval=savedInstanceState.getString("textval");
            int textsize=savedInstanceState.getInt("txtsize");
            // Text, stroke and position are restored only for non-empty saved text; otherwise the
            // layer keeps the state onCreate gave it.
            if (!textval.equals(null) && !textval.equals("")){
                textLayer.clipartText.setStrokeWidth(8);
                // A saved size of 20 or less is not applied, so 18 keeps the layer's current size
                // while 24 sets the text size, label and seek bar to 24.
                if (textsize>20){
                    textLayer.clipartText.setTextSize(textsize);
                    textLayer.sizeValueText.setText(String.valueOf(textsize));
                    textLayer.sizeSeekBar.setProgress(textsize);
                }
                textLayer.clipartText.setText(textval);
                textLayer.clipartText.setTypeface(fontTypeface);
                // Same detach-then-add step as the text result in onActivityResult, so the layer
                // is added to the canvas again.
                canvasLayout.removeView(textLayer.container);
                canvasLayout.addView(textLayer);
            }
            // Replays the saved style index. A value of 0 (the default when nothing was saved)
            // keeps the layer's colour; above 15 gets the light blue fallback.
            int p=savedInstanceState.getInt("property");
            if(p==1){
                applyMaroonWhiteStyle();
            }else if (p==2){
                applyWhiteMaroonStyle();
            }else if (p==3){
                applyNavyWhiteStyle();
            }else if (p==4){
                applyWhiteBlackStyle();
            }else if (p==5){
                applyWhiteBlackOutlineStyle();
            }else if (p==6){
                applyOrangeShadowStyle();
            }else if (p==7){
                applyWhiteBlackNoShadowStyle();
            }else if (p==8){
                applyMaroonWhiteOutlineStyle();
            }else if (p==9){
                applyWhiteNoStrokeStyle();
            }else if (p==10){
                applyNavyWhiteOutlineStyle();
            }else if (p==11){
                applyWhiteClearStyle();
            }else if (p==12){
                applyBlackClearStyle();
            }else if (p==13){
                applyAmberBlackStyle();
            }else if (p==14){
                applyYellowNoStrokeStyle();
            }
            else if (p==15){
                textLayer.clipartText.setTextColor(Color.parseColor("#E74C3C"));
            }else if (p!=0){
                textLayer.clipartText.setTextColor(Color.parseColor("#5DADE2"));
            }
            // Overrides any background loaded from the launch extras in onCreate with the URI the
            // user picked before the restart.
            Uri savedUri =savedInstanceState.getParcelable("uri");
            if (savedUri!=null){
                Glide.with(this).load(savedUri).placeholder(R.drawable.ic_launcher).dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(personImage);
                pickedImageUri =savedUri;
            }
            // Putting the counter back means the next style tap goes on from the restored preset:
            // a saved 4 makes the next tap apply 5.
            styleIndex=p;
            textLayer.textSize =textsize;
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
