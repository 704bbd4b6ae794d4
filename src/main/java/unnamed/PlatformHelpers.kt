/*
 * Gathers unrelated small callbacks and utilities behind one class that implements six interfaces.
 * It registers encoder pairs on a config, maps view points, fetches an Executor from a container
 * and opens an asset file descriptor from an "fd" URI. Cipher-suite objects are cached by name in
 * the shared map j40.d: getCipherSuite reads and fills it, registerCipherSuite overwrites entries,
 * and both hold the Companion monitor while touching it. The companion also locks files with retry
 * backoff, builds stroke paints, classifies use cases, creates one lazy shared instance and merges
 * option maps. Instances hold no fields, so every instance behaves the same.
 */
package unnamed

import android.content.res.AssetFileDescriptor
import android.graphics.Paint
import android.graphics.PointF
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.Closeable
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileLock
import java.util.concurrent.Executor
import kotlinx.coroutines.delay

/**
 * With no instance fields, the eleven named companion instances and the lazily created instance
 * differ only by identity.
 */
class PlatformHelpers : b90, o62, e72, u71, g13, bp4 {
    /**
     * Makes one config.a call per pair, passing a class literal and the a field of the paired
     * type, in this fixed order; nothing is read back or returned.
     */
    fun registerEncoders(config: lw0) {
        config.a(b8b::class.java, cca.a)
        config.a(imb::class.java, owa.a)
        config.a(f8b::class.java, hca.a)
        config.a(q8b::class.java, rca.a)
        config.a(j8b::class.java, lca.a)
        config.a(m8b::class.java, wca.a)
        config.a(k1b::class.java, v4a.a)
        config.a(g1b::class.java, o4a.a)
        config.a(k5b::class.java, w9a.a)
        config.a(ukb::class.java, lta.a)
        config.a(c1b::class.java, i4a.a)
        config.a(y0b::class.java, b4a.a)
        config.a(bfb::class.java, jla.a)
        config.a(mob::class.java, j8a.a)
        config.a(k4b::class.java, a9a.a)
        config.a(t3b::class.java, e8a.a)
        config.a(ffb::class.java, qla.a)
        config.a(kkb::class.java, zsa.a)
        config.a(nkb::class.java, eta.a)
        config.a(ikb::class.java, tsa.a)
        config.a(x9b::class.java, vea.a)
        config.a(bob::class.java, lz9.a)
        config.a(lab::class.java, afa.a)
        config.a(zgb::class.java, cna.a)
        config.a(jhb::class.java, qna.a)
        config.a(fhb::class.java, kna.a)
        config.a(chb::class.java, fna.a)
        config.a(lib::class.java, rpa.a)
        config.a(nib::class.java, wpa.a)
        config.a(yw9::class.java, eqa.a)
        config.a(pib::class.java, aqa.a)
        config.a(f9b::class.java, nea.a)
        config.a(tib::class.java, iqa.a)
        config.a(wib::class.java, oqa.a)
        config.a(yib::class.java, tqa.a)
        config.a(bjb::class.java, wqa.a)
        config.a(ujb::class.java, kra.a)
        config.a(rjb::class.java, qra.a)
        config.a(iib::class.java, ooa.a)
        config.a(b6b::class.java, taa.a)
        config.a(cib::class.java, ipa.a)
        config.a(bb9::class.java, roa.a)
        config.a(fib::class.java, npa.a)
        config.a(pkb::class.java, gta.a)
        config.a(umb::class.java, ixa.a)
        config.a(hza::class.java, f1a.a)
        config.a(aza::class.java, b0a.a)
        config.a(uya::class.java, vz9.a)
        config.a(eza::class.java, x0a.a)
        config.a(qza::class.java, q1a.a)
        config.a(lza::class.java, l1a.a)
        config.a(jqb::class.java, z1a.a)
        config.a(zza::class.java, f2a.a)
        config.a(c0b::class.java, o2a.a)
        config.a(f0b::class.java, v2a.a)
        config.a(k0b::class.java, b3a.a)
        config.a(l39::class.java, ly9.a)
        config.a(w49::class.java, xy9.a)
        config.a(g49::class.java, qy9.a)
        config.a(u5b::class.java, laa.a)
        config.a(n1b::class.java, a5a.a)
        config.a(gb8::class.java, h69.a)
        config.a(sa8::class.java, f79.a)
        config.a(l3b::class.java, w7a.a)
        config.a(ic8::class.java, y79.a)
        config.a(zb8::class.java, p89.a)
        config.a(um8::class.java, zh9.a)
        config.a(hm8::class.java, dj9.a)
        config.a(ag8::class.java, g99.a)
        config.a(we8::class.java, y99.a)
        config.a(zq8::class.java, jn9.a)
        config.a(nq8::class.java, xn9.a)
        config.a(ft8::class.java, zp9.a)
        config.a(po1::class.java, rq9.a)
        config.a(z19::class.java, zx9.a)
        config.a(h19::class.java, fy9.a)
        config.a(ku8::class.java, mr9.a)
        config.a(qt8::class.java, gs9.a)
        config.a(nv8::class.java, bt9.a)
        config.a(ev8::class.java, st9.a)
        config.a(lnb::class.java, jua.a)
        config.a(wmb::class.java, f5a.a)
        config.a(fnb::class.java, hea.a)
        config.a(enb::class.java, cea.a)
        config.a(anb::class.java, p8a.a)
        config.a(jnb::class.java, uta.a)
        config.a(hnb::class.java, pta.a)
        config.a(onb::class.java, nua.a)
        config.a(cnb::class.java, baa.a)
        config.a(vnb::class.java, sxa.a)
        config.a(tnb::class.java, xxa.a)
        config.a(rnb::class.java, oxa.a)
        config.a(ykb::class.java, xua.a)
        config.a(p5b::class.java, gaa.a)
        config.a(g6b::class.java, yaa.a)
        config.a(fe3::class.java, oz9.a)
        config.a(p4b::class.java, h9a.a)
        config.a(x5b::class.java, paa.a)
        config.a(p3b::class.java, b8a.a)
        config.a(v1b::class.java, r5a.a)
        config.a(y1b::class.java, x5a.a)
        config.a(r1b::class.java, k5a.a)
        config.a(c2b::class.java, d6a.a)
        config.a(z8b::class.java, wda.a)
        config.a(v8b::class.java, qda.a)
        config.a(w98::class.java, o59.a)
        config.a(nmb::class.java, axa.a)
        config.a(rmb::class.java, gxa.a)
        config.a(qmb::class.java, cxa.a)
        config.a(bya::class.java, cz9.a)
        config.a(u0b::class.java, t3a.a)
        config.a(r0b::class.java, o3a.a)
        config.a(ot3::class.java, h3a.a)
        config.a(neb::class.java, rka.a)
        config.a(xeb::class.java, ela.a)
        config.a(qeb::class.java, xka.a)
        config.a(nl8::class.java, rf9.a)
        config.a(vk8::class.java, xg9.a)
        config.a(kfb::class.java, tla.a)
        config.a(hgb::class.java, kma.a)
        config.a(ofb::class.java, zla.a)
        config.a(sfb::class.java, gma.a)
        config.a(no8::class.java, ek9.a)
        config.a(qn8::class.java, wk9.a)
        config.a(llb::class.java, tva.a)
        config.a(jlb::class.java, pva.a)
        config.a(kmb::class.java, twa.a)
        config.a(lmb::class.java, xwa.a)
        config.a(lhb::class.java, vna.a)
        config.a(whb::class.java, loa.a)
        config.a(phb::class.java, aoa.a)
        config.a(thb::class.java, foa.a)
        config.a(a5b::class.java, r9a.a)
        config.a(gs8::class.java, po9.a)
        config.a(pr8::class.java, np9.a)
        config.a(u4b::class.java, l9a.a)
        config.a(x3b::class.java, w8a.a)
        config.a(lgb::class.java, pma.a)
        config.a(sgb::class.java, xma.a)
        config.a(ogb::class.java, tma.a)
        config.a(tp8::class.java, ql9.a)
        config.a(bp8::class.java, fm9.a)
        config.a(xcb::class.java, bia.a)
        config.a(adb::class.java, hia.a)
        config.a(ddb::class.java, mia.a)
        config.a(pi8::class.java, fc9.a)
        config.a(zh8::class.java, dd9.a)
        config.a(lcb::class.java, mha.a)
        config.a(pcb::class.java, rha.a)
        config.a(tcb::class.java, xha.a)
        config.a(ih8::class.java, pa9.a)
        config.a(rg8::class.java, jb9.a)
        config.a(idb::class.java, tia.a)
        config.a(ndb::class.java, zia.a)
        config.a(rdb::class.java, eja.a)
        config.a(vdb::class.java, tja.a)
        config.a(ik8::class.java, td9.a)
        config.a(tj8::class.java, se9.a)
        config.a(glb::class.java, bva.a)
        config.a(elb::class.java, hva.a)
        config.a(k6b::class.java, fba.a)
        config.a(s6b::class.java, qba.a)
        config.a(o6b::class.java, kba.a)
        config.a(w6b::class.java, vba.a)
        config.a(yjb::class.java, wra.a)
        config.a(bkb::class.java, bsa.a)
        config.a(ry8::class.java, aw9.a)
        config.a(wx8::class.java, rw9.a)
        config.a(nlb::class.java, vva.a)
        config.a(fjb::class.java, ara.a)
        config.a(hjb::class.java, era.a)
        config.a(bx8::class.java, ou9.a)
        config.a(kw8::class.java, hv9.a)
        config.a(hlb::class.java, lva.a)
        config.a(gcb::class.java, mfa.a)
        config.a(bcb::class.java, hha.a)
        config.a(pbb::class.java, tga.a)
        config.a(bbb::class.java, mga.a)
        config.a(rbb::class.java, zga.a)
        config.a(xbb::class.java, cha.a)
        config.a(zab::class.java, fga.a)
        config.a(oab::class.java, hfa.a)
        config.a(wab::class.java, yfa.a)
        config.a(rab::class.java, rfa.a)
        config.a(deb::class.java, fka.a)
        config.a(n2b::class.java, x6a.a)
        config.a(aeb::class.java, yja.a)
        config.a(jeb::class.java, lka.a)
        config.a(j2b::class.java, r6a.a)
        config.a(b3b::class.java, c7a.a)
        config.a(vkb::class.java, rua.a)
        config.a(dkb::class.java, gsa.a)
        config.a(dmb::class.java, kwa.a)
        config.a(gkb::class.java, psa.a)
        config.a(fkb::class.java, ksa.a)
        config.a(plb::class.java, awa.a)
        config.a(zz8::class.java, gx9.a)
        config.a(nz8::class.java, tx9.a)
        config.a(rlb::class.java, gwa.a)
        config.a(f2b::class.java, k6a.a)
    }

