/*
 * Feeds a strip of section overview items. Each item is bound with its own count and the largest
 * count among all items (maxSection), plus an optional add-section item at the end. It also acts
 * as a ViewPager page listener: onPageSelected turns the page index into the current section id
 * and tells OnPageListener whether the page lies beyond the last section. Binding highlights the
 * item whose sectionId or internalId matches currentSectionId. setSectionOverViewInfos replaces
 * the data and newSelection changes the highlight, each with a full refresh. movedItem and
 * addSection change single items and notify only those.
 */
package com.quadaro.meistertask.view.adapter;

import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.AdapterSectionOverviewAddBinding;
import com.quadaro.meistertask.databinding.AdapterSectionOverviewBinding;
import com.quadaro.meistertask.model.SectionOverViewInfo;
import com.quadaro.meistertask.viewmodel.adapter.SectionOverviewAdapterViewModel;
import com.quadaro.meistertask.viewmodel.adapter.SectionOverviewAddAdapterViewModel;
import com.quadaro.shared.model.Section;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class SectionOverviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ViewPager.OnPageChangeListener {
    private static final int TYPE_SECTION = 1;
    private static final int TYPE_ADD_SECTION = 2;

    /**
     * The largest count among the items, recomputed by setMaxSection and passed to every item's
     * view model.
     */
    int maxSection;
    /**
     * Id of the highlighted section; 0 means none, as on the add page.
     */
    long currentSectionId = 0L;
    /**
     * Decides whether getItemCount includes the trailing add item.
     */
    private boolean mShowAddSection = true;

    List<SectionOverViewInfo> sectionOverViewInfos = new ArrayList<>();
    SectionOverviewAdapterViewModel.OnSectionItemClickedListener mOnSectionItemClickedListener;
    SectionOverviewAddAdapterViewModel.OnAddSectionClickedListener mOnAddSectionClickedListener;
    OnPageListener mOnPageListener;

    public SectionOverviewAdapter(SectionOverviewAdapterViewModel.OnSectionItemClickedListener onSectionItemClickedListener,
                                  SectionOverviewAddAdapterViewModel.OnAddSectionClickedListener onAddSectionClickedListener,
                                  OnPageListener onPageListener) {
        mOnSectionItemClickedListener = onSectionItemClickedListener;
        mOnAddSectionClickedListener = onAddSectionClickedListener;
        mOnPageListener = onPageListener;
        setHasStableIds(true);
    }

    public void setSectionOverViewInfos(List<SectionOverViewInfo> sectionOverViewInfos) {
        this.sectionOverViewInfos = sectionOverViewInfos;
        // The first non-empty list selects its first section, but only if nothing was selected
        // before.
        if (sectionOverViewInfos.size() > 0 && currentSectionId == 0) {
            currentSectionId = sectionOverViewInfos.get(0).sectionId;
        }
        setMaxSection();
        Timber.d("Reload Section Overview from setSectionOverViewInfos");
        notifyDataSetChanged();
    }

    public void enableAddSection(Boolean shouldEnable) {
        mShowAddSection = shouldEnable;
        // the add button sits right after the last section
        int pos = sectionOverViewInfos.size();
        // The state is not compared first, so enabling twice notifies an insert twice.
        if (shouldEnable) {
            notifyItemInserted(pos);
        } else {
            notifyItemRemoved(pos);
        }
    }

    /**
     * Takes the largest count, e.g. counts 3, 7, 2 give 7; an empty list gives 0.
     */
    private void setMaxSection() {
        if (sectionOverViewInfos.size() == 0) {
            maxSection = 0;
            return;
        }
        maxSection = sectionOverViewInfos.get(0).count;
        if (sectionOverViewInfos.size() == 1) {
            return;
        }
        for (int i = 1, size = sectionOverViewInfos.size(); i < size; i++) {
            if (sectionOverViewInfos.get(i).count > maxSection) {
                maxSection = sectionOverViewInfos.get(i).count;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The add item has id 0, the value that stands for "no section" in currentSectionId.
        if (position == sectionOverViewInfos.size()) {
            return 0;
        }
        return sectionOverViewInfos.get(position).sectionId;
    }

    @Override
    public int getItemViewType(int position) {

        if (position < sectionOverViewInfos.size()) {
            return TYPE_SECTION;
        }
        return TYPE_ADD_SECTION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION) {
            AdapterSectionOverviewBinding sectionOverviewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_section_overview, parent, false);
            return new SectionOverViewHolder(sectionOverviewBinding);
        }
        AdapterSectionOverviewAddBinding addSectionOverviewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_section_overview_add, parent, false);
        return new AddSectionViewHolder(addSectionOverviewBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < sectionOverViewInfos.size()) {
            // section
            AdapterSectionOverviewBinding adapterSectionOverviewBinding = ((SectionOverViewHolder) holder).mBinding;
            SectionOverViewInfo sectionOverViewInfo = sectionOverViewInfos.get(position);
            // A section also counts as selected when its internalId matches, so the highlight
            // shows whichever of its two ids currentSectionId holds.
            boolean isSelected = sectionOverViewInfo.sectionId == currentSectionId;
            if (sectionOverViewInfo.internalId != null && !isSelected) {
                isSelected = sectionOverViewInfo.internalId == currentSectionId;
            }
            // The position and maxSection go to the view model together with the item.
            adapterSectionOverviewBinding.setViewModel(new SectionOverviewAdapterViewModel(null, sectionOverViewInfos.get(position), position, maxSection, isSelected, mOnSectionItemClickedListener));
        } else {
            // addbutton
            AdapterSectionOverviewAddBinding addSectionOverviewBinding = ((AddSectionViewHolder) holder).mBinding;
            addSectionOverviewBinding.setViewModel(new SectionOverviewAddAdapterViewModel(null, mOnAddSectionClickedListener));
        }
    }

    @Override
    public int getItemCount() {
        // The add item is one extra row after the sections.
        if (mShowAddSection) {
            return sectionOverViewInfos.size() + 1;
        }
        return sectionOverViewInfos.size();
    }

    /**
     * True for the index just past the sections, which is where the add item sits.
     */
    public boolean isLastItem(int position) {
        return position == sectionOverViewInfos.size();
    }

    /**
     * Move Item on position
     *
     * @param fromPosition
     * @param toPosition
     */
    public void movedItem(int fromPosition, int toPosition) {
        // Both indexes must point at sections, so the add item can never be moved or be a target.
        if (fromPosition < 0 || toPosition < 0) return;
        if (fromPosition >= sectionOverViewInfos.size() || toPosition >= sectionOverViewInfos.size()) return;

        // The entry moves to its new index and the entries between shift by one.
        sectionOverViewInfos.add(toPosition, sectionOverViewInfos.remove(fromPosition));
        // For example, moving 0 to 2 in [A, B, C, D] gives [B, C, A, D].
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Add a new Section
     *
     * @param section new section
     */
    public void addSection(Section section) {
        SectionOverViewInfo sectionOverViewInfo = new SectionOverViewInfo(section);
        sectionOverViewInfos.add(sectionOverViewInfo);
        // The new section is appended after the existing ones, so its index is the new size minus
        // one and the add item moves down by one.
        notifyItemInserted(sectionOverViewInfos.size() - 1);
    }

    private void showOrder() {
        // For Debug only
        for (SectionOverViewInfo sectionOverViewInfo : sectionOverViewInfos) {
            Timber.d("%s/%s", sectionOverViewInfo.sectionId, sectionOverViewInfo.count);
        }
    }

    /**
     * A position past the last section, such as the add page, clears the selection to 0.
     */
    public void newSelection(int position) {
        int sectionsSize = sectionOverViewInfos.size();
        if (sectionsSize <= position) {
            currentSectionId = 0;
        } else {
            currentSectionId = sectionOverViewInfos.get(position).sectionId;
        }
        Timber.d("Reload Section Overview from newSelection");
        // A full refresh rebinds both the old and the new highlighted item.
        notifyDataSetChanged();
    }

    /**
     * Linear search by sectionId only; returns -1 when no item has that id.
     */
    private int getPosFromId(long sectionId) {
        int sectionPosition = -1;
        int sectionSize = sectionOverViewInfos.size();
        for (int i = 0; i < sectionSize; i++) {
            if (sectionOverViewInfos.get(i).sectionId == sectionId) {
                sectionPosition = i;
                break;
            }
        }
        return sectionPosition;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public void onPageSelected(int position) {
        newSelection(position);
        // With 3 sections, page 3 is past the last section and reports true.
        mOnPageListener.onLastPage(position > sectionOverViewInfos.size() - 1);
    }

    public void onPageScrollStateChanged(int state) {

    }

    // ViewHolders

    public class SectionOverViewHolder extends RecyclerView.ViewHolder {
        public AdapterSectionOverviewBinding mBinding;

        public SectionOverViewHolder(AdapterSectionOverviewBinding sectionOverviewBinding) {
            super(sectionOverviewBinding.getRoot());
            mBinding = sectionOverviewBinding;
        }
    }

    public class AddSectionViewHolder extends RecyclerView.ViewHolder {
        public AdapterSectionOverviewAddBinding mBinding;

        public AddSectionViewHolder(AdapterSectionOverviewAddBinding addSectionOverviewBinding) {
            super(addSectionOverviewBinding.getRoot());
            mBinding = addSectionOverviewBinding;
        }
    }

    /**
     * Told on every page change whether the selected page lies beyond the last section.
     */
    public interface OnPageListener {
        void onLastPage(boolean isLastPage);
    }
}
