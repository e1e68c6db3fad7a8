/*
 * Supplies MTDeepLinkHandler by resolving a LoginManager and a ProjectRepository and passing them
 * to its constructor; every get() creates a new handler.
 */
package com.quadaro.meistertask.features.common.deeplink;

import com.quadaro.shared.repository.ProjectRepository;
import com.quadaro.shared.util.LoginManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeepLinkHandlerProvider implements Factory<MTDeepLinkHandler> {
  private final Provider<LoginManager> session;

  private final Provider<ProjectRepository> repository;

  public DeepLinkHandlerProvider(Provider<LoginManager> session,
      Provider<ProjectRepository> repository) {
    this.session = session;
    this.repository = repository;
  }

  @Override
  public MTDeepLinkHandler get() {
    return provideDeepLinkHandler(session.get(), repository.get());
  }

  public static DeepLinkHandlerProvider create(Provider<LoginManager> session,
      Provider<ProjectRepository> repository) {
    return new DeepLinkHandlerProvider(session, repository);
  }

  public static MTDeepLinkHandler provideDeepLinkHandler(LoginManager session,
      ProjectRepository repository) {
    // The handler is built with new rather than through a module method, so the result cannot be
    // null and no Preconditions check is needed.
    return new MTDeepLinkHandler(session, repository);
  }
}