    /**
     * Lookup, creation and storage run under one lock shared by all instances, so concurrent
     * calls add a name once.
     */
    fun getCipherSuite(javaName: String): j40 = synchronized(Companion) {
        // j40.d is also written by registerCipherSuite, so every access must stay inside the
        // Companion lock taken above.
        val cipherSuites = j40.d
        var result = cipherSuites[javaName]
        // A direct hit returns the cached object without touching the map.
        if (result != null) return result
        // Check if the names are the same besides a prefix change.
        val prefixChange = when {
            javaName.startsWith("TLS_") -> "SSL_" + javaName.substring(4)
            javaName.startsWith("SSL_") -> "TLS_" + javaName.substring(4)
            else -> javaName
        }
        result = cipherSuites[prefixChange]

        // Create new cipher suite and add to suites map.
        if (result == null) {
            // A new suite takes the requested name, not the prefix-swapped one.
            result = j40(javaName)
        }
        // Storing under the requested name, even when the object was found under the swapped name,
        // makes the next call for this name a direct hit; both names then map to the same object.
        cipherSuites[javaName] = result
        return result
    }

    // Mirrors the x coordinate when the layout direction is 1.
    override fun b(point: m62, viewLayoutDirection: Int): PointF {
        val x = point.a
        val y = point.b
        var pointF = PointF(x, y)
        // For example, the point (0.25, 0.6) becomes (0.75, 0.6); y never changes, and any other
        // direction value returns the point unchanged.
        if (viewLayoutDirection == 1) pointF = PointF(1 - x, y)
        return pointF
    }

