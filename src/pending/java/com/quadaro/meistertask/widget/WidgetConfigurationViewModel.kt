/*
 * Drives the widget configuration screen: it reads the widget id from the launching intent, loads
 * the current user's eligible active projects and lets the user pick a project and one of its
 * active sections. Picking a project clears its sections and reloads them asynchronously, while
 * picking a section only records the choice. The bindable getters build fresh adapters and
 * listeners on every read, and notifyPropertyChanged refreshes the bindings after each async load.
 * createWidget saves a WidgetConfig, redraws the widget and returns the id with RESULT_OK; every
 * other exit leaves the RESULT_CANCELED result that init sets.
 */
package com.quadaro.meistertask.widget

import com.quadaro.shared.util.MeistertaskLoginManager
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.databinding.Bindable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.AdapterView

import com.quadaro.meistertask.R
import com.quadaro.meistertask.view.adapter.ImageSpinnerAdapter
import com.quadaro.meistertask.view.adapter.ImageSpinnerModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.model.ProjectRight_Table
import com.quadaro.shared.model.Project_Table
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Role_Table
import com.quadaro.shared.model.Section
import com.quadaro.shared.mvvm.viewmodel.FragmentViewModel
import com.raizlabs.android.dbflow.sql.language.Join
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLOperator
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.property.Property
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction

class WidgetConfigurationViewModel(savedInstanceState: Bundle?, private val mActivity: AppCompatActivity) : FragmentViewModel(savedInstanceState) {
    private var mAvailableProjects: List<Project>? = null
    private var mAvailableSections: MutableList<Section>? = null
    private var mCurrentFragment: Fragment? = null
    private var mProject: Project? = null
    private var mSection: Section? = null
    /**
     * Stays 0 when the intent has no extras, and INVALID_APPWIDGET_ID is 0, so init also finishes
     * the activity in that case.
     */
    private var mAppWidgetId: Int = 0

    override fun getFragmentManager(): FragmentManager = mActivity.supportFragmentManager

    override fun isFirst(): Boolean = true

    override fun getFragment(): Fragment? = mCurrentFragment

