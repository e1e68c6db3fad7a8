/*
 * Builds TaskSyncOperation instances from a TaskLookup, an Apollo client, a SyncErrorMapper and
 * eighteen repositories. The class keeps one javax.inject.Provider per dependency, and in this
 * code they are resolved only inside the instance createOperation. That method pulls every value
 * and passes it, along with the lookup, to the companion's createOperation, which makes the
 * constructor call. The companion's create builds the factory itself from the same twenty
 * providers. Several parameters of the companion's createOperation end in Provider but already
 * hold resolved repositories.
 */
package com.quadaro.meistertask.sync.operation.task

import com.apollographql.apollo.ApolloClient
import com.quadaro.meistertask.sync.engine.SyncErrorMapper
import com.quadaro.meistertask.sync.operation.task.TaskSyncOperation.TaskLookup
import com.quadaro.shared.repository.AttachmentRepository
import com.quadaro.shared.repository.ChecklistItemRepository
import com.quadaro.shared.repository.ChecklistRepository
import com.quadaro.shared.repository.CustomFieldRepository
import com.quadaro.shared.repository.CustomFieldTypeRepository
import com.quadaro.shared.repository.DropdownItemRepository
import com.quadaro.shared.repository.LabelRepository
import com.quadaro.shared.repository.ProjectImageRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.ProjectRightRepository
import com.quadaro.shared.repository.SectionRepository
import com.quadaro.shared.repository.TaskLabelRepository
import com.quadaro.shared.repository.TaskPinRepository
import com.quadaro.shared.repository.TaskRelationshipRepository
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.repository.TaskSubscriptionRepository
import com.quadaro.shared.repository.TimelineItemRepository
import com.quadaro.shared.repository.WorkIntervalRepository

import javax.inject.Provider

/**
 * Holds providers rather than instances, so constructing the factory resolves nothing, and a
 * dependency whose creation fails only surfaces once createOperation calls get(). Each of the
 * twenty fields maps one-to-one onto a TaskSyncOperation constructor argument. Adding a dependency
 * therefore means adding a field here, a parameter and pass-through in create, and a parameter and
 * pass-through in the companion createOperation.
 */
