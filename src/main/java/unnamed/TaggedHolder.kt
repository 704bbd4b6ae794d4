/*
 * Packs many unrelated roles into one class: an integer kind, fixed by the constructor, picks the
 * role, and two untyped slots, first and second, hold that role's state. Each method casts the
 * slots to the types its own role expects, so calling a method on an instance built for another
 * role fails at the cast instead of doing anything useful. The roles include scanning a peeked
 * media buffer for a seek point, sending parcels to remote services, keeping a persisted
 * installation record as JSON, hex-hashing cache keys, querying work tags, parsing constraint XML
 * and forwarding action-mode and color-picker callbacks. Some slots start null and are filled
 * lazily by the methods that use them, such as the persisted file, the lock channel and the span
 * buffer.
 */
package unnamed

import android.content.Context
import android.content.res.XmlResourceParser
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.util.SparseArray
import android.util.SparseIntArray
import android.util.Xml
import android.view.ActionMode
import android.view.Menu
import android.view.View

import androidx.work.impl.WorkDatabase_Impl

import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest
import com.google.android.gms.internal.location.zzed
import com.google.android.gms.internal.location.zzef
import com.google.android.gms.internal.location.zzeh
import com.google.android.gms.location.LocationRequest

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.nio.channels.spi.AbstractInterruptibleChannel
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.Objects

import kotlin.coroutines.coroutineContext

import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException

import tr.com.brataro.android.activity.ReportActivity

