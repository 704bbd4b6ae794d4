/*
 * Lists the saved routes from the database and offers filtering by name or date, opening the
 * editor or the map, and deleting a route. N looks up DB when it is missing and calls
 * reloadRoutes. reloadRoutes queries the route DAO with sortOrder, puts the count in the title,
 * toggles the empty state, rebuilds the adapter and reapplies any name search. filterByName and
 * filterByDates never change routes; each builds a new list and swaps in a fresh RouteAdapter.
 */
package tr.com.evrilin.smartrouteplanner.fragment;

import H4.d_2;

import adapter.RouteAdapter;

import watcher.NoteTextWatcher;

import L0.S_2;
import L0.k_2;

import listener.RouteCallback;
import listener.RouteClickListener;

import M5.h_2;
import M5.l_2;
import M5.n_2;
import M5.r_2;

import util.AppUtils;
import util.Prefs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.b_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;

import f.a_2;

import i6.g_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import tr.com.evrilin.smartrouteplanner.activity.RouteActivity;
import tr.com.evrilin.smartrouteplanner.activity.RouteSharingActivity;
import tr.com.evrilin.smartrouteplanner.activity.RouteStopMapActivity;
import tr.com.evrilin.smartrouteplanner.activity.SubAndCreditsActivity;
import tr.com.evrilin.smartrouteplanner.database.DB;
import tr.com.evrilin.smartrouteplanner.database.Route;
import tr.com.evrilin.smartrouteplanner.database.RouteStopView;

import u0.i;
import u0.q_2;

public class RouteFragment extends b_2 {
  public q_2 activity;
  /**
   * Raw list whose items are cast to Route when read; reloadRoutes and refreshAdapter each replace
   * it with a fresh DAO result, and the filters only read it.
   */
  public ArrayList routes;
  public LinearLayout routeLayout;
  public LinearLayout filterLayout;
  public FloatingActionButton addButton;
  public TextView emptyText;
  public TextView noResultsText;
  public EditText searchInput;
  public RecyclerView routeList;
  /**
   * Read from the routeSort preference in R, defaulting to routeDate, and passed unchanged to
   * getSortList.
   */
  public String sortOrder;
  public boolean settingEnabled;
  public ImageButton sortByNameButton;
  public ImageButton sortByDateButton;
  public ImageButton clearSearchButton;
  public TextView startDateText;
  public TextView endDateText;
  public LinearLayout emptyLayout;
  public DB database;
  /**
   * Once true, showEmptyState never builds the hint balloon again for this instance; R also sets
   * it when opening the editor for createNew.
   */
  public boolean hintShown;
  public final i routeActivityLauncher;
  public final i importLauncher;

  /**
   * The two final handles pair RouteCallback indices 0 and 2 with a_2 values; openRouteEditor
   * sends its intent through routeActivityLauncher.
   */
  public RouteFragment() {
    this.routes = new ArrayList();
    this.routeActivityLauncher = (i) this.U(new RouteCallback(this,0),new a_2(2));
    this.importLauncher = (i) this.U(new RouteCallback(this,2),new a_2(2));
  }

  public Parcelable listState;

  @Override
  public void A(q_2 arg1) {
    super.A(arg1);
    this.activity = arg1;
  }

  @Override
  public void C(Menu arg2, MenuInflater arg3) {
    if(this.activity != null) {
      arg3.inflate(2131689476, arg2);
    }
  }

  @Override
  public View D(LayoutInflater arg1, ViewGroup arg2, Bundle arg3) {
    View view0 = arg1.inflate(2131558530, arg2, false);
    return view0;
  }

  @Override
  public boolean K(MenuItem arg3) {
    switch(arg3.getItemId()) {
      case 2131361854: {
        this.a0(new Intent(this.activity, SubAndCreditsActivity.class));
        break;
      }
      case 2131361869: {
        this.a0(new Intent(this.j(), RouteSharingActivity.class));
        break;
      }
    }

    return false;
  }

  @Override
  public void L() {
    this.Z = true;
  }

  @Override
  public void N() {
    this.Z = true;
    // reloadRoutes uses database directly, so it is looked up first; an existing instance is
    // reused.
    if(this.activity != null && this.database == null) {
      this.database = DB.getDatabase(this.activity);
    }

    this.reloadRoutes();
  }

