package com.symemex.idedekorasirumahkecil;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.TypedValue;

/**
 * Reads values from an activity's theme.
 */
final class ThemeResolver {

    private ThemeResolver() {
    }

    /**
     * @return the resource id of the activity's theme, 0 if the activity is not registered
     */
    static int getThemeId(Activity activity) {
        try {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * @return the theme's primary colour
     */
    static int resolveColor(Activity activity) {
        return color(activity, R.attr.colorPrimary);
    }

    /**
     * @return the theme's window background colour
     */
    static int getWindowColor(Activity activity) {
        return color(activity, android.R.attr.colorBackground);
    }

    private static int color(Activity activity, int attr) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
