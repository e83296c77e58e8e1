/*
 * Robolectric tests of the photo watch-face flow: opening the custom screen, picking photos from
 * the MediaStore as answered by Images, cropping them, and sending them to the stub band. setUp
 * writes two 800 x 600 PNGs into IMAGES, registers Images for the MediaStore authority, grants
 * image read permission, and resets the Band stub and the shared PhotoCropper, so each test starts
 * from the same state. Tests move between screens by building by hand the activity the previous
 * one started. waitFor drains the main looper until background loading, cropping or uploading
 * lands, and cropTwo prepares two crops for the last two tests.
 */
package com.caltenex.band.my.device.watchfacenew.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caltenex.band.dafit.R;
import com.caltenex.band.my.device.watchfacenew.photo.adapter.PhotoSelectCropAdapter;
import com.caltenex.band.my.device.watchfacenew.photo.bean.PhotoItem;
import com.caltenex.band.my.device.watchfacenew.photo.view.UploadFailDialog;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cache.CacheFiles;
import custom.PhotoWatchFaceStore;
import picker.PhotoCropper;
import store.PhotoPathStore;
import stub.band.Band;

@RunWith(RobolectricTestRunner.class)
public class PhotoWatchFaceTest {

    /** The device's images, as MediaStore lists them. */
    static final List<File> IMAGES = new ArrayList<>();

    /**
     * Answers MediaStore image queries from IMAGES, one row per file, with the same width, height
     * and type on every row.
     */
    public static class Images extends ContentProvider {
        /**
         * The row arrays built in query follow this column order.
         */
        private static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(COLUMNS);
            for (int i = 0; i < IMAGES.size(); i++) {
                File image = IMAGES.get(i);
                // A selection beginning with the DATA column and "=" narrows the result to the
                // file whose path equals the first argument. Any other selection, or none, returns
                // every image.
                if (selection != null && selection.startsWith(MediaStore.Images.Media.DATA + "=")
                        && !args[0].equals(image.getPath())) continue;
                // The id is i + 1, so the first id is 1. Size is 800 x 600 to match the files
                // setUp writes, and DATE_ADDED rises with the list index.
                cursor.addRow(new Object[]{i + 1, image.getName(), image.getPath(), image.length(), 800, 600,
                        "image/png", i});
            }
            return cursor;
        }

        /**
         * No file descriptor is served, and insert, delete and update change nothing.
         */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Static, so it survives across tests: each cropTwo call advances the looper clock two seconds
     * further than the call before, for example 2 s, then 4 s.
     */
    private static int crops;

    private Application app;

