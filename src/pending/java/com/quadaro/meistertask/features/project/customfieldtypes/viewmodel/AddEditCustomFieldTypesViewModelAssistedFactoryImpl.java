package com.quadaro.meistertask.features.project.customfieldtypes.viewmodel;

import E9.f_2;

import android.os.Bundle;

/**
 * Adapts the Factory interface to AddEditCustomFieldTypesViewModelFactory. Arguments keep their
 * order, so param1 is the project id and param2 the custom field type id.
 */
public final class AddEditCustomFieldTypesViewModelAssistedFactoryImpl implements AddEditCustomFieldTypesViewModel.Factory {
  private final AddEditCustomFieldTypesViewModelFactory factory;

  AddEditCustomFieldTypesViewModelAssistedFactoryImpl(AddEditCustomFieldTypesViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public AddEditCustomFieldTypesViewModel create(Bundle param0, long param1, long param2) {
    return factory.get(param0,param1,param2);
  }

  public static f_2<AddEditCustomFieldTypesViewModel.Factory> createFactoryProvider(
      AddEditCustomFieldTypesViewModelFactory factory) {
    return E9.d_2.a(new AddEditCustomFieldTypesViewModelAssistedFactoryImpl(factory));
  }
}
