/*
 * Abstract base for the app's list view models that passes the saved instance state straight to
 * RecyclerViewViewModel and adds no behaviour.
 */
package com.quadaro.meistertask.viewmodel;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quadaro.shared.mvvm.viewmodel.RecyclerViewViewModel;

public abstract class BaseRecyclerViewViewModel extends RecyclerViewViewModel {
	protected BaseRecyclerViewViewModel(@Nullable Bundle savedInstanceState) {
		super(savedInstanceState);
	}

}
