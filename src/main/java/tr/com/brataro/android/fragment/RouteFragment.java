/*
 * Lists the user's routes and lets them switch between active and archived routes, search, filter
 * by colour and date, and sort by date or name. Routes are kept in two master lists, allRoutes and
 * archivedRoutes. applyFilters and updateArchivedVisibility copy one of them into displayedRoutes,
 * depending on showArchived. The steps then run in a fixed chain: filter, then sortRoutes, then
 * refreshList, which builds a new adapter and updates the counts and title, then updateEmptyState.
 * Each step reads the displayedRoutes left by the one before. All of them need the views bound in
 * onViewCreated and the context saved in onAttach. onResume queues RouteDbTask on the database
 * thread on every resume, and archive changes are queued there too.
 */
package tr.com.brataro.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;
import com.skydoves.balloon.overlay.BalloonOverlayOval;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Objects;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.RouteActivity;
import tr.com.brataro.android.activity.RouteSharingActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;

import unnamed.AppConstants;
import androidx.appcompat.app.AppCompatDialog;
import unnamed.AppUtils;
import unnamed.CheckEnableListener;
import unnamed.ComputeFunction;
import unnamed.CrashReporter;
import unnamed.DismissOnClickListener;
import unnamed.PickerRequestContract;
import unnamed.PrefsHelper;
import unnamed.RouteArchiveTask;
import unnamed.RouteComparators;
import unnamed.RouteDbTask;
import unnamed.RouteFragmentClickListener;
import unnamed.RouteFragmentResultListener;
import unnamed.RouteListAdapter;
import unnamed.RouteScrollListener;
import unnamed.SwitchingTextWatcher;
import unnamed.DialogClickHandler;

public class RouteFragment extends Fragment {
   /**
    * Replaced by every refreshList; the old one's popup is dismissed first, and again in
    * onDestroyView.
    */
   public RouteListAdapter adapter;
   /**
    * One of "routeDate", "-routeDate", "name" or "-name"; read from the "routeSort" preference
    * (default "routeDate") and written back on every sort menu toggle.
    */
   public String sortOrder;
   public boolean showArchived = false;
   public CardView archivedCard;
   public TextView archivedCount;
   public TextView unArchivedCount;
   /**
    * The list the adapter shows. Filtering and archive switching replace it with fresh copies,
    * while sortRoutes clears and refills the same object in place.
    */
   public ArrayList displayedRoutes = new ArrayList();
   /**
    * allRoutes holds the routes with archived status other than 1 and archivedRoutes those with 1;
    * toggleArchived moves a route from one to the other.
    */
   public final ArrayList allRoutes = new ArrayList();
   public final ArrayList archivedRoutes = new ArrayList();
   public ImageView archivedIcon;
   /**
    * Null means that bound is unused; both are recomputed from the date views on every
    * applyFilters.
    */
   public Date startDate = null;
   public Date endDate = null;
   public ImageButton filterButton;
   public ImageButton clearFilterButton;
   public boolean filtersActive = false;
   public Context context;
   public ImageButton menuButton;
   public EditText searchEditText;
   public RecyclerView recyclerView;
   public TextView emptyTextView;
   public FloatingActionButton addRouteButton;
   public DB database;
   /**
    * Once true, the empty-list balloon is not shown again; set by the "createNew" argument path
    * and after the balloon is shown.
    */
   public boolean createNewHandled;
   public final ActivityResultLauncher routeEditorLauncher;
   public final ActivityResultLauncher routeMapLauncher;
   public TextView noResultsView;
   public LinearLayout filterLayout;
   public LinearLayout listLayout;
   public LinearLayout dateLayout;
   public Parcelable listState;
   public boolean compactMode;
   /**
    * Null means no colour filter; otherwise compared with equals against each route's colour.
    */
   public String colorFilter;
   public TextView startDateView;
   public TextView endDateView;

