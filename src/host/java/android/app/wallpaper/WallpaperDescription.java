package android.app.wallpaper;

/**
 * Part of the host, not of the app. Robolectric 4.18.1's shadow of WallpaperManager names this
 * class of Android 16 (API 36), which SDK 35's android-all lacks, so WallpaperManager fails to
 * load under SDK 35. This empty class of that name lets it load; no code of the app uses it.
 */
public final class WallpaperDescription {
}
