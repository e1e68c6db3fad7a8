/*
 * Shows a project's icon screen by binding a ProjectIconsViewModel to the activity_project_icon
 * layout. The view model is built for the project id carried in the launch intent. start is the
 * entry point that puts that id into the intent, and createViewModel reads it back, falling back
 * to -1 when it is absent.
 */
package com.quadaro.meistertask.features.project.info.avatar.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.project.info.avatar.viewmodel.ProjectIconsViewModel
import com.quadaro.meistertask.view.base.BaseActivity2
import com.quadaro.shared.model.Project
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel
import databinding.ProjectIconBinding

class ProjectIconActivity : BaseActivity2() {

    private var projectId: Long = -1
    private lateinit var viewModel: ProjectIconsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ProjectIconBinding>(this, R.layout.activity_project_icon)
        // viewModel is lateinit and is set only in createViewModel. This line therefore requires
        // the base class to have called createViewModel during super.onCreate; otherwise reading
        // it throws.
        binding.viewModel = viewModel
    }

    override fun createViewModel(savedInstanceState: Bundle?): BaseViewModel<Project> {
        projectId = intent.getLongExtra(KEY_PROJECT_ID, -1)

        viewModel = ProjectIconsViewModel(savedInstanceState, this, projectId)
        return viewModel
    }

    companion object {

        private const val KEY_PROJECT_ID = "KEY_PROJECT_ID"

        fun start(context: Context, projectId: Long) {
            val intent = Intent(context, ProjectIconActivity::class.java)
            intent.putExtra(KEY_PROJECT_ID, projectId)
            context.startActivity(intent)
        }
    }
}
