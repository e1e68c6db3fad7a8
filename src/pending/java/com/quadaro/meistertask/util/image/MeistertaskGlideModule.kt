package com.quadaro.meistertask.util.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.quadaro.shared.network.ApiClient
import java.io.InputStream

/**
 * Glide's annotation processor uses this module to generate GlideApp.
 */
class MeistertaskGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // GlideUrl models are fetched through the OkHttp client built by ApiClient.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(ApiClient.createHttpClient(context, true, true)))
    }
}
