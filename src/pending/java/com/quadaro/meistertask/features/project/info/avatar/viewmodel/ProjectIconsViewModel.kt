package com.quadaro.meistertask.features.project.info.avatar.viewmodel

import android.content.Intent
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
import com.quadaro.shared.mvvm.viewmodel.RecyclerViewViewModel
import com.quadaro.shared.service.SyncService
import com.quadaro.shared.util.ProjectImageCreator
import java.io.File

class ProjectIconsViewModel(
    bundle: Bundle?,
    private val activity: AppCompatActivity,
    mainModelId: Long,
) : RecyclerViewViewModel<Project>(bundle, mainModelId), ProjectIconCallback, FilePicker.Callback {

    override val appCompatActivity: AppCompatActivity
        get() = activity

    override fun shouldShowHomeButton() = true

    private val adapter = ProjectIconsAdapter(this)

    /**
     * Built during construction, so the activity must already be able to resolve strings.
     */
    private val filePicker = FilePicker(appCompatActivity,
        FilePicker.Source.defaultSources(),
        appCompatActivity.getString(R.string.title_choose_icon),
        this)

    /**
     * Every activity result is passed to the picker after the base class has seen it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        filePicker.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A null from create means no image was made: nothing is saved and the screen stays open.
     * Otherwise the image is saved, a sync is requested and the screen closes.
     */
    override fun onFileSelected(file: File) {
        ProjectImageCreator(file, activity, 600).create(mainModelId)?.let {
            it.saveWithoutChangeEntry(true)
            SyncService.requestSync()
            activity.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        filePicker.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Same flow as onFileSelected, starting from a Uri instead of a File.
     */
    override fun onUriSelected(uri: Uri) {
        ProjectImageCreator(uri, activity, 600).create(mainModelId)?.let {
            it.saveWithoutChangeEntry(true)
            SyncService.requestSync()
            activity.onBackPressed()
        }
    }

    // Icons take one column each, the "add" item spans the whole row
    override fun createLayoutManager(): RecyclerView.LayoutManager =
        GridLayoutManager(activity, 3).apply {
            // Span sizes must add up to the column count of 3. Icons take 1 span and the add item
            // takes all 3, so the add item always sits alone on its own row.
            setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (adapter.isIconPosition(position)) {
                        true -> 1
                        false -> 3
                    }
                }
            })

        }

    override fun getTitle(): String = activity.getString(R.string.title_icon)

    override fun createAdapter(view: RecyclerView): RecyclerView.Adapter<*> = adapter

    /**
     * The screen closes only from the save callback. Unlike a picked file, no sync is requested
     * here.
     */
    override fun selectIcon(icon: ProjectImageTemplate) {
        BaseMeisterModel.createEntity(ProjectImage::class.java).apply {
            projectID = mainModelId
            templateId = icon.remoteId
        }.let { projectImage ->
            projectImage.save {
                closeActivity()
            }
        }
    }

    override fun openFilePicker() {
        filePicker.show(FilePickerSheetFragment::class.java)
    }

    private fun closeActivity() {
        activity.onBackPressed()
    }
}
