package com.quadaro.meistertask.viewmodel;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quadaro.shared.mvvm.viewmodel.ViewModel;

/**
 * Base for plain view models. It adds nothing beyond passing the saved state to ViewModel.
 */
public abstract class BaseViewModel extends ViewModel {
	/**
	 * Constructor to create the viewmodel
	 *
	 * @param savedInstanceState if it is restored from saveInstanceState
	 */
	public BaseViewModel(@Nullable Bundle savedInstanceState) {
		super(savedInstanceState);
	}
}
