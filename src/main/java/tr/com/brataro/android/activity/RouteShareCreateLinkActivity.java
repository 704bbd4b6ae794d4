/*
 * Creates a share link for one stored route. onCreate reads the route id from the launching
 * intent, loads the route, and wires the buttons and option rows to RouteShareClickListener.
 * createShareLink turns the route and its ordered stops into a JSON body, which ApiClient2 posts
 * with RouteShareCallback handling the reply. The option checkboxes decide which stop fields stay
 * in that body, so onCreate must bind them before createShareLink runs. The Gson instance built
 * once in onCreate and kept in requestQueue serializes the database objects, and the text is
 * reparsed with org.json so keys can be renamed and removed.
 */
package tr.com.brataro.android.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStopView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.ApiClient2;
import unnamed.ClickDispatcher2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import unnamed.EdgeToEdgeActivity;
import unnamed.RouteShareClickListener;
import unnamed.RouteShareCallback;
import unnamed.SafeTypeAdapterFactory;

public class RouteShareCreateLinkActivity extends EdgeToEdgeActivity {

    public Button shareButton;
    public CheckBox addressCheckBox;
    public CheckBox emailCheckBox;
    public CheckBox phoneCheckBox;
    public CheckBox groupCheckBox;
    public CheckBox noteCheckBox;
    public CheckBox photoCheckBox;
    public TextView statusText;
    public DB database;
    /**
     * Loaded in onCreate from routeId and serialized as the "route" object of the request body.
     */
    public Route route;
    public long routeId;
    public int stopCount;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Back-press handler registered in onCreate; the toolbar home item reuses it, so both paths
     * run the same action and both respect its enabled state.
     */
    public ClickDispatcher2 homeAction;
    public String shareSlug;
    /**
     * Gson instance built in onCreate with null serialization on; createShareLink uses it for both
     * the route and the stop list, so it is only usable after onCreate has set it.
     */
    public Gson requestQueue;
    public LinearLayout addressRow;
    public LinearLayout emailRow;
    public LinearLayout phoneRow;
    public LinearLayout groupRow;
    public LinearLayout noteRow;
    public LinearLayout photoRow;
    public LinearLayout detailsLayout;
    public Button sendButton;
    public LinearLayout optionsRow;

