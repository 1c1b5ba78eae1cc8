/*
 * ListHotNewsAdapter calls this when scrolling reaches its last rows.
 */
package com.miromex.util;

public interface OnLoadMoreListener {
    void onLoadMore();
}
