package proximity

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.startup.AppStoreContext

/**
 * Reports whether something is close to the screen (the phone at the ear) while registered. A
 * device without a proximity sensor never reports.
 */
class ProximitySensor(private val onChanged: (Boolean) -> Unit) : SensorEventListener {

    private val sensorManager by lazy {
        AppStoreContext.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    fun register() {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) ?: return
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    fun unregister() {
        sensorManager.unregisterListener(this)
    }

    /**
     * Close means a reading below the sensor's maximum range (many sensors only report 0 or max).
     */
    override fun onSensorChanged(event: SensorEvent) {
        onChanged(event.values[0] < event.sensor.maximumRange)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
