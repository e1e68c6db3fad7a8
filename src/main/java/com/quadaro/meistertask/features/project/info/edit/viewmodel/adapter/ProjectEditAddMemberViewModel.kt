/*
 * Backs the add-member entry in the project edit list. The layout can read canAddMember, and a
 * click opens AddMemberActivity for the held project's remote id.
 */
package com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import com.quadaro.meistertask.view.AddMemberActivity
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Project
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

class ProjectEditAddMemberViewModel(
    savedInstanceState: Bundle?,
    private val project: Project,
    private val context: Context,
    val canAddMember: Boolean
) : BaseViewModel<BaseMeisterModel>(savedInstanceState) {

    /**
     * Starts the activity from the context given at construction, not from the clicked view's
     * context.
     */
    fun onClick(view: View) {
        AddMemberActivity.start(context, project.remoteId)
    }
}
