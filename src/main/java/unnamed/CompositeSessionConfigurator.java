/*
 * Lets a list of session configurators act as one, asking them in list order; once an earlier one
 * answers, no later one is asked.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.params.SessionConfiguration;

import java.util.ArrayList;

public final class CompositeSessionConfigurator implements SessionConfigurator {

    public final ArrayList list;

    public CompositeSessionConfigurator(ArrayList callbacks) {
        list = callbacks;
    }

    // returns the first result with a non-zero status
    @Override
    public final Logger5 createSession(SessionConfiguration item) throws CameraAccessException {
        int size = list.size();
        int i = 0;

        while (i < size) {
            Object next = list.get(i);
            i++;
            Logger5 result = ((SessionConfigurator) next).createSession(item);

            if (result.first != 0) return result;
        }

        // Reached when the list is empty or every result had status 0; a thrown
        // CameraAccessException ends the loop early and propagates.
        return new Logger5(0, 2);
    }
}
