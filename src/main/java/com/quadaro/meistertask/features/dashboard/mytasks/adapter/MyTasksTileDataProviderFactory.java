package com.quadaro.meistertask.features.dashboard.mytasks.adapter;

import android.content.Context;

import com.quadaro.shared.repository.MyElveNexRepository;

import javax.inject.Provider;

/**
 * Creates MyTasksTileDataProvider from a Context and the MyElveNexRepository.
 */
public final class MyTasksTileDataProviderFactory implements dagger.internal.Factory<MyTasksTileDataProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<MyElveNexRepository> repositoryProvider;

  public MyTasksTileDataProviderFactory(Provider<Context> contextProvider,
      Provider<MyElveNexRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyTasksTileDataProvider get() {
    // Each get asks both providers again, so the Context is whatever its provider supplies at that
    // moment.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static MyTasksTileDataProviderFactory create(Provider<Context> contextProvider,
      Provider<MyElveNexRepository> repositoryProvider) {
    return new MyTasksTileDataProviderFactory(contextProvider, repositoryProvider);
  }

  public static MyTasksTileDataProvider newInstance(Context context,
      MyElveNexRepository repository) {
    return new MyTasksTileDataProvider(context, repository);
  }
}
