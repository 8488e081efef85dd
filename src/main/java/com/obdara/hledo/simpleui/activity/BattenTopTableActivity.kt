package com.obdara.hledo.simpleui.activity

import com.dormelor.sdk.library.CastManager
import com.fgame.eye.BR
import com.fgame.eye.R
import com.google.android.material.tabs.TabLayout
import com.obdara.hledo.databinding.ActivityBattenTopTableBinding
import com.obdara.hledo.root.init.BaseFootCompatActivity
import com.obdara.hledo.root.init.MyApplication
import com.obdara.hledo.simpleui.fragment.PartnerFragment
import com.obdara.hledo.simpleui.fragment.SeniorityFragment
import com.obdara.hledo.simpleui.top.BattenTopContentViewModel

/**
 * The home screen: the title tabs (cached first, else from the server), hot searches, the search,
 * downloads and history buttons, and the ranking and partner pages, shown by their title's type.
 */
class BattenTopTableActivity :
    BaseFootCompatActivity<ActivityBattenTopTableBinding, BattenTopContentViewModel>(R.layout.activity_batten_top_table, BR.viewModel) {
    private val seniority = SeniorityFragment()
    private val partner = PartnerFragment()

    override fun createViewModel() = BattenTopContentViewModel(MyApplication.instance)

    override fun initData() {
        supportFragmentManager.beginTransaction().add(R.id.flContent, seniority).add(R.id.flContent, partner).hide(partner).commitNow()
        viewModel!!.loadCachedTitles()
        viewModel!!.loadSouYeHotSearchData()
    }

    override fun initFootViewObservable() {
        val tabs = binding!!.tabTitles
        viewModel!!.titleListEvent.observe(this) { titles ->
            tabs.clearOnTabSelectedListeners()
            tabs.removeAllTabs()
            tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) = showPage(tab.tag == 2)
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            // added after the listener, so the first tab, selected as it is added, shows its page
            titles.forEach { tabs.addTab(tabs.newTab().setText(it.name).setTag(it.type)) }
        }
        // the refresh button: the titles and hot searches again from the server, whoever is logged in
        viewModel!!.refreshEvent.observe(this) {
            viewModel!!.loadSouYeTitleData()
            viewModel!!.loadSouYeHotSearchData()
        }
        viewModel!!.hotSearchEvent.observe(this) { hot -> binding!!.tvHotSearch.text = hot.joinToString(" / ") { it.name ?: "" } }
        viewModel!!.emptyEvent.observe(this) {
            viewModel!!.loading.set(false)
            viewModel!!.errorVisible.set(true)
        }
    }

    /** Shows the partner page, or the ranking page. */
    private fun showPage(partnerPage: Boolean) {
        val (show, hide) = if (partnerPage) partner to seniority else seniority to partner
        supportFragmentManager.beginTransaction().show(show).hide(hide).commit()
    }

    companion object {
        /** The cast device and controller the video screen uses. */
        @JvmStatic
        val castManager = CastManager()
    }
}
