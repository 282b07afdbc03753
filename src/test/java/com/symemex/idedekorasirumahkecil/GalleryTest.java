/*
 * Tests what each gallery screen shows and how ImageLoadTask and BitmapCache share work. The first
 * test opens every gallery and expects its title and three loaded thumbnails. The second runs a
 * load for a view whose tag names another photo. It then checks that the image was cached but not
 * shown, and that a later request is served from the cache without starting its task.
 */
package com.symemex.idedekorasirumahkecil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    @Test
    public void eachGalleryShowsItsTitleAndItsThreeThumbnails() {
        for (int i = 0; i < Galleries.ALL.length; i++) {
            AndromoActivity gallery = Galleries.open(Galleries.ALL[i]);
            assertEquals("Gallery " + (i + 1), gallery.getSupportActionBar().getTitle());
            // open has already waited for every thumbnail, so the attached cells are complete when
            // counted.
            assertEquals(3, ((RecyclerView) gallery.findViewById(R.id.recycler)).getChildCount());
            for (int position = 0; position < 3; position++) {
                ImageView thumbnail = (ImageView) Galleries.cell(gallery, position).findViewById(R.id.thumbnail);
                assertNotNull(thumbnail.getDrawable());
            }
        }
    }

    @Test
    public void aLoadedImageIsCachedAndLeftOffAViewThatNowWaitsForAnother() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String path = Galleries.folder(Gallery106883.class) + "photo1.jpg";
        ImageView view = new ImageView(app);
        // A tag unlike the path makes the view look recycled for another photo, so onPostExecute
        // must leave it untouched.
        view.setTag("another photo");
        // get blocks until doInBackground has decoded the image and put it in the cache.
        new ImageLoadTask(view, path).execute().get();
        // onPostExecute is posted to the main looper, so idling runs it before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(view.getDrawable());
        assertEquals("another photo", view.getTag());

        ImageLoadTask unused = new ImageLoadTask(view, path);
        // The image cached by the first task is returned at once.
        assertNotNull(BitmapCache.getInstance(app).getDrawable(path, unused));
        // PENDING shows that getDrawable did not execute the task on a cache hit.
        assertSame(AsyncTask.Status.PENDING, unused.getStatus());
    }
}
