package com.obdara.hledo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Helpers the tests and the run driver share: start a screen, let its work finish, read it. */
object Screens {
    /** Lets background work and the main looper run for [millis], the looper's clock moving with it. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        do {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        ShadowLooper.idleMainLooper()
    }

    fun <T : Activity> start(cls: Class<T>, vararg extras: Pair<String, Any?>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
        for ((k, v) in extras) when (v) {
            is Int -> intent.putExtra(k, v)
            is Boolean -> intent.putExtra(k, v)
            is java.io.Serializable -> intent.putExtra(k, v)
            else -> intent.putExtra(k, v?.toString())
        }
        // screens an earlier test left open belong to its (gone) application: not this test's to close
        opened.removeAll { it.get().application !== RuntimeEnvironment.getApplication() }
        return Robolectric.buildActivity(cls, intent).setup().also { opened.add(it) }.get()
    }

    private val opened = ArrayList<org.robolectric.android.controller.ActivityController<*>>()

    /** Destroys the screens start() opened, so their subscriptions end. */
    fun closeAll() {
        opened.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        opened.clear()
    }

    fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** The texts shown in a view tree, in order. */
    fun texts(view: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is android.webkit.WebView) out.add("[web page] " + shadowOf(v).lastLoadedUrl)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    /** The root views of every window shown (the activity, dialogs, popups), bottom first. */
    @Suppress("UNCHECKED_CAST")
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return (global.getMethod("getWindowViews").invoke(instance) as List<View>).filter { it.isShown }
    }

    /** Clicks the topmost shown view whose text is [text], in any window (or, as a tap does, its nearest ancestor that takes clicks). */
    fun tap(text: String): Boolean {
        fun find(v: View): View? {
            if (!v.isShown) return null
            if (v is TextView && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) find(v.getChildAt(i))?.let { return it }
            return null
        }
        val view = windows().reversed().firstNotNullOfOrNull(::find) ?: return false
        // an item of a list (a dialog's choices) is clicked through its list; else, as a touch does, the
        // click goes to the text or, where it has no listener, its nearest clickable parent
        val list = view.parent as? AdapterView<*>
        return list?.performItemClick(view, list.getPositionForView(view), 0L)
            ?: (generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: view).performClick()
    }

    fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::texts) ?: emptyList()

    fun <T : View> byName(activity: Activity, name: String): T =
        activity.findViewById(activity.resources.getIdentifier(name, "id", activity.packageName))

    /** Draws the screen into a PNG. */
    fun png(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        // A TextureView (a video) draws only an opaque blank layer in software: left out of the picture
        val videos = ArrayList<View>()
        fun walk(v: View) {
            if (v is android.view.TextureView && v.visibility == View.VISIBLE) videos.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        videos.forEach { it.visibility = View.INVISIBLE }
        root.draw(Canvas(bitmap))
        videos.forEach { it.visibility = View.VISIBLE }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun elapse(millis: Long) = ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS)

    /** Clicks the text of the dialog that shows. */
    fun clickDialog(text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
    }
}
