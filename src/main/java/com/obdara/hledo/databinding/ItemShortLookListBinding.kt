/*
 * Holds a short-video page's loading view, control overlay and player container for the screen to
 * drive.
 */
package com.obdara.hledo.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.fgame.eye.R
import com.obdara.hledo.root.player.controller.TikTokView

/** Binding of R.layout.item_short_look_list (no variables: the screen drives the page). */
class ItemShortLookListBinding(root: View) : ViewDataBinding(root) {
    @JvmField val loadingView: View = find(R.id.loadingView)
    @JvmField val tikTokView: TikTokView = find(R.id.tikTokView)
    @JvmField val playerContainer: FrameLayout = find(R.id.playerContainer)

    /**
     * Returning false refuses every variable, so nothing in this layout is bound to a model.
     */
    override fun setVariable(variableId: Int, value: Any?) = false
}
