/*
 * Turns accelerometer readings into two callbacks: a device rotation snapped to 0, 90, 180 or 270
 * degrees, and a shake signal. Once it is added as an observer to a lifecycle, it registers its
 * listener on resume and unregisters it on pause, so readings arrive only while resumed. Each
 * accelerometer event feeds both dispatchRotation and detectShake, which pass the callbacks the id
 * lists built through addViewId and addShakeViewId.
 */
package com.zalrelin.bottle.page.mellarex

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analysis.util.logInfo
import kotlin.math.acos
import kotlin.math.sqrt

/**
 *
 * 功能:传感器绑定分发
 */

class SensorBindingUtil(context: Context) : LifecycleObserver {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /**
     * Both default to no-ops, so readings that arrive before assignment are dropped. They receive
     * the internal lists themselves, not copies.
     */
    var rotationListener: (radius: Int, viewIdList: ArrayList<Int>) -> Unit = { _, _ -> }
    var shakeListener: (viewIdList: ArrayList<Int>) -> Unit = { _ -> }

    private val viewIds = ArrayList<Int>()
    private val shakeViewIds = ArrayList<Int>()


    /**
     * These hold the last accepted sample and start at zero. The first sample is compared against
     * zero at time 0, so dt is the whole epoch time and the speed comes out tiny.
     */
    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f
    private var lastEventTime = 0L
    private val shakeThreshold = 5000

    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            event ?: return
            when (event.sensor?.type) {
                Sensor.TYPE_ACCELEROMETER -> {
                    dispatchRotation(event)
                    detectShake(event)
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }

    private val minInterval = 50

    // 两次采样间加速度的变化速率达到阈值即视为摇动
    private fun detectShake(event: SensorEvent) {
        var now = System.currentTimeMillis()
        val dt = now - lastEventTime
        // Samples closer than 50 ms are skipped without updating the stored sample, so the next
        // reading is compared against the last accepted one.
        if (dt < minInterval) {
            return
        }
        lastEventTime = now
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        val deviationX = x - lastX
        val deviationY = y - lastY
        val deviationZ = z - lastZ
        lastX = x
        lastY = y
        lastZ = z
        val physicalForce = sqrt((deviationX * deviationX + deviationY * deviationY + deviationZ * deviationZ).toDouble())
        // This is the change in acceleration per millisecond, scaled by 10000. For example, a
        // change of 30 over 60 ms gives 5000, which just reaches the threshold.
        val speed = physicalForce / dt * 10000
        if (speed >= shakeThreshold) {
            shakeListener.invoke(shakeViewIds)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun registerSensor() {
        sensorManager.registerListener(
            sensorListener,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_GAME
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun unregisterSensor() {
        logInfo(this, "sensor", "unregister")
        sensorManager.unregisterListener(sensorListener)
    }

    // 由 x、y 方向重力分量求设备旋转角,再映射为 0/90/180/270
    private fun dispatchRotation(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        val normOfg = sqrt(x * x + y.toDouble() * y.toDouble())
        // acos gives 0..π, which is mirrored to π..2π for negative x so the full turn is covered.
        // coerceIn keeps rounding error from pushing the ratio past ±1. For example, x = 9.8, y =
        // 0 gives π/2, quarter 1, then 90.
        var rollDeg = acos((y / normOfg).coerceIn(-1.0, 1.0)).let {
            if (x < 0) {
                2 * Math.PI - it
            } else {
                it
            }
        }
        // Rounds to the nearest quarter turn, 0..3. For example, x = -9.8, y = 0 gives 4.71, then
        // 3, shifted to 4, then 270. A reading with x = y = 0 gives NaN, which becomes 0.
        var realRoll = (Math.round(rollDeg / (Math.PI / 2)) % 4).toInt()
        // Quarter turns 2 and 3 shift up to match the 180 and 270 branches.
        if (realRoll >= 2) {
            realRoll += 1
        }
        if (realRoll == -1) {
            realRoll = 4
        }

        val deg = when (realRoll) {
            0 -> {
                0
            }
            1 -> {
                90
            }
            3 -> {
                180
            }
            4 -> {
                270
            }
            else -> {
                0
            }
        }
        rotationListener.invoke(deg, viewIds)
    }


    fun addViewId(id: Int) {
        viewIds.add(id)
    }

    /**
     * Clears the rotation and shake ids together; the add methods keep duplicates.
     */
    fun clearIds() {
        viewIds.clear()
        shakeViewIds.clear()
    }

    fun addShakeViewId(id: Int) {
        shakeViewIds.add(id)
    }
}
