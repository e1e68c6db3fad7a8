package typography

import android.graphics.Typeface

/**
 * Text style of the balloon popovers: the platform's default typeface.
 */
object PopoverTypography {
    val typeface: Typeface = Typeface.DEFAULT
}
