package com.quadaro.meistertask.util.extension

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/**
 * Use this extension to launch and repeat some jobs (runs [coroutineCall] each time the lifecycle is at least in the [state]).
 *
 * @param state the lifecycle state on which the call will be executed, by default is [Lifecycle.State.RESUMED].
 * @param coroutineCall the call to run
 */
fun AppCompatActivity.launchAndRepeat(
    state: Lifecycle.State = Lifecycle.State.RESUMED,
    coroutineCall: suspend () -> Unit
) {
    // The block is cancelled when the lifecycle falls below state and restarted when it returns;
    // the outer job ends with the activity.
    lifecycleScope.launch {
        this@launchAndRepeat.repeatOnLifecycle(state) {
            coroutineCall()
        }
    }
}

/**
 * A extension that will bind the given [androidx.databinding.ViewDataBinding]
 * and return a binder of the requested type.
 * @param layout The resource ID of the activity’s content view, e.g., R.layout.activity_main.
 * @return A class that extends ViewDataBinding.
 */
@Suppress("UNCHECKED_CAST")
fun <T : ViewDataBinding> AppCompatActivity.bindContentView(@LayoutRes layout: Int): T =
    DataBindingUtil.setContentView<ViewDataBinding>(this, layout) as T

/**
 * A extension to simplify repetitive toolbar settings
 */
fun Toolbar.setupToolbar(
    activity: AppCompatActivity?,
    showBackButton: Boolean = false,
    title: String? = null
) {
    // With a null activity the toolbar is left unconfigured.
    activity?.apply {
        // supportActionBar stays null until the toolbar is installed here.
        setSupportActionBar(this@setupToolbar)
        supportActionBar?.let {
            if (showBackButton) {
                it.setDisplayHomeAsUpEnabled(true)
                it.setDisplayShowHomeEnabled(true)
            }
            it.title = title
        }
    }
}

/**
 * A extension that will set the status bar color transparent
 * and lay the content out behind the status bar.
 */
fun AppCompatActivity.setTransparentStatusBar() {
    window.apply {
        // statusBarColor only takes effect with translucent status cleared and system bar
        // backgrounds drawn.
        clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = Color.TRANSPARENT
        // Content is laid out behind the status bar, with insets kept stable as bars show or hide.
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}
