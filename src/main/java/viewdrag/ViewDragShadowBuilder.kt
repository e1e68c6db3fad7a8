/*
 * A drag shadow that draws the dragged view itself onto the shadow canvas.
 */
package viewdrag

import android.graphics.Canvas
import android.view.View

class ViewDragShadowBuilder(view: View) : View.DragShadowBuilder(view) {
    override fun onDrawShadow(canvas: Canvas) {
        view.draw(canvas)
    }
}
