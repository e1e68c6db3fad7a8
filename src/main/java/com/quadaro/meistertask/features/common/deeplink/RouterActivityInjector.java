/*
 * Sets RouterActivity.deepLinkHandler from a DeepLinkHandler provider when injectMembers runs. The
 * field stays unset until then, so injection must happen before the activity reads it.
 */
package com.quadaro.meistertask.features.common.deeplink;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RouterActivityInjector implements MembersInjector<RouterActivity> {
  private final Provider<DeepLinkHandler> routerProvider;

  public RouterActivityInjector(Provider<DeepLinkHandler> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<RouterActivity> create(Provider<DeepLinkHandler> routerProvider) {
    return new RouterActivityInjector(routerProvider);
  }

  @Override
  public void injectMembers(RouterActivity instance) {
    injectRouter(instance, routerProvider.get());
  }

  public static void injectRouter(RouterActivity instance, DeepLinkHandler router) {
    // A direct assignment, so the field must be at least package-visible. injectRouter also
    // accepts a handler the caller already holds.
    instance.deepLinkHandler = router;
  }
}