    /**
     * Ignores the value; the call has no effect.
     */
    override fun a(value: r61) {}

    override fun k(container: tc9): Any {
        // The key passed to h is built from two class literals; the result must be an Executor, or
        // the cast below throws ClassCastException.
        val executor: Any = container.h(um2(ak::class.java, Executor::class.java))
        return mca.a(executor as Executor)
    }

    @Throws(IOException::class)
    override fun m(request: qc7): Any {
        // The second element of the returned pair is a Closeable that the finally block closes
        // whether parsing succeeds or throws.
        val pair = (request.Z as ts4).f(request.o0 as Uri?)
        val descriptor = try {
            // A non-empty l0 makes this throw gr4, naming n0 in the message, before the URI is
            // inspected.
            if (!(request.l0 as ba5).isEmpty()) {
                throw gr4(
                    "Accessing file descriptor directly would skip transforms for " +
                        (request.n0 as Uri?).toString()
                )
            }
            val first = pair.first as Uri
            // The !! throws NullPointerException for a URI with no scheme; any scheme other than
            // "fd" throws dr4.
            if (first.scheme!! != "fd") {
                throw dr4("Scheme must be 'fd'")
            }
            val parseInt = try {
                // For "fd:12" the scheme-specific part is "12", so descriptor 12 is wrapped; a
                // non-numeric part such as "fd:abc" is rethrown as dr4.
                Integer.parseInt(first.schemeSpecificPart)
            } catch (e: NumberFormatException) {
                throw dr4(e)
            }
            // ParcelFileDescriptor.fromFd duplicates the descriptor, so the result stays usable
            // after pair.second is closed.
            ParcelFileDescriptor.fromFd(parseInt)
        } finally {
            (pair.second as Closeable).close()
        }
        // Covers the whole file, from offset 0 for statSize bytes.
        return AssetFileDescriptor(descriptor, 0L, descriptor.statSize)
    }

