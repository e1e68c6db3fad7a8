/*
 * Exposes BackdropPickerViewModelFactory through the BackdropPickerViewModel.Factory interface by
 * forwarding create to createViewModel.
 */
package com.quadaro.meistertask.features.backdrop.viewmodel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import android.os.Bundle;

public final class BackdropPickerViewModelFactoryImpl implements BackdropPickerViewModel.Factory {
  private final BackdropPickerViewModelFactory factory;

  BackdropPickerViewModelFactoryImpl(BackdropPickerViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public BackdropPickerViewModel create(Bundle bundle, long projectId) {
    return factory.createViewModel(bundle, projectId);
  }

  public static Provider<BackdropPickerViewModel.Factory> createFactoryProvider(
      BackdropPickerViewModelFactory factory) {
    // InstanceFactory wraps this single new adapter, so every get() on the returned Provider
    // yields the same object. Because the constructor is package-private, this is the way in from
    // outside the package.
    return InstanceFactory.create(new BackdropPickerViewModelFactoryImpl(factory));
  }
}
