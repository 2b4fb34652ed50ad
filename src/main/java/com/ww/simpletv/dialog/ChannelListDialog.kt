/*
 * Shows channels in two lists, group names and the channels of one group. On each resume it
 * regroups the given set, preselects the current channel's group and scrolls to that channel. A
 * channel click reports the pick through onChoose and then closes the dialog.
 */
package com.ww.simpletv.dialog

import com.ww.simpletv.R
import com.ww.simpletv.TV
import com.ww.simpletv.adapter.ChannelAdapter
import com.ww.simpletv.adapter.GroupAdapter
import com.ww.simpletv.databinding.DialogChannelBinding

/**
 * 频道列表
 */
class ChannelListDialog(private val tvs: Set<TV>?, private val tv: TV?): BaseDialogFragment<DialogChannelBinding>() {

    /**
     * Called with the picked channel just before the dialog dismisses itself.
     */
    var onChoose: ((TV) -> Unit)? = null

    override fun initLayoutResource(): Int = R.layout.dialog_channel

    override fun onResume() {
        super.onResume()
        if (tvs==null){
            return
        }
        // Groups are keyed by upper-cased name, so "news" and "News" merge into one "NEWS" group;
        // the map keeps first-seen order, and that order becomes the group list order.
        val tvMap = mutableMapOf<String,MutableList<TV>>()
        for(tv in tvs){
            var tvl = tvMap[tv.group.uppercase()]
            if (tvl==null){
                tvl = mutableListOf()
                tvMap[tv.group.uppercase()] = tvl
            }
            tvl.add(tv)
        }
        val groups = mutableListOf<String>()
        groups.addAll(tvMap.keys)

        binding.lvGroup.adapter = context?.let {  GroupAdapter(it, groups) }
        // Falls back to the first group when there is no current channel or its group is absent.
        val selectIndex = groups.indexOf(tv?.group?.uppercase()).takeIf { index ->
            index != -1
        } ?: 0
        binding.lvGroup.setSelection(selectIndex)
        val adapter = context?.let { ChannelAdapter(it) }
        binding.lvChannel.adapter = adapter
        tvMap[groups.getOrNull(selectIndex)]?.let {
            adapter?.setChannelList(it)
            binding.lvChannel.setSelection(it.indexOf(tv))
        }
        binding.lvGroup.setOnItemClickListener { _, _, position, _ ->
            tvMap[groups[position]]?.let {
                adapter?.setChannelList(it)
            }
        }

        binding.lvChannel.setOnItemClickListener { _, _, position, _ ->
            adapter?.getChannelList()?.let {
                onChoose?.invoke(it[position])
            }
            dismiss()
        }

    }
}
