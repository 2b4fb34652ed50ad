/*
 * Robolectric tests that start MainActivity with channel extras, find the dialog by its "channels"
 * tag, and check its group list, channel list, clicks and empty input. The helper start runs
 * activity setup and idles the main looper so that the dialog's view and binding exist.
 */
package com.ww.simpletv

import android.content.Intent
import android.widget.ListView
import com.ww.simpletv.adapter.ChannelAdapter
import com.ww.simpletv.dialog.ChannelListDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * The groups "news" and "News" differ only in case but are expected to show as one group,
     * NEWS.
     */
    private val news1 = TV("News One", "", "news")
    private val sport1 = TV("Sport One", "", "Sports")
    private val news2 = TV("News Two", "", "News")

    private fun start(tvs: Set<TV>?, tv: TV?): MainActivity {
        val intent = Intent().putExtra("tv", tv)
        // LinkedHashSet keeps insertion order, which the group and channel order checks rely on; a
        // null set leaves the extra absent.
        tvs?.let { intent.putExtra("tvs", LinkedHashSet(it)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Suppress("DEPRECATION")
    private fun dialog(activity: MainActivity) = activity.fragmentManager.findFragmentByTag("channels") as ChannelListDialog?

    private fun items(list: ListView) = (0 until list.count).map { list.getItemAtPosition(it) }

    @Test
    fun opensGroupsWithChannelsOfCurrentGroup() {
        val binding = dialog(start(setOf(news1, sport1, news2), sport1))!!.binding
        // With sport1 current, the groups come out upper-cased in first-seen order, and only the
        // current group's channels are listed.
        assertEquals(listOf("NEWS", "SPORTS"), items(binding.lvGroup))
        assertEquals(listOf(sport1), items(binding.lvChannel))
        val row = binding.lvChannel.adapter.getView(0, null, binding.lvChannel).tag as ChannelAdapter.ChannelHolder
        // Row 0 is numbered "1.", and an empty logo address shows place_icon.
        assertEquals("1.", row.tvNumber.text)
        assertEquals("Sport One", row.textView.text)
        assertEquals(R.drawable.place_icon, shadowOf(row.icon.drawable).createdFromResId)
    }

    @Test
    fun clickingGroupListsItsChannels() {
        val binding = dialog(start(setOf(news1, sport1, news2), sport1))!!.binding
        binding.lvGroup.performItemClick(null, 0, 0)
        assertEquals(listOf(news1, news2), items(binding.lvChannel))
    }

    @Test
    fun firstGroupShownWithoutCurrentChannel() {
        // With no current channel, the first group is shown: SPORTS here, since sport1 was added
        // first.
        assertEquals(listOf(sport1), items(dialog(start(setOf(sport1, news1), null))!!.binding.lvChannel))
    }

    @Test
    fun clickingChannelSetsTitleAndCloses() {
        val activity = start(setOf(news1, news2), news1)
        // Position 1 is news2. The dismiss runs on the looper, so the looper is idled before
        // checking that the fragment is gone.
        dialog(activity)!!.binding.lvChannel.performItemClick(null, 1, 1)
        ShadowLooper.idleMainLooper()
        assertEquals("News Two", activity.title)
        assertNull(dialog(activity))
    }

    @Test
    fun opensEmptyWithoutChannels() {
        for (tvs in listOf(null, emptySet<TV>())) {
            val dialog = dialog(start(tvs, null))!!
            assertEquals(true, dialog.dialog.isShowing)
            assertEquals(0, dialog.binding.lvGroup.count + dialog.binding.lvChannel.count)
        }
    }

    @Test
    fun emptyChannelListKeepsChannelsShown() {
        val adapter = ChannelAdapter(RuntimeEnvironment.getApplication())
        adapter.setChannelList(listOf(news1))
        // The empty list is ignored, so the previous channels stay.
        adapter.setChannelList(emptyList())
        assertEquals(listOf(news1), adapter.getChannelList())
    }
}
