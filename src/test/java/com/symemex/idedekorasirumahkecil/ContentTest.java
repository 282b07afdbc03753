/*
 * For every gallery in Galleries.ALL, checks the round trip from a thumbnail to its photo screen
 * and back. The test taps the third cell and reads the intent the gallery started. It then opens
 * that content screen with the same intent, compares the shown bitmap with the decoded photo3.jpg
 * asset, and presses Up.
 */
package com.symemex.idedekorasirumahkecil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContentTest {

    @Test
    public void aTapOnAThumbnailShowsThatPhotoAndUpLeadsBackToTheGallery() throws Exception {
        for (int i = 0; i < Galleries.ALL.length; i++) {
            Class<?> screen = Galleries.ALL[i];
            AndromoActivity gallery = Galleries.open(screen);
            // Position 2 is the third thumbnail, so the intent must carry index_position 2 and the
            // screen must show photo3.jpg.
            Galleries.cell(gallery, 2).performClick();
            Intent tap = shadowOf(gallery).getNextStartedActivity();
            assertEquals(screen.getName() + "_Content", tap.getComponent().getClassName());
            assertEquals(2, tap.getIntExtra("index_position", -1));

            // open waits until the photo view's tag is cleared, so the drawable is already set
            // when it is read below.
            AndromoActivity content = Galleries.open(Class.forName(tap.getComponent().getClassName()), tap);
            // The content screen takes its toolbar title from its gallery, so the i-th gallery
            // must be titled "Gallery i+1".
            assertEquals("Gallery " + (i + 1), content.getSupportActionBar().getTitle());
            Bitmap shown = ((BitmapDrawable) ((ImageView) content.findViewById(R.id.photo)).getDrawable()).getBitmap();
            Bitmap photo = BitmapFactory.decodeStream(
                    RuntimeEnvironment.getApplication().getAssets().open(Galleries.folder(screen) + "photo3.jpg"));
            // sameAs compares size, config and pixels, so any scaling or re-encoding of the shown
            // image fails here.
            assertTrue(photo.sameAs(shown));

            // Up must be handled, returning true, and must start the first of the content screen's
            // parent names, which is the gallery class.
            assertTrue(content.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
            assertEquals(screen.getName(), shadowOf(content).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
