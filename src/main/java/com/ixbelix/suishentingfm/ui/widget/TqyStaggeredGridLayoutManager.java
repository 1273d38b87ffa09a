/*
 * A staggered grid layout manager with gap handling turned off that asks for span assignments to
 * be recomputed each time scrolling brings the first item back into view. The scroll listener
 * added on attach keeps an isFirstRow flag, so the invalidation runs once per return to the top,
 * not on every scroll event there.
 */
package com.ixbelix.suishentingfm.ui.widget;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class TqyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public TqyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
        setGapStrategy(GAP_HANDLING_NONE);
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private boolean isFirstRow = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] firstVisibleItemPositions = findFirstVisibleItemPositions(null);
                // Only the first span's first visible position is checked.
                if (firstVisibleItemPositions != null && firstVisibleItemPositions[0] == 0) {
                    if (!isFirstRow) {
                        TqyStaggeredGridLayoutManager.this.invalidateSpanAssignments();
                        isFirstRow = true;
                    }
                } else {
                    isFirstRow = false;
                }
            }
        });
    }

}
