/*
 * Describes, as plain values, which sync operation to create and with which inputs. Each builder
 * fixes the SyncOperation subtype through its type parameter and holds only the arguments that
 * operation needs. Builders without arguments are data objects, so there is a single value of
 * each; the rest are data classes whose equality covers every constructor property. Because the
 * interface is sealed, a `when` over OperationBuilder can cover every case without an else branch.
 * SyncEngineEvent pairs a builder with the SyncOperationResult of its operation.
 */
package com.quadaro.meistertask.sync.engine

import com.quadaro.meistertask.sync.operation.SimpleSyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.changes.ProjectChangesRestSyncOperation
import com.quadaro.meistertask.sync.operation.dashboard.DashboardSyncOperation
import com.quadaro.meistertask.sync.operation.groupsAndTeams.ConcurrentTeamsGroupsSyncOperation
import com.quadaro.meistertask.sync.operation.groupsAndTeams.groups.GroupsSyncOperation
import com.quadaro.meistertask.sync.operation.groupsAndTeams.teams.TeamsSyncOperation
import com.quadaro.meistertask.sync.operation.mutation.project.changes.PushProjectChangesSyncOperation
import com.quadaro.meistertask.sync.operation.mutation.project.create.PushProjectCreationChangesSyncOperation
import com.quadaro.meistertask.sync.operation.mutation.project.invite.InviteToProjectSyncOperation
import com.quadaro.meistertask.sync.operation.mytasks.MyTasksCursorData
import com.quadaro.meistertask.sync.operation.mytasks.MyTasksSortType
import com.quadaro.meistertask.sync.operation.mytasks.MyTasksSyncOperation
import com.quadaro.meistertask.sync.operation.mytasks.PinnedTasksSyncOperation
import com.quadaro.meistertask.sync.operation.person.PersonSyncOperation
import com.quadaro.meistertask.sync.operation.personalChecklistItems.PersonalChecklistItemsSyncOperation
import com.quadaro.meistertask.sync.operation.pins.PinsSyncOperation
import com.quadaro.meistertask.sync.operation.preferences.PreferencesSyncOperation
import com.quadaro.meistertask.sync.operation.project.lastChangeId.GuestTaskLastChangeIdSyncOperation
import com.quadaro.meistertask.sync.operation.project.lastChangeId.ProjectLastChangeIdSyncOperation
import com.quadaro.meistertask.sync.operation.project.projectFromTask.ProjectFromTaskSyncOperation
import com.quadaro.meistertask.sync.operation.project.step1.ProjectStep1SyncOperation
import com.quadaro.meistertask.sync.operation.project.step2.ProjectStep2SyncOperation
import com.quadaro.meistertask.sync.operation.projectList.ProjectListSyncOperation
import com.quadaro.meistertask.sync.operation.search.RecentTasksSyncOperation
import com.quadaro.meistertask.sync.operation.search.SearchSyncOperation
import com.quadaro.meistertask.sync.operation.section.ProjectSectionsSyncOperation
import com.quadaro.meistertask.sync.operation.task.TaskSyncOperation
import com.quadaro.meistertask.sync.operation.taskRelationships.SubtaskTaskRelationshipOperation
import com.quadaro.shared.model.ProjectInvite
import personmutation.PushPersonChangesSyncOperation
import app.search.SearchFilter

/**
 * A type that creates a specific operation.
 */
sealed interface OperationBuilder<T : SyncOperation> {
    // tasks
    data class TaskBuilder(val type: TaskSyncOperation.TaskLookup) : OperationBuilder<TaskSyncOperation> {
        /**
         * The data-class default would print "TaskBuilder(type=…)"; this override leaves out the
         * "Builder" suffix, as every builder here does, while equals and hashCode still come from
         * type alone.
         */
        override fun toString(): String = "Task(type=$type)"
    }

    /**
     * Keyed only by taskId, so two builders created for the same id compare equal and hash alike.
     */
    data class TaskRelationshipBuilder(val taskId: Long) : OperationBuilder<SubtaskTaskRelationshipOperation> {
        override fun toString(): String = "TaskRelationship(taskId=$taskId)"
    }

    // person
    data object PersonBuilder : OperationBuilder<PersonSyncOperation> {
        /**
         * A data object's default toString is its own name, "PersonBuilder"; the override shortens
         * it to "Person".
         */
        override fun toString(): String = "Person"
    }

    /**
     * isAfterLogin takes part in equality, so PreferencesBuilder(true) and
     * PreferencesBuilder(false) are different values that target the same operation type.
     */
    data class PreferencesBuilder(val isAfterLogin: Boolean) : OperationBuilder<PreferencesSyncOperation> {
        override fun toString(): String = "Preferences(isAfterLogin=$isAfterLogin)"
    }

    // person mutations
    data object PersonMutationsBuilder : OperationBuilder<PushPersonChangesSyncOperation> {
        override fun toString(): String = "PersonMutations"
    }

    // person's checklist items
    data object PersonalChecklistItemsBuilder : OperationBuilder<PersonalChecklistItemsSyncOperation> {
        override fun toString(): String = "PersonalChecklistItems"
    }

    // projects
    data object ProjectListBuilder : OperationBuilder<ProjectListSyncOperation> {
        override fun toString(): String = "ProjectList"
    }

    // teams and groups
    data object TeamsBuilder : OperationBuilder<TeamsSyncOperation> {
        override fun toString(): String = "Teams"
    }

    /**
     * GroupsBuilder, TeamsBuilder and ConcurrentTeamAndGroupBuilder are separate singletons, so
     * none of them equals another even though their operations overlap in subject.
     */
    data object GroupsBuilder : OperationBuilder<GroupsSyncOperation> {
        override fun toString(): String = "Groups"
    }

