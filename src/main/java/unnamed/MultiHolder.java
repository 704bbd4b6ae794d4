/*
 * Holds a kind tag and two untyped slots and implements many callback interfaces. Each method
 * casts first and second to the types it needs, so an instance works only with the methods that
 * match how it was built. The constructors fill the slots for one role each: list pairs (kind 13),
 * package name and shared preferences (9), key and payload (3), a map with an empty snapshot (14),
 * tree maps (24) or a triple with a long array (11). accept and onFailure branch on kind, and the
 * other methods ignore it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

public class MultiHolder implements StreamSourceFactory, FutureListener, FutureSupplier, RemoteTask, TaskSubmitter, ClientBinder, SupplierProvider, AsyncInitializer, FlushTarget, PrimitiveFactory, FutureCombiner, InstanceProvider {
   public static MultiHolder sInstance;
   public int kind;
   public Object first;
   public Object second;

   public MultiHolder(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   /**
    * Takes second before first. The boolean is never read and only selects this overload over the
    * three-argument one.
    */
   public MultiHolder(int kind, Object second, Object first, boolean swapped) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   public MultiHolder(int kind, Object second) {
      this.kind = kind;
      this.second = second;
   }

   /**
    * A side with capacity 0 shares the immutable empty list, so addItem or addSecondaryItem on
    * that side throws UnsupportedOperationException.
    */
   public MultiHolder(int firstCapacity, int secondCapacity) {
      this.kind = 13;
      Object firstList;
      if (firstCapacity == 0) {
         firstList = Collections.EMPTY_LIST;
      } else {
         firstList = new ArrayList(firstCapacity);
      }

      this.first = firstList;
      Object secondList;
      if (secondCapacity == 0) {
         secondList = Collections.EMPTY_LIST;
      } else {
         secondList = new ArrayList(secondCapacity);
      }

      this.second = secondList;
   }

   public MultiHolder(Context context) {
      this.kind = 9;
      this.first = context.getPackageName();
      // Mode 0 opens the preferences file as private to the app.
      this.second = context.getSharedPreferences("paid_storage_sp", 0);
   }

   public MultiHolder(PayloadSource source, String key, DeliveryPayload payload) {
      this.kind = 3;
      this.first = key;
      this.second = payload;
   }

   public MultiHolder(SnapshotConfig config) {
      this.kind = 14;
      this.first = new HashMap();
      this.second = KeyedValues.EMPTY;
   }

   public MultiHolder(TaggedPayload payload) {
      // Builds fresh kind-11 state, then multiplies the payload's arrays into it.
      this(11);
      mergeCounters(this, payload);
   }

   // Kinds 20 and 24 keep their own kind; every other kind becomes 11 with a fresh triple and coordinate buffer.
   public MultiHolder(int kind) {
      this(kind == 20 || kind == 24 ? kind : 11, initialFirst(kind), initialSecond(kind));
   }

   /**
    * These helpers are static because they run inside this(...), before any instance method can be
    * called.
    */
   private static Object initialFirst(int kind) {
      switch (kind) {
         case 20:
            return null;
         case 24:
            return new TreeMap();
         default:
            return new ValueTriple(29);
      }
   }

   private static Object initialSecond(int kind) {
      switch (kind) {
         case 20:
            return null;
         case 24:
            return new TreeMap();
         default:
            return new long[10];
      }
   }

   @Override
   public Future2 addDownloadGroup() {
      // Combines the values of the two futures in first and second into a pair, returned as an
      // already-completed future.
      FutureValue firstValue = (FutureValue) FutureHelper.getValue((Future2) this.first);
      FutureValue secondValue = (FutureValue) FutureHelper.getValue((Future2) this.second);
      ValuePair pair = new ValuePair(firstValue, secondValue);
      return FutureHelper.immediate(pair);
   }

   @Override
   public StreamSource openStream() {
      StreamConfig config = (StreamConfig) this.first;
      // The stream from the factory in second is wrapped together with the config in first.
      StreamSource source = ((StreamSourceFactory) this.second).openStream();
      Writer2 writer = new Writer2(24, config);
      String name = config.name;
      int level = config.level;
      Context context = config.context;
      return new ConfiguredStreamSource(context, source, name, level, config, writer);
   }

   @Override
   public void dispatch() {
      RemoteClientHolder holder = (RemoteClientHolder) this.first;
      RemoteCallback callback = (RemoteCallback) this.second;
      BaseProxy proxy = (RemoteServiceProxy) holder.service;
      // Writes the callback into a parcel and sends it to the held service with code 1.
      Parcel parcel = proxy.obtainParcel();
      ParcelHelper.writeInterface(parcel, callback);
      proxy.transact(parcel, 1);
   }

   private final void ignoreFailure(Throwable error) {
   }

   public static final KeyedValues retainKeys(KeyedValues values, List keys) {
      // Copies the entries, then drops every key that is not in the list. Removals go to the copy
      // while iteration runs over the original key set, which avoids
      // ConcurrentModificationException. For example, entries {a, b, c} with keys [b, d] give {b}.
      HashMap retained = new HashMap(values.entries);
      HashSet keySet = new HashSet(keys);
      for (String key : (Set<String>) values.entries.keySet()) {
         if (!keySet.contains(key)) {
            retained.remove(key);
         }
      }

      return new KeyedValues(retained);
   }

   /**
    * Each multiply call takes a target array first, then two source arrays. The pairs are:
    * target.first from source.first and the factor; target.second from source.second and
    * source.third; target.third from source.third and the factor; and holder.second from
    * source.first and source.second.
    */
   public static void mergeCounters(MultiHolder holder, TaggedPayload payload) {
      ValueTriple source = (ValueTriple) payload.first;
      ValueTriple target = (ValueTriple) holder.first;
      long[] targetFirst = (long[]) target.first;
      long[] sourceFirst = (long[]) source.first;
      long[] factor = (long[]) payload.second;
      FieldArithmetic.multiply(targetFirst, sourceFirst, factor);
      long[] targetSecond = (long[]) target.second;
      long[] sourceSecond = (long[]) source.second;
      long[] sourceThird = (long[]) source.third;
      FieldArithmetic.multiply(targetSecond, sourceSecond, sourceThird);
      FieldArithmetic.multiply((long[]) target.third, sourceThird, factor);
      FieldArithmetic.multiply((long[]) holder.second, sourceFirst, sourceSecond);
   }

   private final void ignoreResult(Object result) {
   }

   @Override
   public void accept(Object result) {
      switch (this.kind) {
         case 1: {
            List futures = ((BatchResult) result).futures;
            PendingQueueHolder queue = (PendingQueueHolder) this.first;
            BatchRunner runner = (BatchRunner) this.second;
            Executor executor = runner.executor;
            // A null or empty list skips chaining and runs the completion task directly on the
            // executor.
            if (futures != null && !futures.isEmpty()) {
               ListenableFuture chain = ImmediateFuture.NULL;
               for (ListenableFuture next : (List<ListenableFuture>) futures) {
                  // Each pass wraps the chain built so far, so an earlier failure is mapped before
                  // the next step runs. For futures [f1, f2] the result is
                  // step(catch(step(catch(NULL), f1)), f2).
                  chain = FutureUtils.chain(FutureUtils.catching(chain, Throwable.class, new ErrorMapper2(3, queue), executor),
                          new ChainStep(1, runner, queue, next), executor);
               }

               MultiRoleHandler handler = new MultiRoleHandler(runner, queue);
               chain.addListener(new CallbackRunner(0, chain, handler), executor);
            } else {
               executor.execute(new CompletionTask(queue, 0));
            }

            return;
         }
         case 3:
            ((ResultSink) result).deliver((String) this.first, (DeliveryPayload) this.second);
            return;
         case 8:
            break;
         default: {
            StatusRecord record = (StatusRecord) result;
            break;
         }
      }
   }

   @Override
   public Future2 submit(WorkRequest request) {
      RequestHandler handler = new RequestHandler(7, this);
      request.getClass();
      // Wraps the single request call in a transform future that runs on the executor in second.
      // The task must be set before start().
      TransformList list = TransformList.of(new RequestCall(request, handler));
      ResultMapper mapper = new ResultMapper(18);
      Executor executor = (Executor) this.second;
      int mode = ExecutorConfig.mode;
      ExecutorProvider2 provider = ExecutorFactory.direct();
      MappingFunction function = new MappingFunction(1, provider, mapper);
      TransformFuture future = new TransformFuture(list, false, false);
      future.task = new TransformTask(future, function, executor, 1);
      future.start();
      return future;
   }

   @Override
   public void bind(Object target, ReplyCallback callback) {
      ClientRegistry registry = (ClientRegistry) this.first;
      ClientRequest request = (ClientRequest) this.second;
      ClientChannel channel = (ClientChannel) target;
      SparseArray handlers = registry.handlers;
      // The callback is paired with the registry's handler array and sent along with the request
      // in second.
      channel.send(request, new TaggedPayload(callback, handlers));
   }

   @Override
   public ListenableFuture call() {
      InitializerGroup group = (InitializerGroup) this.second;
      String groupName = String.valueOf(group.name);
      SpanFactory spans = group.spans;
      String spanName = "Initialize ".concat(groupName);
      spans.getClass();
      Span span = SpanFactory.begin(spanName);
      Output output;
      try {
         synchronized (group.lock) {
            // The first call moves the group's pending list into first and leaves the group an
            // empty list. Later calls reuse that same list, and initializers added to the group
            // afterwards are not picked up.
            if ((List) this.first == null) {
               this.first = group.pending;
               group.pending = Collections.EMPTY_LIST;
            }
         }

         ArrayList results = new ArrayList(((List) this.first).size());
         InitContext context = new InitContext((InitializerGroup) this.second);
         Iterator iterator = ((List) this.first).iterator();
         while (iterator.hasNext()) {
            FutureFunction function = (FutureFunction) iterator.next();
            try {
               results.add(function.apply(context));
            } catch (Exception e) {
               // A throwing initializer becomes a failed future, so the others still run and the
               // output stays one-to-one with the list.
               results.add(FailedFutures.of(e));
            }
         }

         FutureList futures = FutureList.copyOf(results);
         CompletionHandler handler = new CompletionHandler(28, this);
         output = new Output(futures, true);
         output.listener = new OutputTask(output, handler);
         output.start();
         span.attach(output);
      } catch (Throwable e) {
         // The span is closed on both the failure and the success path. An error from close is
         // added as suppressed so the original exception is still the one thrown.
         try {
            span.close();
         } catch (Throwable closeError) {
            e.addSuppressed(closeError);
         }
         throw e;
      }

      span.close();
      return output;
   }

   @Override
   public void flush() {
      ((Flusher) this.first).getClass();
      FlushResult result = FlushResult.DONE;
   }

   @Override
   public void onFailure(Throwable error) {
      switch (this.kind) {
         case 1: {
            ((PendingQueueHolder) this.first).fail(error);
            BatchRunner runner = (BatchRunner) this.second;
            runner.getClass();
            ExecutorPool.background.execute(new CleanupTask(9, runner));
            return;
         }
         case 3:
            break;
         case 8: {
            // Kind 8 marks the builder as failed with the error and reports it. Kind 3 ignores the
            // failure.
            AdBuilder builder = (AdBuilder) this.second;
            builder.setError(error);
            builder.setSuccess(false);
            ((AdReporter) this.first).report(builder);
            break;
         }
         default: {
            // Every kind other than 1, 3 and 8 removes the in-progress download future stored
            // under the key, through the store's handler and executor.
            FutureStore store = ((DownloadManager) this.second).futureStore;
            String key = ((DownloadKey) this.first).key;
            store.getClass();
            DownloadLog.debug("%s: submitting request to remove in-progress download future with key: %s", key);
            RemoveTask task = new RemoveTask(26, store, key, false);
            Executor executor = (Executor) store.executor;
            ((ContextHolder2) store.handler).execute(task, executor);
            return;
         }
      }
   }

   @Override
   public Object decrypt(PlaybackConfig config) throws GeneralSecurityException {
      RegistryState registry = (RegistryState) this.first;
      ParameterSource source = (ParameterSource) this.second;
      // Passes the config's data, along with the parameters from second, to the registry in first.
      return registry.create(config.data, source.getParameters());
   }

   public void getMaxAttachmentSize(ArrayList streams) {
      OutputStream last = (OutputStream) CollectionHelper.getLast(streams);
      // The fields change only when the last stream is a ChainedOutputStream. It goes into second
      // and the first stream goes into first, and otherwise both fields stay as they were.
      if (last instanceof ChainedOutputStream) {
         this.second = (ChainedOutputStream) last;
         this.first = (OutputStream) streams.get(0);
      }

   }

   @Override
   public Object get() {
      DigestHolder holder = (DigestHolder) this.first;
      String text = (String) this.second;
      int version = HashSupport.version;
      int seedBits = Murmur3Function.seedBits;
      // Computes a 128-bit MurmurHash3 (x64) of the text followed by one zero byte, then hands the
      // digest to the holder's encoder.
      Murmur3Hasher hasher = new Murmur3Hasher(0).putBytes(text.getBytes());
      ByteBuffer buffer = (ByteBuffer) hasher.buffer;
      buffer.put((byte) 0);
      if (buffer.remaining() < 8) {
         hasher.process();
      }

      Murmur3Hasher finished = hasher.putBytes("".getBytes());
      finished.process();
      ByteBuffer tail = (ByteBuffer) finished.buffer;
      tail.flip();
      // The length grows by the leftover tail bytes before they are mixed in, and an empty tail
      // skips the mixing.
      if (tail.remaining() > 0) {
         int length = finished.length;
         finished.length = tail.remaining() + length;
         long k1 = 0L;
         long k2 = 0L;
         // Remaining bytes 8..14 feed k2, bytes 0..7 feed k1.
         switch (tail.remaining()) {
            // Cases fall through. With 3 bytes left, k1 is b2<<16 ^ b1<<8 ^ b0 and k2 stays 0.
            // With 8 to 15 bytes left, k1 comes from getLong over the first 8 bytes.
            case 15:
               k2 ^= (long) (tail.get(14) & 0xff) << 48;
            case 14:
               k2 ^= (long) (tail.get(13) & 0xff) << 40;
            case 13:
               k2 ^= (long) (tail.get(12) & 0xff) << 32;
            case 12:
               k2 ^= (long) (tail.get(11) & 0xff) << 24;
            case 11:
               k2 ^= (long) (tail.get(10) & 0xff) << 16;
            case 10:
               k2 ^= (long) (tail.get(9) & 0xff) << 8;
            case 9:
               k2 ^= (long) (tail.get(8) & 0xff);
            case 8:
               k1 = tail.getLong();
               break;
            case 7:
               k1 ^= (long) (tail.get(6) & 0xff) << 48;
            case 6:
               k1 ^= (long) (tail.get(5) & 0xff) << 40;
            case 5:
               k1 ^= (long) (tail.get(4) & 0xff) << 32;
            case 4:
               k1 ^= (long) (tail.get(3) & 0xff) << 24;
            case 3:
               k1 ^= (long) (tail.get(2) & 0xff) << 16;
            case 2:
               k1 ^= (long) (tail.get(1) & 0xff) << 8;
            case 1:
               k1 ^= tail.get(0) & 0xff;
               break;
            default:
               Log2.error("Should never get here.");
               return null;
         }

         long previous = finished.h1;
         // Each tail half is multiplied by the standard MurmurHash3 constants, rotated (31 for k1,
         // 33 for k2) and multiplied again before being XORed into its state half.
         finished.h1 = Long.rotateLeft(k1 * -8663945395140668459L, 31) * 5545529020109919103L ^ previous;
         finished.h2 ^= Long.rotateLeft(k2 * 5545529020109919103L, 33) * -8663945395140668459L;
         // Marks the tail as consumed.
         tail.position(tail.limit());
      }

      long h1 = finished.h1;
      long totalLength = finished.length;
      // Standard finalization: XOR the total length into both halves, add each half into the
      // other, run each through fmix64 (shift 33, multiply, twice, then a final shift), and add
      // them once more.
      long h2 = totalLength ^ finished.h2;
      h1 = (h1 ^ totalLength) + h2;
      h2 = h2 + h1;
      long mixed1 = (h1 ^ h1 >>> 33) * -49064778989728563L;
      mixed1 = (mixed1 ^ mixed1 >>> 33) * -4265267296055464877L;
      mixed1 ^= mixed1 >>> 33;
      long mixed2 = (h2 ^ h2 >>> 33) * -49064778989728563L;
      mixed2 = (mixed2 ^ mixed2 >>> 33) * -4265267296055464877L;
      mixed2 ^= mixed2 >>> 33;
      finished.h1 = mixed1 + mixed2;
      finished.h2 = mixed2 + finished.h1;
      // h1 and then h2 are written little-endian into 16 bytes, and a copy of them goes to the
      // encoder.
      byte[] digest = ByteBuffer.wrap(new byte[16]).order(ByteOrder.LITTLE_ENDIAN).putLong(finished.h1).putLong(finished.h2).array();
      digest.getClass();
      byte[] copy = (byte[]) digest.clone();
      return ((ByteEncoder) holder.encoder).encode(copy);
   }

   public void addItem(ValueHolder4 item) {
      ((List) this.first).add(item);
   }

   public void updateSnapshot(KeyedValues snapshot) {
      // Iterates over a copy of the map. An entry with a null key compares the new and current
      // snapshots restricted to that entry's key list, and a mismatch reaches throw null, which
      // raises NullPointerException. Any non-null key reports a failure and returns without
      // updating. Only a full pass stores the new snapshot.
      for (Iterator iterator = new HashMap((HashMap) this.first).entrySet().iterator(); iterator.hasNext(); ) {
         Map.Entry entry = (Map.Entry) iterator.next();
         if (entry.getKey() == null) {
            List keys = (List) entry.getValue();
            if (!retainKeys(snapshot, keys).equals(retainKeys((KeyedValues) this.second, keys))) {
               throw null;
            }
            continue;
         }

         Tracer.reportFailure();
         return;
      }

      this.second = snapshot;
   }

   public void applyRules(RequestContext context, AnalyticsLogger logger) {
      LoggerArgument argument = new LoggerArgument(logger);
      TreeMap rules = (TreeMap) this.first;
      // Rules run in ascending key order. The logger state is saved first and restored when the
      // outcome is 2 or non-numeric (-1), which undoes what that rule changed. Any other outcome
      // keeps the changes.
      for (Integer key : (Set<Integer>) rules.keySet()) {
         LoggerState saved = ((LoggerState) logger.state).clone();
         RuleValue value = ((Rule) rules.get(key)).evaluate(context, Collections.singletonList(argument));
         int outcome;
         if (value instanceof NumberValue) {
            outcome = NumberConverter.toInt(((NumberValue) value).number);
         } else {
            outcome = -1;
         }

         if (outcome != 2 && outcome != -1) {
            continue;
         }

         logger.state = saved;
      }

      TreeMap laterRules = (TreeMap) this.second;
      // The second map's rules are evaluated only for their effects, and their outcomes are
      // discarded.
      for (Integer key : (Set<Integer>) laterRules.keySet()) {
         RuleValue value = ((Rule) laterRules.get(key)).evaluate(context, Collections.singletonList(argument));
         if (value instanceof NumberValue) {
            NumberConverter.toInt(((NumberValue) value).number);
         }
      }
   }

   public void putPreference(Object value, String key) {
      String packageName = (String) this.first;
      SharedPreferences preferences = (SharedPreferences) this.second;
      boolean committed;
      if (value instanceof String) {
         // commit writes synchronously and returns whether the write succeeded. A value of any
         // type other than String, Long, Boolean or Integer counts as a failure.
         committed = preferences.edit().putString(key, (String) value).commit();
      } else if (value instanceof Long) {
         committed = preferences.edit().putLong(key, ((Long) value).longValue()).commit();
      } else if (value instanceof Boolean) {
         committed = preferences.edit().putBoolean(key, ((Boolean) value).booleanValue()).commit();
      } else if (!(value instanceof Integer)) {
         int typeLength = String.valueOf(value.getClass()).length();
         int nameLength = String.valueOf(packageName).length();
         new StringBuilder(typeLength + 33 + nameLength);
         committed = false;
      } else {
         committed = preferences.edit().putInt(key, ((Integer) value).intValue()).commit();
      }

      if (!committed) {
         int keyLength = key.length();
         int nameLength = String.valueOf(packageName).length();
         // Capacity 25 covers the literals "Failed to store " (16) and " for app " (9).
         Tracer.warn(MathUtils.concat(new StringBuilder(keyLength + 25 + nameLength), "Failed to store ", key, " for app ", packageName));
      }
   }

   public void addSecondaryItem(ValueHolder4 item) {
      ((List) this.second).add(item);
   }

   /**
    * Pairs the two lists filled by addItem and addSecondaryItem.
    */
   public ValueHolderGroups buildResult() {
      return new ValueHolderGroups((List) this.first, (List) this.second);
   }

   public Set createEntries(EntryOwner owner) {
      ScheduledPool pool = ExecutorPool.scheduled;
      // Returns a one-element set whose entry is tied to the shared scheduled pool.
      return Collections.singleton(new ScheduledEntry(owner, pool));
   }

   public Set createSnapshotEntries(EntryOwner owner) {
      ScheduledPool pool = ExecutorPool.scheduled;
      return Collections.singleton(new ScheduledEntry(owner, pool));
   }

   public void removePreference(String key) {
      boolean removed = ((SharedPreferences) this.second).edit().remove(key).commit();
      if (!removed) {
         String packageName = (String) this.first;
         int keyLength = key.length();
         int nameLength = String.valueOf(packageName).length();
         // Capacity 26 covers "Failed to remove " (17) and " for app " (9).
         Tracer.warn(MathUtils.concat(new StringBuilder(keyLength + 26 + nameLength), "Failed to remove ", key, " for app ", packageName));
      }
   }

   @Override
   public Object create() {
      VersionInfoParcel parcel = (VersionInfoParcel) this.first;
      int major = parcel.Y;
      int minor = parcel.Z;
      int majorLength = String.valueOf(major).length();
      int minorLength = String.valueOf(minor).length();
      // Joins the parcel's two numbers with a dot, so 23 and 4 give "23.4".
      String version = new StringBuilder(majorLength + 1 + minorLength).append(major).append(".").append(minor).toString();
      if (!TextUtils.isEmpty("Google")) {
         if (!TextUtils.isEmpty(version)) {
            VersionedName name = new VersionedName(1, "Google", version);
            WebView view = (WebView) this.second;
            return new WebViewSession(name, view);
         }

         Log2.warning("Version is null or empty");
         return null;
      }

      Log2.warning("Name is null or empty");
      return null;
   }

   @Override
   public Object createInstance() {
      Context context = ((ContextHolder2) this.first).getContext();
      Settings2 settings = (Settings2) ((Provider3) this.second).createInstance();
      Pattern pattern = UriPatterns.PATTERN;
      // Builds a storage URI for the fixed module and a path derived from the settings, validates
      // it, and returns it.
      StorageUriBuilder builder = new StorageUriBuilder(context);
      builder.setModule("mdd_pds_config");
      builder.setPath(PathFormatter.format("DestSharedFiles", settings));
      Uri uri = builder.build();
      UriValidator.validate(uri);
      return uri;
   }
}
