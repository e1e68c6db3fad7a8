/*
 * Creates PushProjectChangesSyncOperation instances from Provider-wrapped dependencies, pairing
 * them with a caller-supplied projectId. The factory holds the seven providers, and every get()
 * call resolves each one anew before passing the results to newInstance. The static create only
 * wraps the providers, and newInstance builds an operation directly from dependencies that are
 * already resolved.
 */
package com.quadaro.meistertask.sync.operation.mutation.project.changes

import android.content.Context
import com.quadaro.shared.repository.LocalChangeRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.RoleRepository
import com.quadaro.shared.repository.TaskRepository
import javax.inject.Provider
import endpoints.ChangesEndpoint

/**
 * Only Providers are stored, so nothing is resolved until get() is called.
 */
class PushProjectChangesSyncOperationFactory(
    private val localChangeRepository: Provider<LocalChangeRepository>,
    private val projectRepository: Provider<ProjectRepository>,
    private val roleRepository: Provider<RoleRepository>,
    private val personRepository: Provider<PersonRepository>,
    private val taskRepository: Provider<TaskRepository>,
    private val context: Provider<Context>,
    private val changesEndpoint: Provider<ChangesEndpoint>
) {

    /**
     * Each call resolves all seven providers at that moment, so the providers decide whether
     * repeated calls share instances.
     */
    fun get(projectId: Long): PushProjectChangesSyncOperation {
        return newInstance(
            projectId,
            localChangeRepository.get(),
            projectRepository.get(),
            roleRepository.get(),
            personRepository.get(),
            taskRepository.get(),
            context.get(),
            changesEndpoint.get()
        )
    }

    companion object {

        @JvmStatic
        fun create(
            localChangeRepository: Provider<LocalChangeRepository>,
            projectRepository: Provider<ProjectRepository>,
            roleRepository: Provider<RoleRepository>,
            personRepository: Provider<PersonRepository>,
            taskRepository: Provider<TaskRepository>,
            context: Provider<Context>,
            changesEndpoint: Provider<ChangesEndpoint>
        ): PushProjectChangesSyncOperationFactory {
            return PushProjectChangesSyncOperationFactory(
                localChangeRepository,
                projectRepository,
                roleRepository,
                personRepository,
                taskRepository,
                context,
                changesEndpoint
            )
        }


        /**
         * Passes its arguments straight to the constructor in the same order, with projectId
         * first.
         */
        fun newInstance(
            projectId: Long,
            localChangeRepository: LocalChangeRepository,
            projectRepository: ProjectRepository,
            roleRepository: RoleRepository,
            personRepository: PersonRepository,
            taskRepository: TaskRepository,
            context: Context,
            changesEndpoint: ChangesEndpoint
        ): PushProjectChangesSyncOperation {
            return PushProjectChangesSyncOperation(
                projectId,
                localChangeRepository,
                projectRepository,
                roleRepository,
                personRepository,
                taskRepository,
                context,
                changesEndpoint
            )
        }
    }
}
