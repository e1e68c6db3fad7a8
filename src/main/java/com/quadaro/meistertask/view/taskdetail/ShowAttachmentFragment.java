/*
 * Task-detail screen that displays one attachment through a ShowAttachmentViewModel. getInstance
 * stores the Attachment, createViewModel wraps it in the view model, and onCreateView binds that
 * view model to the layout. The binding receives null unless createViewModel has run first.
 */
package com.quadaro.meistertask.view.taskdetail;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.FragmentShowAttachmentBinding;
import com.quadaro.meistertask.viewmodel.ShowAttachmentViewModel;
import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class ShowAttachmentFragment extends TaskDetailFragmentBaseClass {

    /**
     * The field has the same name as its type; in new ShowAttachmentViewModel(...) Java reads the
     * name as the class, and everywhere else as this field.
     */
    ShowAttachmentViewModel ShowAttachmentViewModel;
    Attachment mAttachment;

    public static ShowAttachmentFragment getInstance(Attachment attachment) {
        ShowAttachmentFragment instance = new ShowAttachmentFragment();
        instance.mAttachment = attachment;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentShowAttachmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_show_attachment, container, false);
        binding.setViewModel(ShowAttachmentViewModel);
        return binding.getRoot();
    }

    @Nullable
    @Override
    protected ViewModel createViewModel(@Nullable Bundle savedInstanceState) {
        // Unlike the sibling fragments, the view model gets only the attachment, not this
        // fragment.
        ShowAttachmentViewModel = new ShowAttachmentViewModel(mAttachment);
        return ShowAttachmentViewModel;
    }

    @Override
    public String getTitle() {
        // Null while detached, since getContext() is null then.
        return getContext() == null ? null : getContext().getString(R.string.Attachments);
    }
}
