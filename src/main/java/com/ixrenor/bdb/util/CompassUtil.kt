/*
 * Converts rotation-vector readings into a compass heading. start registers this object with the
 * SensorManager and returns silently when the sensor is absent. Each event is turned into a
 * rotation matrix, then into orientation angles, and the azimuth is passed to the single listener.
 * stop unregisters the object.
 */
package com.ixrenor.bdb.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Turns the device's rotation-vector sensor into an azimuth in degrees, 0 to 360 clockwise from
 * north. Readings arrive between start and stop; a device without the sensor gives none.
 */
class CompassUtil(context: Context) : SensorEventListener {

    interface CompassListener {
        fun onAzimuthChanged(newAzimuth: Float)
    }

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Both arrays are reused for every event instead of being allocated per reading.
     */
    private val rotationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)
    /**
     * Only one listener is held; setListener replaces any earlier one.
     */
    private var listener: CompassListener? = null

    fun setListener(listener: CompassListener) {
        this.listener = listener
    }

    fun start() {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) ?: return
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    fun stop() {
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
        SensorManager.getOrientation(rotationMatrix, orientation)
        val degrees = Math.toDegrees(orientation[0].toDouble()).toFloat()
        // The azimuth in degrees lies between -180 and 180, so adding 360 and taking the remainder
        // maps -90 to 270 and leaves 45 at 45.
        listener?.onAzimuthChanged((degrees + 360f) % 360f)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
