package com.quadaro.shared.mvvm.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

import com.quadaro.shared.mvvm.viewmodel.ViewModel;

/**
 * The dialog form of ViewModelFragment: the subclass makes its view model in createViewModel (in
 * onCreate, before onCreateView binds it) and the dialog passes its lifecycle on to it.
 */
public abstract class ViewModelDialogFragment extends DialogFragment {

    @Nullable
    private ViewModel viewModel;

    @Nullable
    protected abstract ViewModel createViewModel(@Nullable Bundle savedViewModelState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = createViewModel(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (viewModel != null) viewModel.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) viewModel.onResume();
    }

    @Override
    public void onPause() {
        if (viewModel != null) viewModel.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        if (viewModel != null) viewModel.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (viewModel != null) viewModel.onDestroy();
        super.onDestroy();
    }
}
