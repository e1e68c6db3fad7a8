package app.common.util.members

import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.util.ProjectUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object ProjectMembers {
    /**
     * Removes [person] from [project] (ProjectUtil.removeMemberFromProject); [onRemoved] learns on
     * the main thread whether the project itself was dropped. The returned job cancels the removal.
     */
    @JvmStatic
    fun removeMember(person: Person, project: Project, onRemoved: (Boolean) -> Unit): Job =
        CoroutineScope(Dispatchers.Main).launch { ProjectUtil.removeMemberFromProject(person, project, onRemoved) }
}