  @Override
  public void R(View arg4) {
    try {
      if(!this.X) {
        this.X = true;
        if(this.u() && !this.v()) {
          this.O.R.invalidateOptionsMenu();
        }
      }
      this.settingEnabled = AppUtils.isSettingEnabled(this.activity);
      this.emptyText = (TextView)arg4.findViewById(2131362933);
      this.searchInput = (EditText)arg4.findViewById(2131362191);
      this.routeList = (RecyclerView)arg4.findViewById(2131362702);
      this.addButton = (FloatingActionButton)arg4.findViewById(2131362217);
      this.routeLayout = (LinearLayout)arg4.findViewById(2131362366);
      this.emptyLayout = (LinearLayout)arg4.findViewById(2131362404);
      this.noResultsText = (TextView)arg4.findViewById(2131362931);

      this.addButton.setOnClickListener(new RouteClickListener(this, 0));

      this.sortOrder = Prefs.getString(this.j(), "routeSort", "routeDate");
      this.sortByNameButton = (ImageButton)arg4.findViewById(2131362267);
      this.sortByDateButton = (ImageButton)arg4.findViewById(2131362294);
      this.filterLayout = (LinearLayout)arg4.findViewById(2131362388);
      this.clearSearchButton = (ImageButton)arg4.findViewById(2131362287);
      this.startDateText = (TextView)arg4.findViewById(2131362962);
      this.endDateText = (TextView)arg4.findViewById(2131362961);

      // RouteClickListener indices 0 to 5 go one each to the add button, start date, end date,
      // clear, date-sort and name-sort buttons.
      this.startDateText.setOnClickListener(new RouteClickListener(this, 1));

      this.endDateText.setOnClickListener(new RouteClickListener(this, 2));

      this.clearSearchButton.setOnClickListener(new RouteClickListener(this, 3));

      this.sortByDateButton.setOnClickListener(new RouteClickListener(this, 4));

      this.sortByNameButton.setOnClickListener(new RouteClickListener(this, 5));

      this.searchInput.addTextChangedListener(new NoteTextWatcher(this, 1));

      try {
        // Arguments with createNew set to true open the editor for id 0 with action add. hintShown
        // is set first so the empty-list balloon stays hidden. A failure here is reported, and the
        // rest of setup continues.
        if(this.B != null && this.B.getBoolean("createNew", false)) {
          this.hintShown = true;
          this.openRouteEditor(0L, "add");
        }
      } catch(Exception e) {
        e.printStackTrace();
        d_2.a().b(e);
      }

      this.routeList.i(new k_2(this, 1));
    }
    catch(Exception e0) {
      d_2.a().b(e0);
    }
  }

  public void deleteRoute2(Route route) {
    try {
      // If deleting one stop throws, the loop ends and the stops after it are left in place; the
      // exception is only printed.
      for (RouteStopView r : this.database.getRouteStopsDao().getAllOrdered(route.getRid())) {
        AppUtils.deleteRouteStop(r);
      }
    } catch(Exception e) {
      e.printStackTrace();
    } finally {
      // The route itself is removed even if cleaning up its stops failed
      this.database.getRouteDao().deleteRoute(route);
    }
  }

  public void openRouteMap(Route route) {
    Intent intent = new Intent(this.activity, RouteStopMapActivity.class);
    intent.putExtra("routeID", route.getRid());
    intent.putExtra("routeName", route.getName());
    intent.putExtra("reCreate", true);
    this.activity.startActivity(intent);
  }

