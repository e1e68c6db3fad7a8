package ui.extensions

import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.quadaro.meisterkit.R

/**
 * If the [R.bool.use_dimmed_window] resource is set, dims the area behind the [AppCompatActivity] window
 * and lets a touch outside of the window finish the activity.
 */
fun AppCompatActivity.setDimmedWindow() {
    // dimAmount ranges from 0 (no dimming) to 1 (fully dark); 0.3 darkens the content behind by
    // 30%.
    if (resources.getBoolean(R.bool.use_dimmed_window)) {
        val lp = window.attributes
        lp.dimAmount = 0.3f
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // The attributes are assigned back so the window applies the changed dimAmount.
        window.attributes = lp
        setFinishOnTouchOutside(true)
    }
}
