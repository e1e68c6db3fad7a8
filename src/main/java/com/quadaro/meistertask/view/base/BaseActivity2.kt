/*
 * Forwards activity callbacks to one optional view model. onCreate builds it and registers it as a
 * lifecycle observer, and saved state, activity results and menu items then go to it. When
 * createViewModel returns null, every forwarding step is skipped and only the AppCompatActivity
 * behaviour remains.
 */
package com.quadaro.meistertask.view.base

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

/**
 * Base of the screens run by one [BaseViewModel]: the subclass makes it in createViewModel, and the
 * activity hands it its lifecycle, saved state, results and menu items.
 */
abstract class BaseActivity2 : AppCompatActivity() {

    private var baseViewModel: BaseViewModel<*>? = null

    protected abstract fun createViewModel(savedInstanceState: Bundle?): BaseViewModel<*>?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseViewModel = createViewModel(savedInstanceState)?.also { lifecycle.addObserver(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view model writes its state before super saves the view hierarchy into the same
        // bundle.
        baseViewModel?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        baseViewModel?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The view model gets the first chance at each item; only a home press it leaves unhandled
        // closes the activity here.
        if (baseViewModel?.onOptionsItemSelected(item) == true) return true
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
