/*
 * The watch history screen creates its view model from the application instance and asks it to
 * load once, after the base class's own initData.
 */
package com.obdara.hledo.simpleui.activity

import com.fgame.eye.BR
import com.fgame.eye.R
import com.obdara.hledo.databinding.ActivityKanRecordBinding
import com.obdara.hledo.root.init.BaseFootCompatActivity
import com.obdara.hledo.root.init.MyApplication
import com.obdara.hledo.simpleui.viewmodel.KanRecordViewModel

/** The watch history. */
class KanRecordActivity :
    BaseFootCompatActivity<ActivityKanRecordBinding, KanRecordViewModel>(R.layout.activity_kan_record, BR.viewModel) {
    override fun createViewModel() = KanRecordViewModel(MyApplication.instance)

    override fun initData() {
        super.initData()
        viewModel!!.load()
    }
}
