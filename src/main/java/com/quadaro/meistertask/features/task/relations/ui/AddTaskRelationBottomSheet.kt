/*
 * Lets the user pick one of four relation types, opens the search screen and turns the returned
 * task into a relation through the parent fragment's view model. A click stores the chosen
 * relation and launches search with the ids the view model reports as already related. The
 * launcher registered in onCreate receives the result. The chosen relation is kept in saved state
 * so it survives recreation while search is open.
 */
package com.quadaro.meistertask.features.task.relations.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.search.view.SearchActivity
import com.quadaro.meistertask.features.task.relations.viewmodel.TaskRelationsViewModel
import com.quadaro.meistertask.model.TaskRelation
import com.quadaro.shared.util.extensions.setExpandedOnLandscape
import app.databinding.MultiButtonBinding

class AddTaskRelationBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var viewBinding: MultiButtonBinding
    /**
     * Scoped to the parent fragment so that the sheet changes the same relations state, which
     * means showing the sheet without a parent fragment makes requireParentFragment throw.
     */
    private val viewModel: TaskRelationsViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private lateinit var searchResultLauncher: ActivityResultLauncher<Intent>
    private var selectedRelation: TaskRelation? = null

    companion object {}

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onClick(view: View?) {
        // A null view is ignored, and ids other than the four buttons fall through without effect.
        val id = view?.id ?: return
        when (id) {
            R.id.firstRelationButton,
            R.id.secondRelationButton,
            R.id.thirdRelationButton,
            R.id.fourthRelationButton -> {
                // The clicked view id identifies the relation type
                launchSearch(id)
            }
            else -> {}
        }
    }

    private fun launchSearch(taskRelationId: Int) {
        selectedRelation = TaskRelation.getRelationFromId(taskRelationId)
        searchResultLauncher.launch(
            SearchActivity.createIntent(requireActivity(), viewModel.allRelatedIds())
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerSearchResultLauncher()
    }

    private fun registerSearchResultLauncher() {
        // Registration has to happen in onCreate, before the fragment is started, as the Activity
        // Result API requires; launchSearch depends on this lateinit launcher being set.
        searchResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val resultCode = result.resultCode
            val data: Intent? = result.data

            if (resultCode == Activity.RESULT_OK && data != null) {
                // -1 marks a missing task id, so a result without one creates no relation, and a
                // missing name becomes an empty string.
                val bundleTaskId = data.getLongExtra("bundleTaskId", -1L)
                val bundleTaskName = data.getStringExtra("bundleTaskName")

                if (bundleTaskId != -1L) {
                    viewModel.createTaskRelationship(
                        bundleTaskId,
                        bundleTaskName.orEmpty(),
                        selectedRelation
                    ) {
                        // The sheet closes only once the view model invokes the completion
                        // callback.
                        dismiss()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = MultiButtonBinding.inflate(inflater, container, false)
        viewBinding.apply {
            setOnClickListener(this@AddTaskRelationBottomSheet)
        }
        return viewBinding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        selectedRelation?.let {
            // Only the id is saved, and nothing is written while no relation has been picked.
            outState.putInt("selectedRelationId", it.id)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setExpandedOnLandscape()

        TaskRelation.getRelationFromId(
            savedInstanceState?.getInt("selectedRelationId", 0) ?: 0
        )?.let {
            selectedRelation = it
        }
    }
}
