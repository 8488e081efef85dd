/*
 * Shows one rank's video list. newInstance stores the rank id in the arguments bundle under "id",
 * and initData reads it back so the SeniorityViewModel loads that rank's list.
 */
package com.obdara.hledo.simpleui.fragment

import android.os.Bundle
import com.fgame.eye.BR
import com.fgame.eye.R
import com.obdara.hledo.databinding.FragmentSeniorityTableBinding
import com.obdara.hledo.root.init.MyApplication
import com.obdara.hledo.simpleui.viewmodel.SeniorityViewModel
import com.whtlh.cchnn.stem.root.FootCompatFragment

/** One rank's list of videos. */
class SeniorityTableFragment : FootCompatFragment<FragmentSeniorityTableBinding, SeniorityViewModel>(R.layout.fragment_seniority_table, BR.viewModel) {
    override fun createViewModel() = SeniorityViewModel(MyApplication.instance)

    override fun initData() {
        // requireArguments throws if the fragment was made without arguments, and a bundle lacking
        // "id" gives 0.
        viewModel!!.loadList(requireArguments().getInt("id"))
    }

    companion object {
        @JvmStatic
        fun newInstance(id: Int) = SeniorityTableFragment().apply { arguments = Bundle().apply { putInt("id", id) } }
    }
}
