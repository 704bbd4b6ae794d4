/*
 * Rebuilds a server certificate chain for OkHttp, from the leaf up to a trusted root. Starting
 * from the first certificate, each step either finds a trust root that issued the current tail or
 * moves a certificate that signed the tail from the remaining input into the result. It stops at a
 * self-signed root. signedBy supplies the issuer-name, CA-depth and signature test used in both
 * kinds of step.
 */
package unnamed;

import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.TrustRootIndex;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class TrustRootChainCleaner extends CertificateChainCleaner {
    public final TrustRootIndex trustRootIndex;

    public TrustRootChainCleaner(TrustRootIndex trustRootIndex) {
        trustRootIndex.getClass();
        this.trustRootIndex = trustRootIndex;
    }

    /**
     * Requires from's issuer to match by's subject, by's getBasicConstraints value (-1 for a
     * non-CA) to be at least maxDepth, and the signature to verify with by's key. For example,
     * with one CA already above the leaf, maxDepth is 1, so a CA limited to path length 0 is
     * rejected.
     */
    public static boolean signedBy(X509Certificate from, X509Certificate by, int maxDepth) {
        if (!Equality.equal(from.getIssuerDN(), by.getSubjectDN()) || by.getBasicConstraints() < maxDepth) {
            return false;
        } else {
            try {
                from.verify(by.getPublicKey());
                return true;
            } catch (GeneralSecurityException e) {
                return false;
            }
        }
    }

    @Override
    public final List clean(List chain, String hostname) {
        try {
            chain.getClass();
            hostname.getClass();
            ArrayDeque deque = new ArrayDeque(chain);
            List result = new ArrayList();
            boolean foundTrustRootInChain = false;
            // The first certificate is taken as the leaf, and an empty chain makes removeFirst
            // throw.
            Object first = deque.removeFirst();
            first.getClass();
            result.add(first);
            int i = 0;

            // The loop takes nine steps at most; a longer path ends in the too-long exception.
            while(i < 9) {
                Object obj = result.get(result.size() - 1);
                obj.getClass();
                X509Certificate candidate = (X509Certificate)obj;
                X509Certificate trustRoot = trustRootIndex.findByIssuerAndSignature(candidate);
                if (trustRoot != null) {
                    // The root is not added a second time when the leaf itself is the trust root.
                    if (result.size() > 1 || !candidate.equals(trustRoot)) {
                        result.add(trustRoot);
                    }

                    // A self-signed root ends the chain; otherwise the search continues above it,
                    // and foundTrustRootInChain permits an early return later.
                    if (signedBy(trustRoot, trustRoot, result.size() - 2)) {
                        return result;
                    }

                    foundTrustRootInChain = true;
                } else {
                    Iterator iterator = deque.iterator();
                    iterator.getClass();

                    X509Certificate intermediate;
                    do {
                        if (!iterator.hasNext()) {
                            // When no signer is left, the result is returned only if a trust root
                            // was reached earlier.
                            if (!foundTrustRootInChain) {
                                throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + candidate);
                            }

                            return result;
                        }

                        Object intermediateObj = iterator.next();
                        intermediateObj.getClass();
                        intermediate = (X509Certificate)intermediateObj;
                    } while(!signedBy(candidate, intermediate, result.size() - 1));

                    // The signer is removed so it cannot be matched again.
                    iterator.remove();
                    result.add(intermediate);
                }
                i++;
            }

            throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            return other instanceof TrustRootChainCleaner && Equality.equal(((TrustRootChainCleaner)other).trustRootIndex, trustRootIndex);
        }
    }

    @Override
    public final int hashCode() {
        return trustRootIndex.hashCode();
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
