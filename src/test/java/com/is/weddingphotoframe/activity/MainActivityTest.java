/*
 * Drives the photo editor activity under Robolectric: each test builds it over a generated
 * two-colour photo and a frame, then clicks toolbar buttons, touches sticker views or presses
 * dialog buttons, and reads back the shown bitmap, colour filter, paint or started intents. Small
 * helpers wrap the recurring steps: photo writes the temp PNG, shown reads the photo view's
 * bitmap, click and tapFilter click and then run the main looper so posted work completes, touch
 * dispatches synthetic motion events, and field reads private state by reflection. openEditor must
 * run before each test, because it sets the shared AppData.imageUri that the activity reads when
 * it is created, and it makes async tasks run inline.
 */
package com.is.weddingphotoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.is.weddingphotoframe.AppData;
import com.is.weddingphotoframe.R;
import com.is.weddingphotoframe.sticker.StickerView;
import com.is.weddingphotoframe.sticker.TextStickerView;
import com.sangcomz.fishbun.define.Define;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The activity under test, rebuilt fresh by openEditor before every test, so no state carries
     * over between tests.
     */
    private MainActivity editor;

    @Before
    public void openEditor() throws Exception {
        // AppData.imageUri is static state the activity reads during setup, so it must be assigned
        // before the build; the 40 px width later tells the original photo apart from a picked
        // one.
        AppData.imageUri = photo(40, 30);
        // Runs every AsyncTask on the calling thread, so background work such as filter rendering
        // finishes inside the click instead of the test having to wait for it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup() drives the activity through create, start and resume; the "Drawable" extra picks
        // the frame resource laid over the photo.
        editor = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("Drawable", R.drawable.frame5)).setup().get();
    }

    /** A photo file: left half red, right half blue. */
    private static Uri photo(int width, int height) throws Exception {
        // ARGB_8888 keeps exact channel values, so later pixel reads compare equal to Color.RED
        // and Color.BLUE.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // Only the first width / 2 columns turn red: for width 40, x 0..19 is red and x 20..39
        // stays blue, so (0,0) is red and (39,0) blue, and a horizontal flip swaps them.
        for (int x = 0; x < width / 2; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value, so the pure colours survive the round
        // trip through the file.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // createTempFile gives a unique name on each call, so a second photo never overwrites the
        // first.
        File file = File.createTempFile("photo", ".png");
        Files.write(file.toPath(), png.toByteArray());
        return Uri.fromFile(file);
    }

    private Bitmap shown() {
        // Assumes the photo view holds a BitmapDrawable; tests compare the returned instance with
        // assertSame or assertNotSame to tell whether a new bitmap was rendered or an old one
        // reused.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.ivPhto)).getDrawable()).getBitmap();
    }

    private View view(int id) {
        return editor.findViewById(id);
    }

    /**
     * performClick runs the listener synchronously; the idle afterwards advances the paused looper
     * clock by 50 ms.
     */
    private void click(int id) {
        view(id).performClick();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // lets layout pass and posted work run
    }

    private static boolean shows(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    private static boolean touch(View v, int action, float x, float y) {
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState; x and y are in
        // the view's own coordinates, and the returned flag says whether the view consumed the
        // event.
        return v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField sees only fields declared on the runtime class itself, so owner must be
        // an instance of exactly the declaring class.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void opensPhotoUnderGivenFrameOrFrameOne() throws Exception {
        // Width 40 and red at (0,0) show the photo was shown at full size and unflipped.
        assertEquals(40, shown().getWidth());
        assertEquals(Color.RED, shown().getPixel(0, 0));
        // getDrawable returns a new Drawable each time, so the shared constant state is compared
        // instead of the instances.
        assertEquals(editor.getDrawable(R.drawable.frame5).getConstantState(),
                ((ImageView) view(R.id.ivFrame)).getDrawable().getConstantState());

        // Without the "Drawable" extra the activity falls back to frame1.
        MainActivity plain = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(editor.getDrawable(R.drawable.frame1).getConstantState(),
                ((ImageView) plain.findViewById(R.id.ivFrame)).getDrawable().getConstantState());

        AppData.imageUri = null; // e.g. opened from a push notification: no photo yet, so the home screen
        MainActivity none = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no photo the activity finishes itself and starts ImageActivity in its place.
        assertTrue(none.isFinishing());
        assertEquals(ImageActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerLoadsOnlyWhenAdsAreShown() {
        // With Robolectric's default connected network the banner is visible.
        assertTrue(shows(view(R.id.adView)));
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the device look offline.
        shadowOf(network).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        // GONE, not INVISIBLE, so the banner takes up no layout space.
        assertEquals(View.GONE, offline.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void frameListChangesTheOverlay() {
        click(R.id.ivFrameSelect);
        RecyclerView frames = (RecyclerView) view(R.id.mRecycleview);
        assertTrue(shows(frames));
        // The frame picker offers 55 entries.
        assertEquals(55, frames.getAdapter().getItemCount());
        // Adapter positions are zero-based, so position 3 is the fourth entry and sets frame4; the
        // view holder exists only because the idle in click let the list lay out its rows.
        frames.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ivImage).performClick();
        assertEquals(editor.getDrawable(R.drawable.frame4).getConstantState(),
                ((ImageView) view(R.id.ivFrame)).getDrawable().getConstantState());
    }

    @Test
    public void pickedPhotoReplacesOldOneAndResetsBrightness() throws Exception {
        ((SeekBar) view(R.id.seekBar1)).setProgress(30);
        // A brightness and a filter are applied first, so the test can check that picking a photo
        // resets them.
        click(R.id.ivEffeccts);
        tapFilter(3);
        click(R.id.ivGallery);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // The gallery button starts its picker with request code 1; the same intent is then reused
        // to deliver both results.
        assertEquals(1, request.requestCode);
        Intent picker = request.intent;

        // A cancelled pick leaves the 40 px photo in place.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals(40, shown().getWidth());

        ArrayList<String> picked = new ArrayList<>();
        // The picker library returns the chosen files as strings under Define.INTENT_PATH; here a
        // single 20x10 photo.
        picked.add(photo(20, 10).toString());
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Define.INTENT_PATH, picked));
        // Width 20 proves the picked photo replaced the old one, and the brightness bar is back at
        // 0.
        assertEquals(20, shown().getWidth());
        assertEquals(0, ((SeekBar) view(R.id.seekBar1)).getProgress());
        Bitmap newPhoto = shown();
        tapFilter(3); // the same filter renders on the new photo
        // A new bitmap instance shows the filter was rendered again on the new photo.
        assertNotSame(newPhoto, shown());
        assertEquals(20, shown().getWidth());
    }

    @Test
    public void brightnessBarSetsColourFilter() {
        // The brightness button reveals the seek bar.
        click(R.id.ivBraightness);
        assertTrue(shows(view(R.id.seekBar1)));
        ((SeekBar) view(R.id.seekBar1)).setProgress(40);
        // getColorMatrix copies the filter's values into the matrix passed in.
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) ((ImageView) view(R.id.ivPhto)).getColorFilter()).getColorMatrix(matrix);
        // The array is 4x5 row-major: indices 4, 9 and 14 are the red, green and blue offsets, 19
        // the alpha offset and 0 the red scale, so progress 40 adds 40 to each colour channel and
        // changes neither alpha nor scale.
        float[] m = matrix.getArray();
        assertEquals(40f, m[4], 0);
        assertEquals(40f, m[9], 0);
        assertEquals(40f, m[14], 0);
        assertEquals(0f, m[19], 0);
        assertEquals(1f, m[0], 0);

        ((SeekBar) view(R.id.seekBar1)).setProgress(0);
        ((ColorMatrixColorFilter) ((ImageView) view(R.id.ivPhto)).getColorFilter()).getColorMatrix(matrix);
        // Progress 0 gives the identity matrix, so the photo is shown unchanged.
        assertTrue(matrix.equals(new ColorMatrix()));
    }

    /**
     * i indexes the thumbnails in images_layout; idleMainLooper with no duration runs every task
     * already due.
     */
    private void tapFilter(int i) {
        ((ViewGroup) view(R.id.images_layout)).getChildAt(i).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void filterThumbRendersOnceAClassAndTicksOnlyItself() {
        click(R.id.ivEffeccts);
        assertTrue(shows(view(R.id.scrollEffects)));
        LinearLayout thumbs = (LinearLayout) view(R.id.images_layout);
        // 18 thumbnails in all, with the one at index 10 labelled "Nashville".
        assertEquals(18, thumbs.getChildCount());
        assertEquals("Nashville", ((TextView) thumbs.getChildAt(10).findViewById(R.id.image_tv)).getText().toString());

        Bitmap before = shown();
        tapFilter(10);
        Bitmap nashville = shown();
        assertNotSame(before, nashville);
        // Whatever dialog was opened last has been dismissed once the render completes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The filter_select tick is visible on thumbnail 10 and hidden on each of the other 17.
        for (int i = 0; i < 18; i++) {
            assertEquals(i == 10, shows(thumbs.getChildAt(i).findViewById(R.id.filter_select)));
        }

        tapFilter(10); // the same filter again: nothing to render
        assertSame(nashville, shown());
        tapFilter(11); // Rise has a filter of its own
        Bitmap rise = shown();
        assertNotSame(nashville, rise);
        // Thumbnail 11 now carries the tick.
        assertTrue(shows(thumbs.getChildAt(11).findViewById(R.id.filter_select)));

        // Thumbnail 0 renders a new bitmap as well.
        tapFilter(0);
        assertNotSame(rise, shown());
    }

    @Test
    public void noEffectShowsUnfilteredPhotoAndClosesItsDialog() {
        // Keeps the first bitmap instance to check later that the same one is restored rather than
        // re-decoded.
        Bitmap unfiltered = shown();
        click(R.id.ivEffeccts);
        tapFilter(3);
        assertNotSame(unfiltered, shown());
        view(R.id.effect_none).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is still open straight after the click, yet the unfiltered bitmap is already
        // back.
        assertTrue(dialog.isShowing());
        assertSame(unfiltered, shown());
        // After one second of looper time the dialog has closed, so its dismissal is posted with a
        // delay of no more than a second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
        tapFilter(3); // the filter from before renders again
        assertNotSame(unfiltered, shown());
    }

    @Test
    public void flipMirrorsShownPhotoAndLaterBases() {
        // After the flip the width stays 40, and blue now sits at x 0 and red at x 39: a
        // horizontal mirror.
        click(R.id.ivFlip);
        assertEquals(40, shown().getWidth());
        assertEquals(Color.BLUE, shown().getPixel(0, 0));
        assertEquals(Color.RED, shown().getPixel(39, 0));

        click(R.id.ivEffeccts);
        tapFilter(5);
        // Filter 5 still shows blue at the left edge, so it rendered from the flipped bitmap
        // rather than the original.
        assertEquals(Color.BLUE, shown().getPixel(0, 0));
        view(R.id.effect_none).performClick();
        // Removing the effect goes back to the flipped photo, not the one first loaded.
        assertEquals(Color.BLUE, shown().getPixel(0, 0));
    }

    /**
     * Clicks the sticker row at position, lets the layout run, and returns the last child of
     * rlMain, where the new sticker is expected to be appended.
     */
    private StickerView addSticker(int position) {
        RecyclerView stickers = (RecyclerView) view(R.id.rv_sticker);
        stickers.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_display).performClick();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        ViewGroup canvas = (ViewGroup) view(R.id.rlMain);
        return (StickerView) canvas.getChildAt(canvas.getChildCount() - 1);
    }

    @Test
    public void stickersAreAddedSelectedMovedBroughtToFrontAndDeleted() {
        click(R.id.ivSticker);
        assertTrue(shows(view(R.id.ll_bottomview)));
        ViewGroup canvas = (ViewGroup) view(R.id.rlMain);
        // Baseline child count of the canvas before any sticker, since it already holds other
        // views.
        int children = canvas.getChildCount();
        StickerView first = addSticker(0);
        StickerView second = addSticker(1);
        assertEquals(children + 2, canvas.getChildCount());

        // Both stickers are taken to share the first one's size, so the same centre and corner
        // offsets are used for either.
        float cx = first.getWidth() / 2f;
        float cy = first.getHeight() / 2f;
        float corner = first.getDrawable().getIntrinsicWidth() / 2f; // the delete corner: top left of the item
        assertFalse(touch(second, MotionEvent.ACTION_DOWN, 2, 2)); // away from the item: left to the photo

        assertTrue(touch(second, MotionEvent.ACTION_DOWN, cx, cy)); // the newest lies on top: drag it away
        touch(second, MotionEvent.ACTION_MOVE, cx + 150, cy + 150);
        touch(second, MotionEvent.ACTION_UP, cx + 150, cy + 150);

        touch(first, MotionEvent.ACTION_DOWN, cx - corner, cy - corner); // selects the first, not in edit yet
        touch(first, MotionEvent.ACTION_UP, cx - corner, cy - corner);
        // Touching the first sticker brings it to the front: it becomes the last child while the
        // count stays the same.
        assertSame(first, canvas.getChildAt(canvas.getChildCount() - 1));
        assertEquals(children + 2, canvas.getChildCount());

        touch(first, MotionEvent.ACTION_DOWN, cx - corner, cy - corner); // in edit now: deletes it
        assertEquals(children + 1, canvas.getChildCount());
        // indexOfChild returns -1, so the view was removed from the canvas rather than hidden.
        assertEquals(-1, canvas.indexOfChild(first));
    }

    /**
     * The framework and support AlertDialog classes share no type with getButton, hence the
     * instanceof branch; the idle then runs any dismissal the click posted.
     */
    private static void press(Dialog dialog, int button) {
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(button).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(button).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    private EditText dialogInput(Dialog dialog) {
        // Only works for support dialogs built with a custom view, whose first child is expected
        // to be the EditText.
        return (EditText) ((ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
    }

    private Paint textPaint(TextStickerView item) throws Exception {
        return (Paint) field(item, "textPaint");
    }

    @Test
    public void textItemIsAddedEditedOrClosed() throws Exception {
        click(R.id.ivText);
        assertTrue(shows(view(R.id.ll_bottomTextFunction)));
        ViewGroup canvas = (ViewGroup) view(R.id.rlMain);
        int children = canvas.getChildCount();

        click(R.id.txt_writetext);
        // The negative button closes the text dialog without adding anything to the canvas.
        android.support.v7.app.AlertDialog close = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        press(close, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(close.isShowing());
        assertEquals(children, canvas.getChildCount());

        click(R.id.txt_writetext);
        android.support.v7.app.AlertDialog name = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialogInput(name).setText("Anna");
        press(name, DialogInterface.BUTTON_POSITIVE);
        // Confirming adds exactly one TextStickerView, appended at index children.
        assertEquals(children + 1, canvas.getChildCount());
        TextStickerView item = (TextStickerView) canvas.getChildAt(children);
        assertEquals("Anna", field(item, "text"));

        // Lets the new item lay out so its width and height are known before the corner is
        // computed.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        Paint paint = textPaint(item);
        // Half the view width plus half the text width plus 4 px lands just right of the text, and
        // half the height plus half the line height (descent minus ascent) plus 4 px lands just
        // below it, so the touch hits the bottom-right edit corner.
        float right = item.getWidth() / 2f + paint.measureText("Anna") / 2f + 4;
        float bottom = item.getHeight() / 2f + (paint.descent() - paint.ascent()) / 2f + 4;
        touch(item, MotionEvent.ACTION_DOWN, right, bottom); // the edit corner
        android.support.v7.app.AlertDialog edit = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The edit corner opens a new dialog instance rather than reusing the first one.
        assertNotSame(name, edit);
        dialogInput(edit).setText("Bea");
        press(edit, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Bea", field(item, "text"));
        // Editing changes the text in place without adding another item.
        assertEquals(children + 1, canvas.getChildCount());
    }

    @Test
    public void fontSizeAndColourStyleTheSelectedTextAndCancelResets() throws Exception {
        click(R.id.ivText);
        click(R.id.txt_writetext);
        android.support.v7.app.AlertDialog name = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming with an empty input still adds a text item, whose paint the rest of the test
        // inspects.
        press(name, DialogInterface.BUTTON_POSITIVE);
        ViewGroup canvas = (ViewGroup) view(R.id.rlMain);
        Paint paint = textPaint((TextStickerView) canvas.getChildAt(canvas.getChildCount() - 1));

        click(R.id.txtStyle);
        ListView fonts = (ListView) view(R.id.listitem);
        // The font list holds 15 entries; the view for row 3 is built only to read the typeface it
        // displays.
        assertEquals(15, fonts.getAdapter().getCount());
        TextView row = fonts.getAdapter().getView(3, null, fonts).findViewById(R.id.listText);
        // performItemClick takes the row view, position and id; a null view is enough for the
        // click listener here.
        fonts.performItemClick(null, 3, 3);
        assertSame(row.getTypeface(), paint.getTypeface());
        click(R.id.imgcross);
        // The cross button undoes the chosen font.
        assertNotEquals(row.getTypeface(), paint.getTypeface());

        click(R.id.txttextSize);
        assertTrue(shows(view(R.id.ll_bottomtextSize)));
        ((SeekBar) view(R.id.seekbarTextSize)).setProgress(30);
        // Seek bar progress maps one to one onto the text size: 30 gives 30.
        assertEquals(30f, paint.getTextSize(), 0.01);
        click(R.id.imgcrosssize);
        // Its cross button restores the size of 16.
        assertEquals(16f, paint.getTextSize(), 0.01);

        click(R.id.setColor);
        AlertDialog colours = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup swatches = (ViewGroup) ((ViewGroup) colours.findViewById(android.R.id.custom)).getChildAt(0);
        View swatch = swatches.getChildAt(4); // of 12 round the hue circle: 120 degrees
        swatch.performClick();
        press(colours, DialogInterface.BUTTON_POSITIVE);
        // Swatch 4 sits at 120 degrees, and HSV (120, 1, 1) is pure green, which the positive
        // button applies to the paint.
        assertEquals(Color.HSVToColor(new float[] {120f, 1f, 1f}), paint.getColor());

        click(R.id.setColor);
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        // Cancelling the colour dialog resets the paint to black.
        assertEquals(Color.BLACK, paint.getColor());
    }

    @Test
    public void saveWritesCanvasAndOpensShareScreen() throws Exception {
        // The editor saves into this folder under external storage.
        File dir = new File(Environment.getExternalStorageDirectory(), "Wedding Photo Frame");
        dir.getParentFile().mkdirs();
        // The failed save starts no activity, shows the error toast and sends no broadcast.
        assertTrue(dir.createNewFile()); // a file where the folder goes: the save fails
        click(R.id.txSave);
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("Unable to save image", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        // Removing the blocking file lets the next save create the folder.
        assertTrue(dir.delete());

        click(R.id.txSave);
        // The save progress view is hidden again once saving finishes.
        assertFalse(shows(view(R.id.load_to_save)));
        Intent share = shadowOf(editor).getNextStartedActivity();
        // The share screen receives the saved file's path in the "path" extra.
        assertEquals(SaveandshareFragment.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra("path");
        File saved = new File(path);
        assertEquals(dir, saved.getParentFile());
        Bitmap image = BitmapFactory.decodeFile(path);
        // The saved image has the size of rlMain, so the whole canvas, frame and stickers
        // included, is written.
        assertEquals(view(R.id.rlMain).getWidth(), image.getWidth());
        assertEquals(view(R.id.rlMain).getHeight(), image.getHeight());
        assertEquals("Save Image", ShadowToast.getTextOfLatestToast());

        // A media scanner broadcast for the saved file lets the system gallery index it.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
    }

    @Test
    public void backClosesOnePanelAPressThenLeaves() {
        click(R.id.ivText);
        click(R.id.txtStyle);
        click(R.id.ivBraightness);
        // Three panels are open; each back press closes only the topmost, revealing the one
        // beneath.
        editor.onBackPressed();
        assertFalse(shows(view(R.id.seekBar1)));
        assertTrue(shows(view(R.id.ll_bottomtextStyle)));
        editor.onBackPressed();
        assertFalse(shows(view(R.id.ll_bottomtextStyle)));
        assertTrue(shows(view(R.id.ll_bottomTextFunction)));
        editor.onBackPressed();
        assertFalse(shows(view(R.id.ll_bottomTextFunction)));
        // Once every panel is closed, the activity is still running; only the next back press
        // finishes it.
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }
}
