/*
 * Configuration screen for the new-task widget. It binds the WidgetConfigurationViewModel built in
 * createViewModel into its layout, records a screen view on each resume, and can be opened through
 * start.
 */
package com.quadaro.meistertask.widget

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle

import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.WidgetNewTaskConfigureBinding
import com.quadaro.meistertask.util.UsageTracker
import com.quadaro.meistertask.view.BaseViewActivity
import com.quadaro.shared.mvvm.viewmodel.ViewModel

/**
 * The configuration screen for the [NewTaskWidget] AppWidget.
 */
class NewTaskWidgetConfigureActivity : BaseViewActivity() {
    private var mWidgetConfigurationViewModel: WidgetConfigurationViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<WidgetNewTaskConfigureBinding>(this, R.layout.widget_new_task_configure)
        // This binds the instance createViewModel stored; it is null if that has not run by this
        // point.
        binding.viewModel = mWidgetConfigurationViewModel
    }

    override fun onResume() {
        super.onResume()
        UsageTracker.trackScreenView("Widget Configuration")
    }

    override fun createViewModel(savedViewModelState: Bundle?): ViewModel? {
        mWidgetConfigurationViewModel = WidgetConfigurationViewModel(savedViewModelState, this)
        return mWidgetConfigurationViewModel
    }

    companion object {

        fun start(context: Context) {
            // Only a Context is needed, with no extras, so the view model receives no widget id
            // from this launch.
            context.startActivity(Intent(context, NewTaskWidgetConfigureActivity::class.java))
        }
    }
}
