/*
 * A Dagger factory for TaskRepositoryImpl. The single shared factory object builds a new
 * repository on every get, because the constructor needs no dependencies.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

public class TaskRepositoryImpl_Factory private constructor() : Factory<TaskRepositoryImpl> {
  public override fun `get`(): TaskRepositoryImpl = newInstance()

  public companion object {
    @JvmField
    public val INSTANCE: TaskRepositoryImpl_Factory = TaskRepositoryImpl_Factory()

    @JvmStatic
    public fun create(): TaskRepositoryImpl_Factory = INSTANCE

    @JvmStatic
    public fun newInstance(): TaskRepositoryImpl = TaskRepositoryImpl()
  }
}
