/*
 * Shows a list of sections in a RecyclerView, one row per Section. Each row is bound to a view
 * model that receives the context and the OnSectionSelectedListener. setSections swaps in a new
 * list and redraws all rows.
 */
package com.quadaro.meistertask.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.AdapterSectionBinding;
import com.quadaro.meistertask.viewmodel.adapter.SectionAdapterViewModel;
import com.quadaro.shared.model.Section;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SectionAdapterView extends RecyclerView.Adapter<SectionAdapterView.BindingHolder>
{
    // region Interface

    public interface OnSectionSelectedListener {
        void sectionSelected(Section section);
    }

    // endregion

    OnSectionSelectedListener mOnSectionSelectedListener;

    // region Vars

    List<Section> mSections = new ArrayList<Section>();
    Context mContext;

    // endregion

    // region Constructor Methods

    public SectionAdapterView(Context context, OnSectionSelectedListener sectionSelectedListener) {
        mContext = context;
        mOnSectionSelectedListener = sectionSelectedListener;
    }

    // endregion

    // region ViewHolder

    public static class BindingHolder extends RecyclerView.ViewHolder {
        private AdapterSectionBinding binding;

        public BindingHolder(AdapterSectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    // endregion

    // region RecyclerView.Adapter Methods

    public void setSections(List<Section> sections) {
        // Keeps the caller's list by reference, with no copy. It must not be null, since
        // getItemCount calls size on it.
        mSections = sections;

        Timber.d("Reload Sections in SectionAdapterView from setSections");
        notifyDataSetChanged();
    }

    public List<Section> getList() {
        return mSections;
    }



    @Override
    public SectionAdapterView.BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterSectionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_section, parent, false);
        BindingHolder holder = new BindingHolder(binding);

        return holder;
    }

    @Override
    public void onBindViewHolder(SectionAdapterView.BindingHolder holder, int position) {
        // A new view model is built on every bind, so the row shows the Section at this position
        // at bind time.
        SectionAdapterViewModel vm = new SectionAdapterViewModel(null, mSections.get(position), mContext, mOnSectionSelectedListener);

        holder.binding.setViewModel(vm);
	}

    @Override
    public int getItemCount() {
        return mSections.size();
    }

    // endregion
}
