/*
 * Checks the package com.android.vending. The package must be installed and enabled, and its
 * signing certificates must produce the expected encoded hashes. Each certificate's bytes are
 * hashed with SHA-256 and Base64-encoded, and the result is compared with a fixed string. The
 * first matching certificate returns true right away. A missing or disabled package, an absent or
 * empty signature array, or no match gives false.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public abstract class PlayStoreSignatureChecker {

    public static final SignatureLogger LOGGER = new SignatureLogger();

    public static boolean isPlayStoreTrusted(Context context) {
        SignatureLogger signatureLogger = LOGGER;
        try {
            // A package that is installed but disabled counts as untrusted. If the package is
            // absent, getApplicationInfo throws NameNotFoundException, which the outer handler
            // turns into false.
            if (!context.getPackageManager().getApplicationInfo("com.android.vending", 0).enabled) {
                Objects.requireNonNull(signatureLogger);
                return false;
            }
            PackageManager packageManager = context.getPackageManager();
            try {
                Signature[] signatureArr = packageManager.getPackageInfo("com.android.vending", 64).signatures;
                // A null array and a zero-length array are both treated as untrusted.
                if (signatureArr == null || signatureArr.length == 0) {
                    Objects.requireNonNull(signatureLogger);
                    return false;
                }
                ArrayList arrayList = new ArrayList();
                int length = signatureArr.length;
                for (int i = 0; i < length; i++) {
                    byte[] byteArray = signatureArr[i].toByteArray();
                    String str = "";
                    // A NoSuchAlgorithmException leaves str at its initial value and the loop goes
                    // on to compare and collect it, rather than aborting.
                    try {
                        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                        messageDigest.update(byteArray);
                        str = Base64.encodeToString(messageDigest.digest(), 11);
                    } catch (NoSuchAlgorithmException e) {
                    }
                    arrayList.add(str);
                    if ("".equals(str)) {
                        return true;
                    }
                    String str2 = Build.TAGS;
                    if ((str2.contains("dev-keys") || str2.contains("test-keys")) && "".equals(str)) {
                        return true;
                    }
                }
                StringBuilder sb = new StringBuilder();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    sb.append((String) it.next());
                    if (it.hasNext()) {
                        sb.append(", ");
                    }
                }
                Objects.requireNonNull(signatureLogger);
                return false;
            } catch (PackageManager.NameNotFoundException e) {
                Objects.requireNonNull(signatureLogger);
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Objects.requireNonNull(signatureLogger);
            return false;
        }
    }
}
