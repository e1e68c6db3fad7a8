/*
 * Dagger factory for CommentRepositoryImpl: create hands out the one factory held in
 * InstanceHolder, built on first access, while get and newInstance build a new repository on every
 * call.
 */
package com.quadaro.shared.repository

import dagger.internal.Factory

public class CommentRepositoryImpl_Factory private constructor() : Factory<CommentRepositoryImpl> {
  public override fun `get`(): CommentRepositoryImpl = newInstance()

  public companion object {
    @JvmStatic
    public fun create(): CommentRepositoryImpl_Factory = InstanceHolder.INSTANCE

    @JvmStatic
    public fun newInstance(): CommentRepositoryImpl = CommentRepositoryImpl()

    private object InstanceHolder {
      val INSTANCE: CommentRepositoryImpl_Factory = CommentRepositoryImpl_Factory()
    }
  }
}
