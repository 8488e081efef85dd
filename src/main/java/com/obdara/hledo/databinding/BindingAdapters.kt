package com.obdara.hledo.databinding

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormelor.sdk.library.BindingCommand
import com.dormelor.sdk.library.BindingRecyclerViewAdapter
import com.dormelor.sdk.library.ItemBinding
import com.fgame.eye.R
import com.obdara.hledo.simpleui.toolbar.ToolbarCommonViewModel

/** The shared binding adapters the hand-written bindings wire their views with. */
object BindingAdapters {
    private fun <O : Observable> follow(field: O, apply: (O) -> Unit) {
        apply(field)
        field.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) = apply(field)
        })
    }

    @JvmStatic
    fun text(view: TextView, field: ObservableField<*>) = follow(field) { view.text = it.get()?.toString() ?: "" }

    /** Two-way text: the view shows the field, and typing writes the field. */
    @JvmStatic
    fun textTwoWay(view: EditText, field: ObservableField<String>) {
        follow(field) { if (view.text.toString() != (it.get() ?: "")) view.setText(it.get()) }
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = field.set(s.toString())
        })
    }

    /** Shows the view while the field (an ObservableBoolean or ObservableField<Boolean>) is true. */
    @JvmStatic
    fun visible(view: View, field: Observable) = follow(field) {
        val shown = if (it is ObservableBoolean) it.get() else (it as ObservableField<*>).get() == true
        view.visibility = if (shown) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun click(view: View, command: BindingCommand<*>?) = view.setOnClickListener { command?.execute() }

    @JvmStatic
    fun <T> items(view: RecyclerView, items: ObservableList<T>, itemBinding: ItemBinding<T>) {
        if (view.layoutManager == null) view.layoutManager = LinearLayoutManager(view.context)
        view.adapter = BindingRecyclerViewAdapter(itemBinding, items)
    }

    /** The common toolbar (layout_toolbar) of a screen whose model is a ToolbarCommonViewModel. */
    @JvmStatic
    fun toolbar(root: View, model: ToolbarCommonViewModel) {
        val back = root.findViewById<View>(R.id.iv_actionbar_back)
        visible(back, model.showBack)
        click(back, model.backCommand)
        text(root.findViewById(R.id.tv_actionbar_title_middle), model.title)
        val right = root.findViewById<TextView>(R.id.tv_actionbar_right)
        text(right, model.rightText)
        click(right, model.rightTextCommand)
    }

    /** Shows the field's drawable. */
    @JvmStatic
    fun image(view: ImageView, field: ObservableField<Drawable>) =
        follow(field) { view.setImageDrawable(it.get()) }

    /** Marks the view selected while the field is true (its background and text colours show it). */
    @JvmStatic
    fun selected(view: View, field: ObservableField<Boolean>) = follow(field) { view.isSelected = it.get() == true }
}
