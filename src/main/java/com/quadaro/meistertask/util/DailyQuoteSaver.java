/*
 * Caches one quote and its author in private SharedPreferences, stamped with the day they were
 * saved. getQuote hands them back only on that same local calendar day, and setQuote replaces all
 * three values together.
 */
package com.quadaro.meistertask.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class DailyQuoteSaver {
    private static final String CLASS_PACKAGE = "com.quadaro.shared.DailQuoteSaver";
    private static final String QUOTE_PREFS = CLASS_PACKAGE + ".QUOTE_PREFS_";

    private static final String DAY_KEY = "DAY_KEY";
    private static final String QUOTE_KEY = "QUOTE_KEY";
    private static final String AUTOR_KEY = "AUTOR_KEY";

    public static Pair<String, String> getQuote(Context context) {
        SharedPreferences prefs = getPreferences(context);

        // Returns null when nothing has been saved yet or the day stamp is missing.
        String day = prefs.getString(DAY_KEY, null);
        if (day == null) return null;

        String today = getDate();
        // A quote stamped with any other day counts as expired, though the stored values remain
        // until the next setQuote.
        if (!today.equals(day)) return null;

        String quote = prefs.getString(QUOTE_KEY, null);
        // An empty or missing quote or author also yields null, so callers get both values or
        // neither.
        if (TextUtils.isEmpty(quote)) return null;
        String autor = prefs.getString(AUTOR_KEY, null);
        if (TextUtils.isEmpty(autor)) return null;

        return new Pair<>(quote, autor);
    }

    public static void setQuote(Context context, String quote, String autor) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(QUOTE_KEY, quote);
        editor.putString(AUTOR_KEY, autor);

        editor.putString(DAY_KEY, getDate());
        // commit writes synchronously before returning.
        editor.commit();
    }

    private static String getDate() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        // Zero-padded year-month-day in the default time zone, so equal strings mean the same
        // local day.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        return date;
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(QUOTE_PREFS, Context.MODE_PRIVATE);
    }
}
