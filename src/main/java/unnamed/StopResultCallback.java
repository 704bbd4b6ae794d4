/*
 * Handles activity results for a StopFragment, and mode picks the flow. Mode 0 takes a report
 * selection, mode 1 applies a stop that was edited or deleted elsewhere to the fragment's lists,
 * and any other mode puts speech recognition text into the search box. Only RESULT_OK (-1) results
 * are acted on.
 */
package unnamed;

import tr.com.brataro.android.R;
import android.content.Intent;
import android.os.Handler;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.List;

import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.fragment.StopFragment;

public final class StopResultCallback implements ActivityResultCallback {
   public final int mode;
   public final StopFragment fragment;

   public StopResultCallback(StopFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
	public final void onActivityResult(Object var1) {
		int mode = this.mode;
		StopFragment fragment = this.fragment;
		ActivityResult activityResult = (ActivityResult) var1;
		switch (mode) {
			case 0 :
				if (activityResult.getResultCode() == -1) {
					Intent data = activityResult.getData();
					if (data != null && data.getExtras() != null) {
						try {
							List indexes = data.getIntegerArrayListExtra(AppConstants.selectedIndexesKey);
							if (indexes != null && !indexes.isEmpty()) {
								// Only the first returned index is used; any exception is printed
								// and otherwise ignored.
								fragment.selectedReportIndex = (Integer) indexes.get(0);
								fragment.updateReportTitle();
							}
						} catch (Exception e) {

							try {
								e.printStackTrace();
							} catch (Exception ignored) {
							}
						}
					}
				}

				return;
			case 1 :
				// This is set before the result code is checked, so even a cancelled return skips
				// the next reload.
				fragment.skipNextReload = true;
				if (activityResult.getResultCode() == -1) {
					Intent data = activityResult.getData();
					if (data != null && data.getExtras() != null) {
						long stopId = data.getLongExtra("stopId", 0L);
						// The id is read from stopId, then from stopID. A value of 0 or less means
						// the changed stop is unknown, and the whole list reloads.
						if (stopId <= 0L) {
							stopId = data.getLongExtra("stopID", 0L);
						}

						if (stopId <= 0L) {
							fragment.loadStops();
						} else if (data.getBooleanExtra("deleted", false)) {
							int stopIndex = StopFragment.indexOfStop(fragment.allStops, stopId);
							if (stopIndex < 0) {
								fragment.loadStops();
							} else {
								fragment.allStops.remove(stopIndex);
								int filteredIndex = StopFragment.indexOfStop(fragment.filteredStops, stopId);
								if (filteredIndex >= 0) {
									fragment.filteredStops.remove(filteredIndex);
								}

								fragment.selectedStops.remove(Long.valueOf(stopId));
								// The row taken out of the shown list uses the filtered position
								// while a search is active, and otherwise the position in
								// allStops.
								fragment.removeStopAt(fragment.searchActive ? filteredIndex : stopIndex);
							}
						} else if (!fragment.onlyFavorites && fragment.routeId <= 0L) {
							// Outside favorites and route views, a UiActionTask handles the
							// changed stop on the database thread instead of reloading everything.
							DB.runOnDbThread(new UiActionTask(fragment, stopId, 1));
						} else {
							fragment.loadStops();
						}

						try {
							if (data.getBooleanExtra("again", false)) {
								// A true again extra simulates a click on the add-stop button;
								// failures are only printed.
								fragment.addStopFab.performClick();
							}
						} catch (Exception e) {

							try {
								e.printStackTrace();
							} catch (Exception ignored) {
							}
						}
					} else {
						AppUtils.showErrorToast(fragment.requireActivity(), R.string.error_try_again);
					}
				}

				return;
			default :
				if (activityResult.getResultCode() == -1) {
					Intent data = activityResult.getData();
					if (data != null) {
						ArrayList<String> results = data.getStringArrayListExtra("android.speech.extra.RESULTS");
						if (results != null && !results.isEmpty()) {
							// The top speech result, trimmed, fills the search box, and
							// StopFragmentAction 4 is posted 500 ms later on a new Handler.
							fragment.searchEditText.setText(results.get(0).trim());
							(new Handler()).postDelayed(new StopFragmentAction(fragment, 4), 500L);
						} else {
							AppUtils.showErrorToast(fragment.requireActivity(), R.string.error_unknown);
						}
					}
				}

				return;
		}
	}
}
