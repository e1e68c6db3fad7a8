package com.quadaro.shared.image

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A request's crop and rounded corners both reach the image. */
@RunWith(RobolectricTestRunner::class)
class GlideImageLoaderTest {

    @After
    fun tearDown() = Glide.tearDown()

    @Test
    fun roundedCornersKeepTheCropChosenBeforeThem() {
        val request = GlideImageLoader.withContext(RuntimeEnvironment.getApplication()).loadUrl("https://example.com/a.png")
        request.centerCrop().roundCorners(8)

        // The options applied when the load starts, over the builder's own crop
        val options = request.javaClass.getDeclaredField("requestOptions").apply { isAccessible = true }.get(request) as RequestOptions
        assertTrue(options.transformations[Bitmap::class.java] is MultiTransformation<*>)
    }
}
