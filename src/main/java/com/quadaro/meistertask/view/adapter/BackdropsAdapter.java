/*
 * Builds a flat list of section headers and background thumbnails, for either one project or the
 * dashboard, and tracks which background is selected. The constructor fills the list once through
 * prepareData, which also reads the current selection, and each header row is followed by the
 * backgrounds of its section. Binding compares every background row with the stored selection to
 * mark it. A tap arrives in backdropSelected, which sends non-pro users to the upgrade screen;
 * otherwise it moves the selection, redraws the old and new rows and then passes the choice to the
 * listener given at construction.
 */
package com.quadaro.meistertask.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.AdapterBackdropBinding;
import com.quadaro.meistertask.databinding.AdapterIconHeaderBinding;
import com.quadaro.meistertask.subscription.SubscriptionManagerImpl;
import com.quadaro.shared.subscription.ConversionPoint;
import com.quadaro.shared.subscription.MeisterTaskFeature;
import com.quadaro.meistertask.model.background.Background;
import com.quadaro.meistertask.view.interfaces.OnBackdropClickListener;
import com.quadaro.meistertask.viewmodel.adapter.BackdropAdapterViewModel;
import com.quadaro.meistertask.viewmodel.adapter.DefaultHeaderAdapterViewModel;
import com.quadaro.shared.util.MeistertaskLoginManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BackdropsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnBackdropClickListener
{
    /**
     * These view type ids are also stored in each row's itemType and returned by getItemViewType,
     * so onCreateViewHolder can switch on them directly.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_BACKGROUND = 2;

    /**
     * Helper class objekt.
     */
    private class ItemDetail
    {
        /**
         * One list row. Header rows fill only title and background rows fill only background, and
         * itemType tells which field is set.
         */
        int itemType;
        String title;
        Background background;

        public ItemDetail(int itemType, String title)
        {
            this.itemType = itemType;
            this.title = title;
        }

        public ItemDetail(int itemType, Background background)
        {
            this.itemType = itemType;
            this.background = background;
        }
    }

    private Context mContext;
    private List<ItemDetail> mData = new ArrayList<>();
    private OnBackdropClickListener mOnBackdropClickListener;
    private Background mSelectedBackground = null;
    /**
     * Null means the dashboard is being edited rather than a project; prepareData reads it to
     * choose where backgrounds and the selection come from.
     */
    private Long mProjectID;

    public BackdropsAdapter(OnBackdropClickListener onBackdropClickListener, Context context, @Nullable Long projectID)
    {
        mOnBackdropClickListener = onBackdropClickListener;
        mContext = context;
        mProjectID = projectID;
        // prepareData reads mProjectID, so the fields must be assigned before this call.
        prepareData(context);
        // Ids are row positions (see getItemId), and the list is built once and never reordered,
        // so a position always names the same row.
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof BackdropBindingHolder)
        {
            AdapterBackdropBinding adapterBackdropBinding = ((BackdropBindingHolder) holder).mAdapterBackdropBinding;
            Background background = mData.get(position).background;
            // A null selection leaves every row unselected; otherwise Background.equals decides
            // which row shows the mark.
            boolean isSelected = mSelectedBackground != null ? mSelectedBackground.equals(background) : false;
            // Passing this adapter as the listener routes taps on the thumbnail back into
            // backdropSelected.
            adapterBackdropBinding.setViewModel(new BackdropAdapterViewModel(null, background, isSelected, this));
        }

        if (holder instanceof BackgroundHeaderHolder)
        {
            AdapterIconHeaderBinding adapterHeaderBackdropBinding = ((BackgroundHeaderHolder) holder).mAdapterHeaderBackdropBinding;
            String text = mData.get(position).title;
            adapterHeaderBackdropBinding.setViewModel(new DefaultHeaderAdapterViewModel(null, text));
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        return mData.get(position).itemType;
    }

    @Override
    public int getItemCount()
    {
        return mData.size();
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder = null;

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);

        ViewDataBinding viewDataBinding;

        switch (viewType)
        {
            case TYPE_HEADER:
                viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.adapter_icon_header, parent, false);
                holder = new BackgroundHeaderHolder((AdapterIconHeaderBinding) viewDataBinding);
                break;
            case TYPE_BACKGROUND:
                viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_backdrop, parent, false);
                holder = new BackdropBindingHolder((AdapterBackdropBinding) viewDataBinding);
                break;
            // Any other view type gets a null holder, but prepareData only ever adds the two types
            // above.
            default:
                break;
        }

        return holder;
    }

    @Override
    public void backdropSelected(Background background)
    {
        // A null background skips the pro check and clears the selection below.
        if (background != null)
        {
            background.isPro();

            // Any background selection requires a pro account
            if (!MeistertaskLoginManager.INSTANCE.isUserPro())
            {
                // presentPro takes a continuation, so it is started as a coroutine on the main
                // scope. The selection stays unchanged and the outer listener is not told.
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.MainScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> SubscriptionManagerImpl.Companion.getInstance().presentPro(mContext, null, ConversionPoint.CUSTOM_BACKGROUND, null, MeisterTaskFeature.CUSTOM_BACKGROUND_IMAGES, continuation));
                return;
            }
        }

        if (mSelectedBackground != null)
        {
            // The field is changed before the old row is redrawn, so when that row rebinds it
            // compares against the new choice and draws unselected. Example: switching from the
            // row at 3 to the row at 7 redraws 3, then 7.
            int previouslySelectedPosition = positionOfBackground(mSelectedBackground);
            if (previouslySelectedPosition >= 0)
            {
                mSelectedBackground = background;
                notifyItemChanged(previouslySelectedPosition);
            }
        }

        mSelectedBackground = background;
        if (mSelectedBackground != null)
        {
            int selectedBackgroundPosition = positionOfBackground(background);
            if (selectedBackgroundPosition >= 0)
            {
                notifyItemChanged(selectedBackgroundPosition);
            }
        }

        // The outer listener only hears selections that passed the pro check, including a null
        // one.
        if (mOnBackdropClickListener != null)
        {
            mOnBackdropClickListener.backdropSelected(background);
        }
    }

    /**
     * Linear search by equals over the rows, skipping header rows whose background is null.
     * Returns the row index, or -1 when no row matches.
     */
    private int positionOfBackground(Background background)
    {
        int position = 0;
        for (ItemDetail itemDetail : mData)
        {
            if (itemDetail.background != null)
            {
                if (itemDetail.background.equals(background))
                {
                    return position;
                }
            }
            position++;
        }

        return -1;
    }

    private void prepareData(Context context)
    {
        // The list is replaced rather than appended to; 40 is only the starting capacity.
        mData = new ArrayList<>(40);

        Map<Integer, List<Background>> availableBackgrounds;

        if (mProjectID != null)
        {
            // Selected project
            availableBackgrounds = Background.getAvailableBackgroundsForProjectID(mProjectID);
            // The background the project already uses becomes the starting selection, so
            // onBindViewHolder marks it on first display.
            mSelectedBackground = Background.getBackgroundForProjectWithID(mProjectID);
        }
        else
        {
            // Dashboard
            availableBackgrounds = Background.getAvailableBackgrounds();
            mSelectedBackground = Background.getDashboardBackground();
        }

        // Sections follow the map's iteration order, and each key is a string resource id that is
        // turned into the header title.
        for (Map.Entry<Integer, List<Background>> sectionBackgroundsMap : availableBackgrounds.entrySet())
        {
            String title = context.getString(sectionBackgroundsMap.getKey());
            List<Background> backgrounds = sectionBackgroundsMap.getValue();

            // Each header comes before its backgrounds. Example: sections of 3 and 2 backgrounds
            // give 7 rows, with headers at 0 and 4 and backgrounds at 1–3 and 5–6.
            mData.add(new ItemDetail(TYPE_HEADER, title));
            for (int i = 0, count = backgrounds.size(); i < count; i++)
            {
                mData.add(new ItemDetail(TYPE_BACKGROUND, backgrounds.get(i)));
            }
        }
    }

    /**
     * The holder keeps its binding so onBindViewHolder can set a fresh view model on every bind.
     */
    public class BackdropBindingHolder extends RecyclerView.ViewHolder
    {
        public AdapterBackdropBinding mAdapterBackdropBinding;

        public BackdropBindingHolder(AdapterBackdropBinding adapterBackdropBinding)
        {
            super(adapterBackdropBinding.getRoot());
            mAdapterBackdropBinding = adapterBackdropBinding;
        }
    }

    public class BackgroundHeaderHolder extends RecyclerView.ViewHolder
    {
        public AdapterIconHeaderBinding mAdapterHeaderBackdropBinding;

        public BackgroundHeaderHolder(AdapterIconHeaderBinding adapterHeaderBackdropBinding)
        {
            super(adapterHeaderBackdropBinding.getRoot());
            mAdapterHeaderBackdropBinding = adapterHeaderBackdropBinding;
        }
    }
}
