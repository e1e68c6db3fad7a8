/*
 * Dagger factory whose get and create each construct a new ProjectGroupOrderRepositoryImpl;
 * getInstance returns the single factory object itself.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

public object ProjectGroupOrderRepositoryImpl_Factory : Factory<ProjectGroupOrderRepositoryImpl>
    {
  override fun `get`(): ProjectGroupOrderRepositoryImpl = create()

  @JvmStatic
  public fun getInstance(): ProjectGroupOrderRepositoryImpl_Factory = this

  @JvmStatic
  public fun create(): ProjectGroupOrderRepositoryImpl = ProjectGroupOrderRepositoryImpl()
}
