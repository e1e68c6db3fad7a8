// Stand-in for the Amplitude analytics SDK: hands out the one client, which logs events and sends nothing.
package com.amplitude.api;

public class Amplitude {
    private static final AmplitudeClient INSTANCE = new AmplitudeClient();

    public static AmplitudeClient getInstance() {
        return INSTANCE;
    }
}
