// Stand-in for com.scwang.smartrefresh.layout (SmartRefreshLayout), not the real library.
package com.scwang.smartrefresh.layout.api;

/** The layout handed to the refresh and load-more listeners. */
public interface RefreshLayout {
}
