package com.obdara.hledo.simpleui.activity

import com.fgame.eye.BR
import com.fgame.eye.R
import com.obdara.hledo.databinding.ActivityFdReportRecordBinding
import com.obdara.hledo.root.init.BaseFootCompatActivity
import com.obdara.hledo.root.init.MyApplication
import com.obdara.hledo.simpleui.toolbar.ToolbarCommonViewModel

/** The feedback records; the code holds no logic for them, so it is a titled screen. */
class FdReportRecordActivity :
    BaseFootCompatActivity<ActivityFdReportRecordBinding, ToolbarCommonViewModel>(R.layout.activity_fd_report_record, BR.viewModel) {
    override fun createViewModel() = ToolbarCommonViewModel(MyApplication.instance).apply { title.set("反馈记录") }
}
