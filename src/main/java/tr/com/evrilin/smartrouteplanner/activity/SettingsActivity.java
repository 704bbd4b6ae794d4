/*
 * Builds the settings screen. onCreate looks up the controls in activity_settings, restores their
 * state from PreferenceStore or AppConstants, and attaches listener objects, several of them
 * instances of one class told apart only by an integer argument. applyCountry copies a country
 * record into the country fields and views. updateDateTimePreview renders the current time with
 * the chosen date and time patterns. onResume checks the overlay permission each time the screen
 * returns and turns the floating-button option off if the permission is missing. The spinners
 * persist different things: an index for units and initial screen, the pattern string itself for
 * date and time, and the visible label for the map provider.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputFilter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import input.RangeInputFilter;
import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.model.Country;
import util.AppConstants;
import util.AppUtils;
import util.PreferenceStore;

public class SettingsActivity extends BaseActivity {
    public static final int defaultValue = 0;
    public String countryCode;
    public String countryName;
    public Spinner unitSpinner;
    public Spinner initialScreenSpinner;
    public TextView delayText;
    public TextView minCharsText;
    /**
     * Labels for unitSpinner, filled in onCreate in the order km, nautical miles, miles; the
     * stored "unitOfLength" index refers to this order.
     */
    public final ArrayList<String> unitOptions = new ArrayList<>();
    public final ArrayList<String> initialScreenOptions = new ArrayList<>();
    /**
     * Display names built from R.array.locales, one per entry and in the same order, so a spinner
     * position is also an index into that array.
     */
    public final ArrayList<String> languageOptions = new ArrayList<>();
    public TextView countryNameText;
    public TextView unsupportedCountryText;
    public EditText serviceDurationEdit;
    public Country country;
    public int countryId;
    public Spinner dateFormatSpinner, timeFormatSpinner, mapProviderSpinner;
    /**
     * SimpleDateFormat patterns. The chosen pattern string itself is stored under "dateFormat" and
     * found again with indexOf, so editing an entry changes which stored values still match.
     */
    public final ArrayList<String> dateFormats = new ArrayList<>(Arrays.asList("dd.MM.yyyy",
            "MM.dd.yyyy",
            "dd.MM.yyyy EEEE",
            "MM.dd.yyyy EEEE",
            "d MMM yyyy",
            "MMM d yyyy",
            "d MMM yy",
            "MMM d yy",
            "yyyy.MM.dd"));
    /**
     * 24-hour and 12-hour-with-AM/PM patterns, stored under "timeFormat" the same way as
     * dateFormats.
     */
    public final ArrayList<String> timeFormats = new ArrayList<>(Arrays.asList("HH:mm", "h:mm a"));
    public boolean isDirty = false;
    public Button actionButton;
    public Spinner languageSpinner;
    public RadioButton navigationByCoordsRadio;
    public RadioButton navigationByAddressRadio;
    public TextView dateTimePreviewText;
    public CheckBox floatingButtonCheck;
    /**
     * Built as a field initializer, so it exists before onCreate runs.
     */
    public final e.d_2 overlayPermissionLauncher =
            (e.d_2) u(new ActivityCallback(this, 0), new f.a_2(2));
    public EditText cityEdit;
    public LinearLayout mapOptionsLayout;
    public boolean firstRun = true;
    public TextView storageText;
    public TextView infoText;

    /**
     * Does nothing when data is null, so the previous country stays shown. Otherwise it stores id,
     * code and localized name, and shows unsupportedCountryText only for countries whose
     * is_supported() is false.
     */
    public final void applyCountry(Country.Data data) {
        if (data != null) {
            countryId = data.getId();
            countryCode = data.getCode();
            countryName = data.getNameLocalized();
            countryNameText.setText(countryName);

            //unsupported country
            if (data.is_supported()) {
                unsupportedCountryText.setVisibility(View.GONE);
            } else {
                unsupportedCountryText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Joins the two selected patterns with a space, for example "dd.MM.yyyy" and "HH:mm" give
     * "dd.MM.yyyy HH:mm", and formats the current time in the default locale. Nothing changes
     * while either spinner has no selection, and a pattern that SimpleDateFormat rejects is
     * caught, leaving the old preview text.
     */
    public final void updateDateTimePreview() {
        try {
            if (dateFormatSpinner.getSelectedItem() != null && timeFormatSpinner.getSelectedItem() != null) {
                String pattern = dateFormatSpinner.getSelectedItem() + " " + timeFormatSpinner.getSelectedItem();
                Log.e("SettingsActivity", "showFormattedDateTime: " + pattern);
                DateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
                dateTimePreviewText.setText(dateFormat.format(new Date()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        AppUtils.setupRootLayout((LinearLayout) findViewById(R.id.mainLayout), AppUtils.getRootLayoutFlag(this));

        // The layout default sendAsIntent is checked first. A stored index of 0 keeps it, 1
        // selects sendAsSms, and any other value selects sendAsWP.
        RadioGroup radioGroup = findViewById(R.id.sendMessageAs);
        radioGroup.check(R.id.sendAsIntent);
        // Kept in a holder that is handed to the listener below, so the restored mode and the
        // listener share one mutable value.
        AtomicInteger sendMessageAs = new AtomicInteger(PreferenceStore.getInt(0, this, "sendMessageAsIndex"));
        if (sendMessageAs.get() != 0) {
            int radioId;
            if (sendMessageAs.get() == 1) {
                radioId = R.id.sendAsSms;
            } else {
                radioId = R.id.sendAsWP;
            }
            radioGroup.check(radioId);
        }
        // Attached after the initial check() calls, so restoring the stored mode does not reach
        // this listener.
        radioGroup.setOnCheckedChangeListener(new MessageModeListener(this, sendMessageAs));

        TextView sendMessageHelp = findViewById(R.id.sendMessageHelp);
        sendMessageHelp.setOnClickListener(new ClickListener(this, 0));

        countryNameText = findViewById(R.id.countryName);
        unsupportedCountryText = findViewById(R.id.unsupportedCountry);
        serviceDurationEdit = findViewById(R.id.serviceDurationEdit);
        storageText = findViewById(R.id.storageSize);
        LinearLayout storageRow = findViewById(R.id.storageRow);
        infoText = findViewById(R.id.info);
        actionButton = findViewById(R.id.action);
        mapProviderSpinner = findViewById(R.id.mapProviderSpinner);
        unitSpinner = findViewById(R.id.unitSpinner);
        initialScreenSpinner = findViewById(R.id.initialScreenSpinner);
        dateFormatSpinner = findViewById(R.id.dateFormatSpinner);
        timeFormatSpinner = findViewById(R.id.timeFormatSpinner);
        TextView mapsVersion = findViewById(R.id.mapsVersion);
        dateTimePreviewText = findViewById(R.id.dateTimePreview);
        TextView clearDiskCache = findViewById(R.id.clearDiskCache);
        languageSpinner = findViewById(R.id.languageSpinner);
        EditText noteTemplate = findViewById(R.id.noteTemplate);
        EditText messageTemplate = findViewById(R.id.messageTemplate);
        navigationByCoordsRadio = findViewById(R.id.sendCoordinates);
        navigationByAddressRadio = findViewById(R.id.sendAddress);
        RadioGroup appTheme = findViewById(R.id.appTheme);
        delayText = findViewById(R.id.delayValue);
        minCharsText = findViewById(R.id.minCharsValue);
        Button emailApp = findViewById(R.id.emailApp);
        Button rate5 = findViewById(R.id.rate5);
        SeekBar delaySeekBar = findViewById(R.id.delaySeekBar);
        SeekBar minCharsSeekBar = findViewById(R.id.minCharsSeekBar);
        SeekBar durationSeekBar = findViewById(R.id.serviceDurationSeekBar);
        mapOptionsLayout = findViewById(R.id.mapOptions);
        floatingButtonCheck = findViewById(R.id.overlay);
        CheckBox autocompleteOnStart = findViewById(R.id.startWithAC);
        CheckBox fastRoutingMode = findViewById(R.id.fastRoutingMode);
        CheckBox useCityInAc = findViewById(R.id.allowSettingCityInAC);
        CheckBox notePreview = findViewById(R.id.notePreview);
        CheckBox addressLine = findViewById(R.id.addressLine);
        CheckBox keepScreenOn = findViewById(R.id.keepScreenOn);
        CheckBox mapRotation = findViewById(R.id.rotateAsUserHeading);
        CheckBox buildingLayer = findViewById(R.id.buildingLayer);
        CheckBox hideCompletedStops = findViewById(R.id.hideCompletedStops);
        CheckBox hideCanceledStops = findViewById(R.id.hideCanceledStops);
        CheckBox combineSameLocationStops = findViewById(R.id.combineSameLocationStops);
        CheckBox navigationNotification = findViewById(R.id.navigationNotification);
        Button pinMail = findViewById(R.id.pinMail);
        cityEdit = findViewById(R.id.cityEdit);
        storageText.setText(AppUtils.formatSize(AppConstants.storageSize));
        storageRow.setOnClickListener(new ClickListener(this, 3));
        // Stored theme 1 selects light, 2 selects dark, and any other value, including the default
        // 0, selects follow-system.
        int themeLevel = PreferenceStore.getInt(0, this, "appTheme");
        int checkedId;
        if (themeLevel == 1) {
            checkedId = R.id.appThemeLight;
        } else if (themeLevel == 2) {
            checkedId = R.id.appThemeDark;
        } else {
            checkedId = R.id.appThemeSystem;
        }
        appTheme.check(checkedId);
        appTheme.setOnCheckedChangeListener(new AppThemeListener(this, 4));
        pinMail.setText(PreferenceStore.getString(this, "lastMail", ""));
        pinMail.setOnClickListener(new MailClickListener(this, pinMail, 22));
        // For these checkboxes the listener is attached before setChecked. Restoring a stored
        // value that differs from the layout's initial state therefore fires the listener during
        // onCreate.
        useCityInAc.setOnCheckedChangeListener(new SettingCheckListener(this, 5));
        useCityInAc.setChecked(PreferenceStore.getBoolean(this, "useCityInAC", false));
        notePreview.setOnCheckedChangeListener(new SettingCheckListener(this, 6));
        notePreview.setChecked(PreferenceStore.getBoolean(this, "notePreview", true));
        addressLine.setOnCheckedChangeListener(new SettingCheckListener(this, 7));
        addressLine.setChecked(PreferenceStore.getBoolean(this, "showAddressLine", false));
        // keepScreenOn is restored from AppConstants rather than PreferenceStore, and its listener
        // is attached afterwards, so restoring it fires nothing.
        keepScreenOn.setChecked(AppConstants.keepScreenOn);
        keepScreenOn.setOnCheckedChangeListener(new SettingCheckListener(this, 8));
        mapRotation.setOnCheckedChangeListener(new SettingCheckListener(this, 9));
        mapRotation.setChecked(PreferenceStore.getBoolean(this, "mapRotation", true));
        // buildingLayer reuses index 4, so its listener is the same kind of object as the appTheme
        // listener's index but of a different class.
        buildingLayer.setOnCheckedChangeListener(new SettingCheckListener(this, 4));
        buildingLayer.setChecked(PreferenceStore.getBoolean(this, "mapBuildingLayer", true));
        hideCompletedStops.setOnCheckedChangeListener(new SettingCheckListener(this, 10));
        hideCompletedStops.setChecked(PreferenceStore.getBoolean(this, "hideCompletedStops", false));
        hideCanceledStops.setOnCheckedChangeListener(new SettingCheckListener(this, 11));
        hideCanceledStops.setChecked(PreferenceStore.getBoolean(this, "hideCanceledStops", false));
        combineSameLocationStops.setOnCheckedChangeListener(new SettingCheckListener(this, 12));
        combineSameLocationStops.setChecked(PreferenceStore.getBoolean(this, "combineSameLocationStops", true));
        clearDiskCache.setOnClickListener(new ClickListener(this, 5));
        countryNameText.setOnClickListener(new ClickListener(this, 6));
        actionButton.setOnClickListener(new ClickListener(this, 7));
        cityEdit.setText(PreferenceStore.getString(this, "lastCity", "").trim());
        cityEdit.addTextChangedListener(new TextWatcherListener(this, 0));
        boolean navigationFloatingButton = PreferenceStore.getBoolean(this, "navigationFloatingButton", true);
        boolean showNavigationNotification = PreferenceStore.getBoolean(this, "navigationNotification", true);
        // The floating-button and notification checkboxes are set before their listeners are
        // attached, so restoring them does not write back.
        floatingButtonCheck.setChecked(navigationFloatingButton);
        floatingButtonCheck.setOnCheckedChangeListener(new SettingCheckListener(this, 13));
        navigationNotification.setChecked(showNavigationNotification);
        navigationNotification.setOnCheckedChangeListener(new SettingCheckListener(this, 14));
        fastRoutingMode.setChecked(PreferenceStore.getFlag(this, "fastAddressInputMode"));
        fastRoutingMode.setOnCheckedChangeListener(new SettingCheckListener(this, 0));
        autocompleteOnStart.setChecked(PreferenceStore.getBoolean(this, "clearAutocomplete", true));
        autocompleteOnStart.setOnCheckedChangeListener(new SettingCheckListener(this, 1));

        setTitle(getString(R.string.settings));
        AppUtils.loadData(this, new ActivityCallback(this, 3));

        // For each locale code, builds a display name with its first letter upper-cased, for
        // example a lower-case "français" becomes "Français". If building the name throws, the raw
        // code is used, so languageOptions stays aligned with locales.
        String[] locales = getResources().getStringArray(R.array.locales);
        String appLanguage = PreferenceStore.getString(this, "appLanguage", Locale.getDefault().getLanguage());
        for (String locale : locales) {
            try {
                Locale l = new Locale(locale);
                String country = l.getDisplayName();
                if (!country.isEmpty())
                    country = country.substring(0, 1).toUpperCase() + country.substring(1);
                languageOptions.add(country);
            } catch (Exception ex) {
                languageOptions.add(locale);
            }
        }
        ArrayAdapter<String> languageAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, languageOptions);
        languageSpinner.setAdapter(languageAdapter);
        // The stored language, defaulting to the device language, is mapped back to its position
        // in locales. The false argument turns off the selection animation.
        languageSpinner.setSelection(Arrays.asList(locales).indexOf(appLanguage), false);
        // The runnable, which receives the locales array, runs 500 ms later, after the initial
        // selection above has been applied.
        languageSpinner.postDelayed(new DelayedRunnable(this, 10, locales), 500);

        mapsVersion.setText(getString(R.string.maps_sdk_version, AppUtils.getPackageInfo(this).versionName));

        unitOptions.add(getString(R.string.km));
        unitOptions.add(getString(R.string.nauticalMiles));
        unitOptions.add(getString(R.string.miles));
        ArrayAdapter<String> unitAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, unitOptions);
        unitSpinner.setAdapter(unitAdapter);
        // getIndex returns -1 when nothing is stored, and that case falls back to the first unit.
        unitSpinner.setSelection(PreferenceStore.getIndex(this, "unitOfLength") == -1 ? 0 : PreferenceStore.getIndex(this, "unitOfLength"));
        unitSpinner.setOnItemSelectedListener(new ItemSelectedListener(this, 4));

        initialScreenOptions.add(getString(R.string.homeScreen));
        initialScreenOptions.add(getString(R.string.savedRoutes));
        initialScreenOptions.add(getString(R.string.lastScreen));
        ArrayAdapter<String> initialScreenAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, initialScreenOptions);
        initialScreenSpinner.setAdapter(initialScreenAdapter);
        initialScreenSpinner.setSelection(PreferenceStore.getIndex(this, "initialScreen") == -1 ? 0 : PreferenceStore.getIndex(this, "initialScreen"));

        initialScreenSpinner.setOnItemSelectedListener(new ItemSelectedListener(this, 0));

        ArrayAdapter<String> dateFormatAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, dateFormats);
        dateFormatSpinner.setAdapter(dateFormatAdapter);
        // The default is the first pattern, so a fresh install shows "dd.MM.yyyy".
        dateFormatSpinner.setSelection(dateFormats.indexOf(PreferenceStore.getString(this, "dateFormat", dateFormats.get(0))));
        dateFormatSpinner.setOnItemSelectedListener(new ItemSelectedListener(this, 1));

        ArrayAdapter<String> timeFormatAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, timeFormats);
        timeFormatSpinner.setAdapter(timeFormatAdapter);
        timeFormatSpinner.setSelection(timeFormats.indexOf(PreferenceStore.getString(this, "timeFormat", timeFormats.get(0))));
        timeFormatSpinner.setOnItemSelectedListener(new ItemSelectedListener(this, 2));
        // Called once here so the preview is filled before the user touches either spinner.
        updateDateTimePreview();

        // Only apps whose package is installed are offered, so the list and its positions vary
        // between devices. The advanced-settings entry is always appended last.
        ArrayList<String> mapProviders = new ArrayList<>();
        if (AppUtils.isPackageInstalled(getPackageManager(), "com.google.android.apps.maps"))
            mapProviders.add(getString(R.string.googleNavigation));
        if (AppUtils.isPackageInstalled(getPackageManager(), "ru.yandex.yandexnavi"))
            mapProviders.add(getString(R.string.yandexNavigation));
        if (AppUtils.isPackageInstalled(getPackageManager(), "ru.yandex.yandexmaps"))
            mapProviders.add(getString(R.string.yandexService));
        if (AppUtils.isPackageInstalled(getPackageManager(), "com.waze"))
            mapProviders.add(getString(R.string.wazeNavigation));
        if (AppUtils.isPackageInstalled(getPackageManager(), "com.here.app.maps"))
            mapProviders.add(getString(R.string.hereWeGo));
        if (AppUtils.isPackageInstalled(getPackageManager(), "net.osmand"))
            mapProviders.add("OsmAnd");
        if (AppUtils.isPackageInstalled(getPackageManager(), "com.sygic.aura"))
            mapProviders.add("Sygic GPS Navigation & Maps");
        if (AppUtils.isPackageInstalled(getPackageManager(), "com.sygic.truck"))
            mapProviders.add("Sygic GPS Truck & Caravan");
        mapProviders.add(getString(R.string.advancedSettings));

        ArrayAdapter<String> mapProviderAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mapProviders);
        mapProviderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mapProviderSpinner.setAdapter(mapProviderAdapter);
        // The stored preference is the label text, so the position is found by comparing labels.
        // If the stored app is no longer installed, nothing matches and the spinner keeps its
        // default first position.
        for (int i = 0; i < mapProviders.size(); i++) {
            if (PreferenceStore.getString(this, "mapProvider", "").equals(mapProviders.get(i))) {
                mapProviderSpinner.setSelection(i);
                break;
            }
        }
        mapProviderSpinner.setOnItemSelectedListener(new ItemSelectedListener(this, 3));

        // The delay is stored as a string in seconds, with 1.5 as the default. The seek bar works
        // in tenths, so 1.5 becomes progress 15.
        double delayValue = Double.parseDouble(PreferenceStore.getString(this, "autocompleteDelay", String.valueOf(1.5)));
        int acValue = PreferenceStore.getInt(3, this, "autocompleteMinChars");
        int serviceDuration = PreferenceStore.getInt(AppConstants.defaultServiceDuration, this, "serviceDuration");
        minCharsText.setText(String.valueOf(acValue));
        delayText.setText(String.valueOf(delayValue));
        serviceDurationEdit.setText(String.valueOf(serviceDuration));
        // seek bar progress is ten times the delay value
        delaySeekBar.setProgress((int) (delayValue * 10));
        delaySeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
        minCharsSeekBar.setProgress(acValue);
        minCharsSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
        durationSeekBar.setProgress(serviceDuration);
        durationSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 2));
        // RangeInputFilter limits typed values to 0 through AppConstants.maxServiceDuration.
        // SeekBarTextSync then keeps durationSeekBar in step with the text.
        serviceDurationEdit.setFilters(new InputFilter[]{new RangeInputFilter(0, AppConstants.maxServiceDuration)});
        serviceDurationEdit.addTextChangedListener(new SeekBarTextSync(this, serviceDurationEdit, durationSeekBar, 1));

        noteTemplate.setText(PreferenceStore.getString(this, "noteTemplate", ""));
        noteTemplate.addTextChangedListener(new TextWatcherListener(this, 1));
        noteTemplate.setOnFocusChangeListener(new FocusListener(this, 0));

        messageTemplate.setText(PreferenceStore.getString(this, "messageTemplate", ""));
        messageTemplate.addTextChangedListener(new TextWatcherListener(this, 2));
        messageTemplate.setOnFocusChangeListener(new FocusListener(this, 1));

        // Exactly one of the two navigation radios is checked before their listeners are attached,
        // so this restore fires neither.
        if (PreferenceStore.getFlag(this, "startNavigationAppByAddress"))
            navigationByAddressRadio.setChecked(true);
        else
            navigationByCoordsRadio.setChecked(true);
        navigationByAddressRadio.setOnCheckedChangeListener(new SettingCheckListener(this, 2));
        navigationByCoordsRadio.setOnCheckedChangeListener(new SettingCheckListener(this, 3));

        // The extra map options row is shown only when the stored provider label equals one of two
        // specific provider labels. It is decided once here from the stored value.
        if (PreferenceStore.getString(this, "mapProvider", "").equals(getString(R.string.googleNavigation))
                || PreferenceStore.getString(this, "mapProvider", "").equals(getString(R.string.wazeNavigation)))
            mapOptionsLayout.setVisibility(View.VISIBLE);
        else
            mapOptionsLayout.setVisibility(View.GONE);
        emailApp.setOnClickListener(new ClickListener(this, 1));
        rate5.setOnClickListener(new ClickListener(this, 2));
        TextView addressBook = findViewById(R.id.addressBook);
        addressBook.setOnClickListener(new TextClickListener(this, addressBook, 0));
        TextView favoriteRoutes = findViewById(R.id.favoriteRoutes);
        favoriteRoutes.setOnClickListener(new TextClickListener(this, favoriteRoutes, 1));
        TextView routeSummaries = findViewById(R.id.routeSummaries);
        routeSummaries.setOnClickListener(new TextClickListener(this, routeSummaries, 2));
        TextView excels = findViewById(R.id.excels);
        excels.setOnClickListener(new TextClickListener(this, excels, 3));
        TextView smsHistory = findViewById(R.id.smsHistory);
        smsHistory.setOnClickListener(new TextClickListener(this, smsHistory, 4));
        TextView presetTexts = findViewById(R.id.presetMessages);
        presetTexts.setOnClickListener(new TextClickListener(this, presetTexts, 5));
        //opened from the address book
        if (getIntent().getStringExtra("from") != null && Objects.equals(getIntent().getStringExtra("from"), "fromAddressBook")) {
            addressBook.postDelayed(new DelayedTask(addressBook, 6), 100);
            routeSummaries.performClick();
        }
        CheckBox avoidTolls = findViewById(R.id.avoidTolls);
        CheckBox avoidHighways = findViewById(R.id.avoidHighways);
        CheckBox avoidFerries = findViewById(R.id.avoidFerries);
        CheckBox avoidMotorways = findViewById(R.id.avoidMotorways);
        CheckBox avoidUnpavedRoads = findViewById(R.id.avoidUnpavedRoads);
        CheckBox avoidBridges = findViewById(R.id.avoidBridges);

        // The avoid-road options are restored from AppConstants. They use click listeners rather
        // than checked-change listeners, so these setChecked calls trigger nothing.
        avoidTolls.setChecked(AppConstants.avoidTolls);
        avoidHighways.setChecked(AppConstants.avoidHighways);
        avoidFerries.setChecked(AppConstants.avoidFerries);
        avoidMotorways.setChecked(AppConstants.avoidMotorways);
        avoidUnpavedRoads.setChecked(AppConstants.avoidUnpavedRoads);
        avoidBridges.setChecked(AppConstants.avoidBridges);

        avoidTolls.setOnClickListener(new CheckBoxClickListener(this, avoidTolls, 0));
        avoidHighways.setOnClickListener(new CheckBoxClickListener(this, avoidHighways, 1));
        avoidFerries.setOnClickListener(new CheckBoxClickListener(this, avoidFerries, 2));
        avoidMotorways.setOnClickListener(new CheckBoxClickListener(this, avoidMotorways, 3));
        avoidUnpavedRoads.setOnClickListener(new CheckBoxClickListener(this, avoidUnpavedRoads, 4));
        avoidBridges.setOnClickListener(new CheckBoxClickListener(this, avoidBridges, 5));
        // Handler() binds to the looper of the calling thread, here the main thread, so the task
        // runs on the UI thread about 500 ms after onCreate.
        new Handler().postDelayed(new DelayedTask(this, 5), 500);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // The support menu item performs a back navigation first, and the item is then still
        // passed on to the superclass.
        if (item.getItemId() == R.id.menu_item_support) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so a permission revoked in system settings while the screen was in
        // the background is noticed. Unchecking fires the checked-change listener registered with
        // index 13 before the preference is written false.
        boolean canDrawOverlays = Settings.canDrawOverlays(this);
        if (!canDrawOverlays) {
            floatingButtonCheck.setChecked(false);
            PreferenceStore.putBoolean(this, "navigationFloatingButton", false);
        }
    }
}
