/*
 * Reduces SensorEventListener to one abstract method: every sensor reading goes to
 * handleSensorEvent and accuracy changes are ignored. Both callbacks are final, so subclasses can
 * change only handleSensorEvent.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public abstract class SensorEventDispatcher implements SensorEventListener {
    public abstract void handleSensorEvent(SensorEvent event);

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        this.handleSensorEvent(event);
    }
}
