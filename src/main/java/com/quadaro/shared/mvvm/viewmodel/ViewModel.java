/*
 * Base class for view models observed by Android data binding; subclasses override lifecycle, menu
 * and toolbar hooks whose defaults do nothing or return false or null. The lifecycle hooks are
 * marked @CallSuper, so overrides must call the base method. Menu creation returns the value of
 * showBackButton(). setToolbar combines getActivity(), showBackButton() and getTitle() to install
 * the toolbar as the action bar, so it has no effect until a subclass returns an activity.
 */
package com.quadaro.shared.mvvm.viewmodel;

import android.content.Intent;
import android.databinding.BaseObservable;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public abstract class ViewModel extends BaseObservable {

    protected static final String BASE_KEY_ROUTE = "at.codemode.mvvm.viewmodel.";
    protected static final String BASE_KEY = "at.codemode.mvvm.viewmodel.ViewModel";

    /**
     * This class does not read the bundle argument.
     */
    public ViewModel(@Nullable Bundle intent) {
    }

    public String getBundleKey(){
        return BASE_KEY;
    }

    public Bundle getBundle(){ return null;}

    @CallSuper
    public void onBackPress() {

    }

    @CallSuper
    public void onStart(){

    }

    @CallSuper
    public void onStop(){

    }


    @CallSuper
    public void onResume(){}

    @CallSuper
    public void onPause(){}

    @CallSuper
    public void onDestroy(){}
    public boolean fragmentHasMenu(){
        return false;
    }

    protected boolean showBackButton() {
        return false;
    }

    /**
     * OPTIONAL MENU CALLBACKS
     */

    public boolean onCreateOptionsMenuFragment(Menu menu, MenuInflater menuInflater){
        return showBackButton();
    }


    public boolean onCreateOptionsMenu(Menu menu){
        return showBackButton();
    }

    public boolean onOptionsItemSelected(MenuItem item){
        return false;
    }

    public void onNewIntent(Intent intent){}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * OPTIONAL TOOLBAR UTILS
     */

    protected AppCompatActivity getActivity(){
        return null;
    }

    public String getTitle(){
        return null;
    }

    protected void setToolbar(Toolbar toolbar){
        // Returns early when no toolbar was bound or no activity is available, which is always the
        // case with the default getActivity().
        if(toolbar == null || getActivity() == null) return;
        getActivity().setSupportActionBar(toolbar);
        AppCompatActivity activity = getActivity();
        // The up and home display flags are set only when showBackButton() is true; otherwise the
        // action bar keeps its defaults.
        if(showBackButton()) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        String title = getTitle();
        // A null title leaves the toolbar's current title unchanged.
        if(title != null){
            toolbar.setTitle(title);
        }
    }
}
