/*
 * Arranges visible children left to right and wraps to a new row when the next child, plus its
 * horizontal margins, would exceed the width. onMeasure runs the same wrap rule to add up the row
 * heights; onLayout repeats it using the sizes measured there to position each child. Row height
 * is the tallest child in that row, counting its vertical margins, and rows are separated by
 * verticalSpacing. Variables named "weight" hold accumulated widths, not layout weights. Each
 * layout pass rebuilds rowSizes with the number of children placed in each row.
 */
package com.cylavel.inventory.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cylavel.inventory.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout that arranges its children so that they flow on one line until they
 * fill more than the width of the view, in which case they will
 * continue to the next line(s).
 */
public class FlowLayout extends ViewGroup {

    List<View> childViews = new ArrayList<>();
    /**
     * One entry per row, in order. The last row is always appended, so a layout with no visible
     * children records a single 0.
     */
    List<Integer> rowSizes = new ArrayList<>();
    /**
     * Pixel gap between rows, read from the FlowLayout_verticalSpacing attribute; it defaults to
     * 0.
     */
    private int verticalSpacing = 0;
    /**
     * Content width (width minus horizontal padding), recomputed on every layout pass.
     */
    private int availableWidth;
    private Context context;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        verticalSpacing = typedArray.getDimensionPixelSize(R.styleable.FlowLayout_verticalSpacing, 0);
        // The TypedArray must be recycled once read, after which it may not be used.
        typedArray.recycle();
    }


    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // All three generators return MarginLayoutParams, so children given params through them
        // take the margin branches during measure and layout.
        return new MarginLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The purpose of this method is to position the views in relation to
        // each other.

        final int width = r - l;

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();


        // Example: width 300 with padding 10 and 10 leaves 280.
        availableWidth = width - paddingLeft - paddingRight;

        // Each row's running width starts at the horizontal padding, so the wrap test can compare
        // against the full width. Example: width 300, padding 20 in total and children 100 wide
        // with no margins give running widths 120 and 220; a third child would reach 320, so it
        // wraps and two children fit per row.
        final int weightSum = paddingLeft + paddingRight;
        int line_height = 0;
        int row_child_count = 0;
        int temp_weight = weightSum;
        int temp_x = paddingLeft;
        int temp_y = paddingTop;

        rowSizes.clear();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                continue;
            }

            int childWeight = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            LayoutParams layoutParams = child.getLayoutParams();

            //temp values
            int temp_l = 0;
            int temp_t = 0;
            int temp_r = 0;
            int temp_b = 0;

            int temp_horizontalMargin = 0;
            int temp_verticalMargin = 0;

            if (layoutParams instanceof MarginLayoutParams) {

                MarginLayoutParams params = (MarginLayoutParams) layoutParams;

                temp_horizontalMargin = params.leftMargin + params.rightMargin;
                temp_verticalMargin = params.topMargin + params.bottomMargin;

                temp_l = temp_x + params.leftMargin;
                temp_t = temp_y + params.topMargin;
                temp_r = temp_x + params.leftMargin + childWeight;
                temp_b = temp_y + params.topMargin + childHeight;

            } else {

                temp_l = temp_x;
                temp_t = temp_y;
                temp_r = temp_x + childWeight;
                temp_b = temp_y + childHeight;
            }

            //find the total weight of the views
            int totalWeight = childWeight + temp_horizontalMargin;
            int totalHeight = childHeight + temp_verticalMargin;

            // An over-wide child also wraps when it is first in its row, which records a 0 in
            // rowSizes and then places the child alone.
            if ((temp_weight + totalWeight) > width) {
                rowSizes.add(row_child_count);

                //start the drawing from the beginning
                temp_x = paddingLeft;
                // The next row starts below the tallest child of the finished row, plus the
                // spacing.
                temp_y += line_height + verticalSpacing;

                //reset things
                row_child_count = 0;
                line_height = 0;
                temp_weight = weightSum;


                // The bounds must be recomputed because temp_x and temp_y have just moved to the
                // start of the new row.
                if (layoutParams instanceof MarginLayoutParams) {

                    MarginLayoutParams params = (MarginLayoutParams) layoutParams;

                    temp_l = temp_x + params.leftMargin;
                    temp_t = temp_y + params.topMargin;
                    temp_r = temp_x + params.leftMargin + childWeight;
                    temp_b = temp_y + params.topMargin + childHeight;

                } else {
                    temp_l = temp_x;
                    temp_t = temp_y;
                    temp_r = temp_x + childWeight;
                    temp_b = temp_y + childHeight;
                }
            }


            //do the layout
            child.layout(temp_l, temp_t, temp_r, temp_b);

            // Counts children in the current row for rowSizes.
            row_child_count++;

            //keep the line height of the tallest child in the line
            line_height = Math.max(line_height, totalHeight);
            // Includes horizontal margins, matching the wrap test.
            temp_weight += totalWeight;
            //set the next position of the child to the current right
            temp_x += totalWeight;

        }

        // The final row is never closed by the wrap test inside the loop, so its count is added
        // here.
        rowSizes.add(row_child_count);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The purpose of this method is to measure the height of the view
        // at a given width.


        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // The measured width is the spec size, whatever the width mode.
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);

        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int y = paddingTop;

        final int weightSum = paddingLeft + paddingRight;
        int line_height = 0;
        int weight = weightSum;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            LayoutParams layoutParams = child.getLayoutParams();

            int horizontalMargin = 0;
            int verticalMargin = 0;

            if (layoutParams instanceof MarginLayoutParams) {
                // The height already used by earlier rows is passed as heightUsed, and the width
                // used is 0, so every child may take the full width.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, y);
                MarginLayoutParams params = (MarginLayoutParams) layoutParams;
                horizontalMargin = params.leftMargin + params.rightMargin;
                verticalMargin = params.topMargin + params.bottomMargin;
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }

            int childWeight = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();


            int total_weight = childWeight + horizontalMargin;
            int total_height = childHeight + verticalMargin;

            // Mirrors the wrap test in onLayout, so the height measured here matches the rows
            // placed later.
            if ((weight + total_weight) > selfWidth) {
                y += line_height + verticalSpacing;
                weight = weightSum;
                line_height = 0;
            }

            line_height = Math.max(line_height, total_height);
            weight += total_weight;
        }

        // Example: two rows 40 px tall, spacing 8 and padding 10 at top and bottom: y becomes 10 +
        // 40 + 8 = 58, then 58 + 40 + 10 = 108.
        int wantedHeight = y + line_height + paddingBottom;
        // Only EXACTLY uses the parent's size; any other mode, AT_MOST included, reports the
        // height computed above.
        int finalHeight = (mode == MeasureSpec.EXACTLY) ? heightSize : wantedHeight;
        setMeasuredDimension(selfWidth, finalHeight);

    }

}
