/*
 * Shows a route's stops in a ViewPager whose pages come from RouteStopsAdapter, built from the
 * route ID in the launching intent and the tab count of the tlListMap layout. The pager and tab
 * index are static, so selectTab can switch pages from elsewhere. A TabSwitchListener set through
 * setTabListener is called when tab index 2 is chosen.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.adapter.RouteStopsAdapter;

import tr.com.evrilin.smartrouteplanner.R;

public class RouteStopsActivity extends BaseActivity {
	/**
	 * Set only in onCreate; a selectTab call before then meets a null pager, and the catch just
	 * prints the exception.
	 */
	public static ViewPager pager;
	private RouteStopsAdapter adapter;
	/**
	 * Stays 0 when the intent has no extras; with extras but no routeID it becomes -98.
	 */
	private long routeId = 0;
	public static int activeTab = 0;
	private TabSwitchListener tabListener;

	public interface TabSwitchListener {
		void onMapTabSelected();
	}

	public static void selectTab(int TabIndex) {
		try {
			pager.setCurrentItem(TabIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setTabListener(TabSwitchListener listener) {
		try {
			tabListener = listener;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Construction function of the activity
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route_stops);

		if (getIntent().getExtras() != null) {
			setTitle(getIntent().getStringExtra("routeName"));
			routeId = getIntent().getLongExtra("routeID", -98L);
			activeTab = getIntent().getIntExtra("activeTab", 0);
		}

		pager = (ViewPager) findViewById(R.id.viewPager);
		final TabLayout tabLayout = (TabLayout) findViewById(R.id.tlListMap);

		adapter = new RouteStopsAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), this.routeId);
		pager.setAdapter(adapter);
		tabLayout.d(new TabLayout.d_2() {
			@Override
			public void b(TabLayout.g_2 tab) {
				try {
					activeTab = tab.g();
					pager.setCurrentItem(activeTab);
					// Tab 2 is handed to the listener; other tabs refresh the adapter
					if (tab.g() == 2 && tabListener != null) {
						tabListener.onMapTabSelected();
					} else {
						// Reached for every tab but 2, and for tab 2 while no listener is set;
						// View.post queues the call to run after the current UI work.
						pager.post(new Runnable() {
							@Override
							public void run() {

								RouteStopsActivity.this.adapter.i();
							}
						});

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void a(TabLayout.g_2 tab) {
			}

			@Override
			public void c(TabLayout.g_2 tab) {
			}
		});

		pager.c(new TabLayout.h_2(tabLayout));
		// Index 0 is skipped because a new pager already starts there.
		if (activeTab > 0) {
			pager.setCurrentItem(activeTab);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Function for the actions to apply when a menu item is pressed
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The home button acts like Back, and the item still goes to the superclass.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}

		return super.onOptionsItemSelected(item);
	}
}
