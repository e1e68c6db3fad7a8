package com.quadaro.meistertask.util

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

    private var lastShakeTime: Long = 0
    private var shakeCount: Int = 0
    private var listener: ShakeListener? = null

    fun setListener(l: ShakeListener) {
        listener = l
    }

    override fun onSensorChanged(se: SensorEvent) {
        // With no listener set, sensor events are ignored and no shakes are counted.
        listener?.let {
            // Get x,y and z values
            val x = se.values[0]
            val y = se.values[1]
            val z = se.values[2]

            // Dividing by gravity makes the magnitude about 1 at rest.
            val gX = x / SensorManager.GRAVITY_EARTH
            val gY = y / SensorManager.GRAVITY_EARTH
            val gZ = z / SensorManager.GRAVITY_EARTH

            // gForce will be close to 1 when there is no movement
            val gForce = sqrt((gX * gX + gY * gY + gZ * gZ).toDouble()).toFloat()

            // Count a shake only if gForce exceeds the threshold
            if (gForce > 2.5f) {
                // Get current time as milliseconds
                val now = System.currentTimeMillis()

                // Ignore shake events that follow the last one within 500 ms
                if (lastShakeTime + 500 > now) {
                    // Shakes within 500 ms of the last counted one are dropped and do not move
                    // lastShakeTime.
                    return
                }

                // Reset the shake count after 3 seconds of no shake
                if (lastShakeTime + 3000 < now) {
                    // A gap over 3000 ms restarts the count, so shakes at 0, 800 and 1600 ms
                    // report 1, 2 and 3, and one at 5000 ms reports 1.
                    shakeCount = 0
                }

                // Update the lastShakeTime
                lastShakeTime = now
                // Increase the shake count
                shakeCount++
                // Notify the listener
                listener!!.onShake(shakeCount)
            }
        }
    }

    // Needed due to implementation of interface
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    // ********************************** Inner Class **********************************

    interface ShakeListener {
        fun onShake(count: Int)
    }

    companion object
}
