package com.quadaro.meistertask.features.common.deeplink;

import dagger.MembersInjector;

/**
 * Sets RouterActivity.deepLinkHandler, which stays null until this runs.
 */
public final class RouterActivityInjector implements MembersInjector<RouterActivity> {
  public static void injectRouter(RouterActivity instance, DeepLinkHandler router) {
    instance.deepLinkHandler = router;
  }
}
