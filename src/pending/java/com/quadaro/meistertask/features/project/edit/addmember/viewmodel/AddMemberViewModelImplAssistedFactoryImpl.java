package com.quadaro.meistertask.features.project.edit.addmember.viewmodel;

import E9.d_2;
import E9.f_2;

/**
 * Forwards the single assisted argument, the project id, to AddMemberViewModelImplFactory, which
 * supplies everything else.
 */
public final class AddMemberViewModelImplAssistedFactoryImpl implements AddMemberViewModelImpl.AssistedFactory {
  private final AddMemberViewModelImplFactory factory;

  AddMemberViewModelImplAssistedFactoryImpl(AddMemberViewModelImplFactory factory) {
    this.factory = factory;
  }

  @Override
  public AddMemberViewModelImpl create(long param0) {
    return factory.get(param0);
  }

  public static f_2<AddMemberViewModelImpl.AssistedFactory> createFactoryProvider(
      AddMemberViewModelImplFactory factory) {
    return d_2.a(new AddMemberViewModelImplAssistedFactoryImpl(factory));
  }
}
