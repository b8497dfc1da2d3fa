package com.cylavel.inventory.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

public class GridRecyclerView extends RecyclerView {


    public GridRecyclerView(Context context) {
        super(context);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Gives grid children row and column positions so a GridLayoutAnimationController can stagger
     * them; other layout managers use the default.
     */
    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        LayoutManager layoutManager = getLayoutManager();

        if (getAdapter() != null && layoutManager instanceof GridLayoutManager) {
            GridLayoutAnimationController.AnimationParameters animationParams = (GridLayoutAnimationController.AnimationParameters)
                    params.layoutAnimationParameters;

            // If there are no animation parameters, create some
            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }

            // Animation parameters depend on the grid size of the recycler
            // view we are in but also the index of the child in  that  grid

            int columns = ((GridLayoutManager) layoutManager).getSpanCount();



            animationParams.count = count;
            animationParams.index = index;
            animationParams.columnsCount = columns;
            // Rounded up, so a partially filled last row is counted, e.g. 7 items in 3 columns
            // gives 3 rows.
            animationParams.rowsCount = (count + columns - 1) / columns;


            // Positions are counted from the last child so the final, possibly partial, row aligns
            // at the right: with count 7, columns 3, index 6 maps to column 2, row 2.
            final int invertedIndex = count - 1 - index;
            animationParams.column = columns - 1 - (invertedIndex % columns);
            animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns;

        } else {
            // In any other case, we just delegate to the default implementation
            super.attachLayoutAnimationParameters(child, params, index, count);


        }
    }

}
