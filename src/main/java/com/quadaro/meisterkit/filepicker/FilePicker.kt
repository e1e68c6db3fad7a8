/*
 * Offers a host activity or fragment a bottom-sheet menu of file sources (camera, gallery, device
 * documents, web link) and hands the picked item to a Callback. Both constructors store the host
 * as a weak reference, then register a storage-permission request and three activity-result
 * launchers against it. Showing the menu wires each source choice to a launch method, and each
 * launcher's result handler calls the matching Callback method. A camera launch keeps the target
 * file in pendingCapture until its result arrives. release drops the host, permission request and
 * callback.
 */
package com.quadaro.meisterkit.filepicker

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.quadaro.meisterkit.DialogStyles
import com.quadaro.meisterkit.StringResources
import com.quadaro.meisterkit.permissions.PermissionRequest
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.meisterkit.utils.KeyboardUtils
import com.quadaro.meisterkit.utils.Logger
import contracts.PassThroughIntentContract
import app.databinding2.LinkInputBinding
import java.io.File
import java.lang.ref.WeakReference
import lifecycle.Releasable

class FilePicker : Releasable {

    companion object

    @Keep
    enum class Source : Parcelable {
        /**
         * Parceled by constant name, so renaming a constant means a parcel written under the old
         * name can no longer be read back by valueOf.
         */
        Camera, Gallery, Device, Link;

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = SourceCreator()

            /**
             * @return list with all supported file sources
             */
            fun getAllSources() = listOf(Camera, Gallery, Device, Link)
            /**
             * Subset for menus that should show only the camera and gallery entries.
             */
            fun getGallerySources() = listOf(Camera, Gallery)
        }

        class SourceCreator : Parcelable.Creator<Source> {
            override fun createFromParcel(parcel: Parcel): Source {
                // Throws if the parcel holds no string, or a name that matches no constant.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Source?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Gallery results arrive through onImagePicked and device-picker results through
     * onDocumentPicked; the last two methods default to no-ops, so hosts may ignore denial and
     * link events.
     */
    interface Callback {
        fun onImagePicked(imageUri: Uri)
        fun onDocumentPicked(imageUri: Uri)
        fun onCameraPhotoReady(file: File)
        fun onPermissionsDenied(permissions: List<String>) {}
        fun onLinkAdded(linkTitle: String?, linkUrl: String) {}
    }

    private var callback: Callback? = null
    /**
     * Read each time the device picker launches: true uses ACTION_OPEN_DOCUMENT limited to local
     * files, false uses ACTION_GET_CONTENT with openable content; it can be changed between
     * launches.
     */
    var openDocument = false
    /**
     * Assigned only in registerLaunchers; if no host was found at construction they stay unset and
     * any launch throws UninitializedPropertyAccessException.
     */
    private lateinit var pickGalleryResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var pickCameraResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var pickDocumentResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Set just before the camera launches and cleared once its result is handled or the launch
     * fails.
     */
    private var pendingCapture: MediaFile? = null

    /**
     * Selects whether fragmentRef or activity is used as host, context and fragment-manager
     * source.
     */
    private var usesFragment = false
    private var fragmentRef: WeakReference<Fragment>? = null
    private var activity: WeakReference<FragmentActivity>? = null
    private var menuFragmentRef: WeakReference<DialogFragment>? = null
    private val sources: List<Source>
    private var permissionRequest: PermissionRequest? = null
    private val linkTitleVisible: Boolean

    /**
     * Fields are assigned before initPermissionRequests and registerLaunchers because both resolve
     * the host through usesFragment and the weak references.
     */
    constructor(
        activity: FragmentActivity,
        source: List<Source>,
        @StringRes titleRes: Int,
        callback: Callback,
        isLinkTitleVisible: Boolean = true
    ) {
        this.sources = source
        this.callback = callback
        this.linkTitleVisible = isLinkTitleVisible
        this.titleRes = titleRes
        this.activity = WeakReference(activity)
        initPermissionRequests()
        registerLaunchers()
    }

    constructor(
        fragment: Fragment,
        source: List<FilePicker.Source>,
        @StringRes titleRes: Int,
        callback: Callback,
        isLinkTitleVisible: Boolean = true
    ) {
        this.sources = source
        this.callback = callback
        this.linkTitleVisible = isLinkTitleVisible
        this.titleRes = titleRes
        // Must be set before the registration calls below, or they would look up the unset
        // activity reference and report a missing host.
        this.usesFragment = true
        this.fragmentRef = WeakReference(fragment)
        initPermissionRequests()
        this.registerLaunchers()
    }

    private fun getActivity(): FragmentActivity? = activity?.get()
    private fun getFragment(): Fragment? = fragmentRef?.get()

    private val titleRes: Int

    /**
     * The only permission requested is READ_EXTERNAL_STORAGE; granting it opens the device picker,
     * and a denial passes the denied list to the callback.
     */
    private fun initPermissionRequests() {
        val registryOwner: ActivityResultCaller? =
            if (usesFragment) getFragment() else getActivity()
        if (registryOwner == null) {
            reportMissingHost()
            return
        }

        permissionRequest = PermissionRequest(
            registryOwner,
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            { launchDocumentPicker() },
            { deniedPermissions ->
                callback?.onPermissionsDenied(deniedPermissions)
            }
        )
    }

    private fun reportMissingHost() {
        ErrorReporter.report(NullPointerException((if (usesFragment) "Fragment" else "Activity") + " cannot be null in order to register activity result launchers"))
    }

    /**
     * Multi-select pickers return a ClipData; only its first URI is forwarded. A null item URI
     * throws on the non-null assertion and lands in the catch, which also resets pendingCapture
     * without deleting its file.
     */
    private fun onGalleryIntentResult(resultIntent: Intent) {
        try {
            val clipData = resultIntent.clipData
            if (clipData != null) {
                val urisList = mutableListOf<Uri>()
                for (i in 0 until clipData.itemCount) {
                    val mediaUri = clipData.getItemAt(i).uri!!
                    urisList.add(mediaUri)
                }
                // only the first picked item is passed on
                if (urisList.isNotEmpty()) {
                    callback?.onImagePicked(urisList.first())
                } else {
                    Logger.debugTagged("No files were returned from gallery", "FILE_PICKER")
                }
            } else {
                // Single-item results carry the URI in the intent data instead of ClipData.
                onLocalStorageResult(resultIntent)
            }
        } catch (e: Throwable) {
            clearPendingCapture(false)
            Logger.debugTagged("Error during onPickedExistingPictures | " + e.message, "FILE_PICKER")
        }
    }

    private fun onLocalStorageResult(resultIntent: Intent) {
        try {
            val mediaUri = resultIntent.data
            if (mediaUri != null) {
                callback?.onImagePicked(mediaUri)
            }
        } catch (e: Throwable) {
            Logger.debugTagged("Error during onPickedExistingPicturesFromLocalStorage | " + e.message, "FILE_PICKER")
        }
    }

    /**
     * The camera writes into the file passed as EXTRA_OUTPUT, so the result intent is not read;
     * the file is kept because the callback now receives it.
     */
    private fun onCameraCaptured() {
        pendingCapture?.let { callback?.onCameraPhotoReady(it.file) }
        clearPendingCapture(false)
    }

    private fun launchDocumentPicker() {
        val intent =
            if (openDocument) {
                Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                    type = "*/*"
                }
            } else {
                Intent(Intent.ACTION_GET_CONTENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "*/*"
                }
            }
        pickDocumentResultLauncher.launch(intent)
    }

