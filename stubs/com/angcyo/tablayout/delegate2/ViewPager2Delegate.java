// Stand-in for DslTabLayout's ViewPager2Delegate: keeps a DslTabLayout and a ViewPager2 on the same index.
package com.angcyo.tablayout.delegate2;

import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;

/**
 * Both directions switch without smooth scrolling; the tab starts on the pager's current page.
 */
public class ViewPager2Delegate {
    public static void install(final ViewPager2 viewPager, final DslTabLayout dslTabLayout) {
        dslTabLayout.setOnTabSelectListener(new DslTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelected(int index) {
                viewPager.setCurrentItem(index, false);
            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                dslTabLayout.setCurrentItem(position, false);
            }
        });
        dslTabLayout.setCurrentItem(viewPager.getCurrentItem(), false);
    }
}
