/*
 * Shows the saved route reports in a list with totals for stops, distance and route count, lets
 * the user narrow the list by start date, end date and route colour, and shares the visible
 * reports as plain text, a CSV file or a PDF table. onCreate loads every report from the database
 * and reads the length unit that formatDistance and updateTotals use. filter builds
 * filteredReports and hides the filter button, and cancel reloads everything and shows the button
 * again. share reads that button's visibility to decide whether to export the full or the filtered
 * list, so the two methods must keep it in step with the shown list.
 */
package tr.com.brataro.android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.RouteReport;

import androidx.appcompat.app.AppCompatDialog;
import unnamed.AppUtils;
import unnamed.DateFilterListener;
import unnamed.DialogUtils;
import unnamed.DismissOnClickListener;
import unnamed.EdgeToEdgeActivity;
import unnamed.MainClickListener;
import unnamed.MultiClickListener;
import unnamed.PrefsHelper;
import unnamed.RouteReportAdapter;

/**
 * Activity holding the report list, the filter controls and the share flow; every field below is
 * shared among those methods.
 */
public class ReportActivity extends EdgeToEdgeActivity {
    public DB database;
    /**
     * Full report list from the database, reloaded by cancel; filter never changes it.
     */
    public List reports;
    public RecyclerView reportList;
    public RouteReportAdapter adapter;
    public TextView startDateView;
    public TextView endDateView;
    public TextView emptyView;
    public TextView stopCountView;
    public TextView distanceView;
    public TextView routeCountView;
    public Button filterButton;
    public ImageButton colorFilterButton;
    public ImageView clearFilterIcon;
    /**
     * Result of the last filter call; it stays null until filter first builds it.
     */
    public ArrayList filteredReports;
    /**
     * Route colour to match exactly; null means no colour filter.
     */
    public String colorFilter;
    public final DecimalFormat distanceFormat = new DecimalFormat("#.##");
    public final static int UNIT_DEFAULT = 0;
    /**
     * 0 divides metres by 1000, 1 uses them unchanged, 2 converts to miles; other values make
     * distances empty and totals zero.
     */
    public int unitMode = UNIT_DEFAULT;
    /**
     * Header label for the distance column in the text and PDF exports, set in onCreate to match
     * unitMode.
     */
    public String unitLabel = "";

    /**
     * Draws each ';'-separated row on its own line starting at y, with column x positions found by
     * adding up widths. y is a local copy, so the caller has to advance its own y past the drawn
     * rows. A row with more columns than widths has entries would index past the list.
     */
    public static void drawTableRows(Canvas canvas, Paint paint, int y, ArrayList data, List widths) {
        for (Object row : data) {
            String[] columns = ((String) row).split(";");
            int x = 35;
            for (int col = 0; col < columns.length; col++) {
                String text = columns[col];
                // Caps each cell at 30 characters so it stays inside its column; this also
                // shortens the dash separator rows.
                if (text.length() > 30) {
                    text = text.substring(0, 30);
                }
                canvas.drawText(text, x, y, paint);
                x += (int) widths.get(col);
            }
            // Line height is the font's descent minus its ascent, which depends on the text size
            // currently set on paint.
            y += (int) ((paint.descent() - paint.ascent()));
        }
    }

    /**
     * Draws the app name in small grey text at y=840, below the 785 page-break limit. It then puts
     * back size 11 and black so rows drawn on the next page look like the first page.
     */
    public final void drawFooter(Canvas canvas, Paint paint) {
        paint.setTextSize(8);
        paint.setColor(Color.GRAY);
        canvas.drawText(getString(R.string.app_name), 35, 840, paint);
        paint.setTextSize(11);
        paint.setColor(Color.BLACK);
    }

    /**
     * Draws a single table across as many 600×850 pages as needed and writes it to the export
     * directory. It returns null if writing failed.
     */
    public final File writePdf(String title, ArrayList contents) {
        PdfDocument pdfDocument = new PdfDocument();
        // Column widths in points for name, date, stops, done and distance; starting at x=35 they
        // add up to 585 across the 600-wide page.
        List widths = Arrays.asList(220, 120, 70, 40, 100);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);

        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(
                600,
                850,
                1)
                .create();

