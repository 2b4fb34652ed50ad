package com.ww.simpletv.databinding

import android.view.View
import android.widget.ListView
import com.ww.simpletv.R

/**
 * The view binding of layout dialog_channel, written by hand in the form Android's generator gives.
 */
class DialogChannelBinding(val root: View, val lvGroup: ListView, val lvChannel: ListView) {

    companion object {
        @JvmStatic
        fun bind(view: View) = DialogChannelBinding(
            view,
            view.findViewById<View>(R.id.lv_group) as ListView,
            view.findViewById<View>(R.id.lv_channel) as ListView
        )
    }
}
