/*
 * Robolectric tests of the photo editor opened the way a verse tap opens it: one intent carrying
 * "arabic" and "urdu" extras becomes two text layers on a static canvas that the layers share.
 * Tests press tool buttons by id, choose rows of the AlertDialog menus those buttons open, and
 * answer started activities with results through Robolectric's shadows. Image loads go through
 * Glide on worker threads, so those tests poll with loaded(). Each test gets a fresh controller
 * from the field initialisers, and the rotation test recreates the activity through that same
 * controller to check which state survives.
 */
package com.vellerex.textonphotos.app;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.mimevo.offlinequranread.holyquran360.sharepost.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.clipart.ClipartView;
import app.clipart.TextClipartView;
import host.AppHost;

import static host.AppHost.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    static final String ARABIC = "\u0633\u0648\u0631\u0629 112 \u0622\u064a\u0629 1";
    static final String TRANSLATION = "Say He is Allah, the One";

    /**
     * JUnit creates a new instance for each test, so each test gets its own editor; setup() has
     * already taken the activity through create, start and resume.
     */
    final ActivityController<MainActivity> controller = open(ARABIC, TRANSLATION);
    /**
     * Not final, because recreate() replaces the activity and the rotation test has to reassign
     * this field.
     */
    MainActivity editor = controller.get();

    /** Opens the editor as a verse tap does, with its two texts. */
    public static ActivityController<MainActivity> open(String arabic, String translation) {
        // The translation goes under the "urdu" key whatever its language.
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                        .putExtra("arabic", arabic).putExtra("urdu", translation)).setup();
    }

    void click(int id) {
        editor.findViewById(id).performClick();
    }

    /** Picks a row of the menu that the last click opened. */
    static void pick(int row) {
        // Acts on the latest AlertDialog, so it must come right after the click that opened the
        // menu and before any other dialog appears.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
    }

    /** Waits for Glide's worker threads, then for the picture to land. */
    static Drawable loaded(ImageView view) throws InterruptedException {
        // Up to 100 tries of 50 ms each; it returns whatever the view holds at the end, so on
        // timeout the caller gets a non-Glide drawable and its instanceof check fails.
        for (int tries = 0; tries < 100 && !(view.getDrawable() instanceof GlideDrawable); tries++) {
            Thread.sleep(50);
            AppHost.idle();
        }
        return view.getDrawable();
    }

    void pickBackgroundImage(Uri picture) {
        click(R.id.galleryimg);
        pick(2);
        // Row 2 of the background menu starts a chooser for a result; the test answers it with the
        // picture URI as its data, as a gallery would.
        ShadowActivity.IntentForResult chooser = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture));
    }

    @Test
    public void theVerseArrivesAsTwoTextLayersAndATapSelectsOne() {
        assertEquals(ARABIC, editor.textLayer.clipartText.getText().toString());
        assertEquals(TRANSLATION, editor.urduTextLayer.clipartText.getText().toString());
        assertSame(MainActivity.canvasLayout, editor.urduTextLayer.getParent());

        // ACTION_DOWN at 100,60 inside a layer selects that layer: the translation layer is index
        // 1 and the Arabic layer is index 0.
        touch(editor.urduTextLayer, MotionEvent.ACTION_DOWN, 100, 60);
        assertEquals(1, editor.selectedTextIndex);
        touch(editor.textLayer, MotionEvent.ACTION_DOWN, 100, 60);
        assertEquals(0, editor.selectedTextIndex);
    }

    @Test
    public void theSquareCanvasAndTheToolsLieInsideTheWindow() {
        // inWindow gives window coordinates, so the square check and the containment checks all
        // compare rectangles in one frame.
        Rect canvas = AppHost.inWindow(editor.findViewById(R.id.layBg));
        assertTrue(canvas.width() > 0);
        assertEquals(canvas.width(), canvas.height());

        Rect window = AppHost.inWindow(editor.getWindow().getDecorView());
        assertTrue(canvas.toShortString(), window.contains(canvas));
        // Every tool needs a non-empty rectangle that lies wholly inside the window, so no tool is
        // clipped off the screen by the layout.
        for (int id : new int[] {R.id.saveimg, R.id.shareimg, R.id.writeing, R.id.galleryimg,
                R.id.fontimg, R.id.shariimg, R.id.stickerimg}) {
            Rect tool = AppHost.inWindow(editor.findViewById(id));
            assertTrue(tool.toShortString(), !tool.isEmpty() && window.contains(tool));
        }
    }

    @Test
    public void colourFromTheBackgroundMenuPaintsTheCanvas() {
        click(R.id.galleryimg);
        // Row 0 of the background menu opens the colour picker; idling lets it lay out, so its
        // views have measured sizes to aim touches at.
        pick(0);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        AppHost.idle();
        View square = picker.findViewById(R.id.ambilwarna_viewSatBri);
        View hue = picker.findViewById(R.id.ambilwarna_viewHue);
        // The hue touch at mid-height and the touch at the top right of the square together select
        // the colour asserted below as Color.CYAN.
        touch(hue, MotionEvent.ACTION_DOWN, 1, hue.getMeasuredHeight() / 2f);
        touch(square, MotionEvent.ACTION_DOWN, square.getMeasuredWidth(), 0);

        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the picker's OK callback reach the canvas before its background is read.
        AppHost.idle();

        assertEquals(Color.CYAN, ((ColorDrawable) MainActivity.canvasLayout.getBackground()).getColor());
    }

    @Test
    public void aFrameButtonSetsItsPictureAndHidesThePanel() {
        click(R.id.galleryimg);
        // Row 1 shows the frame panel instead of opening a dialog.
        pick(1);
        assertEquals(View.VISIBLE, editor.backgroundPanel.getVisibility());

        click(R.id.xframe3);

        // getCreatedFromResId proves the picture was loaded from R.drawable.a3, the resource tied
        // to the R.id.xframe3 button.
        assertEquals(R.drawable.a3, shadowOf(editor.personImage.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, editor.backgroundPanel.getVisibility());
    }

    @Test
    public void aGalleryImageBecomesTheBackgroundThroughGlide() throws InterruptedException {
        // Registers the test gallery provider so that the picked content URI can be opened.
        Uri picture = PickedImages.install();
        pickBackgroundImage(picture);

        assertTrue("decoded by Glide", loaded(editor.personImage) instanceof GlideDrawable);
        // The editor keeps the picked URI; the rotation test relies on it to reload the picture.
        assertEquals(picture, editor.pickedImageUri);
    }

    @Test
    public void aGalleryStickerAsksForStorageThenBecomesALayer() {
        Uri picture = PickedImages.install();
        click(R.id.stickerimg);
        pick(0);
        // Row 0 of the sticker menu asks for storage permission first; the test grants it by
        // calling the result callback directly with the editor's request code.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);

        editor.onRequestPermissionsResult(editor.permissionRequestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // Answering the ACTION_PICK with the picture adds an image layer whose bitmap is the
        // provider's PNG, 40 pixels wide.
        shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picture));

        ClipartView layer = editor.imageLayers.get(0);
        assertSame(MainActivity.canvasLayout, layer.getParent());
        assertEquals(PickedImages.WIDTH,
                ((BitmapDrawable) layer.clipartView.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aDeniedStoragePermissionSaysSo() {
        // A denied result for the editor's request code only shows a toast.
        editor.onRequestPermissionsResult(editor.permissionRequestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("You Denied Permission To Access Gallery..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stickerAndClipartGridsAddTheTappedPictureAndHide() {
        // Each entry holds the sticker menu row, the grid that row shows, and the drawable
        // expected at grid position 2.
        int[][] menus = {{1, R.id.grid, R.drawable.f33}, {2, R.id.gridview3, R.drawable.l3}};
        for (int[] menu : menus) {
            click(R.id.stickerimg);
            pick(menu[0]);
            GridView grid = editor.findViewById(menu[1]);
            assertEquals(View.VISIBLE, grid.getVisibility());

            // Tapping position 2 adds the newest image layer, so the check below reads the last
            // element of imageLayers.
            grid.performItemClick(null, 2, 2);

            ClipartView layer = editor.imageLayers.get(editor.imageLayers.size() - 1);
            assertSame(MainActivity.canvasLayout, layer.getParent());
            assertEquals(menu[2], shadowOf(layer.clipartView.getDrawable()).getCreatedFromResId());
            assertEquals(View.GONE, grid.getVisibility());
        }
    }

    @Test
    public void rotatingTheDeviceKeepsTextSizeStyleAndBackground() throws InterruptedException {
        Uri picture = PickedImages.install();
        // Sets progress 40 and presses style three times (styleIndex 3, text colour #0000A0)
        // before recreation.
        editor.textLayer.sizeSeekBar.setProgress(40);
        for (int press = 0; press < 3; press++) {
            click(R.id.fontimg);
        }
        pickBackgroundImage(picture);

        // recreate() destroys and rebuilds the activity as a rotation does, so the old editor
        // reference has to be replaced.
        controller.recreate();
        editor = controller.get();

        assertEquals(ARABIC, editor.textLayer.clipartText.getText().toString());
        assertEquals(40, editor.textLayer.textSize);
        assertEquals(40, editor.textLayer.sizeSeekBar.getProgress());
        assertEquals(3, editor.styleIndex);
        assertEquals(Color.parseColor("#0000A0"), editor.textLayer.clipartText.getCurrentTextColor());
        assertEquals(picture, editor.pickedImageUri);
        // The picture is loaded again through Glide from the kept URI, so the test waits for it
        // once more.
        assertTrue(loaded(editor.personImage) instanceof GlideDrawable);
    }
}
