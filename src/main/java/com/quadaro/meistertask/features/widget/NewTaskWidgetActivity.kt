/*
 * Short-lived activity opened by a widget click. It builds its view model from the widget id in
 * the intent and binds the layout. It places the input container over the widget's bounds on
 * screen, focuses the input, and closes on dismiss or as soon as it is paused.
 */
package com.quadaro.meistertask.features.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.util.BuildFlags
import com.quadaro.meistertask.view.base.BaseActivity
import app.databinding.NewTaskWidgetBinding

/**
 * Intermediary activity for the widget.
 */
class NewTaskWidgetActivity :
    BaseActivity<NewTaskWidgetViewModel>(),
    WidgetConfigurationListener {
    private var binding: NewTaskWidgetBinding? = null

    override fun createViewModel(savedInstanceState: Bundle?): NewTaskWidgetViewModel {
        // The widget's click intent always carries the id extra, and the !! throws if there are no
        // extras at all; a missing id becomes INVALID_APPWIDGET_ID.
        val extras = intent.extras!!
        val appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        viewModel = NewTaskWidgetViewModel(savedInstanceState, appWidgetId)
        // The view model calls onDismiss through this listener, which closes the activity.
        viewModel.setDismissListener(this)
        return viewModel
    }

    override fun onConfigured(intent: Intent) {
        // Nothing to do
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.newTaskWidget)
        binding?.viewModel = viewModel

        // Place the container in the correct position if that property is set
        intent.sourceBounds?.let { rect ->
            val layoutParams = binding?.container?.layoutParams as? FrameLayout.LayoutParams ?: return
            // sourceBounds are screen coordinates, so the status bar height is taken off the top.
            // For example, bounds (40, 300) with a 72 px bar give margins (40, 228), and the size
            // matches the widget.
            layoutParams.setMargins(rect.left, rect.top - BuildFlags.statusBarHeight(this), 0, 0)
            layoutParams.width = rect.width()
            layoutParams.height = rect.height()
            binding?.container?.layoutParams = layoutParams
        }
    }

    override fun onDismiss() {
        finish()
    }

    /**
     * Finishing on pause means leaving the screen throws the activity away, and
     * overridePendingTransition(0, 0) suppresses the exit animation.
     */
    override fun onPause() {
        super.onPause()
        // Prevent animation
        overridePendingTransition(0, 0)
        finish()
    }

    override fun onStart() {
        super.onStart()
        // Focus the input field when the activity starts
        binding?.editText?.requestFocusFromTouch()
    }
}
