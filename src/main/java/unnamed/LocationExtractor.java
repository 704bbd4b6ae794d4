/*
 * Handles a Volley string response for a shared map link and fills the activity's latitude,
 * longitude and stopName. It first looks for a full plus code, then takes a name from meta tags.
 * Short yandex org pages are retried. Otherwise it tries yandex-specific JSON patterns, then
 * generic coordinate patterns, then latitude/longitude keys. Each stage is wrapped in its own
 * catch, so a failure only skips that stage. activity.count is shared with onErrorResponse, and
 * together they allow at most two retries before the not-found dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.openlocationcode.OpenLocationCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tr.com.brataro.android.activity.CaptureIntentActivity;

public final class LocationExtractor implements Response.Listener, Response.ErrorListener {
    public final CaptureIntentActivity activity;
    public final String url;

    public LocationExtractor(CaptureIntentActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onResponse(Object obj) {
        CaptureIntentActivity activity = this.activity;
        String response = (String) obj;

        // An empty string means no plus code was found, and the plus-code stage is skipped.
        String plusCode = "";
        try {
            // Look for a plus code in the page.
            String pattern = "([23456789C][23456789CFGHJMPQRV][23456789CFGHJMPQRVWX]{6}\\+[23456789CFGHJMPQRVWX]{2,3})";
            // The pattern matches eight code characters, a '+', then two or three more, for
            // example 9G8F2222+22.
            Pattern compile = Pattern.compile(pattern);
            Matcher matcher = compile.matcher(response);
            // groupCount reports the pattern's own group count, which is 1, so only find() decides
            // whether a code was taken.
            if (matcher.find() && matcher.groupCount() > 0) {
                plusCode = matcher.group(1).trim();
            }

            if (!plusCode.isEmpty()) {
                boolean isFullCode;
                // OpenLocationCode may reject the text with IllegalArgumentException, which is treated as not a
                // full code.
                try {
                    // A full code has its '+' separator at position 8.
                    if (new OpenLocationCode(plusCode).getCode().indexOf('+') == 8) {
                        isFullCode = true;
                    } else {
                        isFullCode = false;
                    }
                } catch (IllegalArgumentException ignored) {
                    isFullCode = false;
                }

                // Short codes, whose '+' is not at index 8, are ignored, and latitude and
                // longitude keep their earlier values.
                if (isFullCode) {
                    OpenLocationCode code = new OpenLocationCode(plusCode);

                    OpenLocationCode.CodeArea area = code.decode();
                    // Uses the centre of the code's box. For example, south 41.0 and north
                    // 41.000125 give latitude 41.0000625.
                    activity.latitude = (area.getSouthLatitude() + area.getNorthLatitude()) / 2.0;

                    // Decodes the same code a second time and uses the centre of its west and east
                    // bounds for longitude.
                    OpenLocationCode.CodeArea area2 = code.decode();
                    activity.longitude = (area2.getWestLongitude() + area2.getEastLongitude()) / 2.0;
                }
            }

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }

        // A stopName already set is kept, and meta tags are read only when it is empty.
        if (activity.stopName.isEmpty()) {
            // The lazy match ends each tag at its first '>', and group(0) is the whole tag
            // including "<meta ".
            String metaPattern = "<meta (.+?)>";
            try {
                Matcher matcher2 = Pattern.compile(metaPattern).matcher(response);
                ArrayList arrayList = new ArrayList();
                while (matcher2.find()) {
                    try {
                        if (matcher2.groupCount() > 0) {
                            String group = matcher2.group(0);
                            // Yandex links read og:title. Other links read itemprop name and
                            // description tags, in page order.
                            if (activity.url.contains("yandex")) {
                                if (group.contains("property=\"og:title\"")) {
                                    arrayList.add(group.replace("<meta property=\"og:title\" content=\"", "").replace("\">", "").trim());
                                }
                            } else if (group.contains("itemprop=\"name\"")) {
                                String s;
                                // Single-quoted name content keeps the text after the first '·',
                                // and double-quoted content keeps the text before it. For example,
                                // content 'Stop A · City' gives "City", while "Stop A · City"
                                // gives "Stop A".
                                if (group.contains("content='")) {
                                    s = group.replace("<meta content='", "").replace("' itemprop=\"name\">", "").trim();
                                    if (s.contains("·")) {
                                        s = s.substring(s.indexOf("·") + 1).trim();
                                    }
                                } else {
                                    s = group.replace("<meta content=\"", "").replace("\" itemprop=\"name\">", "").trim();
                                    if (s.contains("·")) {
                                        s = s.substring(0, s.indexOf("·")).trim();
                                    }
                                }
                                arrayList.add(s);
                            } else if (group.contains("itemprop=\"description\"")) {
                                arrayList.add(group.replace("<meta content=\"", "").replace("\" itemprop=\"description\">", "").trim());
                            }
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                }
                // Takes the first collected string and breaks on the next one. If the first string
                // is empty, stopName stays empty and the following entry is used instead.
                for (Object item : arrayList) {
                    String name = (String) item;
                    if (activity.stopName.isEmpty()) {
                        activity.stopName = name;
                    } else {
                        break;
                    }
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ignored) {
                }
            }
        }

        CaptureIntentActivity captureActivity = this.activity;
        String yandex = "yandex";
        String link = this.url;
        // A yandex /org/ page under 50000 characters counts as a retry. With count 0 or 1, a
        // SwitchRunnable for the same link is posted to the main looper after 1000 ms. With count
        // 2, count reaches 3 and the not-found dialog is shown.
        if (link.contains(yandex) && link.contains("/org/") && response.length() < 50000) {
            int count = captureActivity.count;
            int newCount = count + 1;
            captureActivity.count = newCount;
            if (newCount < 3) {
                new Handler(Looper.getMainLooper()).postDelayed(new SwitchRunnable(18, captureActivity, link), 1000);
                return;
            } else {
                captureActivity.showNotFoundDialog();
                return;
            }
        }
        // A valid pair from the plus code, or one set before this call, ends processing here.
        if (AppUtils.isValidLatLng(captureActivity.latitude, captureActivity.longitude)) {
            captureActivity.showLocation();
            return;
        } else {
            if (link.contains(yandex)) {
                try {
                    // This pattern expects lon before lat inside a "point" object. Group 1 is the
                    // longitude and group 2 the latitude, and the pair is stored only if valid.
                    String pattern1 = "\"point\"\\s*:\\s*\\{[^}]*\"lon\"\\s*:\\s*([\\-\\d.]+)[^}]*\"lat\"\\s*:\\s*([\\-\\d.]+)";
                    Pattern compile1 = Pattern.compile(pattern1);
                    Matcher matcher3 = compile1.matcher(response);

                    if (matcher3.find()) {
                        String match1 = matcher3.group(1);
                        String match2 = matcher3.group(2);
                        if (match1 != null && match2 != null) {
                            double lat = Double.parseDouble(match2);
                            double lon = Double.parseDouble(match1);

                            boolean valid = AppUtils.isValidLatLng(lat, lon);
                            if (valid) {
                                captureActivity.latitude = lat;
                                captureActivity.longitude = lon;
                            }
                        }
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }

                if (!AppUtils.isValidLatLng(captureActivity.latitude, captureActivity.longitude)) {
                    try {
                        // This is the same "point" search with lat before lon. It runs only when
                        // the first order gave no valid pair.
                        String pattern2 = "\"point\"\\s*:\\s*\\{[^}]*\"lat\"\\s*:\\s*([\\-\\d.]+)[^}]*\"lon\"\\s*:\\s*([\\-\\d.]+)";
                        Pattern compile2 = Pattern.compile(pattern2);
                        Matcher matcher4 = compile2.matcher(response);

                        if (matcher4.find()) {
                            String match1 = matcher4.group(1);
                            String match2 = matcher4.group(2);
                            if (match1 != null && match2 != null) {
                                double val1 = Double.parseDouble(match1);
                                double val2 = Double.parseDouble(match2);

                                boolean valid2 = AppUtils.isValidLatLng(val1, val2);
                                if (valid2) {
                                    captureActivity.latitude = val1;
                                    captureActivity.longitude = val2;
                                }
                            }
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                }

                if (!AppUtils.isValidLatLng(captureActivity.latitude, captureActivity.longitude)) {
                    try {
                        // Stores the second number as latitude and the first as longitude. For
                        // example, [29.0, 41.0] gives latitude 41.0 and longitude 29.0.
                        String pattern3 = "\"coordinates\"\\s*:\\s*\\[([\\-\\d.]+)\\s*,\\s*([\\-\\d.]+)]";
                        Pattern compile3 = Pattern.compile(pattern3);
                        Matcher matcher5 = compile3.matcher(response);

                        if (matcher5.find()) {
                            String match1 = matcher5.group(1);
                            String match2 = matcher5.group(2);
                            if (match1 != null && match2 != null) {
                                double latV = Double.parseDouble(match1);
                                double lonV = Double.parseDouble(match2);

                                boolean valid3 = AppUtils.isValidLatLng(lonV, latV);
                                if (valid3) {
                                    captureActivity.latitude = lonV;
                                    captureActivity.longitude = latV;
                                }
                            }
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                }

                if (!AppUtils.isValidLatLng(captureActivity.latitude, captureActivity.longitude)) {
                    try {
                        // Same ordering for an "ll" string. For example, "ll":"29.0,41.0" gives
                        // latitude 41.0 and longitude 29.0.
                        String pattern4 = "\"ll\"\\s*:\\s*\"([\\-\\d.]+),([\\-\\d.]+)\"";
                        Pattern compile4 = Pattern.compile(pattern4);
                        Matcher matcher6 = compile4.matcher(response);
                        if (matcher6.find()) {
                            String match1 = matcher6.group(1);
                            String match2 = matcher6.group(2);

                            if (match1 != null && match2 != null) {
                                double latX = Double.parseDouble(match1);
                                double lonX = Double.parseDouble(match2);

                                boolean valid4 = AppUtils.isValidLatLng(lonX, latX);
                                if (valid4) {
                                    captureActivity.latitude = lonX;
                                    captureActivity.longitude = latX;
                                }
                            }
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                }

                // If no yandex pattern produced a valid pair, processing falls through to the
                // generic patterns.
                if (AppUtils.isValidLatLng(captureActivity.latitude, captureActivity.longitude)) {
                    captureActivity.showLocation();
                    return;
                }
            }

            // Patterns are tried in order using only each one's first match. The loop stops at the
            // first valid pair. Otherwise each later match overwrites the fields, so the last
            // parsed pair stays even if it is invalid.
            String[] patterns = {"(?<=\\/@)([-\\d.]+),([-\\d.]+)", "([-\\d.]+)%2C([-\\d.]+)", "([-\\d.]+),([-\\d.]+)", "(?<=to\\=ll\\.)([-\\d.]+)%2C([-\\d.]+)(?=\\\")", "ll=(-?\\d+\\.\\d+)%2C(-?\\d+\\.\\d+)"};
            List<String> list2 = Arrays.asList(patterns);
            for (String currentPattern : list2) {
                try {
                    Pattern patternCompiled = Pattern.compile(currentPattern);
                    Matcher matcher9 = patternCompiled.matcher(response);

                    if (matcher9.find()) {
                        String group2 = matcher9.group(1);
                        String group3 = matcher9.group(2);
                        if (group2 != null && group3 != null) {
                            String waze = "waze";
                            String pageUrl = this.url;
                            // Yandex pairs are taken as longitude then latitude. Other links are
                            // taken as latitude then longitude.
                            if (pageUrl.contains(yandex)) {
                                double lat2 = Double.parseDouble(group3);
                                captureActivity.latitude = lat2;
                                double lon2 = Double.parseDouble(group2);
                                captureActivity.longitude = lon2;
                            } else if (pageUrl.contains(waze)) {
                                // replaceFirst takes "." as a regex, so it drops the first
                                // character, here the leading dot. For example, ".41.0" becomes
                                // "41.0".
                                if (group2.startsWith(".")) {
                                    double lat3 = Double.parseDouble(group2.replaceFirst(".", ""));
                                    captureActivity.latitude = lat3;
                                } else {
                                    double lat4 = Double.parseDouble(group2);
                                    captureActivity.latitude = lat4;
                                }
                                double longitude3 = Double.parseDouble(group3);
                                captureActivity.longitude = longitude3;
                            } else {
                                double lat5 = Double.parseDouble(group2);
                                captureActivity.latitude = lat5;
                                double lon5 = Double.parseDouble(group3);
                                captureActivity.longitude = lon5;
                            }

                            boolean valid5 = AppUtils.isValidLatLng(captureActivity.latitude, captureActivity.longitude);
                            if (valid5) {
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
            }

            // Runs even after a valid pattern match. Each key found overwrites its field
            // independently, and values need a digits-dot-digits form.
            try {
                Pattern compile5 = Pattern.compile("\"latitude\":\\s*([+-]?\\d+\\.\\d+)");
                Matcher matcher7 = compile5.matcher(response);
                if (matcher7.find()) {
                    String lat = matcher7.group(1);
                    if (lat != null) {
                        double latZ = Double.parseDouble(lat);
                        captureActivity.latitude = latZ;
                    }
                }
                Pattern compile6 = Pattern.compile("\"longitude\":\\s*([+-]?\\d+\\.\\d+)");
                Matcher matcher8 = compile6.matcher(response);
                if (matcher8.find()) {
                    String lon6 = matcher8.group(1);
                    if (lon6 != null) {
                        double lonZ = Double.parseDouble(lon6);
                        captureActivity.longitude = lonZ;
                    }
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ignored) {
                }
            }

            if (AppUtils.isValidLatLng(captureActivity.latitude, captureActivity.longitude)) {
                captureActivity.showLocation();
                return;
            } else {
                int currentCount = captureActivity.count;
                String countText = String.valueOf(currentCount);
                int previousCount = captureActivity.count;
                captureActivity.count = previousCount + 1;
                // Sleeps the delivering thread for one second, then asks the activity to resolve
                // the same link again.
                if (captureActivity.count < 3) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                    captureActivity.resolveUrl(this.url);
                    return;
                } else {
                    captureActivity.showNotFoundDialog();
                    return;
                }
            }
        }
    }


    @Override
    public final void onErrorResponse(VolleyError error) {
        CaptureIntentActivity activity = this.activity;
        // Errors share the counter with onResponse. For example, two errors and then a page with
        // no coordinates bring count to 3 and show the dialog.
        activity.count += 1;
        if (activity.count < 3) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                try {
                    e.printStackTrace();
                } catch (Exception ignored) {
                }
            }
            activity.resolveUrl(url);
            return;
        }
        activity.showNotFoundDialog();
    }
}
