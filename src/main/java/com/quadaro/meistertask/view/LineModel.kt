/*
 * Bundles a line's points, its color int and an end-circle flag.
 */
package com.quadaro.meistertask.view

import android.graphics.PointF

data class LineModel(val points : Array<PointF>, val color : Int, val circleAtEnd:Boolean = false)
