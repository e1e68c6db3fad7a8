/*
 * Forwards AddMemberViewModelImpl.AssistedFactory.create to AddMemberViewModelImplFactory.get,
 * passing param0 through as the project id. createFactoryProvider wraps one forwarder in
 * InstanceFactory, so every get on the returned Provider yields that same forwarder.
 */
package com.quadaro.meistertask.features.project.edit.addmember.viewmodel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AddMemberViewModelImplAssistedFactoryImpl implements AddMemberViewModelImpl.AssistedFactory {
  private final AddMemberViewModelImplFactory factory;

  AddMemberViewModelImplAssistedFactoryImpl(AddMemberViewModelImplFactory factory) {
    this.factory = factory;
  }

  @Override
  public AddMemberViewModelImpl create(long param0) {
    return factory.get(param0);
  }

  public static Provider<AddMemberViewModelImpl.AssistedFactory> createFactoryProvider(
      AddMemberViewModelImplFactory factory) {
    return InstanceFactory.create(new AddMemberViewModelImplAssistedFactoryImpl(factory));
  }
}
