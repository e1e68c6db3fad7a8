package com.quadaro.meistertask.view;

import com.quadaro.shared.mvvm.view.ViewModelActivity;

/**
 * Base of the older screens: an activity that builds its view model in createViewModel and hands it
 * the lifecycle (ViewModelActivity).
 */
public abstract class BaseViewActivity extends ViewModelActivity {
}
