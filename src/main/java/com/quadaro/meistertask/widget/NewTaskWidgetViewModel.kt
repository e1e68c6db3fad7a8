/*
 * Backs the widget editor. At construction it loads the widget's config, resolves the section and
 * project the same way the widget provider does, and seeds taskName with the saved draft. Bindable
 * getters expose the project name, a hint, the image URL and validity, each computed on every
 * read. The add button and the keyboard's done action both go through createTask. Every exit path
 * ends in finishActivity, which stores the current text as the draft, redraws the widget and
 * closes the activity.
 */
package com.quadaro.meistertask.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.databinding.Bindable
import android.databinding.BindingAdapter
import android.databinding.ObservableField
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.quadaro.meistertask.R
import com.quadaro.meistertask.customview.EditTextBackEvent
import com.quadaro.meistertask.util.CircleTransform
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectImage
import com.quadaro.shared.model.ProjectImage_Table
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.mvvm.viewmodel.ViewModel
import com.squareup.picasso.Picasso
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.util.ProjectUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.raizlabs.android.dbflow.sql.language.SQLite

class NewTaskWidgetViewModel(savedInstanceState: Bundle?, internal var mActivity: Activity, val mAppWidgetId: Int) : ViewModel(savedInstanceState), TextView.OnEditorActionListener, EditTextBackEvent.BackListener {
    /**
     * This is declared before the init block, so the config is already loaded when init resolves
     * the section from it.
     */
    private val mConfig: WidgetConfig = WidgetConfig.load(mActivity, mAppWidgetId)
    private var mSection: Section?
    internal var mProject: Project?

    val taskName = ObservableField("")

    @get:Bindable
    val projectName: String
        get() = mProject?.name ?: ""

    @get:Bindable
    val hint: String
        get() {
            // Without permission, the hint shows a no-permission message instead of the section
            // name.
            if (isPermitted) {
                return mSection?.name ?: ""
            }
            return mActivity.getString(R.string.No_Permission)
        }

    @get:Bindable
    val imageUrl: String?
        get() = mProject?.let { project -> SQLite.select().from(ProjectImage::class.java).where(ProjectImage_Table.projectID_remoteId.eq(project.remoteId)).querySingle() }?.previewURLString

    @get:Bindable
    val isValid: Boolean
        get() = mSection != null

    init {
        val sectionModel = BaseMeisterModel.findModelWithId(Section::class.java, mConfig.sectionId)
        mSection = if (sectionModel is Section) sectionModel else null
        mProject = mSection?.projectId?.let { BaseMeisterModel.findModelWithId(Project::class.java, it) }

        val inputTask = mConfig.currentUserInput
        if (inputTask != null) {
            taskName.set(inputTask)
        }
    }

    /**
     * Only projects listed for admin or member actions count; a missing project is never
     * permitted.
     */
    private val isPermitted: Boolean
        get() = mProject?.let { ProjectUtil.getProjectIdsForAdminMemberActions().contains(it.remoteId) } ?: false

    /**
     * Returns true only when a task was created. It returns false with the text cleared when
     * permission is lacking, and false with the text kept when the text is null or empty. For
     * example, a permitted user typing "Buy milk" gets a task and true.
     */
    private fun createTask(): Boolean {
        if (!isPermitted) {
            Toast.makeText(mActivity, mActivity.getString(R.string.You_are_not_permitted_to_add_a_task_to_this_project), Toast.LENGTH_SHORT).show()
            taskName.set("")
            return false
        }

        val nameText = taskName.get()

        if (nameText != null && nameText.isNotEmpty()) {
            // The toast and the cleared text below do not wait for this coroutine, so success is
            // reported before the save finishes.
            val task = BaseMeisterModel.createEntity(Task::class.java)!!
            task.name = nameText
            task.setSectionId(mSection!!.remoteId)
            task.setStatus(Task.TaskStatus.Actionable)
            // The sequence comes from mSection, so the section must be assigned first; save()
            // records the task's change entries with it.
            MainScope().launch {
                task.sequence = TaskRepository.instance.findHighestSequenceForTaskInSection(mSection!!.remoteId)
                task.save()
            }
            // The text is cleared before finishActivity, so the stored draft becomes empty and the
            // widget goes back to showing the section name.
            taskName.set("")
            Toast.makeText(mActivity, mActivity.getString(R.string.Your_task_has_been_created_), Toast.LENGTH_SHORT).show()

            return true
        }
        return false
    }

    fun onBackgroundClick(v: View) {
        finishActivity()
    }

    fun onAddClick(v: View) {
        if (createTask()) {
            finishActivity()
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Done is consumed even when creation fails, so an empty entry keeps the editor open.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (createTask()) {
                finishActivity()
            }
            return true
        }
        return false
    }

    override fun onImeBack(ctrl: EditTextBackEvent?, text: String?) {
        finishActivity()
    }

    /**
     * The config must be saved before updateAppWidget, because the widget reads the draft back
     * from the stored config.
     */
    private fun finishActivity() {
        //Save the current user input to config
        mConfig.currentUserInput = taskName.get()
        mConfig.save()
        NewTaskWidget.updateAppWidget(mActivity, AppWidgetManager.getInstance(mActivity), mAppWidgetId)
        mActivity.finish()
    }

    companion object {

        @JvmStatic
        @BindingAdapter(value = ["bind:imageUrl"])
        fun loadImage(view: ImageView, imageUrl: String?) {
            if (imageUrl != null && imageUrl.isNotEmpty()) {
                Picasso.get().load(imageUrl).placeholder(R.drawable.ic_project_default).transform(CircleTransform()).into(view)
            } else {
                Picasso.get().load(R.drawable.ic_project_default).into(view)
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["bind:onEditorActionListener"])
        fun setOnEditorActionListener(editText: EditText, listener: TextView.OnEditorActionListener) {
            editText.setOnEditorActionListener(listener)
        }
    }
}
