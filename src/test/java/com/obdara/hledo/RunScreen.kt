package com.obdara.hledo

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.obdara.hledo.server.BackendServer
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start (README): starts the backend stand-in, then a screen under Robolectric, follows the screens it opens, runs
 * the given actions, prints the texts on screen and writes a PNG of it. Properties:
 * run.activity (class name; default the manifest's launcher), run.extras ("name=value;name=i:1;name=b:true"),
 * run.actions ("type:viewId=text;click:viewId;tap:text (in any window);back;wait:ms;start:Activity" — start
 * opens another screen in the same run, with run.extras, the stored values kept; server:stop and server:start stop the backend
 * stand-in and start it again, from its seed, on the same port), run.wait (ms to let each screen work),
 * run.login ("account:password", logged in on the backend stand-in before the start), run.prefs ("[file:]key=value;..." stored
 * values), run.sql ("statement;..." run on the local database).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-mdpi")
class RunScreen {
    @Test
    fun run() {
        println("== backend stand-in on port " + TestServer.start().port())
        System.getProperty("run.login")?.takeIf { it.contains(':') }?.let { TestServer.login(it.substringBefore(':'), it.substringAfter(':')) }
        val context = RuntimeEnvironment.getApplication()
        // run.prefs ("[file:]key=value;...", value i:N a number): stored values (default file download_count_store); run.sql ("statement;..."): run on the local database
        System.getProperty("run.prefs")?.split(';')?.filter { '=' in it }?.forEach {
            val key = it.substringBefore('=')
            val (edit, value) = context.getSharedPreferences(key.substringBefore(':', "download_count_store"), 0).edit() to it.substringAfter('=')
            (if (value.startsWith("i:")) edit.putInt(key.substringAfter(':'), value.substring(2).toInt()) else edit.putString(key.substringAfter(':'), value)).commit()
        }
        System.getProperty("run.sql")?.split(';')?.filter { it.isNotBlank() }?.forEach { com.dormelor.sdk.library.VideoDownloadDbHelper.getInstance().writableDatabase.execSQL(it) }
        val name = System.getProperty("run.activity")?.takeIf { it.isNotBlank() }
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component!!.className
        val wait = (System.getProperty("run.wait") ?: "2000").toLong()
        val intent = Intent().setClassName(context, name)
        for (extra in (System.getProperty("run.extras") ?: "").split(';').filter { it.contains('=') }) {
            val (key, value) = extra.split('=', limit = 2)
            when {
                value.startsWith("i:") -> intent.putExtra(key, value.substring(2).toInt())
                value.startsWith("b:") -> intent.putExtra(key, value.substring(2).toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
        var activity = open(intent, wait)
        for (action in (System.getProperty("run.actions") ?: "").split(';').filter { it.isNotBlank() }) {
            val (kind, arg) = (action + ":").split(':', limit = 2).let { it[0] to it[1].removeSuffix(":") }
            println("> $action")
            when (kind) {
                "type" -> Screens.byName<EditText>(activity, arg.substringBefore('=')).setText(arg.substringAfter('='))
                "click" -> Screens.byName<android.view.View>(activity, arg).performClick()
                "tap" -> Screens.tap(arg)
                "back" -> activity.onBackPressed()
                "start" -> activity = open(Intent().setClassName(context, if ('.' in arg) arg else "com.obdara.hledo.simpleui.activity.$arg").putExtras(intent), wait)
                "wait" -> Screens.settle(arg.toLong())
                "server" -> if (arg == "stop") TestServer.server.stop() else BackendServer(TestServer.server.port())
            }
            Screens.settle(wait)
            activity = follow(activity, wait)
        }
        activity = follow(activity, wait)
        println("== " + activity.javaClass.name + (if (activity.isFinishing) " (finishing)" else ""))
        Screens.texts(activity.window.decorView).forEach { println("  " + it) }
        org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.let { println("== toast: $it") }
        Screens.windows().filter { it != activity.window.decorView }.forEach { w ->
            println("== window over it")
            Screens.texts(w).forEach { println("  " + it.replace("\n", " ")) }
        }
        val png = File("target/run/" + activity.javaClass.simpleName + ".png")
        Screens.png(activity, png)
        println("== PNG " + png.absolutePath)
    }

    private val controllers = ArrayList<org.robolectric.android.controller.ActivityController<Activity>>()

    private fun open(intent: Intent, wait: Long): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        controllers.add(Robolectric.buildActivity(cls, intent).setup())
        Screens.settle(wait)
        // The screens that finished meanwhile go through the rest of their life.
        controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        return controllers.last().get()
    }

    /** Opens the screens the current one started, in turn. */
    private fun follow(start: Activity, wait: Long): Activity {
        var activity = start
        while (true) {
            val next = Screens.nextStarted(activity) ?: return activity
            println("-> " + (next.component?.className ?: next.toString()))
            if (next.component == null) continue
            activity = open(next, wait)
        }
    }

}
