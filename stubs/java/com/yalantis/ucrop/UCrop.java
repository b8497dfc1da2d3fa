// Stand-in for uCrop's com.yalantis.ucrop.UCrop (not served): asks the system's crop action.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    private final Uri source;
    private final Uri destination;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public void start(Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(source, "image/*")
                .putExtra(MediaStore.EXTRA_OUTPUT, destination)
                .putExtra(EXTRA_OUTPUT_URI, destination);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /** The cropped image's Uri the result carries. */
    public static Uri getOutput(Intent data) {
        Uri output = data.getParcelableExtra(EXTRA_OUTPUT_URI);
        return output != null ? output : data.getData();
    }
}
