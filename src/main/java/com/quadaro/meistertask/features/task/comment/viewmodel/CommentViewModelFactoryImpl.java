/*
 * Adapts CommentViewModel_Factory to the CommentViewModel.Factory interface, forwarding each
 * create call with its saved state, comment id and reply flag unchanged.
 */
package com.quadaro.meistertask.features.task.comment.viewmodel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import android.os.Bundle;

public final class CommentViewModelFactoryImpl implements CommentViewModel.Factory {
  private final CommentViewModel_Factory delegateFactory;

  CommentViewModelFactoryImpl(CommentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CommentViewModel create(Bundle savedState, long commentId, boolean isReply) {
    return delegateFactory.get(savedState, commentId, isReply);
  }

  public static Provider<CommentViewModel.Factory> createFactoryProvider(
      CommentViewModel_Factory delegateFactory) {
    // InstanceFactory returns this one wrapper on every get, so all callers share a single
    // delegate.
    return InstanceFactory.create(new CommentViewModelFactoryImpl(delegateFactory));
  }
}
