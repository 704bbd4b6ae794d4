/*
 * Builds the intro screen, where the user sets a default start time, service duration, navigation
 * app and start and end locations. The duration seek bar and text field are linked through
 * SeekBarTextListener and SeekBarTextWatcher, and typed values are bounded by RangeInputFilter.
 * The provider spinner lists only installed apps from a fixed set, plus an "others" entry, and
 * preselects the stored mapProvider text. Location taps reach launchRouteStartEnd, which starts
 * RouteStartEndActivity through routeLauncher, and the result goes to IndexedCallback(26, this).
 */
package tr.com.brataro.android.activity;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.DB;

import unnamed.SpinnerItemListener;
import unnamed.IntroClickListener;
import unnamed.SeekBarTextListener;
import unnamed.PickerRequestContract;
import unnamed.SeekBarTextWatcher;
import unnamed.AppConstants;
import unnamed.ClickDispatcher2;
import unnamed.PrefsHelper;
import unnamed.AppUtils;
import unnamed.ClickHandler2;
import unnamed.IndexedCallback;
import unnamed.RangeInputFilter;
import unnamed.EdgeToEdgeActivity;

public class IntroActivity extends EdgeToEdgeActivity {
    public static final int defaultRequestCode = 0;
    public DB database;
    public TextView textViewStartLocation, textViewEndLocation;
    /**
     * Start and end begin as the AppConstants marker values. The visible labels are set separately
     * in onCreate.
     */
    public String startLocation = AppConstants.myLocationMarker;
    public String startLabel = "";
    public String endLocation = AppConstants.autoMarker;
    public String endLabel = "";
    public boolean introShown;
    /**
     * Registered during construction, before the activity starts, so click handlers can call
     * launch later.
     */
    public final ActivityResultLauncher<Object> routeLauncher = this.registerLauncher(
            new IndexedCallback(26, this),
            new PickerRequestContract(3));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        if (database == null){
            database = DB.getDatabase(this);
        }
        findViewById(R.id.textViewStart).setOnClickListener(new IntroClickListener(this, 0));
        findViewById(R.id.textViewLater).setOnClickListener(new IntroClickListener(this, 1));
        TextView textViewStartTime = findViewById(R.id.textViewStartTime);
        textViewStartTime.setText(AppUtils.toTwelveHour(AppConstants.defaultStartTime));
        findViewById(R.id.linearLayoutTime).setOnClickListener(new ClickHandler2(13, this, textViewStartTime));
        findViewById(R.id.buttonBack).setOnClickListener(new IntroClickListener(this, 2));
        // SeekBar implementation
        SeekBar seekBarDuration = findViewById(R.id.seekBarDuration);
        EditText editTextDuration = findViewById(R.id.editTextDuration);
        // Both widgets get the default duration before their listeners are attached, so these
        // initial sets trigger neither listener.
        editTextDuration.setText(String.valueOf(AppConstants.defaultServiceDuration));
        seekBarDuration.setProgress(AppConstants.defaultServiceDuration);
        seekBarDuration.setOnSeekBarChangeListener(new SeekBarTextListener(editTextDuration, 0));
        editTextDuration.setFilters(new InputFilter[]{ new RangeInputFilter(0, AppConstants.maxRouteMinutes) });
        editTextDuration.addTextChangedListener(new SeekBarTextWatcher(this, editTextDuration, seekBarDuration, 0));
        // Map Provider implementation
        Spinner spinnerMapProvider = findViewById(R.id.spinnerProvider);
        ArrayList<String> list = new ArrayList<>();
        // Each app is added only if its package is installed, in a fixed order, so spinner
        // positions differ between devices. The stored choice is therefore matched by display
        // text, not by position.
        if (AppUtils.isPackageInstalled(getPackageManager(),"com.google.android.apps.maps")){
            list.add(getString(R.string.app_google_maps));
        }
        if (AppUtils.isPackageInstalled(getPackageManager(),"ru.yandex.yandexnavi")){
            list.add(getString(R.string.app_yandex_navigator));
        }
        if (AppUtils.isPackageInstalled(getPackageManager(),"ru.yandex.yandexmaps")){
            list.add(getString(R.string.app_yandex_maps));
        }
        if (AppUtils.isPackageInstalled(getPackageManager(),"com.waze")){
            list.add(getString(R.string.app_waze));
        }
        if (AppUtils.isPackageInstalled(getPackageManager(),"com.here.app.maps")){
            list.add(getString(R.string.app_here_maps));
        }
        if (AppUtils.isPackageInstalled(getPackageManager(),"net.osmand")){
            list.add("OsmAnd");
        }
        if (AppUtils.isPackageInstalled(getPackageManager(),"com.sygic.aura")){
            list.add("Sygic GPS Navigation & Maps");
        }
        if (AppUtils.isPackageInstalled(getPackageManager(),"com.sygic.truck")){
            list.add("Sygic GPS Truck & Caravan");
        }
        // The "others" entry is always added last, so the list is never empty.
        list.add(getString(R.string.label_others));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        spinnerMapProvider.setAdapter(adapter);
        // The preference is re-read on each pass. The first entry equal to it is selected; if none
        // matches, the spinner stays at position 0.
        for (int i = 0; i < list.size(); i++){
            String providerString = PrefsHelper.getString2(this, "mapProvider", "");
            if (providerString.equals(list.get(i))){
                spinnerMapProvider.setSelection(i);
                break;
            }
        }
        spinnerMapProvider.setOnItemSelectedListener(new SpinnerItemListener(this, 1));
        // Select Route
        textViewStartLocation = findViewById(R.id.textViewStartLocation);
        textViewEndLocation = findViewById(R.id.textViewEndLocation);
        textViewStartLocation.setOnClickListener(new IntroClickListener(this, 3));
        textViewEndLocation.setOnClickListener(new IntroClickListener(this, 4));
        startLabel = getString(R.string.label_start_location);
        endLabel = getString(R.string.label_end_location);
        textViewStartLocation.setText(startLabel);
        textViewEndLocation.setText(endLabel);

        findViewById(R.id.buttonChange).setOnClickListener(new IntroClickListener(this, 5));
        AppUtils.requestNotificationPermission(this);
        ClickDispatcher2 dispatcher = new ClickDispatcher2(this, 9);
        // Passing this activity as owner ties the callback to its lifecycle, so it is removed when
        // the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, dispatcher);
    }

    /**
     * Passes isStart, a fromIntro flag and both current location values as extras, so the started
     * screen receives the whole pair. A launch failure is printed and ignored.
     */
    public final void launchRouteStartEnd(boolean isStart) {
        try {
            Intent intent = new Intent(this, RouteStartEndActivity.class);
            intent.putExtra("isStart", isStart);
            intent.putExtra("fromIntro", true);
            intent.putExtra("startLocation", startLocation);
            intent.putExtra("endLocation", endLocation);
            routeLauncher.launch(intent);
        } catch (Exception e){
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                // Ignore
            }
        }
    }
}
