/*
 * Refreshes route stop markers on a map in two passes, the first handing its results to the
 * second. A task built with the entries list before the generation (kind 1) runs off the UI
 * thread, builds fresh MarkerOptions for each entry and posts a kind 0 task with them to the
 * activity's UI thread. The kind 0 task applies those options to the markers. Both passes compare
 * their generation with owner.generation and drop their work once it has moved on, so a superseded
 * batch is never drawn. Each entry is an Object[] holding marker, stop id, RouteStopView and
 * options, in that order.
 */
package unnamed;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.RouteStopView;

public final class MarkerUpdateTask implements Runnable {
   /**
    * 0 applies prepared options on the UI thread; any other value prepares them. The value is
    * fixed by which constructor is used.
    */
   public final int kind;
   public final RouteStopMarkerManager owner;
   public final int generation;
   public final ArrayList entries;
   /**
    * Chooses what gets applied: 1 moves markers, 2 swaps icons, 3 does both, and 0 swaps icons and
    * recomputes visibility; any other value leaves the markers unchanged.
    */
   public final int mode;

   /**
    * Argument order matters: entries before generation builds the preparing task.
    */
   public MarkerUpdateTask(RouteStopMarkerManager owner, ArrayList entries, int generation, int mode) {
      this.kind = 1;
      this.owner = owner;
      this.entries = entries;
      this.generation = generation;
      this.mode = mode;
   }