        PdfDocument.Page page = pdfDocument.startPage(pageInfo);
        Canvas canvas = page.getCanvas();

        int y = 35;
        // The optional title is drawn at size 14, capped at 200 characters and underlined. It
        // takes two line heights, so the header starts lower when a title is given.
        if (title != null && title.length() > 0) {
            if (title.length() > 200) {
                title = title.substring(0, 200);
            }
            paint.setTextSize(14);
            canvas.drawText(title, 35, y, paint);
            y += (int) ((paint.descent() - paint.ascent()));
            paint.setStrokeWidth(0.5f);
            canvas.drawLine(35, y, 600, y + 1, paint);
            y += (int) ((paint.descent() - paint.ascent()));
        }
        paint.setTextSize(11);

        // The first two entries are taken out of contents as the header and separator, which
        // changes the caller's list. contents must therefore hold at least two rows.
        ArrayList headerData = new ArrayList<>();
        headerData.add(contents.remove(0));
        headerData.add(contents.remove(0));

        drawTableRows(canvas, paint, y, headerData, widths);
        // The two header rows take about two line heights at size 11, and the extra 30 points also
        // leaves a gap before the data rows.
        y += 30;

        int pageNumber = 1;
        for (Object row : contents) {
            String rowStr = (String) row;

            // A page is null after a page break, so the next page is only started when another row
            // remains. This keeps a blank page from being added after the last row, and each new
            // page repeats the header.
            if (page == null) {
                pageNumber++;
                pageInfo = new PdfDocument.PageInfo.Builder(600, 850, pageNumber).create();
                page = pdfDocument.startPage(pageInfo);
                canvas = page.getCanvas();
                y = 35;
                drawTableRows(canvas, paint, y, headerData, widths);
                y += 30;
            }

            String[] columns = rowStr.split(";");
            int x = 35;
            // Unlike drawTableRows, this loop also stops at widths.size(), so extra fields in a
            // data row are dropped.
            for (int col = 0; col < columns.length && col < widths.size(); col++) {
                String text = columns[col];
                if (text.length() > 30) {
                    text = text.substring(0, 30);
                }
                canvas.drawText(text, x, y, paint);
                x += (int) widths.get(col);
            }

            y += (int) ((paint.descent() - paint.ascent()));
            // Once y reaches 785 the page gets its footer and is finished. For example, rows about
            // 13 points high starting near 100 fill roughly 50 rows on the first page.
            if (y >= 785) {
                drawFooter(canvas, paint);
                pdfDocument.finishPage(page);
                pageNumber++;
                page = null;
                y = 35;
            }
        }
        // Finishes the last page only if it was not already closed by a break right after the
        // final row.
        if (page != null) {
            drawFooter(canvas, paint);
            pdfDocument.finishPage(page);
        }

        String folderPath = AppUtils.getExportDirectory(ReportActivity.this);
        // The file name is fixed, so each export overwrites the previous PDF in the export folder.
        String filePath = folderPath + "/" + "routin-export" + ".pdf";
        File file = new File(filePath);

