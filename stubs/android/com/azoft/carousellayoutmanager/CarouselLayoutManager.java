/*
 * Stand-in for CarouselLayoutManager's layout manager (com.azoft.carousellayoutmanager 1.2.x, not served
 * here): lays the adapter's items out in one horizontal row, the current item centred, scrolls it by
 * pixels (endless when circleLayout is set), recycles what leaves the screen, and hands each laid-out child
 * with its distance from the centre (in items) to the post-layout listener.
 */
package com.azoft.carousellayoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;

    /** Told about every child after it is laid out. */
    public interface PostLayoutListener {
        /** @param itemPositionToCenterDiff the child's distance from the centre, in items (0 = centred) */
        void transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }

    private final int orientation;
    private final boolean circleLayout;
    private PostLayoutListener postLayoutListener;

    /** Scroll position in pixels: item n is centred at n * itemWidth. */
    private int scrollOffset;
    /** Width (with decorations and margins) of one item, measured on position 0. */
    private int itemWidth;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        this.orientation = orientation;
        this.circleLayout = circleLayout;
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            scrollOffset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        View probe = recycler.getViewForPosition(0);
        addView(probe);
        int oldWidth = itemWidth;
        itemWidth = Math.max(1, measuredWidthWithMargins(probe));
        detachAndScrapView(probe, recycler);
        if (oldWidth > 0 && oldWidth != itemWidth) {
            scrollOffset = (int) ((long) scrollOffset * itemWidth / oldWidth);
        }
        scrollOffset = limit(scrollOffset, count);
        fill(recycler, count);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (getChildCount() == 0 || count == 0) {
            return 0;
        }
        int target = scrollOffset + dx;
        int limited = limit(target, count);
        int consumed = circleLayout ? dx : limited - scrollOffset;
        scrollOffset = limited;
        fill(recycler, count);
        return consumed;
    }

    /** Pixels to scroll so that the item nearest to the centre becomes centred. */
    int getOffsetToNearestItem() {
        if (itemWidth <= 0) {
            return 0;
        }
        return Math.round((float) scrollOffset / itemWidth) * itemWidth - scrollOffset;
    }

    /** Keeps the offset within the first and the last item, or wraps it round for a circle layout. */
    private int limit(int offset, int count) {
        if (circleLayout) {
            return Math.floorMod(offset, count * itemWidth);
        }
        return Math.max(0, Math.min(offset, (count - 1) * itemWidth));
    }

    private int measuredWidthWithMargins(View child) {
        measureChildWithMargins(child, 0, 0);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    /** Lays out the slots that show on screen; slot k is centred at centreX + k * itemWidth - scrollOffset. */
    private void fill(RecyclerView.Recycler recycler, int count) {
        detachAndScrapAttachedViews(recycler);
        int centreX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        // the slots whose item overlaps [0, getWidth())
        int first = (int) Math.floor((double) (scrollOffset - centreX - itemWidth / 2) / itemWidth) + 1;
        int last = (int) Math.ceil((double) (scrollOffset + getWidth() - centreX + itemWidth / 2) / itemWidth) - 1;
        if (circleLayout) {
            // each adapter position is shown at most once: only the count slots nearest to the centre
            int nearest = Math.round((float) scrollOffset / itemWidth - (count - 1) / 2f);
            first = Math.max(first, nearest);
            last = Math.min(last, nearest + count - 1);
        } else {
            first = Math.max(first, 0);
            last = Math.min(last, count - 1);
        }
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int slot = first; slot <= last; slot++) {
            View child = recycler.getViewForPosition(Math.floorMod(slot, count));
            addView(child);
            int width = measuredWidthWithMargins(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            int childCentre = centreX + slot * itemWidth - scrollOffset;
            int left = childCentre - width / 2;
            int top = getPaddingTop() + (availableHeight - height) / 2;
            layoutDecoratedWithMargins(child, left, top, left + width, top + height);
            if (postLayoutListener != null) {
                postLayoutListener.transformChild(child, (float) (childCentre - centreX) / itemWidth, orientation);
            }
        }
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }
}
