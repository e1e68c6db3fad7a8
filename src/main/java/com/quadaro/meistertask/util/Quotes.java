/*
 * Reads a raw JSON resource named "quotes" once, at construction, into an array of text/source
 * pairs returned by getQuotes. The constructor turns the stream into a string, parses it as a JSON
 * array and keeps each entry with both fields, so a constructed instance always holds at least one
 * element.
 */
package com.quadaro.meistertask.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Quotes {

    public Quote[] getQuotes() {
        return mQuotes;
    }

    private Quote[] mQuotes;

    public Quotes(Context context) {
        int quotesRessourceID = context.getResources().getIdentifier("quotes", "raw", context.getPackageName());
        InputStream is = context.getResources().openRawResource(quotesRessourceID);
        List<Quote> quotes = new ArrayList<>();

        try {
            String quotesJSONtring = getStringFromInputStream(is);
            JSONArray quotesJSONArray = new JSONArray(quotesJSONtring);

            for (int i = 0; i < quotesJSONArray.length(); i++) {
                JSONObject quoteJSONObject = quotesJSONArray.getJSONObject(i);
                // A missing key makes getString throw, so only that entry is skipped and the loop
                // goes on.
                try {
                    String txt = quoteJSONObject.getString("txt");
                    String src = quoteJSONObject.getString("src");
                    quotes.add(new Quote(txt, src));
                } catch (JSONException e) {
                    //continue
                }

            }

        } catch (Exception e) {
            // A parse failure of the whole string is only logged; entries added before it are
            // kept.
            e.printStackTrace();
        }

        // With nothing read, one pair of empty strings is stored, so indexing element 0 of the
        // array works.
        if (quotes.isEmpty()) {
         quotes.add(new Quote("",""));
        }
        mQuotes = new Quote[quotes.size()];
        quotes.toArray(mQuotes);
    }

    private String getStringFromInputStream(InputStream stream) {

        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        StringBuilder stringBuilder = new StringBuilder();

        String line;
        try {
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators, so one newline is added back per line.
                stringBuilder.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed in finally, also after a read error.
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Being a non-static inner class, each Quote keeps a reference to its enclosing Quotes.
     */
    public class Quote {
        public String txt;
        public String src;

        public Quote(String txt, String src) {
            this.txt = txt;
            this.src = src;
        }
    }
}
