package com.symemex.idedekorasirumahkecil;

/**
 * Whether the wallpaper action is turned off for this app. It is a setting, and the action is
 * on.
 */
final class DeviceCapabilities {

    private static final boolean WALLPAPER_DISABLED = false;

    private DeviceCapabilities() {
    }

    static boolean isWallpaperDisabled() {
        return WALLPAPER_DISABLED;
    }
}
