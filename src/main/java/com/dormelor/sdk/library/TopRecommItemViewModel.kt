/*
 * Item view model for one entry in a top-recommendation list. It turns a VideoDetailEntity into
 * bindable score, subtitle and badge values once, at construction. Clicks are sent back through
 * the parent list view model's item click event.
 */
package com.dormelor.sdk.library

import android.graphics.drawable.Drawable
import android.text.SpannableString

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField

import com.obdara.hledo.data.entry.vd.VideoDetailEntity
import com.obdara.hledo.simpleui.top.BattenTopRecommListViewModel
import com.fgame.eye.R

class TopRecommItemViewModel(viewModel: BattenTopRecommListViewModel, entity: VideoDetailEntity, index: Int) : BaseViewModel<BattenTopRecommListViewModel>(viewModel) {

    var scoreText = ObservableField<SpannableString>()
    var subtitle = ObservableField<String>()

    //项点击事件
    var clickCommand: BindingCommand<*> = BindingCommand<Any>(BindingAction {
        entity.module_id = index
        viewModel.getItemClickEvent().setValue(entity)
    })

    var entity = entity

    public var index = index

    var iconDrawable: Drawable? = null

    init {
        // Type 1 shows only a score, and only when the score string is non-empty. Every other type
        // shows only a subtitle.
        when {
            entity.type_pid == 1 -> {
                if (!StringUtil.isEmpty(entity.vod_douban_score)) {
                    scoreText.set(ScoreTextUtil.formatScore(entity.vod_douban_score))
                }
            }
            // 类型2、4、31：已完结显示“x集全”，否则显示“更新至x集”
            entity.type_pid == 2 || entity.type_pid == 4 || entity.type_pid == 31 -> {
                subtitle.set(if (entity.vod_isend == 1) "${entity.vod_total}集全" else "更新至${entity.vod_serial}集")
            }
            else -> {
                subtitle.set("${entity.collection_new_title}")
            }
        }

        // icon_type 1 and 2 each pick a badge, and any other value leaves iconDrawable null.
        if (entity.icon_type == 1) {
            iconDrawable = ContextCompat.getDrawable(viewModel.application, R.drawable.ic_common_hot_play)
        } else if (entity.icon_type == 2) {
            iconDrawable = ContextCompat.getDrawable(viewModel.application, R.drawable.ic_common_high_score)
        }

    }
}
