/*
 * Describes the current selection in the member list: nothing, a position or index, or a group or
 * person id paired with an observable.
 */
package addmember

import members.ui.ProjectMemberViewObservable as ProjectMemberObservable

sealed interface SelectionState {
    data object EmptySelection : SelectionState {
        override fun toString(): String = "Empty"
    }
    class PositionSelection : SelectionState { val position: Int = 0 }
    class IndexSelection : SelectionState { val index: Int = 0 }

    /**
     * toString uses the short name Group, and PersonSelection below does the same with Person.
     */
    data class GroupSelection(val projectMemberViewObservable: ProjectMemberObservable, val groupId: Long) : SelectionState {
        override fun toString(): String =
            "Group(projectMemberViewObservable=$projectMemberViewObservable, groupId=$groupId)"
    }
    data class PersonSelection(val projectMemberViewObservable: ProjectMemberObservable, val personId: Long) : SelectionState {
        override fun toString(): String =
            "Person(projectMemberViewObservable=$projectMemberViewObservable, personId=$personId)"
    }
}
