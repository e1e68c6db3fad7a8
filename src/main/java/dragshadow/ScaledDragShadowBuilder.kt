package dragshadow

import android.graphics.Canvas
import android.graphics.Point
import android.view.View

/**
 * A drag shadow of the dragged view drawn at [scale] of its size, touched at its centre.
 */
class ScaledDragShadowBuilder(view: View, private val scale: Float) : View.DragShadowBuilder(view) {

    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        val width = (view.width * scale).toInt().coerceAtLeast(1)
        val height = (view.height * scale).toInt().coerceAtLeast(1)
        outShadowSize.set(width, height)
        outShadowTouchPoint.set(width / 2, height / 2)
    }

    override fun onDrawShadow(canvas: Canvas) {
        canvas.scale(scale, scale)
        view.draw(canvas)
    }
}
