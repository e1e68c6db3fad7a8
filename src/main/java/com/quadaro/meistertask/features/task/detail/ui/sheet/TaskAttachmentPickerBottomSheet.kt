/*
 * Shows the current task's attachments in a bottom sheet and hands the tapped one back to the
 * previous destination as a navigation result. Injection in onAttach must come before viewModel is
 * first read, because the factory lambda reads the lateinit viewModelFactory. Once the view
 * exists, the adapter is attached and refilled from the shared TaskDetailViewModel whenever its
 * task data changes. A tap posts an AttachmentResult under "resultPickedAttachmentId" and closes
 * the sheet.
 */
package com.quadaro.meistertask.features.task.detail.ui.sheet

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.ResourceIdsExtra
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.features.task.extensions.taskDetailViewModels
import com.quadaro.meistertask.util.extension.setNavigationResult
import app.databinding.RecyclerTextBinding
import app.di.FragmentSubcomponent
import app.registry.InstanceRegistry
import javax.inject.Inject

class TaskAttachmentPickerBottomSheet : BottomSheetDialogFragment() {
    @Inject
    lateinit var viewModelFactory: TaskDetailViewModel.Factory

    /**
     * Delegated and created on first access; the first lambda supplies the injected factory.
     */
    private val viewModel: TaskDetailViewModel by taskDetailViewModels(
        { viewModelFactory },
        { TaskDetailViewModel.Builder() },
    )

    private lateinit var viewBinding: RecyclerTextBinding

    /**
     * The adapter outlives each view. Its listener is cleared in onDestroyView and set again in
     * onViewCreated.
     */
    private val adapter = AttachmentAdapter()

    override fun getTheme(): Int = ResourceIdsExtra.bottomSheetTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // first() throws if no FragmentSubcomponent.FactoryProvider is registered in
        // InstanceRegistry.
        InstanceRegistry.instances
            .filterIsInstance<FragmentSubcomponent.FactoryProvider>()
            .first()
            .fragmentSubcomponentFactory()
            .create()
            .injectTaskAttachmentPickerBottomSheet(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applies the bottom sheet theme that getTheme returns.
        setStyle(STYLE_NORMAL, theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = RecyclerTextBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        // Drops the click lambda, which captures this fragment, before the view is torn down.
        adapter.clearListener()

        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        observeTaskData()
    }

    private fun setupRecyclerView() {
        viewBinding.recyclerView.adapter = adapter
        adapter.setOnAttachmentClickListener { attachment ->
            if (attachment != null) {
                setNavigationResult(
                    "resultPickedAttachmentId",
                    AttachmentResult(
                        attachment.remoteId,
                        attachment.name ?: resources.getString(ResourceIds.defaultAttachmentName),
                    ),
                )
            }

            dismiss()
        }
    }

    private fun observeTaskData() {
        // Tied to the view lifecycle, so observation stops with the view. The list is read from
        // viewModel.taskAttachments rather than from the emitted value.
        viewModel.taskDataLiveData.observe(viewLifecycleOwner) {
            adapter.submitList(viewModel.taskAttachments)
        }
    }

    /**
     * Parcelled by hand; writeToParcel and createFromParcel must keep the same order, the Long id
     * first and then the name.
     */
    data class AttachmentResult(
        val attachmentId: Long,
        val attachmentName: String,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) = with(parcel) {
            writeLong(attachmentId)
            writeString(attachmentName)
        }

        class AttachmentResultCreator : Parcelable.Creator<AttachmentResult> {
            override fun createFromParcel(source: Parcel): AttachmentResult =
                AttachmentResult(
                    attachmentId = source.readLong(),
                    attachmentName = source.readString()!!,
                )

            override fun newArray(size: Int): Array<AttachmentResult?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AttachmentResult> = AttachmentResultCreator()
        }
    }
}
