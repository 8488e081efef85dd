/*
 * Builds a feedback dialog whose radio tags come from a string array resource. On submit, it
 * passes the checked tag's text and the trimmed content to the listener given through setListener.
 */
package com.dormelor.sdk.library

import android.app.Dialog
import android.content.Context
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.fgame.eye.R

/** The video screen's feedback dialog: pick a tag, write the content, submit. */
class FeedbackDialog(context: Context) : Dialog(context) {
    /** Told the chosen tag and the content on submit. */
    interface OnSubmitListener {
        fun onSubmit(tag: String, content: String)
    }

    private var listener: OnSubmitListener? = null

    init {
        setContentView(R.layout.dialog_sight_look_feedback)
        val group = findViewById<RadioGroup>(R.id.rgFeedbackTags)
        // Tag buttons get ids from 1 upward, so id 1 is the first tag. check(1) then preselects
        // it, so checkedRadioButtonId names a real button at submit.
        context.resources.getStringArray(R.array.sight_feedback_tags).forEachIndexed { i, tag ->
            group.addView(RadioButton(context).apply { id = i + 1; text = tag })
        }
        group.check(1)
        findViewById<TextView>(R.id.tvFeedbackSubmit).setOnClickListener {
            val tag = findViewById<RadioButton>(group.checkedRadioButtonId).text.toString()
            // With no listener set, submit does nothing, and this handler never dismisses the
            // dialog.
            listener?.onSubmit(tag, findViewById<EditText>(R.id.etFeedbackContent).text.toString().trim())
        }
    }

    fun setListener(listener: OnSubmitListener) {
        this.listener = listener
    }
}
