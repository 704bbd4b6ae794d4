/*
 * Shows stored route summaries in a list with totals for stops, length and route count. The user
 * can narrow the list by a start date, an end date or both, and can export the shown list as plain
 * text, CSV or a paginated PDF through a share chooser. onCreate loads every summary from the
 * database and fills the totals; picking a date runs filter, which loads a date-bounded list, and
 * cancel restores the full list. The visibility of filterButton doubles as the filter state, and
 * share reads it to pick allRoutes or filteredRoutes. Exporting runs from the menu item to
 * showShareDialog, then onShareConfirmed with its storage permission check, then share, which
 * calls createPdf for PDF.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import adapter.SummaryAdapter;

import dialog.DialogBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import model.RouteSummary;

import util.Prefs;
import util.Utils;

import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.database.DB;

public class SummaryActivity extends BaseActivity {

    /**
     * Unfiltered summaries read from the database in onCreate and again in cancel; no adapter is
     * set when the DAO returns null.
     */
    private List<RouteSummary> allRoutes;
    private DB database;
    private RecyclerView reportList;
    private RecyclerView.Adapter adapter;
    private TextView startDateText,endDateText,lengthText,stopCountText,totalLengthText,routeCountText,totalLengthTypeText,noItemText;
    private ImageView cancelButton;
    private Button filterButton;
    /**
     * Confirm button of the most recently shown share dialog; null until showShareDialog runs, and
     * clicked again by onRequestPermissionsResult.
     */
    Button chooseTypeButton;
    /**
     * Null until the first filter call that gets past its early return; filter replaces it with a
     * new list each time.
     */
    private ArrayList<RouteSummary> filteredRoutes;


    /**
     * Up to two fraction digits without trailing zeros, used by formatLength; 12.5 stays "12.5"
     * and 1.234 becomes "1.23".
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.##");
    /**
     * Running sums rebuilt by updateTotals; share keeps its own local totals for the PDF and
     * leaves these untouched.
     */
    private int totalStops = 0;
    /**
     * Length unit from preferences: 0 kilometres, 1 metres, 2 miles, matching the switch in
     * onCreate and the factors in updateTotals and formatLength.
     */
    private int unit=0;
    private double totalLength = 0;
    private String unit_label="";


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_share) {
            showShareDialog();
        } else if (itemId == android.R.id.home) {
            onBackPressed();
        }
        // Both handled cases still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.share_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // share_menu also carries an action_coin item that this screen hides; returning true keeps
        // the menu shown.
        menu.findItem(R.id.action_coin).setVisible(false);
        return true;
    }

    /**
     * Request code 156 matches the one passed to Utils.checkStoragePermission. When permission is
     * granted, clicking the share dialog's confirm button again resumes the export the user
     * picked. When it is refused, nothing is exported.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 156: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    chooseTypeButton.performClick();
                }
                return;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary);
        setTitle(R.string.report);
        reportList = findViewById(R.id.rvReports);
        startDateText = findViewById(R.id.tvRouteDateStart);
        cancelButton = findViewById(R.id.btnCancel);
        filterButton = findViewById(R.id.btnFilter);
        endDateText = findViewById(R.id.tvRouteDateEnd);
        totalLengthTypeText = findViewById(R.id.tvTotalLengthType);
        noItemText = findViewById(R.id.tvNoItem);
        lengthText = findViewById(R.id.tvLength);
        stopCountText = findViewById(R.id.tvVisitStopCount);
        totalLengthText = findViewById(R.id.tvTotalLength);
        routeCountText = findViewById(R.id.tvRouteCount);
        database = DB.getInstance(this);
        // Loaded on the calling thread; the adapter and list setup below are skipped when the DAO
        // returns null.
        allRoutes = database.routeDao().getSummaries();
        if (allRoutes != null) {
            adapter = new SummaryAdapter(allRoutes, SummaryActivity.this);
            reportList.setHasFixedSize(true);
            reportList.setLayoutManager(new LinearLayoutManager(this));
            reportList.setAdapter(adapter);
        }
        // Each date field opens a picker and runs filter once a date is chosen, so picking either
        // bound applies the filter at once.
        startDateText.setOnClickListener(view -> pickStartDate(view));
        endDateText.setOnClickListener(view -> pickEndDate(view));
        // A stored value of -1 falls back to 0, kilometres; for any other value getInt is read a
        // second time.
        unit = Prefs.getInt(this,"unitOfLength") == -1 ? 0 : Prefs.getInt(this,"unitOfLength");
        // Each unit sets the unit label next to the total. lengthText is set to unit_label right
        // after the switch.
        switch (unit){
            case 0:
                unit_label = getString(R.string.km);
                totalLengthTypeText.setText(getString(R.string.km));
                break;
            case 1:
                unit_label = getString(R.string.m);
                totalLengthTypeText.setText(getString(R.string.m));
                break;
            case 2:
                unit_label = getString(R.string.mi);
                totalLengthTypeText.setText(getString(R.string.mi));
                break;
        }
        // If unit matched no case above, unit_label is still empty here and the length column
        // header shows nothing.
        lengthText.setText(unit_label);
        updateTotals(allRoutes);

    }
    /**
     * Draws the shared-via line in 8pt gray 10 units above row, which createPdf passes as the page
     * height (850, so y 840). It then restores 11pt black because the same Paint draws every later
     * row.
     */
    private void drawFooter(Canvas page, Paint title, int col1, int row) {
        title.setTextSize(8.0f);
        title.setColor(Color.GRAY);
        page.drawText(getString(R.string.shared_via_routin), col1, row - 10, title);
        title.setTextSize(11.0f);
        title.setColor(Color.BLACK);
    }

    /**
     * Draws each entry as one text line, splitting on ';' and placing cells at col1 plus the
     * running sum of column widths; each cell is cut to 30 characters, so a 45-dash separator cell
     * prints 30 dashes. Entries must have no more cells than cols has widths, since cols.get(j) is
     * read for each cell. row is a local copy, so the caller must advance its own.
     */
    private void drawTableRows(Canvas page, Paint title, int col1, int row, List<String> data, List<Integer> cols) {
        for (String entry : data) {
            String[] cells = entry.split(";");
            int srow = col1;
            for (int j = 0; j < cells.length; j++) {
                String cell = cells[j];
                if (cell.length() > 30) {
                    cell = cell.substring(0, 30);
                }
                page.drawText(cell, srow, row, title);
                srow += cols.get(j);
            }
            // Line height is the font's ascent-to-descent span at the current text size.
            float h = title.descent() - title.ascent();
            row += h;
        }
    }

    /**
     * Lays data out as a five-column table on 600x850 pages and writes it to routin-export.pdf in
     * the export folder, which each call overwrites. The first two entries of data are removed in
     * place and reused as the header on every page. A non-empty title is cut to 200 characters and
     * drawn above the first page's header with a rule under it.
     */
    private File createPdf(Context ctx, List<String> data, String title) throws IOException {
        String footeruri = Utils.getFolderPath(this, "export") + "/routin-export.pdf";
        final int col1 = 35;
        final int pageHeight = 850;
        final int pageWidth = 600;
        // Column widths; with col1 = 35 the columns start at x 35, 255, 375, 445 and 485.
        List<Integer> cols = Arrays.asList(220, 120, 70, 40, 100);
        PdfDocument pdfDocument = new PdfDocument();
        Paint title1 = new Paint();
        title1.setColor(Color.BLACK);
        int pageNumber = 1;
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);

        Canvas canvas = page.getCanvas();
        // col1 doubles as the top margin, so without a title the header starts at y 35.
        int row = col1;
        float h;
        if (title != null && title.length() > 0) {
            if (title.length() > 200) {
                title = title.substring(0, 200);
            }
            title1.setTextSize(14.0f);
            int col = col1;
            canvas.drawText(title, col, col1, title1);
            h = title1.descent() - title1.ascent();
            row = (int) (col1 + h);
            title1.setStrokeWidth(.5f);
            // The rule runs from the left margin to the page's right edge, dropping one unit
            // across.
            canvas.drawLine(col, row, pageWidth, row + 1, title1);
            h = title1.descent() - title1.ascent();
            row += h;
        }

        title1.setTextSize(11.0f);
        List<String> header = new ArrayList<>();
        // Requires at least two entries; share supplies the column titles and a dash separator
        // first.
        header.add(data.remove(0));
        header.add(data.remove(0));
        drawTableRows(canvas, title1, col1, row, header, cols);
        // Only a fixed 30 is added, since drawTableRows advanced its own copy of row; this gap has
        // to clear both header lines.
        row += 30;

        for (String entry : data) {
            // page is null only after the previous page filled up, so the next page is opened
            // lazily and no blank trailing page appears when the last entry exactly fills a page.
            // Each new page redraws the header at y 35 and starts data at y 65.
            if (page == null) {
                pageNumber++;
                pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create();
                page = pdfDocument.startPage(pageInfo);
                canvas = page.getCanvas();
                drawTableRows(canvas, title1, col1, col1, header, cols);
                row = col1 + 30;
            }
            String[] cells = entry.split(";");
            int srow = col1;
            // Cells beyond the five column widths are dropped.
            for (int j = 0; j < Math.min(cells.length, cols.size()); j++) {
                String cell = cells[j];
                if (cell.length() > 30) {
                    cell = cell.substring(0, 30);
                }
                canvas.drawText(cell, srow, row, title1);
                srow += cols.get(j);
            }
            h = title1.descent() - title1.ascent();
            row += h;
            // page is full: leave room for the footer and continue on a new page
            if (row >= pageHeight - 65) {
                // With pageHeight 850 the cut-off is y 785, leaving the band down to the footer at
                // y 840.
                drawFooter(canvas, title1, col1, pageHeight);
                pdfDocument.finishPage(page);
                pageNumber++;
                page = null;
            }
        }
        // Finishes the last, partly filled page; skipped when the loop already finished it.
        if (page != null) {
            drawFooter(canvas, title1, col1, pageHeight);
            pdfDocument.finishPage(page);
        }

        File footerFile = new File(footeruri);
        // On a write failure the document is closed before rethrowing; share's catch then ends the
        // export without opening a chooser.
        try {
            try (FileOutputStream out = new FileOutputStream(footerFile)) {
                pdfDocument.writeTo(out);
            }
        } catch (IOException e) {
            String tag = "main";
            Log.e(tag, "error " + e.toString());
            pdfDocument.close();
            throw e;
        }

        pdfDocument.close();

     return footerFile;
    }

    /**
     * filter decides from both date labels which query to run, so this and the end-date handler
     * share one path.
     */
    private void onStartDatePicked(@NonNull View view) {
        filter(view);
    }

    private void pickStartDate(@NonNull View view) {
        // filter reads the chosen bound back from startDateText, so the callback must run after
        // that text has been set.
        Utils.showDatePicker(
                this,
                startDateText,
                Boolean.TRUE,
                true,
                () -> onStartDatePicked(view));
    }
    private void onEndDatePicked(@NonNull View view) {
        filter(view);
    }

    private void pickEndDate(@NonNull View view) {
        Utils.showDatePicker(
                this,
                endDateText,
                Boolean.FALSE,
                true,
                () -> onEndDatePicked(view));
    }

    /**
     * The clicked view is unused; the OK button only closes the dialog without exporting.
     */
    private static void dismissDialog(@NonNull Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Picker values 0, 1 and 2 are the text, CSV and PDF entries set in showShareDialog and go
     * straight to share as its type. When checkStoragePermission returns false nothing is
     * exported, the dialog still closes, and a later permission result can click this button again
     * with the same picker and title.
     */
    private void onShareConfirmed(@NonNull NumberPicker picker, @NonNull EditText editText, @NonNull Dialog dialog, View objectView) {
        if (Utils.checkStoragePermission(this, 156)) {
            switch (picker.getValue()) {
                case 0:
                    share(0,editText.getText().toString());
                    break;
                case 1:
                    share(1,editText.getText().toString());
                    break;
                case 2:
                    share(2,editText.getText().toString());
                    break;
            }
        }
        dialog.dismiss();
    }

    /**
     * Recomputes stop and length sums for the given list and shows them with the route count.
     * Lengths are scaled per unit: 12500 shows as 12.50 for unit 0, 12500.00 for unit 1 and 7.77
     * for unit 2, with the default locale's decimal separator.
     */
    @SuppressLint("DefaultLocale")
    private void updateTotals(@NonNull List<RouteSummary> routes) {
        // Reset first because the totals are fields and this runs again after every filter and
        // cancel.
        totalLength = 0;
        totalStops = 0;
        for (RouteSummary route : routes) {
            totalStops += route.getStopCount();
            if (unit == 0) {
                totalLength += (route.getRoute().getLength() * 0.001);
            }
            if (unit == 1) {
                totalLength += route.getRoute().getLength();
            }
            if (unit == 2) {
                totalLength += (route.getRoute().getLength() * 0.000621371192);
            }
        }
        stopCountText.setText(String.valueOf(totalStops));
        totalLengthText.setText(String.format(Locale.getDefault(), "%.02f",totalLength));
        routeCountText.setText(String.valueOf(routes.size()));
    }

    /**
     * Reuses the share dialog layout with its radio group hidden and the title field and a
     * three-entry picker shown, defaulting to PDF (value 2). chooseTypeButton is stored before its
     * listener is set.
     */
    private void showShareDialog() {
        Dialog dialog = new DialogBuilder(this).create(R.layout.dialog_share);
        chooseTypeButton = dialog.findViewById(R.id.btnChooseType);
        RadioGroup radioGroup = dialog.findViewById(R.id.rgShare);
        radioGroup.setVisibility(View.GONE);
        EditText reportTitle = dialog.findViewById(R.id.etReportTitle);
        reportTitle.setHint(getString(R.string.report_title)+" ("+getString(R.string.optional)+")");
        reportTitle.setVisibility(View.VISIBLE);
        NumberPicker listTypePicker = dialog.findViewById(R.id.npShareList);
        listTypePicker.setVisibility(View.VISIBLE);
        listTypePicker.setMinValue(0);
        listTypePicker.setMaxValue(2);
        listTypePicker.setDisplayedValues(new String[]{getString(R.string.text_form), getString(R.string.csv_form), getString(R.string.pdf_form)});
        listTypePicker.setValue(2);
        Utils.setNumberPickerColor(listTypePicker,getResources().getColor(R.color.background_color));
        dialog.findViewById(R.id.btnOk).setOnClickListener(v -> dismissDialog(dialog, v));
        chooseTypeButton.setOnClickListener(v -> onShareConfirmed(listTypePicker, reportTitle, dialog, v));
        dialog.show();
    }

    /**
     * Builds an ACTION_SEND intent for type 0 (text body), type 1 (CSV file) or any other type
     * (PDF file) and opens a chooser. An IOException from file writing only prints a stack trace,
     * so no chooser appears.
     */
    public void share(int type,@NonNull String reportTitle) {
        // Installs a VmPolicy built with no detections enabled, replacing the policy active for
        // the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Calendar calendar = Calendar.getInstance();
        String date = Utils.getFileNameDateFormat().format(calendar.getTime());
        List<RouteSummary> routes = new ArrayList<>();
        // A visible filter button means no filter is applied, since filter hides it and cancel
        // shows it again.
        if (filterButton.getVisibility()==View.VISIBLE) {
            routes = allRoutes;
        } else {
            routes = filteredRoutes;
        }
        // Used for the text and PDF dates; the CSV branch builds its own format from the
        // dateFormat preference.
        SimpleDateFormat format = Utils.getDateFormat(this);
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_EMAIL, "");

            if (type == 0) {
                // For unit 0, a route with 4 stops and length 12500 becomes the line
                // name;date;4;12.5.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(getString(R.string.route_name)).append(";")
                        .append(getString(R.string.route_date)).append(";")
                        .append(getString(R.string.visit_stops)).append(";")
                        .append(unit_label).append("\n");
                for (RouteSummary summary : routes) {
                    stringBuilder
                            .append(summary.getRoute().getName()).append(";")
                            .append(Utils.formatDate(summary.getRoute().getDate(), format)).append(";")
                            .append(summary.getStopCount()).append(";")
                            .append(formatLength(summary.getRoute().getLength()))
                            .append("\n");
                }
                String shareBody=stringBuilder
                        .append("\n")
                        .append(getString(R.string.shared_via_routin))
                        .toString();
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // No file is attached; the report travels as the intent's text.
                shareIntent.setType("message/rfc822");
            }
            else {
                if (type == 1) {
                    Utils.createFolder(this, "export");
                    File file = new File(Utils.getFolderPath(this, "export"), "Routin-Export-" + date + ".csv");
                    // An existing file of the same name is truncated by the stream opened next, so
                    // it is overwritten.
                    file.createNewFile();
                    FileOutputStream fos = new FileOutputStream(file);
                    OutputStreamWriter osw = new OutputStreamWriter(fos);
                    // byte order mark
                    osw.write('\uFEFF');
                    osw.append(getString(R.string.summary_route)).append(";")
                            .append(getString(R.string.summary_date)).append(";")
                            .append(getString(R.string.summary_stops)).append(";")
                            .append(getString(R.string.summary_distance));
                    // Rows, including the header row, end with "\r" alone.
                    osw.append("\r");
                    for (RouteSummary summary : routes) {
                        // The date uses the dateFormat preference, defaulting to dd/MM/yyyy,
                        // rather than the format from getDateFormat.
                        osw.append(summary.getRoute().getName()).append(";")
                                .append(String.valueOf(Utils.formatDate(summary.getRoute().getDate(),
                                        new SimpleDateFormat(Prefs.getString(this, "dateFormat", "dd/MM/yyyy"), Locale.getDefault()))))
                                .append(";")
                                .append(String.valueOf(summary.getStopCount())).append(";");
                        // Length is scaled by 0.001 whatever the unit, and %,02f keeps six
                        // decimals with grouping, so 1234567 becomes 1,234.567000 in an English
                        // locale.
                        osw.append(String.format(Locale.getDefault(), "%,02f", (summary.getRoute().getLength() * 0.001)));
                        osw.append("\r");
                    }
                    // Closing the writer flushes its buffer and also closes fos.
                    osw.close();
                    fos.close();
                    shareIntent.setType("application/csv");
                    shareIntent.putExtra(Intent.EXTRA_TEXT,"");
                    // The file goes out as a content URI from the app's FileProvider authority;
                    // read access comes from the flag set below.
                    Uri uri = FileProvider.getUriForFile(this, "tr.com.evrilin.smartrouteplanner.provider", file);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                }
                else {
                    List<String> printItems = new ArrayList<>();
                    // These first two entries become the PDF's repeated header, and createPdf
                    // removes them from the list.
                    printItems.add(getString(R.string.route_name) + ";" + getString(R.string.route_date) + ";" + getString(R.string.visit_stops)+";"+"✓;"+unit_label);
                    printItems.add("---------------------------------------------;---------------------------------;----------------;------;---------------------------------");
                    // These locals shadow the fields of the same name, so the on-screen totals
                    // stay as they are. Length is summed raw and converted once by formatLength on
                    // the totals line.
                    int totalStops = 0;
                    int checkedStops = 0;
                    float totalLength = 0;
                    for (RouteSummary summary : routes) {
                        printItems.add(summary.getRoute().getName() + ";" + Utils.formatDate(summary.getRoute().getDate(), format) + ";" + summary.getStopCount() + ";" +
                                (summary.getVisitedCount() == 0 ? "-" : String.valueOf(summary.getVisitedCount())) + ";" +
                                (summary.getRoute().getLength() == 0 ? '-' : formatLength( summary.getRoute().getLength())));

                        totalStops += summary.getStopCount();
                        checkedStops += summary.getVisitedCount();
                        totalLength += summary.getRoute().getLength();
                    }
                    printItems.add("---------------------------------------------;---------------------------------;----------------;------;---------------------------------");
                    // The empty second cell leaves the date column blank on the totals row.
                    printItems.add(getString(R.string.total_route_count) + ": " + routes.size() + ";;" + totalStops + ";" + checkedStops + ";" + formatLength(totalLength));
                    shareIntent.setType("application/pdf");
                    shareIntent.putExtra(Intent.EXTRA_TEXT,"");
                    Uri uri = FileProvider.getUriForFile(this, "tr.com.evrilin.smartrouteplanner.provider", createPdf(this, printItems, reportTitle));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                }
            }
            // setFlags replaces any existing flags with read permission on the attached URI.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.shared_via_routin));
            startActivity(Intent.createChooser(shareIntent, getString(R.string.choose_app)));

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    String formatLength(float length) {
        switch (unit) {
            case 0: {
                return decimalFormat.format(length * 0.001);
            }
            case 1: {
                return decimalFormat.format(length);
            }
            case 2: {
                return decimalFormat.format(length * 0.000621371192);
            }
        }
        return "";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Resets both date labels to their placeholder texts, which filter treats as unset, and swaps
     * the buttons back so share exports allRoutes. It then reloads every summary from the
     * database. filteredRoutes must already exist, as it is cleared here.
     */
    public void cancel(View view) {
        startDateText.setText(getString(R.string.start_date));
        endDateText.setText(getString(R.string.end_date));
        cancelButton.setVisibility(View.GONE);
        filterButton.setVisibility(View.VISIBLE);
        filteredRoutes.clear();
        allRoutes=database.routeDao().getSummaries();
        if (allRoutes != null) {
            adapter = new SummaryAdapter(allRoutes, SummaryActivity.this);
            reportList.setHasFixedSize(true);
            reportList.setLayoutManager(new LinearLayoutManager(this));
            reportList.setAdapter(adapter);
            updateTotals(allRoutes);
        }
        // The empty-state text is shown only for a non-null empty list.
        if (allRoutes != null && allRoutes.size() == 0) {
            noItemText.setVisibility(View.VISIBLE);
            reportList.setVisibility(View.GONE);
        } else {
            noItemText.setVisibility(View.GONE);
            reportList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks a query from the date labels, treating a label that still equals its placeholder
     * string as unset: both set uses getSummariesBetween, only start uses getSummariesFrom, only
     * end uses getSummariesUntil. With neither set it returns without touching the list. A picked
     * start with the end label still on its placeholder runs getSummariesFrom on the parsed start
     * date.
     */
    public void filter(View v){
        Log.d("SummaryActivity", "filter: here");
        if (startDateText.getText().toString().equals(getString(R.string.start_date))
                && endDateText.getText().toString().equals(getString(R.string.end_date))) {
            return;
        }
        filteredRoutes = new ArrayList<>();
        filteredRoutes.clear();
        if (!startDateText.getText().toString().equals(getString(R.string.start_date))
                && !endDateText.getText().toString().equals(getString(R.string.end_date))) {
            filteredRoutes.addAll(database.routeDao().getSummariesBetween(Utils.parseDate(this,startDateText.getText().toString()),Utils.parseDate(this,endDateText.getText().toString())));
        }
        else if (!startDateText.getText().toString().equals(getString(R.string.start_date))
                && endDateText.getText().toString().equals(getString(R.string.end_date))) {
            filteredRoutes.addAll(database.routeDao().getSummariesFrom(Utils.parseDate(this,startDateText.getText().toString())));

        }
        else if (!endDateText.getText().toString().equals(getString(R.string.end_date))
                && startDateText.getText().toString().equals(getString(R.string.start_date))) {
            filteredRoutes.addAll(database.routeDao().getSummariesUntil(Utils.parseDate(this,endDateText.getText().toString())));

        }
        if (filteredRoutes.size() == 0) {
            noItemText.setVisibility(View.VISIBLE);
            reportList.setVisibility(View.GONE);
        } else {
            noItemText.setVisibility(View.GONE);
            reportList.setVisibility(View.VISIBLE);
        }
        // The old adapter is detached before the new one, built on filteredRoutes, is attached.
        reportList.setAdapter(null);
        adapter = new SummaryAdapter(filteredRoutes, SummaryActivity.this);
        reportList.setAdapter(adapter);
        updateTotals(filteredRoutes);
        // Hiding filterButton marks the filter as active for share.
        cancelButton.setVisibility(View.VISIBLE);
        filterButton.setVisibility(View.GONE);
    }

}
