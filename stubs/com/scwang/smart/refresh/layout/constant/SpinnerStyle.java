// Stand-in for SmartRefreshLayout's SpinnerStyle: how a header moves while pulled (only Translate: it slides in with the content).
package com.scwang.smart.refresh.layout.constant;

public class SpinnerStyle {
    public static final SpinnerStyle Translate = new SpinnerStyle();

    private SpinnerStyle() {
    }
}
