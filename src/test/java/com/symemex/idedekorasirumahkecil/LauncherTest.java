/*
 * Checks under Robolectric that the app's launch intent opens MainActivity, whose list shows one
 * "Gallery n" row per entry of Galleries.ALL and starts that entry's class on a tap, and that the
 * Up button on each gallery goes back to MainActivity and finishes the gallery.
 */
package com.symemex.idedekorasirumahkecil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.ViewGroup;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

    @Test
    public void theLauncherListsTheTenGalleriesAndATapOpensThatGallery() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so this checks the manifest's launcher
        // entry rather than starting MainActivity by name.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // setup() drives the activity through create, start and resume, so the list is built and
        // attached before it is read.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The list is taken as the first child of the content frame, so the layout must put it
        // there.
        ListView list = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(10, list.getCount());
        for (int i = 0; i < Galleries.ALL.length; i++) {
            // Labels count from one while positions count from zero: position 0 reads "Gallery 1",
            // position 9 reads "Gallery 10".
            assertEquals("Gallery " + (i + 1), list.getItemAtPosition(i));
            shadowOf(list).performItemClick(i);
            // Each click must start exactly the class at the same index of Galleries.ALL, which
            // ties the list order to that array.
            assertEquals(Galleries.ALL[i].getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void upOnAGalleryReturnsToTheLauncher() {
        for (Class<?> screen : Galleries.ALL) {
            AndromoActivity gallery = Galleries.open(screen);
            // Up is shown only if the home-as-up display flag is set on the support action bar.
            assertTrue((gallery.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            // Handling the home item must return true, and it must both start the launcher and
            // finish the gallery.
            assertTrue(gallery.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
            Intent up = shadowOf(gallery).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
            assertTrue(gallery.isFinishing());
        }
    }
}
