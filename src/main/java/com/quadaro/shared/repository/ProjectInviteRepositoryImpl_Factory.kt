/*
 * Dagger factory for ProjectInviteRepositoryImpl: create always returns the one factory kept in
 * InstanceHolder, and get builds a new ProjectInviteRepositoryImpl through newInstance each time
 * it is called.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

public class ProjectInviteRepositoryImpl_Factory private constructor() : Factory<ProjectInviteRepositoryImpl> {
  public override fun `get`(): ProjectInviteRepositoryImpl = newInstance()

  public companion object {
    @JvmStatic
    public fun create(): ProjectInviteRepositoryImpl_Factory = InstanceHolder.INSTANCE

    @JvmStatic
    public fun newInstance(): ProjectInviteRepositoryImpl = ProjectInviteRepositoryImpl()

    private object InstanceHolder {
      val INSTANCE: ProjectInviteRepositoryImpl_Factory = ProjectInviteRepositoryImpl_Factory()
    }
  }
}
