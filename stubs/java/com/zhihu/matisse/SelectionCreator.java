// Stand-in for Matisse's com.zhihu.matisse.SelectionCreator (not served). Options the system's
// picker has no counterpart for are accepted and ignored.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

public final class SelectionCreator {

    private final Matisse matisse;
    private int maxSelectable = 1;

    SelectionCreator(Matisse matisse) {
        this.matisse = matisse;
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        return this;
    }

    public SelectionCreator maxOriginalSize(int size) {
        return this;
    }

    /** Starts the system's image picker with the given request code. */
    public void forResult(int requestCode) {
        // Unlike Matisse, whose forResult opens its own picker screen and stops selection at
        // maxSelectable, this sends a plain system chooser intent that sets no upper limit on
        // picks.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        if (maxSelectable > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        matisse.activity.startActivityForResult(intent, requestCode);
    }
}
