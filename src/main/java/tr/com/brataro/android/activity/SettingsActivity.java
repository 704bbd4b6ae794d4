/*
 * Builds the settings screen. onCreate inflates the layout, reads stored preferences and
 * AppConstants values into the widgets, and attaches listener objects. Each listener gets this
 * activity and an integer that selects its behavior. Widget references kept in public fields let
 * those listeners, and the result callback registered in the constructor, reach the widgets later;
 * applyCountry and updateSearchScope update that shared state. Several option lists depend on
 * which packages are installed, and stored choices are matched back to list entries by index or by
 * display text. onResume re-checks the overlay permission, and updateDatePreview renders the
 * chosen date and time patterns.
 */
package tr.com.brataro.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.model.Country;

import androidx.activity.result.ActivityResultLauncher;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.CheckBoxClickListener;
import unnamed.CheckChangeListener;
import unnamed.DispatchRunnable5;
import unnamed.EdgeToEdgeActivity;
import unnamed.ActionClickListener4;
import unnamed.FieldFocusListener;
import unnamed.SeekBarTextWatcher;
import unnamed.OptionClickListener;
import unnamed.PageSizeSeekListener;
import unnamed.PickerRequestContract;
import unnamed.PrefsHelper;
import unnamed.RadioCheckListener3;
import unnamed.RangeInputFilter;
import unnamed.SectionClickListener;
import unnamed.SelectionChangeListener;
import unnamed.SettingsCallbacks;
import unnamed.SettingsCheckBoxListener;
import unnamed.SettingsClickListener;
import unnamed.SettingsSeekListener;
import unnamed.SettingsTextWatcher;
import unnamed.SettingsToggleListener;
import unnamed.SpinnerItemListener;
import unnamed.TaskRunnable;
import unnamed.TaskRunnable3;

/**
 * Settings screen whose public fields act as shared state between onCreate and the listener
 * objects it creates, which receive this activity as an argument.
 */
public class SettingsActivity extends EdgeToEdgeActivity {
    /**
     * Preference keys for the search-scope checkboxes. Entry i pairs with searchIncludeViewIds[i],
     * so both arrays must keep the same order and length (six entries each).
     */
    public static final String[] searchIncludeKeys = new String[]{
            "searchIncludeName",
            "searchIncludeAddress",
            "searchIncludeGroup",
            "searchIncludePhone",
            "searchIncludePhoneSecondary",
            "searchIncludeNote"
    };
    /**
     * View ids parallel to searchIncludeKeys. Reordering one array without the other would pair a
     * checkbox with the wrong preference key.
     */
    public static final int[] searchIncludeViewIds = new int[]{
            R.id.searchIncludeName,
            R.id.searchIncludeAddress,
            R.id.searchIncludeGroup,
            R.id.searchIncludePhone,
            R.id.searchIncludePhoneSecondary,
            R.id.searchIncludeNote
    };
    /**
     * Kept as fields rather than locals so the listener objects given this activity can update
     * these views after onCreate returns.
     */
    public TextView headerView, footerView, autocompleteMinCharsView,
            autocompleteDelayView, countryNameView;
    public LinearLayout mapOptionsLayout;
    public Button confirmButton;
    public EditText serviceDurationEdit, cityEditText;
    public Spinner mapProviderSpinner, unitOfLengthSpinner,
            initialScreenSpinner, languageSpinner,
            dateFormatSpinner, timeFormatSpinner;
    public TextView datePreviewView;
    public RadioButton addressNavigationRadio, coordinatesNavigationRadio;
    /**
     * Country state written by applyCountry: the id, code and localized name come from the chosen
     * Country.Data.
     */
    public Country selectedCountry;
    public int selectedCountryId;
    public String countryCode, countryNameLocalized;
    public TextView unsupportedCountryLabel;
    public CheckBox floatingButtonCheckBox;
    /**
     * Display labels for the unit spinner, filled in onCreate in the order km, miles, by country;
     * the spinner position is what gets stored.
     */
    public final ArrayList<String> unitLabels = new ArrayList<>();
    /**
     * Labels for the initial-screen spinner, in the order routes, orders, address book; the
     * selected position is stored under "initialScreen".
     */
    public final ArrayList<String> initialScreenLabels = new ArrayList<>();
    /**
     * Display names built from R.array.languageCodes, one per code in the same order, so a spinner
     * position maps straight back to a language code.
     */
    public final ArrayList<String> languageLabels = new ArrayList<>();
    /**
     * SimpleDateFormat patterns shown verbatim in the spinner. The stored "dateFormat" value is
     * the pattern string itself, found again with indexOf, and the first entry is the default.
     */
    public final ArrayList<String> dateFormats = new ArrayList<>(Arrays.asList(
            "dd.MM.yyyy",
            "MM.dd.yyyy",
            "dd.MM.yyyy EEEE",
            "MM.dd.yyyy EEEE",
            "d MMM yyyy",
            "MMM d yyyy",
            "d MMM yy",
            "MMM d yy",
            "yyyy.MM.dd"));
    /**
     * Time patterns, 24-hour then 12-hour with AM/PM marker; updateDatePreview appends the
     * selected one to the date pattern after a space.
     */
    public final ArrayList<String> timeFormats = new ArrayList<>(
            Arrays.asList("HH:mm",
                    "h:mm a"));
    public boolean settingsDirty = false;
    public boolean settingsLoaded = false;
    /**
     * Snapshot taken in onCreate of each search-scope key to its checkbox state, keyed by the
     * strings in searchIncludeKeys.
     */
    public HashMap searchIncludeMap;
    /**
     * Value of AppConstants.isRouting captured when the screen was built, before any toggle
     * through updateSearchScope.
     */
    public boolean initialSearchScope;

