package com.quadaro.meistertask.viewmodel.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.Bindable;
import android.text.format.DateFormat;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.util.Quotes;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * Notification greeting: a time-of-day greeting, with the user's first name when known, plus one
 * quote that stays the same for the whole day.
 */
public class NotificationGreetingViewModel extends ViewModel {

    private Context mContext;
    private Person mUser;
    private Quotes.Quote[] mQuotes = new Quotes.Quote[0];
    private int mRandomQuoteIndex;

    /**
     * quotes must be non-null, because setRandomIndex reads its length.
     */
    public NotificationGreetingViewModel(Context context, Quotes.Quote[] quotes) {
        super(null);
        mContext = context;
        mUser = Person.getCurrentUser();
        mQuotes = quotes;
        setRandomIndex();
    }

    private void setRandomIndex() {
        // Without quotes there is no index to pick; the getters return null then.
        if (mQuotes.length == 0) return;

        // This random pick is used only when nothing is stored for today yet.
        int tmpIdx = randInt(0, mQuotes.length - 1);

        DateFormat formatter = new DateFormat();
        String today = formatter.format("yyyy-MM-dd", new Date()).toString();
        // One key per local date in yyyy-MM-dd form, so each new day draws a new random quote.
        final String TODAYS_QUOTE = "quote-" + today;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("quotes", Context.MODE_PRIVATE);

        tmpIdx = sharedPreferences.getInt(TODAYS_QUOTE, tmpIdx);

        //Make sure stored values are still in range. There might be fewer quotes available than stored and that would
        // lead to an error when attempting to get the quote for a index that does not exist.
        tmpIdx = Math.min(tmpIdx, mQuotes.length - 1);

        //Store our new index or the lowered index for today's quote.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(TODAYS_QUOTE, tmpIdx);
        // commit() writes synchronously on the calling thread.
        editor.commit();

        this.mRandomQuoteIndex = tmpIdx;
    }

    @Bindable
    public String getGreeting() {
        Calendar calendar = Calendar.getInstance();
        int timeOfDay = calendar.get(Calendar.HOUR_OF_DAY);

        String greeting;
        // Hours 0–11 give morning, 12–17 afternoon and 18–23 evening.
        if (timeOfDay < 12) greeting = mContext.getResources().getString(R.string.Good_morning);
        else if (timeOfDay < 18) greeting = mContext.getResources().getString(R.string.Good_afternoon);
        else greeting = mContext.getResources().getString(R.string.Good_evening);

        // Without a current user the greeting has no name.
        return (mUser != null) ? String.format("%s, %s!", greeting, mUser.firstname) : String.format("%s", greeting);
    }

    @Bindable
    public String getQuote() {
        if (mQuotes.length == 0) return null;

        return String.format("\"%s\"", mQuotes[mRandomQuoteIndex].txt);
    }

    @Bindable
    public String getQuotePerson() {
        if (mQuotes.length == 0) return null;

        return String.format("- %s", mQuotes[mRandomQuoteIndex].src);
    }

    /**
     * Getting a random number in an interval
     *
     * @param min minimum
     * @param max maximum
     * @return random integer between min and max
     */
    public static int randInt(int min, int max) {
        // Both ends are inclusive: randInt(0, 4) returns 0 to 4. A max below min throws
        // IllegalArgumentException.
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }
}
