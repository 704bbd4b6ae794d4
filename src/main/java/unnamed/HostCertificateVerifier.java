/*
 * Checks, as a HostnameVerifier, that a TLS peer's leaf certificate names the host being connected
 * to. verify turns away host names that are not ASCII, takes the first peer certificate and passes
 * it to matchesCertificate. matchesCertificate takes the IP-address route or the DNS-name route.
 * Both routes read subject alternative names through getAltNames and fail when the certificate has
 * none of the needed type; the subject common name is never consulted. isAscii backs the ASCII
 * check and also decides when names may be lower-cased.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class HostCertificateVerifier implements HostnameVerifier {
    /**
     * The class holds no fields besides this one, so a single shared instance can serve every
     * connection.
     */
    public static final HostCertificateVerifier instance = new HostCertificateVerifier();

    // Collects the subject alternative names of the given GeneralName type (2 = DNS, 7 = IP address).
    public static List getAltNames(X509Certificate certificate, int commonType) {
        try {
            // getSubjectAlternativeNames returns null when the extension is absent; otherwise each
            // entry is a list whose first item is the Integer name type and whose second is the
            // name.
            Collection collection = certificate.getSubjectAlternativeNames();
            if (collection != null) {
                ArrayList arrayList = new ArrayList();
                for (Object next : collection) {
                    List list = (List) next;
                    // Entries of another type, with fewer than two items or with a null value are
                    // skipped, so a certificate holding only DNS names yields an empty list when
                    // type 7 is asked for.
                    if (list != null && list.size() >= 2 && Equality.areEqual(list.get(0), commonType)) {
                        Object obj = list.get(1);
                        if (obj == null) {
                            continue;
                        }
                        arrayList.add((String) obj);
                    }
                }
                return arrayList;
            }
        } catch (CertificateParsingException e) {
        }
        // A missing extension and a parse failure both end here, so callers get the same empty
        // result for either case and test it with isEmpty().
        return EmptyListHolder.instance;
    }

    // A string is ASCII-only when its UTF-8 size equals its length.
    public static boolean isAscii(String s) {
        int length = s.length();
        int endIndex = s.length();
        if (endIndex < 0) {
            ArgumentErrors.raise(MessageFormatter.compose(endIndex, "endIndex < beginIndex: ", " < 0"));
            return false;
        }
        if (endIndex > s.length()) {
            String message = MessageBuilder.start(endIndex, "endIndex > string.length: ", " > ").append(s.length()).toString();
            throw new IllegalArgumentException(message);
        }
        long utf8Size = 0L;
        int i = 0;
        // Adds the UTF-8 byte count of each char: 1 below U+0080, 2 below U+0800, 3 for other
        // non-surrogates and 4 for a high-low surrogate pair, which also consumes both chars.
        while (i < endIndex) {
            char c = s.charAt(i);
            if (c < '\u0080') {
                utf8Size += 1L;
            } else if (c < '\u0800') {
                utf8Size += 2L;
            } else if (c < '\ud800' || c > '\udfff') {
                utf8Size += 3L;
            } else {
                int next = i + 1;
                char low = next < endIndex ? s.charAt(next) : '\0';
                if (c <= '\udbff' && low >= '\udc00' && low <= '\udfff') {
                    // Valid surrogate pair: one 4-byte code point.
                    utf8Size += 4L;
                    i += 2;
                    continue;
                }
                // Lone surrogate is encoded as a single replacement byte.
                utf8Size += 1L;
                i = next;
                continue;
            }
            i++;
        }
        // An all-ASCII string such as "abc" gives 3 == 3, while "héllo" has length 5 but size 6
        // and gives false; lone surrogates add one byte each, the same as ASCII chars.
        return length == (int) utf8Size;
    }

    public static boolean matchesCertificate(String host, X509Certificate certificate) {
        PatternHolder ipPattern = HostNames.ipAddressPattern;
        // A host that fits the IP pattern is compared only with IP-address entries (type 7), and
        // both sides go through toCanonicalHost before the equality test.
        if (ipPattern.pattern.matcher(host).matches()) {
            String canonicalHost = HostNames.toCanonicalHost(host);
            List altNames = getAltNames(certificate, 7);
            if (altNames.isEmpty()) {
                return false;
            }
            for (Object altName : altNames) {
                if (Equality.areEqual(canonicalHost, HostNames.toCanonicalHost((String) altName))) {
                    return true;
                }
            }
            return false;
        }
        // Lower-casing uses Locale.US and only ASCII names, so locale case rules such as the
        // Turkish dotted i cannot change the result.
        if (isAscii(host)) {
            host = host.toLowerCase(Locale.US);
        }
        List altNames = getAltNames(certificate, 2);
        if (altNames.isEmpty()) {
            return false;
        }
        for (Object next : altNames) {
            String pattern = (String) next;
            // Malformed names are skipped: empty, starting with a dot or ending in "..", on either
            // side. The host test sits inside the loop, so an invalid host skips every entry and
            // the method ends with false.
            if (host.length() == 0 || TextMatching.startsWith(host, ".", false) || host.endsWith("..")
                    || pattern == null || pattern.length() == 0
                    || TextMatching.startsWith(pattern, ".", false) || pattern.endsWith("..")) {
                continue;
            }
            // Compare both names in their absolute (trailing dot) form.
            String absoluteHost = host.endsWith(".") ? host : host.concat(".");
            if (!pattern.endsWith(".")) {
                pattern = pattern.concat(".");
            }
            if (isAscii(pattern)) {
                pattern = pattern.toLowerCase(Locale.US);
            }
            if (!TextSearch.contains("*", pattern)) {
                // Without a wildcard the absolute forms must be equal: host "api.example.com" and
                // pattern "API.example.com" both become "api.example.com." and match.
                if (absoluteHost.equals(pattern)) {
                    return true;
                }
                continue;
            }
            // Only a leading "*." wildcard is allowed, and it matches a single label.
            if (!TextMatching.startsWith(pattern, "*.", false) || TextSearch.indexOf(pattern, '*', 1, 4) != -1
                    || absoluteHost.length() < pattern.length() || "*.".equals(pattern)) {
                continue;
            }
            // Example: pattern "*.example.com." gives suffix ".example.com."; host
            // "a.example.com." ends with it, and suffixStart is 14 - 13 = 1.
            String suffix = pattern.substring(1);
            if (!absoluteHost.endsWith(suffix)) {
                continue;
            }
            int suffixStart = absoluteHost.length() - suffix.length();
            // The part before the suffix, "a" in the example, must hold no dot, so
            // "b.a.example.com." with prefix "b.a" does not match this entry. The earlier length
            // check leaves the host longer than the suffix, so suffixStart is at least 1.
            if (suffixStart <= 0 || TextSearch.lastIndexOf(absoluteHost, '.', suffixStart - 1, 4) == -1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        if (!isAscii(hostname)) {
            return false;
        }
        try {
            // Index 0 is the peer's own certificate. getPeerCertificates throws
            // SSLPeerUnverifiedException, a subclass of SSLException, when the peer is unverified,
            // and that case returns false.
            Certificate certificate = session.getPeerCertificates()[0];
            return matchesCertificate(hostname, (X509Certificate) certificate);
        } catch (SSLException e) {
            return false;
        }
    }
}
