/*
 * Feeds a FragmentStatePagerAdapter from two lists the caller sets: the fragment list gives the
 * page count and each page, and the title list gives each page's title at the same position.
 */
package com.obdara.hledo.widget.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/** The pages of a ViewPager, with their titles. */
class PagerAdapter(fm: FragmentManager, owner: Fragment) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var fragments: List<Fragment> = emptyList()
    private var titles: List<String> = emptyList()

    fun setFragments(fragments: List<Fragment>) {
        this.fragments = fragments
    }

    fun setTitles(titles: List<String>) {
        this.titles = titles
    }

    override fun getCount() = fragments.size

    override fun getItem(position: Int) = fragments[position]

    /**
     * Titles may run short; for example, with three fragments and two titles, position 2 gets a
     * null title.
     */
    override fun getPageTitle(position: Int) = titles.getOrNull(position)
}
