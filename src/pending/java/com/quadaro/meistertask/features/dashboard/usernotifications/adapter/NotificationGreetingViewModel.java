package com.quadaro.meistertask.features.dashboard.usernotifications.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import com.quadaro.meistertask.util.QuoteUtils;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

import java.util.Date;
import java.util.Random;

/**
 * Shows one quote per day, picked at random the first time the day is seen and then kept.
 */
public class NotificationGreetingViewModel extends BaseViewModel {

    private QuoteUtils.Quote[] quotes = new QuoteUtils.Quote[0];
    private int currentIndex;
    private Context context;

    public NotificationGreetingViewModel(Context context, QuoteUtils.Quote[] quotes) {
        super(null);
        this.context = context;
        this.quotes = quotes;

        pickDailyQuote();
    }

    private void pickDailyQuote() {
        // nothing to pick from; the getters return null for an empty list
        if (quotes.length == 0) {
            return;
        }
        int minIndex = 0;
        int maxIndex = quotes.length - 1;
        // Used only when no index is stored for today's key yet.
        int generatedIndex = randomInRange(minIndex, maxIndex);

        DateFormat dateFormat = new DateFormat();
        String dateString = dateFormat.format("yyyy-MM-dd", new Date()).toString();
        // The key contains the local date as yyyy-MM-dd, so a new quote is picked once that date
        // changes.
        String key = "quote-" + dateString;
        SharedPreferences sharedPreferences = context.getSharedPreferences("quotes", Context.MODE_PRIVATE);
        //Check if we have stored already todays default quote picked
        int lastIndex = sharedPreferences.getInt(key, generatedIndex);
        // make sure the stored index isn't out of bounds if the quotes have changed
        lastIndex = Math.min(lastIndex, maxIndex);

        // Store today's index so the same quote is shown for the rest of the day
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, lastIndex);
        editor.apply();

        // Stays 0 when the list is empty; the getters check the length first.
        currentIndex = lastIndex;
    }

    /**
     * Both bounds are inclusive: min 0 and max 4 give nextInt(5), so 0 to 4.
     */
    private static int randomInRange(int min, int max) {
        Random random = new Random();
        return random.nextInt((max - min) + 1) + min;
    }

    public String getQuoteText() {
        if (quotes.length == 0) {
            return null;
        }
        return String.format("\"%s\"", quotes[currentIndex].text);
    }

    public String getAuthorText() {
        if (quotes.length == 0) {
            return null;
        }
        return String.format("- %s", quotes[currentIndex].author);
    }
}
