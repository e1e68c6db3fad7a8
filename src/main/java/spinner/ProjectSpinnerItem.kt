/*
 * Pairs a project with an optional icon as one spinner entry. Equality compares both values, and
 * hashing combines them with a null icon counted as 0, so two items built from equal parts match
 * in sets and maps.
 */
package spinner

import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ui.icon.Icon

class ProjectSpinnerItem(
    val project: Project,
    val icon: Icon?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProjectSpinnerItem) return false

        if (project != other.project) return false
        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = project.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProjectSpinnerItem(project=$project, icon=$icon)"
    }
}
