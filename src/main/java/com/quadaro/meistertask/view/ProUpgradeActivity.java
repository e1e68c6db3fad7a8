package com.quadaro.meistertask.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.ActivityProUpgradeBinding;
import com.quadaro.meistertask.viewmodel.ProUpgradeViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

/**
 * The view model is created in createViewModel(Bundle), not in onCreate, and onCreate binds whatever that
 * override stored.
 */
public class ProUpgradeActivity extends BaseViewActivity {

    private ProUpgradeViewModel viewModel;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ProUpgradeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityProUpgradeBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_pro_upgrade);
        // createViewModel(Bundle) must already have run, or the layout is bound to a null view model.
        binding.setViewModel(viewModel);
    }

    @Override
    protected ViewModel createViewModel(Bundle savedInstanceState) {
        this.viewModel = new ProUpgradeViewModel(this);
        return this.viewModel;
    }
}
