/*
 * Shows a tabbed seniority screen: each emission of the view model's list builds one tab and one
 * SeniorityTableFragment per entry and gives them to a new pager adapter. initData starts a
 * loading animation, asks the view model to load, and half a second later may show the ad
 * configured for position 18 unless the day is ad-free. Showing the fragment again turns the light
 * status bar back on.
 */
package com.obdara.hledo.simpleui.fragment

import android.os.Handler
import com.bumptech.glide.Glide
import com.obdara.hledo.databinding.FragmentSeniorityBinding
import com.obdara.hledo.root.init.MyApplication
import com.obdara.hledo.simpleui.viewmodel.SeniorityViewModel
import com.obdara.hledo.widget.viewpager.PagerAdapter
import com.fgame.eye.BR
import com.fgame.eye.R
import com.dormelor.sdk.library.AdHelper
import com.dormelor.sdk.library.DownloadCountStore
import com.dormelor.sdk.library.AdDisplay
import com.dormelor.sdk.library.LightStatusBar
import com.google.android.material.tabs.TabLayout
import com.whtlh.cchnn.stem.root.FootCompatFragment

class SeniorityFragment : FootCompatFragment<FragmentSeniorityBinding, SeniorityViewModel>(R.layout.fragment_seniority, BR.viewModel) {

    /**
     * Index-aligned with titles: entry i of the emitted list supplies both, so page i appears
     * under title i.
     */
    private val fragments: MutableList<FootCompatFragment<*, *>> = mutableListOf()
    private val titles: ArrayList<String> = arrayListOf()
    private var pagerAdapter: PagerAdapter? = null

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Only the reveal case resets the status bar style; hiding leaves it to whatever
            // screen is shown next.
            LightStatusBar.setOn(activity)
        }
    }

    override fun initFootViewObservable() {
        super.initFootViewObservable()
        viewModel!!.listLiveEvent.observe(this) {
            // Cleared on each emission so that a repeated list replaces the pages instead of
            // appending to them.
            fragments.clear()
            titles.clear()
            for (i in it.indices) {
                binding!!.tabLayout.addTab(binding!!.tabLayout.newTab().setText(it[i].name))
                titles.add(it[i].name)
                fragments.add(SeniorityTableFragment.newInstance(it[i].id))
            }

            binding!!.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
            // A fresh adapter is made on every emission, built on the child fragment manager
            // because the pages are nested in this fragment.
            pagerAdapter = PagerAdapter(childFragmentManager, this)

            binding!!.tabLayout.setupWithViewPager(binding!!.viewPager)
            pagerAdapter?.setFragments(fragments)
            pagerAdapter?.setTitles(titles)

            binding!!.viewPager.adapter = pagerAdapter
        }
    }

    /**
     * Built from the application instance, not from this fragment's context.
     */
    override fun createViewModel(): SeniorityViewModel {
        return SeniorityViewModel(
            MyApplication.instance
        )
    }

    override fun initData() {
        super.initData()
        Glide.with(this).load(R.drawable.ic_common_is_loading).into(binding!!.loadingImage)
        viewModel!!.loadData()
        // Show the configured ad shortly after the data load starts
        Handler().postDelayed({
            // A null or empty position 18 means no ad, so the day checks below are skipped.
            if (!MyApplication.adInfo.ad_position_18.isNullOrEmpty()) {
                AdHelper.startNewDay()
                // A fragment already detached (its screen left within the delay) has no activity
                // to show the ad over.
                if (!DownloadCountStore.isNoAdDay()) activity?.let {
                    AdDisplay.show(
                        it,
                        MyApplication.adInfo.ad_position_18!!,
                        false
                    )
                }
            }
        }, 500)
    }

}
