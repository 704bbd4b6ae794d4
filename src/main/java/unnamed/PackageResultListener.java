package unnamed;

import org.json.JSONObject;

/** The answer of the package dialog (DialogClickHandler kind 1): the count and the package data. */
public interface PackageResultListener {
    void onResult(int count, JSONObject packageInfo, boolean flag);
}