  public void showEmptyState() {
    try {
      // Visibility 0 is VISIBLE and 8 is GONE; with routes present, emptyLayout is left as it was.
      if(!this.routes.isEmpty()) {
        this.routeList.setVisibility(0);
        this.emptyText.setVisibility(8);
        return;
      }

      this.routeList.setVisibility(8);
      this.emptyText.setVisibility(0);
      this.emptyLayout.setVisibility(8);
      // Example: a fresh instance with zero routes builds the balloon once; later empty reloads
      // only toggle visibility because hintShown is now true.
      if(this.hintShown) {
        return;
      }

      // One-time hint balloon pointing at the add button
      q_2 activity = this.V();
      h_2 configBuilder = new h_2(activity);
      configBuilder.a();
      configBuilder.n = M5.b_2.TOP;
      configBuilder.l = M5.d_2.ALIGN_ANCHOR;
      configBuilder.f();
      configBuilder.d();
      configBuilder.e();
      configBuilder.u = 16.0f;
      configBuilder.c();
      configBuilder.x = 0.9f;
      CharSequence text = this.emptyText.getText();
      g_2.e(text, "value");
      configBuilder.r = text;
      configBuilder.s = E.b_2.a(this.V(), 2131100515);
      configBuilder.t = true;
      configBuilder.p = E.b_2.a(this.V(), 2131100511);
      configBuilder.b(n_2.OVERSHOOT);
      configBuilder.E = new RouteCallback(this, 3);
      l_2 spotlightView = new l_2(activity, configBuilder);
      FloatingActionButton button = this.addButton;
      g_2.e(button, "anchor");
      // The balloon is anchored to the top of the add button. If building it throws before the
      // next line, hintShown stays false, so the next empty reload tries again.
      spotlightView.n(new r_2(button, M5.m_2.TOP));
      this.hintShown = true;
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

    public void filterByName(String text) {
      ArrayList list0 = new ArrayList();
      if(!this.routes.isEmpty() && !text.isEmpty()) {
        Iterator it = this.routes.iterator();
        while (it.hasNext()) {
          Route route = (Route) it.next();
          if (route.getName().toLowerCase().contains(this.searchInput.getText().toString().toLowerCase())) {
            list0.add(route);
          }
        }
        this.noResultsText.setVisibility(8);
        if (list0.isEmpty()) {
          this.noResultsText.setVisibility(0);
        }
        this.routeList.setAdapter(null);
        RouteAdapter adapter = new RouteAdapter(list0, this.activity, this.settingEnabled, this);
        this.routeList.setAdapter(adapter);
      }
  }

    public void filterByDates() {
      ArrayList routeSets = new ArrayList();

      // Each date label is compared with a fixed string from r. When neither label equals its
      // string, the range comes from the DAO and is then narrowed by name if the search box has
      // text.
      if(!this.endDateText.getText().toString().equals(this.r(2131951880)) && !this.startDateText.getText().toString().equals(this.r(2131952396))) {
        // Both dates chosen: query the range
        List<Route> startEndDateList = this.database.getRouteDao().getStartEndDateList(AppUtils.parseDate(this.activity, this.startDateText.getText().toString()), AppUtils.parseDate(this.activity, this.endDateText.getText().toString()));
        if (!this.searchInput.getText().toString().equals("")) {
          Iterator it = startEndDateList.iterator();
          while (it.hasNext()) {
            Route route = (Route)it.next();
            if (route.getName().toLowerCase().contains(this.searchInput.getText().toString().toLowerCase())) {
              routeSets.add(route);
            }
          }
        } else {
          routeSets.addAll(startEndDateList);
        }
      }
      else {
        // At most one date chosen: match that exact date
        Iterator it = this.routes.iterator();
        // Example: with the start set to a date and the end left unchosen, this keeps routes whose
        // routeDate equals the parsed start exactly under compareTo and whose name contains the
        // search text; with neither date chosen, every route matching the search is kept.
        while (it.hasNext()) {
          Route route = (Route)it.next();
          if (this.searchInput.getText().toString().equals("") || route.getName().toLowerCase().contains(this.searchInput.getText().toString().toLowerCase())) {
            if (this.startDateText.getText().toString().equals(this.r(2131952396)) || route.getRouteDate().compareTo(AppUtils.parseDate(this.activity, this.startDateText.getText().toString())) == 0) {
              if (this.endDateText.getText().toString().equals(this.r(2131951880)) || route.getRouteDate().compareTo(AppUtils.parseDate(this.activity, this.endDateText.getText().toString())) == 0) {
                routeSets.add(route);
              }
            }
          }
        }
      }
      this.routeList.setAdapter(null);
      RouteAdapter adapter = new RouteAdapter(routeSets, this.activity, this.settingEnabled, this);
      this.routeList.setAdapter(adapter);
    }

    public void openRouteEditor(long routeId, String string) {
      // Does nothing while u() is false; otherwise it passes the action and routeId extras through
      // routeActivityLauncher.
      if(this.u()) {
        Intent intent = new Intent(activity, RouteActivity.class);
        intent.putExtra("action", string);
        intent.putExtra("routeId", routeId);
        routeActivityLauncher.a(intent);
      }
    }
    public void reloadRoutes() {
      this.routes = (ArrayList) this.database.getRouteDao().getSortList(this.sortOrder);
      try {
        // The title is the string from r followed by the count in brackets, ending in (3) for
        // three routes; a failure here is only printed.
        this.V().setTitle(this.r(2131952304) + " (" + this.routes.size() + ")");
      } catch(Exception e) {
        e.printStackTrace();
      }

      // showEmptyState reads routes, so it must follow the query; it runs before refreshAdapter
      // replaces the list with a new fetch.
      this.showEmptyState();
      this.refreshAdapter();
      this.routeList.setHasFixedSize(true);
      // A new LinearLayoutManager is installed on every reload and starts at the top, which is why
      // listState is applied to it next.
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
      this.routeList.setLayoutManager(linearLayoutManager);

      try {
        if (listState != null) {
          S_2 layoutManager = this.routeList.getLayoutManager();
          Objects.requireNonNull(layoutManager);
          layoutManager.j0(listState);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        // The name search runs last so its filtered adapter replaces the full one; any error here
        // is silently dropped.
        if (this.searchInput != null && this.searchInput.getText().length() > 0) {
          this.filterByName(this.searchInput.getText().toString());
        }
      } catch (Exception e) {
      }
    }
    public void refreshAdapter() {
      if (this.database == null) {
        this.database = DB.getDatabase(this.activity);
      }

      // The old list is cleared before being replaced, so anything still holding the previous list
      // sees it empty.
      this.routes.clear();
      this.routes = (ArrayList) this.database.getRouteDao().getSortList(this.sortOrder);
      // The adapter is detached, and a new RouteAdapter is built over the fresh, unfiltered list,
      // ignoring the search text and date labels.
      this.routeList.setAdapter(null);
      RouteAdapter adapter = new RouteAdapter(this.routes, this.activity, this.settingEnabled, this);
      this.routeList.setAdapter(adapter);
    }
}