    public boolean initialized;
    /**
     * Launcher for the picker contract. It is created in the constructor because AndroidX requires
     * result launchers to be registered before the activity reaches the started state.
     */
    public final ActivityResultLauncher pickerLauncher;

    /**
     * Registers the picker launcher during construction, with SettingsCallbacks mode 0 receiving
     * its results.
     */
    public SettingsActivity() {
        PickerRequestContract contract = new PickerRequestContract(3);
        pickerLauncher = registerForActivityResult(contract, new SettingsCallbacks(this, 0));
        initialized = true;
    }

    /**
     * Sets the global AppConstants.isRouting flag, persists the same value under
     * "searchScopeNeedsReindex", and shows routeSettingsLayout only when the flag is true, so the
     * three always agree after a call.
     */
    public final void updateSearchScope(boolean z) {
        AppConstants.isRouting = z;
        PrefsHelper.putBoolean(this, "searchScopeNeedsReindex", z);
        findViewById(R.id.routeSettingsLayout).setVisibility(z ? View.VISIBLE : View.GONE);
    }

    /**
     * Copies a chosen country into the country fields and the name label. A null argument is
     * ignored, leaving the previous selection displayed.
     */
    public final void applyCountry(Country.Data data) {
        if (data != null) {
            selectedCountryId = data.getId();
            countryCode = data.getCode();
            countryNameLocalized = data.getNameLocalized();
            countryNameView.setText(countryNameLocalized);
            // The unsupported-country warning is visible exactly when the chosen country reports
            // is_supported() as false.
            if (data.is_supported()) {
                unsupportedCountryLabel.setVisibility(View.GONE);
            } else {
                unsupportedCountryLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Loads settings before any widget reads AppConstants values below.
        AppUtils.loadSettings(SettingsActivity.this);
        LinearLayout storageLayout = findViewById(R.id.storageLayout);

        // Children of the storage section are enabled only in debug builds.
        AppUtils.setChildrenEnabled(storageLayout, AppConstants.isDebugBuild);
        final RadioGroup sendMessageRadioGroup = findViewById(R.id.sendMessageAsRadioGroup);

        // Checks option zero first; it stays selected when the stored index is 0 or names an
        // option that is unavailable.
        sendMessageRadioGroup.check(R.id.sendMessageAsIndexZero);
        // Options two, three and four each depend on an installed package. Option four accepts
        // either of two package names.
        boolean isWhatsAppInstalled = AppUtils.isPackageInstalled(getPackageManager(), "com.whatsapp");
        boolean isWhatsAppBusinessInstalled = AppUtils.isPackageInstalled(getPackageManager(), "com.whatsapp.w4b");
        boolean isTelegramInstalled = AppUtils.isPackageInstalled(getPackageManager(), "org.telegram.messenger") || AppUtils.isPackageInstalled(getPackageManager(), "org.thunderdog.challegram");
        // Held in an AtomicInteger so onCreate and SelectionChangeListener share one mutable
        // index. The stored value defaults to 0.
        final AtomicInteger sendMessageAsIndex = new AtomicInteger(PrefsHelper.getIntWithDefault(0, this, "sendMessageAsIndex"));
        // Restores the stored choice only when its app is present. For example, a stored 2 without
        // the matching package leaves option zero checked.
        if (sendMessageAsIndex.get() != 0) {
            if (sendMessageAsIndex.get() == 1) {
                sendMessageRadioGroup.check(R.id.sendMessageAsIndexOne);
            } else if (sendMessageAsIndex.get() == 2 && isWhatsAppInstalled) {
                sendMessageRadioGroup.check(R.id.sendMessageAsIndexTwo);
            } else if (sendMessageAsIndex.get() == 3 && isWhatsAppBusinessInstalled) {
                sendMessageRadioGroup.check(R.id.sendMessageAsIndexThree);
            } else if (sendMessageAsIndex.get() == 4 && isTelegramInstalled) {
                sendMessageRadioGroup.check(R.id.sendMessageAsIndexFour);
            }
        }
        // Options whose package is missing are disabled and drawn at half opacity instead of being
        // removed, so radio ids stay stable.
        if (!isWhatsAppInstalled) {
            sendMessageRadioGroup.findViewById(R.id.sendMessageAsIndexTwo).setEnabled(false);
            sendMessageRadioGroup.findViewById(R.id.sendMessageAsIndexTwo).setAlpha(0.5F);
        }
        if (!isWhatsAppBusinessInstalled) {
            sendMessageRadioGroup.findViewById(R.id.sendMessageAsIndexThree).setEnabled(false);
            sendMessageRadioGroup.findViewById(R.id.sendMessageAsIndexThree).setAlpha(0.5F);
        }
        if (!isTelegramInstalled) {
            sendMessageRadioGroup.findViewById(R.id.sendMessageAsIndexFour).setEnabled(false);
            sendMessageRadioGroup.findViewById(R.id.sendMessageAsIndexFour).setAlpha(0.5F);
        }
        // Attached after restoring the selection, so the check calls above do not reach this
        // listener.
        sendMessageRadioGroup.setOnCheckedChangeListener(new SelectionChangeListener(1, this, sendMessageAsIndex));
        // Save button handler is SettingsClickListener mode 0; modes 1 to 7 are assigned to other
        // views further down.
        findViewById(R.id.saveSettings).setOnClickListener(new SettingsClickListener(this, 0));
        unsupportedCountryLabel = findViewById(R.id.unsupportedCountry);
        countryNameView = findViewById(R.id.selectedCountry);
        serviceDurationEdit = findViewById(R.id.serviceDuration);
        headerView = findViewById(R.id.header);
        final LinearLayout header = findViewById(R.id.headerLinear);
        footerView = findViewById(R.id.footer);
        confirmButton = findViewById(R.id.btnConfirm);
        mapProviderSpinner = findViewById(R.id.mapProviderSpinner);
        unitOfLengthSpinner = findViewById(R.id.unitOfLengthSpinner);
        initialScreenSpinner = findViewById(R.id.initialScreenSpinner);
        dateFormatSpinner = findViewById(R.id.dateFormatSpinner);
        timeFormatSpinner = findViewById(R.id.timeFormatSpinner);
        TextView version = findViewById(R.id.appVersion);
        datePreviewView = findViewById(R.id.datePreview);
        languageSpinner = findViewById(R.id.languageSpinner);
        EditText noteTemplateView = findViewById(R.id.noteTemplate);
        EditText messageTemplateView = findViewById(R.id.messageTemplate);
        coordinatesNavigationRadio = findViewById(R.id.saddr);
        addressNavigationRadio = findViewById(R.id.daddr);
        RadioGroup appTheme = findViewById(R.id.appTheme);
        autocompleteDelayView = findViewById(R.id.autocompleteDelayText);
        autocompleteMinCharsView = findViewById(R.id.autocompleteMinCharsText);
        final Button mailSendButton = findViewById(R.id.mailSendButton);
        Button cancelButton = findViewById(R.id.cancelSettings);
        final SeekBar autocompleteDelay = findViewById(R.id.autocompleteDelay);
        final SeekBar autocompleteMinChars = findViewById(R.id.autocompleteMinChars);
        SeekBar serviceDuration = findViewById(R.id.serviceDurationSeekBar);
        mapOptionsLayout = findViewById(R.id.mapOptionsLayout);
        floatingButtonCheckBox = findViewById(R.id.navigationFloatingButton);
        final CheckBox clearAutoCompleteOnFocus = findViewById(R.id.clearAutocomplete);
        final CheckBox addressFreeInputMode = findViewById(R.id.fastAddressInputMode);
        final CheckBox useCityInAutocomplete = findViewById(R.id.useCityInAC);
        final CheckBox notePreview = findViewById(R.id.showNotePreview);
        final CheckBox addressLine = findViewById(R.id.showAddressLine);
        final CheckBox backgroundSync = findViewById(R.id.allowBackgroundSync);
        final CheckBox enableMapRotation = findViewById(R.id.enableMapRotation);
        final CheckBox enableCollectionTracking = findViewById(R.id.enableCollectionTracking);
        final CheckBox enableMapBuildingLayer = findViewById(R.id.enableMapBuildingLayer);
        final CheckBox enableMapLegacyRenderer = findViewById(R.id.enableMapLegacyRenderer);
        final CheckBox transferNotesFromAb = findViewById(R.id.transferNotesFromAb);
        final CheckBox hideCompletedStops = findViewById(R.id.hideCompletedStops);
        final CheckBox hideCanceledStops = findViewById(R.id.hideCanceledStops);
        final CheckBox hideOptimizeButton = findViewById(R.id.hideOptimizeButton);
        final CheckBox combineSameLocationStops = findViewById(R.id.combineSameLocationStops);
        final CheckBox confirmStopStateChange = findViewById(R.id.confirmStopStateChange);
        final CheckBox showManualReorderDialog = findViewById(R.id.showManualReorderDialog);
        final CheckBox locationNotification = findViewById(R.id.navigationNotification);
        final Button mailButton = findViewById(R.id.mailButton);
        cityEditText = findViewById(R.id.cityText);
        // The header shows AppConstants.defaultStartTime after conversion by
        // AppUtils.toTwelveHour.
        headerView.setText(AppUtils.toTwelveHour(AppConstants.defaultStartTime));
        header.setOnClickListener(new SettingsClickListener(this, 4));

        // Stored theme 1 selects R.id.after, 2 selects R.id.light, and any other value, including
        // the default 0, selects R.id.before.
        int theme = PrefsHelper.getIntWithDefault(0, this, "appTheme");
        appTheme.check(theme == 1 ? R.id.after : theme == 2 ? R.id.light : R.id.before);
        appTheme.setOnCheckedChangeListener(new RadioCheckListener3(this, 4));
        mailButton.setText(PrefsHelper.getString2(SettingsActivity.this, "lastMail", ""));
        mailButton.setOnClickListener(new CheckBoxClickListener(3, SettingsActivity.this, mailButton));
        // The listener is attached before setChecked. CompoundButton fires its listener when
        // setChecked changes the state, so a stored value that differs from the layout default
        // runs the listener during setup.
        useCityInAutocomplete.setOnCheckedChangeListener(new SettingsToggleListener(this, 8));
        useCityInAutocomplete.setChecked(PrefsHelper.getBooleanWithDefault(SettingsActivity.this, "useCityInAC", false));
        notePreview.setOnCheckedChangeListener(new SettingsToggleListener(this, 10));
        notePreview.setChecked(PrefsHelper.getBooleanWithDefault(SettingsActivity.this, "notePreview", true));
        addressLine.setOnCheckedChangeListener(new SettingsToggleListener(this, 11));
        addressLine.setChecked(PrefsHelper.getBooleanWithDefault(SettingsActivity.this, "showAddressLine", false));
        // Unlike most checkboxes here, this one is checked before its listener is attached, so the
        // initial state never triggers SettingsToggleListener mode 12.
        backgroundSync.setChecked(AppConstants.allowBackgroundSync);
        backgroundSync.setOnCheckedChangeListener(new SettingsToggleListener(this, 12));
        enableMapRotation.setOnCheckedChangeListener(new SettingsToggleListener(this, 13));
        enableMapRotation.setChecked(PrefsHelper.getBooleanWithDefault(SettingsActivity.this, "mapRotation", true));
        enableCollectionTracking.setOnCheckedChangeListener(new SettingsToggleListener(this, 5));
        enableCollectionTracking.setChecked(PrefsHelper.getBooleanWithDefault(SettingsActivity.this, "enableCollectionTracking", true));
        enableMapBuildingLayer.setOnCheckedChangeListener(new SettingsToggleListener(this, 9));
        enableMapBuildingLayer.setChecked(PrefsHelper.getBooleanWithDefault(SettingsActivity.this, "mapBuildingLayer", true));
        enableMapLegacyRenderer.setChecked(PrefsHelper.getBooleanWithDefault(SettingsActivity.this, "mapUseLegacyRenderer", false));
        // This listener also receives the checkbox itself, unlike the SettingsToggleListener
        // instances around it.
        enableMapLegacyRenderer.setOnCheckedChangeListener(new CheckChangeListener(3, this, enableMapLegacyRenderer));
        transferNotesFromAb.setOnCheckedChangeListener(new SettingsToggleListener(this, 14));
        transferNotesFromAb.setChecked(PrefsHelper.getBooleanWithDefault(SettingsActivity.this, "transferNotesFromAb", true));
        hideCompletedStops.setOnCheckedChangeListener(new SettingsToggleListener(this, 15));
        hideCompletedStops.setChecked(PrefsHelper.getBooleanWithDefault(SettingsActivity.this, "hideCompletedStops", false));
        hideCanceledStops.setOnCheckedChangeListener(new SettingsToggleListener(this, 16));
        hideCanceledStops.setChecked(PrefsHelper.getBooleanWithDefault(SettingsActivity.this, "hideCanceledStops", false));
        hideOptimizeButton.setOnCheckedChangeListener(new SettingsToggleListener(this, 17));
        hideOptimizeButton.setChecked(PrefsHelper.getBooleanWithDefault(SettingsActivity.this, "hideOptimizeButton", false));
        combineSameLocationStops.setOnCheckedChangeListener(new SettingsToggleListener(this, 18));
        combineSameLocationStops.setChecked(PrefsHelper.getBooleanWithDefault(SettingsActivity.this, "combineSameLocationStops", true));
        confirmStopStateChange.setOnCheckedChangeListener(new SettingsToggleListener(this, 19));
        confirmStopStateChange.setChecked(PrefsHelper.getBooleanWithDefault(SettingsActivity.this, "confirmStopStateChange", false));
        showManualReorderDialog.setOnCheckedChangeListener(new SettingsToggleListener(this, 0));
        // Inverted mapping: the box shows the dialog as enabled, while the stored key
        // "hideManualReorderDialog" records the opposite.
        showManualReorderDialog.setChecked(!PrefsHelper.getBooleanWithDefault(SettingsActivity.this, "hideManualReorderDialog", false));
        final TextView experimentalLabel = findViewById(R.id.experimentalLabel);
        AppUtils.loadSettings(this);
        // The experimental label is shown only outside debug builds.
        experimentalLabel.setVisibility(AppConstants.isDebugBuild ? View.GONE : View.VISIBLE);
        experimentalLabel.setOnClickListener(new SettingsClickListener(this, 1));
        countryNameView.setOnClickListener(new SettingsClickListener(this, 2));
        confirmButton.setOnClickListener(new SettingsClickListener(this, 3));
        // The stored city is trimmed before display, so surrounding whitespace is dropped from the
        // field.
        cityEditText.setText(PrefsHelper.getString2(this, "lastCity", "").trim());
        cityEditText.addTextChangedListener(new SettingsTextWatcher(this, 0));
        // Both navigation toggles default to true when unset; onResume may later force the
        // floating-button one off.
        final boolean floatingEnabled =
                PrefsHelper.getBooleanWithDefault(this, "navigationFloatingButton", true);
        final boolean notificationEnabled =
                PrefsHelper.getBooleanWithDefault(this, "navigationNotification", true);
        floatingButtonCheckBox.setChecked(floatingEnabled);
        floatingButtonCheckBox.setOnCheckedChangeListener(
                new SettingsToggleListener(this, 1));
        locationNotification.setChecked(notificationEnabled);
        locationNotification.setOnCheckedChangeListener(new SettingsToggleListener(this, 2));
        // Read without an explicit default, unlike its neighbours, so an unset key gets whatever
        // PrefsHelper.getBoolean returns.
        addressFreeInputMode.setChecked(PrefsHelper.getBoolean(this, "fastAddressInputMode"));
        addressFreeInputMode.setOnCheckedChangeListener(new SettingsToggleListener(this, 3));
        clearAutoCompleteOnFocus.setChecked(PrefsHelper.getBooleanWithDefault(SettingsActivity.this, "clearAutocomplete", true));
        clearAutoCompleteOnFocus.setOnCheckedChangeListener(new SettingsToggleListener(this, 4));
        final CheckBox enableAutoSyncCheckBox = findViewById(R.id.enableAutoSyncCheckBox);
        final CheckBox enableNotificationsCheckBox = findViewById(R.id.enableNotificationsCheckBox);
        final TextView autoSyncEveryTextView = findViewById(R.id.autoSyncEveryTextView);
        final LinearLayout autoSyncEveryOptionsLayout = findViewById(R.id.autoSyncEveryOptionsLayout);
        final SeekBar maxRetryCountSeekBar = findViewById(R.id.maxRetryCountSeekBar);
        final TextView maxRetryCountLabel = findViewById(R.id.maxRetryCountLabel);
        final TextView maxRetryCountHint = findViewById(R.id.maxRetryCountHint);
        AppUtils.loadSettings(this);
        final boolean isDebug = AppConstants.isDebugBuild;
        enableAutoSyncCheckBox.setChecked(AppConstants.autoSyncEnabled);
        enableNotificationsCheckBox.setChecked(AppConstants.notificationsEnabled);
        // Single-element array used as a mutable holder, starting at -1, shared by the
        // database-thread task and the notifications listener below.
        int[] separatorPosition = {-1};
        // Label text captured on the main thread before handing it to the task run on the database
        // thread.
        String autoSyncEveryTextViewStr = enableAutoSyncCheckBox.getText().toString();
        // Work dispatched through DB.runOnDbThread with DispatchRunnable5 mode 9, receiving the
        // holder, the checkbox and its label.
        DB.runOnDbThread(new DispatchRunnable5(this, separatorPosition, enableAutoSyncCheckBox, autoSyncEveryTextViewStr, 9));
        maxRetryCountSeekBar.setProgress(AppConstants.maxRetryCount);
        maxRetryCountLabel.setText(String.valueOf(AppConstants.maxRetryCount));

        // The retry-count seek bar is editable only in debug builds; otherwise it is disabled and
        // the hint is shown.
        maxRetryCountSeekBar.setEnabled(isDebug);
        maxRetryCountHint.setVisibility(isDebug ? View.GONE : View.VISIBLE);

        // Options visibility follows the auto-sync checkbox as set from
        // AppConstants.autoSyncEnabled.
        autoSyncEveryOptionsLayout.setVisibility(
                enableAutoSyncCheckBox.isChecked()
                        ? View.VISIBLE
                        : View.GONE
        );

        // Click listeners are used, not check-change listeners, so the setChecked calls above do
        // not trigger them.
        enableAutoSyncCheckBox.setOnClickListener(
                new ActionClickListener4(
                        this,
                        enableAutoSyncCheckBox,
                        enableNotificationsCheckBox,
                        autoSyncEveryTextView,
                        autoSyncEveryOptionsLayout,
                        2
                )
        );
        // Gets the same views as the auto-sync listener, in swapped order, plus the shared
        // separator holder.
        enableNotificationsCheckBox.setOnClickListener(
                new OptionClickListener(
                        this,
                        enableNotificationsCheckBox,
                        enableAutoSyncCheckBox,
                        autoSyncEveryTextView,
                        autoSyncEveryOptionsLayout,
                        separatorPosition,
                        1
                )
        );
        maxRetryCountHint.setOnClickListener(new SettingsClickListener(this, 7));
        // PageSizeSeekListener receives the debug flag and the label that mirrors the progress
        // value.
        maxRetryCountSeekBar.setOnSeekBarChangeListener(
                new PageSizeSeekListener(this, isDebug, maxRetryCountLabel)
        );
        setTitle(getString(R.string.app_name_with_slogan));
        // Server time check reports back through SettingsCallbacks mode 3.
        AppUtils.checkServerTime(SettingsActivity.this, new SettingsCallbacks(this, 3));
        String[] languageCodes = getResources().getStringArray(R.array.languageCodes);
        // Falls back to the device locale's language code when no language has been stored.
        String currentLanguage = PrefsHelper.getString2(SettingsActivity.this, "appLanguage", Locale.getDefault().getLanguage());
        // Builds a label for each code, one per entry in the same order. If building a label
        // throws, the raw code is shown instead, so positions still match languageCodes.
        for (String languageCode : languageCodes) {
            try {
                String languageName = new Locale(languageCode).getDisplayName();
                if (!languageName.isEmpty()) {
                    // Upper-cases only the first character of the display name; the empty check
                    // avoids substring failing on an empty name.
                    languageName = languageName.substring(0, 1).toUpperCase() + languageName.substring(1);
                }
                languageLabels.add(languageName);
            } catch (Exception e) {
                languageLabels.add(languageCode);
            }
        }
        ArrayAdapter<String> languageSpinnerAdapter =
                new ArrayAdapter<>(SettingsActivity.this, android.R.layout.simple_spinner_dropdown_item, languageLabels);
        languageSpinner.setAdapter(languageSpinnerAdapter);
        // The position is the stored code's index within languageCodes, matching the label order
        // built above. Passing false sets it without an animation.
        languageSpinner.setSelection(Arrays.asList(languageCodes).indexOf(currentLanguage), false);
        // TaskRunnable3 mode 2 runs 500 ms after setup, receiving the language codes array.
        languageSpinner.postDelayed(new TaskRunnable3(2, this, languageCodes), 500L);
        version.setText(getString(R.string.versionInfo, AppUtils.getAppVersionName(this)));

        unitLabels.add(getString(R.string.km));
        unitLabels.add(getString(R.string.mil));
        unitLabels.add(getString(R.string.by_country));

        ArrayAdapter<String> unitAdapter =
                new ArrayAdapter<>(SettingsActivity.this,
                        android.R.layout.simple_spinner_dropdown_item,
                        unitLabels);
        unitOfLengthSpinner.setAdapter(unitAdapter);
        // The stored value is a spinner position in unitLabels. A stored -1 maps to position 0,
        // and any other value is used directly, e.g. 2 selects "by country".
        int unitOfLength = PrefsHelper.getInt(SettingsActivity.this, "unitOfLength");
        unitOfLengthSpinner.setSelection(unitOfLength == -1 ? 0 : PrefsHelper.getInt(this, "unitOfLength"));
        unitOfLengthSpinner.setOnItemSelectedListener(new SpinnerItemListener(this, 0));

        initialScreenLabels.add(getString(R.string.RoutesTitle));
        initialScreenLabels.add(getString(R.string.orders));
        initialScreenLabels.add(getString(R.string.addressBook));

        ArrayAdapter<String> initialScreenAdapter = new ArrayAdapter<>(SettingsActivity.this,
                android.R.layout.simple_spinner_dropdown_item, initialScreenLabels);
        initialScreenSpinner.setAdapter(initialScreenAdapter);
        // Same rule as the unit spinner: -1 maps to the first entry, any other stored value is
        // used as the position.
        int initialScreen = PrefsHelper.getInt(SettingsActivity.this, "initialScreen");
        initialScreenSpinner.setSelection(initialScreen == -1 ? 0 : PrefsHelper.getInt(this, "initialScreen"));
        initialScreenSpinner.setOnItemSelectedListener(new SpinnerItemListener(this, 1));

        ArrayAdapter<String> dateFormatAdapter = new ArrayAdapter<>(SettingsActivity.this, android.R.layout.simple_spinner_dropdown_item, dateFormats);
        dateFormatSpinner.setAdapter(dateFormatAdapter);
        // Falls back to the first pattern when nothing is stored.
        String selectedDateFormat = PrefsHelper.getString2(SettingsActivity.this, "dateFormat", dateFormats.get(0));
        dateFormatSpinner.setSelection(dateFormats.indexOf(selectedDateFormat));
        dateFormatSpinner.setOnItemSelectedListener(new SpinnerItemListener(this, 2));

        ArrayAdapter<String> timeFormatAdapter = new ArrayAdapter<>(SettingsActivity.this, android.R.layout.simple_spinner_dropdown_item, timeFormats);
        timeFormatSpinner.setAdapter(timeFormatAdapter);
        String selectedTimeFormat = PrefsHelper.getString2(SettingsActivity.this, "timeFormat", timeFormats.get(0));
        timeFormatSpinner.setSelection(timeFormats.indexOf(selectedTimeFormat));
        timeFormatSpinner.setOnItemSelectedListener(new SpinnerItemListener(this, 3));

        // Called only after both format spinners have adapters and selections, because it reads
        // their selected items.
        updateDatePreview();
        // Provider labels are added in a fixed order, one per installed navigation package, so
        // positions vary between devices. That is why the stored choice is matched by label text,
        // not by index.
        final ArrayList<String> mapProviders = new ArrayList<>();
        if (AppUtils.isPackageInstalled(getPackageManager(), "com.google.android.apps.maps")) {
            mapProviders.add(getString(R.string.maps_google));
        }
        if (AppUtils.isPackageInstalled(getPackageManager(), "ru.yandex.yandexnavi")) {
            mapProviders.add(getString(R.string.yandex_navi));
        }
        if (AppUtils.isPackageInstalled(getPackageManager(), "ru.yandex.yandexmaps")) {
            mapProviders.add(getString(R.string.yandex_maps));
        }
        if (AppUtils.isPackageInstalled(getPackageManager(), "com.waze")) {
            mapProviders.add(getString(R.string.waze));
        }
        if (AppUtils.isPackageInstalled(getPackageManager(), "com.here.app.maps")) {
            mapProviders.add(getString(R.string.here));
        }
        if (AppUtils.isPackageInstalled(getPackageManager(), "net.osmand")) {
            mapProviders.add("OsmAnd");
        }
        if (AppUtils.isPackageInstalled(getPackageManager(), "com.sygic.aura")) {
            mapProviders.add("Sygic GPS Navigation & Maps");
        }
        if (AppUtils.isPackageInstalled(getPackageManager(), "com.sygic.truck")) {
            mapProviders.add("Sygic GPS Truck & Caravan");
        }
        // The pick-one label is always the last entry, so the list is never empty even with no
        // provider installed.
        mapProviders.add(getString(R.string.pick_one_lbl));

        ArrayAdapter<String> mapSpinnerAdapter = new ArrayAdapter<>(SettingsActivity.this, android.R.layout.simple_spinner_item, mapProviders);
        mapSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mapProviderSpinner.setAdapter(mapSpinnerAdapter);

        // Selects the entry whose label equals the stored "mapProvider" string. With no match, the
        // spinner keeps its default first position.
        for (int i = 0; i < mapProviders.size(); i++) {
            if (PrefsHelper.getString2(SettingsActivity.this, "mapProvider", "").equals(mapProviders.get(i))) {
                mapProviderSpinner.setSelection(i);
                break;
            }
        }
        mapProviderSpinner.setOnItemSelectedListener(new SpinnerItemListener(this, 4));

        // The delay is stored as text in seconds, defaulting to 1.5, and parsed to a double.
        double delaySeconds = Double.parseDouble(PrefsHelper.getString2(SettingsActivity.this, "autocompleteDelay", String.valueOf(1.5)));
        int minChars = PrefsHelper.getIntWithDefault(3, this, "autocompleteMinChars");
        // The default duration comes from AppConstants.defaultServiceDuration.
        int duration = PrefsHelper.getIntWithDefault(AppConstants.defaultServiceDuration, this, "serviceDuration");

        autocompleteMinCharsView.setText(String.valueOf(minChars));
        autocompleteDelayView.setText(String.valueOf(delaySeconds));
        serviceDurationEdit.setText(String.valueOf(duration));

        // The seek bar works in tenths of a second. A delay of 1.5 gives progress 15, and the int
        // cast truncates, so 0.25 gives 2.
        autocompleteDelay.setProgress((int) (delaySeconds * 10));
        autocompleteDelay.setOnSeekBarChangeListener(new SettingsSeekListener(this, 0));
        autocompleteMinChars.setProgress(minChars);
        autocompleteMinChars.setOnSeekBarChangeListener(new SettingsSeekListener(this, 1));
        serviceDuration.setProgress(duration);
        serviceDuration.setOnSeekBarChangeListener(new SettingsSeekListener(this, 2));
        // RangeInputFilter limits typed durations to the range 0 to AppConstants.maxRouteMinutes.
        // SeekBarTextWatcher then links the field to the duration seek bar.
        serviceDurationEdit.setFilters(new InputFilter[]{
                new RangeInputFilter(0, AppConstants.maxRouteMinutes)});
        serviceDurationEdit.addTextChangedListener(
                new SeekBarTextWatcher(this,
                        serviceDurationEdit,
                        serviceDuration,
                        1));

        // Both templates default to empty text. Each has a text watcher and a focus listener, in
        // modes 1 and 2, and 0 and 1 respectively.
        noteTemplateView.setText(PrefsHelper.getString2(SettingsActivity.this, "noteTemplate", ""));
        noteTemplateView.addTextChangedListener(new SettingsTextWatcher(this, 1));
        noteTemplateView.setOnFocusChangeListener(new FieldFocusListener(this, 0));
        messageTemplateView.setText(PrefsHelper.getString2(SettingsActivity.this, "messageTemplate", ""));
        messageTemplateView.addTextChangedListener(new SettingsTextWatcher(this, 2));
        messageTemplateView.setOnFocusChangeListener(new FieldFocusListener(this, 1));

        // Exactly one of the two navigation radios is checked. True selects the address option,
        // false or unset selects the coordinates option.
        boolean startNavigationAppByAddress = PrefsHelper.getBoolean(SettingsActivity.this, "startNavigationAppByAddress");
        if (startNavigationAppByAddress) {
            addressNavigationRadio.setChecked(true);
        } else {
            coordinatesNavigationRadio.setChecked(true);
        }
        addressNavigationRadio.setOnCheckedChangeListener(new SettingsToggleListener(this, 6));
        coordinatesNavigationRadio.setOnCheckedChangeListener(new SettingsToggleListener(this, 7));
        // The map options section is shown only when the stored provider label equals one of two
        // specific provider strings. Any other stored label, including empty, hides it.
        mapOptionsLayout.setVisibility(PrefsHelper.getString2(SettingsActivity.this, "mapProvider", "").equals(getString(R.string.maps_google)) || PrefsHelper.getString2(SettingsActivity.this, "mapProvider", "").equals(getString(R.string.waze)) ? View.VISIBLE : View.GONE);

        mailSendButton.setOnClickListener(new SettingsClickListener(this, 5));
        cancelButton.setOnClickListener(new SettingsClickListener(this, 6));

        // Section headers
        TextView hdrDefaultOptions = findViewById(R.id.hdrDefaultOptions);
        // Each section header gets SectionClickListener with its own index, 0 to 6, along with the
        // header view itself.
        hdrDefaultOptions.setOnClickListener(new SectionClickListener(this, hdrDefaultOptions, 0));
        TextView hdrGeneralSettings = findViewById(R.id.hdrGeneralSettings);
        hdrGeneralSettings.setOnClickListener(new SectionClickListener(this, hdrGeneralSettings, 1));
        TextView hdrOrderApp = findViewById(R.id.hdrOrderApp);
        hdrOrderApp.setOnClickListener(new SectionClickListener(this, hdrOrderApp, 2));
        TextView hdrReportAnalysis = findViewById(R.id.hdrReportAnalysis);
        hdrReportAnalysis.setOnClickListener(new SectionClickListener(this, hdrReportAnalysis, 3));
        TextView hdrMapOptions = findViewById(R.id.hdrMapOptions);
        hdrMapOptions.setOnClickListener(new SectionClickListener(this, hdrMapOptions, 4));
        TextView hdrMessageAndNote = findViewById(R.id.hdrMessageAndNote);
        hdrMessageAndNote.setOnClickListener(new SectionClickListener(this, hdrMessageAndNote, 5));
        TextView hdrBackupAndAutomaticUpdate = findViewById(R.id.hdrBackupAndAutomaticUpdate);
        hdrBackupAndAutomaticUpdate.setOnClickListener(new SectionClickListener(this, hdrBackupAndAutomaticUpdate, 6));

        // When opened from the address book, open the order section
        if (getIntent().getStringExtra("from") != null && Objects.equals(getIntent().getStringExtra("from"), "fromAddressBook")) {
            // Schedules TaskRunnable mode 19 on the default-options header 100 ms later, while the
            // order header's click handler runs immediately through performClick.
            hdrDefaultOptions.postDelayed(new TaskRunnable(19, hdrDefaultOptions), 100L);
            hdrOrderApp.performClick();
        }

        CheckBox checkboxShowHeaders = findViewById(R.id.checkboxShowHeaders);
        CheckBox checkboxShowFooters = findViewById(R.id.checkboxShowFooters);
        CheckBox checkboxShowDividers = findViewById(R.id.checkboxShowDividers);
        CheckBox checkboxEnableAnimations = findViewById(R.id.checkboxEnableAnimations);
        CheckBox checkboxCompactMode = findViewById(R.id.checkboxCompactMode);
        CheckBox checkboxConfirmDelete = findViewById(R.id.checkboxConfirmDelete);

        // These six checkboxes reflect the AppConstants show*OnAb flags in this order;
        // SettingsCheckBoxListener indexes 0 to 5 follow the same order.
        checkboxShowHeaders.setChecked(AppConstants.showAddressOnAb);
        checkboxShowFooters.setChecked(AppConstants.showPhoneOnAb);
        checkboxShowDividers.setChecked(AppConstants.showNotesOnAb);
        checkboxEnableAnimations.setChecked(AppConstants.showGroupOnAb);
        checkboxCompactMode.setChecked(AppConstants.showPastVisitOnAb);
        checkboxConfirmDelete.setChecked(AppConstants.showPhotoOnAb);

        checkboxShowHeaders.setOnClickListener(new SettingsCheckBoxListener(this, checkboxShowHeaders, 0));
        checkboxShowFooters.setOnClickListener(new SettingsCheckBoxListener(this, checkboxShowFooters, 1));
        checkboxShowDividers.setOnClickListener(new SettingsCheckBoxListener(this, checkboxShowDividers, 2));
        checkboxEnableAnimations.setOnClickListener(new SettingsCheckBoxListener(this, checkboxEnableAnimations, 3));
        checkboxCompactMode.setOnClickListener(new SettingsCheckBoxListener(this, checkboxCompactMode, 4));
        checkboxConfirmDelete.setOnClickListener(new SettingsCheckBoxListener(this, checkboxConfirmDelete, 5));

        // Index 0..5 here matches searchIncludeKeys and searchIncludeViewIds.
        CheckBox checkboxSearchName = findViewById(R.id.searchIncludeName);
        CheckBox checkboxSearchAddress = findViewById(R.id.searchIncludeAddress);
        CheckBox checkboxSearchGroup = findViewById(R.id.searchIncludeGroup);
        CheckBox checkboxSearchPhone = findViewById(R.id.searchIncludePhone);
        CheckBox checkboxSearchPhoneSecondary = findViewById(R.id.searchIncludePhoneSecondary);
        CheckBox checkboxSearchNote = findViewById(R.id.searchIncludeNote);

        checkboxSearchName.setChecked(AppConstants.searchIncludeName);
        checkboxSearchAddress.setChecked(AppConstants.searchIncludeAddress);
        checkboxSearchGroup.setChecked(AppConstants.searchIncludeGroup);
        checkboxSearchPhone.setChecked(AppConstants.searchIncludePhone);
        checkboxSearchPhoneSecondary.setChecked(AppConstants.searchIncludePhoneSecondary);
        checkboxSearchNote.setChecked(AppConstants.searchIncludeNote);

        // Raw HashMap of key to Boolean, filled from the checkbox states just applied, so it
        // matches AppConstants at creation time.
        searchIncludeMap = new HashMap();
        searchIncludeMap.put(searchIncludeKeys[0], checkboxSearchName.isChecked());
        searchIncludeMap.put(searchIncludeKeys[1], checkboxSearchAddress.isChecked());
        searchIncludeMap.put(searchIncludeKeys[2], checkboxSearchGroup.isChecked());
        searchIncludeMap.put(searchIncludeKeys[3], checkboxSearchPhone.isChecked());
        searchIncludeMap.put(searchIncludeKeys[4], checkboxSearchPhoneSecondary.isChecked());
        searchIncludeMap.put(searchIncludeKeys[5], checkboxSearchNote.isChecked());

        initialSearchScope = AppConstants.isRouting;

        // Search checkboxes use SettingsCheckBoxListener indexes 6 to 11, continuing after the six
        // address-book options above.
        checkboxSearchName.setOnClickListener(new SettingsCheckBoxListener(this, checkboxSearchName, 6));
        checkboxSearchAddress.setOnClickListener(new SettingsCheckBoxListener(this, checkboxSearchAddress, 7));
        checkboxSearchGroup.setOnClickListener(new SettingsCheckBoxListener(this, checkboxSearchGroup, 8));
        checkboxSearchPhone.setOnClickListener(new SettingsCheckBoxListener(this, checkboxSearchPhone, 9));
        checkboxSearchPhoneSecondary.setOnClickListener(new SettingsCheckBoxListener(this, checkboxSearchPhoneSecondary, 10));
        checkboxSearchNote.setOnClickListener(new SettingsCheckBoxListener(this, checkboxSearchNote, 11));

        LinearLayout routeSettingsLayout = findViewById(R.id.routeSettingsLayout);
        TextView reindexLabel = findViewById(R.id.reindexLabel);
        TextView reindexLabelOff = findViewById(R.id.reindexLabelOff);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        // Shown under the same condition updateSearchScope applies, so creation and later toggles
        // keep one rule.
        routeSettingsLayout.setVisibility(AppConstants.isRouting ? View.VISIBLE : View.GONE);
        // ActionClickListener4 mode 3 gets the two reindex labels, the progress bar and the layout
        // it is attached to.
        routeSettingsLayout.setOnClickListener(new ActionClickListener4(this, reindexLabel, reindexLabelOff, progressBar, routeSettingsLayout, 3));

        // A no-argument Handler binds to the current thread's Looper, here the main thread, so
        // TaskRunnable mode 18 runs on the UI thread after 500 ms.
        new Handler().postDelayed(new TaskRunnable(18, this), 500);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Without overlay permission the floating button cannot stay enabled. The box is unchecked
        // and false is persisted, and because the listener is attached, unchecking also fires
        // SettingsToggleListener mode 1 when the state changes.
        if (!Settings.canDrawOverlays(this)) {
            floatingButtonCheckBox.setChecked(false);
            PrefsHelper.putBoolean(this, "navigationFloatingButton", false);
        }
    }

    /**
     * Shows the current date and time in the selected date and time formats.
     */
    public final void updateDatePreview() {
        try {
            // Either spinner can have no selected item before its adapter is set. In that case the
            // preview is left unchanged.
            if (dateFormatSpinner.getSelectedItem() != null && timeFormatSpinner.getSelectedItem() != null) {
                String datePart = dateFormatSpinner.getSelectedItem().toString();
                String timePart = timeFormatSpinner.getSelectedItem().toString();
                // Joins the two patterns with a space. For example, "dd.MM.yyyy" and "HH:mm"
                // become the pattern "dd.MM.yyyy HH:mm".
                String completePattern = datePart + " " + timePart;
                // Formatting uses the device's default locale, so month and weekday names follow
                // the system language.
                SimpleDateFormat formatter = new SimpleDateFormat(completePattern, Locale.getDefault());
                String formattedDate = formatter.format(new Date());
                datePreviewView.setText(formattedDate);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }
}
