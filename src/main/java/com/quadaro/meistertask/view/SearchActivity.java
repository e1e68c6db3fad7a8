/*
 * Hosts the search screen: onCreate inflates activity_search through data binding and binds the
 * SearchViewModel that createViewModel stored in mSearchViewModel. If the base class has not
 * called createViewModel by the time onCreate reaches the binding step, a null view model is
 * bound.
 */
package com.quadaro.meistertask.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.ActivitySearchBinding;
import com.quadaro.meistertask.util.UsageTracker;
import com.quadaro.meistertask.viewmodel.SearchViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class SearchActivity extends BaseViewActivity {
    private SearchViewModel mSearchViewModel;

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivitySearchBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        dataBinding.setViewModel(mSearchViewModel);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only on creation, so each return to this screen is recorded
        // again.
        UsageTracker.trackScreenView("Search");
    }

    @Nullable
    @Override
    protected ViewModel createViewModel(@Nullable Bundle savedInstanceState) {
        mSearchViewModel = new SearchViewModel(savedInstanceState, this);
        return mSearchViewModel;
    }
}
