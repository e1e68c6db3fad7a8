package com.quadaro.meistertask.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.a.j;
import com.quadaro.meistertask.viewmodel.n;
import com.quadaro.shared.b.c.c_2;

/**
 * The view model is created in a(Bundle), not in onCreate, and onCreate binds whatever that
 * override stored.
 */
public class ProUpgradeActivity extends a_2 {

    private n viewModel;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ProUpgradeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        j binding = DataBindingUtil.setContentView(this, R.layout.activity_pro_upgrade);
        // a(Bundle) must already have run, or the layout is bound to a null view model.
        binding.a(viewModel);
    }

    @Override
    protected c_2 a(Bundle savedInstanceState) {
        this.viewModel = new n(this);
        return this.viewModel;
    }
}