    @Before
    public void setUp() throws Exception {
        // The permission is granted before any screen opens, so the selection screen can query
        // images without asking.
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Registers Images under MediaStore's authority, so image queries made through the content
        // resolver reach it.
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        // IMAGES is static and shared across tests, so it is emptied before it is refilled.
        IMAGES.clear();
        for (int i = 0; i < 2; i++) {
            File image = new File(app.getFilesDir(), "image" + i + ".png");
            // 800 x 600 matches the size Images reports for every row.
            Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
            // The first file is red and the second blue, so the two images differ.
            bitmap.eraseColor(i == 0 ? Color.RED : Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(image)) {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            IMAGES.add(image);
        }
        // The band starts connected, with 80% battery, 2048 kB free and no received files; the
        // send test changes these to reach each refusal.
        Band band = Band.get();
        band.setConnected(true);
        band.setBattery(80);
        band.setFreeSpaceKb(2048);
        band.getReceivedFiles().clear();
        // PhotoCropper is a singleton, so this clears selections and crops left by an earlier
        // test.
        PhotoCropper.getInstance().reset();
    }

    /**
     * Polls up to 500 times, 10 ms apart (about 5 s), and drains the main looper each round so
     * posted results are delivered.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Fails the test if the condition is still false when the rounds run out.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Opens the custom screen with an empty string argument, then idles the looper so work posted
     * during setup runs.
     */
    private Activity openCustom() {
        Activity custom = Robolectric.buildActivity(WatchFaceCustomActivity.class,
                WatchFaceCustomActivity.createIntent(app, "")).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return custom;
    }

    /**
     * Builds the activity that the given one last started, resolving its class by name. A class
     * that cannot be found fails the test as an AssertionError.
     */
    private Activity openNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void customFaceShowsBothTabsAndOpensOnTheOneWithPhotos() throws Exception {
        Activity custom = openCustom();
        TabLayout tabs = custom.findViewById(R.id.tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Photo watch face", tabs.getTabAt(0).getText().toString());
        assertEquals("Style watch face", tabs.getTabAt(1).getText().toString());
        // With no saved style photo, the pager opens on the first tab.
        assertEquals(0, ((ViewPager) custom.findViewById(R.id.vp_class)).getCurrentItem());

        // Once a style photo exists in the photo directory and its name is saved, a newly opened
        // screen starts on the second tab.
        File stylePhoto = new File(CacheFiles.getPhotoDir(), "style0.png");
        assertTrue(stylePhoto.createNewFile());
        PhotoPathStore.savePhotoNames(Collections.singletonList("style0"));
        assertEquals(1, ((ViewPager) openCustom().findViewById(R.id.vp_class)).getCurrentItem());
    }

    @Test
    public void photosAreSelectedFromTheMediaStoreUpToTheLimit() throws Exception {
        Activity custom = openCustom();
        // The add button starts the selection screen, which openNext then builds.
        custom.findViewById(R.id.iv_add_watch_face).performClick();
        Activity select = openNext(custom);
        RecyclerView grid = select.findViewById(R.id.rcv_select_photo);
        // The grid fills asynchronously, so the test waits until both setUp images are listed
        // before clicking.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);

        // With the limit lowered to 1, the second click is refused: one photo stays selected, and
        // the footer shows Next(1).
        PhotoCropper.getInstance().setSelectLimit(1);
        ShadowLooper.idleMainLooper();
        grid.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        grid.getChildAt(1).findViewById(R.id.iv_photo).performClick();
        assertEquals(1, PhotoCropper.getInstance().getSelectedImages().size());
        assertEquals("Next(1)", ((TextView) select.findViewById(R.id.tv_next)).getText().toString());
        assertEquals(View.VISIBLE, select.findViewById(R.id.footer_bar).getVisibility());

        // With no images, a new selection screen lists nothing. The fixed 200 ms sleep gives the
        // load time to finish before the looper is drained.
        IMAGES.clear();
        Activity none = Robolectric.buildActivity(WatchFacePhotoSelectActivity.class).setup().get();
        RecyclerView empty = none.findViewById(R.id.rcv_select_photo);
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(0, empty.getAdapter().getItemCount());
    }

    @Test
    public void photosLoadOnceThePermissionIsGrantedOnTheFirstLaunch() throws Exception {
        openCustom();
        // Denying the permission after openCustom makes the selection screen request it when
        // created.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Activity select = Robolectric.buildActivity(WatchFacePhotoSelectActivity.class).setup().get();
        // Mimics the user granting the request: the shadow permission is granted first, then the
        // result is fed back with the request's own code and permissions.
        ShadowActivity.PermissionsRequest request = shadowOf(select).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        select.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        RecyclerView grid = select.findViewById(R.id.rcv_select_photo);
        // The adapter may only appear once the grant arrives, so it is null-checked.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
    }

    @Test
    public void removingTheLastPhotoKeepsTheSelectedOne() throws Exception {
        openCustom();
        // The first image is selected twice, which gives three entries, two with the same path.
        for (File image : new File[]{IMAGES.get(0), IMAGES.get(1), IMAGES.get(0)}) {
            PhotoItem item = new PhotoItem();
            item.path = image.getPath();
            PhotoCropper.getInstance().setItemSelected(0, item, true);
        }
        Activity crop = Robolectric.buildActivity(WatchFacePhotoCropActivity.class).setup().visible().get();
        RecyclerView preview = crop.findViewById(R.id.rcv_preview);
        // Closes the third preview, the last one in the list.
        preview.getChildAt(2).findViewById(R.id.iv_close).performClick();
        PhotoSelectCropAdapter adapter = (PhotoSelectCropAdapter) preview.getAdapter();
        // Two items remain, and the selection stays on the first.
        assertEquals(2, adapter.getData().size());
        assertEquals(0, adapter.getSelectedPosition());
    }

    /**
     * Selects both setUp images, completes cropping on the crop screen, waits for both crops, and
     * checks that the crop screen returns to the custom screen.
     */
    private List<PhotoItem> cropTwo() throws Exception {
        openCustom();
        PhotoCropper cropper = PhotoCropper.getInstance();
        for (File image : IMAGES) {
            PhotoItem item = new PhotoItem();
            item.path = image.getPath();
            cropper.setItemSelected(0, item, true);
        }
        Activity crop = Robolectric.buildActivity(WatchFacePhotoCropActivity.class).setup().visible().get();
        // The completion click is let through once a second, counted on the clock that each test
        // starts afresh.
        ShadowLooper.idleMainLooper(2 * ++crops, TimeUnit.SECONDS);
        // Cropping runs in the background, so the test waits for both results.
        crop.findViewById(R.id.tv_completion).performClick();
        waitFor(() -> cropper.getCroppedImages().size() == 2);
        ShadowLooper.idleMainLooper();
        assertEquals(WatchFaceCustomActivity.class.getName(),
                shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        // Returns a copy, so the result stays intact if the cropper's own list changes later.
        return new ArrayList<>(cropper.getCroppedImages());
    }

    @Test
    public void eachChosenPhotoIsCroppedToTheWatchScreen() throws Exception {
        for (PhotoItem cropped : cropTwo()) {
            Bitmap bitmap = BitmapFactory.decodeFile(cropped.path);
            // Each crop decodes as a 466 x 466 bitmap.
            assertEquals(466, bitmap.getWidth());
            assertEquals(466, bitmap.getHeight());
        }
    }

    @Test
    public void croppedPhotosAreSentToTheBandUnlessDisconnectedLowOrFull() throws Exception {
        List<PhotoItem> cropped = cropTwo();
        // While the band is disconnected, sending only shows a toast, and no file arrives.
        Band.get().setConnected(false);
        Activity refused = openCustom();
        refused.findViewById(R.id.btn_set_watch_face).performClick();
        assertEquals("The band is not connected", ShadowToast.getTextOfLatestToast());
        assertTrue(Band.get().getReceivedFiles().isEmpty());

        Band.get().setConnected(true);
        // A battery of 10% is refused with the low-battery toast.
        Band.get().setBattery(10);
        openCustom().findViewById(R.id.btn_set_watch_face).performClick();
        assertEquals("The band's battery is low, please charge it first", ShadowToast.getTextOfLatestToast());

        Band.get().setBattery(80);
        // With 1 kB free, the upload ends in UploadFailDialog, and the band still holds no file.
        Band.get().setFreeSpaceKb(1);
        Activity full = openCustom();
        full.findViewById(R.id.btn_set_watch_face).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UploadFailDialog);
        assertTrue(Band.get().getReceivedFiles().isEmpty());

        // Each photo goes as an uncompressed 466 x 466 image here.
        Band.get().setFreeSpaceKb(8 * 1024);
        // Puts the two crops back into the cropper before the successful attempt.
        PhotoCropper.getInstance().getCroppedImages().addAll(cropped);
        Activity custom = openCustom();
        // The singleton display mode is chosen before sending.
        custom.findViewById(R.id.rb_display_mode_singleton).performClick();
        custom.findViewById(R.id.btn_set_watch_face).performClick();
        // The screen finishing marks a completed upload.
        waitFor(custom::isFinishing);
        // The two crops come first, then the five preset faces, each under a name of its own and
        // each on the band beside the preview.
        List<String> names = PhotoWatchFaceStore.getPhotoNames();
        // All seven names are distinct.
        assertEquals(7, new HashSet<>(names).size());
        // The first name is the first crop's file name without its .png ending.
        assertEquals(new File(cropped.get(0).path).getName(), names.get(0) + ".png");
        for (String name : names) assertTrue(Band.get().getReceivedFiles().containsKey(name + ".png"));
        // The exact count also rules out any file beyond those described above.
        assertEquals(8, Band.get().getReceivedFiles().size());
    }
}
