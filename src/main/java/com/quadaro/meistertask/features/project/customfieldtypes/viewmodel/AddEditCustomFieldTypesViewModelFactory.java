/*
 * Builds AddEditCustomFieldTypesViewModel from the caller's saved Bundle, project id and custom
 * field type id, plus a CustomFieldTypeRepository taken from repositoryProvider. The instance
 * method get resolves the repository and passes all four values to the static newInstance, which
 * only calls the constructor.
 */
package com.quadaro.meistertask.features.project.customfieldtypes.viewmodel;

import android.os.Bundle;

import com.quadaro.shared.repository.CustomFieldTypeRepository;

import javax.inject.Provider;

public final class AddEditCustomFieldTypesViewModelFactory {
  private final Provider<CustomFieldTypeRepository> repositoryProvider;

  public AddEditCustomFieldTypesViewModelFactory(Provider<CustomFieldTypeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static AddEditCustomFieldTypesViewModelFactory create(
      Provider<CustomFieldTypeRepository> repositoryProvider) {
    return new AddEditCustomFieldTypesViewModelFactory(repositoryProvider);
  }

  public static AddEditCustomFieldTypesViewModel newInstance(Bundle state, long projectId,
      long customFieldTypeId, CustomFieldTypeRepository repository) {
    return new AddEditCustomFieldTypesViewModel(state, projectId, customFieldTypeId, repository);
  }

  public AddEditCustomFieldTypesViewModel get(Bundle state, long projectId, long customFieldTypeId) {
    // The provider is queried on each call, so the binding's scope decides whether view models
    // share one repository.
    return newInstance(state, projectId, customFieldTypeId, repositoryProvider.get());
  }
}
