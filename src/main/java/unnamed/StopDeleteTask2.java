/*
 * Deletes the stops selected in a StopFragment as a three-step Runnable, where each step schedules
 * the next. Step 0 queues step 1 on the database thread. Step 1 removes the stops, refreshes the
 * stop counts of affected routes, updates the in-memory lists and posts a UI refresh. Any other
 * step value runs on the UI thread, closes the progress dialog and shows a completion toast. The
 * database work in step 1 is done while holding StopFragment.sentinel.
 */
package unnamed;

import tr.com.brataro.android.R;
import android.app.Dialog;
import android.app.ProgressDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.IRouteDao;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.fragment.StopFragment;

public final class StopDeleteTask2 implements Runnable {
    public final int step;
    public final StopFragment stopFragment;
    public final ProgressDialog progressDialog;

    public StopDeleteTask2(StopFragment stopFragment, ProgressDialog progressDialog, int step) {
        this.step = step;
        this.stopFragment = stopFragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0 -> {
                StopFragment stopFragment = this.stopFragment;
                ProgressDialog progressDialog = this.progressDialog;
                // Only the queueing happens on the current thread; all database work runs in the
                // new step 1 task.
                DB.runOnDbThread(new StopDeleteTask2(stopFragment, progressDialog, 1));
            }
            case 1 -> {
                StopFragment stopFragment = this.stopFragment;
                ProgressDialog progressDialog = this.progressDialog;
                try {
                    ArrayList<Stop> removedStops = new ArrayList<>();
                    HashSet affectedRouteIds = new HashSet();
                    synchronized (StopFragment.sentinel) {
                        // The selection is copied while the lock is held, so later changes to
                        // selectedStops do not affect this run.
                        ArrayList selectedIds = new ArrayList(stopFragment.selectedStops);
                        int batchSize = 500;
                        // Ids are sent in slices, for example 1203 ids go as 0–499, 500–999 and
                        // 1000–1202. The loop step is a literal 500 while the slice end uses
                        // batchSize, so both have to change together.
                        for (int i = 0; i < selectedIds.size(); i += 500) {
                            IRouteDao routeDao = stopFragment.database.getRouteDao();
                            List<Long> sublist = selectedIds.subList(i, Math.min(i + batchSize, selectedIds.size()));
                            routeDao.updateRoutesShapeValid(sublist);
                        }
                        Iterator iterator = selectedIds.iterator();
                        while (iterator.hasNext()) {
                            Long stopId = (Long) iterator.next();
                            int i2 = 0;
                            // Linear scan of allStops for each id. Only the first stop with that
                            // sid is handled; ids with no matching stop are skipped.
                            while (true) {
                                if (i2 >= stopFragment.allStops.size()) break;
                                Stop stop = (Stop) stopFragment.allStops.get(i2);
                                if (stop.getSid() == stopId.longValue()) {
                                    removedStops.add(stop);
                                    try {
                                        // Route ids are collected before deleteStop, and a failed
                                        // lookup is swallowed so the stop is still deleted.
                                        affectedRouteIds.addAll(stopFragment.database.getRouteStopsDao().getRouteIdsByStopId(stop.getSid()));
                                    } catch (Exception e) {
                                    }
                                    stopFragment.database.getStopDao().deleteStop(stop);
                                    break;
                                }
                                i2++;
                            }
                        }
                        try {
                            // The HashSet holds each route once, so a route shared by several
                            // deleted stops is refreshed only once. An exception stops the
                            // remaining refreshes silently.
                            if (!affectedRouteIds.isEmpty()) {
                                Iterator iterator2 = affectedRouteIds.iterator();
                                while (iterator2.hasNext()) {
                                    Long routeId = (Long) iterator2.next();
                                    stopFragment.database.getRouteDao().updateRouteStopCount(routeId);
                                }
                            }
                        } catch (Exception e2) {
                        }
                    }
                    // The in-memory lists change only after the database work, outside the lock.
                    // filteredStops is touched only while a search is active.
                    Iterator iterator3 = removedStops.iterator();
                    while (iterator3.hasNext()) {
                        Stop stop2 = (Stop) iterator3.next();
                        stopFragment.allStops.remove(stop2);
                        if (stopFragment.searchActive) {
                            stopFragment.filteredStops.remove(stop2);
                        }
                    }
                    removedStops.clear();
                    AppUtils.runOnUiThread(stopFragment.requireActivity(), new StopFragmentAction(stopFragment, 5));
                } catch (Exception e3) {
                    try {
                        e3.printStackTrace();
                    } catch (Exception e4) {
                    }
                }
                // Uses getActivity rather than requireActivity, which throws IllegalStateException
                // when the fragment is no longer attached.
                AppUtils.runOnUiThreadIfAlive(stopFragment.getActivity(), new StopDeleteTask2(stopFragment, progressDialog, 2));
            }
            default -> {
                StopFragment stopFragment2 = this.stopFragment;
                Dialog dialog = this.progressDialog;
                // A detached fragment gets no dialog handling or toast. The isShowing check keeps
                // dismiss from being called on a dialog that is already closed.
                if (stopFragment2.isAdded()) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    AppUtils.showToast(stopFragment2.requireActivity(), stopFragment2.getString(R.string.status_completed));
                }
            }
        }
    }
}
