/*
 * Drives the icon screen for the project given by mainModelId: a three-column grid of preset icons
 * plus an add cell. It is the callback for both the adapter's cells and the file picker. Picking a
 * preset creates a ProjectImage pointing at that template and closes the screen once the save
 * completes. A camera photo, picked image or document is converted into a ProjectImage, saved,
 * synced, and followed by a back press.
 */
package com.quadaro.meistertask.features.project.info.avatar.viewmodel

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meisterkit.filepicker.FilePicker
import com.quadaro.meistertask.R
import com.quadaro.meistertask.util.filepicker.FilePickerSheetFragment
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectImage
import com.quadaro.shared.model.ProjectImageTemplate
import com.quadaro.shared.mvvm.viewmodel.RecyclerViewViewModel2 as RecyclerViewViewModel
import com.quadaro.shared.service.SyncService
import com.quadaro.shared.util.LocalAttachmentFile
import java.io.File

class ProjectIconsViewModel(
    bundle: Bundle?,
    private val activity: AppCompatActivity,
    mainModelId: Long,
) : RecyclerViewViewModel<Project>(bundle, mainModelId), ProjectIconCallback, FilePicker.Callback {

    override fun getAppCompatActivity(): AppCompatActivity = activity

    override fun shouldShowHomeButton() = true

    /**
     * Built together with the view model, so the template load starts here; the span lookup below
     * reads this same instance.
     */
    private val adapter = ProjectIconsAdapter(this)

    /**
     * Built during construction, before the activity starts: the picker registers its result
     * launchers with it.
     */
    private val filePicker = FilePicker(activity,
        FilePicker.Source.getAllSources(),
        R.string.title_choose_icon,
        this)

    /**
     * If the conversion yields null, nothing is saved and the screen stays open; otherwise the
     * image is saved, a sync is requested and the screen closes.
     */
    override fun onCameraPhotoReady(file: File) {
        LocalAttachmentFile(file, activity, 600).toProjectImage(getMainModelId())?.let {
            it.saveWithoutChangeEntry(true)
            SyncService.requestSync()
            activity.onBackPressed()
        }
    }

    /**
     * Same flow as onCameraPhotoReady, starting from a Uri instead of a File.
     */
    override fun onImagePicked(imageUri: Uri) {
        LocalAttachmentFile(imageUri, activity, 600).toProjectImage(getMainModelId())?.let {
            it.saveWithoutChangeEntry(true)
            SyncService.requestSync()
            activity.onBackPressed()
        }
    }

    /**
     * Documents follow the image path unchanged.
     */
    override fun onDocumentPicked(imageUri: Uri) = onImagePicked(imageUri)

    // Icons take one column each, the "add" item spans the whole row
    override fun createLayoutManager(): RecyclerView.LayoutManager =
        GridLayoutManager(activity, 3).apply {
            // With five icons, the add cell sits at position 5: positions 0 to 4 take 1 column
            // each, filling one row and two cells of the next, and position 5 needs all 3, so it
            // wraps onto a row of its own.
            setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (adapter.isIconPosition(position)) {
                        true -> 1
                        false -> 3
                    }
                }
            })

        }

    override val title: String get() = activity.getString(R.string.title_icon)

    override fun createAdapter(view: RecyclerView): RecyclerView.Adapter<*> = adapter

    override fun selectIcon(icon: ProjectImageTemplate) {
        // The !! throws if createEntity returns null.
        BaseMeisterModel.createEntity(ProjectImage::class.java)!!.apply {
            projectId = getMainModelId()
            templateId = icon.remoteId
        }.let { projectImage ->
            projectImage.save {
                closeActivity()
            }
        }
    }

    override fun openFilePicker() {
        filePicker.showMenu(FilePickerSheetFragment::class.java)
    }

    private fun closeActivity() {
        activity.onBackPressed()
    }
}
