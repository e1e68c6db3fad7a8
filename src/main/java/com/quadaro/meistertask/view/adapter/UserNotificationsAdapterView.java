/*
 * Shows user notifications grouped under section headers, together with a greeting row and an
 * empty-state row, using a NotificationViewManager that the adapter creates and loads itself. The
 * manager supplies the count, stable ids, view types and items, and it calls contentLoaded when
 * data is ready, which refreshes the whole list. Quotes are loaded once in the constructor and
 * handed to each greeting view model. The adapter also acts as the header callback, so a header's
 * mark-as-read action reaches onMarkSectionAsReadClick, which clears the new flag on that day's
 * notifications in the database.
 */
package com.quadaro.meistertask.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.AdapterUsernotificationBinding;
import com.quadaro.meistertask.databinding.AdapterUsernotificationGreetingBinding;
import com.quadaro.meistertask.databinding.AdapterUsernotitificationHeaderBinding;
import com.quadaro.meistertask.util.ITasksViewManager;
import com.quadaro.meistertask.util.NotificationViewManager;
import com.quadaro.meistertask.util.Quotes;
import com.quadaro.meistertask.viewholders.SimpleLayoutViewHolder;
import com.quadaro.meistertask.viewmodel.adapter.NotificationGreetingViewModel;
import com.quadaro.meistertask.viewmodel.adapter.NotificationHeaderAdapterViewModel;
import com.quadaro.meistertask.viewmodel.adapter.UsernotificationAdapterViewModel;
import com.quadaro.shared.model.UserNotification;
import com.quadaro.shared.model.UserNotification_Table;
import com.quadaro.shared.util.DateUtil;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class UserNotificationsAdapterView extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ITasksViewManager.OnLoadedListener, NotificationHeaderAdapterViewModel.NotificationHeaderCallback {

    NotificationViewManager mNotificationViewManager;
    OnUserNotificationClickListener mOnUserNotificationClickListener;
    Context mContext;
    /**
     * Loaded once per adapter and shared by every greeting view model it binds.
     */
    Quotes.Quote[] mQuotes;

    /**
     * Quotes are read before loading starts, so they are in place by the time any greeting row is
     * bound.
     */
    public UserNotificationsAdapterView(OnUserNotificationClickListener onUserNotificationClickListener, Context context) {
        mNotificationViewManager = new NotificationViewManager(context);
        mOnUserNotificationClickListener = onUserNotificationClickListener;
        mContext = context;
        mQuotes = new Quotes(context).getQuotes();
        mNotificationViewManager.loadContent(this);
        setHasStableIds(true);
    }

    /**
     * Reloads through the manager, and the list refreshes when contentLoaded fires.
     */
    public void setUserNotifications() {
        mNotificationViewManager.loadContent(this);
    }

    @Override
    public long getItemId(int position) {
        return mNotificationViewManager.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return mNotificationViewManager.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 1: notification, 4: empty view, 2: section header, otherwise greeting
        if (viewType == 1) {
            AdapterUsernotificationBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_usernotification, parent, false);
            return new UserNotificationBindingHolder(binding);

        } else if (viewType == 4) {
            // The empty-state row is a plain inflated layout with no binding, and onBindViewHolder
            // has no branch for it, so it is never bound.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_usernotification_empty, parent, false);
            return new SimpleLayoutViewHolder(view);
        } else if (viewType == 2) {
            AdapterUsernotitificationHeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_usernotitification_header, parent, false);
            return new UserHeaderBindingHolder(binding);
        } else {
            AdapterUsernotificationGreetingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_usernotification_greeting, parent, false);
            return new UserGreetingBindingHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A new greeting view model is built on each bind from the shared quote array.
        if (holder instanceof  UserGreetingBindingHolder) {
            ((UserGreetingBindingHolder)holder).mAdapterUsernotificationBinding.setViewModel(new NotificationGreetingViewModel(mContext, mQuotes));
        } else if (holder instanceof  UserNotificationBindingHolder) {
            UserNotification userNotification = (UserNotification)mNotificationViewManager.getItemAtPosition(position);
            ((UserNotificationBindingHolder)holder).mAdapterUsernotificationBinding.setViewModel(new UsernotificationAdapterViewModel(null, userNotification, mContext, mOnUserNotificationClickListener));
        } else if (holder instanceof  UserHeaderBindingHolder) {
            // Passing this as the callback routes a header's mark-as-read click to
            // onMarkSectionAsReadClick with the header's date.
            NotificationViewManager.HeaderLine headerLine = (NotificationViewManager.HeaderLine)mNotificationViewManager.getItemAtPosition(position);
            ((UserHeaderBindingHolder)holder).mAdapterHeaderNotitificationBinding.setViewModel(new NotificationHeaderAdapterViewModel(null, headerLine.header, headerLine.date, this));
        }
    }

    @Override
    public void contentLoaded() {
        // Unlike TasksAdapter, this only refreshes the list and forwards the event nowhere.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mNotificationViewManager.getCount();
    }

    /**
     * Selects notifications that are still new and whose updatedAt lies in the half-open window
     * from the start of the day to one day later, taken in milliseconds. For example, a start of 0
     * matches 0 <= updatedAt < 86,400,000.
     */
    @Override
    public void onMarkSectionAsReadClick(View v, double date) {
        double startDate = DateUtil.startOfDay(date);
        List<UserNotification> userNotifications = SQLite.select().from(UserNotification.class)
                .where(UserNotification_Table.updatedAt.greaterThanOrEq(startDate))
                .and(UserNotification_Table.updatedAt.lessThan(startDate + TimeUnit.DAYS.toMillis(1)))
                .and(UserNotification_Table.isNew.eq(true))
                .queryList();
        // With no matches nothing happens. Otherwise each row is saved on its own, and this method
        // neither notifies the adapter nor reloads the manager itself.
        if (userNotifications != null && userNotifications.size() > 0) {
            for (UserNotification userNotification:userNotifications) {
                userNotification.isNew = false;
                userNotification.save();
            }
        }
    }

    /**
     * Uses the binding's userNotificationRoot view as the row's item view.
     */
    public class UserNotificationBindingHolder extends RecyclerView.ViewHolder {
        public AdapterUsernotificationBinding mAdapterUsernotificationBinding;
        public UserNotificationBindingHolder(AdapterUsernotificationBinding adapterUsernotificationBinding) {
            super(adapterUsernotificationBinding.userNotificationRoot);
            mAdapterUsernotificationBinding = adapterUsernotificationBinding;
        }
    }

    public class UserGreetingBindingHolder extends RecyclerView.ViewHolder {
        public AdapterUsernotificationGreetingBinding mAdapterUsernotificationBinding;
        public UserGreetingBindingHolder(AdapterUsernotificationGreetingBinding adapterUsernotificationBinding) {
            super(adapterUsernotificationBinding.userNotificationRoot);
            mAdapterUsernotificationBinding = adapterUsernotificationBinding;
        }
    }

    public class UserHeaderBindingHolder extends RecyclerView.ViewHolder {
        public AdapterUsernotitificationHeaderBinding mAdapterHeaderNotitificationBinding;
        public UserHeaderBindingHolder(AdapterUsernotitificationHeaderBinding adapterHeaderUsernotificationBinding) {
            super(adapterHeaderUsernotificationBinding.getRoot());
            mAdapterHeaderNotitificationBinding = adapterHeaderUsernotificationBinding;
        }
    }

    /**
     * Passed into each notification's view model, which receives the selected notification through
     * it.
     */
    public interface OnUserNotificationClickListener {
         void userNotificationSelected(UserNotification userNotification);
    }
}
