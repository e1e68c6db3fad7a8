/*
 * Turns new, non-system user notifications into a row list with day headers and answers the
 * adapter's position queries from it. loadContent cancels any running GenerateContentTask and
 * starts another. That task queries the database in the background, builds the rows, and then on
 * the main thread replaces mData and notifies the listener. Boxed Integer markers stand for the
 * greeting row, added first on non-tablet builds, and for the empty row when nothing is new;
 * getItemViewType and getItemId rely on that layout of positions and types.
 */
package com.quadaro.meistertask.util;

import android.content.Context;
import android.os.AsyncTask;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.view.interfaces.BaseHeaderLine;
import com.quadaro.shared.model.UserNotification;
import com.quadaro.shared.model.UserNotification_Table;
import com.quadaro.shared.util.DateUtil;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

public class NotificationViewManager implements ITasksViewManager {

    /**
     * Represent a header in the RecyclerView
     */
    public class HeaderLine extends BaseHeaderLine {
        HeaderLine(Context context, long date) {
            this.date = date;
            header = DateUtil.getRelativeFormattedDayString(context, date);
            // The header id is the day timestamp divided by 1000 with integer division, so
            // 86400000 gives 86400.
            id = date / 1000;
        }

        public long id;
        public String header;
        public double date;
    }

    /**
     * View types handed to the adapter; TYPE_GREETING and TYPE_EMPTY_VIEW are also stored as
     * Integers in mData as placeholder rows.
     */
    public static final int TYPE_NOTIFICATION = 1;
    public static final int TYPE_HEADER = 2;
    public static final int TYPE_GREETING = 3;
    public static final int TYPE_EMPTY_VIEW = 4;

    private List<Object> mData = new ArrayList<>();

    private Context mContext;
    private ITasksViewManager.OnLoadedListener mOnLoadedListener;
    private GenerateContentTask mGenerateContentTask;

    public NotificationViewManager(Context context) {
        mContext = context;
    }

    @Override
    public void loadContent(OnLoadedListener onLoadedListener) {
        synchronized (NotificationViewManager.this) {
            mOnLoadedListener = onLoadedListener;
            if (mGenerateContentTask != null) {
                // A cancelled AsyncTask skips onPostExecute, so a superseded load never publishes
                // its rows.
                mGenerateContentTask.cancel(true);
            }
            mGenerateContentTask = new GenerateContentTask();
            mGenerateContentTask.execute();
        }
    }

    @Override
    public Object getItemAtPosition(int position) {
        return mData.get(position);
    }

    private class GenerateContentTask extends AsyncTask<Void, Void, List<Object>> {
        @Override
        protected List<Object> doInBackground(Void... params) {
            return generateContent(mContext);
        }

        @Override
        protected void onPostExecute(List<Object> objects) {
            synchronized (this) {
                // A null result keeps the previous rows, but the listener is still notified.
                if (objects != null) {
                    mData = objects;
                }

                if (mOnLoadedListener != null) {
                    mOnLoadedListener.contentLoaded();
                }
            }
        }
    }

    private List<Object> generateContent(Context context) {
        List<Object> tempContent = new ArrayList<>();

        List<UserNotification> notificationsList = loadList();

        if (!BuildFlags.isTablet()) {
            tempContent.add(TYPE_GREETING);
        }


        //Now Notifications Data
        if (notificationsList.size() > 0) {
            // The list is newest first, so the loop opens a header each time the day changes:
            // updates on days A, A, B give header A, n1, n2, header B, n3. The first item shares
            // its own date, so it gets no duplicate header.
            long date = (long) notificationsList.get(0).getUpdatedAt();
            tempContent.add(new HeaderLine(context, date));
            for (int i = 0, size = notificationsList.size(); i < size; i++) {
                UserNotification userNotification = notificationsList.get(i);
                if (!DateUtil.isSameDate(date, userNotification.getUpdatedAt())) {
                    date = (long) userNotification.getUpdatedAt();
                    tempContent.add(new HeaderLine(context, date));
                }
                tempContent.add(userNotification);
            }
        } else {
            // With no notifications, this marker row shows the empty state after the greeting.
            tempContent.add(TYPE_EMPTY_VIEW);
        }
        return tempContent;
    }

    @Override
    public String getEmptyViewTitle() {
        return mContext.getString(R.string.Notification);
    }

    @Override
    public String getEmptyViewMessage() {
        return mContext.getString(R.string.You_don_t_have_any__new_notifications_);
    }

    private List<UserNotification> loadList() {
        // Only new notifications whose notifierType isn't System, newest updatedAt first; the day
        // grouping in generateContent depends on this order.
        return SQLite.select().from(UserNotification.class)
                .where(UserNotification_Table.isNew.is(true))
                .and(UserNotification_Table.notifierType.notEq("System"))
                .orderBy(UserNotification_Table.updatedAt, false).queryList();
    }

    @Override
    public long getItemId(int position) {
        // On non-tablet builds position 0 is the greeting row, which gets the fixed id 0.
        if ((position == 0) && !BuildFlags.isTablet()) {
            return 0;
        }

        // Any other Integer row is the empty marker, and it gets id 2, the value of TYPE_HEADER.
        if (mData.get(position) instanceof Integer) {
            return TYPE_HEADER;
        }

        if (mData.get(position) instanceof String) {
            return TYPE_NOTIFICATION;
        }

        if (mData.get(position) instanceof UserNotification) {
            // Negated, so positive internal or remote ids stay apart from the positive date-based
            // header ids.
            return -((UserNotification) mData.get(position)).getInternalOrRemoteId();
        }

        // Any row not matched above is cast to HeaderLine.
        return ((HeaderLine) mData.get(position)).id;
    }

    @Override
    public int getItemViewType(int position) {
        if ((position == 0) && !BuildFlags.isTablet()) {
            return TYPE_GREETING;
        }

        // Past the greeting check, an Integer row can only be the empty marker.
        if (mData.get(position) instanceof Integer) {
            return TYPE_EMPTY_VIEW;
        }

        if (mData.get(position) instanceof UserNotification) {
            return TYPE_NOTIFICATION;
        }

        // Any row not matched above is treated as a day header.
        return TYPE_HEADER;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public void showAction(BaseHeaderLine line) {
        // Nothing to do here
    }
}
