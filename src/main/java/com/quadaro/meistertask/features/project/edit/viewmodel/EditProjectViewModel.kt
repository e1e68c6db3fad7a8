/*
 * Drives a screen for editing a project's name, notes and icon, and shows who owns and created it.
 * setProjectInfo supplies the Project and starts loading the user's role and member count, while
 * init and onResume load the stored project image and the ownership details into LiveData. A
 * picked local image or a tint goes through the icon setter, which stops later image reloads from
 * replacing the user's choice. saveNewProjectIcon persists the chosen icon, and name and notes are
 * written back on pause and on clear, but only for admins.
 */
package com.quadaro.meistertask.features.project.edit.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.icon.ImageIcon
import app.icon.VectorIcon
import app.model.icons.IconHolder
import app.resources.ResourceProvider
import com.quadaro.meistertask.ColorIds
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.features.task.detail.viewmodel.flowUpdatesForModel
import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider
import com.quadaro.meistertask.util.extension.toIcon
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectImage
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.extensions.isAdmin
import com.quadaro.shared.model.ui.icon.Icon
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectImageRepository
import com.quadaro.shared.repository.TeamRepository
import com.quadaro.shared.util.LocalAttachmentFile
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter
import project.model.ProjectOwnershipInfo
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class EditProjectViewModel(
    private val projectId: Long,
    val getUserRole: ProjectRoleProvider,
    private val resourceProvider: ResourceProvider,
    private val personRepository: PersonRepository,
    private val teamRepository: TeamRepository,
    private val projectImageRepository: ProjectImageRepository,
) : BaseViewModel2<BaseMeisterModel>(), IconHolder {

    interface Factory {
        fun create(
            projectId: Long,
            getUserRole: ProjectRoleProvider,
        ): EditProjectViewModel
    }

    /**
     * Filled by setProjectInfo from the project image loaded by the project's remote id.
     */
    private var imageUrl: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(168)
        }

    var initialName: String? = null
        private set(value) {
            field = value
            notifyPropertyChanged(175)
        }

    var name: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(132)
        }

    var notes: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(131)
        }

    var memberCount: Int = 0
        private set(value) {
            field = value
            notifyPropertyChanged(170)
        }

    var hasTeam = false
        private set(value) {
            field = value
            notifyPropertyChanged(203)
        }

    var hasCreator = false
        private set(value) {
            field = value
            notifyPropertyChanged(202)
        }

    /**
     * Stays null until setProjectInfo is called, so the ownership load and the saving of name and
     * notes have nothing to act on before then.
     */
    private var project: Project? = null
    private val mutableRoleType: MutableLiveData<Role.Type> = MutableLiveData()
    /**
     * Null until a role has been posted, and callers such as canEditProject read null as not
     * admin.
     */
    val adminState: LiveData<Boolean> = mutableRoleType.map(Role.Type::isAdmin)

    private val mutableIcon: MutableLiveData<Icon?> = MutableLiveData()
    val iconLiveData: LiveData<Icon?> = mutableIcon

    val currentIcon: Icon?
        get() = mutableIcon.value

    override var icon: Icon?
        get() = mutableIcon.value
        set(value) {
            // Marks the icon as chosen on this screen, so that loadProjectImage no longer
            // overwrites it with the stored image.
            iconOverridden = true
            mutableIcon.value = value
        }

    private var projectImage: ProjectImage? = null
        set(value) {
            field = value
            // Each new non-null image restarts the change observer for its remote id; setting null
            // leaves any running observer in place.
            value?.let { image -> observeProjectImage(image.remoteId) }
        }

    private var localImage: ProjectImage? = null
    private var iconOverridden = false
    private var imageObserverJob: Job? = null

    /**
     * The color of a vector icon; null when the icon is an image or absent.
     */
    override val iconId: Int?
        get() = currentIcon?.let { (it as? VectorIcon)?.iconColor }

    private val mutableOwnership = MutableLiveData<ProjectOwnershipInfo>()
    val ownership: LiveData<ProjectOwnershipInfo> = mutableOwnership

    init {
        loadProjectImage()
        loadProjectOwnershipInfo()
    }

    private fun loadProjectImage() {
        // Checked before launching, so a reload already started before the override can still
        // overwrite the icon.
        if (iconOverridden) return
        viewModelScope.launch {
            projectImage = projectImageRepository.loadByProject(projectId)
            mutableIcon.value = projectImage?.toIcon()
        }
    }

    private fun loadProjectOwnershipInfo() {
        viewModelScope.launch {
            // Builds nothing while no project is set; after setProjectInfo, the next onResume
            // fills the ownership info.
            project?.let { project ->
                val type = if (project.shareMode.value == Project.ShareMode.Team.value) {
                    resourceProvider.getString(ResourceIds.teamProjectLabel)
                } else {
                    resourceProvider.getString(ResourceIds.nonTeamProjectLabel)
                }

                val owner = teamRepository.getTeam(project.teamId)?.name
                // hasTeam and hasCreator let the layout tell whether the owner and creator rows
                // have a value to show.
                hasTeam = owner != null

                val formattedDate = DateFormat.getDateInstance(
                    DateFormat.LONG,
                    Locale.getDefault(),
                ).format(Date(project.createdAt.toLong()))

                // A stored person's full name takes precedence, and the name kept on the project
                // is the fallback.
                val creatorName = personRepository.loadById(project.creatorId)?.fullName ?: project.creatorName
                hasCreator = creatorName != null

                mutableOwnership.postValue(
                    ProjectOwnershipInfo(
                        type,
                        owner,
                        formattedDate,
                        creatorName,
                    )
                )
            }
        }
    }

    // Reloads the image whenever the observed project image, or a model related to it, changes.
    private fun observeProjectImage(projectImageId: Long) {
        // Cancels the previous observer, so that at most one collection runs per view model.
        imageObserverJob?.cancel()
        imageObserverJob = viewModelScope.launch {
            FlowModelChangeNotificationCenter.instance
                .flowUpdatesForModel(projectImageId) { }
                .collectLatest {
                    loadProjectImage()
                }
        }
    }

    val isImageIconCurrent: Boolean
        get() = projectImage?.toIcon() == currentIcon

    /**
     * True only for an image with a non-empty URL and no server id yet, for example remoteId -3
     * with a file URL.
     */
    fun hasUnsyncedImage(): Boolean {
        val image = projectImage ?: return false
        return !(image.urlString.isNullOrEmpty()) && image.remoteId <= -1
    }

    fun saveNewProjectIcon(onSuccess: () -> Unit) {
        when (val icon = currentIcon) {
            is VectorIcon -> {
                viewModelScope.launch {
                    with(projectImageRepository.createEntity()) {
                        this.projectId = this@EditProjectViewModel.projectId
                        // A template id of -1 is written for icons built from a vector rather than
                        // from a template.
                        templateId = -1L
                        icon.iconMappingId
                            .let { this.icon = it.toLong() }
                        // Stored without the opaque alpha: an iconColor of 0xff3366cc is stored as
                        // "3366cc".
                        this.colorHex = icon.iconColor?.let {
                            Integer.toHexString(it)
                                .removePrefix("ff")
                        }
                        // A negative project id selects saveWithoutChangeEntry(true); positive ids
                        // use the normal save.
                        if (this@EditProjectViewModel.projectId < 0) {
                            saveWithoutChangeEntry(true)
                        } else {
                            save()
                        }
                    }
                    // Runs only after the save inside the coroutine has returned.
                    onSuccess.invoke()
                }
            }

            is ImageIcon -> {
                // Without a picked local image nothing is saved, and onSuccess is not called; a
                // null icon likewise skips both branches.
                if (localImage != null) {
                    viewModelScope.launch {
                        withContext(Dispatchers.IO) {
                            // Saves the new local image and removes the previous one on the IO
                            // dispatcher before the caller is told about success.
                            localImage?.saveWithoutChangeEntry(true)
                            projectImage?.delete()
                        }
                        onSuccess.invoke()
                    }
                }
            }
        }
    }

    private fun saveProjectDetails() {
        val project = this.project ?: return
        if (mutableRoleType.value?.isAdmin() == true) {
            // Saves only when name or notes differ from the project. A blank name keeps the old
            // name, but changed notes are still written, for example name "  " with new notes.
            if (project.name != this.name || project.notes != notes) {
                this.name?.takeIf { it.isNotBlank() }?.let { newName ->
                    project.name = newName
                }
                project.notes = notes
                project.save()
            }
        }
    }

    override fun onCleared() {
        // Saving comes before super in both hooks, so edits are written while the view model is
        // still active.
        saveProjectDetails()
        super.onCleared()
    }

    override fun onPause(owner: LifecycleOwner) {
        saveProjectDetails()
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Reloads on return to the screen, so both the image and the ownership info reflect the
        // current project.
        loadProjectImage()
        loadProjectOwnershipInfo()
    }

    fun loadLocalImage(fileHelper: LocalAttachmentFile) {
        localImage = fileHelper.toProjectImage(projectId)
        // Going through the icon setter marks the icon as overridden.
        icon = localImage?.toIcon()
    }

    fun setProjectInfo(project: Project) {
        this.project = project
        initialName = project.name
        // The name starts out equal to initialName, so no save happens until the user edits it.
        name = initialName
        notes = project.notes
        viewModelScope.launch {
            imageUrl = projectImageRepository.loadByProject(project.remoteId)?.toIcon()?.url
            // Without a signed-in user the coroutine stops here, and the role and member count
            // keep their previous values.
            val personId = personRepository.currentUserId() ?: return@launch
            val roleType = getUserRole.getRoleType(project.remoteId, personId)
            // postValue delivers the role on the main thread, so adminState updates there.
            mutableRoleType.postValue(roleType)
            val persons = personRepository.findProjectMembersWithRole(projectId, true)
            memberCount = persons.size
        }
    }

    /**
     * True only when a role has been posted, that role is admin, and a user is logged in.
     */
    fun canEditProject(): Boolean = (adminState.value == true) && MeistertaskLoginManager.isLoggedIn()

    fun isCurrentUserAdmin(): Boolean {
        return when (val type = this.mutableRoleType.value) {
            Role.Type.ADMIN -> true
            is Role.Type.READONLY -> type.originalRole?.isAdmin() == true
            else -> false
        }
    }

    fun tintIcon(color: Int) {
        when (val icon = currentIcon) {
            is VectorIcon -> this.icon = icon.copy(iconColor = color)
        }
    }

    fun formatMemberCount(context: Context, numberOfMembers: Int): String {
        // Zero members yields an empty string. Otherwise, for 3 members the result is "3 "
        // followed by the plural text for that count.
        if (numberOfMembers == 0) return ""

        val plurals = context.resources.getQuantityString(ColorIds.members, numberOfMembers)

        return "$numberOfMembers $plurals"
    }
}
