/*
 * Turns sensor readings into shake callbacks. For each reading, the three axis values are
 * converted to a g-force magnitude, and the listener set through setListener is called when that
 * magnitude exceeds a fixed threshold. Every method first checks whether CrashShieldHandler marks
 * this object as crashing and returns at once if so. Any throwable inside is handed to
 * CrashShieldHandler rather than rethrown.
 */
package app.shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

    private var listener: ShakeListener? = null

    fun setListener(listener: ShakeListener?) {
        if (CrashShieldHandler.isObjectCrashing(this)) return
        try {
            this.listener = listener
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashShieldHandler.isObjectCrashing(this)) return
        try {
            // With no listener the reading is dropped. The values array must hold at least three
            // entries.
            listener?.let {
                // acceleration per axis in multiples of standard gravity
                val x = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
                val y = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
                val z = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()
                val gForce = sqrt(x * x + y * y + z * z)

                // Example: (20, 10, 9.81) m/s² gives about 2.49 g, which is above 2.3, so onShake
                // fires; a device at rest reads about 1 g and does not. Every reading above the
                // threshold fires again, with no gap enforced between calls.
                if (gForce > SHAKE_THRESHOLD) {
                    it.onShake()
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashShieldHandler.isObjectCrashing(this)) return
    }

    interface ShakeListener {
        fun onShake()
    }

    companion object {
        private const val SHAKE_THRESHOLD = 2.3
    }
}
