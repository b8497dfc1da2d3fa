package com.cylavel.inventory.util;

import android.content.res.Resources;

/**
 * Converts pixels to density-independent pixels with the screen's density.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static float pxToDp(int px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }
}
