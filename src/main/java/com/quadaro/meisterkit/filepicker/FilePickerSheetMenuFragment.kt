/*
 * Base bottom sheet that lets the user pick one FilePicker.Source. Subclasses supply the title and
 * option views, and getInstance builds a subclass with the title and sources stored in its
 * arguments. Once the view exists, the title is set, each option view gets this fragment as its
 * click listener, and only the views for the passed sources are made visible. A tap sends the
 * matching source to onSourceSelected and closes the sheet, which also closes itself when dragged
 * to collapsed.
 */
package com.quadaro.meisterkit.filepicker

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.ArrayList

abstract class FilePickerSheetMenuFragment : BottomSheetDialogFragment(),
    View.OnClickListener {

    abstract val titleView: TextView?

    abstract val cameraView: View?
    abstract val galleryView: View?
    abstract val deviceView: View?
    abstract val linkView: View?

    private val sources: List<FilePicker.Source>? get() = arguments?.getParcelableArrayList(ARG_SOURCES)
    private val title: String? get() = arguments?.getString(ARG_TITLE)

    /**
     * The default does nothing. The callback is not kept in arguments, so it has to be set again
     * on any new instance.
     */
    var onSourceSelected: (FilePicker.Source) -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView?.text = title
        bindClickListeners()
        showAvailableSources()
    }

    private fun bindClickListeners() {
        cameraView?.setOnClickListener(this)
        galleryView?.setOnClickListener(this)
        deviceView?.setOnClickListener(this)
        linkView?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Matches the clicked view by identity against the abstract views. A null view never
        // matches, and a click from any other view is ignored.
        when (v) {
            cameraView -> selectSource(FilePicker.Source.Camera)
            deviceView -> selectSource(FilePicker.Source.Device)
            galleryView -> selectSource(FilePicker.Source.Gallery)
            linkView -> selectSource(FilePicker.Source.Link)
        }
    }

    private fun selectSource(source: FilePicker.Source) {
        onSourceSelected.invoke(source)
        dismiss()
    }

    override fun onStart() {
        // The bottom-sheet container is looked up here because the dialog exists by this point.
        // The nullable cast means a missing container just skips the callback.
        super.onStart()

        // Hides the FilePickerSheetMenuFragment when collapsed.
        (dialog?.findViewById(R.id.design_bottom_sheet) as FrameLayout?)?.let { bottomSheet ->
            BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        dialog?.dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Nothing to do while sliding.
                }
            })
        }
    }

    private fun showAvailableSources() {
        // A null argument list shows nothing, and a source that is listed twice only sets the same
        // view visible again. Views for sources that are not passed keep the visibility set in
        // their layout.
        sources?.forEach { auth ->
            when (auth) {
                FilePicker.Source.Camera -> cameraView
                FilePicker.Source.Device -> deviceView
                FilePicker.Source.Gallery -> galleryView
                FilePicker.Source.Link -> linkView
            }?.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val ARG_SOURCES = "bundleSources"
        private const val ARG_TITLE = "bundleTitle"

        /**
         * The subclass is created through its public no-argument constructor, so T must have one.
         * The sources are copied into an ArrayList because the bundle stores parcelable lists of
         * that type.
         */
        fun <T : FilePickerSheetMenuFragment> getInstance(clazz: Class<T>, title: String, sources: List<FilePicker.Source>): T {
            return clazz.newInstance().apply {
                arguments = Bundle().also { bundle ->
                    bundle.putString(ARG_TITLE, title)
                    bundle.putParcelableArrayList(ARG_SOURCES, ArrayList(sources))
                }
            }
        }
    }
}
