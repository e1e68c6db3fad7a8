/*
 * Robolectric tests that read GlideImageLoader's private state by reflection to check how chained
 * calls combine transformations. The first test expects the options applied at load time to hold a
 * combined Bitmap transformation once rounding follows a crop. The second expects the builder's
 * CenterCrop to survive noTransition. The field names "requestOptions" and "requestBuilder" are
 * bound by string, so renaming them makes getDeclaredField throw.
 */
package com.quadaro.shared.image

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A request's crop reaches the image beside its rounded corners and without a transition. */
@RunWith(RobolectricTestRunner::class)
class GlideImageLoaderTest {

    /**
     * Drops the Glide singleton so the next test's withContext starts from a fresh Glide.
     */
    @After
    fun tearDown() = Glide.tearDown()

    @Test
    fun roundedCornersKeepTheCropChosenBeforeThem() {
        val request = GlideImageLoader.withContext(RuntimeEnvironment.getApplication()).loadUrl("https://example.com/a.png")
        request.centerCrop().roundCorners(8)

        // The options applied when the load starts, over the builder's own crop
        val options = request.javaClass.getDeclaredField("requestOptions").apply { isAccessible = true }.get(request) as RequestOptions
        // Transformations are keyed by resource class; a MultiTransformation here means the
        // rounding was added beside the crop rather than replacing it.
        assertTrue(options.transformations[Bitmap::class.java] is MultiTransformation<*>)
    }

    @Test
    fun noTransitionKeepsTheCropChosenBeforeIt() {
        val request = GlideImageLoader.withContext(RuntimeEnvironment.getApplication()).loadUrl("https://example.com/a.png")
        request.centerCrop().noTransition()

        // Reads the builder's own options, which hold the crop set through centerCrop.
        val builder = request.javaClass.getDeclaredField("requestBuilder").apply { isAccessible = true }.get(request) as RequestBuilder<*>
        // Still a plain CenterCrop, so noTransition changed no transformation.
        assertTrue(builder.transformations[Bitmap::class.java] is CenterCrop)
    }
}
