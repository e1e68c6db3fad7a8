/*
 * Backs the project detail screen with the project, its sections, section overviews, filter state,
 * background, banner and sync state, exposed as LiveData and bindable properties. Construction
 * registers for ProjectSetting batch changes, marks the project as recent, points the sync engine
 * at it, loads the section overviews and starts watching the network and local changes.
 * loadMainModel finds the project by id, share token or child task, then loads the background,
 * sync state, role, permissions, sections, overviews and subtask visibility in that order.
 * Filtering, the filter sheet and the view mode share the _viewMode field. onCleared undoes the
 * listener and sync-engine registration made at start.
 */
package com.quadaro.meistertask.features.project.overview.viewmodel

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import api.SecondApiService
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.features.common.usecase.GetLocalChangesState
import com.quadaro.meistertask.features.common.usecase.GetUserRole
import com.quadaro.meistertask.features.common.usecase.LocalChangesChecker
import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider
import com.quadaro.meistertask.features.common.usecase.task.subtask.GetSubtasksVisibility
import com.quadaro.meistertask.features.project.model.ProjectDetailEntity
import com.quadaro.meistertask.features.project.model.SectionOverviewEntity
import com.quadaro.meistertask.features.projectlist.usecase.recentProjects.GetAllRecentProjects
import com.quadaro.meistertask.features.projectlist.usecase.recentProjects.RecentProjectSetter
import com.quadaro.meistertask.features.projectlist.usecase.recentProjects.RecentProjectsProvider
import com.quadaro.meistertask.features.projectlist.usecase.recentProjects.SetRecentProject
import com.quadaro.meistertask.model.background.Background
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.util.extensions.toSyncTarget
import com.quadaro.meistertask.util.BitmapUtils
import com.quadaro.meistertask.util.extension.Settings
import com.quadaro.meistertask.util.extension.currentSyncEngine
import com.quadaro.meistertask.util.extension.isTrue
import com.quadaro.meistertask.view.BannerView
import com.quadaro.shared.model.Identifier
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectBackground
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Section
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.permissions.PermissionData
import com.quadaro.shared.permissions.ProjectPermission
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.ProjectSettingRepository
import com.quadaro.shared.repository.SectionRepository
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.ModelChangeNotifier
import com.quadaro.shared.util.OnboardingPreferences
import com.quadaro.shared.util.StaticLongHolder
import com.quadaro.shared.util.network.NetworkListener
import app.filter.ProjectFilterState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.json.JSONObject
import app.resources.ResourceProvider
import java.util.Locale

/**
 * A projectId of -1 means the project is unknown at start; loadMainModel then finds it through
 * projectToken or childIdentifier, whichever is set, with the token checked first.
 */
