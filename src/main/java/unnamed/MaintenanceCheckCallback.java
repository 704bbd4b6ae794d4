package unnamed;

import tr.com.brataro.android.model.CheckMaintenanceModel;

/** Hears the answer of a maintenance check. */
public interface MaintenanceCheckCallback {
    void handle(CheckMaintenanceModel checkMaintenance);
}
