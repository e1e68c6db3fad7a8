package com.quadaro.shared.mvvm.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.quadaro.shared.mvvm.viewmodel.ViewModel;

/**
 * A dialog fragment run by one view model, as ViewModelFragment is for fragments: the subclass makes it
 * in createViewModel (in onCreate, before onCreateView binds it) and the fragment passes its
 * lifecycle, menu and results on to it.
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
        setHasOptionsMenu(viewModel != null && viewModel.fragmentHasMenu());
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

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (viewModel != null) viewModel.onCreateOptionsMenuFragment(menu, inflater);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return (viewModel != null && viewModel.onOptionsItemSelected(item)) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (viewModel != null) viewModel.onActivityResult(requestCode, resultCode, data);
    }
}
