package com.obdara.hledo.simpleui.activity

import android.view.View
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

/**
 * My downloads: the stored download records, those still downloading and those done, each list with its edit switch;
 * in edit mode a tap checks a row and 删除 deletes the checked records.
 */
class CushionActivity :
    BaseFootCompatActivity<ActivityCushionBinding, CushionViewModel>(R.layout.activity_cushion, BR.viewModel) {
    private val firstItems = ObservableArrayList<VideoDownloadEntity>()
    private val secondItems = ObservableArrayList<VideoDownloadEntity>()

    /** The checked rows of the lists in edit mode. */
    val checked = ArrayList<VideoDownloadEntity>()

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

    override fun initFootViewObservable() {
        super.initFootViewObservable()
        viewModel!!.firstToggleEvent.observe(this) { edited(firstItems) }
        viewModel!!.secondToggleEvent.observe(this) { edited(secondItems) }
        binding!!.tvDelete.setOnClickListener {
            for (record in checked) {
                VideoDownloadDbHelper.getInstance().deleteDownload(record.collection_id)
                (if (record.complete == 1) secondItems else firstItems).remove(record)
            }
            checked.clear()
        }
    }

    /** A list entered or left edit mode: its checks are dropped, 删除 shows while a list is in edit mode. */
    private fun edited(items: List<VideoDownloadEntity>) {
        checked.removeAll(items)
        binding!!.rvFirst.adapter!!.notifyDataSetChanged()
        binding!!.rvSecond.adapter!!.notifyDataSetChanged()
        val editing = viewModel!!.firstEditing.get() || viewModel!!.secondEditing.get()
        binding!!.tvDelete.visibility = if (editing) View.VISIBLE else View.GONE
    }

    /** Checks or unchecks the record's row while its list is in edit mode. */
    fun check(record: VideoDownloadEntity) {
        val second = record.complete == 1
        if (!(if (second) viewModel!!.secondEditing else viewModel!!.firstEditing).get()) return
        val items = if (second) secondItems else firstItems
        if (!checked.remove(record)) checked.add(record)
        items[items.indexOf(record)] = record
    }
}
