// Stand-in for the Logentries remote logger: lines go to the Android log; nothing is sent.
package com.logentries.logger;

import android.content.Context;
import android.util.Log;

public class AndroidLogger {
    private AndroidLogger() {
    }

    public static synchronized AndroidLogger createInstance(Context context, boolean useHttpPost, boolean useSsl,
            boolean isUsingDataHub, String dataHubAddr, int dataHubPort, String token, boolean logHostName) {
        return new AndroidLogger();
    }

    public void log(String message) {
        Log.i("Logentries", message);
    }
}
