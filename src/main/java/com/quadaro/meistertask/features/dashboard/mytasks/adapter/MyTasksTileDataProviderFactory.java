/*
 * Supplies MyTasksTileDataProvider to Dagger. get() resolves an Android Context and a
 * MyTaskTileRepository from the stored providers and passes both to newInstance, which calls the
 * constructor.
 */
package com.quadaro.meistertask.features.dashboard.mytasks.adapter;

import android.content.Context;

import com.quadaro.shared.repository.MyTaskTileRepository;

import javax.inject.Provider;

public final class MyTasksTileDataProviderFactory implements dagger.internal.Factory<MyTasksTileDataProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<MyTaskTileRepository> repositoryProvider;

  public MyTasksTileDataProviderFactory(Provider<Context> contextProvider,
      Provider<MyTaskTileRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyTasksTileDataProvider get() {
    // Which Context the tile provider receives is decided entirely by the context provider, since
    // this factory passes on whatever it yields.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static MyTasksTileDataProviderFactory create(Provider<Context> contextProvider,
      Provider<MyTaskTileRepository> repositoryProvider) {
    return new MyTasksTileDataProviderFactory(contextProvider, repositoryProvider);
  }

  public static MyTasksTileDataProvider newInstance(Context context,
      MyTaskTileRepository repository) {
    return new MyTasksTileDataProvider(context, repository);
  }
}
