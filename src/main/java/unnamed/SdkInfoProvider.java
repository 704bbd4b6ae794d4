/*
 * Produces a short status code about a class named by flag values and keeps it in cachedSignal.
 * getSignal returns null unless the check flag is on and the class map, method pattern and key
 * flags are all non-empty. On a cache miss it schedules DeferredTask on the executor and returns
 * null; once a non-empty value is stored, it returns that value. computeSignal picks a class name
 * and decodes a method-name pattern. It then loads the class through the context's class loader
 * and reports whether any declared method name matches.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkInfoProvider {
    /**
     * Starts as the empty string, which getSignal treats as not yet computed.
     */
    public final AtomicReference cachedSignal;
    public final Context context;
    public final Executor executor;
    public final VersionInfoParcel versionInfo;

    public SdkInfoProvider(Context context, VersionInfoParcel versionInfoParcel, SdkExecutor sdkExecutor) {
        AtomicReference atomicReference = new AtomicReference("");
        this.cachedSignal = atomicReference;
        this.context = context;
        this.versionInfo = versionInfoParcel;
        this.executor = sdkExecutor;
    }

    /**
     * The key flag is Base64-decoded with flags 10 and read as UTF-8. The input is Base64-decoded
     * and read with the platform default charset. Each character is XORed with the key character
     * at index i mod key length; with a 2-character key, index 3 uses key.charAt(1).
     */
    public static final String decodeXor(String encoded) {
        byte[] keyBytes = Base64.decode((String) SdkSettings.INSTANCE.flags.get(FlagKeys.SDK_DECODE_KEY), 10);
        Charset charset = StandardCharsets.UTF_8;
        String key = new String(keyBytes, charset);
        String decoded = new String(Base64.decode(encoded, 0));
        int length = key.length();
        char[] charArray = decoded.toCharArray();
        for (int i2 = 0; i2 < charArray.length; i2++) {
            charArray[i2] = (char) (charArray[i2] ^ key.charAt(i2 % length));
        }
        return new String(charArray);
    }

    public final String getSignal() {
        if (((Boolean) SdkSettings.INSTANCE.flags.get(FlagKeys.SDK_CHECK_ENABLED)).booleanValue()) {
            FlagStore flagStore = SdkSettings.INSTANCE.flags;
            // All three flags must be non-empty before a computation is scheduled or the cache is
            // read.
            if (!((String) flagStore.get(FlagKeys.SDK_CLASS_MAP)).isEmpty() && !((String) flagStore.get(FlagKeys.SDK_METHOD_PATTERN)).isEmpty() && !((String) flagStore.get(FlagKeys.SDK_DECODE_KEY)).isEmpty()) {
                String str2 = (String) this.cachedSignal.get();
                if (str2.isEmpty()) {
                    // Computed in the background; callers get null until it is ready
                    this.executor.execute(new DeferredTask(20, this));
                    return null;
                }
                return str2;
            }
        }
        return null;
    }

    public final String computeSignal() {
        String str;
        String className;
        VersionInfoParcel versionInfoParcel = this.versionInfo;
        // When l0 is set, the ProbeTarget class name is used and the class map is never decoded.
        if (versionInfoParcel.l0) {
            className = ProbeTarget.class.getName();
        } else {
            try {
                String classMap = decodeXor((String) SdkSettings.INSTANCE.flags.get(FlagKeys.SDK_CLASS_MAP));
                // The decoded map is a JSON object keyed by versionInfo.Z in decimal. A missing
                // key, a non-string value or a malformed map is caught below and leaves the name
                // null.
                className = (String) new JSONObject(classMap).get(Integer.toString(versionInfoParcel.Z));
            } catch (IllegalArgumentException | JSONException | ClassCastException | NullPointerException e) {
                if (((Boolean) SdkSettings.INSTANCE.flags.get(FlagKeys.SDK_CHECK_LOGGING)).booleanValue()) {
                    AppState.INSTANCE.errorReporter.report("SdkIE", e);
                }
                className = null;
            }
        }
        // Result codes: 2 means no class name, 3 means no pattern, 1 means a match, 0 means no
        // match, and 4 to 7 mean a missing class, a bad pattern, a failed class definition or a
        // security refusal.
        if (TextUtils.isEmpty(className)) {
            return "2";
        }
        try {
            str = decodeXor((String) SdkSettings.INSTANCE.flags.get(FlagKeys.SDK_METHOD_PATTERN));
        } catch (IllegalArgumentException e2) {
            if (((Boolean) SdkSettings.INSTANCE.flags.get(FlagKeys.SDK_CHECK_LOGGING)).booleanValue()) {
                AppState.INSTANCE.errorReporter.report("SdkIE", e2);
            }
            str = null;
        }
        if (TextUtils.isEmpty(str)) {
            return "3";
        }
        try {
            for (Method method : this.context.getClassLoader().loadClass(className).getDeclaredMethods()) {
                // String.matches needs the whole method name to fit the pattern, not just part of
                // it.
                if (method.getName().matches(str)) {
                    return "1";
                }
            }
            return "0";
        } catch (ClassNotFoundException unused) {
            return "4";
        } catch (PatternSyntaxException unused2) {
            return "5";
        } catch (NoClassDefFoundError unused3) {
            return "6";
        } catch (SecurityException unused4) {
            return "7";
        }
    }
}
