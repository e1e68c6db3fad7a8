/*
 * Checks the sp-to-dp converter built from two matched tables, where 8, 10 and 20 sp map to 16, 20
 * and 30 dp.
 */
package app.ui.fontscale

import org.junit.Assert.assertEquals
import org.junit.Test

class FontScaleConverterTest {
    private val converter = FontScaleConverter(floatArrayOf(8f, 10f, 20f), floatArrayOf(16f, 20f, 30f))

    @Test
    fun spToDpInterpolatesWithinKeepsTheLastRatioBeyondAndMirrorsNegatives() {
        assertEquals(20f, converter.convertSpToDp(10f), 0.001f)
        // 15 sp lies halfway between 10 and 20, so the result lies halfway between 20 and 30 dp,
        // which is 25.
        assertEquals(25f, converter.convertSpToDp(15f), 0.001f)
        assertEquals(8f, converter.convertSpToDp(4f), 0.001f)
        // 30 sp is past the table, so the last ratio 30/20 = 1.5 is kept, giving 45.
        assertEquals(45f, converter.convertSpToDp(30f), 0.001f)
        assertEquals(-25f, converter.convertSpToDp(-15f), 0.001f)
        // The reverse direction undoes the interpolation, so 25 dp gives back 15 sp.
        assertEquals(15f, converter.convertDpToSp(25f), 0.001f)
    }
}
