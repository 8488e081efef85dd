package com.obdara.hledo.widget.dialogs.sightlook

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.dormelor.sdk.library.noKeybord
import com.fgame.eye.R

/** The comment input: submit hands the trimmed text to the listener. */
class SightLookCommentDialog(context: Context) : AppCompatDialog(context, R.style.dialog_center1) {
    interface OnSubmitListener {
        fun onCommentSubmit(content: String)
    }

    private var listener: OnSubmitListener? = null

    init {
        setContentView(R.layout.dialog_sight_look_comment)
        val input = findViewById<EditText>(R.id.etComment)!!
        findViewById<TextView>(R.id.tvCommentSubmit)!!.setOnClickListener {
            val content = input.text.toString().trim()
            if (content.isNotEmpty()) {
                input.noKeybord()
                listener?.onCommentSubmit(content)
            }
        }
    }

    fun setOnSubmitListener(listener: OnSubmitListener) {
        this.listener = listener
    }
}
