/*
 * Binds one ranked video row: it writes the row's name and score, and opens a player screen for
 * the entry when tapped.
 */
package com.obdara.hledo.databinding

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.fgame.eye.R
import com.obdara.hledo.data.entry.top.SeniorityEntry
import com.obdara.hledo.simpleui.activity.ShortLookActivity
import com.obdara.hledo.simpleui.activity.SightLookActivity

/** Binding of R.layout.item_seniority_video. */
class ItemSeniorityVideoBinding(root: View) : ViewDataBinding(root) {
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val entry = value as? SeniorityEntry ?: return false
        find<TextView>(R.id.tvName).text = entry.name
        // A null score shows as empty text.
        find<TextView>(R.id.tvScore).text = entry.score ?: ""
        // the video screen plays the video from its first episode; a short drama opens the short-video screen
        root.setOnClickListener {
            // Only type_pid 6 opens ShortLookActivity, and every other value opens
            // SightLookActivity. Either screen gets the entry's id under "id" and 0 under
            // "position".
            val screen = if (entry.type_pid == 6) ShortLookActivity::class.java else SightLookActivity::class.java
            it.context.startActivity(Intent(it.context, screen).putExtra("id", entry.id).putExtra("position", 0))
        }
        return true
    }
}