    data object ConcurrentTeamAndGroupBuilder : OperationBuilder<ConcurrentTeamsGroupsSyncOperation> {
        override fun toString(): String = "ConcurrentTeamAndGroup"
    }

    /**
     * All three properties take part in equality; changing the cursor, the isInitialLoad flag or
     * the sort type gives a builder that is not equal to the previous one.
     */
    data class MyTasksBuilder(
        val cursorData: MyTasksCursorData,
        val isInitialLoad: Boolean,
        val sortBy: MyTasksSortType,
    ) : OperationBuilder<MyTasksSyncOperation> {
        /**
         * The label embeds the toString of MyTasksCursorData and MyTasksSortType, so its exact
         * text depends on those types.
         */
        override fun toString(): String =
            "MyTasks(cursorData=$cursorData, isInitialLoad=$isInitialLoad, sortBy=$sortBy)"
    }

    data class PinnedTasksBuilder(val pinId: Long) : OperationBuilder<PinnedTasksSyncOperation> {
        override fun toString(): String = "PinnedTasks(pinId=$pinId)"
    }

    // projects and sections
    data class ProjectStep1Builder(val projectId: Long) : OperationBuilder<ProjectStep1SyncOperation> {
        /**
         * The label also drops "Project" and prints as "Step1"; ProjectStep1Builder(7) and
         * ProjectStep2Builder(7) stay distinct through both their class and their label.
         */
        override fun toString(): String = "Step1(projectId=$projectId)"
    }

    data class ProjectStep2Builder(val projectId: Long) : OperationBuilder<ProjectStep2SyncOperation> {
        override fun toString(): String = "Step2(projectId=$projectId)"
    }

    data class ProjectSectionsBuilder(val projectId: Long) : OperationBuilder<ProjectSectionsSyncOperation> {
        override fun toString(): String = "ProjectSections(projectId=$projectId)"
    }

    // simple mutations
    data class ProjectMutationsBuilder(val projectId: Long) : OperationBuilder<PushProjectChangesSyncOperation> {
        override fun toString(): String = "ProjectMutations(projectId=$projectId)"
    }

    /**
     * It carries the same projectId as ProjectMutationsBuilder, but the two are different classes,
     * so builders for the same project never compare equal across them.
     */
    data class ProjectCreationMutationsBuilder(val projectId: Long) : OperationBuilder<PushProjectCreationChangesSyncOperation> {
        override fun toString(): String = "ProjectCreationMutations(projectId=$projectId)"
    }

    /**
     * List equality compares the elements in order, so the same invitations in another order make
     * an unequal builder; the label prints the whole list and lengthens with each invite.
     */
    data class InviteToProjectBuilder(val invitations: List<ProjectInvite>) : OperationBuilder<InviteToProjectSyncOperation> {
        override fun toString(): String = "InviteToProject(invitations=$invitations)"
    }

    // pins
    data object PinsBuilder : OperationBuilder<PinsSyncOperation> {
        override fun toString(): String = "Pins"
    }

    // recent tasks
    data object RecentTasksBuilder : OperationBuilder<RecentTasksSyncOperation> {
        override fun toString(): String = "RecentTasks"
    }

    /**
     * Equality and the label both defer to SearchFilter's own equals and toString.
     */
    data class SearchBuilder(val searchFilter: SearchFilter) : OperationBuilder<SearchSyncOperation> {
        override fun toString(): String = "Search(searchFilter=$searchFilter)"
    }

    /**
     * Identified only by the name string: any two builders with the same name are equal, and all
     * of them target SimpleSyncOperation.
     */
    data class SimpleOperationBuilder(val name: String) : OperationBuilder<SimpleSyncOperation> {
        override fun toString(): String = "SimpleOperation(name=$name)"
    }

    /**
     * It uses the same TaskLookup type as TaskBuilder but is a separate class, so a TaskBuilder
     * and a ProjectFromTaskBuilder holding equal lookups are not equal.
     */
    data class ProjectFromTaskBuilder(val taskType: TaskSyncOperation.TaskLookup) : OperationBuilder<ProjectFromTaskSyncOperation> {
        override fun toString(): String = "ProjectFromTask(taskType=$taskType)"
    }

    /**
     * forceDirectFetch defaults to false, so ProjectLastChangeIdBuilder(5) equals
     * ProjectLastChangeIdBuilder(5, false) but not ProjectLastChangeIdBuilder(5, true); the label
     * always shows both values.
     */
    data class ProjectLastChangeIdBuilder(val projectId: Long, val forceDirectFetch: Boolean = false) : OperationBuilder<ProjectLastChangeIdSyncOperation> {
        override fun toString(): String = "ProjectLastChangeId(projectId=$projectId, forceDirectFetch=$forceDirectFetch)"
    }

    data class GuestTaskLastChangeIdBuilder(val taskId: Long) : OperationBuilder<GuestTaskLastChangeIdSyncOperation> {
        override fun toString(): String = "GuestTaskLastChangeId(taskId=$taskId)"
    }

    /**
     * ProjectChangesBuilder and ProjectLastChangeIdBuilder are both keyed by projectId, yet they
     * are different classes and never compare equal.
     */
    data class ProjectChangesBuilder(val projectId: Long) : OperationBuilder<ProjectChangesRestSyncOperation> {
        override fun toString(): String = "ProjectChanges(projectId=$projectId)"
    }

    // dashboard
    data object DashboardBuilder : OperationBuilder<DashboardSyncOperation> {
        override fun toString(): String = "Dashboard"
    }
}
