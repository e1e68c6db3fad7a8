/*
 * Data-binding adapters that connect custom layout attributes to view models and listeners. Each
 * static method runs when its attribute is bound. It either hands the view to the matching view
 * model or attaches a listener or animation to the view directly.
 */
package com.quadaro.shared.mvvm.viewmodel;

import android.databinding.BindingAdapter;
import android.support.v4.view.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

public class ViewModelBindings {

    @BindingAdapter("fragmentContainer")
    public static void setViewPagerViewModel(ViewGroup container, FragmentViewModel fragmentViewModel){
        // Only the container's view id reaches the view model, not the view itself.
        fragmentViewModel.changeFragment(container.getId());
    }

    @BindingAdapter("recyclerViewViewModel")
    public static void setRecyclerViewViewModel(RecyclerView recyclerView, RecyclerViewViewModel recyclerViewViewModel){
        recyclerViewViewModel.setupRecyclerView(recyclerView);
    }

    @BindingAdapter("viewPagerViewModel")
    public static void setViewPagerViewModel(ViewPager viewPager, ViewPagerViewModel viewPagerViewModel){
        // All three calls receive the same pager: it is set up first, then the tab bar and the
        // page listener are attached.
        viewPagerViewModel.setupViewPager(viewPager);
        viewPagerViewModel.setTabBar(viewPager);
        viewPagerViewModel.setViewPagerListener(viewPager);
    }

    @BindingAdapter("toolbarAsActionbar")
    public static void setToolbar(Toolbar toolbar, ViewModel viewModel){
        viewModel.setToolbar(toolbar);
    }

    @BindingAdapter("spinnerSelectListener")
    public static void setSpinnerSelectListener(Spinner spinner, AdapterView.OnItemSelectedListener onItemSelectedListener){
        spinner.setOnItemSelectedListener(onItemSelectedListener);
    }

    @BindingAdapter("textChangeListener")
    public static void setTextChangeListener(EditText editText, TextWatcher textWatcher){
        // The watcher is added alongside any already registered, so an earlier one is not
        // replaced, unlike the spinner listener above.
        editText.addTextChangedListener(textWatcher);
    }

    @BindingAdapter("visibilityAnimated")
    public static void setVisibilityAnimated(final View view, boolean value){
        // Scales the view to full size or to zero over 300 ms; the visibility flag is not changed,
        // so a view scaled to zero still takes its layout space.
        if(value){
            view.animate().scaleX(1).scaleY(1).setDuration(300).start();
        } else {
            view.animate().scaleX(0).scaleY(0).setDuration(300).start();
        }

    }
}
