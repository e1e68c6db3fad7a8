/*
 * Shows the selectable section indicator icons, grouped under category headers, with a top and a
 * bottom shadow row around each group. The constructor starts a Loader task that flattens the
 * grouping map into ItemDetail rows off the main thread. Its onPostExecute swaps those rows into
 * mData and refreshes, so the list is empty until then. Each icon row gets an IconAdapterViewModel
 * whose callback is this adapter. onIconSelected then records the new current id, redraws so the
 * active mark moves, and forwards the id to the outer listener. setSectionInfo lets the caller set
 * the tint colour and the active icon from outside.
 */
package com.quadaro.meistertask.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.AsyncTask;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.AdapterIconBinding;
import com.quadaro.meistertask.databinding.AdapterIconHeaderBinding;
import com.quadaro.meistertask.viewholders.IconBindingHolder;
import com.quadaro.meistertask.viewholders.SimpleLayoutViewHolder;
import com.quadaro.meistertask.viewmodel.adapter.DefaultHeaderAdapterViewModel;
import com.quadaro.meistertask.viewmodel.adapter.IconAdapterViewModel;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.util.SectionIconMapping;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.quadaro.meistertask.util.extension.SectionExtensionsKt;

public class SectionIconListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IconAdapterViewModel.OnNewIndicatorSelectListener {

    /**
     * View type codes stored in ItemDetail.itemType, returned by getItemViewType and switched on
     * in onCreateViewHolder.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_ICON = 2;
    public static final int TYPE_TOP_SHADOW = 3;
    public static final int TYPE_BOTTOM_SHADOW = 4;

    private List<Integer> mIconIDs;
    /**
     * Maps a category title to its icon ids; as a LinkedHashMap it iterates in insertion order, so
     * prepareData lays out the categories in that order.
     */
    private static LinkedHashMap<String, int[]> mSectionIconGrouping;
    private Context mContext;
    /**
     * Colour handed to every icon view model; it stays white until setSectionInfo sets it.
     */
    private int mColor = Color.WHITE;
    /**
     * Resource id of the active icon; onBindViewHolder marks the icon row whose resId equals it.
     */
    int mCurrentItemId;

    /**
     * Starts empty, so getItemCount is 0 until the Loader has run.
     */
    List<ItemDetail> mData = new ArrayList();
    // Built by Loader off the main thread; handed to mData only in onPostExecute.
    private List<ItemDetail> mPreparedData;
    IconAdapterViewModel.OnNewIndicatorSelectListener mOnNewIndicatorSelectListener;

    public SectionIconListAdapter(Context context, IconAdapterViewModel.OnNewIndicatorSelectListener onNewIndicatorSelectListener) {
        mContext = context;
        mIconIDs = new ArrayList<>(SectionIconMapping.getSectionIconMapping().keySet());
        mSectionIconGrouping = SectionIconMapping.getSectionIconGrouping();
        mOnNewIndicatorSelectListener = onNewIndicatorSelectListener;
        // Stable ids are row positions (see getItemId), which works because the row list is built
        // once and never reordered.
        setHasStableIds(true);

        new Loader().execute();
    }

    /**
     * A full refresh is needed because the colour affects every icon row and the active row may
     * change.
     */
    public void setSectionInfo(int color, int currentItemId) {
        mColor = color;
        mCurrentItemId = currentItemId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type falls through every case and leaves the holder null.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_HEADER:
                AdapterIconHeaderBinding adapterHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.adapter_icon_header, parent, false);
                viewHolder = new IconHeaderHolder(adapterHeaderBinding);
                break;
            case TYPE_ICON:
                AdapterIconBinding adapterIconBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_icon, parent, false);
                viewHolder = new IconBindingHolder(adapterIconBinding);
                break;
            case TYPE_TOP_SHADOW:
            case TYPE_BOTTOM_SHADOW:
                // Both shadow types share this branch and differ only in the layout inflated.
                int layoutRes = viewType == TYPE_BOTTOM_SHADOW ? R.layout.dropshadow_bottom : R.layout.dropshadow_top;
                View layout = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
                viewHolder = new SimpleLayoutViewHolder(layout);
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Shadow holders carry no data, so only icon and header holders are bound.
        if (holder instanceof IconBindingHolder) {
            AdapterIconBinding adapterIconBinding = ((IconBindingHolder) holder).mAdapterIconBinding;
            int resID = mData.get(position).resId;
            // For example, with mCurrentItemId 42, only the icon row whose resId is 42 is bound as
            // active.
            boolean isActive = mCurrentItemId == resID;
            Integer iconResource = SectionExtensionsKt.indicatorIconColor(resID);
            // Passing this as the listener routes taps back through onIconSelected before they
            // reach the outer listener.
            adapterIconBinding.setViewModel(new IconAdapterViewModel(null, iconResource, isActive, mColor, resID, this));
        }
        if (holder instanceof IconHeaderHolder) {
            ((IconHeaderHolder) holder).mAdapterHeaderBackdropBinding.setViewModel(new DefaultHeaderAdapterViewModel(null, mData.get(position).title));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onIconSelected(int newValue) {
        // Tapping the icon that is already active changes nothing and sends no callback.
        if (mCurrentItemId == newValue) return;

        mCurrentItemId = newValue;
        // Rebinding every row turns off the old active icon and turns on the new one.
        notifyDataSetChanged();
        mOnNewIndicatorSelectListener.onIconSelected(mCurrentItemId);
    }


    private void prepareData() {
        // The initial capacity of 80 only presizes the list; it grows if there are more rows.
        List<ItemDetail> data = new ArrayList<>(80);
        // Each category adds its icon count plus three rows, e.g. a category with 3 icons gives
        // header, top shadow, 3 icons, bottom shadow: 6 rows.
        for (Map.Entry<String, int[]> entry : mSectionIconGrouping.entrySet()) {
            String category = entry.getKey();
            int[] iconIDs = entry.getValue();

            // add category (header)
            data.add(new ItemDetail(TYPE_HEADER, category));

            // add top shadow
            data.add(new ItemDetail(TYPE_TOP_SHADOW));

            // add icons
            for (int i : iconIDs) {
                data.add(new ItemDetail(TYPE_ICON, i));
            }

            // add bottom shadow
            data.add(new ItemDetail(TYPE_BOTTOM_SHADOW));
        }
        // Stored in mPreparedData rather than mData, so the list the RecyclerView reads is
        // replaced only on the main thread in onPostExecute.
        mPreparedData = data;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One row of the flat list; each constructor sets only the field its row type uses, and the
     * others keep their defaults (null title, 0 resId).
     */
    private class ItemDetail {
        int itemType;
        String title;
        int resId;

        public ItemDetail(int sectionType) {
            itemType = sectionType;
        }

        public ItemDetail(int sectionType, String header) {
            itemType = sectionType;
            title = header;
        }

        public ItemDetail(int sectionType, int id) {
            itemType = sectionType;
            resId = id;
        }


    }


    public class IconHeaderHolder extends RecyclerView.ViewHolder {

        public AdapterIconHeaderBinding mAdapterHeaderBackdropBinding;

        public IconHeaderHolder(AdapterIconHeaderBinding adapterIconHeaderBinding) {
            super(adapterIconHeaderBinding.getRoot());
            mAdapterHeaderBackdropBinding = adapterIconHeaderBinding;
        }
    }

    /**
     * Runs prepareData in the background, then publishes the result on the main thread.
     */
    class Loader extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            prepareData();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            mData = mPreparedData;
            notifyDataSetChanged();
        }
    }
}
