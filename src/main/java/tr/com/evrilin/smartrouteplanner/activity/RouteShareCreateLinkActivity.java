/*
 * Builds a shareable copy of one route and uploads it. onCreate loads the route named by the
 * "routeId" extra, counts its stops, builds a JSON converter, and wires buttons, rows and the
 * write label to ActivityClickListener instances that are told apart by integer codes 0 to 9.
 * createShareLink serializes the route and its ordered stops, strips fields according to the
 * checkboxes and a premium check, turns photo file paths into base64 JPEG text, and posts the
 * result through RequestManager with a ShareUploadCallback. createShareLink reads database, gson,
 * route, routeId and the checkboxes, so onCreate must have set them first.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import crashreport.CrashReporter;
import jsonbuilder.JsonBuilder;
import jsonmapper.JsonConverter;
import network.RequestManager;
import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.database.DB;
import tr.com.evrilin.smartrouteplanner.database.Route;
import tr.com.evrilin.smartrouteplanner.database.RouteStopView;
import utils.AppUtils;
import utils.DateAdapter;

public class RouteShareCreateLinkActivity extends BaseActivity {
    public static final int NO_FLAGS = 0;

    /**
     * Loaded in onCreate; when the lookup returns null the activity finishes before any view is
     * wired.
     */
    public Route route;
    public Button createLinkButton;
    public Button shareButton;
    public String shareLink;
    /**
     * Read from the "routeId" extra, with 0 when the extra is absent; also used in createShareLink
     * to fetch the stops.
     */
    public long routeId;
    /**
     * Built in onCreate with lenient parsing, a yyyy-MM-dd date format and a DateAdapter, and used
     * to turn the route and stop entities into JSON text.
     */
    public JsonConverter gson;
    public DB database;
    public LinearLayout progressContainer;
    /**
     * Counted once in onCreate and shown next to the route name, e.g. a route named "Weekly" with
     * 12 stops reads "Weekly (12)".
     */
    public int routeStopCount;
    public TextView statusText;

    public LinearLayout addressRow;
    public LinearLayout phoneRow;
    public LinearLayout groupRow;
    public LinearLayout noteRow;
    public LinearLayout photoRow;
    public LinearLayout imageRow;
    public LinearLayout photoOptionRow;

    public CheckBox addressCheckBox;
    public CheckBox emailCheckBox;
    public CheckBox phoneCheckBox;
    public CheckBox groupCheckBox;
    public CheckBox noteCheckBox;
    public CheckBox photoCheckBox;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_share_creator);
        // The database is fetched only when none is set yet, so an instance assigned beforehand is
        // kept.
        if (database ==  null) {
            database = DB.getDatabase(this);
        }
        routeId = getIntent().getLongExtra("routeId", 0L);
        route = database.getRouteDao().getRoute(routeId);
        // Returning here means none of the listeners below are attached, so the buttons that lead
        // to sharing are never wired for a missing route.
        if(route == null) {
            AppUtils.showToast(this, R.string.route_not_found);
            finish();
            return;
        }
        routeStopCount = database.getRouteStopsDao().getRouteStopCount(routeId);
        JsonBuilder gsonBuilder = new JsonBuilder();
        gsonBuilder.lenient = true;
        gsonBuilder.dateFormat = "yyyy-MM-dd";
        gsonBuilder.registerTypeAdapter(new DateAdapter(1));
        gson = gsonBuilder.create();
        createLinkButton = (Button) findViewById(R.id.create_link_button);
        Button cancelButton = (Button) findViewById(R.id.cancel_button);
        // Each listener receives this activity and its own code: 0 cancel, 1 share, 2 create link,
        // 3 the write label, and 4 to 9 the option rows. The shared listener class tells the views
        // apart only by that code.
        cancelButton.setOnClickListener(new ActivityClickListener(this, 0));
        shareButton = (Button)findViewById(R.id.share_button);
        shareButton.setOnClickListener(new ActivityClickListener(this, 1));
        imageRow=findViewById(R.id.imageRow);
        createLinkButton.setOnClickListener(new ActivityClickListener(this, 2));
        progressContainer =(LinearLayout) findViewById(R.id.progress_container);
        TextView routeName = (TextView) findViewById(R.id.route_name);
        routeName.setText(route.getName() +" ("+routeStopCount+")");
        statusText = (TextView) findViewById(R.id.status_text);
        shareButton = (Button)findViewById(R.id.share_button);
        addressRow = findViewById(R.id.addressRow);
        phoneRow = findViewById(R.id.phoneRow);
        groupRow = findViewById(R.id.groupRow);
        noteRow = findViewById(R.id.noteRow);
        photoRow = findViewById(R.id.photoRow);
        photoOptionRow = findViewById(R.id.photoOptionRow);

        addressCheckBox = findViewById(R.id.addressCheckBox);
        emailCheckBox = findViewById(R.id.emailCheckBox);
        phoneCheckBox = findViewById(R.id.phoneCheckBox);
        groupCheckBox = findViewById(R.id.groupCheckBox);
        noteCheckBox = findViewById(R.id.noteCheckBox);
        photoCheckBox = findViewById(R.id.photoCheckBox);

        TextView write = findViewById(R.id.write);
        write.setOnClickListener(new ActivityClickListener(this, 3));

        addressRow.setOnClickListener(new ActivityClickListener(this, 4));
        phoneRow.setOnClickListener(new ActivityClickListener(this, 5));
        groupRow.setOnClickListener(new ActivityClickListener(this, 6));
        noteRow.setOnClickListener(new ActivityClickListener(this, 7));
        photoRow.setOnClickListener(new ActivityClickListener(this, 8));
        photoOptionRow.setOnClickListener(new ActivityClickListener(this, 9));


        // Photo sharing starts ticked, and its option row starts enabled, only for premium users.
        // createShareLink checks premium again before it adds any photo data.
        photoCheckBox.setChecked(AppUtils.isPremium(this));
        AppUtils.setViewEnabled(photoOptionRow, AppUtils.isPremium(this));

    }


    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Every menu item is reported as handled. Only the home item acts, and it goes through
        // onBackPressed, so it also sets RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public final void onBackPressed() {
        // The cancel result is reported to the caller. The platform's own back handling runs only
        // if setResult or finish throws.
        try {
            setResult(RESULT_CANCELED);
            finish();
        } catch (Exception e) {
            super.onBackPressed();
        }

    }

    /**
     * When the route has no stops this sends nothing and shows a toast. Otherwise every stop entry
     * is edited in place inside one JSONArray, and a single request is posted after the loop.
     */
    public final void createShareLink() {

        JSONObject jsonRouteStops = new JSONObject();
        // The order returned by getAllOrdered is kept in the uploaded array.
        List<RouteStopView> routeStopViews = database.getRouteStopsDao().getAllOrdered(routeId);
        if (!routeStopViews.isEmpty()) {
            try {

                // The route is passed through gson and then parsed into org.json, so it can be
                // edited with the same JSONObject calls as the stops. The TypeToken fixes the
                // declared type used for serialization.
                jsonRouteStops.put("route", new JSONObject(gson.toJson(route,new TypeToken<Route>(){}.getType())));

                JSONArray jsonArray = new JSONArray(gson.toJson(routeStopViews,new TypeToken<List<RouteStopView>>(){}.getType()));
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject c = null;
                        c = jsonArray.getJSONObject(i);
                        // Entries can come out of gson keyed "a" and "b". These are renamed to
                        // "routeStop" and "stop" so that the lookups below and the uploaded
                        // payload use one shape. If a key is missing under both names, c.get
                        // throws and control goes to the per-element catch.
                        if (!c.has("routeStop")) {
                            c.put("routeStop", c.get("a"));
                            c.remove("a");
                        }
                        if (!c.has("stop")) {
                            c.put("stop", c.get("b"));
                            c.remove("b");
                        }
                        // Storing  JSON item in a Variable
                        JSONObject xx = c.getJSONObject("stop");
                        JSONObject routeStoxx = c.getJSONObject("routeStop");

                        // Each checkbox that is off drops its field from the stop. Phone clears
                        // both numbers, and note clears both the stop note and the route-stop
                        // note. Fields that are already absent are skipped.
                        if (xx.has("address") && !addressCheckBox.isChecked()) {
                            xx.remove("address");
                        }

                        if (xx.has("email") && !emailCheckBox.isChecked()) {
                            xx.remove("email");
                        }

                        if (!phoneCheckBox.isChecked()) {
                            if (xx.has("phoneNumber")) {
                                xx.remove("phoneNumber");
                            }
                            if (xx.has("phoneSecondaryNumber")) {
                                xx.remove("phoneSecondaryNumber");
                            }
                        }

                        if (xx.has("groupName") && !groupCheckBox.isChecked()) {
                            xx.remove("groupName");
                        }

                        if (!noteCheckBox.isChecked()) {
                            if (xx.has("stopNote")) {
                                xx.remove("stopNote");
                            }
                            if (routeStoxx.has("note")) {
                                routeStoxx.remove("note");
                            }
                        }

                        // These three stop fields are removed on every share, whatever the
                        // checkboxes say.
                        if (xx.has("autocomplete")) {
                            xx.remove("autocomplete");
                        }

                        if (xx.has("createdDate")) {
                            xx.remove("createdDate");
                        }

                        if (xx.has("favorite")) {
                            xx.remove("favorite");
                        }


                        // Photos are sent only when the user is premium and the photo box is
                        // ticked. In every other case both the stop photo and the route-stop image
                        // list are removed.
                        if (!AppUtils.isPremium(this) || !photoCheckBox.isChecked()) {
                            if (c.getJSONObject("routeStop").has("imagePaths")) {
                                c.getJSONObject("routeStop").remove("imagePaths");
                            }

                            if (xx.has("photo")) {
                                xx.remove("photo");
                            }

                        } else {
                            try {

                                // A stored "photo" value is treated as a file path. The literal
                                // text "null" or an empty value is written back as "" and no file
                                // is read.
                                if (xx.has("photo")) {
                                    xx.getString("photo");
                                    if (!xx.getString("photo").equals("null") && !xx.getString("photo").isEmpty()) {
                                        String s = xx.getString("photo");
                                        File file = new File(s);
                                        InputStream inputStream = new FileInputStream(file);
                                        Bitmap actualBitmap123;
                                        try {
                                            // The stream is closed in finally, so a failed decode
                                            // still releases the file.
                                            actualBitmap123  = BitmapFactory.decodeStream(inputStream);
                                        } finally {
                                            inputStream.close();
                                        }
                                        // Rotation is corrected using the file path, then the
                                        // bitmap is written as JPEG at quality 80 and
                                        // base64-encoded. Base64.DEFAULT inserts line breaks into
                                        // the encoded text.
                                        actualBitmap123 = AppUtils.fixOrientation(s, actualBitmap123);
                                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                        actualBitmap123.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                                        String imgStr =Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                                        stream.flush();
                                        stream.close();
                                        inputStream.close();
                                        // The path is overwritten in place, so the uploaded
                                        // "photo" field holds image data rather than a device
                                        // path.
                                        xx.put("photo", imgStr);
                                    } else {
                                        xx.put("photo", "");
                                    }

                                }


                                // Each image path is replaced, in order, by base64 of a JPEG at
                                // quality 60. The new array is stored only after every image
                                // succeeds. If one fails, the catch below removes both photo
                                // fields.
                                if(routeStoxx.has("imagePaths")){
                                    // An empty image list is left as it is.
                                    if(routeStoxx.getJSONArray("imagePaths").length()>0){
                                        JSONArray imagePaths = routeStoxx.getJSONArray("imagePaths");
                                        JSONArray newImagePaths = new JSONArray();

                                        for(int ii=0;ii<imagePaths.length(); ii++){
                                            String s = imagePaths.getString(ii);
                                            File file = new File(s);
                                            InputStream inputStream = new FileInputStream(file);
                                            Bitmap actualBitmap123;
                                            try {
                                                actualBitmap123  = BitmapFactory.decodeStream(inputStream);
                                            } finally {
                                                inputStream.close();
                                            }
                                            actualBitmap123 = AppUtils.fixOrientation(s, actualBitmap123);
                                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                            actualBitmap123.compress(Bitmap.CompressFormat.JPEG, 60, stream);
                                            String imgStr =Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                                            stream.flush();
                                            stream.close();
                                            inputStream.close();
                                            newImagePaths.put(imgStr);
                                        }
                                        routeStoxx.put("imagePaths", newImagePaths);

                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                routeStoxx.remove("imagePaths");
                                xx.remove("photo");
                            }
                        }
                    }catch(Exception e){
                        // A failure in one element is logged and the loop moves on to the next
                        // one. That element stays in the array with whatever edits were made
                        // before the error.
                        CrashReporter.getInstance().logException(e);
                    }

                }
                // The payload has the shape {"route": ..., "route_stops": [...]}. It is posted
                // once, after every element has been processed, and the callback receives this
                // activity and code 1.
                jsonRouteStops.put("route_stops", jsonArray);
                RequestManager requestManager = RequestManager.getInstance();
                requestManager.postJson(this, jsonRouteStops, new ShareUploadCallback(this, 1));

            }catch (Exception e){
                // Failures outside the per-element catch, such as parsing the route JSON, show the
                // exception message and are logged. If the failure comes before postJson, no
                // request is queued.
                AppUtils.showError(this, e.getMessage());
                CrashReporter.getInstance().logException(e);
            }

        } else {
            // An empty stop list only shows this toast. No request is made.
            AppUtils.showToast(this, R.string.route_stop_not_found);
        }
    }

}
