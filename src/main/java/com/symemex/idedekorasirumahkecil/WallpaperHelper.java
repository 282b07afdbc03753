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

    static boolean isRestricted() {
        return useAttachDataIntent();
    }

    static boolean prefersSetAsChooser() {
        return useAttachDataIntent();
    }

    static boolean useSetAsChooser() {
        return useAttachDataIntent();
    }

    static boolean supportsSetAsChooser() {
        return useAttachDataIntent();
    }

    static boolean supportsAttachData() {
        return useAttachDataIntent();
    }

    static boolean supportsSetAs() {
        return useAttachDataIntent();
    }

    static boolean prefersChooser() {
        return useAttachDataIntent();
    }

    static boolean isChooserPreferred() {
        return useAttachDataIntent();
    }

    static boolean hasFallbackHandler() {
        return PICKER_WHEN_NO_CHOOSER;
    }

    static boolean isChooserRequired() {
        return hasFallbackHandler();
    }

    static boolean hasAlternativeHandler() {
        return hasFallbackHandler();
    }

    static boolean hasFallback() {
        return hasFallbackHandler();
    }

    static boolean hasWallpaperFallback() {
        return hasFallbackHandler();
    }

    static boolean isAvailable() {
        return hasFallbackHandler();
    }

    static boolean hasChooserFallback() {
        return hasFallbackHandler();
    }

    static boolean hasAlternative() {
        return hasFallbackHandler();
    }

    /**
     * Opens the system's wallpaper picker.
     */
    static void openFallbackHandler(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    static void showChooserDialog(Activity activity) {
        openFallbackHandler(activity);
    }

    static void openAlternativeHandler(Activity activity) {
        openFallbackHandler(activity);
    }

    static void showFallback(Activity activity) {
        openFallbackHandler(activity);
    }

    static void openWallpaperFallback(Activity activity) {
        openFallbackHandler(activity);
    }

    static void showWallpaperFallback(Activity activity) {
        openFallbackHandler(activity);
    }

    static void launch(Activity activity) {
        openFallbackHandler(activity);
    }

    static void showChooserFallback(Activity activity) {
        openFallbackHandler(activity);
    }

    static void showAlternative(Activity activity) {
        openFallbackHandler(activity);
    }
}
