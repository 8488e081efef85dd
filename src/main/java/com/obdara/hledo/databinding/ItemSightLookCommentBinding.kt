/*
 * Binds one comment row. The nickname and content are written once, and the delete text shows only
 * when isOwn is true; tapping it runs deleteCommand.
 */
package com.obdara.hledo.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.dormelor.sdk.library.SightLookCommentItemViewModel
import com.fgame.eye.R

/** Binding of R.layout.item_sight_look_comment. */
class ItemSightLookCommentBinding(root: View) : ViewDataBinding(root) {
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val item = value as? SightLookCommentItemViewModel ?: return false
        // A missing user_info leaves the nickname null, which the TextView shows as empty.
        find<TextView>(R.id.tvNickname).text = item.entry.user_info?.nickname
        find<TextView>(R.id.tvContent).text = item.entry.content
        // Visibility is set once from isOwn. The click listener is set in either case, but a gone
        // view receives no taps.
        find<View>(R.id.tvDelete).visibility = if (item.isOwn) View.VISIBLE else View.GONE
        BindingAdapters.click(find(R.id.tvDelete), item.deleteCommand)
        return true
    }
}