class TaggedHolder : RemoteCall, CompletionCallback, ValueBinder, MatchHandler, ObjectProvider, BufferCursor,
    DecodeCallbacks, FlowSource, TimeSeeker, AsyncWork, ColorSelectListener {

    // The kind decides which of the merged roles this instance plays.
    @JvmField
    val kind: Int

    /**
     * First state slot; its type depends on kind, for example a ClockAdjuster for kind 26, the
     * lock path String for kind 8 or the SparseIntArray cleared by clear for kind 11.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second state slot, typed by kind like first; for kind 8 it stays null until lockFile opens a
     * channel, and setValue and startUpdates overwrite it after construction.
     */
    @JvmField
    var second: Any? = null

    /**
     * Shared by every instance; the fallback branch of the Int constructor registers
     * DEFAULT_LISTENER on each new instance it builds.
     */
    companion object {
        @JvmField
        val TYPED_LISTENER = TypedListener()

        @JvmField
        val DEFAULT_LISTENER = DefaultListener()
    }

    /**
     * Takes the two objects in the opposite order from the three-argument constructor below: o
     * goes to second and o1 to first, so swapping constructors silently swaps the slots.
     */
    constructor(i: Int, o: Any?, o1: Any?, z: Boolean) {
        kind = i
        second = o
        first = o1
    }

    /**
     * Leaves both slots null, so only the methods that fill a slot on first use, such as
     * handleMatch, work on such an instance without more setup.
     */
    constructor(i: Int, z: Boolean) {
        kind = i
    }

    constructor(i: Int, o: Any?, o1: Any?) {
        kind = i
        first = o
        second = o1
    }

    /**
     * A null listener leaves first null, which makes dispatch drop every event; a listener with a
     * null handler throws at the not-null assertion.
     */
    constructor(handler: Handler?, listener: PlaybackListener?) {
        kind = 24
        first = if (listener != null) handler!! else null
        second = listener
    }

    /**
     * The ByteArrayReader in second is the scratch buffer that findTimestamp refills on each call
     * and finishSeek empties afterwards.
     */
    constructor(adjuster: ClockAdjuster) {
        kind = 26
        first = adjuster
        second = ByteArrayReader()
    }

    /**
     * Kind 21; getTags runs its query through the database held in first.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 21
        first = database
        second = StatementAdapter(database, 6)
    }

    constructor(config: StoreConfig) {
        kind = 12
        first = HashMap<Any?, Any?>()
        second = config
    }

    /**
     * Reading ServicesVersion.CODE has no effect on the result; first gets the client that
     * startUpdates later uses to request location updates.
     */
    constructor(context: Context) {
        kind = 10
        ServicesVersion.CODE
        first = ApiClient(context, ApiClient.API, NoOptions.INSTANCE, ClientSettings.DEFAULT)
    }

    constructor(path: String) {
        kind = 8
        // The lock file sits next to the given path, for example "cache/db" becomes
        // "cache/db.lck"; second stays null until lockFile opens the channel.
        first = path + ".lck"
    }

    /**
     * Kinds 4, 6, 11 and 16 get their own slot pairs; any other value falls through to the
     * listener setup in the else branch.
     */
    constructor(i: Int) {
        kind = i
        when (i) {
            4 -> {
                val holder = StateBox()
                holder.value = States.of(StateMode.INITIAL)
                first = holder
                second = SlotCounter(4)
            }
            6 -> {
                first = HashMap<Any?, Any?>()
                second = HashMap<Any?, Any?>()
            }
            11 -> {
                first = SparseIntArray()
                second = SparseIntArray()
            }
            16 -> {
                // The cache and the pool of ten digest holders back hashKey: the cache maps keys
                // to hex strings and the pool lends out digest objects.
                first = BoundedCache(1000L, 0)
                second = ObjectPools.synchronizedPool(10, PoolFactory(22))
            }
            else -> {
                // Every kind not matched above starts with a listener list plus its index and
                // DEFAULT_LISTENER already registered, so the list is never empty on a fresh
                // instance.
                first = ListenerList()
                second = ListenerIndex()
                registerListener(DEFAULT_LISTENER)
            }
        }
    }

    /**
     * Kind 14; first stays null until getPersistedFile resolves the record's file from the app
     * held in second.
     */
    constructor(app: AppInstance) {
        kind = 14
        second = app
    }

    /**
     * Copies only positive weights, capped at 1.0: {a=1.5, b=0.3, c=0} keeps a=1.0 and b=0.3 and
     * drops c; a NaN weight passes the check because the test is negated, and stays NaN after the
     * cap.
     */
    constructor(weights: IndexedMap) {
        kind = 25
        val map: CompactMap = IndexedMap(0)
        first = map
        second = ArrayList<Any?>()
        map.ensureCapacity(weights.itemCount)
        for (entry in weights.entries) {
            if (!((entry.value as Float) <= 0.0f)) {
                (first as IndexedMap).put(entry.key as String, Math.min(1.0f, entry.value as Float))
            }
        }
        (second as ArrayList<Any?>).clear()
        (second as ArrayList<Any?>).ensureCapacity((first as IndexedMap).itemCount)
        (second as ArrayList<Any?>).addAll((first as IndexedMap).keys)
        // The key list in second is sorted by a comparator that is handed this instance, so the
        // order is decided by that comparator rather than by the keys' natural order.
        Collections.sort(second as ArrayList<Any?>, EntryComparator(2, this))
    }

    /**
     * Peeks up to 20000 bytes from the current peek position without consuming them, looks for
     * four-byte big-endian words equal to 442, parses a timestamp after each and maps it through
     * the ClockAdjuster; the result says whether the target lies before the buffer (-1), at a
     * found offset (0) or past everything scanned (-2).
     */
    @Throws(IOException::class)
    override fun findTimestamp(input: MediaInput, targetTimestamp: Long): SeekResult {
        val start = input.getPeekPosition()
        // Caps the window at 20000 bytes; near the end of the input only the remaining bytes are
        // read, so a short tail gives a short window.
        val length = Math.min(20000L, input.getLength() - start).toInt()
        val reader = second as ByteArrayReader
        reader.reset(length)
        input.peekFully(reader.data, 0, length)
        // lastEnd and lastStart are offsets inside the buffer; start is added back before any
        // offset is returned, turning them into absolute input positions.
        var lastEnd = -1
        var lastStart = -1
        // This value is the sentinel for "no timestamp yet", both from the parser and for
        // lastTimestamp.
        var lastTimestamp = -9223372036854775807L
        while (reader.bytesLeft() >= 4) {
            val data = reader.data
            // Slides forward one byte at a time until the word at the current position matches, so
            // the scan resyncs after corrupt or unknown bytes.
            if (BigEndian.readInt(reader.position, data) != 442) {
                reader.skipBytes(1)
                continue
            }
            reader.skipBytes(4)
            val timestamp = TimestampParser.parse(reader)
            if (timestamp != -9223372036854775807L) {
                val adjusted = (first as ClockAdjuster).adjustTime(timestamp)
                // Once a timestamp passes the target, the answer is the previous header if one was
                // seen; if the very first one is already past, -1 reports that the target lies
                // before this window.
                if (adjusted > targetTimestamp) {
                    if (lastTimestamp == -9223372036854775807L) {
                        return SeekResult(-1, adjusted, start)
                    }
                    return SeekResult(0, -9223372036854775807L, start + lastStart)
                }
                lastTimestamp = adjusted
                lastStart = reader.position
                // Close enough counts as found: with target 1,000,000 and an adjusted timestamp of
                // 950,000, 100,000 + 950,000 exceeds the target, so type 0 at this header's offset
                // is returned without scanning further.
                if (100000L + lastTimestamp > targetTimestamp) {
                    return SeekResult(0, -9223372036854775807L, start + lastStart)
                }
            }
            // Skip the rest of the pack header, the system header and any following packets.
            val limit = reader.limit
            // Each branch that finds too few bytes for the next field jumps to the limit, which
            // also ends the outer scan loop.
            run skipHeader@{
                if (reader.bytesLeft() < 10) {
                    reader.setPosition(limit)
                } else {
                    reader.skipBytes(9)
                    // Only the low three bits hold the stuffing count, so 0 to 7 bytes are
                    // skipped.
                    val stuffingLength = reader.readUnsignedByte() and 7
                    if (reader.bytesLeft() < stuffingLength) {
                        reader.setPosition(limit)
                    } else {
                        reader.skipBytes(stuffingLength)
                        if (reader.bytesLeft() >= 4) {
                            val headerData = reader.data
                            // The optional 443 block is skipped as a whole using the two-byte
                            // length that follows its start word.
                            if (BigEndian.readInt(reader.position, headerData) == 443) {
                                reader.skipBytes(4)
                                val systemHeaderLength = reader.readUnsignedShort()
                                if (reader.bytesLeft() < systemHeaderLength) {
                                    reader.setPosition(limit)
                                    return@skipHeader
                                }
                                reader.skipBytes(systemHeaderLength)
                            }
                            while (reader.bytesLeft() >= 4) {
                                val packetData = reader.data
                                val nextStartCode = BigEndian.readInt(reader.position, packetData)
                                // Stops at the next 442 or 441 word, or at any word whose top
                                // three bytes are not 0x000001, leaving the position there for the
                                // outer loop to examine.
                                if (nextStartCode == 442 || nextStartCode == 441 || nextStartCode ushr 8 != 1) {
                                    break
                                }
                                reader.skipBytes(4)
                                if (reader.bytesLeft() < 2) {
                                    reader.setPosition(limit)
                                    break
                                }
                                val packetLength = reader.readUnsignedShort()
                                // The length is clamped to the limit, so a packet that claims more
                                // bytes than were peeked just ends the scan instead of overrunning
                                // the buffer.
                                reader.setPosition(Math.min(reader.limit, reader.position + packetLength))
                            }
                        } else {
                            reader.setPosition(limit)
                        }
                    }
                }
            }
            // Remembers where this header's packets ended; the -2 result after the loop reports
            // the last one.
            lastEnd = reader.position
        }
        if (lastTimestamp != -9223372036854775807L) {
            // Every timestamp seen was at or before the target minus the slack, so the caller is
            // pointed past the scanned data with the latest timestamp.
            return SeekResult(-2, lastTimestamp, start + lastEnd)
        }
        return SeekResult.NOT_FOUND
    }

    /**
     * Kind 22 sends a module-install request; every other kind registers a location listener.
     */
    override fun accept(service: Any?, completion: Any?) {
        when (kind) {
            22 -> {
                val client = first as ApiClient
                val callback = completion as TaskSource
                val remoteClient: RemoteClient = service as ModuleInstallClient
                val binder = StatusBinder(client, callback, 1)
                val proxy = remoteClient.getRemoteService() as ModuleInstallService
                val request = second as ApiFeatureRequest
                // The parcel layout is a status binder, the typed request, then a null binder,
                // sent with code 2; the remote side reads fields in this order, so it must not
                // change.
                val parcel = proxy.obtainParcel()
                ModuleParcels.VERSION
                parcel.writeStrongBinder(binder)
                ModuleParcels.writeTyped(parcel, request)
                parcel.writeStrongBinder(null)
                proxy.transact(parcel, 2)
            }
            else -> {
                val callback = completion as TaskSource
                val client = service as LocationServiceClient
                val holder = first as ListenerHolder
                val request = second as LocationRequest
                // The registration's key identifies the listener in the client's map, so
                // registering the same listener twice reaches the same map entry.
                val registration = holder.getRegistration()
                val key = registration.key as ListenerKey
                Objects.requireNonNull(key)
                val updated = client.hasFeature(LocationFeatures.REGISTRATION)
                val listeners = client.listenerMap
                // The map lock covers the lookup, reuse or insert and the remote call, so
                // concurrent registrations for one key cannot both add a transport.
                synchronized(listeners) {
                    var previous = listeners.get(key) as ListenerTransport?
                    val transport: ListenerTransport
                    // Without the feature an existing transport is reused: its holder takes the
                    // new registration, the old registration loses its key, and previous is
                    // cleared so nothing is passed along as a replaced transport.
                    if (previous != null && !updated) {
                        val previousHolder = previous.holder
                        synchronized(previousHolder) {
                            val oldRegistration = previousHolder.registration as ListenerRegistration
                            if (oldRegistration !== registration) {
                                oldRegistration.key = null
                                previousHolder.registration = registration
                            }
                            transport = previous!!
                            previous = null
                        }
                    } else {
                        // Here a new transport takes the key's place; when the feature is present,
                        // the transport that was already stored stays in previous and is sent
                        // along with the new one.
                        transport = ListenerTransport(holder)
                        listeners.put(key, transport)
                    }
                    if (updated) {
                        val locationService = client.getRemoteService() as LocationService
                        val tag = key.toTag()
                        // With the feature the request goes out with code 88 as a registration
                        // record, the location request and a status callback binder, in that
                        // order.
                        val registrationRequest = zzed(2, previous, transport, null, tag)
                        val statusCallback = StatusCallbackBinder(null, callback)
                        val parcel = locationService.obtainParcel()
                        LocationParcels.writeTyped(parcel, registrationRequest)
                        LocationParcels.writeTyped(parcel, request)
                        parcel.writeStrongBinder(statusCallback)
                        locationService.transact(parcel, 88)
                    } else {
                        val locationService = client.getRemoteService() as LocationService
                        // Without the feature the older update request with code 59 is used; the
                        // callback binder is tied to the transport.
                        val updateRequest = zzef(request, null, false, false, false, false, Long.MAX_VALUE)
                        val updateCallback = UpdateCallbackBinder(callback, transport)
                        val tag = key.toTag()
                        val requestWrapper = zzeh(1, updateRequest, null, transport, null, updateCallback, tag)
                        val parcel = locationService.obtainParcel()
                        LocationParcels.writeTyped(parcel, requestWrapper)
                        locationService.transact(parcel, 59)
                    }
                }
            }
        }
    }

    override fun onSuccess(o: Any?) {
        // The result object is ignored; the setter in first gets null and its outcome goes to
        // Checks.verify, the same as a non-cancel failure in onFailure.
        Checks.verify(null, (first as ResultSetter).set(null))
    }

    /**
     * Stores the value under the key held in second and returns the same builder, so calls can be
     * chained.
     */
    override fun bind(value: BuilderValue): KeyedBuilder {
        val builder = first as KeyedBuilder
        builder.put(second as String, value)
        return builder
    }

    override fun handleMatch(text: CharSequence, start: Int, end: Int, match: GlyphMatch): Boolean {
        // Matches with flag bit 4 set get no span, but true is still returned so matching goes on.
        if ((match.flags and 4) > 0) {
            return true
        }
        // The span buffer is created on the first handled match, wrapping text as-is when it is
        // already Spannable; getResult returns null if no match got this far.
        if ((first as SpanBuffer?) == null) {
            first = SpanBuffer(if (text is Spannable) text else SpannableString(text))
        }
        second as SpanFactory
        val span = GlyphSpan(match)
        (first as SpanBuffer).setSpan(span, start, end, 33)
        return true
    }

    /**
     * Resolves the record's file once under this lock, preferring the no-backup directory and
     * moving an older copy out of the files directory when only that exists.
     */
    fun getPersistedFile(): File {
        if ((first as File?) == null) {
            synchronized(this) {
                if ((first as File?) == null) {
                    val name = "PersistedInstallation." + (second as AppInstance).getPersistenceKey() + ".json"
                    val app = second as AppInstance
                    app.checkNotDeleted()
                    val noBackupFilesDir = app.context.noBackupFilesDir
                    val file = File(noBackupFilesDir, name)
                    first = file
                    // first already points at the no-backup path here, so later calls return it
                    // even when the move below fails.
                    if (file.exists()) {
                        return first as File
                    }
                    val legacyApp = second as AppInstance
                    legacyApp.checkNotDeleted()
                    val filesDir = legacyApp.context.filesDir
                    val legacyFile = File(filesDir, name)
                    // When the move fails the old copy is returned for this call only; first keeps
                    // the no-backup path.
                    if (legacyFile.exists() && !legacyFile.renameTo(first as File)) {
                        IOException("Unable to move the file from back up to non back up directory")
                        return legacyFile
                    }
                }
            }
        }
        return first as File
    }

    /**
     * Looks up the key's hex string in the cache, computing it on a miss; the cache is locked only
     * around its own get and put, so two threads missing the same key both compute it and the
     * later put wins.
     */
    fun hashKey(key: CacheKey): String {
        var hash: String?
        synchronized(first as BoundedCache) {
            hash = (first as BoundedCache).get(key) as String?
        }
        if (hash == null) {
            // The digest holder is borrowed from the pool and given back in the finally block,
            // even if writing or digesting the key throws.
            val holder = (second as DigestPool).acquire() as DigestHolder
            try {
                key.writeTo(holder.digest)
                val bytes = holder.digest.digest()
                val chars = HexChars.BUFFER
                // The hex characters go into one shared buffer, so its lock is held until the
                // String copy is made; the String takes the whole buffer, so its size must be
                // exactly twice the digest length.
                synchronized(chars) {
                    for (i in bytes.indices) {
                        val b = bytes[i]
                        val index = i * 2
                        val digits = HexChars.DIGITS
                        // Each byte gives two digits, high nibble first: 0x3A gives digits[3] then
                        // digits[10].
                        chars[index] = digits[(b.toInt() and 0xff) ushr 4]
                        chars[index + 1] = digits[b.toInt() and 0xf]
                    }
                    hash = String(chars)
                }
            } finally {
                (second as DigestPool).release(holder)
            }
        }
        synchronized(first as BoundedCache) {
            (first as BoundedCache).put(key, hash)
            return hash as String
        }
    }

    /**
     * Kind 13 builds a component from the held context and a configuration; any other kind
     * combines a repository and a dispatcher, both resolved lazily from their providers on each
     * call.
     */
    override fun get(): Any {
        when (kind) {
            13 -> {
                val context = (first as InstanceHolder).instance as Context
                val config = (second as DelegateProvider).get()
                return ContextComponent(context, config as ComponentConfig)
            }
            else -> {
                val repository = (first as LazyProvider).get() as Repository
                val dispatcher = (second as LazyProvider).get() as TaskDispatcher
                return RepositoryComponent(repository, dispatcher)
            }
        }
    }

    override fun getResult(): Any? {
        return first as SpanBuffer?
    }

    /**
     * Returns each distinct tag stored for the work spec id; a null id is bound as SQL NULL, and
     * work_spec_id=NULL matches no row, so the list is then empty.
     */
    fun getTags(workSpecId: String?): ArrayList<String?> {
        val database: SqlDatabase = first as WorkDatabase_Impl
        val statement = BoundQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (workSpecId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, workSpecId)
        }
        // The query must run outside a suspending transaction, and the check is made before any
        // cursor is opened.
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = database.query(statement, null)
        try {
            val list = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))
            }
            return list
        } finally {
            // The cursor is closed and the statement released in that order whether or not reading
            // the rows throws.
            cursor.close()
            statement.release()
        }
    }

    /**
     * Writes the record as JSON to a temp file, then renames it over the persisted file, so a
     * reader sees the old file or the whole new one; JSON and IO failures are dropped silently,
     * leaving the old record in place.
     */
    fun writePersistedInstallation(entry: InstallationEntry) {
        try {
            val json = JSONObject()
            json.put("Fid", entry.fid)
            // The status is stored as an ordinal number, which readPersistedInstallation maps back
            // by index.
            json.put("Status", EnumSupport.ordinalOf(entry.registrationStatus))
            json.put("AuthToken", entry.authToken)
            json.put("RefreshToken", entry.refreshToken)
            json.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs)
            json.put("ExpiresInSecs", entry.expiresInSecs)
            json.put("FisError", entry.fisError)
            val app = second as AppInstance
            app.checkNotDeleted()
            val tempFile = File.createTempFile("PersistedInstallation", "tmp", app.context.filesDir)
            val out = FileOutputStream(tempFile)
            try {
                out.write(json.toString().toByteArray(charset("UTF-8")))
            } finally {
                out.close()
            }
            // getPersistedFile decides the target, so the rename may also move the file from the
            // files directory into the no-backup directory.
            if (!tempFile.renameTo(getPersistedFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (exception: JSONException) {
        } catch (exception: IOException) {
        }
    }

    /**
     * Marks the whole backing array as filled, under the buffer's lock so readers of end see a
     * consistent value.
     */
    override fun seekToEnd() {
        val buffer = first as SharedBuffer
        synchronized(buffer) {
            buffer.end = buffer.data.size
        }
    }

    /**
     * Clears only the SparseIntArray in first; the one in second keeps its entries.
     */
    fun clear() {
        (first as SparseIntArray).clear()
    }

    /**
     * When the wrapped stream captured an exception, the decoded bitmap is handed back to the
     * recycler before rethrowing, so a failed decode does not keep the bitmap.
     */
    override fun onDecodeComplete(recycler: BitmapRecycler, bitmap: Bitmap?) {
        val exception = (second as CatchingStream).exception
        if (exception != null) {
            if (bitmap != null) {
                recycler.put(bitmap)
            }
            throw exception
        }
    }

    /**
     * Opens and locks the ".lck" file once; a call after a lock is already held does nothing, and
     * lock blocks until this process gets the file lock.
     */
    @Throws(IOException::class)
    fun lockFile() {
        val path = first as String
        if ((second as FileChannel?) == null) {
            try {
                val file = File(path)
                val parentFile = file.parentFile
                if (parentFile != null) {
                    parentFile.mkdirs()
                }
                // Opening with FileOutputStream truncates the lock file; only the lock matters,
                // not the contents.
                val channel = FileOutputStream(file).channel
                second = channel
                if (channel != null) {
                    channel.lock()
                }
            } catch (e: Throwable) {
                // On any failure the half-opened channel is closed and second reset to null, so a
                // later call tries again; the failure is reported and not thrown.
                val channel: AbstractInterruptibleChannel? = second as FileChannel?
                if (channel != null) {
                    channel.close()
                }
                second = null
                Failures.report(Strings.concat("Unable to lock file: '", path, "'."), e)
                return
            }
        }
    }

    /**
     * Forwards upstream values through a sink that applies the filter in second to the collector,
     * and lets that sink stop the upstream early by throwing an AbortSignal it owns.
     */
    override suspend fun collect(collector: FlowSink) {
        val upstream = first as UpstreamFlow
        val sink = ForwardingSink(2, second as SinkFilter, collector)
        try {
            upstream.collect(sink)
        } catch (signal: AbortSignal) {
            // Only the abort raised by this sink ends the collection quietly.
            if (signal.owner !== sink) {
                // An abort from another sink belongs to an outer collection and must keep
                // propagating.
                throw signal
            }
            // After a quiet stop the coroutine context still goes through
            // ContextChecks.ensureActive before returning.
            ContextChecks.ensureActive(coroutineContext)
        }
    }

    /**
     * The wrapped callback hears of the end first; then the delegate's pending popup show is
     * removed, its mode view faded out, its mode cleared and insets requested again.
     */
    fun onDestroyActionMode(mode: ActionModeBase) {
        val wrapper = first as CallbackWrapper
        (wrapper.callback as ActionMode.Callback).onDestroyActionMode(wrapper.wrap(mode))
        val delegate = second as ActivityDelegate
        if (delegate.actionModePopup != null) {
            // Removes the pending popup runnable so it cannot show after the mode has ended.
            delegate.window.decorView.removeCallbacks(delegate.showActionModePopup)
        }
        if (delegate.actionModeView != null) {
            val running = delegate.fadeAnimator
            if (running != null) {
                running.cancel()
            }
            // A still-running fade is cancelled first so two animators never drive the same view;
            // the new one is stored so a later call can cancel it too.
            val fade = ViewHelpers.animate(delegate.actionModeView)
            fade.alpha(0.0f)
            delegate.fadeAnimator = fade
            fade.setListener(AnimationEndListener(2, this))
        }
        delegate.actionMode = null
        val view = delegate.subDecor
        ViewHelpers.registry
        view.requestApplyInsets()
        // Runs last, after actionMode is null, so the delegate sees the mode as gone.
        delegate.onActionModeEnded()
    }

    override fun onFailure(e: Throwable) {
        if (e is CancelledError) {
            Checks.verify(null, (second as CancellableFuture).cancel(false))
            return
        }
        Checks.verify(null, (first as ResultSetter).set(null))
    }

    fun onPrepareActionMode(mode: ActionModeBase, menu: Menu): Boolean {
        // Insets are requested before the callback runs.
        val view = (second as ActivityDelegate).subDecor
        ViewHelpers.registry
        view.requestApplyInsets()
        val wrapper = first as CallbackWrapper
        val callback = wrapper.callback as ActionMode.Callback
        val wrappedMode = wrapper.wrap(mode)
        val menus = wrapper.menus as CompactMap
        // Each framework menu is wrapped once and cached in the wrapper's map, so repeated prepare
        // calls give the callback the same wrapped menu.
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = WrappedMenu(wrapper.context as Context, menu as MenuModel)
            menus.put(menu, wrappedMenu)
        }
        return callback.onPrepareActionMode(wrappedMode, wrappedMenu)
    }

    /**
     * Reads the first "id" attribute on the tag, parses the following constraint elements into one
     * group and stores it in the SparseArray in second under that id; a tag without an id
     * attribute stores nothing.
     */
    fun parse(context: Context, parser: XmlResourceParser) {
        val constraintSet = ConstraintGroup()
        val attributeCount = parser.attributeCount
        for (i in 0 until attributeCount) {
            val attributeName = parser.getAttributeName(i)
            val attributeValue = parser.getAttributeValue(i)
            if (attributeName != null && attributeValue != null && "id" == attributeName) {
                var identifier: Int
                // A value like "@+id/header" is resolved through resources by the part after the
                // slash; getIdentifier returns 0, not -1, for an unknown name, so such a value is
                // stored under 0.
                if (attributeValue.contains("/")) {
                    val name = attributeValue.substring(attributeValue.indexOf('/') + 1)
                    identifier = context.resources.getIdentifier(name, "id", context.packageName)
                } else {
                    identifier = -1
                }
                // With no slash the id is parsed from everything after the first character, so
                // "x12" gives 12; a non-numeric rest throws NumberFormatException out of this
                // method.
                if (identifier == -1 && attributeValue.length > 1) {
                    identifier = Integer.parseInt(attributeValue.substring(1))
                }
                try {
                    var eventType = parser.eventType
                    var entry: ConstraintEntry? = null
                    // Event types follow XmlPullParser: 0 start document, 1 end document, 2 start
                    // tag, 3 end tag.
                    loop@ while (eventType != 1) {
                        if (eventType != 0) {
                            if (eventType != 2) {
                                if (eventType == 3) {
                                    // End tags are matched in lower case, while start tags below
                                    // are matched case-sensitively.
                                    when (parser.name.lowercase(Locale.ROOT)) {
                                        "guideline", "constraint", "constraintoverride" -> {
                                            // Closing a constraint, guideline or override stores
                                            // the current entry under its view id; closing one
                                            // with no open entry throws at the not-null assertion.
                                            constraintSet.constraints.put(entry!!.viewId, entry)
                                            entry = null
                                        }
                                        "constraintset" -> break@loop
                                    }
                                }
                            } else {
                                when (parser.name) {
                                    "Layout" -> {
                                        // Child elements such as Layout, Motion, PropertySet,
                                        // Transform and custom attributes must appear inside an
                                        // open Constraint, Guideline, Barrier or
                                        // ConstraintOverride, otherwise parsing stops with the
                                        // line number in the message.
                                        if (entry == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        }
                                        entry.layout.load(context, Xml.asAttributeSet(parser))
                                    }
                                    "Motion" -> {
                                        if (entry == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        }
                                        entry.motion.load(context, Xml.asAttributeSet(parser))
                                    }
                                    "ConstraintOverride" -> {
                                        // Overrides are built with the third argument true; the
                                        // other entry kinds pass false.
                                        entry = ConstraintGroup.createEntry(context, Xml.asAttributeSet(parser), true)
                                    }
                                    "PropertySet" -> {
                                        if (entry == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        }
                                        entry.propertySet.load(context, Xml.asAttributeSet(parser))
                                    }
                                    "Transform" -> {
                                        if (entry == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        }
                                        entry.transform.load(context, Xml.asAttributeSet(parser))
                                    }
                                    "Guideline" -> {
                                        entry = ConstraintGroup.createEntry(context, Xml.asAttributeSet(parser), false)
                                        entry.layout.isGuideline = true
                                    }
                                    "Barrier" -> {
                                        entry = ConstraintGroup.createEntry(context, Xml.asAttributeSet(parser), false)
                                        entry.layout.helperType = 1
                                    }
                                    "CustomMethod", "CustomAttribute" -> {
                                        if (entry == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        }
                                        CustomAttributeParser.parse(context, parser, entry.customAttributes)
                                    }
                                    "Constraint" -> {
                                        entry = ConstraintGroup.createEntry(context, Xml.asAttributeSet(parser), false)
                                    }
                                }
                            }
                        } else {
                            parser.name
                        }
                        // Parser errors are caught outside the loop, so the group is still stored
                        // with the entries read so far.
                        eventType = parser.next()
                    }
                } catch (e: XmlPullParserException) {
                } catch (e: IOException) {
                }
                (second as SparseArray<ConstraintGroup>).put(identifier, constraintSet)
                // Only the first id attribute is used.
                return
            }
        }
    }

    /**
     * Index -1 clears the color filter; any other index picks a color string from
     * AppConstants.emptyStopList, tints the button with it and then refilters the report with the
     * view in first.
     */
    override fun onColorSelected(index: Int) {
        val reportActivity = second as ReportActivity
        if (index == -1) {
            reportActivity.colorFilter = null
            reportActivity.colorFilterButton.clearColorFilter()
        } else {
            // An index outside the list throws, and a string Color.parseColor cannot read throws
            // IllegalArgumentException.
            reportActivity.colorFilter = AppConstants.emptyStopList[index] as String
            reportActivity.colorFilterButton.setColorFilter(
                PorterDuffColorFilter(Color.parseColor(reportActivity.colorFilter), PorterDuff.Mode.SRC_ATOP)
            )
        }
        reportActivity.filter(first as View)
    }

    /**
     * Reads the whole persisted file as JSON; a missing or unreadable file, or bad JSON, gives an
     * empty object, so every field falls back to its default.
     */
    fun readPersistedInstallation(): InstallationEntry? {
        val outputStream = ByteArrayOutputStream()
        val buffer = ByteArray(16384)
        val json: JSONObject = try {
            FileInputStream(getPersistedFile()).use { inputStream ->
                while (true) {
                    // Reads in 16 KiB chunks until read returns -1, collecting all bytes before
                    // parsing.
                    val count = inputStream.read(buffer, 0, 16384)
                    if (count < 0) {
                        break
                    }
                    outputStream.write(buffer, 0, count)
                }
                JSONObject(outputStream.toString())
            }
        } catch (e: IOException) {
            JSONObject()
        } catch (e: JSONException) {
            JSONObject()
        }
        val fid = json.optString("Fid", null)
        // Status 0 is the default when the key is absent and is mapped by index; an index past the
        // end of the lookup array throws.
        val statusIndex = json.optInt("Status", 0)
        val authToken = json.optString("AuthToken", null)
        val refreshToken = json.optString("RefreshToken", null)
        val tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L)
        val expiresInSecs = json.optLong("ExpiresInSecs", 0L)
        val fisError = json.optString("FisError", null)
        InstallationEntry.DEFAULT_FLAGS
        val flags = ((0 or 2) or 1).toByte()
        val status = EnumSupport.values(5)[statusIndex]
        // A status of 0 from the lookup is not turned into a record; it goes to NullChecks.fail
        // and null is returned.
        if (status != 0) {
            val setFlags = ((flags.toInt() or 2) or 1).toByte()
            if (setFlags.toInt() == 3 && status != 0) {
                // The constructor takes expiresInSecs before tokenCreationEpochInSecs, the reverse
                // of the order they are read above.
                return InstallationEntry(fid, status, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError)
            }
            val builder = StringBuilder()
            if (status == 0) {
                builder.append(" registrationStatus")
            }
            if ((setFlags.toInt() and 1) == 0) {
                builder.append(" expiresInSecs")
            }
            if ((setFlags.toInt() and 2) == 0) {
                builder.append(" tokenCreationEpochInSecs")
            }
            Fail.illegalState(EnumSupport.join("Missing required properties:", builder))
            return null
        }
        NullChecks.fail("Null registrationStatus")
        return null
    }

    /**
     * Kinds 25 and 27 show their wrapped object; all others use the default object string.
     */
    override fun toString(): String {
        return when (kind) {
            25 -> (first as IndexedMap).toString()
            27 -> (second as AsyncWork).toString()
            else -> super.toString()
        }
    }

    /**
     * second maps each marker to a value that is a key in first; both entries are dropped, and an
     * unknown marker makes the second removal target the null key of first.
     */
    fun remove(addShortcutMarker: AddShortcutMarker) {
        val map = second as HashMap<Any?, Any?>
        val removedMarker = map.get(addShortcutMarker)
        map.remove(addShortcutMarker)
        (first as HashMap<Any?, Any?>).remove(removedMarker)
    }

    /**
     * Every listener goes into the list; typed ones are also indexed directly, wrapped ones are
     * indexed by their delegate, and any other listener is only in the list.
     */
    fun registerListener(listener: RegisteredListener) {
        val index = second as ListenerIndex
        (first as ListenerList).add(listener)
        if (listener is TypedListener) {
            index.addTyped(listener)
            return
        }
        if (listener is WrappedListener) {
            index.addDelegate(listener.delegate)
        }
    }

    fun setValue(property: PropertyRef, value: Any?) {
        // Notifies only when the value really changes as judged by Equality.areEqual, so setting
        // the same value twice notifies once.
        if (!Equality.areEqual(second, value)) {
            second = value
            (first as ChangeNotifier).notifyChanged()
        }
    }

    fun startUpdates(listener: LocationUpdateListener, looper: Looper) {
        // The request is built from 100 and 1000L with a 500L minimum interval and no waiting for
        // accuracy; the adapter is stored in second before updates are requested on the given
        // looper.
        val builder = UpdateRequestBuilder(100, 1000L)
        builder.waitForAccuracy = false
        builder.setMinInterval(500L)
        val request = builder.build()
        val callback = LocationCallbackAdapter(listener)
        second = callback
        (first as ApiClient).requestLocationUpdates(request, callback, looper)
    }

    fun dispatch(event: PlaybackEvent) {
        val handler = first as Handler?
        if (handler != null) {
            // Each event is posted to the handler's thread; with no handler the event is dropped.
            handler.post(DispatchTask(8, this, event))
        }
    }

    @Throws(Exception::class)
    override fun call(): PendingFuture {
        // The compare-and-set lets the wrapped work start only once; every later call gets a
        // cancelled future instead of running it again.
        if (!(first as RunStateReference).compareAndSet(RunStatus.NOT_RUN, RunStatus.STARTED)) {
            val cancelled = CancelledFuture.INSTANCE
            if (cancelled != null) {
                return cancelled
            }
            return CancelledFuture()
        }
        // The future returned is the one from the work in second.
        return (second as AsyncWork).call()
    }

    /**
     * Swaps the reader's data for a shared empty array so the peek buffer from findTimestamp is no
     * longer held between seeks.
     */
    override fun finishSeek() {
        val empty = EmptyArrays.BYTES
        val length = empty.size
        (second as ByteArrayReader).replaceData(0, empty)
    }
}
