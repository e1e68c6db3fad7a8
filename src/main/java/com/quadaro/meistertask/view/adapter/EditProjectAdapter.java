/*
 * Shows the rows of a project's edit screen and takes their count, view types, layouts and data
 * from an EditProjectViewManager. setProject hands the project to that manager and subscribes this
 * adapter to model changes keyed by the project's class and remote id. Any insert, update or
 * delete hands the same project to the manager again. The manager has this adapter as its load
 * listener, and contentLoaded redraws the whole list. onCreateViewHolder picks a holder from the
 * type of binding the layout produces, onBindViewHolder builds a new view model for each holder
 * type, and onDestroy drops the subscription.
 */
package com.quadaro.meistertask.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.AdapterDefaultHeaderBinding;
import com.quadaro.meistertask.databinding.AdapterProjectEditAddMemberBinding;
import com.quadaro.meistertask.databinding.AdapterProjectEditDetailBinding;
import com.quadaro.meistertask.databinding.AdapterProjectEditDetailCenteredBinding;
import com.quadaro.meistertask.databinding.AdapterProjectEditSentenceBinding;
import com.quadaro.meistertask.model.ProjectDetailItem;
import com.quadaro.meistertask.util.EditProjectViewManager;
import com.quadaro.meistertask.viewholders.HeaderHolder;
import com.quadaro.meistertask.viewmodel.adapter.DefaultHeaderAdapterViewModel;
import com.quadaro.meistertask.viewmodel.adapter.ProjectEditAddMemberViewModel;
import com.quadaro.meistertask.viewmodel.adapter.ProjectEditDetailViewModel;
import com.quadaro.meistertask.viewmodel.adapter.ProjectEditSentenceViewModel;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.util.ModelChangeNotifier;

public class EditProjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements EditProjectViewManager.OnLoadedListener, ModelChangeNotifier.ChangeListener
{

    private Context mContext;
    private Project mProject;
    /**
     * Owns the row model; every count, view type, layout and item lookup goes through it.
     */
    private EditProjectViewManager mEditProjectViewManager;
    private ProjectEditDetailViewModel.OnProjectDetailItemClickListener mOnProjectDetailItemClickListener;

    public EditProjectAdapter(Context context, ProjectEditDetailViewModel.OnProjectDetailItemClickListener onProjectDetailItemClickListener)
    {
        mContext = context;
        mOnProjectDetailItemClickListener = onProjectDetailItemClickListener;
        // This adapter is passed as the manager's OnLoadedListener, so contentLoaded runs when the
        // manager reports loaded content.
        mEditProjectViewManager = new EditProjectViewManager(mContext, this, false);
    }

    public void setProject(final Project project)
    {
        // The old project's subscription is removed first, so a replaced project no longer
        // triggers reloads here.
        if (mProject != null)
            Meistertask.Companion.getModelChangeNotificationCenter().removeListener(this, mProject.getClass(), mProject.getRemoteId());
        mProject = project;
        mEditProjectViewManager.setProject(mProject);
        // project must be non-null, because its class and remote id key the subscription.
        Meistertask.Companion.getModelChangeNotificationCenter().addListener(this, mProject.getClass(), mProject.getRemoteId());
    }

    public void onDestroy()
    {
        // Uses the project set last, so setProject must have been called before this.
        Meistertask.Companion.getModelChangeNotificationCenter().removeListener(this, mProject.getClass(), mProject.getRemoteId());
    }

    @Override
    public void onInsert(Class type, long id)
    {
        // Each change event for the subscribed project hands the project already held back to the
        // manager; the type and id arguments are not used.
        mEditProjectViewManager.setProject(mProject);
    }

    @Override
    public void onUpdate(Class type, long id)
    {
        mEditProjectViewManager.setProject(mProject);
    }

    @Override
    public void onDelete(Class type, long id)
    {
        mEditProjectViewManager.setProject(mProject);
    }

