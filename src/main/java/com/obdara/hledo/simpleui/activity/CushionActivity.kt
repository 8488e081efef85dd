package com.obdara.hledo.simpleui.activity

import androidx.databinding.ObservableArrayList
import com.dormelor.sdk.library.ItemBinding
import com.dormelor.sdk.library.VideoDownloadDbHelper
import com.fgame.eye.BR
import com.fgame.eye.R
import com.obdara.hledo.data.database.local.table.VideoDownloadEntity
import com.obdara.hledo.databinding.ActivityCushionBinding
import com.obdara.hledo.databinding.BindingAdapters
import com.obdara.hledo.root.init.BaseFootCompatActivity
import com.obdara.hledo.root.init.MyApplication
import com.obdara.hledo.simpleui.viewmodel.CushionViewModel

/** My downloads: the stored download records, those still downloading and those done, each list with its edit switch. */
class CushionActivity :
    BaseFootCompatActivity<ActivityCushionBinding, CushionViewModel>(R.layout.activity_cushion, 5) {
    private val firstItems = ObservableArrayList<VideoDownloadEntity>()
    private val secondItems = ObservableArrayList<VideoDownloadEntity>()

    override fun createViewModel() = CushionViewModel(MyApplication.instance)

    override fun initData() {
        super.initData()
        for (record in VideoDownloadDbHelper.getInstance().queryDownloads()) {
            (if (record.complete == 1) secondItems else firstItems).add(record)
        }
        viewModel!!.firstEditVisible.set(firstItems.isNotEmpty())
        viewModel!!.secondEditVisible.set(secondItems.isNotEmpty())
        val itemBinding = ItemBinding.of<VideoDownloadEntity>(BR.viewModel, R.layout.item_cushion)
        BindingAdapters.items(binding!!.rvFirst, firstItems, itemBinding)
        BindingAdapters.items(binding!!.rvSecond, secondItems, itemBinding)
    }
}
