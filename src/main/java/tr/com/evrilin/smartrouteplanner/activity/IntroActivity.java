/*
 * Sets up the first-run screen with buttons for creating a route, importing a file, settings and
 * contact mail, a service duration picker, a navigation app chooser, and start and end location
 * fields. The duration seek bar and text field mirror each other, and the field rejects values
 * outside 0 to the maximum duration. The app list holds only navigation apps found installed, in a
 * fixed order, plus one entry always added last, and it opens on the saved "mapProvider" label.
 * Tapping the start or end field opens RouteStartEndActivity through routeLauncher with both
 * current locations.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import delay.ExitRunnable;
import input.RangeInputFilter;
import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.database.DB;
import util.ActivityCallback;
import util.AppConstants;
import util.AppUtils;
import util.Prefs;
import util.SeekBarListener;

public class IntroActivity extends BaseActivity {

    public DB database;

    /**
     * Values passed to the route editor for both ends; they start at the app defaults.
     */
    public String startLocation = AppConstants.defaultStartLocation;
    public String startLabel = "";
    public String endLocation = AppConstants.defaultEndLocation;
    public String endLabel = "";

    /**
     * Set by the first back press so that a second press leaves the screen.
     */
    public boolean exitPending;

    public TextView startText;
    public TextView endText;

    /**
     * Created once with the activity; startRouteEditor hands it the editor intent, and
     * ActivityCallback with code 17 is attached to it.
     */
    public final e.d_2 routeLauncher = (e.d_2) u(new ActivityCallback(this, 17), new f.a_2(2));

    @Override
    public final void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
        } else {
            AppUtils.showToast(this, getString(R.string.warn_onbackpressed));
            exitPending = true;
            // ExitRunnable runs on this thread's Handler 2000 ms after the first press.
            new Handler().postDelayed(new ExitRunnable(this, 29), 2000L);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        if (database == null)
            database = DB.getDatabase(this);

        ((TextView) findViewById(R.id.intro_createroute)).setOnClickListener(new IntroClickListener(this, 0));
        ((TextView) findViewById(R.id.intro_importfile)).setOnClickListener(new IntroClickListener(this, 1));
        TextView emailText = findViewById(R.id.tvContactEmail);
        emailText.setText(AppUtils.formatEmail(AppConstants.contactEmail));
        ((LinearLayout) findViewById(R.id.layoutContactEmail)).setOnClickListener(new MailClickListener(this, emailText, 4));
        ((TextView) findViewById(R.id.intro_settings)).setOnClickListener(new IntroClickListener(this, 2));

        SeekBar seekBar = findViewById(R.id.sb_service_duration);
        EditText durationInput = findViewById(R.id.edittext_service_duration);
        // Field and seek bar both start at the default duration; SeekBarListener copies bar moves
        // into the field, SeekBarTextSync copies typed values back to the bar, and
        // RangeInputFilter bounds input to 0 through the maximum.
        durationInput.setText(String.valueOf(AppConstants.defaultServiceDuration));
        seekBar.setProgress(AppConstants.defaultServiceDuration);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(durationInput, 1));
        durationInput.setFilters(new InputFilter[]{new RangeInputFilter(0, AppConstants.maxServiceDuration)});
        durationInput.addTextChangedListener(new SeekBarTextSync(this, durationInput, seekBar, 0));

        Spinner mapProviderSpinner = findViewById(R.id.spinner_map_providers);
        ArrayList mapProviders = new ArrayList();
        // Each entry is added only when its package is installed; the order of these checks is the
        // order shown in the spinner.
        if (AppUtils.isAppInstalled(getPackageManager(), "com.google.android.apps.maps")) {
            mapProviders.add(getString(R.string.str_navigate_menu_google_maps));
        }
        if (AppUtils.isAppInstalled(getPackageManager(), "ru.yandex.yandexnavi")) {
            mapProviders.add(getString(R.string.str_navigate_menu_yandex_maps_navi));
        }
        if (AppUtils.isAppInstalled(getPackageManager(), "ru.yandex.yandexmaps")) {
            mapProviders.add(getString(R.string.str_navigate_menu_yandex_maps));
        }
        if (AppUtils.isAppInstalled(getPackageManager(), "com.waze")) {
            mapProviders.add(getString(R.string.str_navigate_menu_waze));
        }
        if (AppUtils.isAppInstalled(getPackageManager(), "com.here.app.maps")) {
            mapProviders.add(getString(R.string.str_navigate_menu_here_maps));
        }
        if (AppUtils.isAppInstalled(getPackageManager(), "net.osmand")) {
            mapProviders.add("OsmAnd");
        }
        if (AppUtils.isAppInstalled(getPackageManager(), "com.sygic.aura")) {
            mapProviders.add("Sygic GPS Navigation & Maps");
        }
        if (AppUtils.isAppInstalled(getPackageManager(), "com.sygic.truck")) {
            mapProviders.add("Sygic GPS Truck & Caravan");
        }
        // Added unconditionally, so the list is never empty.
        mapProviders.add(getString(R.string.str_navigate_menu_apple_maps));

        ArrayAdapter providerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, mapProviders);
        providerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mapProviderSpinner.setAdapter(providerAdapter);
        // The saved preference is matched against the label text; with no match the spinner stays
        // on its first entry.
        for (int i = 0; i < mapProviders.size(); i++) {
            if (Prefs.getString(this, "mapProvider", "").equals(mapProviders.get(i))) {
                mapProviderSpinner.setSelection(i);
                break;
            }
        }
        mapProviderSpinner.setOnItemSelectedListener(new ItemSelectedListener(this, 1));

        startText = findViewById(R.id.intro_start_location);
        endText = findViewById(R.id.intro_end_location);
        startText.setOnClickListener(new IntroClickListener(this, 3));
        endText.setOnClickListener(new IntroClickListener(this, 4));
        // Placeholder labels shown until a location is chosen.
        startLabel = getString(R.string.select_start);
        endLabel = getString(R.string.select_end);
        startText.setText(startLabel);
        endText.setText(endLabel);

        ((Button) findViewById(R.id.btnFitToScreen)).setOnClickListener(new IntroClickListener(this, 5));

        AppUtils.applyWindowSettings(this);
    }

    /**
     * isStartLocation tells the editor which end is being edited; both current locations and a
     * fromIntro flag travel with the intent, and a launch failure is only printed.
     */
    public final void startRouteEditor(boolean isStartLocation) {
        try {
            Intent intent = new Intent(this, RouteStartEndActivity.class);
            intent.putExtra("isStart", isStartLocation);
            intent.putExtra("fromIntro", true);
            intent.putExtra("startLocation", startLocation);
            intent.putExtra("endLocation", endLocation);
            routeLauncher.a(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
