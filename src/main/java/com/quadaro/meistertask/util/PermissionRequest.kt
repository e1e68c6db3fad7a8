package com.quadaro.meistertask.util

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import kotlin.random.Random

/**
 * (Very) simple class to help with requesting permissions. It automatically answers the Activity's
 * onRequestPermissionResult if needed.
 * Permissions are only requested on Android Marshmallow (API 23) and above; on older versions the
 * granted callback is called directly.
 *
 * @param activity: The activity from which to request permissions
 * */
class PermissionRequest : ActivityCompat.OnRequestPermissionsResultCallback {
    private val requestCode: Int

    // Permissions
    private var permissions: MutableList<String> = ArrayList()

    // Callbacks
    private var onPermissionGranted: () -> Unit = {}
    private var onPermissionDenied: () -> Unit = {}

    private var activityRef: WeakReference<Activity>? = null
    private var fragmentRef: WeakReference<Fragment>? = null

    private var fromFragment: Boolean = false

    private fun currentActivity() = activityRef?.get()
    private fun currentFragment() = fragmentRef?.get()

    /**
     * Construct a PermissionRequest to request or check permissions
     * Don't leak your activity object. It doesn't do that.
     * @param activity: The currently active activity
     * */
    constructor(activity: Activity?) {

        val onPermissionRationaleShouldBeShown: (PermissionRequest) -> Unit = {
            this@PermissionRequest.requestPermissions()
            Unit
        }
        // Weak references keep a stored request from holding the screen in memory, so either may
        // be null later.
        activityRef = WeakReference(activity)
        // A random code in 0..65535 stays within 16 bits. Results carrying any other code are
        // ignored in onRequestPermissionsResult.
        requestCode = Random.nextInt(64 * 1024)
    }

    /**
     * Construct a PermissionRequest to request or check permissions
     * @param fragment: The currently active fragment
     * */
    constructor(fragment: Fragment) : this(fragment.activity) {
        fromFragment = true
        fragmentRef = WeakReference(fragment)
    }

    /**
     * Builder Pattern
     * Don't allow access to the activity
     * @property request: The builders enclosing class
     *
     * @function getRequest: Builder getter
     * @function onGranted: Status Builder method
     * @function onDenied: Status Builder method
     * */
    inner class PermissionBuilder {
        val request: PermissionRequest
            get() = this@PermissionRequest

        /**
         * Add a forking method/closure to call whenever the permissions where granted
         * @param: the method/closure without parameters/returns to be called when permissions
         * where granted
         * @returns: the builder (self)
         * */
        fun onGranted(callback: () -> Unit): PermissionBuilder {
            // A later call replaces the earlier callback. The default does nothing.
            this@PermissionRequest.onPermissionGranted = callback
            return this
        }

        /**
         * Add a forking method/closure to call whenever the permissions where not granted
         * @param: the method/closure without parameters/returns to be called when permissions
         * where not granted
         * @returns: the builder (self)
         * */
        fun onDenied(callback: () -> Unit): PermissionBuilder {
            this@PermissionRequest.onPermissionDenied = callback
            return this
        }
    }

    /**
     * Sets the permissions to check and request.
     * @param permissions: The permissions to ask for as varargs
     * @return: a PermissionBuilder for setting up callbacks
     *
     * @see [PermissionBuilder.onGranted] for granted callback setting
     * @see [PermissionBuilder.onDenied] for denied callback setting
     * */
    fun withPermissions(vararg permissions: String): PermissionBuilder {
        // This replaces any earlier set and is copied into a mutable list because
        // requestPermissions removes entries from it.
        this.permissions = permissions.toMutableList()

        return PermissionBuilder()
    }

    /**
     * Initializes the request for permissions, use this if you directly want to request permission.
     * There's provided a Builder interface using the [PermissionRequest.withPermissions] method
     * */
    fun requestPermissions(): PermissionRequest {
        // Check if permissions are not required, if not call the callback
        if (Build.VERSION.SDK_INT < 23) {
            // Below API 23 the granted callback runs without checking the listed permissions.
            onPermissionGranted()
            return this
        }

        // if requirements aren't met, ask for permissions
        permissions.removeAll { permission ->
            val activity = currentActivity()
            activity != null &&
                ContextCompat.checkSelfPermission(activity.applicationContext, permission) == PackageManager.PERMISSION_GRANTED
        }
        when {
            // An empty list also counts as granted when withPermissions was never called.
            permissions.isEmpty() -> onPermissionGranted()
            // If the fragment is gone, nothing is requested and neither callback runs.
            fromFragment -> currentFragment()?.requestPermissions(permissions.toTypedArray(), requestCode)
            else -> ActivityCompat.requestPermissions(currentActivity() ?: return this, permissions.toTypedArray(), requestCode)
        }
        return this
    }

    /**
     * The LoR call back that will be called when our Activity will be aware of user decision.
     * */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == this.requestCode) {
            // Every result must be granted. An empty results array counts as denied.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                onPermissionGranted()
            } else {
                onPermissionDenied()
            }
        }
    }
}