        try (FileOutputStream out = new FileOutputStream(file)) {
            pdfDocument.writeTo(out);
        } catch (IOException e) {
            // On a write error the document is closed and the partial file deleted, and null tells
            // share to give up without opening a chooser.
            e.printStackTrace();
            pdfDocument.close();
            file.delete();
            return null;
        }
        pdfDocument.close();
        return file;
    }

    /**
     * type 0 shares plain text, type 1 writes and attaches a CSV file, and any other value builds
     * a PDF. Each type ends in a system chooser. title only matters for the PDF.
     */
    public final void share(int type, String title) {
        // Installs a VmPolicy built with no checks enabled, replacing any policy already set for
        // the process.
        StrictMode.VmPolicy.Builder policyBuilder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(policyBuilder.build());

        Calendar cl = Calendar.getInstance();

        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.getDefault());
        String dateStr = sdf.format(cl.getTime());
        // A visible filter button means no filter is active, so the full list is exported;
        // otherwise filteredReports is, matching the list on screen.
        List processedReports = filterButton.getVisibility() == View.VISIBLE ? reports : filteredReports;
        final SimpleDateFormat dateFormat = AppUtils.getDateFormat(ReportActivity.this);
        String item1;

        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, "");

            // Text export: one ';'-separated line per report, with distance in the chosen unit and
            // the app name at the end.
            if (type == 0) {
            	RouteReport report;
                final StringBuilder builder = new StringBuilder();
                builder.append(getString(R.string.route_name)).append(";").append(getString(R.string.date)).append(";").append(getString(R.string.stops)).append(";").append(unitLabel).append("\n");
                Iterator I = processedReports.iterator();
                while (I.hasNext()) {
                    report = (RouteReport) I.next();
                    builder.append(report.getRoute().getName()).append(";").append(AppUtils.formatDate(report.getRoute().getRouteDate(), dateFormat)).append(";").append(report.getRouteReportStopCount()).append(";");
                    builder.append(formatDistance(report.getRoute().getDistance()));
                    builder.append("\n");
                }
                builder.append("\n").append(getString(R.string.app_name));
                item1 = builder.toString();
                intent.putExtra(Intent.EXTRA_TEXT, item1);
                intent.setType("text/plain");
            } else if (type == 1) {
                // generate csv
                AppUtils.deleteFilesIn(ReportActivity.this, "export");
                // Earlier exports are deleted first, and the minute-level timestamp in the name
                // keeps files from separate exports distinct.
                File file = new File(AppUtils.getExportDirectory(ReportActivity.this), "Routin-Export-" + dateStr + ".csv");
                file.createNewFile();
                FileOutputStream f = new FileOutputStream(file);
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(f);
                // Writes the U+FEFF byte-order mark first so spreadsheet programs can detect the
                // Unicode encoding.
                outputStreamWriter.write((int) 0xFEFF);
                outputStreamWriter.append(getString(R.string.settings_csv_header_routename)).append(";").append(getString(R.string.settings_csv_header_date)).append(";").append(getString(R.string.settings_csv_header_stops)).append(";").append(getString(R.string.settings_csv_header_distance));
                // Rows end with a bare carriage return.
                outputStreamWriter.append("\r");
                Iterator I = processedReports.iterator();
                while (I.hasNext()) {
                    // writing to file
                    RouteReport report = (RouteReport) I.next();
                    // CSV dates use the stored "dateFormat" preference, falling back to
                    // dd/MM/yyyy, instead of the format used on screen and in the other exports.
                    SimpleDateFormat defaultDate = new SimpleDateFormat(PrefsHelper.getString2(this, "dateFormat", "dd/MM/yyyy"), Locale.getDefault());
                    // CSV distance is always metres times 0.001, whatever unitMode is. "%,02f"
                    // groups thousands and keeps six decimals, so 1500 m gives "1.500000" in an
                    // English locale.
                    outputStreamWriter.append(report.getRoute().getName()).append(";").append(AppUtils.formatDate(report.getRoute().getRouteDate(), defaultDate)).append(";").append(String.valueOf(report.getRouteReportStopCount())).append(";").append(String.format(Locale.getDefault(), "%,02f", report.getRoute().getDistance() * 0.001));
                    outputStreamWriter.append("\r");
                }
                outputStreamWriter.close();
                f.close();
                intent.setType("application/csv");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                // The authority has to match the FileProvider declared for the app, or
                // getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(this, "tr.com.brataro.android.provider", file);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            } else {
                // PDF rows use five columns: name, date, stops, done count (the check-mark header)
                // and distance. The first two entries become the repeated header in writePdf.
                ArrayList reportsData = new ArrayList<>();
                String headers = getString(R.string.route_name) + ";" + getString(R.string.date) + ";" + getString(R.string.stops) + ";" + "\u2713" + ";" + unitLabel;
                reportsData.add(headers);
                String separator = "---------------------------------------------;---------------------------------;----------------;------;---------------------------------";
                reportsData.add(separator);
                int totalStops = 0, totalDone = 0;
                float totalDistance = 0.0f;
               Iterator I = processedReports.iterator();
                while (I.hasNext()) {
                    RouteReport report = (RouteReport) I.next();
                    // Semicolons in the route name become commas so the name does not split into
                    // extra columns. A done count or distance of zero is shown as "-".
                    item1 = String.valueOf(report.getRoute().getName()).replace(';', ',') + ";" + AppUtils.formatDate(report.getRoute().getRouteDate(), dateFormat)
                            + ";" + report.getRouteReportStopCount() + ";" + (report.getRouteReportDoneCount() == 0 ? "-" : report.getRouteReportDoneCount()) + ";" + (report.getRoute().getDistance() == 0.0f ? "-" : formatDistance(report.getRoute().getDistance()));
                    reportsData.add(item1);
                    totalStops += report.getRouteReportStopCount();
                    totalDistance += report.getRoute().getDistance();
                    totalDone += report.getRouteReportDoneCount();
                }
                reportsData.add(separator);
                // The summary row leaves the date column empty (";;") and sums stops, done counts
                // and raw metres, then formats the distance total once.
                String summary = getString(R.string.routes) + ": " + processedReports.size() + ";;" + totalStops + ";" + totalDone + ";" + formatDistance(totalDistance);
                reportsData.add(summary);

                // A null file means writing failed, so the method returns without sharing.
                File file = writePdf(title, reportsData);
                if (file == null) {
                    return;
                }
                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                Uri uri = FileProvider.getUriForFile(this, "tr.com.brataro.android.provider", file);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            // Lets the app picked in the chooser read the attached content URI; text shares have
            // no stream.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            startActivity(Intent.createChooser(intent, getString(R.string.share_report)));

        } catch (IOException e) {
            // Any file error in the CSV branch ends up here, so no chooser opens.
            e.printStackTrace();
        }
    }

    /**
     * Distances are in metres. Mode 1 formats the value as is, mode 0 divides by 1000
     * (1500 gives "1.5") and mode 2 converts metres to miles. Any other mode gives an empty
     * string. "#.##" shows at most two decimals
     * and drops trailing zeros.
     */
    public final String formatDistance(final float distance) {
        String formattedDistance;
        if (unitMode == 1) {
            formattedDistance = distanceFormat.format(distance);
        } else if (unitMode == UNIT_DEFAULT) {
            formattedDistance = distanceFormat.format(distance * 0.001);
        } else if (unitMode == 2) {
            // For example, 1609 m times 0.000621371192 is about 0.99976 miles, which "#.##" rounds
            // to "1".
            formattedDistance = distanceFormat.format(distance * 0.000621371192);
        } else {
            formattedDistance = "";
        }
        return formattedDistance;
    }

    /**
     * Adds up stop counts and distances converted for unitMode, then shows the totals and the list
     * size. The list must not be null, because its iterator is used directly.
     */
    public final void updateTotals(List reports) {
        RouteReport report;
        int stopCount = 0;
        double distance = 0;
        Iterator I = reports.iterator();
        while (I.hasNext()) {
            report = (RouteReport) I.next();
            stopCount += report.getRouteReportStopCount();
            // Mode 0 is handled by its own if; the following else-if chain only matches modes 1
            // and 2, so each report is added once.
            if (unitMode == UNIT_DEFAULT) {
                distance += report.getRoute().getDistance() * 0.001;
            }
            if (unitMode == 1) {
                distance += (double) report.getRoute().getDistance();
            } else if (unitMode == 2) {
                distance += (report.getRoute().getDistance() * 0.000621371192);
            }
        }
        stopCountView.setText(String.valueOf(stopCount));
        // The on-screen total always shows two decimals, unlike the "#.##" used in exports.
        distanceView.setText(String.format(Locale.getDefault(), "%.02f", distance));
        routeCountView.setText(String.valueOf(reports.size()));
    }

    /**
     * Clears every filter and shows all reports again. The placeholder date labels it puts back
     * are what filter compares against to detect an unset date.
     */
    public void cancel(final View view) {
        startDateView.setText(getString(R.string.startDate));
        endDateView.setText(getString(R.string.endDate));
        colorFilter = null;
        colorFilterButton.clearColorFilter();
        clearFilterIcon.setVisibility(View.GONE);
        filterButton.setVisibility(View.VISIBLE);
        // filteredReports must already exist, because this clears it in place instead of creating
        // it.
        filteredReports.clear();

        // The full list is fetched again from the database and gets a new adapter and layout
        // manager, as in onCreate.
        reports = database.getRouteDao().getRouteReport();
        if (reports != null) {
            adapter = new RouteReportAdapter(reports, this);
            reportList.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(ReportActivity.this, (LinearLayoutManager.VERTICAL), false);
            reportList.setLayoutManager(layoutManager);
            reportList.setAdapter(adapter);
            updateTotals(reports);
        }
        // A null result leaves both visibility states to the else branch, so the list view stays
        // visible.
        if (reports != null && reports.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            reportList.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            reportList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds filteredReports from the chosen dates and colour and shows it in place of the full
     * list.
     */
    public void filter(final View view) {
        String startDateStr = startDateView.getText().toString();
        String endDateStr = endDateView.getText().toString();

        // A date counts as unset while its label still shows the placeholder text.
        boolean noStartDate = startDateStr.equals(getString(R.string.startDate));
        boolean noEndDate = endDateStr.equals(getString(R.string.endDate));

        // With no date and no colour chosen nothing changes, and the filter button stays visible.
        if (noStartDate && noEndDate && this.colorFilter == null) {
            return;
        }

        filteredReports = new ArrayList<>();
        // Only a start date queries from that date, only an end date queries up to it, and both
        // dates query the range.
        if (noStartDate || noEndDate) {
            DB db = database;
            if (!noStartDate) {
                Date startDate = AppUtils.parseLocalDate(this, startDateView.getText().toString());
                filteredReports.addAll(db.getRouteDao().getStartDateReport(startDate));
            } else if (!noEndDate) {
                Date endDate = AppUtils.parseLocalDate(this, endDateView.getText().toString());
                filteredReports.addAll(db.getRouteDao().getEndDateReport(endDate));
            } else {
                // Reached only when both dates are unset but a colour is set; it loads every
                // report so the colour test below can narrow them.
                filteredReports.addAll(db.getRouteDao().getRouteReport());
            }
        } else {
            Date startDate = AppUtils.parseLocalDate(this, startDateView.getText().toString());
            Date endDate = AppUtils.parseLocalDate(this, endDateView.getText().toString());
            filteredReports.addAll(database.getRouteDao().getRouteReport(startDate, endDate));
        }

        // Keeps only reports whose route colour string equals colorFilter exactly; routes with no
        // colour are dropped.
        if (this.colorFilter != null) {
                ArrayList newList = new ArrayList<>();
                for (Object obj: this.filteredReports) {
                RouteReport r = (RouteReport) obj;
                String color = r.getRoute().getRouteColor();
                if (color != null) {
                    if (color.equals(this.colorFilter)) {
                        newList.add(r);
                    }
                }
            }
            filteredReports = newList;
        }
        if (filteredReports.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            reportList.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            reportList.setVisibility(View.VISIBLE);
        }
        // Detaching the old adapter before attaching the new one makes the view drop its old
        // items.
        reportList.setAdapter(null);
        adapter = new RouteReportAdapter(filteredReports, this);
        reportList.setAdapter(adapter);
        updateTotals(filteredReports);
        // Swapping the buttons marks the filter as active, which share relies on.
        clearFilterIcon.setVisibility(View.VISIBLE);
        filterButton.setVisibility(View.GONE);
    }

    /**
     * Finds the views, loads every report into the list and wires the date and colour listeners.
     * It then reads the length unit before the first totals are shown, because updateTotals
     * depends on unitMode.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        setTitle(R.string.reportActivityTitle);

        reportList = findViewById(R.id.report_list);
        startDateView = findViewById(R.id.reportStartDate);
        clearFilterIcon = findViewById(R.id.cancel);
        filterButton = findViewById(R.id.filter);
        colorFilterButton = findViewById(R.id.filterRouteColor);
        endDateView = findViewById(R.id.reportEndDate);
        TextView unitView = findViewById(R.id.reportDistanceUnit);
        emptyView = findViewById(R.id.emptyReports);
        stopCountView = findViewById(R.id.reportStopCount);
        distanceView = findViewById(R.id.reportDistance);
        routeCountView = findViewById(R.id.reportRouteCount);

        database = DB.getDatabase(ReportActivity.this);
        this.reports = this.database.getRouteDao().getRouteReport();
        if (reports != null) {
            adapter = new RouteReportAdapter(reports, this);
            reportList.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(ReportActivity.this, (LinearLayoutManager.VERTICAL), false);
            reportList.setLayoutManager(layoutManager);
            reportList.setAdapter(adapter);
        }

        startDateView.setOnClickListener(new MainClickListener(this, 0));
        endDateView.setOnClickListener(new MainClickListener(this, 1));
        colorFilterButton.setOnClickListener(new MainClickListener(this, 2));

        // A stored -1 means no unit was chosen, and it falls back to mode 0.
        unitMode = PrefsHelper.getInt(this, "unitOfLength") != -1 ? PrefsHelper.getInt(this, "unitOfLength") : UNIT_DEFAULT;
        // Sets the export column label and the on-screen unit together. A value outside 0 to 2
        // leaves both as they were.
        switch (unitMode) {
            case UNIT_DEFAULT:
                unitLabel = getString(R.string.meterUnit);
                unitView.setText(getString(R.string.meterUnit));
                break;
            case 1:
                unitLabel = getString(R.string.kmUnit);
                unitView.setText(getString(R.string.kmUnit));
                break;
            case 2:
                unitLabel = getString(R.string.miles);
                unitView.setText(getString(R.string.miles));
                break;
        }

        updateTotals(reports);
    }

    /**
     * Inflates the report menu; the base class result decides whether it is shown.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_report, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Hides the export entry every time the menu is prepared. A missing item makes setVisible
     * throw, which is caught here, and returning true still shows the menu.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        try {
            MenuItem export = menu.findItem(R.id.report_export);
            export.setVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * For the share item, opens a dialog with an optional title, three format options, and close
     * and share buttons. Every item still goes on to the base handler.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.reportShare) {
            // The chosen format lives in one mutable holder shared by the option listeners and the
            // share listener, starting at 1.
            AtomicInteger type = new AtomicInteger(1);
            final AppCompatDialog dialog = new AppCompatDialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.share_dialog);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // The dialog's window parameters are set up through these helpers before the width is
            // made to fill the screen and the height to wrap the content.
            DialogUtils.applyWindowParams(dialog, lp);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            EditText title = (EditText) DialogUtils.findViewWithParams(dialog, lp, R.id.editText);
            title.setHint(getString(R.string.title) + " (" + getString(R.string.optional) + ")");
            View csvBtn = dialog.findViewById(R.id.csv);
            View txtBtn = dialog.findViewById(R.id.text);
            View pdfBtn = dialog.findViewById(R.id.pdf);
            Button closeBtn = dialog.findViewById(R.id.cancel);
            Button shareBtn = dialog.findViewById(R.id.share);

            // Each option listener gets the other two option views, its own view and its own
            // index, so picking one option can affect the others.
            csvBtn.setOnClickListener(new DateFilterListener(this, type, txtBtn, pdfBtn, csvBtn, 0));
            txtBtn.setOnClickListener(new DateFilterListener(this, type, csvBtn, pdfBtn, txtBtn, 1));
            pdfBtn.setOnClickListener(new DateFilterListener(this, type, csvBtn, txtBtn, pdfBtn, 2));
            closeBtn.setOnClickListener(new DismissOnClickListener(dialog, 18));
            shareBtn.setOnClickListener(new MultiClickListener(this, title, type, dialog, 6));

            dialog.show();
        }
        return super.onOptionsItemSelected(item);

    }

}
