/*
 * Serves the activity's fragmentList as ViewPager2 pages, and the list must be non-null before the
 * pager asks for its count or pages.
 */
package cn.com.zentavik.ui.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ThirdDPagerAdapter(private val activity: ShowThirdDActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = activity.fragmentList!!.size

    override fun createFragment(position: Int): Fragment = activity.fragmentList!![position]
}
