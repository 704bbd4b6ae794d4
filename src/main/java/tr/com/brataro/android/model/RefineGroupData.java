/*
 * Keeps one color with raw coordinate pairs and turns them into map LatLng points.
 */
package tr.com.brataro.android.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RefineGroupData {
    public List<double[]> points = new ArrayList<>();
    public int color;

    public List<LatLng> toLatLngs() {
        List<LatLng> list = new ArrayList<>();
        for (double[] p : points) {
            // Null arrays and arrays shorter than two are skipped; index 0 is latitude and index 1
            // is longitude.
            if (p != null && p.length >= 2) list.add(new LatLng(p[0], p[1]));
        }
        return list;
    }
}
