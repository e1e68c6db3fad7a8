/*
 * Shows a bottom sheet with gallery, camera and documents buttons, and reveals only those whose
 * source was passed to newInstance and stored in the arguments bundle. A tap reports the source
 * through sourceListener and then dismisses the sheet. The listener is a plain property rather
 * than an argument, so callers set it on the instance after calling newInstance.
 */
package com.quadaro.meistertask.util.filepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadaro.meistertask.R
import com.quadaro.meistertask.util.filepicker.FilePicker.FilePickerSource

import app.shared.core.util.FragmentHelper

import java.util.ArrayList

/**
 * A dialog fragment for selecting a source type
 */
class FilePickerSheetMenuFragment : BottomSheetDialogFragment() {

	/**
	 * Defaults to a no-op, so a tap before a listener is set only dismisses the sheet.
	 */
	var sourceListener: (FilePickerSource) -> Unit = {}

	companion object {

		fun newInstance(
			title: String,
			sources: List<FilePickerSource>
		): FilePickerSheetMenuFragment {
			// Title and sources travel in the arguments bundle, and the list is copied into an
			// ArrayList because putParcelableArrayList takes one.
			return FilePickerSheetMenuFragment().apply {
				arguments = Bundle().apply {
					putString(BUNDLE_TITLE, title)
					putParcelableArrayList(BUNDLE_SOURCES, ArrayList(sources))
				}
			}
		}

		private const val BUNDLE_TITLE = "bundleTitle"

		private const val BUNDLE_SOURCES = "bundleSources"
	}

	private fun selectSource(source: FilePickerSource) {
		sourceListener(source)
		dismiss()
	}

	/**
	 * Null when no arguments were set, in which case the loop in onCreateView reveals no button.
	 */
	private val sources
		get() = arguments?.getParcelableArrayList<FilePickerSource>(BUNDLE_SOURCES)

	private val title
		get() = arguments?.getString(BUNDLE_TITLE)

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflater.inflate(R.layout.view_attachment_bottom_sheet, container, false)

		view.findViewById<TextView>(R.id.title).text = title

		val galleryBtnView = view.findViewById<LinearLayout>(R.id.gallery_btn)
		galleryBtnView.setOnClickListener {
			selectSource(FilePickerSource.Gallery)
		}

		val cameraBtnView = view.findViewById<LinearLayout>(R.id.camera_btn)
		cameraBtnView.setOnClickListener {
			selectSource(FilePickerSource.Camera)
		}

		val documentsBtnView = view.findViewById<LinearLayout>(R.id.documents_btn)
		documentsBtnView.setOnClickListener {
			selectSource(FilePickerSource.Documents)
		}

		// Show only the buttons of the requested sources
		sources?.forEach { source ->
			when (source) {
				// Used as an expression, the when must cover every source, and the view it yields
				// gets its visibility set.
				FilePickerSource.Gallery -> galleryBtnView
				FilePickerSource.Camera -> cameraBtnView
				FilePickerSource.Documents -> documentsBtnView
			}.visibility = View.VISIBLE
		}

		return view
	}

	override fun onStart() {
		super.onStart()

		// Dismiss bottom sheet when user drags it down
		dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let { bottomSheet ->
			BottomSheetBehavior.from(bottomSheet).apply {
				a(object : BottomSheetBehavior.BottomSheetCallback() {
					override fun onStateChanged(bottomSheet: View, newState: Int) {
						// Only STATE_COLLAPSED triggers dismissal, and other states are ignored
						// here.
						if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
							dialog?.dismiss()
						}
					}

					// Slide progress is not used.
					override fun onSlide(view: View, slideOffset: Float) {
					}
				})
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		FragmentHelper.onViewCreated(this)
	}
}
