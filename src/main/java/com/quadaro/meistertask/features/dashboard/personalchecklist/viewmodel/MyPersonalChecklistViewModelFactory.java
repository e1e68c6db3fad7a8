/*
 * Creates MyPersonalChecklistViewModel instances from two providers, one for the checklist item
 * repository and one for the data provider. createViewModel resolves both at call time and
 * forwards them to the static newInstance, which calls the view model constructor. This class does
 * not implement the nested MyPersonalChecklistViewModelFactory interface itself;
 * MyPersonalChecklistViewModelFactoryImpl adapts it to that interface.
 */
package com.quadaro.meistertask.features.dashboard.personalchecklist.viewmodel;

import com.quadaro.meistertask.features.dashboard.personalchecklist.adapter.MyPersonalChecklistDataProvider;
import com.quadaro.shared.repository.PersonalChecklistItemRepository;

public final class MyPersonalChecklistViewModelFactory {
  private final javax.inject.Provider<PersonalChecklistItemRepository> repositoryProvider;

  private final javax.inject.Provider<MyPersonalChecklistDataProvider> dataProviderProvider;

  public MyPersonalChecklistViewModelFactory(
      javax.inject.Provider<PersonalChecklistItemRepository> repositoryProvider,
      javax.inject.Provider<MyPersonalChecklistDataProvider> dataProviderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataProviderProvider = dataProviderProvider;
  }

  public static MyPersonalChecklistViewModelFactory create(
      javax.inject.Provider<PersonalChecklistItemRepository> repositoryProvider,
      javax.inject.Provider<MyPersonalChecklistDataProvider> dataProviderProvider) {
    return new MyPersonalChecklistViewModelFactory(repositoryProvider, dataProviderProvider);
  }

  public static MyPersonalChecklistViewModel newInstance(PersonalChecklistItemRepository repository,
      MyPersonalChecklistDataProvider dataProvider) {
    return new MyPersonalChecklistViewModel(repository, dataProvider);
  }

  public MyPersonalChecklistViewModel createViewModel() {
    // The repository is fetched before the data provider, and both are requested anew on each
    // call.
    return newInstance(repositoryProvider.get(), dataProviderProvider.get());
  }
}
