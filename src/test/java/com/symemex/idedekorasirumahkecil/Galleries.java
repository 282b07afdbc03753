/*
 * Test helpers shared by the gallery tests. ALL lists the galleries, and folder derives each one's
 * asset folder from its class name. open starts a screen and pumps the main looper until no image
 * view still carries a tag. cell reaches a thumbnail cell, choose drives the long-press menu, and
 * read and asset load bytes for comparison.
 */
package com.symemex.idedekorasirumahkecil;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The ten galleries, in the launcher's order, and the steps that the tests share. */
final class Galleries {

    /**
     * Must match MainActivity's GALLERIES in order, because the tests expect the gallery at index
     * i to be titled "Gallery i+1".
     */
    static final Class<?>[] ALL = {
            Gallery106883.class, Gallery106884.class, Gallery106886.class, Gallery106887.class,
            Gallery106888.class, Gallery106889.class, Gallery106890.class, Gallery106891.class,
            Gallery106892.class, Gallery106893.class
    };

    private Galleries() {
    }

    /** The gallery's asset folder, ending in "/". */
    static String folder(Class<?> gallery) {
        // For Gallery106883 the number is "106883"; the folder repeats the class name, then the
        // shared prefix and the number, as the content screens spell it out.
        String number = gallery.getSimpleName().substring("Gallery".length());
        return gallery.getSimpleName() + "/gallery_677994_658353_" + number + "/";
    }

    /** Starts the screen as the system does and waits until its images are loaded. */
    static AndromoActivity open(Class<?> screen, android.content.Intent intent) {
        // setup takes the activity through creation and resume, so its views exist and their load
        // tasks have started.
        AndromoActivity activity = (AndromoActivity) Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
        // A ten-second limit stops a task that never finishes from hanging the test.
        long end = System.currentTimeMillis() + 10000;
        while (loading(activity.getWindow().getDecorView())) {
            if (System.currentTimeMillis() > end) {
                fail(screen.getSimpleName() + " did not load its images");
            }
            // Idling the main looper in 10 ms steps lets finished tasks run onPostExecute, which
            // clears the tags this loop waits on.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        return activity;
    }

    static AndromoActivity open(Class<?> screen) {
        // With a null intent, Robolectric builds the activity with an intent of its own for the
        // class.
        return open(screen, null);
    }

    /** Whether an image view below the view still waits for its image (its tag names it). */
    private static boolean loading(View view) {
        if (view instanceof ImageView) {
            // Any tag counts, not only an asset path, so an image view tagged for another reason
            // keeps open waiting until the limit fails it.
            return view.getTag() != null;
        }
        if (view instanceof ViewGroup) {
            // Depth first, returning at the first image view that still waits.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loading(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    static View cell(Activity gallery, int position) {
        // getChildAt counts the attached children, so the index matches the adapter position only
        // while the list is unscrolled.
        return ((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(position);
    }

    /** Long-presses the photo at the position and chooses the titled item of its menu. */
    static void choose(Activity gallery, int position, String item) {
        // The long press must open an AlertDialog; otherwise getLatestAlertDialog returns an
        // earlier dialog or null.
        cell(gallery, position).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter items = menu.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItem(i).toString().equals(item)) {
                // Idling after the click runs whatever the chosen item posted before the test
                // checks its effect.
                shadowOf(menu).clickOnItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no item's text equals the given title exactly.
        fail("no menu item " + item);
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies until read returns -1; the stream is closed only if reading finishes without an
        // exception.
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }

    static byte[] asset(String path) throws IOException {
        // Opens the asset through the running application's AssetManager and reads all of it.
        return read(RuntimeEnvironment.getApplication().getAssets().open(path));
    }
}
