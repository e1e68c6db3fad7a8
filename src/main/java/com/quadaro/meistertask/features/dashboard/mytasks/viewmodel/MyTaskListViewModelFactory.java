/*
 * Combines a Bundle supplied at runtime with dependencies that are injected. get(Bundle) takes the
 * caller's Bundle and adds a ResourceProvider, a MyTasksCursorDataHolder, a
 * MyTasksTileDataProvider and a Context resolved from the stored providers, then passes all five
 * to newInstance and the MyTaskListViewModel constructor. Because get needs an argument, this
 * class implements no Dagger Factory interface, and MyTaskListViewModelFactoryImpl wraps it to
 * expose create(Bundle).
 */
package com.quadaro.meistertask.features.dashboard.mytasks.viewmodel;

import android.content.Context;
import android.os.Bundle;

import app.resources.ResourceProvider;

import com.quadaro.meistertask.features.dashboard.mytasks.adapter.MyTasksTileDataProvider;
import com.quadaro.meistertask.sync.operation.mytasks.MyTasksCursorDataHolder;

import javax.inject.Provider;

public final class MyTaskListViewModelFactory {
  /**
   * Although the field is named repositoryProvider, it supplies a ResourceProvider, which fills
   * the view model's second constructor parameter.
   */
  private final Provider<ResourceProvider> repositoryProvider;

  private final Provider<MyTasksCursorDataHolder> syncOperationProvider;

  private final Provider<MyTasksTileDataProvider> tileDataProvider;

  private final Provider<Context> contextProvider;

  public MyTaskListViewModelFactory(Provider<ResourceProvider> repositoryProvider,
      Provider<MyTasksCursorDataHolder> syncOperationProvider,
      Provider<MyTasksTileDataProvider> tileDataProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.syncOperationProvider = syncOperationProvider;
    this.tileDataProvider = tileDataProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * The Bundle is passed through unchanged, so a null bundle reaches the view model as null.
   */
  public MyTaskListViewModel get(Bundle data) {
    return newInstance(data, repositoryProvider.get(), syncOperationProvider.get(), tileDataProvider.get(), contextProvider.get());
  }

  public static MyTaskListViewModelFactory create(
      Provider<ResourceProvider> repositoryProvider,
      Provider<MyTasksCursorDataHolder> syncOperationProvider,
      Provider<MyTasksTileDataProvider> tileDataProvider, Provider<Context> contextProvider) {
    return new MyTaskListViewModelFactory(repositoryProvider, syncOperationProvider, tileDataProvider, contextProvider);
  }

  public static MyTaskListViewModel newInstance(Bundle data, ResourceProvider repository,
      MyTasksCursorDataHolder syncOperation, MyTasksTileDataProvider tileDataProvider,
      Context context) {
    return new MyTaskListViewModel(data, repository, syncOperation, tileDataProvider, context);
  }
}
