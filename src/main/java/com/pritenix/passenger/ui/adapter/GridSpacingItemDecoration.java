/*
 * Works out per-item offsets for a grid of spanCount columns so that every gap between
 * neighbouring columns equals spacing. With includeEdge, the outer sides of the first and last
 * columns also get spacing, and the first row gets it on top. The vertical gap is spacingV when it
 * is non-zero and spacing otherwise. Optionally, the item at position 0, taken as a header, and
 * the last item, taken as a footer, get no offsets. An item's column is taken from its adapter
 * position, so every item is assumed to occupy one span.
 */
package com.pritenix.passenger.ui.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing = 0;
    /**
     * Zero means that vertical gaps reuse the horizontal spacing.
     */
    private int spacingV = 0;
    private int spanCount = 0;
    private boolean includeEdge;
    private boolean hasHeader = false;
    private boolean hasFooter = false;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, boolean hasFooter) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.hasFooter = hasFooter;
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, boolean hasHeader, boolean hasFooter) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, int spacingV, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.spacingV = spacingV;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column
        // Holds the index of the last item, which is compared against position to find the footer.
        int itemCount = state.getItemCount() - 1;
        if (hasHeader && position == 0) {
            //第一个添加头，不用进行处理
        } else if (hasFooter && position == itemCount) {
            //最后一个添加尾巴，不用进行处理
        } else {
            if (includeEdge) {
                // Multiplying before dividing keeps integer truncation to one step. With 3 columns
                // and spacing 30, columns 0, 1 and 2 get left/right of 30/10, 20/20 and 10/30, so
                // each inner gap is 10 + 20 = 30 and each outer edge is 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
                // Only the first row gets a top offset; every later row is separated from the row
                // above by that row's bottom offset.
                if (position < spanCount) { // top edge
                    if (this.spacingV != 0) {
                        outRect.top = this.spacingV;
                    } else {
                        outRect.top = spacing;
                    }
                }
                if (this.spacingV != 0) {
                    outRect.bottom = this.spacingV; // item bottom
                } else {
                    outRect.bottom = spacing; // item bottom
                }
            } else {
                // The outer edges get nothing. With 3 columns and spacing 30, left/right are 0/20,
                // 10/10 and 20/0, so each inner gap is still 30.
                outRect.left = spacing * column / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Without edges, rows from the second onward get a top gap and no row gets a
                // bottom gap, so the first and last rows sit flush.
                if (position >= spanCount) {
                    if (this.spacingV != 0) {
                        outRect.top = this.spacingV;
                    } else {
                        outRect.top = spacing; // item top
                    }
                }
            }
        }
    }
}
