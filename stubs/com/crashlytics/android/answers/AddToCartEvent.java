// Stand-in for the legacy Answers add-to-cart event.
package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

public class AddToCartEvent extends AnswersEvent<AddToCartEvent> {
    public AddToCartEvent putItemId(String id) {
        return put("itemId", id);
    }

    public AddToCartEvent putItemName(String name) {
        return put("itemName", name);
    }

    public AddToCartEvent putItemPrice(BigDecimal price) {
        // Kept as given; Answers stores the price in micros.
        return put("itemPrice", price);
    }

    public AddToCartEvent putCurrency(Currency currency) {
        return put("currency", currency);
    }
}
