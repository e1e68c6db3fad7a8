/*
 * Backs the project detail screen: it loads a project (by id, or by share token when the id is
 * -1), its active sections, a per-section task count summary and its background. It also keeps the
 * task filter and the bottom-sheet state for the view. The load runs in loadMainModel: it resolves
 * the project, stops with a navigation event when the project is missing or trashed, then records
 * the user role and starts the section queries. Results reach the view through LiveData fields and
 * numbered property-change notifications. The filter callbacks and model-change callbacks mutate
 * the shared filter and trigger reloads.
 */
package com.quadaro.meistertask.features.project.detail.viewmodel

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.domain.project.detail.state.ProjectDetailState
import com.quadaro.meistertask.domain.project.filter.model.TaskFilter
import com.quadaro.meistertask.features.project.filter.ui.FilterFragment
import com.quadaro.meistertask.model.SectionOverViewInfo
import com.quadaro.meistertask.model.background.Background
import com.quadaro.meistertask.model.background.CustomImageBackground
import com.quadaro.meistertask.util.BitmapUtils
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.SequencedModel
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction

import lib.shared.core.util.DeviceUtil
import lib.shared.core.util.ModelChangeNotifier
import lib.shared.core.util.view.ViewUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import o.a.a

import java.util.ArrayList
import java.util.Collections
import kotlin.math.max

/**
 * Registers itself for ProjectSetting changes at construction and unregisters in onCleared, so it
 * must be cleared to stop receiving callbacks.
 */
