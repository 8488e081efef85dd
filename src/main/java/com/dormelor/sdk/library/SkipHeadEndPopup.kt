/*
 * Popup where the user sets how much of a video's opening and ending to skip, keyed by video id.
 * The init block inflates the layout and seeds both seek bars and labels from VideoSkipManager.
 * Its listeners copy each bar's progress into its label. The confirm button reads the numbers back
 * from those labels, not from the bars. It then either deletes the stored entry or saves a new
 * one, posts a VideoSkipEvent on the default EventBus either way, and dismisses.
 */
package com.dormelor.sdk.library

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import android.widget.TextView

import com.obdara.hledo.data.database.local.table.VideoSkipEntry
import com.obdara.hledo.simpleui.activity.SightLookActivity
import com.fgame.eye.R

/**
 * 片头片尾跳过设置弹窗
 */
class SkipHeadEndPopup(
        activity: SightLookActivity,
        private val context: Context,
        videoId: Int
) : PopupWindow(context), OnClickListener {

    private val videoId: Int
    private val headText: TextView
    private val endText: TextView
    private val headSeekBar: SeekBar
    private val endSeekBar: SeekBar
    private val cancelButton: Button
    private val sureButton: Button

    override fun onClick(v: View) {
        val i = v.id
    }

    /**
     * Sizes the popup to reach from the anchor's bottom edge to the screen bottom, plus 100 px.
     * For example, a 2000 px tall screen and an anchor ending at 800 give a height of 1300.
     */
    override fun showAsDropDown(anchor: View) {
        val rectangle = Rect()
        anchor.getGlobalVisibleRect(rectangle)
        val height = anchor.resources.displayMetrics.heightPixels - rectangle.bottom + 100
        setHeight(height)
        super.showAsDropDown(anchor)
    }

    init {
        //set data
        this.videoId = videoId
        //define view
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.pop_layout_detail_sight_look_skip_head_end, null)
        headText = view.findViewById(R.id.tv_head)
        endText = view.findViewById(R.id.tv_end)
        headSeekBar = view.findViewById(R.id.seekBarHead)
        endSeekBar = view.findViewById(R.id.seekBarEnd)
        cancelButton = view.findViewById(R.id.btn_cancel)
        sureButton = view.findViewById(R.id.bt_sure)
        // queryItemSkip returns a list, and only its first element is used. An empty list leaves
        // the bars and labels at their layout defaults.
        val skipCache = VideoSkipManager.getInstance().queryItemSkip(videoId)
        //set data
        if (skipCache.isNotEmpty()) {
            headSeekBar.progress = skipCache[0].progress_head
            endSeekBar.progress = skipCache[0].progress_end
            headText.text = skipCache[0].progress_head.toString()
            endText.text = skipCache[0].progress_end.toString()
        }
        headSeekBar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The label holds the value the confirm button later saves, so it has to follow
                // every progress change.
                headText.text = "" + progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        endSeekBar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                endText.text = "" + progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        cancelButton.setOnClickListener { dismiss() }
        sureButton.setOnClickListener {

            // When both values are zero or below, skipping is off: any stored entry is removed and
            // the event carries null instead of an entry.
            if (headText.text.toString().toInt() <= 0 && endText.text.toString().toInt() <= 0) {
                if (VideoSkipManager.getInstance().hasItem(videoId)) {
                    VideoSkipManager.getInstance().deleteItem(videoId)
                }
                EventBus.getDefault().post(VideoSkipEvent(null))
            } else {
                // Otherwise a new entry keyed by videoId is saved and sent with the event.
                val skipData = VideoSkipEntry()
                skipData.id = videoId
                skipData.progress_head = headText.text.toString().toInt()
                skipData.progress_end = endText.text.toString().toInt()
                VideoSkipManager.getInstance().saveItem(skipData)
                EventBus.getDefault().post(VideoSkipEvent(skipData))
                ToastUtil.showShort(                    "片头尾设置成功"
                )
            }
            dismiss()
        }
        //set pop window
        setContentView(view)
        this.width = LinearLayout.LayoutParams.WRAP_CONTENT
        // MATCH_PARENT is only the starting height, because showAsDropDown replaces it with a
        // computed one.
        this.height = LinearLayout.LayoutParams.MATCH_PARENT
        isTouchable = true // 设置弹出窗口可点击
        // Touches outside the popup are reported to it, which together with the background
        // drawable set below lets PopupWindow dismiss on them.
        isOutsideTouchable = true // 设置弹出窗口外部可点击
        // Because the popup is not focusable, it does not take key focus from the activity
        // beneath.
        isFocusable = false

        // 设置弹出窗口的背景
        this.setBackgroundDrawable(context.resources.getDrawable(R.color.translucent))
        val decorView = contentView
        // Immersive flags on the content view keep the status and navigation bars hidden while the
        // popup is laid out full screen.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
        )
        // measure(0, 0) passes UNSPECIFIED specs, so the view is measured at the size it asks for.
        view.measure(0, 0)
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        update()
    }
}
