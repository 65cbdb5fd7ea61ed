// Stand-in for SmartRefreshLayout's RefreshKernel: the layout's services offered to its header.
package com.scwang.smart.refresh.layout.api;

public interface RefreshKernel {
    /** Colour painted behind the component while it shows (0: none). */
    RefreshKernel requestDrawBackgroundFor(RefreshComponent component, int backgroundColor);
}
