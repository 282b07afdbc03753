/*
 * Drives each gallery's photo menu under Robolectric to check sharing and setting a wallpaper.
 * Sharing must hand out a content URI from the app's asset provider that serves the same bytes as
 * the asset. Setting a wallpaper must request write-storage permission, save a numbered copy under
 * Pictures and offer its MediaStore entry through a chooser. Another test checks that a refused
 * permission saves nothing, and a further one that the wallpaper is set directly when no app can
 * take the chooser. Galleries supplies the screen classes and the helpers for opening a gallery,
 * picking a menu item and reading bytes.
 */
package com.symemex.idedekorasirumahkecil;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperShareTest {

    /**
     * Every shared URI must begin with this authority; the asset path comes after it.
     */
    private static final String PROVIDER = "content://com.symemex.idedekorasirumahkecil.provider.FileAssetProvider/";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Folder in the public Pictures directory where saved wallpapers are expected.
     */
    private final File saved = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Ide Dekorasi Rumah Kecil");

    @Test
    public void shareHandsOutTheProvidersUriAndTheProviderServesThePhoto() throws Exception {
        for (Class<?> screen : Galleries.ALL) {
            AndromoActivity gallery = Galleries.open(screen);
            Galleries.choose(gallery, 1, "Share");
            // The started activity is a chooser, and the real send intent travels inside it as
            // EXTRA_INTENT.
            Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            String path = Galleries.folder(screen) + "photo2.jpg";
            assertEquals(PROVIDER + path, stream.toString());
            assertEquals("image/jpeg", app.getContentResolver().getType(stream));
            // The bytes read through the content resolver must match the packaged asset, so the
            // provider has to stream the file unchanged.
            assertArrayEquals(Galleries.asset(path), Galleries.read(app.getContentResolver().openInputStream(stream)));
        }
        try {
            // A path under the provider with no matching asset must raise FileNotFoundException,
            // not return an empty stream.
            app.getContentResolver().openInputStream(Uri.parse(PROVIDER + "Gallery106883/none.jpg"));
            fail("served an asset that is not there");
        } catch (FileNotFoundException expected) {
        }
    }

    @Test
    public void setAsWallpaperAsksForStorageThenSavesANumberedCopyAndOffersItsMediaStoreEntry() throws Exception {
        for (int i = 0; i < Galleries.ALL.length; i++) {
            AndromoActivity gallery = Galleries.open(Galleries.ALL[i]);
            Galleries.choose(gallery, 0, "Set as wallpaper");
            ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
            assertEquals(2, request.requestCode);
            assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

            shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
            gallery.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            byte[] photo = Galleries.asset(Galleries.folder(Galleries.ALL[i]) + "photo1.jpg");
            // The folder persists across iterations, so the test expects each later save to take
            // the next number: the first gallery writes wallpaper.jpg, the third writes
            // wallpaper2.jpg.
            File copy = new File(saved, "wallpaper" + (i == 0 ? "" : i) + ".jpg");
            assertArrayEquals(photo, Galleries.read(new FileInputStream(copy)));
            Intent attach = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
            assertEquals(MediaStore.AUTHORITY, attach.getData().getAuthority());
            // The attach intent must point at a MediaStore row whose content is the saved copy,
            // not at the asset provider.
            assertArrayEquals(photo, Galleries.read(app.getContentResolver().openInputStream(attach.getData())));
            for (Throwable open : ShadowCloseGuard.getErrors()) {
                // The media-store lookup's cursor is closed.
                assertFalse(open.getMessage(), open.getMessage().contains("Cursor"));
            }
            shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE);
        }
    }

    @Test
    public void afterTheRationaleARefusedPermissionSavesNothing() {
        // With the rationale flag set, the activity must explain itself in a dialog before it asks
        // for the permission.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        for (Class<?> screen : Galleries.ALL) {
            AndromoActivity gallery = Galleries.open(screen);
            Galleries.choose(gallery, 2, "Set as wallpaper");
            AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
            TextView message = (TextView) rationale.findViewById(android.R.id.message);
            assertEquals(app.getString(R.string.file_save_permission_request), message.getText().toString());
            rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Work posted by the button click runs only when the main looper is idled, so the
            // permission request exists only after this.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
            assertEquals(2, request.requestCode);

            gallery.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
            // Every started activity is drained, and none may be a chooser, so a denial must not
            // lead to the attach step.
            for (Intent started; (started = shadowOf(gallery).getNextStartedActivity()) != null; ) {
                assertNotEquals(Intent.ACTION_CHOOSER, started.getAction());
            }
        }
        // Checked after all galleries: the Pictures folder is either absent or empty.
        assertFalse(saved.exists() && saved.list().length > 0);
    }

    @Test
    public void withNoAppForTheChooserTheWallpaperIsSetDirectly() throws Exception {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // With activity checking on, starting an intent that no activity resolves fails, which
        // forces the fallback to WallpaperManager.
        shadowOf(app).checkActivities(true);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(app);
        for (Class<?> screen : Galleries.ALL) {
            AndromoActivity gallery = Galleries.open(screen);
            // Toasts are cleared for each gallery so that the latest toast must come from this
            // gallery's broadcast.
            ShadowToast.reset();
            Galleries.choose(gallery, 1, "Set as wallpaper");
            // Decoding the asset and comparing pixels with the system wallpaper shows that
            // photo2.jpg itself was applied.
            assertTrue(BitmapFactory.decodeStream(app.getAssets().open(Galleries.folder(screen) + "photo2.jpg"))
                    .sameAs(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM)));

            // The system's word that the wallpaper changed.
            app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            // The broadcast is delivered only when the main looper is idled, and only then does
            // the receiver show its success toast.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
        }
    }
}
