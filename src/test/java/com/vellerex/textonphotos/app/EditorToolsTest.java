/*
 * Robolectric tests of the editor's tools acting on its text layers: dragging, resizing, rotating,
 * text size, style, colour, font, stroke, saving and sharing. Each test opens the editor with the
 * same verse as EditorTest and works mostly on its Arabic layer. Dialogs are reached through the
 * ShadowAlertDialog and ShadowDialog shadows, and AppHost.idle runs posted work before each check.
 * Saving is checked on the files under saved_images in external storage and on the rows inserted
 * into a PickedImages provider that stands in for the media store.
 */
package com.vellerex.textonphotos.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.mimevo.offlinequranread.holyquran360.sharepost.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import app.clipart.TextClipartView;
import host.AppHost;
import host.ManagedDialogs;

import static host.AppHost.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ManagedDialogs.class)
public class EditorToolsTest {
    private final ActivityController<MainActivity> controller = EditorTest.open(EditorTest.ARABIC, EditorTest.TRANSLATION);
    private final MainActivity editor = controller.get();
    /**
     * The Arabic layer, which the tools act on unless a test changes selectedTextIndex.
     */
    private final TextClipartView layer = editor.textLayer;

    private void click(int id) {
        editor.findViewById(id).performClick();
    }

    /** Presses Save, then the given button of its dialog. */
    private void save(int button) {
        click(R.id.saveimg);
        // The latest AlertDialog is the Save confirmation; idling afterwards lets the save finish
        // before any check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        AppHost.idle();
    }

    private static File[] savedImages() {
        // listFiles returns null when the folder does not exist, so a missing folder counts as no
        // saved images.
        File[] files = new File(Environment.getExternalStorageDirectory(), "saved_images").listFiles();
        return files == null ? new File[0] : files;
    }