    @Override
    public void contentLoaded()
    {
        // The whole list is redrawn, since any row may differ after the manager reloads.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position)
    {
        return mEditProjectViewManager.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // The holder type decides how the item at this position is read. Headers expect a String,
        // both detail layouts expect a ProjectDetailItem, and the add-member and sentence rows
        // ignore the item and use mProject. SimpleLayoutViewHolder rows get nothing bound.
        if (holder instanceof HeaderHolder)
        {
            String title = (String) mEditProjectViewManager.getItemAtPosition(position);
            ((HeaderHolder) holder).mAdapterHeaderBackdropBinding.setViewModel(new DefaultHeaderAdapterViewModel(null, title));
        }
        else if (holder instanceof DetailsBindingHolder)
        {
            // The row position goes to the view model together with the click listener it reports
            // to.
            ProjectDetailItem item = (ProjectDetailItem) mEditProjectViewManager.getItemAtPosition(position);
            ((DetailsBindingHolder) holder).mBinding.setViewModel(new ProjectEditDetailViewModel(null, item, mContext, position, mOnProjectDetailItemClickListener));
        }
        else if (holder instanceof AddMemberBindingHolder)
        {
            ((AddMemberBindingHolder) holder).mBinding.setViewModel(new ProjectEditAddMemberViewModel(null, mProject, mContext));
        }
        else if (holder instanceof SentenceBindingHolder)
        {
            ((SentenceBindingHolder) holder).mBinding.setViewModel(new ProjectEditSentenceViewModel(null, mContext, mProject));
        }
        else if (holder instanceof CenteredDetailsBindingHolder)
        {
            ProjectDetailItem item = (ProjectDetailItem) mEditProjectViewManager.getItemAtPosition(position);
            ((CenteredDetailsBindingHolder) holder).mBinding.setViewModel(new ProjectEditDetailViewModel(null, item, mContext, position, mOnProjectDetailItemClickListener));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // The layout comes from the manager's mapping for this view type, and 0 means no layout is
        // mapped.
        int layoutRes = mEditProjectViewManager.getViewTypeLayout(viewType);

        // If value not found, use a default layout
        layoutRes = layoutRes != 0 ? layoutRes : R.layout.default_section_spacer;

        // DataBindingUtil.inflate returns null for a layout without data binding, and null matches
        // none of the branches below.
        ViewDataBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), layoutRes, parent, false);
        if (dataBinding instanceof AdapterProjectEditSentenceBinding)
        {
            // If returned binding is Sentence binding, create and return SentenceBindingHolder holder
            return new SentenceBindingHolder((AdapterProjectEditSentenceBinding) dataBinding);
        }
        else if (dataBinding instanceof AdapterDefaultHeaderBinding)
        {
            // If returned binding is header binding, create and return HeaderHolder holder
            return new HeaderHolder((AdapterDefaultHeaderBinding) dataBinding);
        }
        else if (dataBinding instanceof AdapterProjectEditDetailBinding)
        {
            // If returned binding is detail binding, create and return DetailsBindingHolder holder
            return new DetailsBindingHolder((AdapterProjectEditDetailBinding) dataBinding);
        }
        else if (dataBinding instanceof AdapterProjectEditDetailCenteredBinding)
        {
            // If returned binding is centered detail binding, create and return CenteredDetailsBindingHolder holder
            return new CenteredDetailsBindingHolder((AdapterProjectEditDetailCenteredBinding) dataBinding);
        }
        else if (dataBinding instanceof AdapterProjectEditAddMemberBinding)
        {
            // If returned binding is add member binding, create and return AddMemberBindingHolder holder
            return new AddMemberBindingHolder((AdapterProjectEditAddMemberBinding) dataBinding);
        }

        // If everything else fails, return simple RecyclerView.ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        // Layouts with no generated binding get a holder that carries only the inflated view.
        return new SimpleLayoutViewHolder(view);
    }

    @Override
    public int getItemCount()
    {
        // The row count comes from the manager, so it changes only when the manager's content
        // does.
        return mEditProjectViewManager.getRowCount();
    }

    /**
     * Each holder keeps its binding so onBindViewHolder can set a new view model on every bind.
     */
    public class AddMemberBindingHolder extends RecyclerView.ViewHolder
    {
        public AdapterProjectEditAddMemberBinding mBinding;

        AddMemberBindingHolder(AdapterProjectEditAddMemberBinding binding)
        {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    public class SentenceBindingHolder extends RecyclerView.ViewHolder
    {
        public AdapterProjectEditSentenceBinding mBinding;

        SentenceBindingHolder(AdapterProjectEditSentenceBinding binding)
        {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    public class DetailsBindingHolder extends RecyclerView.ViewHolder
    {
        public AdapterProjectEditDetailBinding mBinding;

        DetailsBindingHolder(AdapterProjectEditDetailBinding binding)
        {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    public class CenteredDetailsBindingHolder extends RecyclerView.ViewHolder
    {
        public AdapterProjectEditDetailCenteredBinding mBinding;

        CenteredDetailsBindingHolder(AdapterProjectEditDetailCenteredBinding binding)
        {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    public class SimpleLayoutViewHolder extends RecyclerView.ViewHolder
    {
        SimpleLayoutViewHolder(View view)
        {
            super(view);
        }
    }
}
