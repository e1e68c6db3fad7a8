package com.quadaro.meistertask.features.dashboard.usernotifications.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import androidx.databinding.BaseObservable;

import com.quadaro.meistertask.util.Quotes;

import java.util.Date;
import java.util.Random;

/**
 * Exposes one quote per calendar day, chosen once and remembered across app launches.
 */
public class DailyQuoteViewModel extends BaseObservable {
    private Context context;
    private Quotes.Quote[] quotes;
    private int quoteIndex;

    /**
     * The index is fixed here; it is not re-picked when the date changes until a new instance is
     * built.
     */
    public DailyQuoteViewModel(Context context, Quotes.Quote[] quotes) {
        this.context = context;
        this.quotes = quotes;

        pickDailyQuote();
    }

    /**
     * Both bounds are inclusive: randomIndex(0, 4) calls nextInt(5) and returns 0 to 4.
     */
    private static int randomIndex(int min, int max) {
        return (new Random()).nextInt((max - min) + 1) + min;
    }

    /**
     * Makes sure the same quote is shown the whole day by storing the randomly picked quote's index
     * in the SharedPreferences, combined with the current date.
     */
    private void pickDailyQuote() {
        // Nothing to pick from; the getters return null in that case
        if (quotes.length == 0) {
            return;
        }
        // Drawn on every call but used only when nothing is stored yet for today's key.
        int randomInitialIndex = randomIndex(0, quotes.length - 1);

        // The instance is unused, format() below is static
        new DateFormat();

        // Defining the key under which we store the quote's index - includes the date, so every
        // day a new quote is stored - and picking the daily quote, using the randomInitialIndex if necessary
        @SuppressWarnings("Deprecation") String key = "quote-" + DateFormat.format("yyyy-MM-dd", new Date()).toString();
        // Every instance reads the same "quotes" file, so all of them agree on the day's pick.
        SharedPreferences sharedPref = context.getSharedPreferences("quotes", Context.MODE_PRIVATE);
        // Clamps a stored index if the quote array has since shrunk; with 3 quotes a stored 7
        // becomes 2.
        int index = Math.min(sharedPref.getInt(key, randomInitialIndex), quotes.length - 1);

        // Save the quote for the day into SharedPreferences, so it stays the same each time we open the app
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(key, index);
        editor.apply();

        quoteIndex = index;
    }

    public String getQuoteText() {
        return quotes.length == 0
                ? null
                : String.format("\"%s\"", quotes[quoteIndex].txt);
    }

    public String getQuoteAuthor() {
        return quotes.length == 0
                ? null
                : String.format("- %s", quotes[quoteIndex].src);
    }
}
