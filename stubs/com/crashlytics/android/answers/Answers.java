// Stand-in for the legacy Answers analytics: each event goes to the Android log; nothing is sent.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        // Works with no Fabric setup, which the real Answers needs before use.
        return INSTANCE;
    }

    private void log(String kind, AnswersEvent<?> event) {
        Log.d("Answers", kind + " " + event.attributes);
    }

    public void logLogin(LoginEvent event) {
        log("login", event);
    }

    public void logCustom(CustomEvent event) {
        log(event.name, event);
    }

    public void logContentView(ContentViewEvent event) {
        log("contentView", event);
    }

    public void logAddToCart(AddToCartEvent event) {
        log("addToCart", event);
    }

    public void logPurchase(PurchaseEvent event) {
        log("purchase", event);
    }
}
