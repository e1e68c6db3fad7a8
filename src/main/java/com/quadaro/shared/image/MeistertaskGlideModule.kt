/*
 * Makes Glide fetch URL images through an OkHttp client built by ApiClient instead of its default
 * network loader.
 */
package com.quadaro.shared.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.quadaro.shared.network.ApiClient
import java.io.InputStream

/**
 * Glide plugin to configure okhttp with AppGlideModule.
 */
@GlideModule
class MeistertaskGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Replace rather than append, so this loader is the only one for GlideUrl to InputStream
        // loads.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(ApiClient.createHttpClient(context, true, true)))
    }
}
