package com.quadaro.meistertask.features.projectlist.v2;

import E9.d_2;
import E9.f_2;

public final class NewProjectListAssistedFactoryImpl implements NewProjectListViewModel.AssistedFactory {
  private final NewProjectListViewModelFactory delegateFactory;

  NewProjectListAssistedFactoryImpl(NewProjectListViewModelFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  public static f_2<NewProjectListViewModel.AssistedFactory> create(
      NewProjectListViewModelFactory delegateFactory) {
    return d_2.a(new NewProjectListAssistedFactoryImpl(delegateFactory));
  }

  /**
   * Only isFromTaskDetail comes from the caller. The delegate resolves every other view model
   * dependency.
   */
  @Override
  public NewProjectListViewModel create(boolean isFromTaskDetail) {
    return delegateFactory.get(isFromTaskDetail);
  }
}
