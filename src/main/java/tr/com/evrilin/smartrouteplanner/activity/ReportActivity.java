/*
 * Lists the route reports stored in the local database and shows totals for stops, distance and
 * route count in the user's chosen unit of length. onCreate loads the full list, and filter
 * narrows it by the start and end dates picked on screen. cancel restores the full list. Whether a
 * filter is active is held only in which of the filter button and the clear icon is visible, and
 * exportReport reads that to decide which list to export. showExportDialog lets the user pick
 * plain text, CSV or PDF. exportReport then builds that output and offers it through a share
 * chooser, and exportPdf lays out the PDF pages.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import adapter.DismissClickListener;
import adapter.RouteReportAdapter;
import helper.DialogLayoutUtils;
import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.database.DB;
import tr.com.evrilin.smartrouteplanner.database.RouteReport;
import utils.AppUtils;
import utils.ExportClickListener;
import utils.PreferenceStore;

public class ReportActivity extends BaseActivity {

    /**
     * Gives at most two decimals and drops trailing zeros: 1500 m shown in km is 1.5 and prints
     * "1.5", and 1234 m prints "1.23".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    /**
     * 0 is km, 1 is meters and 2 is miles. Stored route distances are treated as meters, which is
     * why km uses a factor of 0.001.
     */
    public int unitOfLength = 0;
    public String unitLabel = "";
    public static final int INITIAL_STATE = 0;

    public DB database;
    public TextView emptyText, stopCountText, distanceTotalText, routeCountText, startDateText, endDateText;
    /**
     * routes is the full report list. filteredRoutes stays null until filter runs for the first
     * time.
     */
    public List routes;
    public ArrayList filteredRoutes;
    public RecyclerView reportList;
    public RouteReportAdapter adapter;
    public Button okButton, filterButton;
    public ImageView clearFilterIcon;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.summary_activity);
        setTitle(R.string.reports);

        reportList = findViewById(R.id.reportList);

        startDateText = findViewById(R.id.startDateText);
        clearFilterIcon = findViewById(R.id.clearFilterIcon);
        filterButton = findViewById(R.id.filterButton);
        endDateText = findViewById(R.id.endDateText);
        TextView unitOfMeasureText = findViewById(R.id.unitOfMeasureText);

        emptyText = findViewById(R.id.emptyText);
        TextView dateFilterText = findViewById(R.id.dateFilterText);
        stopCountText = findViewById(R.id.stopCountText);
        distanceTotalText = findViewById(R.id.distanceTotalText);
        routeCountText = findViewById(R.id.routeCountText);


        database = DB.getDatabase(this);

        routes = database.getRouteDao().getRouteReport();
        if (routes != null) {
            adapter = new RouteReportAdapter(routes, ReportActivity.this);

            reportList.setHasFixedSize(true);
            reportList.setLayoutManager(new LinearLayoutManager(this));

            reportList.setAdapter(adapter);

        }


        startDateText.setOnClickListener(new DateTextClickListener(this, 0));


        endDateText.setOnClickListener(new DateTextClickListener(this, 1));

        // An unset preference reads as -1 and is mapped to km. A value outside 0–2 leaves
        // unitLabel empty, and formatDistance then returns "".
        unitOfLength = PreferenceStore.getInt(this, "unitOfLength") == -1 ? 0 : PreferenceStore.getInt(this, "unitOfLength");

        switch (unitOfLength) {
            case 0://km

                unitLabel = getString(R.string.kilometers);

                unitOfMeasureText.setText(getString(R.string.kilometers));

                break;
            case 1://meters

                unitLabel = getString(R.string.meters);

                unitOfMeasureText.setText(getString(R.string.meters));


                break;
            case 2://miles

                unitLabel = getString(R.string.miles);

                unitOfMeasureText.setText(getString(R.string.miles));


                break;
        }


        updateTotals(routes);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_summary, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        try {
            MenuItem item = menu.findItem(R.id.print);

            // If the menu has no print item, findItem returns null and the resulting exception is
            // only printed. Returning true keeps the menu shown.
            item.setVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Both the export item and the print item open the same dialog. The item is then still
        // passed to the superclass.
        switch (item.getItemId()) {
            case R.id.export:

                showExportDialog();

                break;
            case R.id.print_report:

                showExportDialog();

                break;

        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Sums the stop counts and adds each route's distance converted to the current unit, then
     * prints the distance with two decimals. For example, 1500 m and 2500 m in km give 4.00, and
     * the same 4000 m in miles gives 2.49.
     */
    public void updateTotals(List routes) {

        int stopCount = 0;

        double totalDistance = 0;


        // Unchecked cast: every element of the list must be a RouteReport.
        for (RouteReport routeReport : (List<RouteReport>) routes) {


            stopCount = stopCount + routeReport.getRouteReportStopCount();

            if (unitOfLength == 0)
                totalDistance = totalDistance + (routeReport.getRoute().getDistance() * 0.001);

            if (unitOfLength == 1)
                totalDistance = totalDistance + routeReport.getRoute().getDistance();

            if (unitOfLength == 2)
                totalDistance = totalDistance + (routeReport.getRoute().getDistance() * 0.000621371192);

        }

        stopCountText.setText(String.valueOf(stopCount));
        distanceTotalText.setText(String.format(Locale.getDefault(), "%.02f", totalDistance));
        routeCountText.setText(String.valueOf(routes.size()));


    }

    /**
     * Converts one distance in meters to the current unit for the text and PDF exports. For
     * example, 1609 m in miles is about 0.9998, which formats as "1".
     */
    public String formatDistance(float distance) {

        String distanceString;

        switch (unitOfLength) {
            case 0: // km
                distanceString = decimalFormat.format(distance * 0.001);
                break;
            case 1: // meters
                distanceString = decimalFormat.format(distance);
                break;
            case 2: // miles
                distanceString = decimalFormat.format(distance * 0.000621371192);
                break;
            default:
                distanceString = "";

                break;
        }

        return distanceString;
    }

    /**
     * what 0 builds plain text in the intent body, what 1 writes a CSV file and any other value
     * builds a PDF. subText is used only as the PDF title.
     */
    public void exportReport(int what, String subText) {
        // Installs a VM policy with no checks enabled, which replaces any StrictMode VM policy set
        // earlier for the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Calendar c = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.getDefault());
        // The timestamp has minute resolution, so two CSV exports in the same minute share a name
        // and the later one overwrites the file.
        String fileName = simpleDateFormat.format(c.getTime());

        // A visible filter button means no filter is applied, so the full list is exported;
        // otherwise the filtered list is used.
        List routes = filterButton.getVisibility() == View.VISIBLE ? this.routes : filteredRoutes;

        SimpleDateFormat dateFormat = AppUtils.getDateFormat(this);


        try {

            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");

            if (what == 0) {

                // The header's last column is labelled with the current unit, matching the values
                // formatDistance writes.
                StringBuilder summaryText = new StringBuilder(getString(R.string.route) + ";" + getString(R.string.date) + ";" + getString(R.string.stops) + ";" + unitLabel + "\n");

                for (RouteReport r : (List<RouteReport>) routes) {


                    summaryText.append(r.getRoute().getName()).append(";");
                    summaryText.append(AppUtils.formatDate(r.getRoute().getRouteDate(), dateFormat)).append(";");
                    summaryText.append(r.getRouteReportStopCount()).append(";");
                    summaryText.append(formatDistance(r.getRoute().getDistance())).append("\n");

                }

                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, summaryText.append("\n").append(getString(R.string.crafted_by)).toString());

                emailIntent.setType("text/plain");


            } else if (what == 1) {

                AppUtils.recordEvent(this, "export");
                File file;

                file = new File(AppUtils.getExportDir(this), "Routin-Export-" + fileName + ".csv");

                file.createNewFile();

                FileOutputStream fileOutputStream = new FileOutputStream(file);
                OutputStreamWriter streamWriter = new OutputStreamWriter(fileOutputStream);
                // byte order mark
                streamWriter.write(0xFEFF);

                // The CSV distance column is labelled in km, and every row is converted with 0.001
                // whatever unit is selected. The date format is read from preferences for each
                // row, with "dd/MM/yyyy" as the default.
                streamWriter.append(getString(R.string.location_name)).append(";")
                        .append(getString(R.string.created_on)).append(";")
                        .append(getString(R.string.route_stops)).append(";").append(getString(R.string.distance_km));

                // Rows end with a bare carriage return, not CRLF.
                streamWriter.append("\r");


                for (RouteReport r : (List<RouteReport>) routes) {


                    streamWriter.append(r.getRoute().getName()).append(";")
                            .append(AppUtils.formatDate(r.getRoute().getRouteDate(), new SimpleDateFormat(PreferenceStore.getString(this, "dateFormat", "dd/MM/yyyy"), Locale.getDefault())))
                            .append(";")
                            .append(String.valueOf(r.getRouteReportStopCount())).append(";")
                            .append(String.format(Locale.getDefault(), "%,02f", (r.getRoute().getDistance() * 0.001)));

                    streamWriter.append("\r");

                }

                // The writer is closed, which flushes its buffer, before the file is attached, so
                // the receiving app sees the whole content.
                streamWriter.close();
                fileOutputStream.close();


                emailIntent.setType("application/csv");

                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                // The authority must match a FileProvider declared for the app. The flag set later
                // grants the receiving app read access to this URI.
                emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "tr.com.evrilin.smartrouteplanner.provider", file));

            } else {

                // Each PDF row is a ';'-joined string that exportPdf splits into five columns. The
                // first two entries must be the header and the separator, because exportPdf
                // removes them to repeat on every page.
                ArrayList list = new ArrayList();

                list.add(getString(R.string.route) + ";" + getString(R.string.date) + ";" + getString(R.string.stops) + ";" + "✓" + ";" + unitLabel);
                list.add("---------------------------------------------;---------------------------------;----------------;------;---------------------------------");


                int totalStops = 0;
                float totalDistance = 0;
                int totalSkippedStops = 0;

                for (RouteReport r : (List<RouteReport>) routes) {

                    // Semicolons in route names become commas so a name cannot shift the columns.
                    // A zero done count or a zero distance is shown as "-".
                    list.add(String.valueOf(r.getRoute().getName()).replace(';', ',') + ";" +
                            AppUtils.formatDate(r.getRoute().getRouteDate(), dateFormat) + ";" +
                            r.getRouteReportStopCount() + ";" + (r.getRouteReportDoneCount() == 0 ? "-" : r.getRouteReportDoneCount()) + ";" + (r.getRoute().getDistance() == 0f ? "-" : formatDistance(r.getRoute().getDistance())));


                    totalStops += r.getRouteReportStopCount();
                    totalDistance += r.getRoute().getDistance();
                    totalSkippedStops += r.getRouteReportDoneCount();


                }

                list.add("---------------------------------------------;---------------------------------;----------------;------;---------------------------------");
                // The totals row leaves the date column empty, as in "Total: 3;;12;5;4.5". The
                // distance is summed in meters and converted once.
                list.add(getString(R.string.total) + ": " + routes.size() + ";" + ";" + totalStops + ";" + totalSkippedStops + ";" + formatDistance(totalDistance));


                emailIntent.setType("application/pdf");

                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

                emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "tr.com.evrilin.smartrouteplanner.provider", exportPdf(subText, list)));


            }


            // setFlags replaces every flag on the intent with read permission only.
            emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.crafted_by));


            // Only an IOException is caught here; any other exception from building the export
            // propagates.
            startActivity(Intent.createChooser(emailIntent, getString(R.string.route_summary)));
        } catch (IOException io) {
            io.printStackTrace();

        }


    }

    /**
     * Draws each ';'-separated entry as one row with baseline i. Column k starts at x = 35 plus
     * the widths of the earlier columns, and each field is cut to 30 characters. After each row
     * the baseline moves down by one line height (descent minus ascent), truncated to int by the
     * compound assignment. A row may have no more fields than there are widths.
     */
    public static void drawRow(Canvas canvas, Paint paint, int i, ArrayList arrayList, List widths) {
        for (Object arrCol : arrayList) {

            String[] values = arrCol.toString().split(";");
            int x = 35;
            for (int k = 0; k < values.length; k++) {


                String text = values[k].length() > 30 ? values[k].substring(0, 30) : values[k];

                canvas.drawText(text, x, i, paint);
                x += (Integer) widths.get(k);
            }
            i += paint.descent() - paint.ascent();
        }
    }

    /**
     * Draws the footer 10 units above the bottom of an 850-high page. It then puts the paint back
     * to 11 black, which the rows drawn afterwards depend on.
     */
    public void drawFooter(Canvas canvas, Paint paint) {

        paint.setTextSize(8);
        paint.setColor(Color.GRAY);
        canvas.drawText(getString(R.string.crafted_by), 35, 840, paint);
        paint.setTextSize(11);
        paint.setColor(Color.BLACK);
    }

    /**
     * Builds a PDF of 600 by 850 pages from the rows and returns the file. It also removes the
     * first two entries from the list passed in. Page numbers start at 1.
     */
    public File exportPdf(String title, ArrayList arrayList) {
        PdfDocument pdfDocument = new PdfDocument();

        // Five column widths: columns start at x = 35, 255, 375, 445 and 485.
        List widths = Arrays.asList(220, 120, 70, 40, 100);
        Paint paint = new Paint();
        int pHeight = 850;
        int i2 = 35;
        paint.setColor(Color.BLACK);
        int i = 1;
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(600, pHeight, i).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        int i3;

        int i4 = 35;
        // A non-empty title is cut to 200 characters, drawn at 14 and underlined by a 0.5 line to
        // the right edge of the page. The header rows then start one more line further down.
        if (title != null && title.length() > 0) {
            if (title.length() > 200) {
                title = title.substring(0, 200);
            }
            paint.setTextSize(14);
            canvas.drawText(title, i4, i4, paint);
            i3 = (int) (i4 + (paint.descent() - paint.ascent()));
            paint.setStrokeWidth(0.5f);
            canvas.drawLine(i4, i3, 600, i3 + 1, paint);
            i4 = (int) (i3 + (paint.descent() - paint.ascent()));
            i3 = i4;
        } else {
            i3 = 35;
        }
        paint.setTextSize(11);
        // the first two rows are the column header and the separator line
        ArrayList subList = new ArrayList();
        // Needs at least two entries. These become the header pair drawn here and again on each
        // new page.
        subList.add((String) arrayList.remove(0));
        subList.add((String) arrayList.remove(0));
        drawRow(canvas, paint, i3, subList, widths);
        // The first body row is 30 below the header's baseline, leaving room for the separator row
        // drawn by drawRow.
        int i5 = i3 + 30;
        for (Object arrCol : arrayList) {

            // start a new page and repeat the header rows on it
            if (pageInfo == null) {
                i++;
                pageInfo = new PdfDocument.PageInfo.Builder(600, pHeight, i).create();

                page = pdfDocument.startPage(pageInfo);
                canvas = page.getCanvas();
                drawRow(canvas, paint, i2, subList, widths);
                i5 = 65;
            }
            String[] values = arrCol.toString().split(";");
            int x = i2;
            for (int k = 0; k < values.length; k++) {
                String text = values[k].length() > 30 ? values[k].substring(0, 30) : values[k];

                canvas.drawText(text, x, i5, paint);
                x += (Integer) widths.get(k);
            }
            i5 = (int) (i5 + (paint.descent() - paint.ascent()));
            // When the baseline reaches 785, the page gets its footer and is finished. A new page
            // is opened only if another row follows, so no empty trailing page is made.
            if (i5 >= 785) {
                drawFooter(canvas, paint);
                pdfDocument.finishPage(page);
                i++;
                pageInfo = null;
                i5 = i2;
            }
        }
        // Finishes the last page if it is still open. It is already closed when the final row
        // filled it exactly.
        if (pageInfo != null) {

            drawFooter(canvas, paint);
            pdfDocument.finishPage(page);
        }
        // Every PDF export uses this same file name, so it replaces the previous one.
        File file = new File(DialogLayoutUtils.concat(AppUtils.getExportDir(this), "/routin-export.pdf"));
        try {
            // A failed write is only logged, and the file is still returned to be attached.
            pdfDocument.writeTo(new FileOutputStream(file));
        } catch (IOException e2) {
            Log.e("main", "error " + e2);
        }
        pdfDocument.close();
        return file;
    }

    /**
     * A date text still showing its placeholder counts as no date picked. If both are unset
     * nothing changes. With both dates the range query is used, with only one date the start-only
     * or end-only query is used, and each date is parsed back from the displayed text.
     */
    public void filter(View v) {

        Log.d("SummaryActivity", "filter: here");

        if (startDateText.getText().toString().equals(getString(R.string.start_date)) && endDateText.getText().toString().equals(getString(R.string.end_date)))
            return;


        filteredRoutes = new ArrayList();


        if ((!startDateText.getText().toString().equals(getString(R.string.start_date)) && !endDateText.getText().toString().equals(getString(R.string.end_date)))) {
            filteredRoutes.addAll(database.getRouteDao().getRouteReport(AppUtils.parseDate(this, startDateText.getText().toString()), AppUtils.parseDate(this, endDateText.getText().toString())));

        } else if ((!startDateText.getText().toString().equals(getString(R.string.start_date)) && endDateText.getText().toString().equals(getString(R.string.end_date)))) {
            filteredRoutes.addAll(database.getRouteDao().getStartDateReport(AppUtils.parseDate(this, startDateText.getText().toString())));

        } else if ((!endDateText.getText().toString().equals(getString(R.string.end_date)) && startDateText.getText().toString().equals(getString(R.string.start_date)))) {
            filteredRoutes.addAll(database.getRouteDao().getEndDateReport(AppUtils.parseDate(this, endDateText.getText().toString())));

        }


        if (filteredRoutes.size() == 0) {

            emptyText.setVisibility(View.VISIBLE);
            reportList.setVisibility(View.GONE);
        } else {

            emptyText.setVisibility(View.GONE);
            reportList.setVisibility(View.VISIBLE);

        }

        // The adapter is detached first so the list rebinds from scratch with the filtered data.
        reportList.setAdapter(null);
        adapter = new RouteReportAdapter(filteredRoutes, ReportActivity.this);
        reportList.setAdapter(adapter);
        updateTotals(filteredRoutes);

        // Swapping the filter button for the clear icon is what marks the filter as active for
        // exportReport.
        clearFilterIcon.setVisibility(View.VISIBLE);
        filterButton.setVisibility(View.GONE);

    }

    /**
     * Resets both date texts to their placeholders and restores the filter button. It then reloads
     * the full list from the database instead of reusing the list held in routes, and updates the
     * totals and the empty state.
     */
    public void cancel(View view) {

        startDateText.setText(getString(R.string.start_date));
        endDateText.setText(getString(R.string.end_date));

        clearFilterIcon.setVisibility(View.GONE);
        filterButton.setVisibility(View.VISIBLE);

        filteredRoutes.clear();

        routes = database.getRouteDao().getRouteReport();
        if (routes != null) {
            adapter = new RouteReportAdapter(routes, ReportActivity.this);

            reportList.setHasFixedSize(true);
            reportList.setLayoutManager(new LinearLayoutManager(this));

            reportList.setAdapter(adapter);
            updateTotals(routes);

        }

        // A null list keeps the list view visible, because only an empty, non-null list shows the
        // empty message.
        if (routes != null && routes.size() == 0) {

            emptyText.setVisibility(View.VISIBLE);
            reportList.setVisibility(View.GONE);
        } else {

            emptyText.setVisibility(View.GONE);
            reportList.setVisibility(View.VISIBLE);

        }


    }

    public void showExportDialog() {


        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.summary_export_dialog);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        DialogLayoutUtils.copyWindowAttributes(dialog, wmlp);
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        okButton = (Button) DialogLayoutUtils.applyAttributesAndFind(dialog, wmlp, R.id.okButton);
        dialog.findViewById(R.id.timerOptionsLayout).setVisibility(View.GONE);


        EditText subTitleEditText = dialog.findViewById(R.id.subTitleEditText);


        subTitleEditText.setHint(getString(R.string.sub_text) + " (" + getString(R.string.optional) + ")");

        subTitleEditText.setVisibility(View.VISIBLE);

        NumberPicker exportTypePicker = dialog.findViewById(R.id.exportTypePicker);
        exportTypePicker.setVisibility(View.VISIBLE);
        exportTypePicker.setMinValue(0);
        // Index 0 is text, 1 is CSV and 2 is PDF, the same order as the what codes in
        // exportReport. PDF is selected by default.
        exportTypePicker.setMaxValue(2);

        String[] exportOptions = new String[]{getString(R.string.text), getString(R.string.csv), getString(R.string.pdf)};

        exportTypePicker.setDisplayedValues(exportOptions);
        exportTypePicker.setValue(2);

        int pickerSelectionColor = getResources().getColor(R.color.secondary);

        // tint the picker's selection divider through its private field
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {

            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(exportTypePicker, new ColorDrawable(pickerSelectionColor));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        dialog.findViewById(R.id.cancelButton).setOnClickListener(new DismissClickListener(dialog, 18));

        // The listener receives the picker and the subtitle field themselves, not their values, so
        // it reads the user's choices when OK is pressed.
        okButton.setOnClickListener(new ExportClickListener(this, exportTypePicker, subTitleEditText, dialog, 2));


        dialog.show();


    }
}
