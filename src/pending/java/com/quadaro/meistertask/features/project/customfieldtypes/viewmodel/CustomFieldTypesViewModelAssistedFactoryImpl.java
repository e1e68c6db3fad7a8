package com.quadaro.meistertask.features.project.customfieldtypes.viewmodel;

import E9.f_2;

import android.os.Bundle;

/**
 * Bridges the Factory interface to CustomFieldTypesViewModelFactory. param0 is the state Bundle
 * and param1 the project id, forwarded in that order.
 */
public final class CustomFieldTypesViewModelAssistedFactoryImpl implements CustomFieldTypesViewModel.Factory {
  private final CustomFieldTypesViewModelFactory factory;

  CustomFieldTypesViewModelAssistedFactoryImpl(CustomFieldTypesViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public CustomFieldTypesViewModel create(Bundle param0, long param1) {
    return factory.get(param0,param1);
  }

  public static f_2<CustomFieldTypesViewModel.Factory> createFactoryProvider(
      CustomFieldTypesViewModelFactory factory) {
    return E9.d_2.a(new CustomFieldTypesViewModelAssistedFactoryImpl(factory));
  }
}
