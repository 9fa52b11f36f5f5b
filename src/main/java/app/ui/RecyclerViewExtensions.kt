/*
 * Calls onBottomReached whenever scrolling settles to idle while the list cannot scroll further
 * down, so each stop at the bottom fires it again.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addOnBottomReachedListener(onBottomReached: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                onBottomReached()
            }
        }
    })
}
