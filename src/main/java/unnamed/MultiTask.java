/*
 * Callable that runs one of four jobs chosen by type, casting target to the type that job needs: a
 * crash-marker check, a JS reply proxy wrapper, a stream parse, and a blocking HTTP settings fetch
 * that yields a JSONObject. Any type above 2 falls to the settings fetch, so target must then be a
 * ResultNotifier.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.json.JSONObject;

public final class MultiTask implements Callable {
    public final int type;
    public final Object target;

    public MultiTask(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object call() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                CrashController controller = ((CrashCore) obj).controller;
                controller.getClass();
                // WorkerThreads.checkBackground runs before any file is touched.
                WorkerThreads.checkBackground();
                ConfirmListener marker = controller.marker;
                Provider2 markerProvider = (Provider2) marker.provider;
                String str = (String) marker.fileName;
                markerProvider.getClass();
                // An existing marker file is deleted and TRUE returned, so a second call finds no
                // marker and falls through to the session check.
                if (new File((File) markerProvider.directory, str).exists()) {
                    Provider2 markerProvider2 = (Provider2) marker.provider;
                    markerProvider2.getClass();
                    new File((File) markerProvider2.directory, str).delete();
                    return Boolean.TRUE;
                }
                // With no marker, the result is TRUE only when there is a current session id and
                // the native reporter has a pending report.
                return Boolean.valueOf(controller.sessionId() != null && controller.nativeReporter.hasPendingReport());
            case 1:
                return new JsReplyProxyWrapper((JsReplyProxyBoundaryInterface) obj);
            case 2:
                return StreamParser.parse((ByteArrayInputStream) obj, null);
            default:
                WorkDao workDao = (WorkDao) ((ResultNotifier) obj).value;
                SettingsFetcher settingsFetcher = (SettingsFetcher) workDao.client;
                SettingsRequest settingsRequest = (SettingsRequest) workDao.request;
                settingsFetcher.getClass();
                // The request below blocks on network I/O, so this check runs first.
                WorkerThreads.checkBlockingAllowed();
                try {
                    HashMap b = SettingsFetcher.buildQueryParams(settingsRequest);
                    SharedComponentHolder httpRequest = new SharedComponentHolder();
                    httpRequest.url = settingsFetcher.endpointUrl;
                    httpRequest.queryParams = b;
                    httpRequest.headers = new HashMap();
                    // The fixed identifying headers are added before applyHeaders adds the
                    // request-specific ones.
                    httpRequest.addHeader("User-Agent", "Crashlytics Android SDK/20.1.0");
                    httpRequest.addHeader("X-CRASHLYTICS-DEVELOPER-TOKEN", "");
                    SettingsFetcher.applyHeaders(httpRequest, settingsRequest);
                    b.toString();
                    HttpResult httpResponse = httpRequest.fetchResponse();
                    int i2 = httpResponse.code;
                    // Only codes 200 to 203 count as success; any other code, such as 204 or 404,
                    // returns null without reading the body.
                    if (i2 == 200 || i2 == 201 || i2 == 202 || i2 == 203) {
                        try {
                            // A body that is not valid JSON is swallowed and yields null, as does
                            // an IOException from the request.
                            return new JSONObject(httpResponse.body);
                        } catch (Exception unused) {
                        }
                    }
                } catch (IOException unused2) {
                }
                return null;
        }
    }
}
