package com.obdara.hledo.simpleui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fgame.eye.R
import com.obdara.hledo.data.entry.vd.VideoDetailBean
import com.obdara.hledo.databinding.ItemShortLookListBinding

/** The pages of the short-video screen, one per episode; the screen puts the player into the shown page. */
class ShortLookListAdapter(private val context: Context, private var list: List<VideoDetailBean>) :
    RecyclerView.Adapter<ShortLookListAdapter.VideoHolder>() {

    /** A page; its view's tag is the holder, which is how the screen finds it. */
    class VideoHolder(val binding: ItemShortLookListBinding) : RecyclerView.ViewHolder(binding.root) {
        val tikTokView = binding.tikTokView
        val playerContainer = binding.playerContainer

        init {
            itemView.tag = this
        }
    }

    fun setList(list: List<VideoDetailBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VideoHolder(ItemShortLookListBinding(LayoutInflater.from(context).inflate(R.layout.item_short_look_list, parent, false)))

    /** A reused page starts without the last episode's error panel. */
    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        holder.tikTokView.errorLayout.visibility = View.GONE
        holder.tikTokView.contentLayout.visibility = View.VISIBLE
    }
}
