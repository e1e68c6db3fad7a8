/*
 * Lets a screen pick a file from the camera, the gallery or a system document picker, and returns
 * the result through a callback as either a File or a Uri. showSheet opens a bottom-sheet menu of
 * the configured sources. Choosing a source goes through sourceSelectedListener, which asks for
 * storage permissions and, once they are granted, opens the EasyImage camera or gallery or
 * launches a document intent. The host activity or fragment must forward its
 * onRequestPermissionsResult and onActivityResult calls here, because permission requests and pick
 * results only complete through them. The host and the sheet are held weakly, so each step does
 * nothing once they have been collected.
 */
package com.quadaro.meistertask.util.filepicker

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.Intent.ACTION_GET_CONTENT
import android.content.Intent.ACTION_OPEN_DOCUMENT
import android.content.Intent.CATEGORY_OPENABLE
import android.content.Intent.EXTRA_LOCAL_ONLY
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.quadaro.meistertask.util.PermissionRequest
import com.quadaro.shared.model.TeamPreference
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

// Request code used for the document picker result
private const val RESULT_CODE_OPEN_DOCUMENT = 42

/**
 * Whether requests go through the fragment or the activity is fixed at construction by
 * usesFragment, and every launch method branches on it.
 */
class FilePicker {

    /**
     * Weak references keep the picker from holding its host alive, so any action can silently skip
     * if the host has been collected.
     */
    private var activityRef: WeakReference<FragmentActivity>
    private var fragmentRef: WeakReference<Fragment>? = null

    /**
     * Set by showSheet to the most recently created sheet and read by isSheetVisible.
     */
    private var sheetFragment: WeakReference<DialogFragment>? = null
    private val callback: FilePickerCallback
    private val title: String
    private val sources: List<Source>
    private val imagePicker: EasyImage
    /**
     * True only after the fragment constructor runs. Permission prompts, the document intent and
     * the sheet then go through the fragment, so results arrive in the fragment's callbacks.
     */
    private var usesFragment: Boolean = false
    /**
     * When true, the document picker uses ACTION_OPEN_DOCUMENT with EXTRA_LOCAL_ONLY instead of
     * ACTION_GET_CONTENT. The constructor fills it in asynchronously.
     */
    private var localOnly: Boolean = false

    // Permissions requests
    private var documentsRequest: PermissionRequest? = null
    /**
     * Each request is kept so onRequestPermissionsResult can pass the system result back to it. A
     * new pick from the same source replaces the earlier request.
     */
    private var cameraRequest: PermissionRequest? = null
    private var galleryRequest: PermissionRequest? = null

    /**
     * The sheet menu receives this listener. The when covers every Source, so adding an enum value
     * needs a new branch here.
     */
    private val sourceSelectedListener: (Source) -> Unit = { source ->
        when (source) {
            Source.Camera -> addImageFromCamera()
            Source.Gallery -> addImageFromGallery()
            Source.Documents -> addImageFromDocuments()
        }
    }

    /**
     * Camera and gallery images arrive as a File through onFileSelected. Documents arrive as a Uri
     * through onUriSelected.
     */
    interface FilePickerCallback {
        fun onFileSelected(file: File)
        fun onUriSelected(uri: Uri)
    }

    constructor(activity: FragmentActivity, sources: List<Source>, title: String, callback: FilePickerCallback) {
        this.activityRef = WeakReference(activity)
        this.sources = sources
        this.title = title
        this.callback = callback
        this.imagePicker = EasyImage.Builder(activity).build()

        // The lookup runs in a main-thread coroutine, so localOnly stays false until it has run. A
        // document pick launched before then uses ACTION_GET_CONTENT.
        CoroutineScope(Dispatchers.Main).launch {
            localOnly = TeamPreference.isTeamPreferenceDisabled("allow_external_attachments")
        }
    }

    /**
     * Delegates to the activity constructor with the fragment's activity, so requireActivity
     * throws if the fragment is not attached. Routing then switches to the fragment.
     */
    constructor(fragment: Fragment, sources: List<Source>, title: String, callback: FilePickerCallback) : this(
        fragment.requireActivity(),
        sources,
        title,
        callback
    ) {
        usesFragment = true
        this.fragmentRef = WeakReference(fragment)
    }

    /**
     * True only while the last sheet still exists, is added and is visible. It is false before
     * showSheet and after the sheet is dismissed or collected.
     */
    fun isSheetVisible(): Boolean {
        val fragment = this.sheetFragment?.get()
        if (fragment != null && fragment.isAdded) {
            val bottomSheet = this.sheetFragment?.get()

            bottomSheet?.let {
                if (it.isVisible) return true
            }
        }
        return false
    }