    private static byte[] head(File file, int length) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            // readNBytes may return fewer bytes than asked for; copyOf pads with zeros, so the
            // result always has the length of the expected header array.
            return Arrays.copyOf(in.readNBytes(length), length);
        }
    }

    @Test
    public void layersMoveResizeTurnAndGo() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layer.getLayoutParams();
        // Going down at 100,60 and moving to 130,100 shifts the layer by the finger's delta, so
        // the margins end at 30 and 40; the touch also shows the delete handle.
        touch(layer, MotionEvent.ACTION_DOWN, 100, 60);
        touch(layer, MotionEvent.ACTION_MOVE, 130, 100);
        assertEquals(30, params.leftMargin);
        assertEquals(40, params.topMargin);
        assertEquals(View.VISIBLE, layer.deleteButton.getVisibility());

        int width = layer.getWidth();
        touch(layer.scaleButton, MotionEvent.ACTION_DOWN, 0, 0);
        // Dragging the scale handle 20 pixels to the right widens the layer by 40, twice the drag.
        touch(layer.scaleButton, MotionEvent.ACTION_MOVE, 20, 0);
        assertEquals(width + 40, layer.layoutParams.width);

        touch(layer.rotateButton, MotionEvent.ACTION_DOWN, 0, 0);
        // A large drag on the rotate handle must leave a non-zero rotation.
        touch(layer.rotateButton, MotionEvent.ACTION_MOVE, 500, 500);
        assertTrue(layer.getRotation() != 0f);

        layer.deleteButton.performClick();
        assertNull(layer.getParent());
    }

    @Test
    public void sizeBarSetsTheTextSizeAndHoldsAtFifteen() {
        layer.sizeSeekBar.setProgress(40);
        // Progress is in sp: 40 times scaledDensity gives the pixel size that TextView reports.
        assertEquals(40 * editor.getResources().getDisplayMetrics().scaledDensity,
                layer.clipartText.getTextSize(), 0.01f);
        assertEquals("40", layer.sizeValueText.getText().toString());

        // A value below the minimum is pushed back to 15.
        layer.sizeSeekBar.setProgress(5);
        assertEquals(15, layer.sizeSeekBar.getProgress());
    }

    @Test
    public void tappingTheEmptyCanvasHidesEveryHandle() {
        touch(layer, MotionEvent.ACTION_DOWN, 100, 60);
        // R.id.framClick is the empty canvas area; tapping it hides the delete, rotate and scale
        // handles of every text layer.
        click(R.id.framClick);
        for (TextClipartView text : editor.textLayers) {
            assertEquals(View.GONE, text.deleteButton.getVisibility());
            assertEquals(View.GONE, text.rotateButton.getVisibility());
            assertEquals(View.GONE, text.scaleButton.getVisibility());
        }
    }

    @Test
    public void styleButtonCyclesTheSelectedTextThroughItsStylesAndBack() {
        // The first press gives style 1: dark red text (#800000) with a white stroke.
        click(R.id.fontimg);
        assertEquals(Color.parseColor("#800000"), layer.clipartText.getCurrentTextColor());
        assertEquals(Color.WHITE, layer.clipartText.getStrokeColor());
        // After 16 presses in all the index is back at 0 with colour #5DADE2, and the next press
        // gives 1 again.
        for (int press = 2; press <= 16; press++) {
            click(R.id.fontimg);
        }
        assertEquals(0, editor.styleIndex);
        assertEquals(Color.parseColor("#5DADE2"), layer.clipartText.getCurrentTextColor());
        click(R.id.fontimg);
        assertEquals(1, editor.styleIndex);
    }

    @Test
    public void anEmptyLayerIsLeftAlone() {
        // With the selected layer empty, a style press changes neither styleIndex nor the layer's
        // colour.
        editor.urduTextLayer.clipartText.setText("");
        editor.selectedTextIndex = 1;
        int colour = editor.urduTextLayer.clipartText.getCurrentTextColor();

        click(R.id.fontimg);

        assertEquals(0, editor.styleIndex);
        assertEquals(colour, editor.urduTextLayer.clipartText.getCurrentTextColor());
    }

    @Test
    public void colourButtonColoursTheSelectedText() {
        // Selects the translation layer; touching the top right of the square with the default hue
        // gives Color.RED there, while the Arabic layer stays black.
        editor.selectedTextIndex = 1;
        click(R.id.shariimg);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        AppHost.idle();
        View square = picker.findViewById(R.id.ambilwarna_viewSatBri);
        touch(square, MotionEvent.ACTION_DOWN, square.getMeasuredWidth(), 0);

        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();

        assertEquals(Color.RED, editor.urduTextLayer.clipartText.getCurrentTextColor());
        assertEquals(Color.BLACK, layer.clipartText.getCurrentTextColor());
    }

    @Test
    public void pickedFontIsAppliedToTheSelectedLayerOnReturn() {
        // R.id.writeing starts FontActivity, which AppHost.follow launches.
        click(R.id.writeing);
        FontActivity fonts = (FontActivity) AppHost.follow(editor);
        ListView list = fonts.fontList;
        assertEquals(44, list.getAdapter().getCount());
        Typeface before = layer.clipartText.getTypeface();

        // Row 5 finishes the font screen and leaves FontActivity.fontIndex at 5; pausing and
        // resuming the editor stands for returning to it, which is when the typeface changes.
        list.performItemClick(null, 5, 5);
        assertTrue(fonts.isFinishing());
        controller.pause().resume();

        assertEquals(5, FontActivity.fontIndex);
        assertNotSame(before, layer.clipartText.getTypeface());
    }

    @Test
    public void strokeDialogFromTheMenuPreviewsThenApplies() {
        // The options menu is filled into a RoboMenu; item 0 is Stroke, and selecting it opens the
        // stroke dialog.
        RoboMenu menu = new RoboMenu(editor);
        editor.onCreateOptionsMenu(menu);
        MenuItem stroke = menu.getItem(0);
        assertEquals("Stroke", stroke.getTitle().toString());
        editor.onOptionsItemSelected(stroke);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((SeekBar) dialog.findViewById(R.id.strokkkkksize)).setProgress(10);
        // The seek bar updates strokePreviewText at once, before OK is pressed.
        assertEquals(10f, editor.strokePreviewText.getStrokeWidth(), 0f);

        // R.id.pickcolor opens a colour picker; confirming it without any touch gives black.
        dialog.findViewById(R.id.pickcolor).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertEquals(Color.BLACK, editor.strokePreviewText.getStrokeColor());

        ((Button) dialog.findViewById(R.id.okk)).performClick();
        // OK copies the preview's stroke width to the layer and closes the dialog, and the layer's
        // text size ends at 40 sp.
        assertEquals(10f, layer.clipartText.getStrokeWidth(), 0f);
        assertEquals(40 * editor.getResources().getDisplayMetrics().scaledDensity,
                layer.clipartText.getTextSize(), 0.01f);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void saveWritesAJpegIntoSavedImagesAndTheMediaStoreAndCancelWritesNothing() throws IOException {
        PickedImages mediaStore = PickedImages.installMediaStore();
        // Cancel comes first, and it must write nothing.
        save(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, savedImages().length);

        save(AlertDialog.BUTTON_POSITIVE);

        File[] saved = savedImages();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        // FF D8 is the JPEG start-of-image marker; the media store gets one row whose DATA column
        // is the saved file's path.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head(saved[0], 2));
        assertEquals(1, mediaStore.inserted.size());
        assertEquals(saved[0].getAbsolutePath(), mediaStore.inserted.get(0).getAsString(MediaStore.Images.Media.DATA));
    }

    @Test
    public void saveKeepsEveryEarlierImageAndReportsAFailedWrite() throws IOException {
        PickedImages mediaStore = PickedImages.installMediaStore();
        File folder = new File(Environment.getExternalStorageDirectory(), "saved_images");
        assertTrue(folder.mkdirs());
        // Fills names Image-1 to Image-9999 with one-byte files; the save must overwrite none of
        // them, and the new JPEG is expected at Image-0.jpg.
        for (int number = 1; number < 10000; number++) {
            Files.write(new File(folder, "Image-" + number + ".jpg").toPath(), new byte[]{1});
        }
        save(AlertDialog.BUTTON_POSITIVE);

        assertEquals(10000, savedImages().length);
        for (int number = 1; number < 10000; number++) {
            assertEquals(1, new File(folder, "Image-" + number + ".jpg").length());
        }
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head(new File(folder, "Image-0.jpg"), 2));
        assertEquals(1, mediaStore.inserted.size());

        for (File image : savedImages()) {
            assertTrue(image.delete());
        }
        // Replacing the folder with a plain file of the same name makes the write fail; the editor
        // then shows a toast and adds nothing to the media store.
        assertTrue(folder.delete() && folder.createNewFile());
        save(AlertDialog.BUTTON_POSITIVE);

        assertEquals("Post could not be saved", ShadowToast.getTextOfLatestToast());
        assertEquals(1, mediaStore.inserted.size());
    }

    @Test
    public void shareWritesAPngAndOffersItThroughTheFileProvider() throws IOException {
        // Share writes a PNG to editor.shareFile and starts a chooser wrapping a send intent whose
        // stream is a content URI under /saved_images/ with the package's provider authority.
        click(R.id.shareimg);

        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        assertEquals(editor.getPackageName() + ".com.almuslim.provider", shared.getAuthority());
        assertEquals("/saved_images/" + editor.shareFile.getName(), shared.getPath());
        // 0x89 followed by 'P', 'N', 'G' begins the PNG file signature.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head(editor.shareFile, 4));
    }
}