   public RouteFragment() {
      this.routeEditorLauncher = this.registerForActivityResult(new PickerRequestContract(3), new RouteFragmentResultListener(this, 2));
      this.routeMapLauncher = this.registerForActivityResult(new PickerRequestContract(3), new RouteFragmentResultListener(this, 3));
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // Kept for dialogs, intents and the adapter; it is null until the fragment is attached.
      this.context = context;
   }

   @Override
   public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
      // Skips inflation when the fragment has not been attached yet.
      if (this.context != null) {
         menuInflater.inflate(R.menu.menu_route_list, menu);
      }
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      AppCompatDialog dialog;
      RadioButton colorAll;
      RadioButton colorRed;
      RadioButton colorYellow;
      RadioButton colorGreen;
      RadioButton colorBlue;
      RadioButton sortDefault;
      if (item.getItemId() == R.id.shareRoute) {
         this.startActivity(new Intent(this.getContext(), RouteSharingActivity.class));
      } else if (item.getItemId() == R.id.sortByDate) {
         // Toggles between "routeDate" and "-routeDate". From a name order such as "name", the
         // first tap gives "routeDate".
         if (this.sortOrder.equals("routeDate")) {
            this.sortOrder = "-routeDate";
         } else {
            this.sortOrder = "routeDate";
         }

         // The order is saved and displayedRoutes is re-sorted as it stands, so the current
         // filters are kept and not reapplied.
         PrefsHelper.putString2(this.getContext(), "routeSort", this.sortOrder);
         this.sortRoutes();
      } else if (item.getItemId() == R.id.sortByName) {
         if (this.sortOrder.equals("name")) {
            this.sortOrder = "-name";
         } else {
            this.sortOrder = "name";
         }

         PrefsHelper.putString2(this.getContext(), "routeSort", this.sortOrder);
         this.sortRoutes();
      } else if (item.getItemId() == R.id.filterRoute) {
         try {
            dialog = new AppCompatDialog(this.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_route_filter);
            WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            Objects.requireNonNull(window);
            // The current window attributes are copied first so that only width and height change;
            // MATCH_PARENT makes the dialog span the screen width.
            lWindowParams.copyFrom(window.getAttributes());
            lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lWindowParams);
            colorAll = dialog.findViewById(R.id.colorAll);
            colorRed = dialog.findViewById(R.id.colorRed);
            colorYellow = dialog.findViewById(R.id.colorYellow);
            colorGreen = dialog.findViewById(R.id.colorGreen);
            colorBlue = dialog.findViewById(R.id.colorBlue);
            Button applyButton = dialog.findViewById(R.id.button_apply);
            sortDefault = dialog.findViewById(R.id.ad_2);
            // The ad_2 radio label gets the archived or active label appended, matching the mode
            // in use.
            if (this.showArchived) {
               sortDefault.setText(sortDefault.getText().toString() + " (" + this.getString(R.string.archived) + ")");
            } else {
               sortDefault.setText(sortDefault.getText().toString() + " (" + this.getString(R.string.active) + ")");
            }

            colorBlue.setOnCheckedChangeListener(new CheckEnableListener(applyButton, 2));
            applyButton.setOnClickListener(new DialogClickHandler(this, colorBlue, dialog, colorAll, colorRed, colorYellow, colorGreen, sortDefault, applyButton));
            dialog.findViewById(R.id.cancelBut).setOnClickListener(new DismissOnClickListener(dialog, 19));
            dialog.show();
         } catch (Exception e) {
            try {
               e.printStackTrace();
            } catch (Exception ignored) {
            }
            // Failures are reported rather than rethrown, so a broken dialog layout does not crash
            // the menu.
            CrashReporter.getInstance().report(e);
         }
      }

      // Returns false for every item, including those handled above.
      return false;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_route, container, false);
   }

   @Override
   public final void onDestroyView() {
      if (this.adapter != null) {
         // Dismisses any adapter popup before the view it belongs to is torn down.
         this.adapter.dismissPopup();
      }
      // Marks the lifecycle callback as handled for the base class
      super.onDestroyView();
   }

   @Override
   public final void onPause() {
      super.onPause();
   }

   @Override
   public final void onResume() {
      super.onResume();
      // The database is fetched once and then reused across resumes.
      if (this.context != null && this.database == null) {
         this.database = DB.getDatabase(this.context);
      }

      if (this.database == null) {
         this.database = DB.getDatabase(this.context);
      }

      // Queued on every resume, so it also runs when returning from the editor or other screens.
      DB.runOnDbThread(new RouteDbTask(this, 1));
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      try {
         // Enables the options menu once and refreshes it when the fragment is visible
         this.setHasOptionsMenu(true);

         AppUtils.loadSettings(this.context);
         // compactMode copies the debug flag and is passed to each new RouteListAdapter.
         this.compactMode = AppConstants.isDebugBuild;

         this.menuButton = view.findViewById(R.id.bt_menu);
         this.menuButton = view.findViewById(R.id.bt_menu);
         this.menuButton.setOnClickListener(new RouteFragmentClickListener(this, 0));
         this.emptyTextView = view.findViewById(R.id.list_empty);
         this.searchEditText = view.findViewById(R.id.searchText);
         this.recyclerView = view.findViewById(R.id.recycler);
         this.addRouteButton = view.findViewById(R.id.addRouteButton);
         this.filterLayout = view.findViewById(R.id.colorsFilter);
         this.listLayout = view.findViewById(R.id.listLayout);
         this.noResultsView = view.findViewById(R.id.noResultsView);
         this.addRouteButton.setOnClickListener(new RouteFragmentClickListener(this, 1));
         // The sort order has to be loaded here, before anything can call sortRoutes, which
         // switches on it.
         this.sortOrder = PrefsHelper.getString2(this.getContext(), "routeSort", "routeDate");
         this.clearFilterButton = view.findViewById(R.id.bt_clear_filter);
         this.filterButton = view.findViewById(R.id.bt_filter);
         this.dateLayout = view.findViewById(R.id.dateFilterDropdown);
         this.startDateView = view.findViewById(R.id.startDateTextView);
         this.endDateView = view.findViewById(R.id.endDateTextView);
         this.archivedCard = view.findViewById(R.id.card_view);
         this.archivedIcon = view.findViewById(R.id.archiveimageView);
         this.archivedCount = view.findViewById(R.id.total_count);
         this.unArchivedCount = view.findViewById(R.id.total_routes);
         this.archivedCard.setOnClickListener(new RouteFragmentClickListener(this, 2));
         this.startDateView.setOnClickListener(new RouteFragmentClickListener(this, 3));
         this.endDateView.setOnClickListener(new RouteFragmentClickListener(this, 4));
         this.filterButton.setOnClickListener(new RouteFragmentClickListener(this, 5));
         this.clearFilterButton.setOnClickListener(new RouteFragmentClickListener(this, 6));
         this.searchEditText.addTextChangedListener(new SwitchingTextWatcher(6, this));

         try {
            if (this.getArguments() != null && this.getArguments().getBoolean("createNew", false)) {
               this.createNewHandled = true;
               // Routes with id 0 and action "add" to RouteActivity. createNewHandled is set
               // first, so the empty-list balloon stays hidden.
               this.openRouteEditor(0L, "add");
            }
         } catch (Exception e) {
            try {
               e.printStackTrace();
            } catch (Exception ignored) {
            }
            CrashReporter.getInstance().report(e);
         }

         this.recyclerView.addOnScrollListener(new RouteScrollListener(1, this));
      } catch (Exception e) {
         CrashReporter.getInstance().report(e);
      }
   }

   public final void applyFilters() {
      if (this.isAdded()) {
         String query = this.searchEditText.getText().toString().trim();
         if (this.isAdded()) {
            String searchText = this.searchEditText.getText().toString().trim();
            this.startDate = null;
            this.endDate = null;
            // A date view still showing its placeholder string, such as the start_date text,
            // leaves that bound null; any other text is parsed as a date.
            if (!this.startDateView.getText().toString().equals(this.getString(R.string.start_date))) {
               this.startDate = AppUtils.parseLocalDate(this.context, this.startDateView.getText().toString());
            }

            if (!this.endDateView.getText().toString().equals(this.getString(R.string.end_date))) {
               this.endDate = AppUtils.parseLocalDate(this.context, this.endDateView.getText().toString());
            }

            // True when any of the four filters (search text, colour, start date, end date) is
            // set.
            this.filtersActive = !searchText.isEmpty() || this.colorFilter != null || this.startDate != null || this.endDate != null;
         }

         if (this.filtersActive) {
            this.clearFilterButton.setVisibility(View.VISIBLE);
            if (this.showArchived) {
               // Filtering always starts from the full master list of the current mode, so
               // successive calls never narrow an already filtered result.
               this.displayedRoutes = new ArrayList(this.archivedRoutes);
            } else {
               this.displayedRoutes = new ArrayList(this.allRoutes);
            }

            ArrayList filteredList = new ArrayList();
            String normalizedQuery = AppUtils.normalizeSearchText(query);
            // Counts the active filters; start and end dates count separately, so a date range
            // alone gives 2.
            int filterCount = 0;
            if (this.colorFilter != null) {
               ++filterCount;
            }

            if (!normalizedQuery.isEmpty()) {
               ++filterCount;
            }

            if (this.startDate != null) {
               ++filterCount;
            }

            if (this.endDate != null) {
               ++filterCount;
            }

            // With two or more active filters a route has to match all of them, otherwise any one
            boolean matchAny = filterCount >= 2;

            // Examples: a colour plus a search text gives a count of 2, so a route needs both. A
            // search text alone gives 1, so passes is just queryMatches. A start and end date give
            // 2, so the route date must lie in the inclusive range.
            for (Object item : this.displayedRoutes) {
               Route route = (Route)item;
               // Both dates give a range, a single date has to match exactly
               boolean dateMatches = (this.startDate != null || this.endDate != null)
                  && (
                     this.startDate != null && this.endDate != null
                        ? route.getRouteDate().compareTo(this.startDate) >= 0 && route.getRouteDate().compareTo(this.endDate) <= 0
                        : this.startDate != null
                           ? route.getRouteDate().compareTo(this.startDate) == 0
                           : route.getRouteDate().compareTo(this.endDate) == 0
                  );
               // Routes with no colour never match a colour filter.
               boolean colorMatches = this.colorFilter != null && route.getRouteColor() != null && route.getRouteColor().equals(this.colorFilter);
               // The normalized query is matched as a substring of the normalized name or country.
               boolean queryMatches = !normalizedQuery.isEmpty()
                  && (
                     AppUtils.normalizeSearchText(route.getName()).contains(normalizedQuery)
                        || AppUtils.normalizeSearchText(route.getRouteCountry()).contains(normalizedQuery)
                  );
               boolean passes = false;
               // Each active filter that fails clears passes, while inactive filters are ignored.
               // In the other branch an inactive filter's flag is false, so only the one active
               // filter decides.
               if (matchAny) {
                  if (this.colorFilter != null && !colorMatches) {
                     passes = false;
                  } else {
                     passes = true;
                  }

                  if (!normalizedQuery.isEmpty() && !queryMatches) {
                     passes = false;
                  }

                  if ((this.startDate != null || this.endDate != null) && !dateMatches) {
                     passes = false;
                  }
               } else {
                  passes = colorMatches || queryMatches || dateMatches;
               }

               if (passes) {
                  filteredList.add(route);
               }
            }

            // The no-results view is shown only when filtering leaves nothing.
            this.noResultsView.setVisibility(View.GONE);
            if (filteredList.isEmpty()) {
               this.noResultsView.setVisibility(View.VISIBLE);
            }

            this.displayedRoutes = new ArrayList(filteredList);
         } else {
            // With no filters the full list of the current mode is restored and the clear button
            // is hidden.
            this.clearFilterButton.setVisibility(View.GONE);
            this.filterButton.setVisibility(View.VISIBLE);
            this.noResultsView.setVisibility(View.GONE);
            if (this.showArchived) {
               this.displayedRoutes = new ArrayList(this.archivedRoutes);
            } else {
               this.displayedRoutes = new ArrayList(this.allRoutes);
            }
         }

         // Sorting ends in refreshList, so this also redraws the list.
         this.sortRoutes();
      }
   }

   public final void sortRoutes() {
      // An empty list skips sorting, but refreshList still runs so the empty state is updated.
      if (!this.displayedRoutes.isEmpty()) {
         ArrayList sortedList = new ArrayList(this.displayedRoutes);
         String sortOrder = this.sortOrder;

         switch (sortOrder) {
            case "-routeDate":
               sortedList.sort(new RouteComparators(13));
               break;
            case "name":
               sortedList.sort(new RouteComparators(11));
               break;
            case "-name":
               sortedList.sort(new RouteComparators(12));
               break;
            case "routeDate":
               sortedList.sort(Comparator.comparing(new ComputeFunction(6)));
               break;
            // An unknown order leaves the list in its current order.
            default:
               break;
         }

         this.displayedRoutes.clear();
         this.displayedRoutes.addAll(sortedList);
      }

      this.refreshList();
   }

   public final void toggleArchived(Route route) {
      // Flips 1 to 0 and any other value to 1; for example, an active route with 0 becomes 1 and
      // moves to archivedRoutes.
      int newArchivedStatus = route.getArchived() == 1 ? 0 : 1;
      // The database write is queued, while the in-memory route and lists change at once without
      // waiting for it.
      DB.runOnDbThread(new RouteArchiveTask(newArchivedStatus, 5, this, route));
      route.setArchived(newArchivedStatus);
      if (newArchivedStatus == 1) {
         this.archivedRoutes.add(route);
         this.allRoutes.remove(route);
      } else {
         this.allRoutes.add(route);
         this.archivedRoutes.remove(route);
      }

      // The archived view is reset first and then the current filters and sort are reapplied to
      // the updated lists.
      this.updateArchivedVisibility();
      this.applyFilters();
   }

   public final void openRouteMap(Route route) {
      Intent intent = new Intent(this.context, RouteStopMapActivity.class);
      intent.putExtra("routeID", route.getRid());
      intent.putExtra("routeName", route.getName());
      intent.putExtra("reCreate", true);
      // Started directly from the context, so no result comes back to this fragment.
      this.context.startActivity(intent);
   }

   public final void refreshList() {
      // The old adapter is detached and its popup dismissed before a new adapter is built on
      // displayedRoutes.
      this.recyclerView.setAdapter(null);
      if (this.adapter != null) {
         this.adapter.dismissPopup();
      }

      this.adapter = new RouteListAdapter(this.displayedRoutes, this.context, this.compactMode, this);
      this.recyclerView.setAdapter(this.adapter);

      try {
         if (this.showArchived) {
            // Shows the size of the list not on screen; for example, viewing active routes with 2
            // archived gives "2".
            this.archivedCount.setText(String.valueOf(this.allRoutes.size()));
         } else {
            this.archivedCount.setText(String.valueOf(this.archivedRoutes.size()));
         }

         String title = this.getString(R.string.routes);
         title = this.showArchived ? title + " - " + this.getString(R.string.archived) : title + " - " + this.getString(R.string.active);
         // Builds, for example, the routes label + " - " + the active label + " (5)" when 5 routes
         // are shown.
         this.requireActivity().setTitle(title + " (" + this.displayedRoutes.size() + ")");
      } catch (Exception e) {
         try {
            e.printStackTrace();
         } catch (Exception ignored) {
         }
      }

      this.updateEmptyState();
   }

   public final void updateEmptyState() {
      try {
         if (this.displayedRoutes.isEmpty()) {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyTextView.setVisibility(View.VISIBLE);
            // With filters on, applyFilters has already decided whether the no-results view shows,
            // so it is left as is.
            if (!this.filtersActive) {
               this.noResultsView.setVisibility(View.GONE);
            }

            // Points the user to the add button while there are no routes at all
            if (!this.createNewHandled
               && !this.showArchived
               && !this.filtersActive
               && this.archivedRoutes.isEmpty()) {
               FragmentActivity hostActivity = this.requireActivity();
               Balloon.Builder builder = new Balloon.Builder(hostActivity);
               builder.setArrowOrientation(ArrowOrientation.TOP);
               builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
               builder.setDismissWhenTouchOutside(true);
               builder.setIsVisibleOverlay(true);
               builder.setOverlayShape(BalloonOverlayOval.INSTANCE);
               builder.setTextSize(16.0F);
               builder.setElevation(4);
               builder.setAlpha(0.9F);
               CharSequence title = this.emptyTextView.getText();
               builder.setText(title);
               builder.setTextColor(this.requireActivity().getColor(R.color.tooltip_text));
               builder.setTextTypeface(Typeface.BOLD);
               builder.setBackgroundColor(this.requireActivity().getColor(R.color.tooltip_background));
               builder.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
               // getViewLifecycleOwner throws without a view, so it is checked here. The exception
               // raised instead is caught below, and then no balloon appears.
               LifecycleOwner viewLifecycleOwner = getView() == null ? null : getViewLifecycleOwner();
               if (viewLifecycleOwner == null) {
                  throw new IllegalStateException(
                     "Can't access the Fragment View's LifecycleOwner for " + this + " when getView() is null i.e., before onCreateView() or after onDestroyView()"
                  );
               } else {
                  builder.setLifecycleOwner(viewLifecycleOwner);
                  builder.setOnBalloonClickListener(new RouteFragmentResultListener(this, 1));
                  Balloon sequence = builder.build();
                  FloatingActionButton fab = this.addRouteButton;
                  // Anchors the balloon above the add-route button.
                  sequence.showAlignTop(fab, 0, 0);
                  // Set only after the balloon is shown, so it appears once per fragment instance.
                  this.createNewHandled = true;
               }
            }

            // The list layout stays visible while filters are on, so the search and filter
            // controls remain reachable when filtering yields nothing.
            if (!this.filtersActive) {
               this.listLayout.setVisibility(View.GONE);
            }

         } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyTextView.setVisibility(View.GONE);
            this.listLayout.setVisibility(View.VISIBLE);
         }
      } catch (Exception e) {
         try {
            // Exceptions are printed and swallowed, leaving the visibility set so far unchanged.
            e.printStackTrace();
         } catch (Exception ignored) {
         }
      }
   }

   public final void updateArchivedVisibility() {
      if (this.showArchived) {
         // Resets displayedRoutes to the unfiltered master list; toggleArchived then runs
         // applyFilters on it.
         this.displayedRoutes = new ArrayList(this.archivedRoutes);
      } else {
         this.displayedRoutes = new ArrayList(this.allRoutes);
      }

      // The card is hidden only when there are no archived routes and active routes are shown.
      // While archived routes are shown, it stays visible with its click listener even if that
      // list is empty.
      if (this.archivedRoutes.isEmpty()) {
         if (!this.showArchived) {
            this.archivedCard.setVisibility(View.GONE);
         }
      } else {
         this.archivedCard.setVisibility(View.VISIBLE);
      }
   }

   /** The route's details (date, name, distance, duration and country) in a dialog. */
   public final void openRouteDetail(Route route) {
      // Skips the dialog when the fragment is no longer attached, since the context and strings
      // would be unavailable.
      if (this.isAdded()) {
         AppUtils.showInfoDialog(this.context, route.getName(), AppUtils.buildRouteSummary(this.context, route, true) + "\n" + route.getRouteCountry(), true, null);
      }
   }

   public final void openRouteEditor(long routeId, String action) {
      // Does nothing when isAdded() is false. Otherwise the routeId and action extras go to
      // RouteActivity.
      if (this.isAdded()) {
         Intent routeEditorIntent = new Intent(this.context, RouteActivity.class);
         routeEditorIntent.putExtra("action", action);
         routeEditorIntent.putExtra("routeId", routeId);
         this.routeEditorLauncher.launch(routeEditorIntent);
      }
   }
}
