/*
 * Tells the server that one project was just used by sending a user-info update, and returns
 * whether the request succeeded.
 */
package com.quadaro.meistertask.features.projectlist.usecase.recentProjects

import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.shared.network.model.UserInfoRequest
import com.quadaro.shared.network.model.UserInfoRequestData
import com.quadaro.shared.util.extensions.isNetwork
import api.SecondApiService
import logging.Logger
import kotlin.coroutines.cancellation.CancellationException

class SetRecentProject(
    private val syncEndpoint: SecondApiService
) : RecentProjectSetter {

    override suspend fun setRecentProject(projectId: Long): Boolean {
        return try {
            val updateUserInfo = UserInfoRequest.create(
                UserInfoRequestData(listOf(projectId))
            )
            syncEndpoint.updateUserInfo(updateUserInfo)
            true
        } catch (e: CancellationException) {
            // Rethrown so cancellation is not turned into a false result.
            throw e
        } catch (e: Exception) {
            // Network failures return false silently. Other errors are logged with the project ID
            // and reported before returning false.
            if (!e.isNetwork) {
                Logger.log("Problem with setting recent project: $projectId")
                ErrorReporter.report(e)
            }
            false
        }
    }
}
