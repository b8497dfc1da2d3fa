/*
 * Builds check boxes from a stored Context. Each one wraps its content with no layout weight and
 * has black, centred text. Margins and padding are fixed pixel values rather than dp, so the
 * spacing looks smaller on denser screens.
 */
package com.cylavel.inventory.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.cylavel.inventory.R;

public class CheckBoxFactory {

    /**
     * Used both to construct each check box and to resolve the colour resource.
     */
    private Context context;


    public CheckBoxFactory(Context context) {
        this.context = context;
    }

    /**
     * The typeface is applied as given; value is unused.
     */
    public AppCompatCheckBox createCheckBox(String title, Typeface typeface, int value) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0.0f
        );
        // Only the top and bottom margins are set, at 2 px each, so boxes stacked vertically get a
        // 4 px gap.
        layoutParams.setMargins(0, 2, 0, 2);

        AppCompatCheckBox appCompatCheckBox = new AppCompatCheckBox(context);
        appCompatCheckBox.setLayoutParams(layoutParams);
        appCompatCheckBox.setText(title);
        appCompatCheckBox.setPadding(10, 10, 10, 10);
        appCompatCheckBox.setTypeface(typeface);
        appCompatCheckBox.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        appCompatCheckBox.setGravity(Gravity.CENTER);
        return appCompatCheckBox;
    }
}
