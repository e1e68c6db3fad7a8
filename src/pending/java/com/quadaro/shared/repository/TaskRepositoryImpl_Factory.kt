package com.quadaro.shared.repository

import E9.c_2

/**
 * Stateless, so one shared INSTANCE is enough; get() still returns a new TaskRepositoryImpl on
 * every call.
 */
public class TaskRepositoryImpl_Factory private constructor() : c_2<TaskRepositoryImpl> {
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
