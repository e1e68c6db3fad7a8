/*
 * Shows a grid of section indicator icons, with the section's current icon placed first and marked
 * as selected. setIcon builds the icon order from the main icon list. A tap reaches
 * onIconSelected, which writes the new indicator straight into the section and redraws the old and
 * new rows. setColor repaints the current icon's row.
 */
package com.quadaro.meistertask.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.AdapterIconBinding;
import com.quadaro.meistertask.viewholders.IconBindingHolder;
import com.quadaro.meistertask.viewmodel.adapter.IconAdapterViewModel;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.util.SectionIconMapping;

import java.util.List;
import com.quadaro.meistertask.util.extension.SectionExtensionsKt;

public class IconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IconAdapterViewModel.OnNewIndicatorSelectListener
{
    private Context mContext;

    /**
     * Stays -1 until the constructor reads the section's color; setColor replaces it.
     */
    private int mColor = -1;
    private Section mSection;
    private List<Integer> mIconIDs;

    public IconAdapter(Context context, Section section)
    {
        mContext = context;
        mSection = section;
        // The color is read before setIcon, so the first bind already uses it.
        mColor = SectionExtensionsKt.colorValue(mSection);
        setIcon();
        // Item ids are the icon numbers themselves, so a row keeps its id when icons move.
        setHasStableIds(true);
    }

    public void setSection(Section section)
    {
        mSection = section;
        setIcon();
        notifyDataSetChanged();
    }

    /**
     * Moves the section's indicator to the front. Example: for main icons [1, 2, 3, 4] and
     * indicator 3, the list becomes [3, 1, 2, 4]. If the indicator is not among the main icons, it
     * is only added at the front and the list grows by one.
     */
    private void setIcon()
    {
        mIconIDs = SectionIconMapping.getMainIcons();
        for (int i = 0, count = mIconIDs.size(); i < count; i++)
        {
            if (mIconIDs.get(i) == mSection.indicator)
            {
                // remove is given an int index here, not a value, and the loop stops after the
                // first match.
                mIconIDs.remove(i);
                break;
            }
        }
        mIconIDs.add(0, mSection.indicator);
    }

    @Override
    public long getItemId(int position)
    {
        return mIconIDs.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_icon, parent, false);
        return new IconBindingHolder((AdapterIconBinding) binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        AdapterIconBinding adapterIconBinding = ((IconBindingHolder) holder).mAdapterIconBinding;
        int iconNumber = mIconIDs.get(position);

        // The row whose icon equals the section's current indicator is the selected one; a null
        // section marks none.
        boolean isSelected = mSection != null ? mSection.indicator == iconNumber : false;
        Integer iconResID = SectionExtensionsKt.indicatorIconColor(iconNumber);

        IconAdapterViewModel adapterViewModel = new IconAdapterViewModel(null, iconResID, isSelected, mColor, iconNumber, this);
        adapterIconBinding.setViewModel(adapterViewModel);
    }

    public void setColor(int color)
    {
        mColor = color;
        // Only the row of the current indicator is redrawn with the new color.
        notifyItemChanged(mIconIDs.indexOf(mSection.indicator));
    }

    @Override
    public int getItemCount()
    {
        // At most 12 icons are shown
        return Math.min(12, mIconIDs.size());
    }

    @Override
    public void onIconSelected(int iconNumber)
    {
        int oldIconNumber = mSection.indicator;
        // Tapping the icon that is already selected changes nothing and redraws nothing.
        if (mSection.indicator == iconNumber)
        {
            return;
        }
        // The section object is changed in place, so whoever holds it sees the new indicator.
        mSection.indicator = iconNumber;

        int newPosition = mIconIDs.indexOf(iconNumber);
        int oldPosition = mIconIDs.indexOf(oldIconNumber);

        // Refresh only the two changed items; the icon order stays as is
        notifyItemChanged(newPosition);
        notifyItemChanged(oldPosition);
    }
}
