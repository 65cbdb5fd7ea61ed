// Stand-in for SmartRefreshLayout's RefreshHeader: a RefreshComponent placed above the content.
package com.scwang.smart.refresh.layout.api;

public interface RefreshHeader extends RefreshComponent {
}
