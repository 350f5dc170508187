// Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh.layout.api), written from this app's calls; no registry serves it here.
package com.scwang.smartrefresh.layout.api;

/**
 * The layout as the refresh and load-more listeners receive it. The app's listeners call nothing
 * on it (they use their own SmartRefreshLayout field), so it has no members.
 */
public interface RefreshLayout {
}
