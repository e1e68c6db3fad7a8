/*
 * Timestamp helpers for epoch milliseconds, often typed as double. They cover day boundaries in
 * the default time zone, pattern formatting, same-day checks, and localized relative-time and
 * duration strings built from string resources. getRelativeFormattedDateString picks a phrase by
 * how long ago a time was and uses isSameDate for the Today case. The duration formatters split
 * milliseconds into hours, minutes and seconds and choose a layout from the largest nonzero unit.
 */
package com.quadaro.shared.util;

import android.content.Context;
import android.text.format.DateUtils;

import com.quadaro.shared.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DateUtil {
    /**
     * 86,400,000 ms, stored as a double so it adds directly to the double timestamps here.
     */
    public static double millisecondsPerDay = 24 * 60 * 60 * 1000;

    public static double currentTs() {
        return new Double(System.currentTimeMillis());
    }

    public static double startOfCurrentDayTs() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Clears hour, minute and second on today's date in the default time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        return calendar.getTimeInMillis();
    }

    public static double endOfCurrentDayTs() {
        // Adds a fixed 24 hours rather than moving to the next calendar day.
        return startOfCurrentDayTs() + millisecondsPerDay;
    }

    public static String getDateStringFromTs(Double timestamp, String format) {
        // A null timestamp gives an empty string; longValue drops any fraction of a millisecond.
        if (timestamp == null) {
            return "";
        }

        // The pattern uses SimpleDateFormat syntax with the default locale and time zone; an
        // invalid pattern throws IllegalArgumentException.
        DateFormat dateFormat = new SimpleDateFormat(format);

        return dateFormat.format(new Date(timestamp.longValue()));
    }

    public static boolean isSameDate(double x, double y) {
        // Comparing yyyyMMdd strings compares calendar days in the default time zone, so 23:59 and
        // 00:01 the next day differ.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

        Date xDate = new Date((long) x);
        Date yDate = new Date((long) y);

        String xString = sdf.format(xDate);
        String yString = sdf.format(yDate);

        return xString.equals(yString);
    }

    public static double startOfDay(double timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis((long) timestamp);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        return calendar.getTimeInMillis();
    }

    public static String getRelativeFormattedDateString(Context context, long timestamp) {
        // Zero stands for no timestamp and yields an empty string.
        if (timestamp == 0) {
            return "";
        }

        long now = System.currentTimeMillis();
        // A future timestamp gives a negative diff and so falls into the just-now case.
        long diff = now - timestamp;

        // smaller than one minute
        if (diff < 60 * 1000) {
            return context.getString(R.string.just_now);
        }

        // smaller than one hour
        if (diff < 60 * 60 * 1000) {
            // Example: a diff of 150,000 ms gives 2 minutes, because integer division rounds down.
            long minutes = diff / 60 / 1000;

            return context.getString(R.string._____minutes_ago, minutes);
        }

        // smaller than 12 hours
        if (diff < 12 * 60 * 60 * 1000) {
            // Example: 5,400,000 ms gives 1 hour, which uses the singular string below.
            long hours = diff / 60 / 60 / 1000;

            if (hours == 1) {
                return context.getString(R.string._1_hour_ago);
            }

            return context.getString(R.string._____hours_ago, hours);
        }

        // if on the same day show "Today"
        if (isSameDate(timestamp, now)) {
            return context.getString(R.string.Today);
        }

        // get the relative time
        return DateUtils.getRelativeTimeSpanString(timestamp, now, 0L, DateUtils.FORMAT_ABBREV_ALL).toString();
    }

    public static String getRelativeFormattedDayString(Context context, long timestamp) {
        // Day resolution, so any time earlier today reads as today.
        return DateUtils.getRelativeTimeSpanString(timestamp, new Date().getTime(), DateUtils.DAY_IN_MILLIS).toString();
    }

    public static String getRelativeFormattedDurationString(Context context, long durationInMilliseconds) {
        // Defaults to the unit-word layout with seconds shown.
        return getRelativeFormattedDurationString(context, durationInMilliseconds, false, true);
    }

    public static String getRelativeFormattedDurationString(Context context, long durationInMilliseconds, boolean colonFormat) {
        return getRelativeFormattedDurationString(context, durationInMilliseconds, colonFormat, true);
    }

    public static String getRelativeFormattedDurationString(Context context, long durationInMilliseconds, boolean colonFormat, boolean withSeconds) {
        // Example: 3,725,000 ms gives hours 1, minutes 2 and seconds 5, because each smaller unit
        // holds only what remains after the larger ones.
        long hours = TimeUnit.MILLISECONDS.toHours(durationInMilliseconds);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMilliseconds) - TimeUnit.HOURS.toMinutes(hours);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(durationInMilliseconds) - TimeUnit.HOURS.toSeconds(hours)
                - TimeUnit.MINUTES.toSeconds(minutes);

        // The colon layout adds a unit label from resources, giving 1:02:05 plus the hours label,
        // while the other layout gives 1 h 02 min 05 sec.
        if (colonFormat) {
            if (hours > 0) {
                if (withSeconds) {
                    return String.format("%d:%02d:%02d %s", hours, minutes, seconds, context.getString(R.string.hours));
                } else {
                    return String.format("%d:%02d %s", hours, minutes, context.getString(R.string.hours));
                }
            } else if (minutes > 0) {
                if (withSeconds) {
                    return String.format("%d:%02d %s", minutes, seconds, context.getString(R.string.minutes));
                } else {
                    return String.format("%d %s", minutes, context.getString(R.string.minutes));
                }
            } else {
                if (withSeconds) {
                    return String.format("%02d %s", seconds, context.getString(R.string.seconds));
                } else {
                    // Under one minute with seconds hidden, the result is zero minutes rather than
                    // rounded up.
                    return String.format("0 %s", context.getString(R.string.minutes));
                }
            }
        } else {
            if (hours > 0) {
                if (withSeconds) {
                    return String.format("%d h %02d min %02d sec", hours, minutes, seconds);
                } else {
                    return String.format("%d h %02d min", hours, minutes);
                }
            } else if (minutes > 0) {
                if (withSeconds) {
                    return String.format("%d min %02d sec", minutes, seconds);
                } else {
                    return String.format("%d min", minutes);
                }
            } else {
                if (withSeconds) {
                    return String.format("%d sec", seconds);
                } else {
                    return "0 min";
                }
            }
        }

    }

    /**
     * Matches the unit-word branch of the Context overload for callers that have no Context.
     */
    public static String getRelativeFormattedDurationString(long durationInMilliseconds, boolean withSeconds) {
        long hours = TimeUnit.MILLISECONDS.toHours(durationInMilliseconds);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMilliseconds) - TimeUnit.HOURS.toMinutes(hours);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(durationInMilliseconds) - TimeUnit.HOURS.toSeconds(hours)
                - TimeUnit.MINUTES.toSeconds(minutes);
        if (hours > 0) {
            if (withSeconds) {
                return String.format("%d h %02d min %02d sec", hours, minutes, seconds);
            } else {
                return String.format("%d h %02d min", hours, minutes);
            }
        } else if (minutes > 0) {
            if (withSeconds) {
                return String.format("%d min %02d sec", minutes, seconds);
            } else {
                return String.format("%d min", minutes);
            }
        } else {
            if (withSeconds) {
                return String.format("%d sec", seconds);
            } else {
                return "0 min";
            }
        }

    }

    /**
     * Index 0 is Sunday through index 6 Saturday, matching DAY_OF_WEEK minus one.
     */
    private static String[] weekdays = new String[]{"SO.", "MO.", "DI.", "MI.", "DO.", "FR.", "SA."};

    /**
     * Returns 7 trimmed weekday names, starting with the day after the current day.
     *
     * @param date Currently unused; the current date is always used.
     * @return List of trimmed weekday names.
     */
    public static List<String> weekdays(Date date) {
        Calendar cal = Calendar.getInstance();
        // get day of week (sunday = 1)
        int weekdayCount = cal.get(Calendar.DAY_OF_WEEK);
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Example: on Wednesday DAY_OF_WEEK is 4, so the indices run 4, 5, 6, 0, 1, 2, 3,
            // which is Thursday through Wednesday.
            dates.add(weekdays[(weekdayCount + i) % 7]);
        }

        return dates;
    }
}
