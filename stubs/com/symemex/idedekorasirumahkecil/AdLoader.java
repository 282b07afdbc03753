package com.symemex.idedekorasirumahkecil;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad service, which can't be had here: it loads no ad, and the ad slot of each
 * screen stays empty.
 */
public final class AdLoader {

    private AdLoader() {
    }

    /**
     * Would load an ad into the slot; leaves it empty.
     */
    public static void loadAd(Activity activity, LinearLayout adLayout) {
    }
}
