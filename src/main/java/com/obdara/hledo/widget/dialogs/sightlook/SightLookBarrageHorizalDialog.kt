/*
 * Presents a bottom-anchored, full-width input dialog for a barrage message, using a horizontal
 * layout and a grey look for the empty state, and delivers the trimmed text to an OnSubmitListener
 * on submit. onCreate inflates the layout, looks up the input, counter and submit button, sets the
 * content, and then sizes the window. Once the dialog is shown, it focuses the input and requests
 * the keyboard. A text watcher updates the remaining count and toggles the button between its
 * enabled green style and its disabled style.
 */
package com.obdara.hledo.widget.dialogs.sightlook

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.fgame.eye.R
import com.dormelor.sdk.library.noKeybord

class SightLookBarrageHorizalDialog(context: Context) : AppCompatDialog(context, R.style.dialog_center1), View.OnClickListener {

    private var dialogContext: Context = context

    private var inputEditText: EditText? = null
    private var countText: TextView? = null
    private var submitButton: Button? = null

    private var submitListener: OnSubmitListener? = null
    private var inputMethodManager: InputMethodManager? = null

    /**
     * The title feature must be requested before setContentView runs in onCreate, so it is removed
     * here.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The three view fields are filled by initViews here, and the !! uses in the listeners
        // below depend on those ids existing in this layout.
        val contentView = View.inflate(dialogContext, R.layout.dialog_sight_look_horizonal_barrage, null) as ViewGroup
        initViews(contentView)
        setContentView(contentView)
        // Window attributes are set after the content is attached; the width and height values
        // make the panel span the screen width and wrap its content.
        setupWindow()
        // Focus and the implicit keyboard request are delayed until the dialog is on screen.
        setOnShowListener {
            inputEditText!!.isFocusableInTouchMode = true
            inputEditText!!.requestFocus()
            inputEditText!!.context.getSystemService(Context.INPUT_METHOD_SERVICE).let {
                it as InputMethodManager
                it.showSoftInput(inputEditText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
        inputMethodManager = dialogContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Each touch forces the keyboard open again, and the false return lets the EditText still
        // handle the touch itself.
        inputEditText!!.setOnTouchListener { v, event ->
            inputMethodManager!!.showSoftInput(v, InputMethodManager.SHOW_FORCED)
            false
        }
        inputEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable) {
                // The counter shows 20 minus the length; for example, 8 characters give 12.
                countText!!.text = "${20 - p0.length}"
                // The check uses the untrimmed text, so whitespace-only input enables submit.
                if (p0.isNotEmpty()) {
                    submitButton!!.isEnabled = true
                    submitButton!!.setTextColor(dialogContext.resources.getColor(com.kwad.sdk.R.color.white))
                    submitButton!!.background = dialogContext.resources.getDrawable(R.drawable.shape_sight_look_barrage_submit_green)
                } else {
                    submitButton!!.isEnabled = false
                    submitButton!!.setTextColor(dialogContext.resources.getColor(R.color.color_999999))
                    submitButton!!.background = dialogContext.resources.getDrawable(R.drawable.bg_sight_look_comment_edit)
                }
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun initViews(contentView: ViewGroup) {
        inputEditText = contentView.findViewById(R.id.et_input)
        countText = contentView.findViewById(R.id.tv_et_num)
        submitButton = contentView.findViewById(R.id.bt_submit)
        submitButton?.setOnClickListener(this)
    }

    private fun setupWindow() {
        window!!.setGravity(Gravity.BOTTOM)
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_submit -> {
                // Leading and trailing characters at or below a space are cut, so "\t ok " becomes
                // "ok"; without a listener the result is discarded.
                val content = inputEditText!!.text.toString().trim { it <= ' ' }
                inputEditText.noKeybord()
                submitListener?.onSubmit(content)
            }
        }
    }

    /**
     * A null listener clears delivery, and later calls replace the earlier listener.
     */
    fun setSubmitListener(listener: OnSubmitListener?) {
        this.submitListener = listener
    }

    interface OnSubmitListener {
        fun onSubmit(content: String?)
    }


}