    /**
     * RESULT_CANCELED is set before anything else, so leaving before createWidget reports a
     * cancellation to the widget host. This covers the invalid-id finish below, onBackgroundClick
     * and back.
     */
    init {
        mAvailableProjects = ArrayList()
        mAvailableSections = ArrayList()

        // Find the widget id from the intent.
        mActivity.setResult(Activity.RESULT_CANCELED)
        val intent = mActivity.intent
        val extras = intent.extras
        if (extras != null) {
            mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        }
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // finish only asks for the activity to close, and construction still completes
            // normally.
            mActivity.finish()
        }
    }

    /**
     * Projects with a null name are left out of the models, and the No_Projects string is passed
     * to the adapter as well.
     */
    @get:Bindable
    val projectAdapter: ImageSpinnerAdapter
        get() {
            val models = ArrayList<ImageSpinnerModel>()
            mAvailableProjects?.forEach {
                it.name?.let { name ->
                    models.add(ImageSpinnerModel(name, it.projectImage?.getURLString(), null, null))
                }
            }

            return ImageSpinnerAdapter(mActivity as Activity, models, mActivity.getString(R.string.No_Projects))
        }

    /**
     * Sections show an icon resource and a colour instead of an image URL, and unnamed sections
     * are skipped.
     */
    @get:Bindable
    val sectionAdapter: ImageSpinnerAdapter
        get() {
            val models = ArrayList<ImageSpinnerModel>()
            mAvailableSections?.forEach {
                it.name?.let { name ->
                    models.add(ImageSpinnerModel(name, null, it.getSectionIconRecourceID(mActivity.baseContext), it.color))
                }
            }

            return ImageSpinnerAdapter(mActivity as Activity, models, mActivity.getString(R.string.No_Section))
        }

    @get:Bindable
    val projectClickListener: AdapterView.OnItemSelectedListener
        get() = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
                // The size check drops out-of-range positions. With 3 projects, position 3 is
                // ignored, and a null list counts as size 0, so nothing is selected.
                if (mAvailableProjects?.size ?: 0 > i) {
                    mAvailableProjects?.get(i)?.let { setProject(it) }
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {

            }
        }

    @get:Bindable
    val sectionClickListener: AdapterView.OnItemSelectedListener
        get() = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
                if (mAvailableSections?.size ?: 0 > i) {
                    mAvailableSections?.get(i)?.let { setSection(it) }
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {

            }
        }

    /**
     * Runs on every onStart. It left-joins rights (PR) and roles (R) onto projects (P) and keeps
     * active projects that have a rights row for the current user whose role is null, "admin" or
     * "member". The query runs asynchronously, and its results arrive in the callback below.
     */
    override fun onStart() {
        super.onStart()

        val projectRightAlias = NameAlias.builder("PR").build()
        val roleAlias = NameAlias.builder("R").build()
        val projectAlias = NameAlias.builder("P").build()
        val currentUserId = MeistertaskLoginManager.getUserId()

        // Load active projects where the current user has no role, or is admin or member
        SQLite
                .select(Property<Project>(Project::class.java, NameAlias.rawBuilder("P.*").build()))
                .from(Project::class.java).`as`("P")
                .join<ProjectRight>(ProjectRight::class.java, Join.JoinType.LEFT_OUTER).`as`("PR")
                .on(ProjectRight_Table.projectID_remoteId.withTable(projectRightAlias).eq(Project_Table.remoteId.withTable(projectAlias)) as SQLOperator)
                .join<Role>(Role::class.java, Join.JoinType.LEFT_OUTER).`as`("R")
                .on(Role_Table.remoteId.withTable(roleAlias).eq(ProjectRight_Table.roleID_remoteId.withTable(projectRightAlias)) as SQLOperator)
                .where(Project_Table.status_.withTable(projectAlias).eq(Project.ProjectStatus.Active.value) as SQLOperator)
                .and(ProjectRight_Table.personID_remoteId.withTable(projectRightAlias).eq(currentUserId) as SQLOperator)
                .and(OperatorGroup.clause()
                        .or(ProjectRight_Table.roleID_remoteId.withTable(projectRightAlias).isNull() as SQLOperator)
                        .or(Role_Table.name.withTable(roleAlias).eq("admin") as SQLOperator)
                        .or(Role_Table.name.withTable(roleAlias).eq("member") as SQLOperator))
                .async()
                .queryListResultCallback { transaction, projects ->
                    if (projects.size > 0)
                        // The first project is preselected so its sections start loading without
                        // any user action. An empty result keeps the earlier project but still
                        // replaces the list.
                        setProject(projects[0])
                    mAvailableProjects = projects
                    notifyPropertyChanged(108)
                }
                .execute()
    }

    /**
     * The section list is cleared and the binding notified at once, so the previous project's
     * sections disappear before the async load replaces the list.
     */
    private fun setProject(project: Project) {
        this.mProject = project

        mAvailableSections?.clear()
        notifyPropertyChanged(117)

        // If mProject is null nothing loads, and the section list stays empty.
        mProject?.getActiveSections { transaction, tResult ->
            mAvailableSections = tResult
            notifyPropertyChanged(117)
        }
    }

    private fun setSection(section: Section) {
        mSection = section
    }

    /**
     * Does nothing until a section has been chosen, which leaves the result cancelled and the
     * activity open.
     */
    fun createWidget(sender: View) {

        val section = mSection ?: return

        // The chosen section's remoteId becomes the stored sectionId.
        val mUserInput = section.remoteId

        val c = mActivity
        // Throws if getUserId returns null or the section has no remoteId.
        WidgetConfig(c as Context, mAppWidgetId, MeistertaskLoginManager.getUserId()!!, mUserInput!!).save()

        // It is the responsibility of the configuration activity to update the app widget
        val appWidgetManager = AppWidgetManager.getInstance(mActivity as Context)
        // This runs after the synchronous save, so the committed config is already stored when the
        // widget is redrawn.
        NewTaskWidget.updateAppWidget(c, appWidgetManager, mAppWidgetId)

        // Make sure we pass back the original appWidgetId
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId)
        mActivity.setResult(Activity.RESULT_OK, resultValue)
        mActivity.finish()
    }

    /**
     * The activity finishes with the RESULT_CANCELED set in init, so the host is told the
     * configuration was cancelled.
     */
    fun onBackgroundClick(v: View) {
        mActivity.finish()
    }
}
