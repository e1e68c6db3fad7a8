package com.quadaro.meistertask.sync.operation.person

import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.shared.model.Role
import com.quadaro.shared.repository.RoleRepository
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction
import db.config.AppDatabase
import java.time.LocalDate

// This class should take care of initializing the static roles in the DB
abstract class PersonSyncOperation(private val roleRepository: RoleRepository) : SyncOperation {

    override val isRetryable: Boolean get() = false

    // saves static roles (coded in Role Type) into DB
    internal suspend fun saveRolesToDatabase() {
        // Each Role.Type becomes one Role row, keyed by its id as remoteId.
        val roleList = Role.Type.getAll().map {
            Role().apply {
                remoteId = it.id.toLong()
                name = it.typeName
            }
        }
        // if not all roles are added (saved), then do it
        if ((roleRepository.getMaxRemoteId() ?: 0L) < roleList.size) {
            FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(Role::class.java))
                .addAll(roleList)
                .build()
                .execute(FlowManager.getDatabase(AppDatabase::class.java).writableDatabase)
        }
    }

    // attempt counter with a limit of two
    companion object {
        /**
         * This counter lives in the companion, so every instance shares it.
         */
        private var attemptCount = 0

        fun incrementAttemptCount() {
            attemptCount++
        }

        /**
         * This is true after two increments, until resetAttemptCount sets it back to 0.
         */
        fun hasReachedAttemptLimit(): Boolean = attemptCount >= 2

        fun resetAttemptCount() {
            attemptCount = 0
        }

        /**
         * The day of the last churn check; null until the first one.
         */
        private var lastChurnCheckDate: LocalDate? = null

        /**
         * A churn check is due once a day.
         */
        fun shouldCheckForChurn(): Boolean = lastChurnCheckDate != LocalDate.now()

        fun updateLastChurnCheckDate() {
            lastChurnCheckDate = LocalDate.now()
        }
    }
}
