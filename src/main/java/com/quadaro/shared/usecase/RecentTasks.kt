package com.quadaro.shared.usecase

import com.quadaro.shared.model.MyTaskTileModel
import com.quadaro.shared.model.Task
import kotlinx.coroutines.flow.Flow

/**
 * The user's recent tasks: the locally stored ones first, then (on refresh) those fetched from the server.
 */
interface RecentTasks {
    operator fun invoke(refresh: Boolean): Flow<State>

    sealed interface State {
        data class Tasks(val tasks: List<Task>) : State

        data class Refreshed(val models: List<MyTaskTileModel>) : State
    }
}
