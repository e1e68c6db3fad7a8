package com.quadaro.meistertask

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The program's start in its host here (tools/start.sh runs it): the manifest's Application and
 * launcher activity, then each activity the last one starts, as Android would. Writes the screen it
 * lands on to target/screen.txt: the activity's class and its shown views (id, text, hint).
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        val screens = launch()
        File("target/screen.txt").writeText(describe(screens.last().get()))
        screens.forEach { it.pause().stop().destroy() }
    }

    private fun describe(activity: Activity): String = buildString {
        appendLine(activity.javaClass.name)
        fun walk(view: View) {
            if (!view.isShown) return
            val id = if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()
            val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { "\"$it\"" }
            val hint = (view as? TextView)?.hint?.takeIf { it.isNotBlank() }?.let { "hint \"$it\"" }
            if (id != null || text != null || hint != null) {
                appendLine(listOfNotNull("  " + view.javaClass.simpleName, id, text, hint).joinToString(" "))
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
    }
}

/** Starts the program as Android does and returns the screens it opened, the shown one last. */
internal fun launch(): List<ActivityController<out Activity>> {
    val app = startMeistertask()
    val screens = mutableListOf<ActivityController<out Activity>>()
    var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
    while (intent != null) {
        val screen = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        screens += Robolectric.buildActivity(screen, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        intent = shadowOf(app).nextStartedActivity
    }
    return screens
}

/**
 * The tests run on a plain Application (robolectric.properties); the one the manifest names is
 * attached to its context and started here, after the device's key store exists. Returns the test
 * application.
 */
internal fun startMeistertask(): Application {
    FakeAndroidKeyStore.install()
    // WorkManager is initialised once per process, and the tests share one.
    WorkManagerImpl.setDelegate(null)
    val base = ApplicationProvider.getApplicationContext<Application>()
    val name = Regex("<application[^>]*android:name=\"([^\"]+)\"").find(File("src/main/AndroidManifest.xml").readText())!!.groupValues[1]
    val app = Class.forName(if (name.startsWith(".")) base.packageName + name else name).getDeclaredConstructor().newInstance() as Application
    Application::class.java.getDeclaredMethod("attach", Context::class.java)
        .apply { isAccessible = true }
        .invoke(app, base.baseContext)
    app.onCreate()
    return base
}
