/*
 * Shows a full-width dialog pinned to the bottom of the screen where the user types a short
 * barrage message, and hands the trimmed text to a registered OnSubmitListener when the submit
 * button is tapped. onCreate inflates and wires the views, then styles the window, and only after
 * the dialog is showing does it focus the input and open the keyboard. A text watcher keeps a
 * remaining-count label and the submit button's enabled state and look in step with the input.
 * Submitted text reaches the caller only if setSubmitListener was called first.
 */
package com.obdara.hledo.widget.dialogs.sightlook

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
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

class SightLookBarrageDialog(context: Context, val activity: Activity) : AppCompatDialog(context, R.style.dialog_center1), View.OnClickListener {

    private val dialogContext: Context = context

    private var inputEditText: EditText? = null
    private var countText: TextView? = null
    private var submitButton: Button? = null

    private var submitListener: OnSubmitListener? = null
    private var inputMethodManager: InputMethodManager? = null

    /**
     * requestWindowFeature has to run before any content is set, so the title bar is removed at
     * construction rather than in onCreate.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViews runs before setContentView; every !! on the view fields below relies on it
        // having found et_input, tv_et_num and bt_submit in this layout.
        val contentView = View.inflate(dialogContext, R.layout.dialog_sight_look_barrage, null) as ViewGroup
        initViews(contentView)
        setContentView(contentView)
        // Gravity, size and soft-input mode are applied after setContentView, once the window
        // holds the inflated content.
        setupWindow(contentView)
        // Focus and the keyboard request wait until the dialog is showing, so the input is
        // attached to a visible window when it asks for them.
        setOnShowListener {
            inputEditText!!.isFocusableInTouchMode = true
            inputEditText!!.requestFocus()
            inputEditText!!.context.getSystemService(Context.INPUT_METHOD_SERVICE).let {
                it as InputMethodManager
                it.showSoftInput(inputEditText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
        inputMethodManager = dialogContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Every touch on the input asks for the keyboard again, in case it was hidden after the
        // dialog opened; returning false leaves the touch to the EditText so focus and cursor
        // placement still happen.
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
                // The label shows 20 minus the current length; for example, 5 typed characters
                // display 15.
                countText!!.text = "${20 - p0.length}"
                // Emptiness is tested on the raw text, so input made only of spaces still enables
                // the button, and onClick then trims it to an empty string.
                if (p0.isNotEmpty()) {
                    submitButton!!.isEnabled = true
                    submitButton!!.setTextColor(dialogContext.resources.getColor(com.kwad.sdk.R.color.white))
                    submitButton!!.background = dialogContext.resources.getDrawable(R.drawable.shape_sight_look_barrage_submit_green)
                } else {
                    submitButton!!.isEnabled = false
                    submitButton!!.setTextColor(dialogContext.resources.getColor(R.color.color_ededed))
                    submitButton!!.background = dialogContext.resources.getDrawable(R.drawable.shape_sight_look_barrage_submit)
                }
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun show() {
        super.show()
    }

    private fun initViews(contentView: ViewGroup) {
        inputEditText = contentView.findViewById(R.id.et_input)
        countText = contentView.findViewById(R.id.tv_et_num)
        submitButton = contentView.findViewById(R.id.bt_submit)
        submitButton?.setOnClickListener(this)
    }

    private fun setupWindow(contentView: View) {
        window!!.setGravity(Gravity.BOTTOM)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    /**
     * Dialog.onTouchEvent only receives touches that no view inside consumed; any such
     * ACTION_DOWN, including one outside the panel, dismisses at once and reports the event
     * handled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (MotionEvent.ACTION_DOWN == event.action) {
            dismiss()
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_submit -> {
                // The trim removes leading and trailing characters whose code is at or below a
                // space, so "  hi\n" becomes "hi"; with no listener set the text is dropped.
                val content = inputEditText!!.text.toString().trim { it <= ' ' }
                inputEditText.noKeybord()
                submitListener?.onSubmit(content)
            }
        }
    }


    /**
     * The listener is kept until replaced, and passing null stops delivery of submitted text.
     */
    fun setSubmitListener(listener: OnSubmitListener?) {
        this.submitListener = listener
    }

    interface OnSubmitListener {
        fun onSubmit(content: String?)
    }


}
