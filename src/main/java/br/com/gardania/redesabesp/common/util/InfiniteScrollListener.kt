/*
 * Calls onLoadMore when a RecyclerView using a LinearLayoutManager scrolls near the end of its
 * list. It calls it at most once for each growth of the item count, and subclasses supply the
 * loading itself.
 */
package br.com.gardania.redesabesp.common.util

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

abstract class InfiniteScrollListener: RecyclerView.OnScrollListener(){

    var mPreviousTotal: Int = 0
    var mLoading = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleItemCount = recyclerView.getChildCount()
        val totalItemCount = recyclerView.getLayoutManager()?.getItemCount() ?: 0
        // This cast throws if the RecyclerView uses any other kind of layout manager.
        val firstVisibleItem = (recyclerView.getLayoutManager() as LinearLayoutManager).findFirstVisibleItemPosition()

        // mLoading stays true until the adapter reports more items than at the last load, and that
        // is how a request counts as finished.
        if (mLoading) {
            if (totalItemCount > mPreviousTotal) {
                mLoading = false
                mPreviousTotal = totalItemCount
            }
        }
        // With 20 items and 5 visible children, loading fires once the first visible position
        // reaches 14, because 20 - 5 <= 14 + 1.
        if (!mLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + 1)) {
            onLoadMore()
            mLoading = true
        }
    }

    abstract fun onLoadMore()

}
