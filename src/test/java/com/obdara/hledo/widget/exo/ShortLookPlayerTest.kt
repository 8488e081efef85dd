package com.obdara.hledo.widget.exo

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dormelor.sdk.library.u90fu90fu905u910u910u90f
import com.google.android.exoplayer2.ExoPlaybackException
import com.obdara.hledo.Screens
import com.obdara.hledo.data.entry.vd.VideoDetailBean
import com.obdara.hledo.root.player.controller.TikTokController
import com.obdara.hledo.root.player.viewpagerlayoutmanager.ViewPagerLayoutManager
import com.obdara.hledo.simpleui.adapter.ShortLookListAdapter
import com.obdara.hledo.widget.exo.dkPlayer.player.VideoView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShortLookPlayerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val list = RecyclerView(activity)
    private val pager = ViewPagerLayoutManager(activity, RecyclerView.VERTICAL, false)
    private val events = ArrayList<String>()

    private fun showPages(count: Int) {
        list.layoutManager = pager
        list.adapter = ShortLookListAdapter(activity, List(count) { VideoDetailBean() })
        pager.setOnViewPagerListener(object : u90fu90fu905u910u910u90f {
            override fun onInitComplete() { events.add("init") }
            override fun onPageRelease(isNext: Boolean, position: Int) { events.add("release $isNext $position") }
            override fun onPageSelected(position: Int, isBottom: Boolean) { events.add("selected $position $isBottom") }
        })
        activity.setContentView(list)
        Screens.settle(300)
    }

    @Test
    fun aUrlThatFailsReportsTheErrorToListenersAndThePage() {
        showPages(1)
        val holder = list.getChildAt(0).tag as ShortLookListAdapter.VideoHolder
        val player = ExoVideoView(activity)
        val controller = TikTokController(activity)
        player.setVideoController(controller)
        controller.addControlComponent(holder.tikTokView, true)
        holder.playerContainer.addView(player, 0)
        val errors = ArrayList<Int>()
        player.addOnStateChangeListener(object : VideoView.PlayerEventListener() {
            override fun onPlayStateChanged(playState: Int) { events.add("state $playState") }
            override fun onPlayerError(error: ExoPlaybackException) { errors.add(error.type) }
        })
        player.setUrl("file:///no/such/video.mp4")
        player.start()
        // ExoPlayer retries a failed load (after 0, 1 and 2 s) before it gives up
        repeat(6) { Screens.settle(300); Screens.elapse(1000) }
        assertEquals(listOf("init", "state ${VideoView.STATE_PREPARING}", "state ${VideoView.STATE_BUFFERING}", "state ${VideoView.STATE_ERROR}"), events)
        assertEquals(listOf(ExoPlaybackException.TYPE_SOURCE), errors)
        assertEquals(false, player.isPlaying)
        assertEquals(View.VISIBLE, holder.tikTokView.errorLayout.visibility)
        assertEquals(View.GONE, holder.tikTokView.contentLayout.visibility)
        player.release()
    }

    @Test
    fun thePagerReportsTheLeftPageAndTheSelectedOne() {
        showPages(3)
        assertEquals(1, list.childCount)
        pager.smoothScrollToPosition(list, null, 1)
        Screens.settle()
        pager.smoothScrollToPosition(list, null, 2)
        Screens.settle()
        assertEquals(listOf("init", "release true 0", "selected 1 false", "release true 1", "selected 2 true"), events)
        assertEquals(2, pager.getPosition(list.getChildAt(0)))
    }
}