    /**
     * Scroll-limit events are ignored.
     */
    override fun onScrollLimit(deviceId: Int, source: Int, axis: Int, isStart: Boolean) {}

    /**
     * Scroll-progress events are ignored.
     */
    override fun onScrollProgress(deviceId: Int, source: Int, axis: Int, delta: Int) {}

    override fun r(input: i33): d72 {
        // Ignores input and builds a new lr from 0 and sjb(12) on each call.
        return lr(0, sjb(12))
    }

    companion object {
        /**
         * Set only by ensureInstance; as a plain static field, reads of it do not take that
         * method's lock.
         */
        @JvmField
        var instance: PlatformHelpers? = null

        // Shared stateless instances.
        @JvmField
        val FIRST = PlatformHelpers()

        @JvmField
        val SECOND = PlatformHelpers()

        @JvmField
        val THIRD = PlatformHelpers()

        @JvmField
        val FOURTH = PlatformHelpers()

        @JvmField
        val FIFTH = PlatformHelpers()

        @JvmField
        val SIXTH = PlatformHelpers()

        @JvmField
        val SEVENTH = PlatformHelpers()

        @JvmField
        val EIGHTH = PlatformHelpers()

        @JvmField
        val NINTH = PlatformHelpers()

        @JvmField
        val TENTH = PlatformHelpers()

        @JvmField
        val ELEVENTH = PlatformHelpers()

        /** Locks the file, retrying with exponential backoff while the attempt reports a deadlock. */
        @JvmStatic
        @Throws(IOException::class)
        suspend fun lockWithBackoff(outStream: FileOutputStream): FileLock {
            // Delays run 10, 20, 40 ms and so on up to 40960 ms; doubling to 81920 ends the loop
            // after 13 attempts and 81910 ms of total waiting.
            var retryDelay: Long = 10 // ms
            while (retryDelay <= 60000) { // Max 60s delay
                try {
                    // Requests an exclusive lock over the whole file range and blocks until it is
                    // granted.
                    return outStream.channel.lock(0L, Long.MAX_VALUE, false)
                } catch (e: IOException) {
                    val message = e.message
                    // Only IOExceptions whose message contains this exact text are retried; a null
                    // message or any other text is rethrown at once.
                    if (message != null && message.contains("Resource deadlock would occur")) {
                        // delay suspends without blocking the thread, and cancelling the coroutine
                        // ends the wait with a CancellationException.
                        delay(retryDelay)
                        retryDelay *= 2
                    } else {
                        throw e
                    }
                }
            }
            // This final attempt sits outside the try, so any failure here, the deadlock case
            // included, reaches the caller.
            return outStream.channel.lock(0L, Long.MAX_VALUE, false)
        }

        /**
         * Returns a stroke paint of the given color and width, or null if the width is not positive.
         */
        @JvmStatic
        fun createStrokePaint(borderColor: Int, borderThickness: Float): Paint? {
            // Zero, negative and NaN widths all fail this test, since NaN > 0 is false.
            if (borderThickness > 0) {
                val borderPaint = Paint()
                borderPaint.color = borderColor
                borderPaint.strokeWidth = borderThickness
                borderPaint.style = Paint.Style.STROKE
                borderPaint.isAntiAlias = true
                return borderPaint
            }
            return null
        }

        /** Creates a cipher suite and registers it under its name. */
        @JvmStatic
        fun registerCipherSuite(helpers: PlatformHelpers, name: String): j40 {
            // Always builds a fresh suite, outside the lock, and replaces any entry already stored
            // under this name; getCipherSuite then returns the replacement.
            val cipherSuite = j40(name)
            synchronized(Companion) { j40.d[name] = cipherSuite }
            return cipherSuite
        }

        @JvmStatic
        fun resolveUseCaseType(useCase: vr3): it3 {
            // Checks run in this order and the first match wins, so a value matching several tests
            // gets the earliest type; video capture is detected by l0b.b rather than by a type
            // check.
            return if (useCase is ej2) {
                it3.PREVIEW
            } else if (useCase is bl1) {
                it3.IMAGE_CAPTURE
            } else if (useCase is pk1) {
                it3.IMAGE_ANALYSIS
            } else if (l0b.b(useCase)) {
                it3.VIDEO_CAPTURE
            } else if (useCase is qd3) {
                it3.STREAM_SHARING
            } else {
                // Anything that matches no test maps to UNDEFINED.
                it3.UNDEFINED
            }
        }

        /**
         * Creates the shared instance if it doesn't exist yet.
         */
        @JvmStatic
        @Synchronized
        fun ensureInstance() {
            // The check and the assignment both run while the method's lock is held, so concurrent
            // callers create at most one instance.
            if (instance == null) {
                instance = PlatformHelpers()
            }
        }

        /**
         * Merges the entries of child into parental, copying parental first if it is not mutable.
         */
        @JvmStatic
        fun mergeOptions(parental: Any?, child: Any?): sw4 {
            // Both casts throw if an argument is null or not an sw4.
            var opts = parental as sw4
            val childOptions = child as sw4
            if (childOptions.isEmpty()) {
                // An empty child returns the parental object itself, without copying it, even when
                // X is false.
                return opts
            }
            if (!opts.X) {
                // When X is false the merge works on the copy from b(), so the caller's parental
                // object is left unchanged.
                opts = opts.b()
            }
            // d() runs on the target map before the child's entries are copied in.
            opts.d()
            if (!childOptions.isEmpty()) {
                opts.putAll(childOptions)
            }
            // Returns whichever object received the entries, either parental itself or its copy.
            return opts
        }
    }
}
