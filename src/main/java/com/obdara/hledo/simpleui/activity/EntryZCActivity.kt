package com.obdara.hledo.simpleui.activity

import com.fgame.eye.BR
import com.fgame.eye.R
import com.obdara.hledo.databinding.ActivityEntryZcBinding
import com.obdara.hledo.root.init.BaseFootCompatActivity
import com.obdara.hledo.root.init.MyApplication
import com.obdara.hledo.simpleui.toolbar.ToolbarCommonViewModel

/** The register screen; the code holds no register logic, so it is a titled screen. */
class EntryZCActivity : BaseFootCompatActivity<ActivityEntryZcBinding, ToolbarCommonViewModel>(R.layout.activity_entry_zc, BR.viewModel) {
    override fun createViewModel() = ToolbarCommonViewModel(MyApplication.instance).apply { title.set("注册") }
}
