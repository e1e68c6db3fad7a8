package com.quadaro.meistertask.util.extension

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import com.quadaro.meisterkit.utils.ErrorReporter
import kotlinx.coroutines.launch
import logging.Logger

/**
 * The action bar is reached through a cast to AppCompatActivity, so a host of any other activity
 * type fails the cast here.
 */
fun Fragment.enableHomeAsUp() {
    (activity as AppCompatActivity?)?.supportActionBar?.apply {
        setDisplayShowHomeEnabled(true)
        setDisplayHomeAsUpEnabled(true)
    }
}

/**
 * Used to find the matching NavController, since there is a condition that the requesting Fragment is still attached
 * to an activity.
 */
fun Fragment.findNavController(): NavController? = if (isAdded) {
    androidx.navigation.fragment.NavHostFragment.findNavController(this)
} else {
    // A fragment that is not added yields null instead of failing the lookup.
    null
}

/**
 * This method is used to observe a result of another Fragment within the same back stack.
 * - Destination id of the back stack entry to observe is put in [fragmentId]
 * - Observed result has to have the same [key] as the passed [setNavigationResult]
 * - The result is going to be passed in the [onResult] argument
 */
fun <T> Fragment.observeFragmentResult(@IdRes fragmentId: Int, key: String, onResult: (result: T) -> Unit) {
    // If the lookup throws, the failure is logged and reported, and the function returns without
    // registering any observer.
    val navBackStackEntry = try {
        androidx.navigation.fragment.NavHostFragment.findNavController(this).getBackStackEntry(fragmentId)
    } catch (exception: IllegalArgumentException) {
        Logger.log("NavController has not been found!")
        ErrorReporter.report(exception)
        null
    } ?: return

    // This runs on the back stack entry's own lifecycle, so a result set while that destination is
    // in the background is handled when it resumes. A stored null is not passed to onResult.
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME && navBackStackEntry.savedStateHandle.contains(key)) {
            val result = navBackStackEntry.savedStateHandle.get<T>(key)
            if (result != null) {
                onResult(result)
            }
            navBackStackEntry.savedStateHandle.remove<T>(key)
        }
    }
    navBackStackEntry.lifecycle.addObserver(observer)

    // viewLifecycleOwner exists only while the fragment has a view. Calling this before
    // onCreateView or after onDestroyView throws.
    viewLifecycleOwner.lifecycle.addObserver(
        LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                navBackStackEntry.lifecycle.removeObserver(observer)
            }
        }
    )
}

/** Used to prevent crash when trying to access *parentFragmentManager* */
val Fragment.parentFragmentManagerSafe: FragmentManager?
    get() = try {

        // This will throw IllegalStateException: call when the fragment has been detached.
        parentFragmentManager
    } catch (exception: IllegalStateException) {

        // If we catch the exception we know the fragment detaches.
        null
    }

/** Used to replace the used composition of *lifecycleScope.launch* + *viewLifecycleOwner.repeatOnLifecycle* */
fun Fragment.launchAndRepeat(state: Lifecycle.State = Lifecycle.State.RESUMED, coroutineCall: suspend () -> Unit) {
    // Launched in the view's scope, so the coroutine is cancelled with the view. repeatOnLifecycle
    // starts coroutineCall each time the view reaches state and cancels it when the view drops
    // below it.
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(state = state) { coroutineCall() }
    }
}

/** Used to set a Fragment Navigation result */
fun <T> Fragment.setNavigationResult(key: String, value: T) {
    // Without a previous back stack entry, no result is set and nothing is reported.
    androidx.navigation.fragment.NavHostFragment.findNavController(this).previousBackStackEntry?.savedStateHandle?.set(key, value)
}

/** Used to set the toolbar of the Fragment's host activity */
fun Fragment.setToolbar(toolbar: Toolbar) {
    (activity as AppCompatActivity?)?.setSupportActionBar(toolbar)
}

/** Used to set the title (ActionBar) of the Fragment's host activity */
fun Fragment.setTitle(title: String?) {
    (activity as AppCompatActivity?)?.supportActionBar?.title = title
}

/** Used to set the title (ActionBar) of the Fragment's host activity */
fun Fragment.setTitleRes(@StringRes titleRes: Int) {
    (activity as AppCompatActivity?)?.supportActionBar?.title = context?.getString(titleRes)
}
