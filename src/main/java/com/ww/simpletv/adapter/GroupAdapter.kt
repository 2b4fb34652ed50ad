/*
 * Feeds a list view with group names, one text row for each entry of the list given at
 * construction. The list cannot be swapped afterwards, so showing different groups needs a new
 * adapter. Rows are recycled through a holder kept in each view's tag.
 */
package com.ww.simpletv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.ww.simpletv.R

class GroupAdapter(private val context: Context, private val groups: List<String>) : BaseAdapter(){

    override fun getCount(): Int {
        return groups.size
    }

    override fun getItem(position: Int): String {
        return groups[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: GroupHolder
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_group, parent, false)
            holder = GroupHolder(view)
        } else {
            view = convertView
            // The tag was set when the holder was created, so reused rows skip the view lookups.
            holder = convertView.tag as GroupHolder
        }
        holder.textView.text = groups[position]
        return view
    }

    inner class GroupHolder(view: View) {
        val textView: TextView = view.findViewById<View>(R.id.tv_group) as TextView

        init {
            view.tag = this
        }
    }
}
