/*
 * Backs the upgrade button. Each click starts a coroutine on a new main-thread scope, which asks
 * the subscription manager's shared instance to present the Pro offer.
 */
package com.quadaro.meistertask.viewmodel;

import android.content.Context;
import android.view.View;

import com.quadaro.meistertask.subscription.SubscriptionManagerImpl;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The Pro upgrade offer of ProUpgradeActivity: its button opens the paywall.
 */
public class ProUpgradeViewModel extends BaseViewModel {

    private final Context mContext;

    public ProUpgradeViewModel(Context context) {
        super(null);
        mContext = context;
    }

    public void onUpgradeClick(View view) {
        // The lambda is the suspend block as seen from Java. Its continuation is passed on to
        // presentPro, and the other four arguments are null.
        BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SubscriptionManagerImpl.Companion.getInstance().presentPro(mContext, null, null, null, null, continuation));
    }
}
