/*
 * Binds the short-video layout to a ShortLookViewModel. setVariable wires the title, the episode
 * label, the loading and network-error views, and the phone-verify panel with its two inputs; a
 * value of another type returns false. recyclerView, rlVideoLayout, tvSpeed, ivLoading,
 * progressBar and the two verify buttons are exposed as fields and not bound here.
 */
package com.obdara.hledo.databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.fgame.eye.R
import com.obdara.hledo.simpleui.viewmodel.ShortLookViewModel

/** Binding of R.layout.activity_short_look. */
class ActivityShortLookBinding(root: View) : ViewDataBinding(root) {
    @JvmField val recyclerView: RecyclerView = find(R.id.recyclerView)
    @JvmField val rlVideoLayout: RelativeLayout = find(R.id.rlVideoLayout)
    @JvmField val tvEpisode: TextView = find(R.id.tvEpisode)
    @JvmField val tvSpeed: TextView = find(R.id.tvSpeed)
    @JvmField val loadingView: View = find(R.id.loadingView)
    @JvmField val ivLoading: ImageView = find(R.id.ivLoading)
    @JvmField val etVerifyPhone: EditText = find(R.id.etVerifyPhone)
    @JvmField val etVerifyCode: EditText = find(R.id.etVerifyCode)
    @JvmField val tvVerifyGetcode: TextView = find(R.id.tvVerifyGetcode)
    @JvmField val tvVerifySubmit: TextView = find(R.id.tvVerifySubmit)
    @JvmField val progressBar: ProgressBar = find(R.id.progressBar)

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val model = value as? ShortLookViewModel ?: return false
        BindingAdapters.text(find(R.id.tvTitle), model.vodName)
        BindingAdapters.text(tvEpisode, model.episodeText)
        // The episode label both shows episodeText and runs refreshCommand when tapped.
        BindingAdapters.click(tvEpisode, model.refreshCommand)
        BindingAdapters.visible(loadingView, model.loading)
        // The network-error view shows while netError holds, and a tap on it runs resetCommand.
        val netError = find<View>(R.id.tvNetError)
        BindingAdapters.visible(netError, model.netError)
        BindingAdapters.click(netError, model.resetCommand)
        // The verify panel (showTip) and the web check area (showCheckPage) have separate flags,
        // so the model decides which of them, if either, is shown.
        BindingAdapters.visible(find(R.id.llVerifyPhone), model.showTip)
        BindingAdapters.textTwoWay(etVerifyPhone, model.verifyPhone)
        BindingAdapters.textTwoWay(etVerifyCode, model.videoCode)
        BindingAdapters.visible(find(R.id.flVerifyWeb), model.showCheckPage)
        return true
    }
}
