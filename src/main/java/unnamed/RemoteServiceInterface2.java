/*
 * Binder-style interface, through IInterface, exposing getters for text fields, two lists, a
 * rating and several typed values, plus notifyBundle taking a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface RemoteServiceInterface2 extends IInterface {
    String getTitle();

    List getItems();
    qb6 getTrip();

    String getSubtitle();

    String getUrl();

    String getCode();

    double getRating();

    String getLabel();

    wn7 getSchedule();

    jb6 getRoute();

    aq7 getStatus();

    zi1 getStart();

    void notifyBundle(Bundle bundle);

    zi1 getEnd();

    String getNote();

    List getStops();
}
