package com.quadaro.shared.mvvm.viewmodel;

import com.quadaro.shared.model.BaseMeisterModel;

/**
 * Declares no members; it only narrows BaseViewModel by type.
 */
public abstract class ViewPagerViewModel<T extends BaseMeisterModel> extends BaseViewModel<T> {
}
