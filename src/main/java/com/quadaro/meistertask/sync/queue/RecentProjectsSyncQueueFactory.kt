/*
 * Dagger-style provider for RecentProjectsSyncQueue. Each get resolves the repository and sync
 * config providers at that moment and builds a new queue, so every call yields a separate instance
 * with an empty map. The companion's create wires the providers, and newInstance calls the
 * constructor directly.
 */
package com.quadaro.meistertask.sync.queue

import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.util.RemoteConfig
import dagger.internal.Factory
import javax.inject.Provider

public class RecentProjectsSyncQueueFactory(
  private val projectRepository: Provider<ProjectRepository>,
  private val remoteConfig: Provider<RemoteConfig.SyncConfig>
) : Factory<RecentProjectsSyncQueue> {
  public override fun `get`(): RecentProjectsSyncQueue =
      newInstance(projectRepository.`get`(), remoteConfig.`get`())

  public companion object {
    @JvmStatic
    public fun create(projectRepository: Provider<ProjectRepository>, remoteConfig: Provider<RemoteConfig.SyncConfig>): RecentProjectsSyncQueueFactory = RecentProjectsSyncQueueFactory(projectRepository, remoteConfig)

    public fun newInstance(projectRepository: ProjectRepository, remoteConfig: RemoteConfig.SyncConfig): RecentProjectsSyncQueue = RecentProjectsSyncQueue(projectRepository, remoteConfig)
  }
}
