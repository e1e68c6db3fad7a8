/*
 * Task-detail screen that shows an assignee list backed by an AssigneeListViewModel. getInstance
 * stores the task ID and new-task flag in fields, createViewModel builds the view model from them,
 * and onCreateView hands that view model to the data-binding layout. The binding receives whatever
 * mAssigneeListViewModel holds when onCreateView runs, which is null until createViewModel has
 * been called.
 */
package com.quadaro.meistertask.view.taskdetail;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.FragmentAssigneeBinding;
import com.quadaro.meistertask.viewmodel.AssigneeListViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class AssigneeFragment extends TaskDetailFragmentBaseClass {
   private long mTaskID;
   private boolean mNewTask;
   private AssigneeListViewModel mAssigneeListViewModel;

   /**
    * Fields are set directly on the fresh instance, before any lifecycle callback can read them.
    */
   public static AssigneeFragment getInstance(long taskID, boolean newTask) {
      AssigneeFragment assigneeFragment = new AssigneeFragment();
      assigneeFragment.mTaskID = taskID;
      assigneeFragment.mNewTask = newTask;
      return assigneeFragment;
   }

   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      FragmentAssigneeBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_assignee, container, false);
      // Links the layout to the view model created in createViewModel; both share the same
      // instance.
      binding.setViewModel(mAssigneeListViewModel);
      return binding.getRoot();
   }

   @Nullable
   @Override
   protected ViewModel createViewModel(@Nullable Bundle savedInstanceState) {
      // This fragment is passed along with the stored ID and flag, and the field keeps the
      // instance for onCreateView.
      mAssigneeListViewModel = new AssigneeListViewModel(this, mTaskID, mNewTask);
      return mAssigneeListViewModel;
   }

   /**
    * getContext() is null while detached, so the title is null until the fragment is attached.
    */
   @Override
   public String getTitle() {
      return getContext() == null ? null : getContext().getString(R.string.Pick_a_user);
   }
}
