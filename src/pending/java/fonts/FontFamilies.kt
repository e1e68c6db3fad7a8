/*
 * openSansFamily is built once, on first access, from two values: one made of two provider strings
 * and the certificate array, and one made of the font name.
 */
package fonts

import W.c_2
import W.e_2
import androidx.compose.ui.text.font.j_2
import com.quadaro.meistertask.ArrayResources

/**
 * Open Sans, loaded as a downloadable Google font.
 */
object FontFamilies {
    private val fontRequest =
        c_2.a_2(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            ArrayResources.fontProviderCerts,
        )

    private val fontName = c_2("Open Sans", false)

    val openSansFamily = j_2.a(e_2.b(fontName, fontRequest))
}
