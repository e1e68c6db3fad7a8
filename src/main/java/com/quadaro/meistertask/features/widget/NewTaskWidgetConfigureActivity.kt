/*
 * Hosts the configuration screen for a new-task widget and acts as the listener of its view model.
 * The widget id comes from the launching intent, the layout is bound to the view model in
 * onCreate, and the view model's callbacks close the screen. A confirmed choice finishes with
 * RESULT_OK and the view model's intent, while dismissal just finishes. A tracking event is sent
 * on each start.
 */
package com.quadaro.meistertask.features.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.view.base.BaseActivity
import app.databinding.WidgetConfigurationBinding
import tracking.WidgetConfigurationEvent

class NewTaskWidgetConfigureActivity: BaseActivity<WidgetConfigurationViewModel>(), WidgetConfigurationListener {

    /**
     * The id is read from EXTRA_APPWIDGET_ID. If the extras are missing or the id is invalid,
     * finish() is called, but the model is still returned because the base class expects one.
     */
    override fun createViewModel(savedInstanceState: Bundle?): WidgetConfigurationViewModel {
        val model = WidgetConfigurationViewModel(savedInstanceState)
        model.listener = this

        intent.extras?.let {
            model.appWidgetId = it.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        }
        if (model.appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
        }
        return model
    }


    override fun onConfigured(intent: Intent) {
        // The intent built by the view model carries the widget id, which the widget host reads
        // together with RESULT_OK.
        this.setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: WidgetConfigurationBinding =
            DataBindingUtil.setContentView(
                this,
                LayoutIds.widgetConfiguration
            )
        binding.viewModel = viewModel
    }

    override fun onDismiss() {
        finish()
    }

    override fun onStart() {
        super.onStart()
        // This fires on every onStart, so coming back from the background is counted again.
        WidgetConfigurationEvent().track()
    }

    companion object
}