   /**
    * Generation before entries builds the applying task; the preparing pass uses this form for its
    * hand-off.
    */
   public MarkerUpdateTask(RouteStopMarkerManager owner, int generation, ArrayList entries, int mode) {
      this.kind = 0;
      this.owner = owner;
      this.generation = generation;
      this.entries = entries;
      this.mode = mode;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      int mode = this.mode;
      int generation = this.generation;
      ArrayList entries = this.entries;
      RouteStopMarkerManager owner = this.owner;
      switch (kind) {
      case 0: {
         RouteStopMapActivity activity = owner.activity;
         // When the activity is not resumed, this batch is dropped and fullRedrawPending asks for it to
         // be redone later.
         if (!activity.isStateResumed()) {
            activity.fullRedrawPending = true;
         } else if (generation == owner.generation) {
            int size = entries.size();
            int index = 0;
            while (index < size) {
               Object[] values = (Object[]) entries.get(index);
               index++;
               try {
                  Marker marker = (Marker) values[0];
                  Long stopId = (Long) values[1];
                  RouteStopView view = (RouteStopView) values[2];
                  MarkerOptions options = (MarkerOptions) values[3];
                  // An entry without options is skipped entirely, so no mode touches its marker.
                  if (options == null) {
                     continue;
                  }

                  if (mode == 1) {
                     // A null view leaves the position as it is.
                     if (view != null) {
                        double lat = view.getStop().getLat();
                        double lon = view.getStop().getLon();
                        marker.setPosition(new LatLng(lat, lon));
                     }
                  } else if (mode == 2) {
                     marker.setIcon(options.getIcon());
                  } else if (mode == 3) {
                     if (view != null) {
                        double lat = view.getStop().getLat();
                        double lon = view.getStop().getLon();
                        marker.setPosition(new LatLng(lat, lon));
                     }

                     marker.setIcon(options.getIcon());
                  } else if (mode == 0) {
                     // The icon is set before the snippet is parsed. An entry whose snippet is not
                     // a number therefore still gets its new icon before the parse throws and the
                     // catch below moves on to the next entry.
                     marker.setIcon(options.getIcon());
                     // A null or "0" snippet means the stop is not in a group. Its visibility then
                     // comes straight from options.isVisible().
                     if (marker.getSnippet() != null && !marker.getSnippet().equals("0")) {
                        // the snippet holds the number of the group the stop belongs to
                        int group = Integer.parseInt(marker.getSnippet());
                        // While the menu is open, each grouped stop is hidden and its group marker
                        // is shown instead. The group marker stays visible if any member stop is
                        // in state 0, in state 1 while confirmStateChange is false, or in state 2
                        // while showTimeLabel is false. Stops the navigation controller cannot
                        // find are not counted.
                        if (activity.menuOpen) {
                           marker.setVisible(false);
                           Marker groupMarker = (Marker) owner.clusterMarkers.get(group);
                           if (groupMarker != null) {
                              ArrayList groupStopIds = RouteStopMarkerManager.extractRouteIds(groupMarker);
                              boolean allHidden = true;
                              for (Object id : groupStopIds) {
                                 RouteStopView stopView = activity.navigationController.findRouteStopView((Long) id);
                                 if (stopView == null) {
                                    continue;
                                 }

                                 RouteStop routeStop = stopView.getRouteStop();
                                 if (routeStop.getState() == 1 && !activity.confirmStateChange
                                       || (routeStop.getState() == 2 && !activity.showTimeLabel
                                       || routeStop.getState() == 0)) {
                                    allHidden = false;
                                    break;
                                 }
                              }

                              groupMarker.setVisible(!allHidden);
                              owner.updateClusterStyle(groupStopIds, groupMarker);
                           }
                           // Jumping to the next entry leaves the stop's line and the group's
                           // circle untouched while the menu is open.
                           continue;
                        }

                        // The grouped marker and its line to the center both follow options.isVisible().
                        marker.setVisible(options.isVisible());
                        Polyline overlay = owner.linePolylines.get(stopId);
                        if (overlay != null) {
                           overlay.setVisible(options.isVisible());
                        }

                        // The group's circle uses the same state test over the group's member
                        // markers. hidden ^ 1 turns "any member shown" into 1 and "none" into 0.
                        Circle groupOverlay = owner.circles.get(group);
                        // Example: with confirmStateChange true and showTimeLabel false, members
                        // in states 1 and 2 make the circle visible through the state 2 member,
                        // while members only in state 1 leave it hidden.
                        if (groupOverlay != null) {
                           int hidden = 1;
                           List members = (List) owner.clusterGroups.get(group);
                           if (members != null) {
                              for (Marker member : (List<Marker>) members) {
                                 Long memberStopId = (Long) owner.markerRouteStops.get(member);
                                 if (memberStopId != null) {
                                    RouteStopView memberView = activity.navigationController.findRouteStopView(memberStopId);
                                    if (memberView != null) {
                                       RouteStop routeStop = memberView.getRouteStop();
                                       // This condition is the negation of the group marker test
                                       // above, so a member that would not be shown is passed
                                       // over.
                                       if ((routeStop.getState() != 1 || activity.confirmStateChange)
                                             && ((routeStop.getState() != 2 || activity.showTimeLabel)
                                             && routeStop.getState() != 0)) {
                                          continue;
                                       }

                                       hidden = 0;
                                       break;
                                    }
                                 }
                              }
                           }

                           int visible = hidden ^ 1;
                           groupOverlay.setVisible(visible != 0);
                        }
                     } else {
                        marker.setVisible(options.isVisible());
                     }
                  }
               } catch (Exception e) {
                  // One failing entry is logged and skipped so the rest of the batch still
                  // applies.
                  try {
                     e.printStackTrace();
                  } catch (Exception ignored) {
                  }
               }
            }
         }
         return;
      }
      default: {
         try {
            ArrayList prepared = new ArrayList<>();
            int size = entries.size();
            int index = 0;
            while (index < size) {
               Object[] source = (Object[]) entries.get(index);
               index++;
               // Checked before each entry so that a superseded batch stops building options
               // early.
               if (generation != owner.generation) {
                  return;
               }

               Object[] values = new Object[4];
               values[0] = (Marker) source[0];
               values[1] = (Long) source[1];
               RouteStopView view = (RouteStopView) source[2];
               values[2] = view;
               // The options reflect labelsEnabled as it is when this entry is prepared.
               values[3] = owner.createStopMarkerOptions(view, owner.labelsEnabled);
               prepared.add(values);
            }

            // Checked once more so that a batch which went stale during its last entry is not
            // posted.
            if (generation != owner.generation) {
               return;
            }

            // The applying task keeps the same generation and mode, so its own check on the UI
            // thread catches any change made after posting.
            AppUtils.runOnUiThread(owner.activity, new MarkerUpdateTask(owner, generation, prepared, mode));
         } catch (Exception e) {
            try {
               e.printStackTrace();
            } catch (Exception ignored) {
            }
         }
         return;
      }
      }
   }
}
