/*
 * Shows a dialog in which the user picks a section for a task through a
 * ProjectSectionPickerViewModel. When the project id is null, the title switches to the
 * move-to-project text. show replaces any dialog already under the same tag, writes the activity,
 * task, project id and listener straight into the new instance's fields, and adds the transaction
 * to the back stack. The fragment passes itself to the view model as the selection listener. On a
 * pick, it forwards the section to the caller's listener and dismisses itself. Only show sets
 * those fields, so createViewModel and onCreateView depend on it having been used.
 */
package com.quadaro.meistertask.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.FragmentProjectSectionBinding;
import com.quadaro.meistertask.view.adapter.SectionAdapterView;
import com.quadaro.meistertask.viewmodel.ProjectSectionPickerViewModel;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.mvvm.view.ViewModelDialogFragment;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class ProjectSectionPickerFragment extends ViewModelDialogFragment implements SectionAdapterView.OnSectionSelectedListener
{
    ProjectSectionPickerViewModel mProjectSectionPickerViewModel;
    AppCompatActivity mActivity;
    Task mTask;
    Long mProjectId;
    SectionAdapterView.OnSectionSelectedListener mOnSectionSelectedListener;

    public static void show(AppCompatActivity activity, Task task, Long projectId, SectionAdapterView.OnSectionSelectedListener onSectionSelectedListener)
    {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // The tag is the same one used in show below, so a second call removes the first dialog
        // before adding the new one.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("ProjectSectionFragment");
        if (fragment != null)
        {
            fragmentTransaction.remove(fragment);
        }
        // With the transaction on the back stack, the back key pops the dialog.
        fragmentTransaction.addToBackStack(null);
        ProjectSectionPickerFragment pickerFragment = new ProjectSectionPickerFragment();
        pickerFragment.mActivity = activity;
        pickerFragment.mTask = task;
        pickerFragment.mProjectId = projectId;
        pickerFragment.mOnSectionSelectedListener = onSectionSelectedListener;
        pickerFragment.show(fragmentTransaction, "ProjectSectionFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Fragment Title
        int title = R.string.Pick_a_section;
        // A null id selects the move-to-project title; any non-null id keeps the section title.
        if (mProjectId == null)
        {
            title = R.string.Move_to_Project___;
        }
        // The title text is fetched through the activity stored by show and upper-cased with the
        // default locale.
        getDialog().setTitle(mActivity.getString(title).toUpperCase());

        FragmentProjectSectionBinding binding = FragmentProjectSectionBinding.inflate(inflater, container, false);
        binding.setViewModel(mProjectSectionPickerViewModel);

        return binding.getRoot();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Dialog fragmentDialog = getDialog();
        Window window = fragmentDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The height comes from a dimension resource and is written into the window's attribute
        // object, and the window is centred.
        params.height = getResources().getDimensionPixelSize(R.dimen.project_section_picker_height);
        window.setGravity(Gravity.CENTER);
    }

    @Nullable
    @Override
    protected ViewModel createViewModel(@Nullable Bundle savedInstanceState)
    {
        // Unlike the other view models in these screens, this one gets null rather than
        // savedInstanceState as its first argument. The application context is taken from the
        // activity stored by show, and this fragment is passed both as itself and as the section
        // listener.
        mProjectSectionPickerViewModel = new ProjectSectionPickerViewModel(null, mTask, this, getChildFragmentManager(), mActivity.getApplicationContext(), this, mProjectId);
        return mProjectSectionPickerViewModel;
    }

    @Override
    public void sectionSelected(Section section)
    {
        // The caller's listener is optional; the dialog is dismissed after a pick either way.
        if (mOnSectionSelectedListener != null)
        {
            mOnSectionSelectedListener.sectionSelected(section);
        }
        dismiss();
    }
}
