package com.dormelor.sdk.library

/** What ViewPagerLayoutManager reports: the first page laid out, a page left, a page settled on. */
interface OnViewPagerListener {
    fun onInitComplete()

    fun onPageRelease(isNext: Boolean, position: Int)

    fun onPageSelected(position: Int, isBottom: Boolean)
}
