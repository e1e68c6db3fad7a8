/*
 * Connects the activity_add_project layout to an AddProjectViewModel and to its recentMembers
 * list. The constructor pulls 16 views out of the tree. Notifications from the view model and the
 * list set bits in mDirtyFlags, and executeBindings reads the bits once. Each listener is fetched
 * from the view model only when its own bit, bit 0x2 (view model replaced or field id 0) or bit
 * 0x80 (invalidateAll) is set. Only the views tied to those bits are updated. The recent-members
 * list keeps the values from its previous pass, so ListBindingAdapters.setEntries gets both old
 * and new entries.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.view.adapter.ListBindingAdapters;
import com.quadaro.meistertask.viewmodel.AddProjectViewModel;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.mvvm.viewmodel.ViewModelBindings;

public class ActivityAddProjectBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These three views are found by id into slots 13 to 15. Only member_search and separator
        // are read back as fields, and their tags are left as they are.
        sViewsWithIds.put(R.id.app_bar_layout, 13);
        sViewsWithIds.put(R.id.member_search, 14);
        sViewsWithIds.put(R.id.separator, 15);
    }

    @NonNull
    public final ImageButton addMemberImageButton;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    private final FrameLayout buttonContainer;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final Button createProjectButton;
    @NonNull
    private final NestedScrollView rootScrollView;
    @Nullable
    private AddProjectViewModel mViewModel;
    @NonNull
    public final LinearLayout memberSearch;
    @NonNull
    public final RecyclerView projectMembers;
    @NonNull
    public final EditText projectName;
    @NonNull
    public final EditText projectNotes;
    @NonNull
    public final LinearLayout recentContainer;
    @NonNull
    public final FlexboxLayout recentMembersContainer;
    @NonNull
    public final RecyclerView recyclerView2;
    @NonNull
    public final EditText searchEditText;
    @NonNull
    public final View separator;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Single listener instance reused across passes; setValue points it at the current view model.
     */
    private OnClickListenerImpl mViewModelCreateProjectAndroidViewViewOnClickListener;
    // values passed to the previous ListBindingAdapters.setEntries call
    private ObservableList<Person> mOldViewModelRecentMembers;
    /**
     * These last three values are written only after setEntries has run, so during a pass they
     * still hold the previous call's arguments.
     */
    private ListBindingAdapters.OnClickListener mOldViewModelRecentMemberClickListener;
    private int mOldAndroidLayoutAdapterMemberRecent;
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x80.
     */
    private long mDirtyFlags = -1;

    public ActivityAddProjectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed slots: local id 0 is the recentMembers list, local id 1 the view model.
        super(bindingComponent, root, 2);
        // Sixteen slots: 0 to 12 come from tagged views, 13 to 15 from the ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.addMemberImageButton = (ImageButton) bindings[8];
        this.addMemberImageButton.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[13];
        this.rootScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.buttonContainer = (FrameLayout) bindings[11];
        this.buttonContainer.setTag(null);
        this.createProjectButton = (Button) bindings[12];
        this.createProjectButton.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.memberSearch = (LinearLayout) bindings[14];
        this.projectMembers = (RecyclerView) bindings[7];
        this.projectMembers.setTag(null);
        this.projectName = (EditText) bindings[3];
        this.projectName.setTag(null);
        this.projectNotes = (EditText) bindings[4];
        this.projectNotes.setTag(null);
        this.recentContainer = (LinearLayout) bindings[5];
        this.recentContainer.setTag(null);
        this.recentMembersContainer = (FlexboxLayout) bindings[6];
        this.recentMembersContainer.setTag(null);
        this.recyclerView2 = (RecyclerView) bindings[10];
        this.recyclerView2.setTag(null);
        this.searchEditText = (EditText) bindings[9];
        this.searchEditText.setTag(null);
        this.separator = (View) bindings[15];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask below, so this one bit forces a full rebind.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (162 == variableId) {
            setViewModel((AddProjectViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AddProjectViewModel viewModel) {
        // Slot 1 holds the view model; slot 0 is re-pointed to its recentMembers list inside
        // executeBindings.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Nullable
    public AddProjectViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the observed recentMembers list.
                return onChangeViewModelRecentMembers((ObservableList<Person>) object, fieldId);
            case 1:
                return onChangeViewModel((AddProjectViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 counts. It sets bit 0x1, which passes only the 0x83 masks, so the container
     * height and entries are redone without re-reading the other listeners.
     */
    private boolean onChangeViewModelRecentMembers(ObservableList<Person> viewModelRecentMembers, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Each field id sets its own bit. Example: id 83 sets 0x4, which only the 0x86 masks contain,
     * so the next pass re-reads just nameTextChangeListener and reapplies it to projectName.
     * Unlisted ids return false.
     */
    private boolean onChangeViewModel(AddProjectViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 83: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 88: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 10: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 32: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 116: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags together means changes that arrive during this pass
            // are kept for the next pass.
            mDirtyFlags = 0;
        }
        ObservableList<Person> viewModelRecentMembers = null;
        AddProjectViewModel viewModel = mViewModel;
        TextWatcher viewModelNotesTextChangeListener = null;
        ListBindingAdapters.OnClickListener viewModelRecentMemberClickListener = null;
        TextWatcher viewModelNameTextChangeListener = null;
        TextView.OnEditorActionListener viewModelEditorActionListener = null;
        OnClickListenerImpl viewModelCreateProjectAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelCancelSearchClickListener = null;
        TextWatcher viewModelSearchTextChangeListener = null;

        // 0xff covers all eight bits; each read below then checks its narrower mask.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0x8aL) != 0 && viewModel != null) {
                // read viewModel.notesTextChangeListener
                viewModelNotesTextChangeListener = viewModel.getNotesTextChangeListener();
            }
            if ((dirtyFlags & 0x86L) != 0 && viewModel != null) {
                // read viewModel.nameTextChangeListener
                viewModelNameTextChangeListener = viewModel.getNameTextChangeListener();
            }
            if ((dirtyFlags & 0xa2L) != 0 && viewModel != null) {
                // read viewModel.editorActionListener
                viewModelEditorActionListener = viewModel.getEditorActionListener();
            }
            // Bit 0x1 (list content changed) and 0x2 (view model replaced) both re-read the list.
            if ((dirtyFlags & 0x83L) != 0) {
                if (viewModel != null) {
                    // read viewModel.recentMemberClickListener and viewModel.recentMembers
                    viewModelRecentMemberClickListener = viewModel.getRecentMemberClickListener();
                    viewModelRecentMembers = viewModel.recentMembers;
                }
                // Slot 0 is re-registered even with a null list, so the previous list stops
                // feeding this binding once the view model changes or becomes null.
                updateRegistration(0, viewModelRecentMembers);
            }
            if ((dirtyFlags & 0x92L) != 0 && viewModel != null) {
                // read viewModel.cancelSearchClickListener
                viewModelCancelSearchClickListener = viewModel.getCancelSearchClickListener();
            }
            if ((dirtyFlags & 0xc2L) != 0 && viewModel != null) {
                // read viewModel.searchTextChangeListener
                viewModelSearchTextChangeListener = viewModel.getSearchTextChangeListener();
            }
            // The shared OnClickListenerImpl is created on first use and then reused. With a null
            // view model this branch is skipped and the variable stays null.
            if ((dirtyFlags & 0x82L) != 0 && viewModel != null) {
                // read viewModel::createProject
                viewModelCreateProjectAndroidViewViewOnClickListener = (((mViewModelCreateProjectAndroidViewViewOnClickListener == null) ? (mViewModelCreateProjectAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelCreateProjectAndroidViewViewOnClickListener).setValue(viewModel));
            }
        }
        if ((dirtyFlags & 0x92L) != 0) {

            // The add-member image button receives the view model's cancelSearchClickListener;
            // only field id 10 or a view model change updates it.
            this.addMemberImageButton.setOnClickListener(viewModelCancelSearchClickListener);
        }
        // With a null view model, the button gets a null listener, and both recycler views and the
        // toolbar get a null view model.
        if ((dirtyFlags & 0x82L) != 0) {

            this.createProjectButton.setOnClickListener(viewModelCreateProjectAndroidViewViewOnClickListener);
            ViewModelBindings.setRecyclerViewViewModel(this.projectMembers, viewModel);
            ViewModelBindings.setRecyclerViewViewModel(this.recyclerView2, viewModel);
            ViewModelBindings.setToolbar(this.toolbar, viewModel);
        }
        if ((dirtyFlags & 0x86L) != 0) {

            ViewModelBindings.setTextChangeListener(this.projectName, viewModelNameTextChangeListener);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            ViewModelBindings.setTextChangeListener(this.projectNotes, viewModelNotesTextChangeListener);
        }
        // Example: a list change sets only 0x1, so this block and the bookkeeping at the end run,
        // and nothing else in the pass does.
        if ((dirtyFlags & 0x83L) != 0) {

            AddProjectViewModel.setLayoutHeight(this.recentContainer, viewModelRecentMembers);
            // Old arguments come first, new ones after; the mOld fields still hold the previous
            // pass's values at this point.
            ListBindingAdapters.setEntries(this.recentMembersContainer, mOldViewModelRecentMembers, mOldAndroidLayoutAdapterMemberRecent, mOldViewModelRecentMemberClickListener, viewModelRecentMembers, R.layout.adapter_member_recent, viewModelRecentMemberClickListener);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            this.searchEditText.setOnEditorActionListener(viewModelEditorActionListener);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            ViewModelBindings.setTextChangeListener(this.searchEditText, viewModelSearchTextChangeListener);
        }
        // Saved after setEntries so the next call can compare against what was applied this time.
        if ((dirtyFlags & 0x83L) != 0) {
            this.mOldViewModelRecentMembers = viewModelRecentMembers;
            this.mOldAndroidLayoutAdapterMemberRecent = R.layout.adapter_member_recent;
            this.mOldViewModelRecentMemberClickListener = viewModelRecentMemberClickListener;
        }
    }

    @NonNull
    public static ActivityAddProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddProjectBinding)DataBindingUtil.inflate(inflater, R.layout.activity_add_project, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddProjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_add_project, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddProjectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddProjectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails with a RuntimeException when the root view was not inflated from this layout.
        if (!"layout/activity_add_project_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddProjectBinding(bindingComponent, view);
    }

    /**
     * Click listener for the create-project button that forwards to the current view model.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private AddProjectViewModel value;
        public OnClickListenerImpl setValue(AddProjectViewModel value) {
            this.value = value;
            // Returns null for a null view model, so a caller assigning the result sets no
            // listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Relies on setValue having been given a non-null view model; the clicked view is
            // passed through.
            this.value.createProject(view);
        }
    }
}
