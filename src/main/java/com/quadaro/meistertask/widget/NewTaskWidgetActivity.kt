/*
 * Full-screen editor that the widget's tap target opens, laid out so its container sits over the
 * tapped widget's bounds. It binds the layout to a NewTaskWidgetViewModel built for the widget id
 * in the launch intent. The editor focuses the task field on start and finishes itself without a
 * transition as soon as it is paused.
 */
package com.quadaro.meistertask.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.widget.FrameLayout

import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.WidgetActivityNewTaskBinding
import com.quadaro.meistertask.util.BuildFlags
import com.quadaro.shared.mvvm.view.ViewModelActivity
import com.quadaro.shared.mvvm.viewmodel.ViewModel

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

class NewTaskWidgetActivity : ViewModelActivity() {
    private var mNewTaskWidgetViewModel: NewTaskWidgetViewModel? = null
    private var mBinding: WidgetActivityNewTaskBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.widget_activity_new_task)
        // The layout binds whatever createViewModel stored in mNewTaskWidgetViewModel; if that has
        // not run yet, null is bound.
        mBinding?.viewModel = mNewTaskWidgetViewModel

        val sourceBounds = intent.sourceBounds

        if (sourceBounds != null) {
            // Place the editor exactly over the widget that was tapped
            val layoutParams = mBinding?.widgetContainer?.layoutParams as FrameLayout.LayoutParams

            // sourceBounds are screen coordinates, while the content starts below the status bar.
            // A widget top of 300 with a 72-pixel status bar therefore gives a top margin of 228.
            layoutParams.setMargins(sourceBounds.left, sourceBounds.top - BuildFlags.statusBarHeight(this), 0, 0)
            layoutParams.width = sourceBounds.width()
            layoutParams.height = sourceBounds.height()
            mBinding?.widgetContainer?.layoutParams = layoutParams

        }
    }

    override fun onStart() {
        super.onStart()
        mBinding?.taskEditText?.requestFocusFromTouch()
    }

    override fun onPause() {
        super.onPause()
        this.overridePendingTransition(0, 0)
        finish()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
    }

    override fun createViewModel(savedViewModelState: Bundle?): ViewModel? {
        // A missing extra yields INVALID_APPWIDGET_ID, which the view model then uses to load a
        // config.
        val appWidgetId = intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)!!

        mNewTaskWidgetViewModel = NewTaskWidgetViewModel(savedViewModelState, this, appWidgetId)
        return mNewTaskWidgetViewModel
    }
}
