/*
 * Static date and time helpers over epoch milliseconds, most of them taking or returning a double
 * that is truncated to long for Calendar and Date. Relative strings come from string resources and
 * Android DateUtils. Day and week boundaries come from Calendar in the default time zone, and
 * startOfWeek reads the user's chosen first weekday from PersonRepository. Uppercased weekday
 * abbreviations are built once when the class loads and are reused by getWeekdayNames, and the
 * singleton instance serves as the CurrentTimeProvider.
 */
package com.quadaro.shared.util;

import timber.log.Timber;
import android.content.Context;
import android.text.format.DateUtils;

import com.quadaro.shared.StringResources;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.repository.PersonRepository;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateHelper implements CurrentTimeProvider {
    //region Singleton
    private static DateHelper instance = null;
    public static DateHelper getInstance() {
        // Singleton
        return (instance != null) ? instance : (instance = new DateHelper());
    }
    //endregion

    public static double now() {
        return System.currentTimeMillis();
    }

    //region Relative Time
    public static String relativeTime(Context context, long timestamp) {
        // Zero counts as no timestamp and yields an empty string.
        if (timestamp == 0) return "";

        long now = System.currentTimeMillis();
        // A timestamp in the future gives a negative diff, which falls into the first branch and
        // reads as just now.
        long diff = now - timestamp;

        if (diff < 60 * 1000) {
            return context.getString(StringResources.justNow);
        } else if (diff < 60 * 60 * 1000) {
            // For example, a diff of 125,000 ms gives 2 minutes.
            long temp = diff / 60 / 1000;
            return context.getString(StringResources.minutesAgo, temp);
        } else if (diff < 12 * 60 * 60 * 1000) {
            // Whole hours are truncated, so 3,700,000 ms gives 1 and picks the singular string.
            long temp = diff / 60 / 60 / 1000;
            if (temp == 1) return context.getString(StringResources.oneHourAgo);
            else return context.getString(StringResources.hoursAgo, temp);
        } else if (DateUtils.isToday(timestamp)) {
            // Reached when the timestamp is older than 12 hours yet still on today's date; earlier
            // timestamps fall through to the abbreviated DateUtils span below.
            return context.getString(StringResources.today);
        } else {
            return DateUtils.getRelativeTimeSpanString(timestamp, now, 0L, DateUtils.FORMAT_ABBREV_ALL).toString();
        }
    }

    public static String relativeDay(long timestamp) {
        return DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString();
    }

    public static String formatDuration(long millis) {
        // Hours come first, then the minutes and seconds left after removing whole hours and
        // minutes: 3,725,000 ms gives 01:02:05. Hours are not capped at 24, so 90,000,000 ms gives
        // 25:00:00.
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.HOURS.toSeconds(
                        TimeUnit.MILLISECONDS.toHours(millis)) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(millis)))
        );
    }

    public static String relativeTimeShort(long timestamp) {
        return DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_NUMERIC_DATE).toString();
    }

    public static boolean isSameDay(double masterDate, double date)  {
        // Both instants are formatted as yyyyMMdd in the default time zone, so only the calendar
        // date counts; fractional milliseconds are dropped by the casts.
        DateFormat sdf = new SimpleDateFormat("yyyyMMdd");

        Date master = new Date((long) masterDate);
        Date secondDate = new Date((long) date);
        return sdf.format(master).equals(sdf.format(secondDate));
    }

    @Override
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();

    }

    //endregion

    //region Date Calculations
    public static double startOfTomorrow() {
        // Adds a fixed 86,400,000 ms to today's start rather than one calendar day.
        return startOfToday() + millisPerDay;
    }

    public static double startOfNextWeek() {
        return startOfWeek() + (millisPerDay * 7);
    }

    public static double startOfWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Only hour, minute and second are zeroed; the millisecond field keeps its value from the
        // current time, here and in startOfDay and startOfToday.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // A null person or a null startOfWeek selects the locale's first weekday instead.
        Person person = PersonRepository.Companion.getInstance().observeAll().getValue();
        if (person != null && person.startOfWeek != null) {
            // Setting DAY_OF_WEEK moves within the calendar's current week and can land after now;
            // stepping back seven days then puts the result before now. With a Sunday-first week,
            // on a Tuesday with Wednesday chosen, the set gives tomorrow and the subtraction gives
            // last Wednesday.
            calendar.set(Calendar.DAY_OF_WEEK, person.startOfWeek);
            if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, -7);
            }
        }
        else {
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        }
        return calendar.getTimeInMillis();
    }

    public static double startOfDay(double timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis((long) timestamp);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        return calendar.getTimeInMillis();
    }

    public static double startOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Formats a date as a short weekday name, preferring the ICU stand-alone pattern cccccc and
     * falling back to the java.text pattern EEE when the ICU formatter cannot be created.
     */
    private static class WeekdayFormatter {
        private android.icu.text.SimpleDateFormat icuFormat;
        private SimpleDateFormat format;

        WeekdayFormatter() {
            try {
                icuFormat = new android.icu.text.SimpleDateFormat("cccccc", Locale.getDefault());
            }
            catch (Exception ex) {
                // Fall back if icu4j is not available
                icuFormat = null;
            }
            format = new SimpleDateFormat("EEE", Locale.getDefault());
        }

        public String formatWeekday(Date date){
            if (icuFormat != null) {
                return icuFormat.format(date);
            }
            return format.format(date);
        }
    }

    private static String[] weekdayNames;

    static {
        // Runs once at class load. DAY_OF_WEEK values 1 to 7 run from Sunday to Saturday, so index
        // 0 holds Sunday's uppercased name in the default locale at that moment.
        Calendar cal = new GregorianCalendar();
        WeekdayFormatter fmt = new WeekdayFormatter();
        weekdayNames = new String[7];
        for (int i = 0; i < weekdayNames.length; i++) {
            cal.set(Calendar.DAY_OF_WEEK, i + 1);
            weekdayNames[i] = fmt.formatWeekday(cal.getTime()).toUpperCase();
        }
    }

    public static List<String> getWeekdayNames(Date date) {
        // The list starts after today's weekday: on a Tuesday (3) the first index is 3, Wednesday,
        // and the last is (3 + 6) % 7 = 2, Tuesday.
        int firstDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        ArrayList<String> ret = new ArrayList<String>();
        for (int i = 0; i < 7; i ++) {
            ret.add(weekdayNames[(firstDay + i) % 7]);
        }
        return ret;
    }

    //endregion

    //region DateFormat Shortcuts
    public static String formatDate(Double date, String dateFormatString) {
        if (date == null) {
            return "";
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatString);
            return dateFormat.format(new Date(date.longValue()));
        }
    }

    public static String formatDateTime(Long mDateTime) {
        // Uses long date and short time styles in the default locale, applied to the instant in
        // the system time zone.
        DateTimeFormatter formatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.LONG, FormatStyle.SHORT)
                .withLocale( Locale.getDefault() );
        LocalDateTime dts = LocalDateTime.ofInstant(Instant.ofEpochMilli(mDateTime), ZoneId.systemDefault());
        try {
            return dts.format(formatter);
        } catch(DateTimeParseException ex) {
            // A DateTimeParseException is logged and yields an empty string.
            Timber.e(ex, "Failed to format note date");
            return "";
        }
    }
    //endregion

    public static double millisPerDay = 1000 * 3600 * 24;
}
