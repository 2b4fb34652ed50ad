package com.ww.simpletv

import android.app.Activity
import android.os.Bundle
import com.ww.simpletv.dialog.ChannelListDialog

/**
 * Opens the channel list with the Intent's channels ("tvs") and current channel ("tv"), and shows
 * the name of the channel picked as the title.
 */
class MainActivity : Activity() {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialog = ChannelListDialog(
            intent.getSerializableExtra("tvs") as Set<TV>?,
            intent.getSerializableExtra("tv") as TV?
        )
        dialog.onChoose = { title = it.name }
        dialog.show(fragmentManager, "channels")
    }
}
