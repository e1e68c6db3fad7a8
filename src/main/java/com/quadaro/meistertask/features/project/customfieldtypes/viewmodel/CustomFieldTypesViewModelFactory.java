/*
 * Creates CustomFieldTypesViewModel from a saved Bundle and project id supplied by the caller,
 * plus a CustomFieldTypeRepository drawn from the injected provider. The instance method get
 * resolves the repository and hands all three values to the static newInstance, which only calls
 * the constructor.
 */
package com.quadaro.meistertask.features.project.customfieldtypes.viewmodel;

import android.os.Bundle;

import com.quadaro.shared.repository.CustomFieldTypeRepository;

import javax.inject.Provider;

public final class CustomFieldTypesViewModelFactory {
  private final Provider<CustomFieldTypeRepository> repositoryProvider;

  public CustomFieldTypesViewModelFactory(Provider<CustomFieldTypeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static CustomFieldTypesViewModelFactory create(
      Provider<CustomFieldTypeRepository> repositoryProvider) {
    return new CustomFieldTypesViewModelFactory(repositoryProvider);
  }

  public static CustomFieldTypesViewModel newInstance(Bundle state, long projectId,
      CustomFieldTypeRepository repository) {
    return new CustomFieldTypesViewModel(state, projectId, repository);
  }

  public CustomFieldTypesViewModel get(Bundle state, long projectId) {
    return newInstance(state, projectId, repositoryProvider.get());
  }
}