    /**
     * Requests both storage permissions, then opens the camera through EasyImage from the same
     * fragment or activity. The capture comes back through onActivityResult.
     */
    private fun addImageFromCamera() {
        if (usesFragment) {
            val fragment = getFragment()
            fragment?.let {
                cameraRequest = PermissionRequest(it)
                    .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ).apply {
                        onGranted { imagePicker.openCameraForImage(it) }
                    }.getRequest().apply {
                        requestPermissions()
                    }
            }
        } else {
            val activity = getActivity()
            activity?.let {
                cameraRequest = PermissionRequest(it)
                    .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ).apply {
                        onGranted { imagePicker.openCameraForImage(it) }
                    }.getRequest().apply {
                        requestPermissions()
                    }
            }
        }
    }

    /**
     * Needs read access only, then launches the system picker, whose result returns under
     * RESULT_CODE_OPEN_DOCUMENT.
     */
    private fun addImageFromDocuments() {
        if (usesFragment) {
            val fragment = getFragment()
            fragment?.let {
                documentsRequest = PermissionRequest(it)
                    .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ).apply {
                        onGranted { launchPicker() }
                    }.getRequest().apply {
                        requestPermissions()
                    }
            }
        } else {
            val activity = getActivity()
            activity?.let {
                documentsRequest = PermissionRequest(it)
                    .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ).apply {
                        onGranted { launchPicker() }
                    }.getRequest().apply {
                        requestPermissions()
                    }
            }
        }
    }

    /**
     * Follows the camera flow but needs only read access and opens the EasyImage gallery.
     */
    private fun addImageFromGallery() {
        if (usesFragment) {
            val fragment = getFragment()
            fragment?.let {
                galleryRequest = PermissionRequest(it)
                    .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ).apply {
                        onGranted { imagePicker.openGallery(it) }
                    }.getRequest().apply {
                        requestPermissions()
                    }
            }
        } else {
            val activity = getActivity()
            activity?.let {
                galleryRequest = PermissionRequest(it)
                    .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ).apply {
                        onGranted { imagePicker.openGallery(it) }
                    }.getRequest().apply {
                        requestPermissions()
                    }
            }
        }
    }

    private fun getActivity(): FragmentActivity? = activityRef?.get()

    private fun getFragment(): Fragment? = fragmentRef?.get()

    /**
     * The result is forwarded unchanged to whichever of the three requests exist.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        documentsRequest?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        cameraRequest?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        galleryRequest?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Document results are recognised by their request code. Every other code is handed to
        // EasyImage.
        if (requestCode == RESULT_CODE_OPEN_DOCUMENT) {
            if (resultCode == RESULT_OK) {
                // A cancelled pick, or an intent without data, produces no callback.
                data?.data?.let { uri -> callback.onUriSelected(uri) }
            }
        } else {
            val activity = getActivity()
            activity?.let {
                // EasyImage is given the activity even for fragment hosts. If the activity has
                // been collected, the result is dropped.
                imagePicker.handleActivityResult(requestCode, resultCode, data, it, object : DefaultCallback() {
                    override fun onImagePickerError(error: Throwable, source: MediaSource) {
                        m.a.a.b("Error picking image: $error")
                    }

                    override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                        // Only the first file is reported, and an empty array produces no
                        // callback.
                        if (imageFiles.isNotEmpty()) {
                            callback.onFileSelected(imageFiles[0].file)
                        }
                    }
                })
            }
        }
    }

    private fun launchPicker() {
        // Example: when allow_external_attachments is disabled, localOnly is true and the user
        // gets ACTION_OPEN_DOCUMENT limited to local files. Otherwise the user gets
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE. Both accept any MIME type.
        val implicit = if (localOnly) {
            Intent(ACTION_OPEN_DOCUMENT).apply {
                putExtra(EXTRA_LOCAL_ONLY, true)
                type = "*/*"
            }
        } else {
            Intent(ACTION_GET_CONTENT).apply {
                addCategory(CATEGORY_OPENABLE)
                type = "*/*"
            }
        }
        // Starting the intent from the fragment delivers the result to the fragment's
        // onActivityResult, which has to forward it here.
        if (usesFragment) {
            getFragment()?.startActivityForResult(implicit, RESULT_CODE_OPEN_DOCUMENT)
        } else {
            getActivity()?.startActivityForResult(implicit, RESULT_CODE_OPEN_DOCUMENT)
        }
    }

    /**
     * Each call creates a new sheet that replaces sheetFragment. It is shown in the fragment's
     * child manager or the activity's support manager, tagged with the sheet class name.
     */
    fun showSheet() {
        FilePickerSheetMenuFragment.newInstance(
            title,
            sources
        ).apply {
            this.setSourceSelectedListener(sourceSelectedListener)
            // Stored only weakly, and isSheetVisible reads it later.
            this@FilePicker.sheetFragment = WeakReference<DialogFragment>(this)
        }

        if (usesFragment) {
            getFragment()?.childFragmentManager?.let { manager ->
                this.sheetFragment?.get()?.let {
                    it.show(manager, FilePickerSheetMenuFragment::class.java.simpleName)
                }
            }
        } else {
            getActivity()?.let { activity ->
                sheetFragment?.get()?.let {
                    it.show(activity.supportFragmentManager, FilePickerSheetMenuFragment::class.java.simpleName)
                }
            }
        }
    }

    /**
     * Each constant is written as its name and read back with valueOf, so renaming a constant
     * breaks any parcel written under the old name.
     */
    enum class Source : Parcelable {
        Camera,
        Gallery,
        Documents;

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.name)
        }

        object SourceCreator : Parcelable.Creator<FilePicker.Source?> {
            override fun createFromParcel(parcel: Parcel): FilePicker.Source? {
                // Throws if the stored string is null or does not name a constant.
                return Source.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<FilePicker.Source?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            fun allSources(): List<Source> = listOf(Camera, Gallery, Documents)

            fun imageSources(): List<Source> = listOf(Camera, Gallery)

            @JvmField
            val CREATOR = SourceCreator
        }
    }
}