class TaskSyncOperationFactory(
    private val apolloClient: Provider<ApolloClient>,
    private val exceptionParser: Provider<SyncErrorMapper>,
    private val projectRepository: Provider<ProjectRepository>,
    private val sectionRepository: Provider<SectionRepository>,
    private val attachmentRepository: Provider<AttachmentRepository>,
    private val customFieldRepository: Provider<CustomFieldRepository>,
    private val checklistRepository: Provider<ChecklistRepository>,
    private val checklistItemRepository: Provider<ChecklistItemRepository>,
    private val labelRepository: Provider<LabelRepository>,
    private val taskLabelRepository: Provider<TaskLabelRepository>,
    private val taskSubscriptionRepository: Provider<TaskSubscriptionRepository>,
    private val projectRightRepository: Provider<ProjectRightRepository>,
    private val dropdownItemRepository: Provider<DropdownItemRepository>,
    private val timelineItemRepository: Provider<TimelineItemRepository>,
    private val taskRepository: Provider<TaskRepository>,
    private val workIntervalRepository: Provider<WorkIntervalRepository>,
    private val projectImageRepository: Provider<ProjectImageRepository>,
    private val taskRelationshipRepository: Provider<TaskRelationshipRepository>,
    private val customFieldTypeRepository: Provider<CustomFieldTypeRepository>,
    private val taskPinRepository: Provider<TaskPinRepository>,
) {
    /**
     * Calls get() on all twenty providers on every call, so whether two operations share a
     * repository depends on how each provider is bound, not on this class. Kotlin evaluates the
     * named arguments in the order written, so if one get() throws, the providers after it are
     * never asked and no operation is created. The named arguments select the companion's
     * twenty-one-parameter overload. The lookup is the only value passed through without a
     * provider. It arrives as type, is forwarded as tasksLookup and reaches TaskSyncOperation as
     * type again.
     */
    fun createOperation(type: TaskLookup): TaskSyncOperation = createOperation(
        tasksLookup = type,
        apolloClient = apolloClient.get(),
        exceptionParser = exceptionParser.get(),
        projectRepository = projectRepository.get(),
        sectionRepository = sectionRepository.get(),
        attachmentRepository = attachmentRepository.get(),
        customFieldRepository = customFieldRepository.get(),
        checklistRepositoryProvider = checklistRepository.get(),
        checklistItemRepository = checklistItemRepository.get(),
        labelRepositoryProvider = labelRepository.get(),
        taskLabelRepositoryProvider = taskLabelRepository.get(),
        taskSubscriptionRepositoryProvider = taskSubscriptionRepository.get(),
        projectRightRepositoryProvider = projectRightRepository.get(),
        dropdownItemRepositoryProvider = dropdownItemRepository.get(),
        timelineItemRepositoryProvider = timelineItemRepository.get(),
        taskRepositoryProvider = taskRepository.get(),
        workIntervalRepository = workIntervalRepository.get(),
        projectImageRepository = projectImageRepository.get(),
        taskRelationshipRepository = taskRelationshipRepository.get(),
        customFieldTypeRepository = customFieldTypeRepository.get(),
        taskPinRepositoryProvider = taskPinRepository.get(),
    )
    
    /**
     * Static entry points: one builds the factory from providers, the other builds an operation
     * directly from resolved instances.
     */
    companion object {
        
        // @JvmStatic lets Java callers use TaskSyncOperationFactory.create without going through
        // the Companion instance. The body is a plain pass-through to the constructor. Only
        // taskRepositoryProvider and taskPinRepositoryProvider change name, landing in the
        // taskRepository and taskPinRepository fields. Because every argument is named, reordering
        // parameters here or in the constructor cannot mis-wire them, and renaming one breaks
        // compilation instead.
        @JvmStatic
        fun create(
            apolloClient: Provider<ApolloClient>,
            exceptionParser: Provider<SyncErrorMapper>,
            projectRepository: Provider<ProjectRepository>,
            sectionRepository: Provider<SectionRepository>,
            attachmentRepository: Provider<AttachmentRepository>,
            customFieldRepository: Provider<CustomFieldRepository>,
            checklistRepository: Provider<ChecklistRepository>,
            checklistItemRepository: Provider<ChecklistItemRepository>,
            labelRepository: Provider<LabelRepository>,
            taskLabelRepository: Provider<TaskLabelRepository>,
            taskSubscriptionRepository: Provider<TaskSubscriptionRepository>,
            projectRightRepository: Provider<ProjectRightRepository>,
            dropdownItemRepository: Provider<DropdownItemRepository>,
            timelineItemRepository: Provider<TimelineItemRepository>,
            taskRepositoryProvider: Provider<TaskRepository>,
            workIntervalRepository: Provider<WorkIntervalRepository>,
            projectImageRepository: Provider<ProjectImageRepository>,
            taskRelationshipRepository: Provider<TaskRelationshipRepository>,
            customFieldTypeRepository: Provider<CustomFieldTypeRepository>,
            taskPinRepositoryProvider: Provider<TaskPinRepository>,
        ): TaskSyncOperationFactory = TaskSyncOperationFactory(
            apolloClient = apolloClient,
            exceptionParser = exceptionParser,
            projectRepository = projectRepository,
            sectionRepository = sectionRepository,
            attachmentRepository = attachmentRepository,
            customFieldRepository = customFieldRepository,
            checklistRepository = checklistRepository,
            checklistItemRepository = checklistItemRepository,
            labelRepository = labelRepository,
            taskLabelRepository = taskLabelRepository,
            taskSubscriptionRepository = taskSubscriptionRepository,
            projectRightRepository = projectRightRepository,
            dropdownItemRepository = dropdownItemRepository,
            timelineItemRepository = timelineItemRepository,
            taskRepository = taskRepositoryProvider,
            workIntervalRepository = workIntervalRepository,
            projectImageRepository = projectImageRepository,
            taskRelationshipRepository = taskRelationshipRepository,
            customFieldTypeRepository = customFieldTypeRepository,
            taskPinRepository = taskPinRepositoryProvider,
        )

        // Performs the actual TaskSyncOperation construction from already resolved dependencies
        // and keeps no state, so it can build an operation without any providers at all.
        // Parameters with a Provider suffix are typed as plain repositories and go straight into
        // the constructor arguments without the suffix; for example, labelRepositoryProvider
        // becomes labelRepository and checklistRepositoryProvider becomes checklistRepository.
        // Unlike create, it has no @JvmStatic, so Java callers reach it through
        // TaskSyncOperationFactory.Companion.
        fun createOperation(
            tasksLookup: TaskLookup,
            apolloClient: ApolloClient,
            exceptionParser: SyncErrorMapper,
            projectRepository: ProjectRepository,
            sectionRepository: SectionRepository,
            attachmentRepository: AttachmentRepository,
            customFieldRepository: CustomFieldRepository,
            checklistRepositoryProvider: ChecklistRepository,
            checklistItemRepository: ChecklistItemRepository,
            labelRepositoryProvider: LabelRepository,
            taskLabelRepositoryProvider: TaskLabelRepository,
            taskSubscriptionRepositoryProvider: TaskSubscriptionRepository,
            projectRightRepositoryProvider: ProjectRightRepository,
            dropdownItemRepositoryProvider: DropdownItemRepository,
            timelineItemRepositoryProvider: TimelineItemRepository,
            taskRepositoryProvider: TaskRepository,
            workIntervalRepository: WorkIntervalRepository,
            projectImageRepository: ProjectImageRepository,
            taskRelationshipRepository: TaskRelationshipRepository,
            customFieldTypeRepository: CustomFieldTypeRepository,
            taskPinRepositoryProvider: TaskPinRepository,
        ): TaskSyncOperation = TaskSyncOperation(
            type = tasksLookup,
            apolloClient = apolloClient,
            exceptionParser = exceptionParser,
            projectRepository = projectRepository,
            sectionRepository = sectionRepository,
            attachmentRepository = attachmentRepository,
            customFieldRepository = customFieldRepository,
            checklistRepository = checklistRepositoryProvider,
            checklistItemRepository = checklistItemRepository,
            labelRepository = labelRepositoryProvider,
            taskLabelRepository = taskLabelRepositoryProvider,
            taskSubscriptionRepository = taskSubscriptionRepositoryProvider,
            projectRightRepository = projectRightRepositoryProvider,
            dropdownItemRepository = dropdownItemRepositoryProvider,
            timelineItemRepository = timelineItemRepositoryProvider,
            taskRepository = taskRepositoryProvider,
            workIntervalRepository = workIntervalRepository,
            projectImageRepository = projectImageRepository,
            taskRelationshipRepository = taskRelationshipRepository,
            customFieldTypeRepository = customFieldTypeRepository,
            taskPinRepository = taskPinRepositoryProvider,
        )
    }
}