    public RouteShareCreateLinkActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_share_createlink);
        this.setTitle(this.getString(R.string.share_route) + " (" + this.getString(R.string.link) + ")");
        if (this.database == null) {
            this.database = DB.getDatabase(this);
        }

        // A missing extra yields 0, which is passed to getRoute like any other id; a null result
        // ends the screen below.
        this.routeId = this.getIntent().getLongExtra("routeId", 0L);
        this.route = this.database.getRouteDao().getRoute(this.routeId);
        // When no route exists the activity finishes before any view or listener is bound, so no
        // other member of this screen is set up in that case.
        if (this.route == null) {
            AppUtils.showErrorToast(this, R.string.user_not_found_msg);
            this.finish();
        } else {
            this.stopCount = this.route.getRouteStopCount();
            GsonBuilder config = new GsonBuilder();
            // serializeNulls makes null fields appear as JSON null instead of being dropped, which
            // is why the photo check in createShareLink also compares against the text "null".
            config.serializeNulls();
            config.disableInnerClassSerialization();
            config.setExclusionStrategies(new SafeTypeAdapterFactory());
            this.requestQueue = config.create();
            this.shareButton = this.findViewById(R.id.CCL_create_link_btn);
            Button copyLinkButton = this.findViewById(R.id.CCL_cancel_btn);
            // The listeners differ only by the integer passed with this activity: 0 to 3 go to the
            // two buttons, the send button and the share-more link, and 4 to 9 go to the six
            // option rows in the same order as the checkboxes.
            copyLinkButton.setOnClickListener(new RouteShareClickListener(this, 0));
            this.sendButton = this.findViewById(R.id.RCL_copylink_btn);
            this.sendButton.setOnClickListener(new RouteShareClickListener(this, 1));
            this.optionsRow = this.findViewById(R.id.CCL_options);
            this.shareButton.setOnClickListener(new RouteShareClickListener(this, 2));
            this.detailsLayout = this.findViewById(R.id.CCL_result);
            TextView title = this.findViewById(R.id.LRR_route_name);
            // The heading shows the name followed by the stop count, e.g. a route named Depot with
            // 12 stops reads Depot (12).
            title.setText(this.route.getName() + " (" + this.stopCount + ")");
            this.statusText = this.findViewById(R.id.CCL_status);
            this.sendButton = this.findViewById(R.id.RCL_copylink_btn);
            this.addressRow = this.findViewById(R.id.CCL_options_address_row);
            this.emailRow = this.findViewById(R.id.CCL_options_email_row);
            this.phoneRow = this.findViewById(R.id.CCL_options_phone_row);
            this.groupRow = this.findViewById(R.id.CCL_options_group_row);
            this.noteRow = this.findViewById(R.id.CCL_options_note_row);
            this.photoRow = this.findViewById(R.id.CCL_options_photo_row);
            this.addressCheckBox = this.findViewById(R.id.CCL_options_address_checkbox);
            this.emailCheckBox = this.findViewById(R.id.CCL_options_email_checkbox);
            this.phoneCheckBox = this.findViewById(R.id.CCL_options_phone_checkbox);
            this.groupCheckBox = this.findViewById(R.id.CCL_options_group_checkbox);
            this.noteCheckBox = this.findViewById(R.id.CCL_options_note_checkbox);
            this.photoCheckBox = this.findViewById(R.id.CCL_options_photo_checkbox);
            TextView shareMoreLink = this.findViewById(R.id.CCL_shareMoreRoutes_ctv);
            AppUtils.loadSettings(this);
            // The same flag hides the share-more link here and, below, enables the photo option.
            int flag = AppConstants.isDebugBuild ? View.GONE : View.VISIBLE;
            shareMoreLink.setVisibility(flag);
            shareMoreLink.setOnClickListener(new RouteShareClickListener(this, 3));
            this.addressRow.setOnClickListener(new RouteShareClickListener(this, 4));
            this.emailRow.setOnClickListener(new RouteShareClickListener(this, 5));
            this.phoneRow.setOnClickListener(new RouteShareClickListener(this, 6));
            this.groupRow.setOnClickListener(new RouteShareClickListener(this, 7));
            this.noteRow.setOnClickListener(new RouteShareClickListener(this, 8));
            this.photoRow.setOnClickListener(new RouteShareClickListener(this, 9));
            CheckBox photoToggle = this.photoCheckBox;
            AppUtils.loadSettings(this);
            // The photo option starts checked, with its row enabled, only when isDebugBuild is
            // true; createShareLink checks the flag again, so a checked box alone does not embed
            // photos.
            photoToggle.setChecked(AppConstants.isDebugBuild);
            LinearLayout photoLayout = this.photoRow;
            AppUtils.loadSettings(this);
            AppUtils.setChildrenEnabled(photoLayout, AppConstants.isDebugBuild);
            this.homeAction = new ClickDispatcher2(this, 16);
            // Passing this activity as the lifecycle owner ties the callback to the activity's
            // lifecycle.
            this.getOnBackPressedDispatcher().addCallback(this, this.homeAction);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item triggers an action, and only while the back callback is
        // enabled; returning true for every item marks all menu selections as handled.
        if (item.getItemId() == android.R.id.home && this.homeAction.isEnabled()) {
            this.homeAction.performAction();
        }

        return true;
    }

    /**
     * Posts {"route": ..., "route_stops": [...]} with stops in the order getAllOrdered returns;
     * when the route has no stops it only shows an error toast and sends nothing.
     */
    public final void createShareLink() {
        JSONObject jsonProperties = new JSONObject();
        // Fixed at 1, so the callback below is constructed with true.
        int share_photo = 1;
        List<RouteStopView> routeStopViews = this.database.getRouteStopsDao().getAllOrdered(this.routeId);
        if (routeStopViews.isEmpty()) {
            AppUtils.showErrorToast(this, R.string.no_stop_error_msg);
        } else {
            try {
                // The object goes through Gson text into org.json so single keys can be edited;
                // the type token gives Gson the declared type Route.
                JSONObject jsonRoute = new JSONObject(this.requestQueue.toJson(this.route, new ShareRouteTypeToken().getType()));
                jsonProperties.put("route", jsonRoute);
                // The list token keeps the element type RouteStopView, which a plain List.class
                // would lose to erasure.
                JSONArray routeStopsArray = new JSONArray(this.requestQueue.toJson(routeStopViews, new ShareRouteStopListTypeToken().getType()));

                for (int i = 0; i < routeStopsArray.length(); ++i) {
                    // Each stop is edited inside its own try: a failure is reported and the loop
                    // goes on, but the entry stays in the array with whatever edits were already
                    // made to it.
                    try {
                        JSONObject routeStopView = routeStopsArray.getJSONObject(i);
                        // Nested objects may be serialized under short keys; store them under readable ones
                        if (!routeStopView.has("routeStop")) {
                            // If neither "routeStop" nor "a" is present, get throws and the
                            // per-stop catch below takes over.
                            routeStopView.put("routeStop", routeStopView.get("a"));
                            routeStopView.remove("a");
                        }

                        if (!routeStopView.has("stop")) {
                            routeStopView.put("stop", routeStopView.get("b"));
                            routeStopView.remove("b");
                        }

                        JSONObject stop = routeStopView.getJSONObject("stop");
                        JSONObject routeStop = routeStopView.getJSONObject("routeStop");
                        // Each unchecked option strips its fields: address, email, both phone
                        // numbers, group name, and the note held on both the stop and the route
                        // stop.
                        if (stop.has("address") && !this.addressCheckBox.isChecked()) {
                            stop.remove("address");
                        }

                        if (stop.has("email") && !this.emailCheckBox.isChecked()) {
                            stop.remove("email");
                        }

                        if (!this.phoneCheckBox.isChecked()) {
                            if (stop.has("phoneNumber")) {
                                stop.remove("phoneNumber");
                            }

                            if (stop.has("phoneSecondaryNumber")) {
                                stop.remove("phoneSecondaryNumber");
                            }
                        }

                        if (stop.has("groupName") && !this.groupCheckBox.isChecked()) {
                            stop.remove("groupName");
                        }

                        if (!this.noteCheckBox.isChecked()) {
                            if (stop.has("stopNote")) {
                                stop.remove("stopNote");
                            }

                            if (routeStop.has("note")) {
                                routeStop.remove("note");
                            }
                        }

                        // These three fields are removed whatever the options say.
                        if (stop.has("autocomplete")) {
                            stop.remove("autocomplete");
                        }

                        if (stop.has("createdDate")) {
                            stop.remove("createdDate");
                        }

                        if (stop.has("favorite")) {
                            stop.remove("favorite");
                        }

                        AppUtils.loadSettings(this);
                        // Photos are embedded only when both the build flag and the checkbox allow
                        // it; in every other case photo and imagePaths are removed, so no local
                        // file paths are sent.
                        if (AppConstants.isDebugBuild && this.photoCheckBox.isChecked()) {
                            // Replace photo file paths with Base64-encoded JPEG data
                            try {
                                String photoBase64;
                                ByteArrayOutputStream stream;
                                String photoPath;
                                InputStream in;
                                Bitmap bitmap;
                                if (stop.has("photo")) {
                                    stop.getString("photo");
                                    // A JSON null reads back from getString as the text "null", so
                                    // both that and an empty path become an empty photo string.
                                    if (!stop.getString("photo").equals("null") && !stop.getString("photo").isEmpty()) {
                                        photoPath = stop.getString("photo");
                                        File photoFile = new File(photoPath);
                                        in = new FileInputStream(photoFile);
                                        bitmap = BitmapFactory.decodeStream(in);
                                        in.close();
                                        // The decoded bitmap is rotated using the file's Exif
                                        // orientation before it is compressed.
                                        bitmap = AppUtils.rotateBitmapByExif(photoPath, bitmap);
                                        stream = new ByteArrayOutputStream();
                                        // The stop photo is compressed at JPEG quality 80; the
                                        // route stop images below use 60.
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                                        byte[] byte_arr = stream.toByteArray();
                                        // Flag 0 is Base64.DEFAULT, whose output contains line
                                        // breaks.
                                        photoBase64 = Base64.encodeToString(byte_arr, 0);
                                        stream.flush();
                                        stream.close();
                                        stop.put("photo", photoBase64);
                                    } else {
                                        stop.put("photo", "");
                                    }
                                }

                                // imagePaths is rebuilt as a new array of Base64 strings in the
                                // same order, and it replaces the array of paths.
                                if (routeStop.has("imagePaths") && routeStop.getJSONArray("imagePaths").length() > 0) {
                                    JSONArray imagePaths = routeStop.getJSONArray("imagePaths");
                                    JSONArray newImagePaths = new JSONArray();

                                    for (int j = 0; j < imagePaths.length(); ++j) {
                                        photoPath = imagePaths.getString(j);
                                        File photoFile = new File(photoPath);
                                        in = new FileInputStream(photoFile);
                                        bitmap = BitmapFactory.decodeStream(in);
                                        in.close();
                                        bitmap = AppUtils.rotateBitmapByExif(photoPath, bitmap);
                                        stream = new ByteArrayOutputStream();
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
                                        byte[] byte_arr = stream.toByteArray();
                                        photoBase64 = Base64.encodeToString(byte_arr, 0);
                                        stream.flush();
                                        stream.close();
                                        newImagePaths.put(photoBase64);
                                    }

                                    routeStop.put("imagePaths", newImagePaths);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                routeStop.remove("imagePaths");
                                stop.remove("photo");
                            }
                        } else {
                            if (routeStop.has("imagePaths")) {
                                routeStop.remove("imagePaths");
                            }

                            if (stop.has("photo")) {
                                stop.remove("photo");
                            }
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                jsonProperties.put("route_stops", routeStopsArray);
                RouteShareCallback callback = new RouteShareCallback(this, share_photo != 0);
                // The request is sent once, after all stops are processed, and its reply goes to
                // RouteShareCallback.
                ApiClient2.getInstance().createRouteShareLink(this, jsonProperties, callback);
            } catch (Exception e) {
                // Errors raised while building the outer JSON are shown to the user by message and
                // reported.
                AppUtils.showErrorMessage(this, e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

    }

}