class ProjectDetailViewModel(
    savedInstanceState: Bundle?,
    private val projectId: Long,
    private val resourceProvider: ResourceProvider,
    syncEndpoint: SecondApiService,
    settings: OnboardingPreferences = Settings,
    projectRepository: ProjectRepository = ProjectRepository.instance,
    private val personRepository: PersonRepository = PersonRepository.getInstance(),
    private val taskRepository: TaskRepository = TaskRepository.instance,
    private val projectToken: String? = null,
    private val childIdentifier: Identifier? = null,
    private val getUserRole: ProjectRoleProvider = GetUserRole(),
    private val localChanges: LocalChangesChecker = GetLocalChangesState(),
    private val networkListener: NetworkListener = NetworkListener.getInstance(Meistertask.appContext),
) : BaseViewModel2<Project>(savedInstanceState, projectId, true), ModelChangeNotifier.BatchChangeListener {

    /**
     * Both helpers are built from the same syncEndpoint; the setter marks this project as recently
     * opened and the provider answers whether it already is.
     */
    private val recentProjectSetter: RecentProjectSetter = SetRecentProject(syncEndpoint)
    private val recentProjectsProvider: RecentProjectsProvider =
        GetAllRecentProjects(syncEndpoint, projectRepository, settings)
    val filterState = ProjectFilterState()
    /**
     * Stays UNDEFINED until loadMainModel reads the role, and is only fetched while still
     * UNDEFINED, so later reloads reuse the first result.
     */
    private var _roleType: Role.Type = Role.Type.UNDEFINED
    val roleType: Role.Type get() = _roleType
    private val isLoggedIn: Boolean = MeistertaskLoginManager.isLoggedIn()
    /**
     * Filled by loadMainModel and reordered in place by saveNewSectionsOrder, whose positions
     * index into this list.
     */
    private var sections: List<Section> = emptyList()
    private var _subtasksVisible = false
    val isSubtasksVisible: Boolean get() = _subtasksVisible

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _sectionOverviews =
        MutableLiveData<List<SectionOverviewEntity>>()
    val sectionOverviews: LiveData<List<SectionOverviewEntity>> = _sectionOverviews

    private val _projectDetail = MutableLiveData<ProjectDetailEntity>()
    val projectDetail: LiveData<ProjectDetailEntity> = _projectDetail

    private val _toolbarOffset = MutableLiveData<Float>()
    val toolbarOffset: LiveData<Float> = _toolbarOffset

    private val _navigationEvents = MutableLiveData<DeepLinkResult>()
    val navigationEvents: LiveData<DeepLinkResult> = _navigationEvents

    private val _bannerState = MutableLiveData(BannerView.BannerState())
    val bannerState: LiveData<BannerView.BannerState> = _bannerState
    val hasLocalChanges = MutableLiveData<Boolean>()

    var permissionData = PermissionData()
        private set
    private val _syncState = MutableLiveData<ProjectSyncState>()
    val syncState: LiveData<ProjectSyncState> = _syncState
    /**
     * True only in Step2, the fully synced state chosen by updateSyncState.
     */
    val isProjectLoadingStep2: LiveData<Boolean> = syncState.map {
        it == ProjectSyncState.Step2
    }
    private var _canCreateTask = false
    /**
     * Starts at 5, the same value updateViewMode picks when no filter is active.
     */
    private var _viewMode: Int = 5

    val viewMode: Int get() = _viewMode
    private val _background = MutableLiveData<Background?>()
    val background: LiveData<Background?> = _background
    /**
     * The dimming view is shown whenever a parsed background exists, and hidden while it is null.
     */
    val isShowProjectBackgroundDimmingView: LiveData<Boolean> = background.map {
        it != null
    }

    enum class ProjectSyncState {
        NotSynced, Step1, Step2
    }

    /**
     * The ProjectSetting listener added here is removed again in onCleared, so each view model is
     * registered exactly once.
     */
    init {
        ModelChangeNotifier.getInstance().addBatchListener(this, ProjectSetting::class.java)

        setAsRecentProject()
        startFetchingChangesIfNeeded()
        observeNetworkStateAndLocalChanges()
    }

    fun isLoggedInFlag(): Boolean = isLoggedIn

    /**
     * An in-progress sync is checked before full sync, so a project reporting both maps to Step1;
     * a missing project, or one reporting neither, maps to NotSynced.
     */
    private fun updateSyncState() {
        _syncState.value = when {
            project == null -> ProjectSyncState.NotSynced
            project?.isSyncInProgress() == true -> ProjectSyncState.Step1
            project?.isFullySynced() == true -> ProjectSyncState.Step2
            else -> ProjectSyncState.NotSynced
        }
    }

    private fun setAsRecentProject() {
        // Skipped while the id is still below 0; onMainModelIDChange calls this again once
        // loadMainModel has resolved a real id.
        if (mainModelId > -1L) viewModelScope.launch {
            recentProjectSetter.setRecentProject(mainModelId)
        }
    }

    private fun startFetchingChangesIfNeeded() {
        // When the engine is already syncing this project, nothing is set or loaded here.
        if (currentSyncEngine()?.isProjectSyncing(mainModelId).isTrue()) return

        // Reset to null in onCleared, so the engine only points at this project while the screen
        // lives.
        currentSyncEngine()?.setCurrentProjectId(mainModelId)

        // The flow emits a single Unit, so the collector calls loadSectionOverView exactly once.
        val changesFlow = flow {
            emit(Unit)
        }
        viewModelScope.launch {
            changesFlow.collect {
                loadSectionOverView()
            }
        }
    }

    /**
     * Reads the persisted subtask setting for this project and copies it into filterState, which
     * is what filtering actually uses.
     */
    private suspend fun updateSubtasksVisibilityFilter() {
        val subtasksVisibility = GetSubtasksVisibility(ProjectSettingRepository.getRepository())
        val newValue = subtasksVisibility.areSubtasksVisible(mainModelId)

        filterState.setSubtasksVisibility(newValue)
    }

    // Switches between the filtered view modes while filters are active
    fun updateViewMode() {
        // With active filters the mode swaps between 3 and 4: 4 becomes 3, while 5 or 3 becomes 4.
        // Without active filters it always becomes 5.
        _viewMode = when {
            filterState.hasActiveFilters() -> when (_viewMode) {
                4 -> 3

                else -> 4
            }

            else -> 5
        }
        setViewMode(_viewMode)
    }

    fun updateSubtasksVisibilitySetting(isVisible: Boolean) {
        viewModelScope.launch {
            // Reuses the project's existing SubtasksVisibility setting or creates a new one named
            // for it and bound to this project.
            val setting = ProjectSettingRepository.getRepository().getSetting(mainModelId, ProjectSetting.Name.SubtasksVisibility)
                ?: ProjectSettingRepository.getRepository().createEntity().apply {
                    name = ProjectSetting.Name.SubtasksVisibility.toString()
                    projectID = mainModelId
                }
            // Stored as the text "true" or "false", then filterState is refreshed from the saved
            // setting.
            setting.value = isVisible.toString()
            setting.save()
            updateSubtasksVisibilityFilter()
        }
    }

    private fun changeProjectStatus(status: Project.ProjectStatus, onSuccess: () -> Unit) {
        // The status is saved off the main thread; onSuccess then runs on the main thread, even
        // when there was no project to change.
        runInViewModelScope {
            mainModel?.let { project ->
                project.setStatus(status)
                project.save()
            }
            withContext(Dispatchers.Main) {
                onSuccess()
            }
        }
    }

    private fun observeNetworkStateAndLocalChanges() {
        viewModelScope.launch {

            // combine waits until both flows have emitted once, then runs on every later emission
            // of either; a local change count of 3 sets hasLocalChanges to true, and a lost
            // network sets the banner's flag to true.
            val combinedBannerStateFlow = combine(
                networkListener.isNetworkAvailable,
                localChanges.observeLocalChangesCount(projectId)
            ) { isNetworkAvailable: Boolean, localChangesCount: Long ->
                hasLocalChanges.value = localChangesCount > 0
                _bannerState.value = BannerView.BannerState(!isNetworkAvailable)
            }
            // collect with no action only keeps the combined flow running; it stops when
            // viewModelScope is cancelled.
            combinedBannerStateFlow.collect()
        }
    }

    private fun isNotRecentProject(): Boolean {
        // True when the recent-projects provider does not list this project's id.
        return !recentProjectsProvider.isRecentProject(mainModelId)
    }

    private fun loadBackground() {
        runInViewModelScope {
            // The project's default setting holds the background as JSON text; without it the
            // background stays unchanged.
            val defaultSetting: ProjectSetting? = ProjectSettingRepository.getRepository().getDefaultSetting(mainModelId)
            if (defaultSetting != null) {
                try {
                    // Escaped quotes (backslash then quote) are turned back into plain quotes
                    // before JSONObject parses the value.
                    val source = Background.parseBackgroundFromJSON(ProjectBackground::class.java, JSONObject(defaultSetting.value.replace("\\\"", "\"")))
                    _background.value = source
                } catch (e: Exception) {
                    // A malformed background setting leaves the background unchanged
                }
            }
        }
    }

    fun setToolbarOffset(offset: Float) {
        _toolbarOffset.value = offset
    }

    fun setViewMode(state: Int) {
        this._viewMode = state
        notifyPropertyChanged(19)
    }

    fun setCanCreateTask(value: Boolean) {
        _canCreateTask = value
        notifyPropertyChanged(204)
    }

    fun updateCanCreateTask() {
        // Uses whatever permissionData holds; before loadMainModel sets it, this is the default
        // PermissionData.
        setCanCreateTask(ProjectPermission.CREATE_TASK.isAllowed(permissionData))
    }

    fun markLoading() {
        _isLoading.value = true
    }

    fun archiveProject(onSuccess: () -> Unit) = changeProjectStatus(Project.ProjectStatus.Archived, onSuccess)

    fun trashProject(onSuccess: () -> Unit) = changeProjectStatus(Project.ProjectStatus.Trashed, onSuccess)

    /**
     * True unless sorting and filtering are both active: with only filters active it is still
     * true.
     */
    fun isNotSortedAndFiltered(): Boolean = !filterState.hasActiveSorting() || !filterState.hasActiveFilters()

    fun hasNoActiveFilters(): Boolean = !filterState.hasActiveFilters()

    val project: Project?
        get() = mainModel

    /** A project of a team (team id above 0): its members get roles. */
    val isTeamProject: Boolean
        get() = (project?.teamId ?: 0L) > 0L

    /** Admins of an active project change its members' roles and remove its groups. */
    fun canManageRoles(): Boolean = roleType.isType(Role.Type.ADMIN) && project?.status == Project.ProjectStatus.Active

    fun canRemoveGroup(): Boolean = canManageRoles()

    /**
     * Spaces in the name become hyphens and the result is lowercased in the default locale, so a
     * project named "Sprint Board" ends in "/sprint-board/" after its token; null without a
     * project.
     */
    fun projectUrl() = mainModel?.let { project ->
        val projectURL = project.name.replace(" ", "-")
        String.format("https://www.taskboard.example/app/project/%s/%s/", project.token, projectURL.lowercase(Locale.getDefault()))
    }

    /**
     * Resolves the project only when none is loaded yet: by share token, by child task, or through
     * the base class for a known id. The rest of the load runs every time.
     */
    override suspend fun loadMainModel() {
        if (mainModel == null) {
            when {
                projectId == -1L && projectToken != null -> {
                    // An unknown token emits UnknownProjectToken and leaves mainModel null.
                    val projectFromRepo = ProjectRepository.instance.findProjectByToken(projectToken)
                    when (projectFromRepo == null) {
                        true -> _navigationEvents.value = DeepLinkResult.UnknownProjectToken
                        false -> {
                            mainModelId = projectFromRepo.remoteId
                            mainModel = projectFromRepo
                            super.loadMainModel()
                        }
                    }
                }
                projectId == -1L && childIdentifier != null -> {
                    val childTask = taskRepository.findByIdentifier(childIdentifier)
                    if (childTask != null) {
                        // The child task's remoteId is wrapped as an Identifier.Id for the project
                        // lookup; if no project is found, the whole load stops here.
                        val project = ProjectRepository.instance.getProject(Identifier.Id(childTask.remoteId))
                            ?: return
                        mainModelId = project.remoteId
                        mainModel = project
                    } else {
                        // The task is not stored locally, so the sync engine fetches the project
                        // for it; only a SuccessWithData result is used, and its data is read as
                        // the remote project id.
                        val taskFetchOperationResult = currentSyncEngine()?.executeOperation(
                            OperationBuilder.ProjectFromTaskBuilder(childIdentifier.toSyncTarget())
                        )
                        if (taskFetchOperationResult is SyncOperationResult.SuccessWithData) {
                            val remoteProjectId = taskFetchOperationResult.data as Long
                            ProjectRepository.instance.loadById(remoteProjectId)?.let { remoteProject ->
                                mainModelId = remoteProject.remoteId
                                mainModel = remoteProject
                            }
                        }
                    }
                }
                else -> super.loadMainModel()
            }
        }
        // After resolution the base load runs again, and the resolved id is cached in
        // StaticLongHolder.
        super.loadMainModel()
        val project = mainModel
        StaticLongHolder.cachedValue = mainModelId
        // A trashed project only emits ProjectDeleted; background, role, sections and overviews
        // are not loaded.
        if (project?.status == Project.ProjectStatus.Trashed) {
            _navigationEvents.value = DeepLinkResult.ProjectDeleted
            return
        }
        loadBackground()
        updateSyncState()
        // Role, sections and permissions are read on the IO dispatcher, and projectDetail is
        // assigned back on Main because LiveData.setValue must run on the main thread.
        withContext(Dispatchers.IO) {
            if (project != null && roleType == Role.Type.UNDEFINED) {
                // Without a current user id the role is looked up for -1.
                _roleType = getUserRole.getRoleType(project.remoteId, personRepository.currentUserId() ?: -1L)
            }
            if (project != null) {
                // Permissions combine the role just read with the project's status;
                // updateCanCreateTask below reads them.
                permissionData = PermissionData(roleType, project.status_)
                sections = SectionRepository.instance.getSectionsForProject(project.remoteId)
                withContext(Dispatchers.Main) { _projectDetail.value = ProjectDetailEntity(project, roleType, sections) }
            }
            updateCanCreateTask()
            loadSectionOverView()
            updateSubtasksVisibilityFilter()
        }
    }

    /**
     * The overview list is built on IO and published on Main; an id without sections yields an
     * empty list.
     */
    private suspend fun loadSectionOverView() = withContext(Dispatchers.IO) {
        Logger.debug("loadSectionOverView %s", mainModelId)

        val sectionOverviewEntities = SectionOverviewEntity.loadListFromProject(mainModelId)
        Logger.debug("loadSectionOverView sectionOverviewEntities %s", sectionOverviewEntities.size)

        withContext(Dispatchers.Main) {
            _sectionOverviews.value = sectionOverviewEntities
        }

    }

    override fun onBatchChanged(clazz: Class<*>?, idsInserted: Set<Long>, idsUpdated: Set<Long>, idsDeleted: Set<Long>) {
        // Batch changes need no handling here
    }

    fun disableCanCreateTask() {
        setCanCreateTask(false)
    }

    override fun onCleared() {
        // Clears the sync engine's current project set in startFetchingChangesIfNeeded and removes
        // the listener added in init.
        currentSyncEngine()?.setCurrentProjectId(null)
        ModelChangeNotifier.getInstance().removeBatchListener(this, ProjectSetting::class.java)
        super.onCleared()
    }

    override fun onDelete(clazz: Class<Any>, remoteId: Long) {
        super.onDelete(clazz, remoteId)
        // Only the deletion of a Project emits ProjectDeleted; other deleted classes are left to
        // the base class.
        if (clazz == Project::class.java) _navigationEvents.value = DeepLinkResult.ProjectDeleted
    }

    override fun onMainModelIDChange() {
        super.onMainModelIDChange()
        // Called from the base constructor before the setter is initialized
        recentProjectSetter?.also { setAsRecentProject() }
    }

    /**
     * Needs the create-task permission, no active filters and a regular section page; with filters
     * active it is false even for admins.
     */
    fun isCreateTaskAvailable() = _canCreateTask && !filterState.hasActiveFilters() && !isNewSectionPageSelected

    /** The section pager shows its last page, the one that adds a section: no task is created there. */
    private var isNewSectionPageSelected = false

    /**
     * notifyChange refreshes every binding, so isCreateTaskAvailable is read again.
     */
    fun onNewSectionPageSelected() {
        isNewSectionPageSelected = true
        notifyChange()
    }

    fun onSectionPageSelected() {
        isNewSectionPageSelected = false
        notifyChange()
    }

    /** Only admins add sections (the add-section page and menu entry). */
    fun isAddSectionAllowed(): Boolean = roleType.isType(Role.Type.ADMIN)

    private val _filterChanged = MutableLiveData<Unit>()
    /** Emits after each [applyFilter], so the screen and the filter sheet re-read [filterState]. */
    val filterChanged: LiveData<Unit> = _filterChanged

    /** Each filter change asks the section pages to load their tasks again. */
    val reloadRequests: LiveData<Boolean> = _filterChanged.map { true }

    /**
     * Marks the filter state changed before recomputing the view mode, then emits so both
     * filterChanged and reloadRequests fire once.
     */
    fun applyFilter() {
        filterState.setChanged(true)
        updateViewMode()
        _filterChanged.value = Unit
    }

    /** The BottomSheetBehavior state of the filter sheet; it starts hidden. */
    var filterSheetState: Int = BottomSheetBehavior.STATE_HIDDEN
        private set

    fun updateFilterSheetState(state: Int) {
        // Stores the latest BottomSheetBehavior state the sheet reported.
        filterSheetState = state
        // The layout sets the sheet's state from the view mode.
        _viewMode = state
        notifyChange()
    }

    /**
     * Same as updateFilterSheetState, for the sheet's state callback.
     */
    fun bottomSheetStateChanged(state: Int) = updateFilterSheetState(state)

    /** The filter sheet as the screen toggles it: in use or not, and whether it has a collapsed step. */
    val filterSheet = FilterSheet()

    /**
     * Inner class, so it reads the outer view model's filterState instead of keeping its own copy.
     */
    inner class FilterSheet {
        var isActive = false
            private set

        fun setActive(active: Boolean) {
            isActive = active
        }

        /**
         * With active filters the collapsed sheet shows their summary, so it opens in two steps
         * (collapsed, then expanded); without, it opens expanded at once.
         */
        fun isFullyExpandable(): Boolean = filterState.hasActiveFilters()
    }

    private val _filterSheetOffset = MutableLiveData<Float>()
    /** The filter sheet's slide offset, which fades the sheet's header (ProjectFilterBottomSheet). */
    val filterSheetOffset: LiveData<Float> = _filterSheetOffset

    fun bottomSheetSlideOffset(offset: Float) {
        // Holds the latest offset reported by the sheet's slide callback.
        _filterSheetOffset.value = offset
    }

    private val _isSectionOverviewVisible = MutableLiveData(false)
    /** Whether the section overview (the sections as drop targets and shortcuts) is shown. */
    val isSectionOverviewVisible: MutableLiveData<Boolean> = _isSectionOverviewVisible

    fun toggleSectionOverview() {
        // A null value counts as hidden, so the first toggle shows the overview.
        _isSectionOverviewVisible.value = _isSectionOverviewVisible.value != true
    }

    /** A dragged task is dropped onto a section of the overview, so it shows while the drag lasts. */
    fun onTaskDragStarted() {
        _isSectionOverviewVisible.value = true
    }

    fun onTaskDragEnded() {
        _isSectionOverviewVisible.value = false
    }

    /**
     * For sections [A, B, C], moving 0 to 2 removes A, giving [B, C], then inserts it at 2, giving
     * [B, C, A]; sequences 0.0, 1.0 and 2.0 are then saved in that order.
     */
    fun saveNewSectionsOrder(fromPosition: Int, toPosition: Int) {
        if (fromPosition != toPosition) {
            val newSectionsOrder = sections.toMutableList()
            // A start position outside the cached list means the cache is stale, so the project
            // and its sections are reloaded instead.
            if (fromPosition >= newSectionsOrder.size) {
                runInViewModelScope { loadMainModel() }
            } else {
                val sectionToMove = newSectionsOrder.removeAt(fromPosition)
                newSectionsOrder.add(toPosition, sectionToMove)
                sections = newSectionsOrder

                runInViewModelScope {
                    newSectionsOrder.forEachIndexed { index, section ->
                        section.sequence = index.toDouble()
                        section.save()
                    }
                }
            }
        } else {
            // Dropping a section where it started saves nothing and only reloads the project.
            runInViewModelScope { loadMainModel() }
        }
    }

    /**
     * Sent once through navigationEvents; ProjectDeleted and UnknownProjectToken are set by
     * loadMainModel and onDelete.
     */
    sealed class DeepLinkResult {
        data object LostAccess : DeepLinkResult()
        data object ProjectDeleted : DeepLinkResult()
        data object UnknownProjectToken : DeepLinkResult()
    }

    companion object {
        /**
         * Binding adapter for the "background" attribute: null clears the image, otherwise the
         * full-size drawable is fetched and set once loaded, or cleared if loading fails.
         */
        @JvmStatic
        @BindingAdapter("background")
        fun bindBackground(imageView: ImageView, background: Background?) {
            if (background == null) {
                imageView.setImageDrawable(null)
                return
            }
            background.getDrawable(imageView.context, Background.DrawableSize.full, object : Background.FetchBackgroundCallback {
                override fun onBackgroundImageLoaded(backgroundDrawable: Drawable) = setImage(imageView, backgroundDrawable)
                override fun onBackgroundImageLoadFail() {
                    imageView.setImageDrawable(null)
                }
            })
        }

        private fun setImage(imageView: ImageView, backgroundDrawable: Drawable) {
            // Posted so the view has been measured and width and height are real; a bitmap is
            // scaled to those sizes and shown as the image, while any other drawable becomes the
            // view's background with no image.
            imageView.post {
                val width = imageView.width
                val height = imageView.height

                when (backgroundDrawable) {
                    is BitmapDrawable -> {
                        imageView.setImageBitmap(BitmapUtils.toBitmap(backgroundDrawable, width, height))
                        imageView.background = null
                    }
                    else -> {
                        imageView.setImageDrawable(null)
                        imageView.background = backgroundDrawable
                    }
                }
            }
        }
    }

}
