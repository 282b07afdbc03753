package com.symemex.idedekorasirumahkecil;

import android.app.Activity;
import android.content.Intent;

/**
 * The settings of the screens' wallpaper route. The first says whether the "Set as" chooser is
 * used below API 9 too, where the screens otherwise set the wallpaper directly. The second says
 * whether, when no app accepts ACTION_ATTACH_DATA, the system's wallpaper picker is opened
 * instead of the screens setting the wallpaper directly. Both are off.
 */
final class WallpaperHelper {

    private static final boolean CHOOSER_BELOW_API_9 = false;
    private static final boolean PICKER_WHEN_NO_CHOOSER = false;

    private WallpaperHelper() {
    }

    static boolean useAttachDataIntent() {
        return CHOOSER_BELOW_API_9;
    }

    static boolean hasFallbackHandler() {
        return PICKER_WHEN_NO_CHOOSER;
    }

    /**
     * Opens the system's wallpaper picker.
     */
    static void openFallbackHandler(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
