package unnamed;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Size;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import tr.com.brataro.android.activity.CaptureIntentActivity;
import tr.com.brataro.android.activity.QrScanActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteReport;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;

/**
 * One class serves many roles, and the role is chosen by kind. Each method casts target to the
 * type its own constructor stored, so calling a method on an instance built for another kind
 * throws ClassCastException.
 */
public final class ActivityHolder2 implements MenuCallback, WindowInsetsListener, ColorSelectedListener, ValueSupplier, ImageReaderProxy, ResultCallback, SuccessListener, SupplierProvider, CompletionListener, FailureReporter, BridgeFactory, AsyncSource, JsonResponseListener {

    public static final ElementConverter pool = new ElementConverter(20);
    public static final PrimitiveFactory2 queue = new PrimitiveFactory2(9);
    public static ActivityHolder2 instance;
    public final int kind;
    public Object target;

    @Override
    public ListenableResult callAsync() {
        FutureSource source = (FutureSource) target;
        SourceCallback callback = new SourceCallback(source, 0);
        int version = FutureConfig.VERSION;
        // The trace context is read here, at call time, and is passed to the function that
        // transforms the future.
        TraceContext traceContext = Tracing.current();
        TracedFunction function = new TracedFunction(3, traceContext, callback);
        SerialExecutor executor = (SerialExecutor) source.executor;
        // The transform runs on the source's own executor.
        return FutureChains.wrap(FutureChains.transform((ListenableResult) source.future, function, executor));
    }

    public ActivityHolder2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The shared MultiHolder is created on first use. Concurrent first calls are only serialized
     * when they go through getInstance.
     */
    public ActivityHolder2(Context context) {
        this.kind = 0;
        if (MultiHolder.instance == null) {
            MultiHolder.instance = new MultiHolder(context);
        }
        this.target = MultiHolder.instance;
    }

    public ActivityHolder2(Context context, Executor executor) {
        this.kind = 22;
        this.target = BackgroundTasks.call(new ContextCallable(4, context), executor);
    }

    public ActivityHolder2(HsdpDeepLinkServiceWrapper wrapper, RemoteBundleListener listener) {
        this.kind = 21;
        this.target = listener;
    }

    public ActivityHolder2(TaskOwner owner, TaskLink link) {
        this.kind = 18;
        this.target = link;
        // The owner is checked for null but not kept. A null owner throws only after both fields
        // have been assigned.
        Objects.requireNonNull(owner);
    }

    /**
     * The map is copied before being wrapped, so later changes to holder.values do not show here,
     * and the copy cannot be modified.
     */
    public ActivityHolder2(DataHolder holder) {
        this.kind = 10;
        this.target = Collections.unmodifiableMap(new HashMap<>((HashMap) holder.values));
    }

    public ActivityHolder2(int kind) {
        this.kind = kind;
        // Kind 15 leaves target null. Kinds not listed here get a ConverterChain.
        switch (kind) {
            case 2:
                {
                    int version = FactoryConfig.VERSION;
                    FactoryEntry[] entries = {BuiltinFactories.DEFAULT, queue};
                    FactoryChain chain = new FactoryChain(entries);
                    Charset charset = FactoryCharsets.DEFAULT;
                    this.target = chain;
                    return;
                }
            case 6:
                this.target = new StateRegistry();
                return;
            case 7:
                this.target = new HashMap<>();
                return;
            case 14:
                this.target = new ArrayList<>();
                return;
            case 15:
                return;
            default:
                {
                    ConverterConfig config = ConverterConfig.DEFAULT;
                    ConverterEntry[] entries = {BuiltinConverters.DEFAULT, pool};
                    ConverterChain chain = new ConverterChain(2, entries);
                    Charset charset = ConverterCharsets.DEFAULT;
                    this.target = chain;
                    return;
                }
        }
    }

    /**
     * The class lock makes the lazy creation happen once. savePaidV2Option takes the same lock.
     */
    public static ActivityHolder2 getInstance(Context context) {
        synchronized (ActivityHolder2.class) {
            if (instance == null) {
                instance = new ActivityHolder2(context);
            }
            return instance;
        }
    }

    /**
     * IF NOT EXISTS means that rerunning this leaves existing tables and indexes as they are. Any
     * column, key or index change here must also be made in validateSchema, or validation will
     * fail.
     */
    public static void createTables(DatabaseHandle y) {
        SQLiteDatabase db = y.database;
        db.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
        // Dependency refers to WorkSpec before WorkSpec is created. SQLite accepts this because
        // foreign keys are only enforced when rows change.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on fixed id 42 keeps exactly one identity row, however often this
        // runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
    }

    /**
     * A null frame gives null, so the acquire methods pass through null when no image is
     * available. The timestamp is taken from the wrapped frame's info.
     */
    public static SizedFrame wrapFrame(FrameFormat frame) {
        if (frame == null) {
            return null;
        }
        Snapshot b = Snapshot.EMPTY;
        Size size = new Size(frame.getWidth(), frame.getHeight());
        FrameInfoHolder frameInfo = new FrameInfoHolder(new FrameInfo(null, b, frame.getFrameInfo().getTimestamp()));
        return new SizedFrame(frame, size, frameInfo);
    }

    public static void requestLoad(Context context, AdRequestSource request, ResultListener4 listener) {
        // ConfigKeys is initialized before either flag is read. Both flags must be true for the
        // background path; otherwise the load runs on the calling thread.
        ConfigKeys.initialize(context);
        if ((Boolean) FeatureFlags.backgroundLoading.read()) {
            FlagKey flag = ConfigKeys.BACKGROUND_LOAD;
            if ((Boolean) SdkSettings.instance.flags.getValue(flag)) {
                SdkExecutors.BACKGROUND.execute(new BackgroundLoadRunnable(context, request, listener, 10));
                return;
            }
        }
        new LoadRequest(0, context, request.request).load(listener);
    }

