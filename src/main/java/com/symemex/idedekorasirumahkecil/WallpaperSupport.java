package com.symemex.idedekorasirumahkecil;

/**
 * Whether the wallpaper action is turned off, as DeviceCapabilities tells.
 */
final class WallpaperSupport {

    private WallpaperSupport() {
    }

    static boolean isDisabled() {
        return DeviceCapabilities.isWallpaperDisabled();
    }
}