    private fun launchGalleryPicker() {
        val getIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
        }
        // The chooser leads with GET_CONTENT and adds a MediaStore ACTION_PICK entry as an extra
        // option; both results return to the gallery launcher.
        val pickIntent = Intent(Intent.ACTION_PICK).apply {
            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        }
        val chooserIntent = Intent.createChooser(getIntent, "Select Image")
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(pickIntent))
        pickGalleryResultLauncher.launch(chooserIntent)
    }

    private fun registerLaunchers() {
        val registryOwner: ActivityResultCaller? = (if (usesFragment) getFragment() else getActivity())
        if (registryOwner == null) {
            reportMissingHost()
            return
        }

        // Any result other than RESULT_OK deletes the prepared capture file, since the camera may
        // not have written into it.
        pickCameraResultLauncher =
            registryOwner.registerForActivityResult(PassThroughIntentContract()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    onCameraCaptured()
                } else {
                    clearPendingCapture(true)
                }
            }

        // Cancelled picks and results without an intent are dropped with no callback.
        pickGalleryResultLauncher =
            registryOwner.registerForActivityResult(PassThroughIntentContract()) { result ->
                val resultIntent = result.data
                if (result.resultCode == Activity.RESULT_OK && resultIntent != null) {
                    onGalleryIntentResult(resultIntent)
                }
            }

        pickDocumentResultLauncher =
            registryOwner.registerForActivityResult(PassThroughIntentContract()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Only a non-null data URI is forwarded; a ClipData-only result produces no
                    // callback.
                    result.data?.data?.let { callback?.onDocumentPicked(it) }
                }
            }
    }

    /**
     * Handed to the menu fragment in showMenu, so a tapped entry runs the launch method for its
     * source.
     */
    private val onSourceSelected = { source: FilePicker.Source ->
        when (source) {
            Source.Camera -> startCamera()
            Source.Gallery -> openGallery()
            Source.Device -> requestDevicePicker()
            Source.Link -> showLinkDialog()
        }
    }

    private fun startCamera() {
        resolveContext()?.let { launchCamera(it) }
    }

    private fun requestDevicePicker() {
        // Below API 28 the storage permission is requested first and the picker opens from the
        // grant handler; on API 28 and above the picker opens directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            permissionRequest?.launchRequests()
        } else {
            launchDocumentPicker()
        }
    }

    /**
     * Null when the host has been collected, released or is a detached fragment.
     */
    private fun resolveContext() =
        if (usesFragment) getFragment()?.context
        else getActivity()

    @SuppressLint("InflateParams")
    private fun showLinkDialog() {
        val linkLiveData = MutableLiveData("")
        val titleLiveData = MutableLiveData("")
        val binding = LinkInputBinding.inflate(
            LayoutInflater.from(resolveContext())
        ).apply {
            setLinkLiveData(linkLiveData)
            setTitleLiveData(titleLiveData)
            titleLayout.visibility = if (linkTitleVisible) View.VISIBLE else View.GONE
        }

        var addDialog: AlertDialog? = null
        val isDialogAddButtonEnabledObserver = Observer<Boolean> {
            addDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = it
        }

        val isAddLinkEnabledLiveData = linkLiveData.map {
            !it.isNullOrBlank() && Patterns.WEB_URL.matcher(it).matches()
        }

        // Done or Enter on the title field acts as a click on Add, but only while Add is enabled,
        // so an invalid link is never submitted by keyboard.
        binding.titleInput.setOnEditorActionListener { _, actionId, event ->
            when {
                actionId == EditorInfo.IME_ACTION_DONE ||
                    event?.keyCode == KeyEvent.KEYCODE_ENTER -> {
                    val positive = addDialog?.getButton(AlertDialog.BUTTON_POSITIVE)
                    positive?.let { if (it.isEnabled) it.performClick() }
                    true // consume.
                }

                else -> false // pass on to other listeners.
            }
        }

        // With no context the dialog is not shown; the inflate above still runs.
        resolveContext()?.let { context ->
            val builder = AlertDialog.Builder(context, DialogStyles.dialogTheme)
                .setTitle(StringResources.addLink)
                .setView(binding.root)
                .setNegativeButton(StringResources.cancel, null)
                .setPositiveButton(StringResources.addLink) { dialog, id ->
                    callback?.onLinkAdded(
                        titleLiveData.value,
                        linkLiveData.value!!
                    )
                }
                .setOnDismissListener {
                    // The observer is registered with observeForever and has no lifecycle, so it
                    // must be removed here or it stays attached after the dialog closes.
                    isAddLinkEnabledLiveData.removeObserver(isDialogAddButtonEnabledObserver)
                }

            // show() must come before the observer is registered, because the positive button does
            // not exist until the dialog is shown.
            addDialog = builder.show()

            with(binding) {
                // Posted so focus and the keyboard are requested after the dialog's view is
                // attached.
                linkInput.post {
                    KeyboardUtils.showKeyboard(builder.context, linkInput)
                    linkInput.requestFocus()
                }
            }

            // observeForever delivers the current empty link at once, so Add starts disabled.
            isAddLinkEnabledLiveData.observeForever(isDialogAddButtonEnabledObserver)
        }
    }

    /**
     * deleteFile is true only when no photo was delivered; successful captures keep the file for
     * the callback.
     */
    private fun clearPendingCapture(deleteFile: Boolean) {
        pendingCapture?.let { media ->
            if (deleteFile) {
                media.file.delete()
            }
        }

        pendingCapture = null
    }

    /**
     * If file creation or the launch throws (for example ActivityNotFoundException when no camera
     * app exists), the prepared file is deleted and pendingCapture is reset.
     */
    private fun launchCamera(context: Context) {
        try {
            pendingCapture = CameraFileHelper.createMediaFile(context)
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, pendingCapture?.uri)
            pickCameraResultLauncher.launch(takePictureIntent)
        } catch (e: Exception) {
            clearPendingCapture(true)
            e.printStackTrace()
        }
    }

    /**
     * True only while the last menu shown is still referenced, added and visible.
     */
    fun isMenuShowing(): Boolean {
        val fragment = this.menuFragmentRef?.get()
        return fragment != null && fragment.isAdded && fragment.isVisible
    }

    /**
     * The title falls back to an empty string when no context is available. Without a live host
     * the menu is created but never shown, and the simple class name is used as the fragment tag.
     */
    fun <T : FilePickerSheetMenuFragment> showMenu(clazz: Class<T>) {
        val title = resolveContext()?.resources?.getString(titleRes) ?: ""
        val menuFragment = FilePickerSheetMenuFragment.getInstance(clazz, title, sources).apply {
            onSourceSelected = this@FilePicker.onSourceSelected
        }

        this.menuFragmentRef = WeakReference(menuFragment)

        if (usesFragment) {
            val hostFragment = getFragment()
            if (hostFragment != null) {
                menuFragmentRef?.get()?.show(
                    hostFragment.childFragmentManager,
                    FilePickerSheetMenuFragment::class.java.simpleName
                )
            }
        } else {
            val hostActivity = getActivity()
            if (hostActivity != null) {
                menuFragmentRef?.get()?.show(
                    hostActivity.supportFragmentManager,
                    FilePickerSheetMenuFragment::class.java.simpleName
                )
            }
        }
    }

    fun openGallery() {
        launchGalleryPicker()
    }

    /**
     * After this, results that still arrive have no callback and are dropped, and menu, camera and
     * link actions find no host or context.
     */
    override fun release() {
        permissionRequest?.release()
        activity?.clear()
        fragmentRef?.clear()
        activity = null
        fragmentRef = null
        callback = null
    }
}
