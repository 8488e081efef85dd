/*
 * Shows an ObservableList in a RecyclerView through data binding. ItemBinding holds a variable id
 * and a layout, either fixed by of(variableId, layoutRes) or set per item by an OnItemBind
 * callback that calls set. The adapter asks the ItemBinding about each position and uses the
 * layout resource as the view type, so it can inflate it directly. It then binds the item under
 * the variable id and follows list changes through a registered callback.
 */
package com.dormelor.sdk.library

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** Which layout shows an item of a list, and under which variable the item is bound. */
class ItemBinding<T> private constructor(private val onItemBind: OnItemBind<T>?) {
    var variableId = 0
        private set
    var layoutRes = 0
        private set

    fun set(variableId: Int, layoutRes: Int): ItemBinding<T> {
        this.variableId = variableId
        this.layoutRes = layoutRes
        return this
    }

    /**
     * With no callback, the values stay as created; with one, the callback may call set to change
     * them for this item only.
     */
    fun onItemBind(position: Int, item: T) {
        onItemBind?.onItemBind(this, position, item)
    }

    companion object {
        @JvmStatic
        fun <T> of(variableId: Int, layoutRes: Int): ItemBinding<T> = ItemBinding<T>(null).set(variableId, layoutRes)

        @JvmStatic
        fun <T> of(onItemBind: OnItemBind<T>): ItemBinding<T> = ItemBinding(onItemBind)
    }
}

fun interface OnItemBind<T> {
    fun onItemBind(itemBinding: ItemBinding<*>, position: Int, item: T)
}

/** Shows an ObservableList through an ItemBinding, following the list's changes. */
class BindingRecyclerViewAdapter<T>(
    private val itemBinding: ItemBinding<T>,
    private val items: ObservableList<T>
) : RecyclerView.Adapter<BindingRecyclerViewAdapter.Holder>() {

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private val callback = object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
        override fun onChanged(sender: ObservableList<T>) = notifyDataSetChanged()
        override fun onItemRangeChanged(sender: ObservableList<T>, start: Int, count: Int) = notifyItemRangeChanged(start, count)
        override fun onItemRangeInserted(sender: ObservableList<T>, start: Int, count: Int) = notifyItemRangeInserted(start, count)
        /**
         * Moves are not reported item by item; the whole list is refreshed instead.
         */
        override fun onItemRangeMoved(sender: ObservableList<T>, from: Int, to: Int, count: Int) = notifyDataSetChanged()
        override fun onItemRangeRemoved(sender: ObservableList<T>, start: Int, count: Int) = notifyItemRangeRemoved(start, count)
    }

    init {
        items.addOnListChangedCallback(callback)
    }

    override fun getItemCount() = items.size

    /**
     * The callback runs first so layoutRes belongs to this item; the layout id then doubles as the
     * view type.
     */
    override fun getItemViewType(position: Int): Int {
        itemBinding.onItemBind(position, items[position])
        return itemBinding.layoutRes
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    /**
     * The callback runs again because the single ItemBinding may still hold another position's
     * values from the last getItemViewType call.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        itemBinding.onItemBind(position, items[position])
        holder.binding.setVariable(itemBinding.variableId, items[position])
    }
}
