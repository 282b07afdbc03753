/*
 * Forwards an intent to the given activity's startActivity; MainActivity opens each gallery this
 * way.
 */
package com.symemex.idedekorasirumahkecil;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the app's screens.
 */
final class ActivityLauncher {

    private ActivityLauncher() {
    }

    static void launch(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
