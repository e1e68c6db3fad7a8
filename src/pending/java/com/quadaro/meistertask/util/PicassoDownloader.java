package com.quadaro.meistertask.util;

import android.content.Context;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.quadaro.shared.network.ApiClient;

/**
 * Factory for a Picasso downloader backed by the API's OkHttp client.
 */

public class PicassoDownloader {

    /**
     * Each call creates a new downloader on ApiClient.getClient(context, true, true), so images
     * use that client's setup.
     */
    public static OkHttp3Downloader getDownloader(Context context) {
        return new OkHttp3Downloader(ApiClient.getClient(context, true, true));
    }
}