    /**
     * Each table is compared in turn, and the first mismatch returns with the expected and found
     * definitions. Later tables are not checked after a mismatch. Returns true only when all seven
     * tables match.
     */
    public static ValidationResult validateSchema(final DatabaseHandle y) {
        final HashMap map = new HashMap(2);
        // Compared with createTables, the first argument is the column's position in the PRIMARY
        // KEY (0 when it is not part of the key), and the last argument matches NOT NULL.
        map.put("work_spec_id", new ColumnInfo(1, 1, "work_spec_id", "TEXT", null, true));
        map.put("prerequisite_id", new ColumnInfo(2, 1, "prerequisite_id", "TEXT", null, true));
        final HashSet set = new HashSet(2);
        set.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        set.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
        final HashSet set2 = new HashSet(2);
        set2.add(new IndexInfo("index_Dependency_work_spec_id", Arrays.asList("work_spec_id")));
        set2.add(new IndexInfo("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id")));
        final TableInfo dependency = new TableInfo("Dependency", map, set, set2);
        final TableInfo dependencyFound = TableInfo.read(y, "Dependency");
        if (!dependency.equals(dependencyFound)) {
            return new ValidationResult(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + dependency + "\n Found:\n" + dependencyFound);
        }
        final HashMap map2 = new HashMap(25);
        map2.put("id", new ColumnInfo(1, 1, "id", "TEXT", null, true));
        map2.put("state", new ColumnInfo(0, 1, "state", "INTEGER", null, true));
        map2.put("worker_class_name", new ColumnInfo(0, 1, "worker_class_name", "TEXT", null, true));
        map2.put("input_merger_class_name", new ColumnInfo(0, 1, "input_merger_class_name", "TEXT", null, false));
        map2.put("input", new ColumnInfo(0, 1, "input", "BLOB", null, true));
        map2.put("output", new ColumnInfo(0, 1, "output", "BLOB", null, true));
        map2.put("initial_delay", new ColumnInfo(0, 1, "initial_delay", "INTEGER", null, true));
        map2.put("interval_duration", new ColumnInfo(0, 1, "interval_duration", "INTEGER", null, true));
        map2.put("flex_duration", new ColumnInfo(0, 1, "flex_duration", "INTEGER", null, true));
        map2.put("run_attempt_count", new ColumnInfo(0, 1, "run_attempt_count", "INTEGER", null, true));
        map2.put("backoff_policy", new ColumnInfo(0, 1, "backoff_policy", "INTEGER", null, true));
        map2.put("backoff_delay_duration", new ColumnInfo(0, 1, "backoff_delay_duration", "INTEGER", null, true));
        map2.put("period_start_time", new ColumnInfo(0, 1, "period_start_time", "INTEGER", null, true));
        map2.put("minimum_retention_duration", new ColumnInfo(0, 1, "minimum_retention_duration", "INTEGER", null, true));
        map2.put("schedule_requested_at", new ColumnInfo(0, 1, "schedule_requested_at", "INTEGER", null, true));
        map2.put("run_in_foreground", new ColumnInfo(0, 1, "run_in_foreground", "INTEGER", null, true));
        map2.put("out_of_quota_policy", new ColumnInfo(0, 1, "out_of_quota_policy", "INTEGER", null, true));
        map2.put("required_network_type", new ColumnInfo(0, 1, "required_network_type", "INTEGER", null, false));
        map2.put("requires_charging", new ColumnInfo(0, 1, "requires_charging", "INTEGER", null, true));
        map2.put("requires_device_idle", new ColumnInfo(0, 1, "requires_device_idle", "INTEGER", null, true));
        map2.put("requires_battery_not_low", new ColumnInfo(0, 1, "requires_battery_not_low", "INTEGER", null, true));
        map2.put("requires_storage_not_low", new ColumnInfo(0, 1, "requires_storage_not_low", "INTEGER", null, true));
        map2.put("trigger_content_update_delay", new ColumnInfo(0, 1, "trigger_content_update_delay", "INTEGER", null, true));
        map2.put("trigger_max_content_delay", new ColumnInfo(0, 1, "trigger_max_content_delay", "INTEGER", null, true));
        map2.put("content_uri_triggers", new ColumnInfo(0, 1, "content_uri_triggers", "BLOB", null, false));
        // WorkSpec has no foreign keys, so its expected set is empty.
        final HashSet set3 = new HashSet(0);
        final HashSet set4 = new HashSet(2);
        set4.add(new IndexInfo("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at")));
        set4.add(new IndexInfo("index_WorkSpec_period_start_time", Arrays.asList("period_start_time")));
        final TableInfo workSpec = new TableInfo("WorkSpec", map2, set3, set4);
        final TableInfo workSpecFound = TableInfo.read(y, "WorkSpec");
        if (!workSpec.equals(workSpecFound)) {
            return new ValidationResult(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + workSpec + "\n Found:\n" + workSpecFound);
        }
        final HashMap map3 = new HashMap(2);
        map3.put("tag", new ColumnInfo(1, 1, "tag", "TEXT", null, true));
        map3.put("work_spec_id", new ColumnInfo(2, 1, "work_spec_id", "TEXT", null, true));
        final HashSet set5 = new HashSet(1);
        set5.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        final HashSet set6 = new HashSet(1);
        set6.add(new IndexInfo("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id")));
        final TableInfo workTag = new TableInfo("WorkTag", map3, set5, set6);
        final TableInfo workTagFound = TableInfo.read(y, "WorkTag");
        if (!workTag.equals(workTagFound)) {
            return new ValidationResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + workTag + "\n Found:\n" + workTagFound);
        }
        final HashMap map4 = new HashMap(2);
        map4.put("work_spec_id", new ColumnInfo(1, 1, "work_spec_id", "TEXT", null, true));
        map4.put("system_id", new ColumnInfo(0, 1, "system_id", "INTEGER", null, true));
        final HashSet set7 = new HashSet(1);
        set7.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        final HashSet set8 = new HashSet(0);
        final TableInfo systemIdInfo = new TableInfo("SystemIdInfo", map4, set7, set8);
        final TableInfo systemIdInfoFound = TableInfo.read(y, "SystemIdInfo");
        if (!systemIdInfo.equals(systemIdInfoFound)) {
            return new ValidationResult(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + systemIdInfo + "\n Found:\n" + systemIdInfoFound);
        }
        final HashMap map5 = new HashMap(2);
        map5.put("name", new ColumnInfo(1, 1, "name", "TEXT", null, true));
        map5.put("work_spec_id", new ColumnInfo(2, 1, "work_spec_id", "TEXT", null, true));
        final HashSet set9 = new HashSet(1);
        set9.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        final HashSet set10 = new HashSet(1);
        set10.add(new IndexInfo("index_WorkName_work_spec_id", Arrays.asList("work_spec_id")));
        final TableInfo workName = new TableInfo("WorkName", map5, set9, set10);
        final TableInfo workNameFound = TableInfo.read(y, "WorkName");
        if (!workName.equals(workNameFound)) {
            return new ValidationResult(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + workName + "\n Found:\n" + workNameFound);
        }
        final HashMap map6 = new HashMap(2);
        map6.put("work_spec_id", new ColumnInfo(1, 1, "work_spec_id", "TEXT", null, true));
        map6.put("progress", new ColumnInfo(0, 1, "progress", "BLOB", null, true));
        final HashSet set11 = new HashSet(1);
        set11.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        final HashSet set12 = new HashSet(0);
        final TableInfo workProgress = new TableInfo("WorkProgress", map6, set11, set12);
        final TableInfo workProgressFound = TableInfo.read(y, "WorkProgress");
        if (!workProgress.equals(workProgressFound)) {
            return new ValidationResult(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + workProgress + "\n Found:\n" + workProgressFound);
        }
        final HashMap map7 = new HashMap(2);
        map7.put("key", new ColumnInfo(1, 1, "key", "TEXT", null, true));
        map7.put("long_value", new ColumnInfo(0, 1, "long_value", "INTEGER", null, false));
        final TableInfo preference = new TableInfo("Preference", map7, new HashSet(0), new HashSet(0));
        final TableInfo preferenceFound = TableInfo.read(y, "Preference");
        if (!preference.equals(preferenceFound)) {
            return new ValidationResult(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + preference + "\n Found:\n" + preferenceFound);
        }
        return new ValidationResult(true, null);
    }

    public void showReorderDialog() {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.target;
        // Once the user has opted out, the dialog is skipped: the map panel is expanded and a
        // toast is shown instead.
        Boolean booleanWithDefault = PrefsHelper.getBooleanWithDefault(activity, "hideManualReorderDialog", false);
        if (booleanWithDefault) {
            activity.expandMapPanel();
            AppUtils.showToast(activity, 2131952183);
            return;
        }

        // Auto-scroll is turned off before the dialog appears, whichever button is used later.
        activity.autoScroll=false;

        //show dialog

        final AppDialog dialog = new AppDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131558520);

        // 1. Create new layout params
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        DialogUtils.copyAttributes(dialog, lp);

        // 3. Override just the size
        lp.width = -1;
        lp.height = -2;

        //set values
        CheckBox mDoNotDisplay = (CheckBox) DialogUtils.applyAndFind(dialog, lp, 2131362159);

        CheckBox mDoNotDisplayMLService = (CheckBox) dialog.findViewById(2131362078);
        dialog.findViewById(2131363245).setOnClickListener(new RouteStopClickListener(this, 0));

        // With the sheet expanded, two views are hidden and OK only receives the second checkbox.
        // Otherwise OK receives both.
        if(activity.sheetExpanded){
            dialog.findViewById(2131362530).setVisibility(View.GONE);
            dialog.findViewById(2131361945).setVisibility(View.GONE);
            Button mOkBtn = (Button) dialog.findViewById(2131362014);
            mOkBtn.setText(2131952389);
            mOkBtn.setOnClickListener(new ActionClickListener(this, mDoNotDisplayMLService, dialog, 6));

        }else {
            dialog.findViewById(2131361945).setOnClickListener(new DismissOnClickListener(dialog, 7));
            //ok btn
            dialog.findViewById(2131362014).setOnClickListener(new MultiClickListener(this, mDoNotDisplay, mDoNotDisplayMLService, dialog, 2));
        }

        //show
        dialog.show();


    }

    public void showConfirmDialog() {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.target;
       new AlertDialog.Builder(activity)
                .setTitle(2131952837)
               .setMessage(2131952525)
                .setPositiveButton(2131951813, new DialogButtonListener(this, 0))
               .show();
    }

    /**
     * A null stopView uses the route-level JSON. A stop without package info, or one that fails to
     * parse, ends up with the empty object.
     */
    public void showPackageInfo(RouteStopView stopView, String string, View view) {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.target;
        JSONObject jSONObject = new JSONObject();

        try {
            if (stopView != null) {
                if (stopView.getRouteStop().getPackageInfo() != null)
                    jSONObject = new JSONObject(stopView.getRouteStop().getPackageInfo());
            } else {
                jSONObject = activity.routeJson;
            }
        } catch (Exception e) {
            String[] labels = AppUtils.LABELS;
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }

        AppUtils.showPackageDialog(activity, jSONObject, activity.routeId, string, new MultiCallback(3, this, stopView, view));
    }

    public void showAddStopOptions() {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.target;
        // Modes 0, 1 and 2 open their screen directly. Any other mode shows the chooser.
        if(activity.addStopMode==0){
            activity.openAddressScan();
        }else if(activity.addStopMode==1){
            activity.openDeliveryScan();
        }else if(activity.addStopMode==2){
            Intent intent = new Intent(activity, QrScanActivity.class);
            activity.launchers.qrScanLauncher.launch(intent);
        }else {
            final AppDialog dialog = new AppDialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(2131558538);

            // 1. Create new layout params
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

            DialogUtils.copyAttributes(dialog, lp);

            // 3. Override just the size
            lp.width = -1;
            lp.height = -2;

            //set values
            Button btnCancel = (Button) DialogUtils.applyAndFind(dialog, lp, 2131361945);
            Button btnByName = (Button) dialog.findViewById(2131362005);

            Button btnByLocation = (Button) dialog.findViewById(2131361974);
            Button btnByQr = (Button) dialog.findViewById(2131361986);
            TextView mIsLicence = (TextView) dialog.findViewById(2131363178);
            // An asterisk is added in front of the layout text of a freshly built view, so it
            // appears exactly once.
            mIsLicence.setText("*"+mIsLicence.getText().toString());



            TextView redirectTv = dialog.findViewById(2131363406);

            // Settings are loaded before isDebugBuild is read, and the link is shown only when it
            // is false.
            AppUtils.loadSettings(activity);
            redirectTv.setVisibility(!AppConstants.isDebugBuild ? View.VISIBLE : View.GONE);

            redirectTv.setOnClickListener(new RouteStopClickListener(this, 4));

            // set OnClick
            btnByName.setOnClickListener(new RouteStopDialogClickListener(1, dialog, this));
            btnByLocation.setOnClickListener(new RouteStopDialogClickListener(2, dialog, this));
            btnByQr.setOnClickListener(new RouteStopDialogClickListener(3, dialog, this));
            btnCancel.setOnClickListener(new DismissOnClickListener(dialog, 10));

            //show
            dialog.show();
        }

    }

    /**
     * The task is released first, whether or not the error is reported.
     */
    public void reportPreconnectError(RemoteException remoteException) {
        SessionTask task = (SessionTask) this.target; task.release();
        FlagKey flag = ConfigKeys.PRECONNECT_ERROR_LOGGING;
        if (((Boolean) SdkSettings.instance.flags.getValue(flag)).booleanValue()) {
            SdkRuntime.INSTANCE.errorReporter.report("Preconnect Remote", remoteException);
        }
    }

    /**
     * Runs under the same class lock as getInstance. Disabling the option also removes the four
     * related stored values; enabling it keeps them.
     */
    public void savePaidV2Option(boolean enable) {
        synchronized (ActivityHolder2.class) {
            MultiHolder t = (MultiHolder) target;
            t.putBoolean(enable, "paidv2_publisher_option");
            if (!enable) {
                t.remove("paidv2_creation_time");
                t.remove("paidv2_id");
                t.remove("vendor_scoped_gpid_v2_id");
                t.remove("vendor_scoped_gpid_v2_creation_time");
            }
        }
    }

    @Override
    public void forwardInit(Bundle bundle) {
        // A null listener makes this a no-op. A RemoteException from the listener is dropped, and
        // nothing is rethrown.
        RemoteBundleListener listener = (RemoteBundleListener) target;
        if (listener != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                listener.forwardInit(bundle);
                return;
            } catch (RemoteException error) {
                ImageReaderDelegate logger = LoggerHolder.LOGGER;
                return;
            }
        }
    }

    @Override
    public void forwardRestore(Bundle bundle) {
        RemoteBundleListener listener = (RemoteBundleListener) target;
        if (listener != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                listener.forwardRestore(bundle);
                return;
            } catch (RemoteException error) {
                ImageReaderDelegate logger = LoggerHolder.LOGGER;
                return;
            }
        }
    }

    @Override
    public void forwardSave(Bundle bundle) {
        RemoteBundleListener listener = (RemoteBundleListener) target;
        if (listener != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                listener.forwardSave(bundle);
                return;
            } catch (RemoteException error) {
                ImageReaderDelegate logger = LoggerHolder.LOGGER;
                return;
            }
        }
    }

    /**
     * The value is not used; any value triggers a refresh.
     */
    @Override
    public void onValue(Object value) {
        Boolean bool = (Boolean) value;
        ((RefreshTarget) this.target).owner.refresh();
    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void onDone(Object value) {
        Void result = (Void) value;
        ((TaskCallback) ((TaskLink) this.target).callback).task.complete();
    }

    @Override
    public FrameFormat acquireNextImage() {
        return wrapFrame(((ImageReaderDelegate) target).acquireNextImage());
    }

    @Override
    public void close() {
        ((ImageReaderDelegate) target).close();
    }

    @Override
    public int getImageFormat() {
        return ((ImageReaderDelegate) target).getImageFormat();
    }

    /**
     * The scan result is read through the immediate executor. Success is delivered on the main
     * executor, and failure on the task's default one.
     */
    @Override
    public void onActivityResult(Object value) {
        ActivityResult activityResult = (ActivityResult) value;
        Context context = (GmsDocumentScanningDelegateActivity) this.target;
        Context applicationContext = context.getApplicationContext();
        DocumentScanResultReader reader = new DocumentScanResultReader(applicationContext);
        int resultCode = activityResult.resultCode;
        Intent intent = activityResult.data;
        TaskCallback taskCompletionSource = new TaskCallback();
        ResultTask resultTask = new ResultTask(reader, resultCode, intent, taskCompletionSource, 3);
        ImmediateExecutor.INSTANCE.execute(resultTask);
        MappingFunction successListener = new MappingFunction(24, context);
        PendingTask task = taskCompletionSource.task;
        task.addOnSuccessListener(TaskExecutors.MAIN, successListener);
        task.addOnFailureListener(new DataHolder(context));
    }

    /**
     * The seven slots are passed by position, so their order must match AssembledComponent's
     * constructor.
     */
    @Override
    public Object get3() {
        Provider2 d = (Provider2) target;
        InputProvider first = (InputProvider) d.first;
        InputProvider second = (InputProvider) d.second;
        InputProvider third = (InputProvider) d.third;
        InputProvider fourth = (InputProvider) d.fourth;
        ServiceProvider fifth = (ServiceProvider) d.fifth;
        ServiceProvider sixth = (ServiceProvider) d.sixth;
        ConfigProvider seventh = (ConfigProvider) d.seventh;
        return new AssembledComponent(first, second, third, fourth, fifth, sixth, seventh);
    }

    @Override
    public int getHeight() {
        return ((ImageReaderDelegate) target).getHeight();
    }

    @Override
    public Surface getSurface() {
        return ((ImageReaderDelegate) target).getSurface();
    }

    @Override
    public int getWidth() {
        return ((ImageReaderDelegate) target).getWidth();
    }

    @Override
    public void clearSurface() {
        ((ImageReaderDelegate) target).clearSurface();
    }

    /**
     * An exception takes precedence over cancellation. A failure is passed through setResult
     * wrapped in TaskFailure, not through a separate failure call.
     */
    @Override
    public void onComplete(PendingTask taskApi) {
        final Exception exception = taskApi.getException();
        if (exception == null) {
            boolean canceled = taskApi.canceled;
            Continuation3 continuation = (Continuation3) this.target;
            // A cancellation with no exception reports cancelled with a null argument and no
            // result.
            if (canceled) {
                continuation.setCancelled(null);
                return;
            }

            continuation.setResult(taskApi.getResult());
            return;

        }

        ((Continuation3) this.target).setResult(new TaskFailure(exception));
    }

    @Override
    public void setListener(ItemCallback callback, Executor executor) {
        ((ImageReaderDelegate) target).setListener(new CallbackDispatcher2(15, this, callback), executor);
    }

    @Override
    public int getMaxImages() {
        return ((ImageReaderDelegate) target).getMaxImages();
    }

    @Override
    public FrameFormat acquireLatestImage() {
        return wrapFrame(((ImageReaderDelegate) target).acquireLatestImage());
    }

    @Override
    public InsetsHost onApplyWindowInsets(View view, InsetsHost w) {
        // The old callback is removed before the new one is created, so the behavior never holds
        // two edge-to-edge callbacks.
        SheetDialog sheetDialog = (SheetDialog) this.target;
        EdgeToEdgeCallback callback = sheetDialog.edgeToEdgeCallback;
        if (callback != null) {
            sheetDialog.behavior.callbacks.remove(callback);
        }
        EdgeToEdgeCallback newCallback = new EdgeToEdgeCallback(sheetDialog.bottomSheet, w);
        sheetDialog.edgeToEdgeCallback = newCallback;
        newCallback.setWindow(sheetDialog.getWindow());
        BottomSheetBehavior behavior = sheetDialog.behavior;
        EdgeToEdgeCallback current = sheetDialog.edgeToEdgeCallback;
        ArrayList arrayList = behavior.callbacks;
        // The contains check keeps the callback from being registered twice. The insets are
        // returned unchanged.
        if (!arrayList.contains(current)) {
            arrayList.add(current);
        }
        return w;
    }

    public void animateDialogIn(final Dialog dialog) {
        try {
            // Nothing runs unless the dialog is showing and has a window. Gravity 80 is
            // Gravity.BOTTOM.
            if(dialog !=null && dialog.isShowing() && dialog.getWindow()!=null){
                dialog.getWindow().setGravity(80);

                View dview = dialog.getWindow().getDecorView();
                PropertyValuesHolder sx = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0f);
                // With the pivot at the decor's height, the scale collapses toward the bottom edge
                // over 500 ms.
                PropertyValuesHolder h = PropertyValuesHolder.ofFloat("pivotY", dview.getHeight());
                PropertyValuesHolder sy = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0f);
                PropertyValuesHolder a = PropertyValuesHolder.ofFloat("alpha", 1.0f, 1f);

                ObjectAnimator v = ObjectAnimator.ofPropertyValuesHolder(dview, sx, h, sy, a);
                v.addListener(new AnimationListener(1, this, dialog));
                v.setDuration(500);
                v.start();

            }
        }catch (Exception e) {
            String[] labels = AppUtils.LABELS;
            try {
                e.printStackTrace();
            } catch (Exception ignore) {

            }
        }

    }

    @Override
    public void onCloseMenu(MenuItemArg o, boolean b) {
        CompatDelegate delegate = (CompatDelegate) this.target;
        MenuItemArg root = o.getRootMenu();
        // For a submenu, the search and close below use the root menu.
        boolean isSubMenu = root != o;
        if (isSubMenu) {
            o = root;
        }

        PanelState[] panels = delegate.panels;
        // A null panels array is treated as empty, and then nothing is closed.
        int length = panels != null ? panels.length : 0;
        PanelState panel = null;
        for (int i = 0; i < length; i++) {
            PanelState candidate = panels[i];
            if (candidate != null && candidate.menu == o) {
                panel = candidate;
                break;
            }
        }

        if (panel != null) {
            // A submenu always closes its root panel fully (true), ignoring b, after the
            // panel-closed callback has run.
            if (isSubMenu) {
                delegate.callOnPanelClosed(panel.featureId, panel, root);
                delegate.closePanel(panel, true);
                return;
            }
            delegate.closePanel(panel, b);
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuItemArg o) {
        CompatDelegate delegate = (CompatDelegate) this.target;

        // Only a root menu notifies the window callback, and only when an action bar is used and
        // the delegate is not destroyed. True is returned in every case.
        if (o == o.getRootMenu() && delegate.hasActionBar) {
            Window.Callback callback = delegate.window.getCallback();
            if (callback != null && !delegate.destroyed) {
                callback.onMenuOpened(108, o);
            }
        }

        return true;
    }

    /**
     * The first registration whose type is cls or a supertype of it wins, so registration order
     * decides ties. Returns null if none match.
     */
    public ComponentProvider findProvider(Class cls) {
        // This locks on the instance, so lookups are serialized with any other code that
        // synchronizes on this holder.
        synchronized (this) {

            for (ProviderRegistration registration : ((ArrayList<ProviderRegistration>) target)) {
                if (registration.type.isAssignableFrom(cls)) {
                    return registration.provider;
                }
            }

            return null;
        }
    }

    @Override
    public void applyColorAt(int index) {
        CaptureIntentActivity activity = (CaptureIntentActivity) this.target;
        ArrayList colors = AppConstants.emptyStopList;
        // An empty color entry leaves stopColor as it was.
        if (!((String) colors.get(index)).equals(""))
            activity.stopColor = (String) colors.get(index);

        activity.iconView.setColorFilter(new PorterDuffColorFilter(Color.parseColor((String) colors.get(index)), PorterDuff.Mode.SRC_ATOP));
    }

    /**
     * Any exception counts as no details. Settings are loaded before the AppConstants flags are
     * read. An amount counts only when both flags are on and the collected amount or the remaining
     * balance is positive.
     */
    public boolean hasStopDetails(RouteStop rs) {
        try {
            boolean hasNote = rs.getNote() != null && !rs.getNote().trim().isEmpty();
            boolean hasImages = rs.imagePaths != null && !rs.imagePaths.isEmpty();
            RouteStopMapActivity activity = (RouteStopMapActivity) this.target;
            AppUtils.loadSettings(activity);
            boolean hasAmount = AppConstants.isDebugBuild && AppConstants.showStopIcons &&
                    (rs.getCollectedAmount() > 0 || rs.getRemainingBalance() > 0);
            return hasNote || hasImages || hasAmount;
        } catch (Exception e) {
            return false;
        }
    }

    public void showStopList(MarkerSelection selectedIds) {
        RouteStopMapActivity sma = (RouteStopMapActivity) this.target;
        try {
            // Nothing is built when the activity is finishing or destroyed, because a dialog
            // cannot be shown on a window that is going away.
            if (!sma.isFinishing() && !sma.isDestroyed()) {

                try {
                    // A previous dialog is dismissed first so that activeDialog only ever refers
                    // to the dialog being built here.
                    if (sma.activeDialog != null && sma.activeDialog.isShowing()) {
                        sma.activeDialog.dismiss();
                        sma.activeDialog = null;
                    }
                } catch (Exception ignored) {
                }

                AppDialog dialog = new AppDialog(sma);
                dialog.requestWindowFeature(1);
                dialog.setContentView(2131558523);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = -1;
                lp.height = -2;
                dialog.getWindow().setAttributes(lp);
                sma.activeDialog = dialog;
                ArrayList routeIds = sma.mapController.extractRouteIds(selectedIds);
                TextView title = (TextView) dialog.findViewById(2131363416);
                String baseTitle = sma.getString(2131952710);
                // With more than one route the title shows the count, for example "(3) " plus the
                // string. Otherwise it shows the base title.
                title.setText(routeIds.size() > 1 ? "(" + routeIds.size() + ") " + sma.getString(2131952331) : baseTitle);
                Button btnClose = (Button) dialog.findViewById(2131361951);
                ScrollView scrollView = (ScrollView) dialog.findViewById(2131363092);
                // With more than two routes, the list height is capped at 400 dp and scrolls.
                if (routeIds.size() > 2) {
                    scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, AppUtils.dpToPx(400)));
                }

                btnClose.setOnClickListener(new RouteStopDialogClickListener(0,dialog,this));
                dialog.setOnDismissListener(new StopListDismissListener(this, dialog));
                dialog.setOnCancelListener(new DialogCancelListener2(1,this));
                if (sma.sheetExpanded) {
                    TextView textView = (TextView) dialog.findViewById(2131363265);
                    textView.setVisibility(View.VISIBLE);
                }
                LinearLayout stopListContainer = (LinearLayout) dialog.findViewById(2131362614);
                ArrayList stopViews = new ArrayList();

                Iterator it = routeIds.iterator();

                while (it.hasNext()) {
                    Long rid = (Long) it.next();
                    // An id of -1 is skipped and gets no row.
                    if (rid != -1) {
                        RouteStopView sv = sma.navigationController.findStopView(rid);
                        stopViews.add(sv);
                    }
                }

                // Rows are ordered by the first extracted int, with ties broken by the second.
                stopViews.sort(Comparator.comparingInt(new RouteStopIntExtractor(0)).thenComparingInt(new RouteStopIntExtractor(1)));
                RouteStopView stopView = null;
                FrameLayout container = new FrameLayout(sma);

                for(int i = 0; i < stopViews.size(); ++i) {
                    stopView = (RouteStopView)stopViews.get(i);
                    RouteStop routeStop = stopView.getRouteStop();
                    Stop stop = stopView.getStop();
                    // This is the row's position in the activity's full stop list, or -1 if it is
                    // absent (List.indexOf). The row listeners receive this value.
                    final int index = sma.stops.indexOf(stopView);
                    // container only supplies layout params; the row is not attached to it.
                    // headerView is overwritten on each pass, so after the loop it holds the last
                    // row.
                    sma.headerView = sma.getLayoutInflater().inflate(2131558511, container, false);
                    View view = sma.headerView;
                    ImageView imPhoto = (ImageView)view.findViewById(2131362496);
                    Button sequenceButton = (Button)view.findViewById(2131361993);
                    if (sma.sheetExpanded) {
                        sequenceButton.setVisibility(View.VISIBLE);
                        sequenceButton.setText(String.valueOf(routeStop.getSequenceNumber()));
                        sequenceButton.setOnClickListener(new ClickHandler2(7, this,routeStop));
                    }

                    TextView mTime = (TextView)view.findViewById(2131363386);
                    TextView mNote = (TextView)view.findViewById(2131363280);
                    TextView mId = (TextView)view.findViewById(2131363427);
                    View mStatus = view.findViewById(2131362373);
                    TextView mArrival = (TextView)view.findViewById(2131363160);
                    LinearLayout mArrivalLayout = (LinearLayout)view.findViewById(2131362688);
                    LinearLayout mMoveLayout = (LinearLayout)view.findViewById(2131362667);
                    TextView mAddress = (TextView)view.findViewById(2131363369);
                    TextView mIvPriority = (TextView)view.findViewById(2131363309);
                    TextView mName = (TextView)view.findViewById(2131363336);
                    TextView mPackage = (TextView)view.findViewById(2131363290);
                    mArrivalLayout.setVisibility(View.GONE);
                    sma.bindStopViews(stopView, view);
                    mArrival.setVisibility(View.VISIBLE);

                    // Without a subscription the arrival field only gets a click listener and
                    // keeps its layout text.
                    if (!sma.isSubscribed) {
                        mArrival.setOnClickListener(new RouteStopClickListener(this, 2));
                    } else {
                        if (routeStop.getArrivalTime() == null) {
                            mArrival.setVisibility(View.GONE);
                        } else if (routeStop.getArrivalTime().equals("-1")) {
                            mName.setTextColor(sma.getColor(2131100664));
                            mArrival.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, ResourceDrawables.getDrawable2(sma, 2131230999), (Drawable)null);
                            mArrival.setText("");
                            mArrival.setOnClickListener(new RouteItemClickListener(index, this, 0));
                        } else {
                            mName.setTextColor(sma.getColor(2131100705));
                            mArrival.setText(AppUtils.toTwelveHour(routeStop.getArrivalTime()));
                            if (sma.route.getTimeWindow() == 1) {
                                // The order of appends is fixed: time first, then the waiting time
                                // in parentheses, then the distance on a second line. A negative
                                // waiting time appends nothing and turns the text red (-65536 is
                                // 0xFFFF0000).
                                if (routeStop.getWaitingTime() > 0) {
                                    mArrival.setText(mArrival.getText().toString() + " (" + routeStop.getWaitingTime() + ")");
                                    mArrival.setTextColor(mArrival.getTextColors().getDefaultColor());
                                } else if (routeStop.getWaitingTime() < 0) {
                                    mArrival.setTextColor(-65536);
                                }
                            }

                            mArrival.setOnClickListener(new RouteItemClickListener(index, this, 1));
                            mArrival.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, (Drawable)null, (Drawable)null);
                            if (routeStop.getToDistance() > 0) {
                                mArrival.setText(mArrival.getText().toString() + "\n" + AppUtils.formatDistance(routeStop.getToDistance()));
                            }
                        }

                        // The arrival layout is only made visible on this path. Every other path
                        // leaves it GONE, as set above.
                        if (sma.route.getTimeWindow() == 1) {
                            mMoveLayout.setVisibility(View.GONE);
                            mArrivalLayout.setVisibility(View.VISIBLE);
                            mArrivalLayout.setOnClickListener(new StopMapClickListener(this, view, index, 1));
                        } else if (sma.route.getTimeWindow() == 0) {
                            mMoveLayout.setVisibility(View.VISIBLE);
                            mIvPriority.setVisibility(routeStop.getPriority() == 1 ? View.VISIBLE : View.GONE);
                        }
                    }

                    mMoveLayout.setOnClickListener(new StopMapClickListener(this, view, index, 0));
                    mPackage.setVisibility(View.GONE);
                    if (AppConstants.allowBackgroundSync) {
                        mPackage.setVisibility(View.VISIBLE);
                        mPackage.setText("ID " + routeStop.getPackageId());
                        mPackage.setOnClickListener(new MultiClickListener(this, stopView, routeStop, view, 3));
                        if (routeStop.getPackageInfo() != null && !routeStop.getPackageInfo().isEmpty()) {
                            mPackage.setCompoundDrawablesWithIntrinsicBounds(2131231088, 0, 0, 0);
                            mPackage.setBackgroundResource(2131230881);
                        } else {
                            mPackage.setCompoundDrawablesWithIntrinsicBounds(2131231087, 0, 0, 0);
                            mPackage.setBackgroundResource(2131231335);
                        }
                    }

                    imPhoto.setVisibility(View.GONE);
                    if (stopView.getStop().getPhoto() != null && !stopView.getStop().getPhoto().isEmpty()) {
                        imPhoto.setVisibility(View.VISIBLE);
                        RequestManager glideRequests = com.bumptech.glide.Glide.getRetriever(sma).get(sma);
                        String photoPath = stop.getPhoto();
                        glideRequests.load(Uri.fromFile(new File(photoPath))).apply(AppUtils.getImageOptions(sma)).into(imPhoto);
                        imPhoto.setOnClickListener(new RouteStopClickListener2(this, stop, 0));
                    }

                    mNote.setVisibility(View.GONE);
                    if (sma.showStopNumbers && routeStop.getNote() != null && !routeStop.getNote().isEmpty()) {
                        mNote.setVisibility(View.VISIBLE);
                        mNote.setText(routeStop.getNote());
                        mNote.post(new TaskDispatcher(9,this,mNote));
                    }

                    ImageButton imCall = (ImageButton)view.findViewById(2131362424);
                    ImageButton imSms = (ImageButton)view.findViewById(2131362413);
                    imCall.setVisibility(View.GONE);
                    imSms.setVisibility(View.GONE);
                    ImageView mIvStop = (ImageView)view.findViewById(2131362477);
                    // An empty color falls back to defaultColor, because Color.parseColor rejects
                    // an empty string.
                    mIvStop.setColorFilter(Color.parseColor(TextUtils.isEmpty(routeStop.getColor()) ? AppConstants.defaultColor : routeStop.getColor()));
                    mIvStop.setOnClickListener(new IndexedClickListener(index,1,this,mIvStop));
                    if (stopView.getStop().getPhoneNumber() != null && !stopView.getStop().getPhoneNumber().isEmpty()) {
                        imCall.setVisibility(View.VISIBLE);
                        imSms.setVisibility(View.VISIBLE);
                        imCall.setOnClickListener(new RouteStopClickListener2(this, stop, 1));
                        imSms.setOnClickListener(new RouteStopClickListener2(this, stop, 2));
                    }

                    ImageButton imPickup = (ImageButton)view.findViewById(2131362391);
                    ImageButton imUndo = (ImageButton)view.findViewById(2131362410);
                    ImageButton imArrived = (ImageButton)view.findViewById(2131362379);
                    ImageButton imCompleted = (ImageButton)view.findViewById(2131362394);
                    ImageButton imSkipped = (ImageButton)view.findViewById(2131362416);
                    ImageView mIvStatus = (ImageView)view.findViewById(2131362474);
                    TextView mIvState = (TextView)view.findViewById(2131363387);
                    try {
                        // Any non-zero state gets the finished-row layout. Only states 1 and 2 set
                        // a label and tint on the state badge.
                        if (routeStop.getState() != 0) {
                            imSkipped.setVisibility(View.GONE);
                            mTime.setVisibility(View.VISIBLE);
                            imPickup.setVisibility(View.GONE);
                            imArrived.setVisibility(View.GONE);
                            mStatus.setVisibility(View.GONE);
                            mId.setVisibility(View.VISIBLE);
                            // Failures in this block, such as a transaction date the formatter
                            // rejects, are printed and the row is still added to the list.
                            mTime.setText(AppUtils.getDateTimeFormat(sma).format(routeStop.getTransactionDate()));
                            mIvStop.setVisibility(View.GONE);
                            mIvStatus.setVisibility(View.VISIBLE);
                            mIvStatus.setColorFilter(Color.parseColor(TextUtils.isEmpty(routeStop.getColor()) ? AppConstants.defaultColor : routeStop.getColor()));
                            mIvState.setVisibility(View.VISIBLE);
                            if (routeStop.getState() == 1) {
                                mIvState.setText(2131951845);
                                mIvState.getBackground().setColorFilter(new PorterDuffColorFilter(sma.getColor(2131099740), PorterDuff.Mode.SRC_IN));
                            } else if (routeStop.getState() == 2) {
                                mIvState.setText(2131951778);
                                mIvState.getBackground().setColorFilter(new PorterDuffColorFilter(sma.getColor(2131100710), PorterDuff.Mode.SRC_IN));
                            }
                        } else {
                            mStatus.setVisibility(View.VISIBLE);
                            imSkipped.setVisibility(View.VISIBLE);
                            mTime.setVisibility(View.GONE);
                            imPickup.setVisibility(View.VISIBLE);
                            imArrived.setVisibility(View.VISIBLE);
                            mStatus.setVisibility(View.VISIBLE);
                            mId.setVisibility(View.GONE);
                            mIvStatus.setVisibility(View.GONE);
                            mIvStop.setVisibility(View.VISIBLE);
                            mIvState.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }

                    StopActionClickListener2 undoListener = new StopActionClickListener2(this,imUndo,index,dialog,view);
                    imUndo.setOnClickListener(undoListener);
                    boolean hasDetails = this.hasStopDetails(stopView.getRouteStop());
                    imCompleted.setImageResource(hasDetails ? 2131231093 : 2131231091);
                    imCompleted.setBackgroundResource(hasDetails ? 2131230864 : android.R.color.transparent);
                    imCompleted.setOnClickListener(new MultiClickListener(this, view, routeStop, stop, 4));
                    imArrived.setOnClickListener(new StopPositionClickListener(this, index, dialog, 0));
                    imPickup.setOnClickListener(new StopPositionClickListener(this, index, dialog, 1));
                    mId.setOnClickListener(new StopIdClickListener(this, index, stopView, dialog));
                    view.findViewById(2131362416).setOnClickListener(new ClickHandler2(6,this,stopView));
                    if (sma.sheetExpanded) {
                        mName.setText(stop.getStopName());
                    } else {
                        // In sequence mode, a positive package id is put in front, so package 12
                        // at sequence 3 becomes "12 -> 3) Name".
                        String label = sma.sequenceMode && routeStop.getPackageId() > 0 ? routeStop.getPackageId() + " -> " + routeStop.getSequenceNumber() : String.valueOf(routeStop.getSequenceNumber());
                        mName.setText(label + ") " + stop.getStopName());
                    }

                    if (sma.showAddress && stop.getAddress() != null && !stop.getAddress().isEmpty()) {
                        TextView sub = (TextView)view.findViewById(2131363155);
                        sub.setText(stop.getAddress());
                        sub.setVisibility(View.VISIBLE);
                    }

                    stopListContainer.addView(view);
                }

                Window window = dialog.getWindow();
                // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT. This is set again just
                // before show.
                window.setLayout(-1, -2);
                dialog.show();
            }
        } catch (Exception e) {
            String[] labels = AppUtils.LABELS;
            try {
                e.printStackTrace();
            } catch (Exception ignore) {

            }
        }



    }

    public void showRouteReportDialog(long type, String start_date) {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.target;
        // Without stops the method returns before pendingPositions is cleared and before any
        // dialog is created.
        if (activity.stops.isEmpty()) {
            AppUtils.showErrorToast(activity, 2131952362);
            return;
        }

        activity.pendingPositions.clear();
        final AppDialog dialog = new AppDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131558522);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        DialogUtils.copyAttributes(dialog, lp);
        lp.width = -1;
        lp.height = -2;

        dialog.getWindow().setAttributes(lp);
        // activeDialog is set before show so other code can reach and dismiss this dialog.
        activity.activeDialog = dialog;
        //set values
        LinearLayout llSelfReport = dialog.findViewById(2131362615);
        LinearLayout llReport = dialog.findViewById(2131362553);
        LinearLayout llEodReport = dialog.findViewById(2131362670);

        CheckBox cbSelected = dialog.findViewById(2131362147);
        CheckBox cbFailed = dialog.findViewById(2131362058);
        CheckBox cbServed = dialog.findViewById(2131362077);

        RadioButton rbOne = dialog.findViewById(2131362907);
        RadioButton rbDate = dialog.findViewById(2131362877);
        RadioButton rbReport = dialog.findViewById(2131362872);
        RadioButton rbSelf = dialog.findViewById(2131362878);

        Button btnCancel = dialog.findViewById(2131361945);
        Button mBtnAdd = dialog.findViewById(2131361973);

        rbOne.setOnClickListener(new ActionClickListener2(this,mBtnAdd,0));
        rbDate.setOnClickListener(new ActionClickListener2(this,mBtnAdd,1));

        TextView mSelectDate = dialog.findViewById(2131363327);

        TextView mReportDate = dialog.findViewById(2131363393);
        TextView mSelfReportDate = dialog.findViewById(2131363355);
        EditText mLicence = dialog.findViewById(2131362302);
        TextView mCode = dialog.findViewById(2131363350);

        // A one-element array lets CodeClickListener and ReportSubmitClickListener share one
        // mutable flag, since the captured local itself cannot be reassigned.
        final boolean[] codeChecking = {false};

        mCode.setOnClickListener(new CodeClickListener(this,codeChecking,type));

        mLicence.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mLicence.setSingleLine();
        mLicence.setOnEditorActionListener(new EditorActionListener(mBtnAdd, 0));

        // A positive type shows the end-of-day section with start_date. Zero or a negative type
        // shows the self-report section. The type is also stored as the section's tag.
        if (type > 0) {
            llSelfReport.setVisibility(View.GONE);
            llEodReport.setVisibility(View.VISIBLE);
            mReportDate.setText(start_date);
        } else {
            llSelfReport.setVisibility(View.VISIBLE);
            llEodReport.setVisibility(View.GONE);
        }
        llEodReport.setTag(type);
        // This count is total stops minus completedCount. For example, 10 stops with
        // completedCount 4 gives 6. The loop below counts state 1 and state 2 separately.
        int served = activity.stops.size() - activity.completedCount;
        int skipped = 0;
        int c=0;
        for (RouteStopView v : (List<RouteStopView>) activity.stops) {
            if (v.getRouteStop().getState() == 1)
                c++;
            else if (v.getRouteStop().getState() == 2)
                skipped++;
        }

        // Each checkbox label gets its count appended, for example "label: 6". A checkbox is shown
        // and pre-checked only when its count is above zero.
        cbSelected.setText(String.format("%s: %d", cbSelected.getText(), served));
        cbSelected.setVisibility(served > 0 ? View.VISIBLE : View.GONE);
        cbSelected.setChecked(served > 0 ? true : false);

        cbFailed.setText(String.format("%s: %d", cbFailed.getText(), skipped));
        cbFailed.setVisibility(skipped > 0 ? View.VISIBLE : View.GONE);
        cbFailed.setChecked(skipped > 0 ? true : false);

        cbServed.setText(String.format("%s: %d", cbServed.getText(), c));
        cbServed.setVisibility(c > 0 ? View.VISIBLE : View.GONE);
        cbServed.setChecked(c > 0 ? true : false);

        Calendar calendar = Calendar.getInstance();
        // The two adds apply to the same Calendar, so the second one starts from the shifted date.
        // The window runs from 3000 days ago (-3000) to 3000 days ahead (-3000 + 6000).
        calendar.add(Calendar.DATE, -3000);
        Date eoDate = calendar.getTime();
        calendar.add(Calendar.DATE, 6000);
        Date maxDate = calendar.getTime();
        activity.routeReports = activity.database.getRouteDao().getRouteReport(eoDate, maxDate);

        // remove the current route from the list if it exists
        int index = -1;
        // Only the first report for the current route is removed. remove(int) drops it by
        // position, not by object.
        for (int i = 0; i < activity.routeReports.size(); i++) {
            if (((RouteReport) activity.routeReports.get(i)).getRoute().getRid() == activity.route.getRid()) {
                index = i;
                break;
            }
        }

        if (index > -1)
            activity.routeReports.remove(index);

        mSelfReportDate.setOnClickListener(new RouteStopClickListener(this, 5));

        rbReport.setOnCheckedChangeListener(new ReportModeCheckListener(mSelfReportDate, llReport, 0));
        rbSelf.setOnCheckedChangeListener(new ReportModeCheckListener(mSelfReportDate, llReport, 1));

        //set report route
        if (activity.routeReports.isEmpty()) {
            rbReport.setChecked(false);
            rbReport.setEnabled(false);
            rbSelf.setChecked(true);
        } else {

            // selectedReportIndex must be set before updateReportRoute reads it. The list is
            // non-empty here, so index 0 is valid.
            activity.selectedReportIndex = 0;

            activity.updateReportRoute();
        }

        // The date field defaults to tomorrow.
        Calendar c1 = Calendar.getInstance();
        c1.add(Calendar.DATE, 1);
        mSelectDate.setText(AppUtils.getDateFormat(activity).format(c1.getTime()));
        mSelectDate.setOnClickListener(new ClickHandler2(9,this,mSelectDate));

        btnCancel.setOnClickListener(new RouteStopDialogClickListener(4,dialog,this));

        Button mRoutePick = (Button) mBtnAdd;
        mRoutePick.setOnClickListener(new ReportSubmitClickListener(this,mRoutePick,type,cbSelected,cbFailed,cbServed,rbReport,rbDate,mLicence,
                mSelectDate,codeChecking,dialog));
        //show dialog
        dialog.show();
    }

    public void showEditStopDialog(long rid) {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.target;
        final AppDialog dialog = new AppDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131558533);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        DialogUtils.copyAttributes(dialog, lp);
        lp.width = -1;
        lp.height = -2;

        TextView mTitle = (TextView) DialogUtils.applyAndFind(dialog, lp, 2131363450);

        RouteStopView v = activity.navigationController.findStopView(rid);
        // When the stop is not found, the built dialog is never shown and an error toast appears
        // instead.
        if (v == null) {

            AppUtils.showErrorToast(activity, 2131952356);
            return;
        }

        mTitle.setText(v.getRouteStop().getSequenceNumber() + ") " + v.getStop().getStopName());

        //set values
        EditText mInput = dialog.findViewById(2131362295);
        LinearLayout inputLayout = dialog.findViewById(2131362618);

        TextView redirectTv = dialog.findViewById(2131363406);

        AppUtils.loadSettings(activity);
        redirectTv.setVisibility(!AppConstants.isDebugBuild ? View.VISIBLE : View.GONE);

        redirectTv.setOnClickListener(new RouteStopClickListener(this, 3));

        // Without a subscription, the input area's children are disabled. With one, the input
        // takes focus and the dispatcher runs 200 ms later.
        if (activity.isSubscribed) {

            mInput.requestFocus();

            try {
                mInput.postDelayed(new TaskDispatcher(10,this,mInput), 200);
            } catch (Exception ignored) {
            }
        } else {
            AppUtils.setChildrenEnabled(inputLayout, false);
        }

        Button mBtnAdd = dialog.findViewById(2131361973);
        Button mBtnCancel = dialog.findViewById(2131361945);

        mBtnCancel.setOnClickListener(new DismissOnClickListener(dialog, 9));

        TextView mRange = dialog.findViewById(2131363447);
        int total_stops = activity.database.getRouteStopsDao().getUntouchedCount(activity.routeId);

        // This shows the allowed range, for example "(1 - 7)" for seven untouched stops.
        mRange.setText("(1 - " + total_stops + ")" );

        //add ok onclick
        mBtnAdd.setOnClickListener(new StopActionClickListener2(this,mInput,total_stops, v, dialog));

        //show dialog
        dialog.show();
    }

    @Override
    public void reportFailure() {

        // Kind 24 holds a future and fails it with code 7. All other kinds expect target to be a
        // SessionTask.
        switch (kind) {
            case 24 :
                ((SettableListenableFuture) target).setException(new CodedException("Cannot get Javascript Engine", 7));
                break;

            default:
                FlagKey flag = ConfigKeys.PRECONNECT_FAILURE_PING;
                // The ping is only built and sent when the flag is on.
                if (((Boolean) SdkSettings.instance.flags.getValue(flag)).booleanValue()) {
                    TaggedPayload payload = ((EventFactory) ((SessionTask) this.target).eventSource).create();
                    payload.put("action", "ptard");
                    payload.put("ptard", "r");
                    payload.send();
                }
        }
    }

    /**
     * Copies hashMap into the HashMap held in target. Values must be one of the allowed scalar or
     * array types; anything else fails and aborts the copy.
     */
    public void normalizeMap(HashMap hashMap) {

        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            String key = (String) entry.getKey();
            Object obj = entry.getValue();
            HashMap data = (HashMap) this.target;

            // A null value is kept as an explicit null under its key instead of being skipped.
            if (obj == null) {
                data.put(key, null);
                continue;
            }

            // Classes are compared with ==, not instanceof. The value's runtime class has to be
            // exactly one of the listed types.
            Class c = obj.getClass();
            if (c == Boolean.class
                    || c == Byte.class
                    || c == Integer.class
                    || c == Long.class
                    || c == Float.class
                    || c == Double.class
                    || c == String.class
                    || c == Boolean[].class
                    || c == Byte[].class
                    || c == Integer[].class
                    || c == Long[].class
                    || c == Float[].class
                    || c == Double[].class
                    || c == String[].class) {

                data.put(key, obj);
                continue;
            }

            // primitive arrays are stored boxed
            if (c == boolean[].class) {
                // Each element is boxed into a new wrapper array of the same length, so int[]{1,
                // 2} is stored as Integer[]{1, 2}. The caller's primitive array is not kept.
                boolean[] b = (boolean[]) obj;
                ArrayConverter converter = ArrayConverter.INSTANCE;
                Boolean[] values = new Boolean[b.length];
                for (int i2 = 0; i2 < b.length; i2++) {
                    values[i2] = b[i2];
                }
                data.put(key, values);
                continue;
            }

            if (c == byte[].class) {
                byte[] b = (byte[]) obj;
                ArrayConverter converter = ArrayConverter.INSTANCE;
                Byte[] values = new Byte[b.length];
                for (int i2 = 0; i2 < b.length; i2++) {
                    values[i2] = b[i2];
                }
                data.put(key, values);
                continue;
            }

            if (c == int[].class) {
                int[] b = (int[]) obj;
                ArrayConverter converter = ArrayConverter.INSTANCE;
                Integer[] values = new Integer[b.length];
                for (int i2 = 0; i2 < b.length; i2++) {
                    values[i2] = b[i2];
                }
                data.put(key, values);
                continue;
            }

            if (c == long[].class) {
                long[] b = (long[]) obj;
                ArrayConverter converter = ArrayConverter.INSTANCE;
                Long[] values = new Long[b.length];
                for (int i2 = 0; i2 < b.length; i2++) {
                    values[i2] = b[i2];
                }
                data.put(key, values);
                continue;
            }

            if (c == float[].class) {
                float[] b = (float[]) obj;
                ArrayConverter converter = ArrayConverter.INSTANCE;
                Float[] values = new Float[b.length];
                for (int i2 = 0; i2 < b.length; i2++) {
                    values[i2] = b[i2];
                }
                data.put(key, values);
                continue;
            }

            if (c == double[].class) {
                double[] b = (double[]) obj;
                ArrayConverter converter = ArrayConverter.INSTANCE;
                Double[] values = new Double[b.length];
                for (int i2 = 0; i2 < b.length; i2++) {
                    values[i2] = b[i2];
                }
                data.put(key, values);
                continue;
            }

            // Any other type stops the whole method here, so entries later in the iteration are
            // never copied while earlier ones stay in target. HashMap iteration order is
            // unspecified, which means the set of entries already written before a failure can
            // vary. Short, Character and their arrays also end up here, because only the listed
            // classes are accepted.
            Assertions.failInvalidType("Key ", key, " has invalid type ", c);
            return;
        }

    }

    public void showStyledDialog(String color, boolean ask_default, ColorSelectedListener listener) {
        // forceRefresh is cleared before the dialog is built.
        AppConstants.forceRefresh=false;
        RouteStopMapActivity activity = (RouteStopMapActivity) this.target;
        ColorPickerDialog colorDialog = new ColorPickerDialog(activity);

        colorDialog.setListener(listener);
        colorDialog.setColors(AppConstants.emptyStopList);
        colorDialog.selectedColor = Color.parseColor(TextUtils.isEmpty(color) ? AppConstants.defaultColor : color);
        colorDialog.columnCount = 5;
        colorDialog.title = activity.getString(2131951822);
        colorDialog.autoDismiss = true;
        colorDialog.showTitle = true;

        // The default-color checkbox replaces everything in the picker area and gets 5 dp padding,
        // with 10 dp top and bottom margins.
        if (ask_default) {
            CheckBox mDefaultColor = new CheckBox(activity);
            mDefaultColor.setText(2131952641);
            mDefaultColor.setOnCheckedChangeListener(new DefaultColorCheckListener());
            int p = AppUtils.dpToPx(5);
            mDefaultColor.setPadding(p, p, p, p);

            int p1 = AppUtils.dpToPx(10);

            LinearLayout.LayoutParams cbP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            cbP.setMargins(p, p1, p, p1);

            LinearLayout llPicker = (LinearLayout) colorDialog.rootView.findViewById(2131362017);
            llPicker.setVisibility(View.VISIBLE);
            llPicker.removeAllViews();
            llPicker.setGravity(Gravity.CENTER);
            llPicker.addView(mDefaultColor, cbP);
        }

        //show dialog
        colorDialog.show();
    }

    @Override
    public Object createBridge() {
        SharedInstance b = SharedInstances.DEFAULT;
        // The shared instance is checked before it is handed to the holder.
        NullChecks.check(b);
        return new CallbackHolder((ActivityRef) this.target, b);
    }
}
