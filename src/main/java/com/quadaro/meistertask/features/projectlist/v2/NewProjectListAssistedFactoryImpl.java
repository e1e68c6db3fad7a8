/*
 * Adapts NewProjectListViewModelFactory to NewProjectListViewModel.AssistedFactory: create passes
 * the runtime isFromTaskDetail flag to the delegate, which supplies the other dependencies. The
 * static create wraps one adapter in an InstanceFactory, so its provider returns that same
 * instance.
 */
package com.quadaro.meistertask.features.projectlist.v2;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class NewProjectListAssistedFactoryImpl implements NewProjectListViewModel.AssistedFactory {
  private final NewProjectListViewModelFactory delegateFactory;

  NewProjectListAssistedFactoryImpl(NewProjectListViewModelFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  public static Provider<NewProjectListViewModel.AssistedFactory> create(
      NewProjectListViewModelFactory delegateFactory) {
    return InstanceFactory.create(new NewProjectListAssistedFactoryImpl(delegateFactory));
  }

  @Override
  public NewProjectListViewModel create(boolean isFromTaskDetail) {
    return delegateFactory.get(isFromTaskDetail);
  }
}
