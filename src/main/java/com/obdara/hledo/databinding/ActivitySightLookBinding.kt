/*
 * Binds the video screen to a SightLookViewModel. setVariable wires the player controls with their
 * speed and definition panels, and the video info with the collect icon. It also wires three
 * horizontal lists, the episode popup, loading and error states, the check page, the verify panel
 * and a VIP view. The comment, share, feedback, download and barrage actions are wired too. A
 * value of another type returns false and binds nothing.
 */
package com.obdara.hledo.databinding

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fgame.eye.R
import com.obdara.hledo.simpleui.viewmodel.SightLookViewModel

/** Binding of R.layout.activity_sight_look. */
class ActivitySightLookBinding(root: View) : ViewDataBinding(root) {
    /**
     * setVariable does not bind flPlayer, flBody, playerContainer, tvPlayerTitle, rvPopup,
     * tvPopupTitle, tvCast, tvBarrageSend, tvSkip, tvCommentMore, tvEpisodeMore or the two verify
     * buttons.
     */
    @JvmField val flPlayer: FrameLayout = find(R.id.flPlayer)
    @JvmField val flBody: FrameLayout = find(R.id.flBody)
    @JvmField val playerContainer: FrameLayout = find(R.id.playerContainer)
    @JvmField val tvPlayerTitle: TextView = find(R.id.tvPlayerTitle)
    @JvmField val llSpeed: LinearLayout = find(R.id.llSpeed)
    @JvmField val llDefinition: LinearLayout = find(R.id.llDefinition)
    @JvmField val wvCheck: WebView = find(R.id.wvCheck)
    @JvmField val rvEpisode: RecyclerView = find(R.id.rvEpisode)
    @JvmField val rvVariety: RecyclerView = find(R.id.rvVariety)
    @JvmField val rvCollection: RecyclerView = find(R.id.rvCollection)
    @JvmField val rvPopup: RecyclerView = find(R.id.rvPopup)
    @JvmField val tvPopupTitle: TextView = find(R.id.tvPopupTitle)
    @JvmField val tvCast: TextView = find(R.id.tvCast)
    @JvmField val tvBarrage: TextView = find(R.id.tvBarrage)
    @JvmField val tvBarrageSend: TextView = find(R.id.tvBarrageSend)
    @JvmField val tvSkip: TextView = find(R.id.tvSkip)
    @JvmField val rvComment: RecyclerView = find(R.id.rvComment)
    @JvmField val tvCommentMore: TextView = find(R.id.tvCommentMore)
    @JvmField val tvEpisodeMore: TextView = find(R.id.tvEpisodeMore)
    @JvmField val tvVerifyGetcode: TextView = find(R.id.tvVerifyGetcode)
    @JvmField val tvVerifySubmit: TextView = find(R.id.tvVerifySubmit)

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val m = value as? SightLookViewModel ?: return false
        BindingAdapters.click(find(R.id.tvBack), m.backCommand)
        BindingAdapters.click(find(R.id.tvSpeed), m.speedCommand)
        BindingAdapters.click(find(R.id.tvDefinition), m.definitionCommand)
        BindingAdapters.click(find(R.id.tvFullScreen), m.fullScreenCommand)
        // The speed and definition panels each show on their own flag, while taps on tvSpeed and
        // tvDefinition run speedCommand and definitionCommand.
        BindingAdapters.visible(llSpeed, m.showSpeedPanel)
        BindingAdapters.visible(llDefinition, m.showDefinitionPanel)
        BindingAdapters.text(find(R.id.tvTitle), m.videoTitle)
        BindingAdapters.text(find(R.id.tvScore), m.doubanScore)
        BindingAdapters.text(find(R.id.tvInfo), m.videoInfo)
        BindingAdapters.text(find(R.id.tvUploader), m.uploaderName)
        // ivCollect shows collectionIcon and runs collectCommand, so the same icon displays the
        // state and takes the tap.
        BindingAdapters.image(find(R.id.ivCollect), m.collectionIcon)
        BindingAdapters.click(find(R.id.ivCollect), m.collectCommand)
        BindingAdapters.text(find(R.id.tvEpisodeText), m.episodeText)
        BindingAdapters.click(find(R.id.llEpisodeTitle), m.openEpisodeCommand)
        BindingAdapters.click(find(R.id.tvCollectionMore), m.collectionMoreCommand)
        // Each call gives the three lists a new horizontal LinearLayoutManager, not reversed,
        // before their items are bound, replacing any manager set earlier. rvPopup and rvComment
        // get no manager here.
        for (list in listOf(rvEpisode, rvVariety, rvCollection)) {
            list.layoutManager = LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)
        }
        BindingAdapters.items(rvEpisode, m.videoSetList, m.videoSetItemBinding)
        BindingAdapters.items(rvVariety, m.varietyList, m.varietyItemBinding)
        BindingAdapters.items(rvCollection, m.collectionList, m.collectionItemBinding)
        BindingAdapters.visible(find(R.id.llPopup), m.showEpisodePopup)
        BindingAdapters.click(find(R.id.tvPopupClose), m.hidePopupCommand)
        BindingAdapters.visible(find(R.id.tvLoading), m.showLoading)
        BindingAdapters.visible(find(R.id.llError), m.showError)
        BindingAdapters.click(find(R.id.tvRetry), m.retryCommand)
        // wvCheck is a field, yet its visibility is bound here to showCheckPage, apart from the
        // verify panel's showVerifyDialog flag.
        BindingAdapters.visible(wvCheck, m.showCheckPage)
        BindingAdapters.visible(find(R.id.llVerifyPhone), m.showVerifyDialog)
        // The verify inputs are found by id here rather than held as fields, unlike the panel's
        // two buttons.
        BindingAdapters.textTwoWay(find(R.id.etVerifyPhone), m.phoneText)
        BindingAdapters.textTwoWay(find(R.id.etVerifyCode), m.codeText)
        BindingAdapters.visible(find(R.id.tvVip), m.showVipPage)
        BindingAdapters.text(find(R.id.tvCommentTitle), m.commentTitle)
        BindingAdapters.click(find(R.id.tvCommentInput), m.commentInputCommand)
        BindingAdapters.click(find(R.id.tvFeedback), m.feedbackCommand)
        BindingAdapters.click(find(R.id.tvShare), m.shareCommand)
        BindingAdapters.click(find(R.id.tvDownload), m.downloadCommand)
        BindingAdapters.click(find(R.id.tvBarrageSwitch), m.barrageSwitchCommand)
        BindingAdapters.visible(tvBarrage, m.showBarrage)
        // Comments are bound to rvComment. tvCommentEmpty is shown by its own isCommentEmpty flag,
        // not by the list's size.
        BindingAdapters.items(rvComment, m.commentList, m.commentItemBinding)
        BindingAdapters.visible(find(R.id.tvCommentEmpty), m.isCommentEmpty)
        return true
    }
}
