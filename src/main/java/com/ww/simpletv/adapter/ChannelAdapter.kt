/*
 * Backs a list view of channels, each row showing a 1-based number, the channel name and a logo
 * that Glide loads with a placeholder. The adapter keeps its own list of channels, which
 * setChannelList replaces as a whole. getView reuses recycled rows through a holder stored in each
 * row's tag.
 */
package com.ww.simpletv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ww.simpletv.R
import com.ww.simpletv.TV

class ChannelAdapter(private val context: Context) : BaseAdapter(){

    private val tvs: MutableList<TV> = mutableListOf()
    /**
     * An empty input is ignored, so the channels already shown stay in place; otherwise the list
     * is replaced and the view is told to redraw.
     */
    fun setChannelList(tvs: List<TV>) {
        if (tvs.isEmpty()) {
            return
        }
        this.tvs.clear()
        this.tvs.addAll(tvs)
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own backing list rather than a snapshot, so its contents change with
     * later calls to setChannelList.
     */
    fun getChannelList(): List<TV> {
        return tvs
    }

    override fun getCount(): Int {
        return tvs.size
    }

    override fun getItem(position: Int): TV {
        return tvs[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ChannelHolder
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_channel, parent, false)
            holder = ChannelHolder(view)
        } else {
            view = convertView
            // A recycled row already carries its holder in its tag, set by the holder's init
            // block.
            holder = convertView.tag as ChannelHolder
        }
        holder.textView.text = tvs[position].name
        // Numbering follows position, so position 0 shows "1.".
        holder.tvNumber.text = "${position+1}."

        Glide.with(context).load(tvs[position].logo).apply(
            RequestOptions()
                .placeholder(R.drawable.place_icon)
        ).into(holder.icon)
        return view
    }

    inner class ChannelHolder(view: View) {
        val icon: ImageView = view.findViewById<View>(R.id.iv_icon) as ImageView
        val textView: TextView = view.findViewById<View>(R.id.tv_channel) as TextView
        val tvNumber: TextView = view.findViewById<View>(R.id.tv_num) as TextView

        init {
            view.tag = this
        }
    }
}
