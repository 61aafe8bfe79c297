/*
 * Stand-in for PullToRefreshLayout's listener (no registry serves the library).
 */
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
