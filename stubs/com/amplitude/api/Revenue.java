// Stand-in for Amplitude's Revenue: product, quantity and price of one purchase.
package com.amplitude.api;

public class Revenue {
    private String productId;
    private int quantity = 1;
    /**
     * Price defaults to 0 here; in Amplitude's Revenue it stays unset until given.
     */
    private double price;

    public Revenue setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public Revenue setQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }

    public Revenue setPrice(double price) {
        this.price = price;
        return this;
    }

    @Override
    public String toString() {
        return quantity + " x " + productId + " at " + price;
    }
}
