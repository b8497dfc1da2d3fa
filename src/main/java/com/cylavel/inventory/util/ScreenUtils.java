package com.cylavel.inventory.util;

import android.content.Context;

/**
 * The screen's size.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