class ProjectDetailViewModel(
    savedInstanceState: Bundle?,
    private val projectId: Long,
    private val projectToken: String?
) :
    BaseViewModel2<Project>(savedInstanceState, projectId, true),
    ModelChangeNotifier.OnModelChangeListener,
    ModelChangeNotifier.OnTableChangeListener,
    FilterFragment.FilterSelectionListener {

    /**
     * Application context, so resource lookups here hold no Activity reference.
     */
    private val context: Context = Meistertask.instance.appContext

    /**
     * Peek height in pixels, truncated to Int; alpha() divides by it.
     */
    val sheetPeekHeight = context.resources.getDimension(R.dimen.sheet_peek_height).toInt()

    /**
     * Last section list from loadActiveSections or moveSection; swapSections reorders it in place.
     */
    var sections: List<Section>? = null
        private set

    /**
     * Stays UNDEFINED until loadMainModel reads the role from a loaded project.
     */
    private var userRole = Role.Type.UNDEFINED

    private var sheetExpanded: Boolean = false

    // bottom sheet state as used by ViewPagerBottomSheetBehavior
    private var sheetState: Int = 5

    /**
     * Single filter instance that the FilterSelectionListener callbacks mutate directly; observers
     * are only told that it changed, not how.
     */
    val filter = TaskFilter()

    private val filterChanged = MutableLiveData<Boolean>()
    val filterChangedLive: LiveData<Boolean> = filterChanged

    private val sectionOverViewInfos = MutableLiveData<List<SectionOverViewInfo>>()
    val sectionOverViewInfosLive: LiveData<List<SectionOverViewInfo>> = sectionOverViewInfos

    private val dialogState = MutableLiveData<ProjectDetailState>()
    val dialogStateLive: LiveData<ProjectDetailState> = dialogState

    private val alphaState = MutableLiveData<Float>()
    val alpha: LiveData<Float> = alphaState

    private val navigationState = MutableLiveData<NavigationEvent>()
    /**
     * Public view of the same object as navigationState, typed mutable.
     */
    val navigation: MutableLiveData<NavigationEvent> = navigationState

    /**
     * Read once at construction; isTablet() returns this cached value.
     */
    private val isTablet = DeviceUtil.isTablet()

    init {
        ModelChangeNotifier.getInstance().addListener(this, ProjectSetting::class.java)
    }

    /**
     * One-off outcomes of loading: NotFound when a token lookup fails, Trashed when the project is
     * trashed or a Project row is deleted.
     */
    sealed class NavigationEvent {
        object Trashed : NavigationEvent()
        object NotFound : NavigationEvent()
    }

    private var background: Background? = null

    fun getBackground(): Background? {
        return background
    }

    /**
     * Only person and tag filters count here; a due-date filter alone returns false.
     */
    fun hasActiveFilter(): Boolean {
        return filter.hasPersonFilter() || filter.hasTagFilter()
    }

    fun hasNoTagFilter(): Boolean {
        return !filter.hasTagFilter()
    }

    fun hasCustomImageBackground(): Boolean {
        return background is CustomImageBackground
    }

    /**
     * Read-only and commenter roles always get false; any other role, or no loaded project, falls
     * through to the sheetExpanded flag.
     */
    fun canEditProject(): Boolean {
        val project = mainModel
        project?.let {
            if (it.isCurrentUserRole(Role.Type.READONLY, Role.Type.COMMENTER)) {
                return false
            }
        }

        return sheetExpanded
    }

    /**
     * Triggers the lazy background load if needed; with no background the answer is false.
     */
    fun usesLightFont(): Boolean {
        if (background == null) {
            getLoadedBackground()
        }
        return background?.useLightFont() ?: false
    }

    /**
     * Loads the background at most once per null value and notifies its bound properties only when
     * it actually loads.
     */
    fun getLoadedBackground(): Background? {
        if (background == null) {
            background = Background.getBackgroundForProjectWithID(mainModelId)
            notifyPropertyChanged(58)
            notifyPropertyChanged(162)
        }
        return background
    }

    /**
     * Returns null until the project is loaded; otherwise wraps a plain-text send intent in a
     * chooser titled with the share string.
     */
    fun createShareIntent(): Intent? {
        val project = mainModel ?: return null

        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        val textAsSubject = project.name
        // The URL holds the project token and a slug of the name, with spaces turned into hyphens
        // and then lowercased with the default locale, e.g. "My Board" becomes "my-board".
        val shareUrl = String.format(
            "https://www.projects.example/app/project/%s/%s/",
            project.token,
            textAsSubject.replace(" ", "-").toLowerCase()
        )
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)
        sharingIntent.type = "text/plain"
        return Intent.createChooser(
            sharingIntent,
            Meistertask.instance.appContext.getString(R.string.share)
        )
    }

    fun getProjectName(): String {
        return mainModel?.name.orEmpty()
    }

    /**
     * Returns the role of the current user in the project.
     */
    fun getUserRole(): Role.Type {
        return userRole
    }

    fun isTablet(): Boolean {
        return isTablet
    }

    fun getSheetState(): Int {
        return sheetState
    }

    /**
     * Linear scale of the drag offset, e.g. offset 0.5 gives 150.
     */
    fun sheetHeight(offset: Float) = (300 * offset).toInt()

    /**
     * Offset relative to peek height, floored at zero: with a peek of 200, offset 100 gives 0.5
     * and any negative offset gives 0.
     */
    fun alpha(offset: Float) = max(offset / sheetPeekHeight, 0f)

    fun setSheetExpanded(sheetExpanded: Boolean) {
        this.sheetExpanded = sheetExpanded
        notifyPropertyChanged(43)
    }

    /**
     * Notifies the sheet-state property and the same property setSheetExpanded notifies, because
     * canEditProject depends on both.
     */
    fun setSheetState(sheetState: Int) {
        this.sheetState = sheetState
        notifyPropertyChanged(87)
        notifyPropertyChanged(43)
    }

    fun postAlpha(alpha: Float) {
        alphaState.a(alpha)
    }

    /**
     * Inverts its argument: visible sections mean the sheet is not expanded. loadSectionOverView
     * passes true only when no sections came back.
     */
    fun updateSectionsVisibility(visible: Boolean) {
        setSheetExpanded(!visible)
    }

    /**
     * From state 4 back goes to 3; from any other state the state is recomputed from the tag
     * filter. With a tag filter, back from 3 gives 4 and back again gives 3.
     */
    override fun onBackPressed() {
        if (sheetState == 4) {
            setSheetState(3)
        } else {
            updateSheetState()
        }
    }

    /**
     * Chooses 4 when a tag filter is set, otherwise 5.
     */
    fun updateSheetState() {
        val state =
            if (filter.hasTagFilter())
                4
            else
                5
        setSheetState(state)
    }

    override fun addDueDateFilter(dueDate: TaskFilter.DueDate) {
        filter.setDueDateReached(dueDate)
        notifyPersonChanged()
    }

    /**
     * Clears the due date only when it matches the one removed, so removing a different due date
     * leaves the filter and observers untouched.
     */
    override fun removeDueDateFilter(dueDate: TaskFilter.DueDate) {
        if (filter.getDueDateReached() == dueDate) {
            filter.setDueDateReached(null)
            notifyPersonChanged()
        }
    }

    override fun addTagFilter(tag: Label) {
        filter.addTagId(tag.remoteId)
        notifyPersonChanged()
    }

    override fun removeTagFilter(tag: Label) {
        filter.removeTagId(tag.remoteId)
        notifyPersonChanged()
    }

    /**
     * Ignores the call unless the person is the one currently filtered.
     */
    override fun removePersonFilter(person: Person) {
        val curPerson = filter.personId
        if (curPerson == null || person.remoteId != curPerson) {
            return
        }
        filter.personId = null
        notifyPersonChanged()
    }

    override fun addPersonFilter(person: Person) {
        filter.personId = person.remoteId
        notifyPersonChanged()
    }

    /**
     * All filter changes, not only person changes, signal through this one LiveData with the value
     * true.
     */
    private fun notifyPersonChanged() {
        filterChanged.a(true)
    }

    /**
     * Runs an asynchronous section query; done is called only when the result differs from the
     * stored list by equals, so an unchanged result does not rebuild the section views.
     */
    private fun loadActiveSections(projectId: Long, done: (sections: List<Section>) -> Unit) {
        Project.getActiveSections(projectId, object : QueryTransaction.QueryResultListCallback<Section> {
            override fun onListQueryResult(transaction: QueryTransaction<*>, tResult: List<Section>) {
                // prevent refresh if equal
                if (sections != tResult) {
                    this@ProjectDetailViewModel.sections = tResult
                    done(tResult)
                }

                // The background is reloaded and notified on every result, even when the sections
                // are unchanged.
                background = Background.getBackgroundForProjectWithID(mainModelId)
                notifyPropertyChanged(58)
                notifyPropertyChanged(162)
                notifyPropertyChanged(60)

                // An active person filter is signalled again so observers reapply it to the
                // freshly loaded sections.
                if (filter.hasPersonFilter()) {
                    notifyPersonChanged()
                }
            }
        })
    }

    /**
     * Runs on the IO dispatcher and posts the list from the Main dispatcher.
     */
    suspend fun loadSectionOverView(projectID: Long) = withContext(Dispatchers.IO) {
        a.a("loadSectionOverView %s", projectID)
        val database = FlowManager.getDatabase("MeisterTaskDb")
        // The left join keeps sections without tasks, and count over the task id skips the null
        // rows, so such a section gets a count of 0. Only sections of this project with status 1
        // are included, ordered by sequence.
        val c = database.writableDatabase.rawQuery(
            "Select s.remoteId, s.color_, count(t.remoteId) from Section s " +
                    "left join Task t on s.remoteId = t.sectionID_remoteId " +
                    "where s.projectID_remoteId = ? and s.status_ = 1 " +
                    "group by s.remoteId order by s.sequence",
            arrayOf(projectID.toString())
        )

        // For an empty result isAfterLast is already true, so the loop adds nothing and the list
        // stays empty.
        c.moveToFirst()

        val infos = ArrayList<SectionOverViewInfo>(c.count)

        while (!c.isAfterLast) {
            infos.add(SectionOverViewInfo(c))
            c.moveToNext()
        }

        c.close()
        // An empty result marks the sheet as not expanded; see updateSectionsVisibility.
        updateSectionsVisibility(infos.size == 0)
        a.a("loadSectionOverView sectionOverViewInfos %s", infos.size)
        withContext(Dispatchers.Main) { sectionOverViewInfos.a(infos) }
    }

    /**
     * Unregisters the ProjectSetting listener before the base class clears.
     */
    override fun onCleared() {
        Meistertask.instance.modelChangeNotifier.unregister(this, ProjectSetting::class.java)
        super.onCleared()
    }

    /**
     * Order matters: the project is resolved first, a trashed project stops the load before any
     * section query runs, and the property notifications come last on Main.
     */
    override suspend fun loadMainModel() {
        withContext(Dispatchers.IO) {
            // An id of -1 with a token means the screen was opened from a share token; the id and
            // model are set from the found project before the base load runs.
            if (projectId == -1L && projectToken != null) {
                val project = Project.getProjectByToken(projectToken)

                if (project == null) {
                    navigationState.a(NavigationEvent.NotFound)
                } else {
                    mainModelId = project.remoteId
                    mainModel = project
                    super.loadMainModel()
                }
            } else {
                super.loadMainModel()
            }
        }

        // A null project skips the trashed check and reaches the logging branch below.
        val project = mainModel
        if (project?.status == Project.ProjectStatus.Trashed) {
            navigationState.a(NavigationEvent.Trashed)
            return
        }

        // Sections are passed to dialogState together with the project and the role set just
        // before.
        withContext(Dispatchers.IO) {
            if (project != null) {
                userRole = project.currentUserRoleType

                loadActiveSections(mainModelId) { sections ->
                    dialogState.a(ProjectDetailState(project, getUserRole(), sections))
                }

                loadSectionOverView(mainModelId)
            } else {
                a.b("How can it be, that a section has no project?!? ProjectID was: %s", mainModelId)
            }
        }

        withContext(Dispatchers.Main) {
            notifyPropertyChanged(43)
            notifyPropertyChanged(86)
        }
    }

    /**
     * Any deleted row of class Project sends Trashed; the id is not compared with mainModelId.
     */
    override fun onDelete(clazz: Class<Any>, clickedRemoteModelId: Long) {
        if (clazz == Project::class.java) {
            navigationState.a(NavigationEvent.Trashed)
        }
    }

    /**
     * After the base handling, Project inserts reload only the section summary, in viewModelScope
     * so the reload stops when the view model is cleared.
     */
    override fun onInsert(clazz: Class<Any>, clickedRemoteModelId: Long) {
        a.a("onInsert sectionsVP %s %s => %s", clazz, mainModelId, clickedRemoteModelId)
        super.onInsert(clazz, clickedRemoteModelId)
        if (clazz == Project::class.java) {
            viewModelScope.launch {
                loadSectionOverView(mainModelId)
            }
        }
    }

    override fun onUpdate(clazz: Class<Any>, clickedRemoteModelId: Long) {
        a.a("onUpdate sectionsVP %s %s => %s", clazz, mainModelId, clickedRemoteModelId)
        super.onUpdate(clazz, clickedRemoteModelId)
        if (clazz == Project::class.java) {
            viewModelScope.launch {
                loadSectionOverView(mainModelId)
            }
        }
    }


    /**
     * Swaps two sections. No sequence or database updates are made.
     * @param fromPosition item drag from.
     * @param toPosition item drag to.
     */
    fun swapSections(fromPosition: Int, toPosition: Int) {
        // Only reorders the in-memory list during a drag; moveSection persists the result.
        Collections.swap(sections, fromPosition, toPosition)
    }

    /**
     * Moves a section to another position and saves its new sequence.
     *
     * @param from the position to move
     * @param to the position to move section on
     */
    fun moveSection(from: Int, to: Int) {
        // Works on a fresh query result, not on the stored sections, and replaces them afterwards.
        Project.getActiveSections(
            mainModelId,
            object : QueryTransaction.QueryResultListCallback<Section> {
                override fun onListQueryResult(query: QueryTransaction<*>?, result: MutableList<Section>) {
                    // Set the Sequence
                    val item = result.removeAt(from)
                    item.sequence = SequencedModel.getSequenceForPosition(result, to)
                    // Save the Model
                    item.save()
                    result.add(to, item)
                    sections = result
                }
            })
    }

    companion object {

        private fun setBackgroundImageInternal(view: ImageView, drawable: Drawable) {
            // Posted so the view has been measured and width and height are not zero.
            view.post {
                val width = view.width
                val height = view.height
                if (drawable is BitmapDrawable) {
                    val bmp = BitmapUtils.drawableToBitmap(drawable, width, height)
                    view.setImageBitmap(bmp)
                    view.background = null
                } else {
                    view.setImageDrawable(null)
                    view.background = drawable
                }
            }
        }

        @JvmStatic
        fun setViewAlpha(view: View, alpha: Float) {
            // Negative alpha is raised to 0, and alpha 0 also hides the view.
            val lAlpha = alpha.coerceAtLeast(0f)
            view.alpha = lAlpha
            ViewUtil.setVisible(view, lAlpha != 0f)
        }

        @JvmStatic
        fun setSheetState(v: View, state: Int) {
            // The state is passed through unchanged; the view must carry a
            // ViewPagerBottomSheetBehavior.
            val viewBottomSheetBehavior = ViewPagerBottomSheetBehavior.from(v)
            viewBottomSheetBehavior.c(state)
        }

        @JvmStatic
        fun setSheetDraggable(v: View, draggable: Boolean) {
            val viewBottomSheetBehavior = ViewPagerBottomSheetBehavior.from(v)
            viewBottomSheetBehavior.a(draggable)
        }

        @JvmStatic
        fun setSheetHideable(v: View, hideable: Boolean) {
            val viewBottomSheetBehavior = ViewPagerBottomSheetBehavior.from(v)
            viewBottomSheetBehavior.b(hideable)
        }

        @JvmStatic
        fun setBackgroundImage(imageView: ImageView, background: Background?) {
            // A null background clears only the image drawable; the view background set by an
            // earlier drawable stays.
            if (background == null) {
                imageView.setImageDrawable(null)
                return
            }
            background.getDrawable(imageView.context, Background.DrawableSize.full) { drawable ->
                setBackgroundImageInternal(imageView, drawable)
            }
        }

        @JvmStatic
        fun setFabScale(fab: FloatingActionButton, scale: Float) {
            // Scale is floored at 0 and inverted, e.g. 0.25 shrinks the button to 0.75; duration 0
            // applies it at once.
            val iScale = scale.coerceAtLeast(0f)
            fab.animate().scaleX(1 - iScale).scaleY(1 - iScale).setDuration(0).start()
        }
    }

    /**
     * Table-level change events are ignored; only the per-row callbacks above react.
     */
    override fun onTableInserted(clazz: Class<*>, idsInserted: MutableSet<Long>, idsUpdated: MutableSet<Long>, idsDeleted: MutableSet<Long>) {
    }
}
