/*
 * Drives the photo-to-sticker flow under Robolectric, starting each test from a small solid-colour
 * JPEG in a temporary folder. The app is launched through MainActivity, directly or via
 * Start.launch. LogoDesigner, Logos and the stickers are checked by reading back pixel colours.
 * The helpers chain: pick uses clickStickers, openLogos and showTab to carry a grid tap back into
 * LogoDesigner as an activity result. idle runs main-looper work after each step so views settle
 * before assertions.
 */
package com.ixnoza.solution.facechanger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.ixnoza.solution.facechanger.logotabs.LogoAdapter;
import com.ixnoza.solution.facechanger.logotabs.Logos;
import com.ixnoza.solution.facechanger.stickerview.StickerImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LogoDesignerTest {

    /**
     * JPEG compression shifts this colour slightly, so pixels are compared with near and not for
     * equality.
     */
    private static final int PHOTO_COLOR = Color.rgb(40, 200, 60);
    /** Centre colours of the placeholder assets of the tabs Beard, Mustache, Hair and Glasses. */
    private static final int[] TAB_COLORS = {0xFF6D4C41, 0xFF212121, 0xFFF9A825, 0xFF1E88E5};
    /**
     * Kept in tab order, so SLOTS[tab] pairs with TAB_COLORS[tab].
     */
    private static final int[] SLOTS = {R.id.stickerBeard, R.id.stickerMus, R.id.stickerHair, R.id.stickerGlass};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File photo;

    @Before
    public void writePhoto() throws Exception {
        // Runs before every test, so each test gets its own file, which TemporaryFolder deletes
        // afterwards.
        photo = folder.newFile("photo.jpg");
        // A tall 90 by 360 photo whose centre is (45, 180).
        Bitmap bitmap = Bitmap.createBitmap(90, 360, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO_COLOR);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Quality 100 keeps the JPEG error inside the tolerance of near.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /**
     * True when red, green and blue each differ by less than 24; alpha is ignored. For example,
     * rgb(42, 198, 60) against rgb(40, 200, 60) differs by 2, 2 and 0 and passes.
     */
    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 24
                && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24;
    }

    private static void assertColor(int expected, int actual) {
        // The message gives both colours in hex, so a failing pixel can be read at once.
        assertTrue(Integer.toHexString(actual) + " is not near " + Integer.toHexString(expected), near(expected, actual));
    }

    private static void idle() {
        // Runs everything queued on the main looper, such as the fragment work a ViewPager page
        // change posts, before views are inspected.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap shown(ImageView view) {
        // Holds only when the view's drawable is a BitmapDrawable; any other drawable throws
        // ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static Bitmap slotImage(StickerImageView slot) {
        // Child 0 of a StickerView is the shown ImageView.
        return shown((ImageView) slot.getChildAt(0));
    }

    private static boolean controlsShown(StickerImageView sticker) {
        // Child 1 is the handle, whose visibility is the sticker's only record of shown controls.
        return sticker.getChildAt(1).getVisibility() == View.VISIBLE;
    }

    /** Clicks logoBtn and returns the request for Logos that it starts. */
    private static ShadowActivity.IntentForResult clickStickers(LogoDesigner designer) {
        designer.findViewById(R.id.logoBtn).performClick();
        // Each call takes the request off the shadow's queue, so the next click is seen fresh.
        return shadowOf(designer).getNextStartedActivityForResult();
    }

    private static Logos openLogos(ShadowActivity.IntentForResult request) {
        // Logos is built from the request's own intent and taken through create, start and resume,
        // as the system would do it.
        return Robolectric.buildActivity(Logos.class, request.intent).setup().get();
    }

    private static GridView showTab(Logos logos, int tab) {
        ((ViewPager) logos.findViewById(R.id.pager)).setCurrentItem(tab, false);
        idle();
        // FragmentPagerAdapter tags each page's fragment as android:switcher:<pager
        // id>:<position>, so the tab's fragment is found by that tag and its root view is taken as
        // the grid.
        return (GridView) logos.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).getView();
    }

    /** logoBtn, then a tap on item pos of tab in Logos, with its result handed back to designer. */
    private static void pick(LogoDesigner designer, int tab, int pos) {
        ShadowActivity.IntentForResult request = clickStickers(designer);
        Logos logos = openLogos(request);
        GridView grid = showTab(logos, tab);
        // performItemClick needs a row view, so one is built from the grid's adapter; the item id
        // passed is 0.
        grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, 0);
        // Logos closes itself on a tap, so the result it set is final.
        assertTrue(logos.isFinishing());
        // The result code and intent of Logos reach designer under the original request, as a
        // return from Logos would.
        shadowOf(designer).receiveResult(request.intent, shadowOf(logos).getResultCode(),
                shadowOf(logos).getResultIntent());
        idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event has the same down and event time and a single pointer; StickerView acts on raw
        // differences, so only the change between successive calls counts.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        idle();
    }

    @Test
    public void startDecodesThePickedPhotoIntoLogoDesigner() {
        // First run: the picker is cancelled.
        MainActivity cancelled = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        // The picker launch is the only start recorded; the next entry is null, so LogoDesigner
        // was not started.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(cancelled).getNextStartedActivity().getAction());
        assertNull(shadowOf(cancelled).getNextStartedActivity());
        assertTrue(cancelled.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("image/*", pick.intent.getType());
        // A file URI, which the content resolver can open directly.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LogoDesigner.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // Started from the very intent MainActivity sent.
        LogoDesigner designer = Robolectric.buildActivity(LogoDesigner.class, next).setup().get();
        Bitmap background = shown((ImageView) designer.findViewById(R.id.backShowImage));
        // The background must be the same Bitmap object decoded into Util.staticBmp, not a copy.
        assertSame(Util.staticBmp, background);
        // (45, 180) is the photo's centre.
        assertColor(PHOTO_COLOR, background.getPixel(45, 180));
    }

    @Test
    public void stickerButtonOpensFourTitledTabsOfAssetGrids() {
        LogoDesigner designer = Start.launch(photo);
        ShadowActivity.IntentForResult request = clickStickers(designer);
        // Logos must be requested under code 1.
        assertEquals(1, request.requestCode);
        Logos logos = openLogos(request);
        ViewPager pager = (ViewPager) logos.findViewById(R.id.pager);
        String[] titles = new String[pager.getAdapter().getCount()];
        for (int tab = 0; tab < titles.length; tab++) {
            // Titles are read from the adapter, in order, to check all four tabs.
            titles[tab] = pager.getAdapter().getPageTitle(tab).toString();
        }
        assertArrayEquals(new String[]{"Beard", "Mustache", "Hair", "Glasses"}, titles);
        // Expected asset counts, in tab order.
        int[] counts = {37, 72, 37, 58};
        for (int tab = 0; tab < 4; tab++) {
            GridView grid = showTab(logos, tab);
            assertEquals(counts[tab], grid.getAdapter().getCount());
            // The last item is sampled, so the final position must still map to an asset of that
            // tab.
            ImageView last = (ImageView) grid.getAdapter().getView(counts[tab] - 1, null, grid);
            assertColor(TAB_COLORS[tab], shown(last).getPixel(100, 60));
        }
    }

    @Test
    public void eachTabsPickLandsInItsOwnSlot() {
        LogoDesigner designer = Start.launch(photo);
        RelativeLayout logoArea = (RelativeLayout) designer.findViewById(R.id.logoArea);
        for (int tab = 0; tab < 4; tab++) {
            StickerImageView slot = (StickerImageView) designer.findViewById(SLOTS[tab]);
            // Shown on purpose: the inner loop checks that each later pick has hidden the controls
            // of slots picked earlier.
            slot.setControlsVisibility(true);
            pick(designer, tab, 2);
            assertColor(TAB_COLORS[tab], slotImage(slot).getPixel(100, 60));
            // The picked slot must be brought to the front, as the last child of logoArea.
            assertSame(slot, logoArea.getChildAt(logoArea.getChildCount() - 1));
            for (int other = 0; other < tab; other++) {
                assertFalse(controlsShown((StickerImageView) designer.findViewById(SLOTS[other])));
            }
        }
        StickerImageView beard = (StickerImageView) designer.findViewById(R.id.stickerBeard);
        Bitmap first = slotImage(beard);
        pick(designer, 0, 5);
        // Picking another item must put a different Bitmap in the same slot.
        assertFalse(first == slotImage(beard));
        // Grid position 5 of the Beard tab gives beard_6, so file numbers run one ahead of
        // positions.
        assertEquals("Beared/beard_6.png", Util.LOGOINDEX);

        // Back from Logos hands back no result and changes nothing.
        int children = logoArea.getChildCount();
        // clickStickers is used only for its request intent; Logos is never built here.
        shadowOf(designer).receiveResult(clickStickers(designer).intent, Activity.RESULT_CANCELED, null);
        assertEquals(children, logoArea.getChildCount());
        assertEquals("Beared/beard_6.png", Util.LOGOINDEX);
    }

    @Test
    public void drawableResultAddsOneStickerEach() {
        LogoDesigner designer = Start.launch(photo);
        RelativeLayout logoArea = (RelativeLayout) designer.findViewById(R.id.logoArea);
        // Counted first, so the check is relative to whatever logoArea already holds.
        int children = logoArea.getChildCount();
        Intent result = new Intent().putExtra("LOGOINDEX", "1").putExtra("value", R.drawable.btn_save);
        Intent request = clickStickers(designer).intent;
        // The same result is answered twice under result code 1, and each answer must add a new
        // sticker.
        shadowOf(designer).receiveResult(request, 1, result);
        shadowOf(designer).receiveResult(request, 1, result);
        assertEquals(children + 2, logoArea.getChildCount());
        StickerImageView added = (StickerImageView) logoArea.getChildAt(children + 1);
        // The drawable named by the value extra is expected to appear as a bitmap in the new
        // sticker.
        assertTrue(((ImageView) added.getChildAt(0)).getDrawable() instanceof BitmapDrawable);

        // LogoAdapter is also checked alone: its count equals the length of its id array, and each
        // row holds a bitmap.
        LogoAdapter adapter = new LogoAdapter(designer, new int[]{R.drawable.btn_reset, R.drawable.btn_save});
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(1, null, null);
        assertTrue(((ImageView) row.findViewById(R.id.imageView)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void stickerMovesAndSizesByTouchAndResetHidesControls() {
        LogoDesigner designer = Start.launch(photo);
        // Picking item 0 of the Beard tab fills the beard slot.
        pick(designer, 0, 0);
        StickerImageView beard = (StickerImageView) designer.findViewById(R.id.stickerBeard);
        float x = beard.getX(), y = beard.getY();
        int width = beard.getWidth(), height = beard.getHeight();

        // Drag on the body: DOWN at (50, 40), then MOVE to (80, 20), which gives raw deltas of +30
        // and -20.
        touch(beard, MotionEvent.ACTION_DOWN, 50, 40);
        assertTrue(controlsShown(beard));
        touch(beard, MotionEvent.ACTION_MOVE, 80, 20);
        touch(beard, MotionEvent.ACTION_UP, 80, 20);
        assertEquals(x + 30, beard.getX(), 0.5f);
        assertEquals(y - 20, beard.getY(), 0.5f);
        // Moving never changes the sticker's size.
        assertEquals(width, beard.getWidth());

        View handle = beard.getChildAt(1);
        // DOWN at (5, 5) seeds the position; MOVE to (45, 25) adds 40 and 20, and MOVE to (55, 30)
        // adds 10 and 5, so 50 wider and 25 taller.
        touch(handle, MotionEvent.ACTION_DOWN, 5, 5);
        touch(handle, MotionEvent.ACTION_MOVE, 45, 25);
        touch(handle, MotionEvent.ACTION_MOVE, 55, 30);
        touch(handle, MotionEvent.ACTION_UP, 55, 30);
        assertEquals(width + 50, beard.getWidth());
        assertEquals(height + 25, beard.getHeight());
        // The handle never shrinks a sticker below two handles.
        touch(handle, MotionEvent.ACTION_DOWN, 500, 500);
        // This asks for 500 px less in each direction, so the floor applies.
        touch(handle, MotionEvent.ACTION_MOVE, 0, 0);
        // The handle's width is handleSize.
        assertEquals(2 * handle.getWidth(), beard.getWidth());

        Bitmap image = slotImage(beard);
        x = beard.getX();
        // Reset must hide the controls of every slot while keeping each image and position.
        designer.findViewById(R.id.resetBtn).performClick();
        for (int slot : SLOTS) {
            assertFalse(controlsShown((StickerImageView) designer.findViewById(slot)));
        }
        assertSame(image, slotImage(beard));
        assertEquals(x, beard.getX(), 0f);
    }

    @Test
    public void saveWritesLogoAreaAsShownOnlyWithPermission() throws Exception {
        LogoDesigner designer = Start.launch(photo);
        pick(designer, 0, 0);
        StickerImageView beard = (StickerImageView) designer.findViewById(R.id.stickerBeard);
        View saveBtn = designer.findViewById(R.id.saveBtn);
        // Mounted storage makes LogoDesigner save under the external root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // LogoDesigner reads the storage root once per class load, which tests share.
        Field root = LogoDesigner.class.getDeclaredField("extStorageDirectory");
        // The field is private and static, hence the get(null).
        root.setAccessible(true);
        File external = new File(root.get(null) + "/pictures/FaceChanger");

        // Shown first, so the refused save can be checked to hide them too.
        beard.setControlsVisibility(true);
        // Without the permission the click only requests WRITE_EXTERNAL_STORAGE and writes
        // nothing.
        saveBtn.performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(designer).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(controlsShown(beard));
        assertFalse(external.exists());

        // The permission is granted on the application, so the next click passes the check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        beard.setControlsVisibility(true);
        saveBtn.performClick();
        idle();
        assertEquals("Successfully saved", ShadowToast.getTextOfLatestToast());
        File[] saved = external.listFiles();
        assertEquals(1, saved.length);
        // Saved names end in .9.JPEG.
        assertTrue(saved[0].getName().endsWith(".9.JPEG"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        View logoArea = designer.findViewById(R.id.logoArea);
        // The output spans logoArea's width, so positions of views inside logoArea serve as JPEG
        // coordinates.
        assertEquals(logoArea.getWidth(), jpeg.getWidth());
        assertColor(TAB_COLORS[0], jpeg.getPixel((beard.getLeft() + beard.getRight()) / 2,
                (beard.getTop() + beard.getBottom()) / 2));
        View handle = beard.getChildAt(1);
        // The handle's centre must not show the control colour of StickerView, so controls are
        // hidden before drawing.
        assertFalse(near(0xFFE91E63, jpeg.getPixel(beard.getRight() - handle.getWidth() / 2,
                beard.getBottom() - handle.getHeight() / 2)));
        // A point near the bottom of the photo is mapped through the ImageView's matrix to where
        // it is drawn, so the background must appear in the output at its on-screen scale.
        float[] photoPoint = {45, 340};
        ((ImageView) designer.findViewById(R.id.backShowImage)).getImageMatrix().mapPoints(photoPoint);
        assertColor(PHOTO_COLOR, jpeg.getPixel((int) photoPoint[0], (int) photoPoint[1]));

        // Storage not mounted: the app's files folder, unless a file stands where the folder goes.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // The same relative folder, under the app's files directory.
        File internal = new File(designer.getFilesDir(), "pictures/FaceChanger");
        internal.getParentFile().mkdirs();
        // A plain file stands at the folder's path, so the folder cannot be made.
        assertTrue(internal.createNewFile());
        saveBtn.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Error"));
        assertTrue(internal.delete());
        saveBtn.performClick();
        // After the file is removed, the save goes to the files folder; the external folder still
        // holds its single earlier file.
        assertEquals(1, internal.list().length);
        assertEquals(1, external.list().length);
    }

    @Test
    public void bannerSitsInAdLayoutAndShowsOnlyOnline() {
        LogoDesigner online = Start.launch(photo);
        // The banner must be the first child of adLayout.
        assertTrue(((LinearLayout) online.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, online.findViewById(R.id.AddRelativeLayout).getVisibility());

        // With no active network, a LogoDesigner created afterwards hides the ad area.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LogoDesigner offline = Robolectric.buildActivity(LogoDesigner.class).setup().get();
        assertEquals(View.GONE, offline.findViewById(R.id.AddRelativeLayout).getVisibility());
    }

    @Test
    public void changeImageColorRecoloursACopyKeepingAlpha() {
        // Three pixels: opaque red, fully transparent, and red at alpha 128.
        Bitmap source = Bitmap.createBitmap(new int[]{Color.RED, Color.TRANSPARENT, Color.argb(128, 255, 0, 0)},
                3, 1, Bitmap.Config.ARGB_8888);
        // The activity is built but not created, since changeImageColor needs no views.
        Bitmap result = Robolectric.buildActivity(LogoDesigner.class).get().changeImageColor(source, Color.BLUE);
        // Colour is replaced while alpha is kept per pixel.
        assertEquals(Color.BLUE, result.getPixel(0, 0));
        assertEquals(0, Color.alpha(result.getPixel(1, 0)));
        assertEquals(128, Color.alpha(result.getPixel(2, 0)));
        assertColor(Color.BLUE, result.getPixel(2, 0));
        // The source stays red, so the result is a new bitmap.
        assertEquals(Color.RED, source.getPixel(0, 0));
    }
}
