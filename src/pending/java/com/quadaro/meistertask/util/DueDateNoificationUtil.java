/*
 * Schedules one wake-up alarm for each upcoming actionable task assigned to the current user, and
 * shows a notification for that task when its alarm fires. checkIfAlarmToAdd cancels the alarms
 * set before, queries the due tasks and sets new alarms. The number of alarms set is stored in
 * private preferences, so the next run knows which request codes to cancel. The alarm lead time is
 * kept there too, with -1 meaning reminders are off. Each alarm targets this IntentService, whose
 * onHandleIntent loads the task by id and posts the notification.
 */
package com.quadaro.meistertask.util;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.service.TaskLoadingService;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Notification;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.Task_Table;
import com.quadaro.shared.util.AtomicCounterForNotifcation;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DueDateNoificationUtil extends IntentService {

    private static final String DUE_DATE_NOTIFICAION_PREFS = "com.quadaro.shared.DueDateNoificationUtil";
    private static final String KEY_ID = "DueDateNoificationUtil.KEY_ID";
    private static final String ACTIVE_ALARMS = "ACTIVE_ALARMS";
    private static final String NOTIFICATION_OFFSET = "NOTIFICATION_OFFSET";

    public static void checkIfAlarmToAdd(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        // The stored count must be read before anything is rescheduled, because the old alarms are
        // known only by their request codes 0 to count-1.
        int oldNumberOfDueDateAlarms = getNumberOfActiveDueDateAlarms(context);
        long alarmOffset = getAlarmOffset(context);
        if(oldNumberOfDueDateAlarms>0){
            cancelAll(context,oldNumberOfDueDateAlarms,alarmManager);
        }
        int newNumberDueDateAlarms = 0;
        // -1 is the default when no offset was ever saved, so reminders stay off until
        // setAlarmOffset stores one; the count drops to 0 after the old alarms are cancelled.
        if(alarmOffset == -1){
            setNumberOfActiveDueDateAlarms(context,newNumberDueDateAlarms);
            return;
        }
        List<Task> dueDateTask = getDueDateTask(alarmOffset);
        if(dueDateTask!=null && dueDateTask.size() > 0) {
            newNumberDueDateAlarms = dueDateTask.size();
            for (int i = 0; i < newNumberDueDateAlarms; i++) {
                Task task = dueDateTask.get(i);
                Timber.d("due date alert " + task.toString());
                // Fires alarmOffset before the due date: a task due at 10:00 with a 15-minute
                // offset rings at 9:45. The query only returns tasks due after now plus the
                // offset, so each trigger time is in the future. The list index becomes the
                // request code, which cancelAll later rebuilds.
                alarmManager.set(AlarmManager.RTC_WAKEUP, task.dueDate.longValue() - alarmOffset, getShowNotificationIntent(context, i, task));
            }
        }

        setNumberOfActiveDueDateAlarms(context, newNumberDueDateAlarms);
    }

    private static int getNumberOfActiveDueDateAlarms(Context context){
        return getPreferences(context).getInt(ACTIVE_ALARMS,0);
    }

    private static void setNumberOfActiveDueDateAlarms(Context context,int newNumberDueDateAlarms){
        SharedPreferences.Editor edit = getPreferences(context).edit();
        edit.putInt(ACTIVE_ALARMS,newNumberDueDateAlarms);
        edit.commit();
    }

    public static long getAlarmOffset(Context context){
        return getPreferences(context).getLong(NOTIFICATION_OFFSET,-1);
    }

    /**
     * Saving a new lead time reschedules at once, so storing -1 cancels all pending reminders.
     */
    public static void setAlarmOffset(Context context,long offset){
        SharedPreferences.Editor edit = getPreferences(context).edit();
        edit.putLong(NOTIFICATION_OFFSET,offset);
        edit.commit();
        checkIfAlarmToAdd(context);
    }

    private static SharedPreferences getPreferences(Context context){
        return context.getSharedPreferences(DUE_DATE_NOTIFICAION_PREFS,Context.MODE_PRIVATE);
    }

    public static void cancelAll(Context context){
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        int activeDueDateAlarms = getNumberOfActiveDueDateAlarms(context);
        cancelAll(context,activeDueDateAlarms,alarmManager);
    }


    private static void cancelAll(Context context,int numberToCancel,AlarmManager alarmManager){

        // PendingIntent matching ignores extras, so intents rebuilt without a task id still match,
        // and cancel, the alarms set with request codes 0 to numberToCancel-1.
        for(int i = 0; i < numberToCancel; i++){
            cancel(context,i,null,alarmManager);
        }
    }

    private static void cancel(Context context, int i, Task task, AlarmManager alarmManager) {
        alarmManager.cancel(getShowNotificationIntent(context, i, task));
    }

    private static PendingIntent getShowNotificationIntent(Context context, int i, Task task) {
        Intent intent = new Intent(context, DueDateNoificationUtil.class);
        if(task!=null) {
            intent.putExtra(KEY_ID,task.getInternalOrRemoteId());
        }
        // FLAG_UPDATE_CURRENT replaces the task id in an existing PendingIntent that has the same
        // request code.
        return PendingIntent.getService(context, i,intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    /**
     * Ordered by due date, earliest first; returns an empty list when no user is logged in. The
     * due-date bound is compared as a double.
     */
    private static List<Task> getDueDateTask(long alarmOffset) {
        Long currentUserId = Person.getCurrentUserId();
        if(currentUserId == null) {
            return new ArrayList<>();
        }
        return SQLite.select()
                .from(Task.class)
                .where(Task_Table.dueDate.isNotNull())
                .and(Task_Table.dueDate.greaterThan((double) (System.currentTimeMillis()+alarmOffset)))
                .and(Task_Table.status.is(Task.TaskStatus.Actionable.getValue()))
                .and(Task_Table.assigneeID_remoteId.is(currentUserId))
                .orderBy(Task_Table.dueDate,true)
                .queryList();
    }


    public DueDateNoificationUtil() {
        super("DueDateNoificationUtil");
    }



    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Timber.d("handle due date notification alert");
        // Intents without a task id are ignored, and an id that matches no stored task ends
        // quietly without a notification.
        if(intent != null && intent.hasExtra(KEY_ID)){
            Task task = (Task) BaseMeisterModel.findModelWithId(Task.class, intent.getLongExtra(KEY_ID, 0L));
            Timber.d("task was null = "+ (task==null));
            if(task == null){
                return;
            }
            showNotification(task);
        }
    }

    private void showNotification(Task task) {
        // The counter value is both the notification id and the request code of the tap intent, so
        // as long as it yields distinct values, notifications don't replace each other or their
        // tap intents.
        int nextId = new AtomicCounterForNotifcation(this).getNextId();
        PendingIntent openIntent = getTaskOpenIntent(task.getInternalOrRemoteId(),nextId,this);
        int drawableResId;
        // Android 5.0 and later use a separate icon resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawableResId = Notification.ICON_TASK_21_DUE_DATE;
        } else {
            drawableResId = Notification.ICON_DUE;
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setSmallIcon(drawableResId)
                .setContentTitle(String.format("%s", task.name))
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.MT_orange))
                .setAutoCancel(true)
                .setGroupSummary(true);
        if(openIntent!=null)
            mBuilder.setContentIntent(openIntent);

        NotificationManagerCompat notificationManger = NotificationManagerCompat.from(this);
        notificationManger.notify(nextId,mBuilder.build());

    }

    private static PendingIntent getTaskOpenIntent(long id,int requestCode, Context context) {
        Intent tasksIntent = TaskLoadingService.getIntent(context, id);
        return PendingIntent.getService(context, requestCode, tasksIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
