/*
 * Future-returning function whose behaviour is picked by the kind field. Kind 0 issues a request
 * for each non-sideloaded file of a data group and merges the resulting futures. Kind 1 chains
 * follow-up work once a group or its fallback is known. Kind 2 schedules a task, then transforms
 * or recovers its result. Kind 3 validates an added group, fills in missing checksums and fetches
 * it. Any other kind handles a checksum mismatch by deleting the file unless the retry limit is
 * reached.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public final class GroupTaskHandler implements Function2 {
   /**
    * Selects the branch in apply; two constructors fix it at 1 and 2, and the general one accepts
    * any value, including 0, 3 and default-branch values.
    */
   public final int kind;
   /**
    * The four untyped slots hold different types per kind: primary is a Dispatcher for kinds 0 and
    * 1, a ServiceHolder for kinds 2 and 3, and a Preferences in the default branch, so constructor
    * arguments must match the kind that will run.
    */
   public final Object primary;
   public final Object secondary;
   public final Object items;
   public final Object callback;

   /**
    * Builds a kind-1 handler; tasks are the per-file futures that apply later passes to failure
    * recording or to the follow-up step.
    */
   public GroupTaskHandler(Dispatcher dispatcher, TaskKey taskKey, Function2 taskCallback, ArrayList tasks) {
      this.kind = 1;
      this.primary = dispatcher;
      this.secondary = taskKey;
      this.callback = taskCallback;
      this.items = tasks;
   }

   /**
    * General constructor; its argument order differs from the field order, with items second and
    * secondary third, so callers must place them accordingly.
    */
   public GroupTaskHandler(Object primary, Object items, Object secondary, Object callback, int kind) {
      this.kind = kind;
      this.primary = primary;
      this.items = items;
      this.secondary = secondary;
      this.callback = callback;
   }

   /**
    * Builds a kind-2 handler; the wrapper's source is read as the download policy only when apply
    * runs, not at construction.
    */
   public GroupTaskHandler(ServiceHolder serviceHolder, TaskKey key, ValueWrapper valueWrapper, Reporter reporter) {
      this.kind = 2;
      this.primary = serviceHolder;
      this.secondary = key;
      this.items = valueWrapper;
      this.callback = reporter;
   }

   @Override
   public final ExecutableFuture apply(Object input) {
      // Fields are copied to locals once, then each case casts them to the types it expects; a
      // handler built with mismatched arguments fails here with ClassCastException.
      int kind = this.kind;
      Object callback = this.callback;
      Object items = this.items;
      Object secondary = this.secondary;
      Object primary = this.primary;
      switch (kind) {
         case 0: {
            Dispatcher dispatcher = (Dispatcher)primary;
            Executor executor = (Executor)dispatcher.executor;
            DownloadPolicy givenPolicy = (DownloadPolicy)items;
            TaskKey taskKey = (TaskKey)secondary;
            Function2 next = (Function2)callback;
            // For kind 0 the input is the DataGroup whose files are requested.
            DataGroup group = (DataGroup)input;
            // A policy given at construction overrides the group's own policy; a null one means
            // the group's policy is used.
            DownloadPolicy policy = givenPolicy == null ? group.getPolicy() : givenPolicy;
            ArrayList futures = new ArrayList<>();
            for (ProtoInput file : (Iterable<ProtoInput>)group.getFilesList()) {
               // Sideloaded files are skipped, so they add no future to the merged result.
               if (!ProtoUtils.isSideloaded(file)) {
                  // The record combines the file with the group's allowed readers, and both
                  // request paths below use it.
                  PlaceRecord record = RecordParser.parseRecord(file, group.getAllowedReaders());
                  int sdkVersion = Build.VERSION.SDK_INT;
                  RequestBuilder requestBuilder = (RequestBuilder)dispatcher.requestBuilder;
                  ExecutableFuture future;
                  // On SDK 30 and later the request is created from the record; a RequestException
                  // is recovered through StepFunction kind 9, two further steps follow,
                  // DownloadFailure is caught by CatchStep, and ChainedStep finishes with the
                  // chosen policy.
                  if (sdkVersion >= 30) {
                     PendingFuture created = requestBuilder.create(record);
                     StepFunction recovery = new StepFunction(dispatcher, record, group, file, 9);
                     int traceVersion = Versions.version;
                     Class<RequestException> failureType = RequestException.class;
                     ExecutorProvider2 recoveryProvider = ExecutorFactory.newExecutor();
                     FallbackFuture recovered = FutureUtils.catching(created, failureType, new ChainedTask(3, recoveryProvider, recovery), executor);
                     FutureChain chain = FutureChain.of(recovered)
                        .then(new StepFunction(8, dispatcher, file, group), executor)
                        .then(new TransformStep(dispatcher, file, group, recovered, record, 2), executor)
                        .catching(DownloadFailure.class, new CatchStep(dispatcher, file, group, 1), executor);
                     ChainedStep finish = new ChainedStep(dispatcher, taskKey, group, file, record, policy);
                     ExecutorProvider2 finishProvider = ExecutorFactory.newExecutor();
                     future = FutureUtils.transform(chain, new ChainedTask(3, finishProvider, finish), executor);
                  } else {
                     // Older SDKs build the request directly from the group's conditions, id,
                     // device status, headers, network type and retry policy.
                     try {
                        future = requestBuilder.build(
                           taskKey,
                           group.getConditions(),
                           group.getId(),
                           group.getDeviceStatus(),
                           file,
                           record,
                           policy,
                           group.getHeaders(),
                           group.getNetworkType(),
                           group.getRetryPolicy()
                        );
                     } catch (RuntimeException e) {
                        // A RuntimeException becomes a failed future with UNKNOWN_ERROR and the
                        // exception as cause, so one bad file does not stop the loop over the
                        // remaining files.
                        int errorVersion = DownloadException.version;
                        ErrorBuilder error = new ErrorBuilder(23, false);
                        error.code = ErrorType.UNKNOWN_ERROR;
                        error.cause = e;
                        future = FutureUtils.immediateFailure(error.build());
                     }
                  }

                  // Each processed file adds exactly one future, whether it is pending or already
                  // failed.
                  futures.add(future);
               }
            }

            TransformList futureList = TransformList.copyOf(futures);
            // GroupCompletion gets the dispatcher, the key, the next function and the same futures
            // list; it is wrapped through Versions before use.
            TracedCallable completion = Versions.wrap(new GroupCompletion(dispatcher, taskKey, next, futures, 26));
            MergedFuture merged = new MergedFuture(futureList, false, false);
            // The completion listener is attached before start is called, so it is in place before
            // the merge begins.
            merged.completion = new FutureListener(merged, completion, executor, 0);
            merged.start();
            return merged;
         }
         case 1: {
            Dispatcher dispatcher = (Dispatcher)primary;
            TaskKey taskKey = (TaskKey)secondary;
            Function2 next = (Function2)callback;
            ArrayList futures = (ArrayList)items;
            // For kind 1 the input pair carries a group and a fallback group, and the first group
            // wins when it is non-null.
            GroupPair pair = (GroupPair)input;
            DataGroup group = pair.group;
            if (group == null) {
               group = pair.fallbackGroup;
            }

            // When neither group is present, failures are recorded for all pending futures under
            // the task key before the branch throws.
            if (group == null) {
               Dispatcher.recordFailures(futures, taskKey);
               throw null;
            }

            // Chains the next function for the group with a result limit of 12, then runs
            // StepFunction kind 11 with the futures on the dispatcher executor.
            FutureChain chain = dispatcher.chain(taskKey, group, next, new ResultLimit(12));
            StepFunction step = new StepFunction(dispatcher, futures, group, taskKey, 11);
            Executor executor = (Executor)dispatcher.executor;
            int traceVersion = Versions.version;
            ExecutorProvider2 provider = ExecutorFactory.newExecutor();
            return FutureUtils.transform(chain, new ChainedTask(3, provider, step), executor);
         }
         case 2: {
            ServiceHolder holder = (ServiceHolder)primary;
            TaskKey taskKey = (TaskKey)secondary;
            ValueWrapper wrapper = (ValueWrapper)items;
            Function2 next = (Function2)callback;
            // For kind 2 the download policy comes from the wrapper's source at call time.
            DownloadPolicy policy = (DownloadPolicy)wrapper.getSource();
            Dispatcher dispatcher = (Dispatcher)holder.dispatcher;
            // The same AtomicReference is handed to the transform step and to the recovery step,
            // so both work on one shared slot.
            AtomicReference reference = new AtomicReference<>();
            ExecutableFuture scheduled = dispatcher.schedule(taskKey, false);
            TransformStep step = new TransformStep(dispatcher, taskKey, reference, policy, next, 0);
            int traceVersion = Versions.version;
            ExecutorProvider2 provider = ExecutorFactory.newExecutor();
            ChainedTask task = new ChainedTask(3, provider, step);
            Executor executor = (Executor)dispatcher.executor;
            PendingFuture transformed = FutureUtils.transform(scheduled, task, executor);
            // Any Exception from the scheduled future or its transform is routed to StepFunction
            // kind 6 on the dispatcher executor.
            Class<Exception> failureType = Exception.class;
            StepFunction recovery = new StepFunction(6, dispatcher, reference, taskKey);
            ExecutorProvider2 recoveryProvider = ExecutorFactory.newExecutor();
            return FutureUtils.catching(transformed, failureType, new ChainedTask(3, recoveryProvider, recovery), executor);
         }
         case 3: {
            // For kind 3 the input is ignored and the group to validate comes from the items slot.
            ServiceHolder holder = (ServiceHolder)primary;
            DataGroup group = (DataGroup)items;
            TaskKey taskKey = (TaskKey)secondary;
            Function2 next = (Function2)callback;
            Context context = (Context)holder.context;
            Preferences preferences = (Preferences)holder.preferences;

            // Any failed check logs a message and breaks out of this block, which ends in an
            // immediate FALSE; only the fetch path returns from inside it.
            validation: {
               // The pipe character is rejected in the group name, owner package, file ids, urls,
               // target paths, delta file names and patch target names.
               if (group.getGroupName().isEmpty()) {
                  Diagnostics.logMessage("%s Group name missing in added group", "DataFileGroupValidator");
               } else if (group.getGroupName().contains("|")) {
                  Diagnostics.logFormat(group.getGroupName(), "%s Group name = %s contains '|'", "DataFileGroupValidator");
               } else if (!group.getOwnerPackage().contains("|")) {
                  for (ProtoInput file : (Iterable<ProtoInput>)group.getFilesList()) {
                     // A file whose id is empty or contains a pipe falls through to the generic
                     // "File details missing" log and rejects the group.
                     if (!file.getFileId().isEmpty() && !file.getFileId().contains("|")) {
                        // The checksum examined is the zip checksum for zipped files and the plain
                        // checksum for all others.
                        boolean hasChecksum = ProtoUtils.isZipped(file)
                           ? file.hasZipChecksum() && !file.getZipChecksumValue().isEmpty()
                           : file.hasChecksum() && !file.getChecksum().isEmpty();
                        // Type 1 requires a checksum, any other type requires none; zipped files may omit it
                        boolean checksumConsistent = (file.getType() - 1 != 0 ? !hasChecksum : hasChecksum)
                           | (ProtoUtils.isZipped(file) && !hasChecksum);
                        // Checksum type 2 requires a non-empty checksum value.
                        boolean checksumValueOk = !(file.getChecksumType() == 2 && file.getChecksumValue().isEmpty());
                        // All basic file checks must hold; if any fails, control skips to the
                        // generic missing-details log below.
                        if (!file.getDownloadUrl().isEmpty()
                           && !file.getDownloadUrl().contains("|")
                           && file.getSizeBytes() >= 0L
                           && checksumConsistent
                           && checksumValueOk
                           && !ProtoUtils.getTargetPath(file).contains("|")) {
                           if (file.hasTransform()) {
                              TransformSpec transform = file.getTransform();

                              try {
                                 // An invalid transform throws IllegalArgumentException, which is
                                 // logged and rejects the group.
                                 TransformValidator.validate(transform);
                              } catch (IllegalArgumentException e) {
                                 Diagnostics.logException(e, "Invalid transform specification");
                                 break validation;
                              }

                              String groupName = group.getGroupName();
                              // A zipped file's transform must have exactly one step, and that
                              // step's spec name must be "*".
                              if (ProtoUtils.isZipped(file)) {
                                 preferences.getClass();
                                 if (file.getTransform().getStepCount() > 1) {
                                    Diagnostics.logFormat(
                                       file.getFileId(),
                                       "Download zip folder transform cannot not be applied with other transforms. Group = %s, file id = %s",
                                       groupName
                                    );
                                    break validation;
                                 }

                                 if (!"*".equals(file.getTransform().getFirstStep().getSpec().getName())) {
                                    Diagnostics.logFormat(
                                       file.getFileId(),
                                       "Download zip folder transform can only have * as target. Group = %s, file id = %s",
                                       groupName
                                    );
                                    break validation;
                                 }
                              }

                              // When a transform is present, files of any type other than 2 must
                              // also carry a zip checksum.
                              if (file.getType() != 2 && !file.hasZipChecksum()) {
                                 String currentGroupName = group.getGroupName();
                                 Diagnostics.logFormat(
                                    file.getFileId(), "Download checksum must be provided. Group = %s, file id = %s", currentGroupName
                                 );
                                 break validation;
                              }
                           }

                           if (file.hasDeltaTransform()) {
                              TransformSpec deltaTransform = file.getDeltaTransform();

                              try {
                                 TransformValidator.validate(deltaTransform);
                              } catch (IllegalArgumentException e) {
                                 Diagnostics.logException(e, "Invalid transform specification");
                                 break validation;
                              }
                           }

                           String groupName = group.getGroupName();
                           // A delta passes only with a non-empty pipe-free url and file name,
                           // downloadable status, a non-negative size, a checksum, a type other
                           // than 1 and a valid patch with a pipe-free target name; the first
                           // failing delta rejects the group.
                           for (DeltaFile delta : (Iterable<DeltaFile>)file.getDeltaFiles()) {
                              if (!delta.getUrlToDownload().isEmpty()
                                 && !delta.getUrlToDownload().contains("|")
                                 && delta.isDownloadable()
                                 && delta.getSizeBytes() >= 0L
                                 && !delta.getFileName().isEmpty()
                                 && !delta.getFileName().contains("|")
                                 && delta.hasChecksum()
                                 && (delta.getType() != 1
                                    && delta.isValidPatch()
                                    && !delta.getPatch().getTargetName().isEmpty()
                                    && !delta.getPatch().getTargetName().contains("|"))) {
                                 continue;
                              }

                              Diagnostics.logFormatWithArgs(
                                 "%s Delta File of Datafile details missing in added group = %s, file id = %s, delta file UrlToDownload = %s.",
                                 "DataFileGroupValidator", groupName, file.getFileId(), delta.getUrlToDownload()
                              );
                              break validation;
                           }

                           // A file detected as sideloaded is rejected here.
                           if (ProtoUtils.isSideloaded(file)) {
                              preferences.getClass();
                              Diagnostics.logFormatWithArgs(
                                 "%s File detected as sideloaded, but sideloading is not enabled. group = %s, file id = %s, file url = %s",
                                 "DataFileGroupValidator",
                                 group.getGroupName(),
                                 file.getFileId(),
                                 file.getDownloadUrl()
                              );
                              break validation;
                           }

                           // This file passed every check, so the loop moves on to the next file.
                           continue;
                        }
                     }

                     Diagnostics.logFormatWithArgs(
                        "%s File details missing in added group = %s, file id = %s",
                        "DataFileGroupValidator",
                        group.getGroupName(),
                        file.getFileId()
                     );
                     break validation;
                  }

                  // Pairwise comparison catches any repeated file id; n files need n(n-1)/2
                  // comparisons, for example 6 for 4 files.
                  for (int first = 0; first < group.getFileCount(); first++) {
                     for (int second = first + 1; second < group.getFileCount(); second++) {
                        if (group.getFile(first).getFileId().equals(group.getFile(second).getFileId())) {
                           Diagnostics.logFormatWithArgs(
                              "%s Repeated file id in added group = %s, file id = %s",
                              "DataFileGroupValidator",
                              group.getGroupName(),
                              group.getFile(first).getFileId()
                           );
                           break validation;
                        }
                     }
                  }

                  // Policy type 3 requires a positive period in seconds; zero or a negative value
                  // rejects the group.
                  if (group.getPolicy().getType() == 3 && group.getPolicy().getPeriodSecs() <= 0L) {
                     Diagnostics.logMessage(
                        "%s For DOWNLOAD_FIRST_ON_WIFI_THEN_ON_ANY_NETWORK policy, the download_first_on_wifi_period_secs must be > 0",
                        "DataFileGroupValidator"
                     );
                  } else {
                     // Proceeds when the migration flag is set in the named shared preferences or
                     // when allowed readers is not 3; otherwise the migration message is logged
                     // and the group is rejected.
                     if (context.getSharedPreferences("gms_icing_mdd_migrations", 0).getBoolean("migrated_to_new_file_key", false)
                        || group.getAllowedReaders() != 3) {
                        List files = group.getFilesList();
                        Iterator iterator = files.iterator();
                        TransformList updatedFiles;
                        // Scans for a type-2 file; if none is found the list is copied unchanged,
                        // and if one is found every file is passed through the builder below.
                        while (true) {
                           if (!iterator.hasNext()) {
                              updatedFiles = TransformList.copyOfList(files);
                              break;
                           }

                           if (((ProtoInput)iterator.next()).getType() != 2) {
                              continue;
                           }

                           // Files without a checksum get one derived from the SHA1 of their download url
                           int size = files.size();
                           ListCursor emptyCursor = TransformList.EMPTY_CURSOR;
                           SizeChecks.checkNonNegative(size, "expectedSize");
                           // The builder is sized to the file count, which is checked to be
                           // non-negative first.
                           ListBuilder builder = new ListBuilder(size, 1);
                           for (ProtoInput file : (List<ProtoInput>)files) {
                              // Files of any type other than 1 are rebuilt with a checksum taken
                              // from their url, while type-1 files are added unchanged.
                              if (file.getType() - 1 != 0) {
                                 MessageBuilder fileBuilder = (DataFileBuilder)file.toBuilder();
                                 String url = file.getDownloadUrl();
                                 MessageDigest digest;
                                 try {
                                    digest = MessageDigest.getInstance("SHA1");
                                    if (digest == null) {
                                       digest = null;
                                    }
                                 } catch (NoSuchAlgorithmException e) {
                                    digest = null;
                                 }

                                 String checksum;
                                 // When no SHA1 digest can be obtained, an empty checksum is
                                 // stored instead.
                                 if (digest == null) {
                                    checksum = "";
                                 } else {
                                    // String.getBytes uses the platform default charset, so the
                                    // hash depends on it for non-ASCII urls.
                                    byte[] bytes = url.getBytes();
                                    digest.update(bytes, 0, bytes.length);
                                    checksum = HexStrings.encode(digest.digest());
                                 }

                                 // Zipped files store the value as their zip checksum and all
                                 // others as their plain checksum.
                                 if (ProtoUtils.isZipped(file)) {
                                    fileBuilder.ensureMutable();
                                    ProtoInput.setZipChecksumValue((ProtoInput)fileBuilder.message, checksum);
                                 } else {
                                    fileBuilder.ensureMutable();
                                    ProtoInput.setChecksum((ProtoInput)fileBuilder.message, checksum);
                                 }

                                 String fileId = ((ProtoInput)fileBuilder.message).getFileId();
                                 Diagnostics.logWarning(
                                    ((ProtoInput)fileBuilder.message).getChecksum(),
                                    "FileId %s does not have checksum. Generated checksum from url %s",
                                    fileId
                                 );
                                 // buildPartial builds the message without checking required
                                 // fields.
                                 builder.add((ProtoInput)fileBuilder.buildPartial());
                                 continue;
                              }

                              builder.add(file);
                           }

                           updatedFiles = builder.build();
                           break;
                        }

                        // The group is rebuilt with its file list cleared and then replaced by the
                        // updated list.
                        MessageBuilder groupBuilder = (DataGroupBuilder)group.toBuilder();
                        groupBuilder.ensureMutable();
                        DataGroup.clearFiles((DataGroup)groupBuilder.message);
                        groupBuilder.ensureMutable();
                        DataGroup.setFiles((DataGroup)groupBuilder.message, updatedFiles);
                        DataGroup updatedGroup = (DataGroup)groupBuilder.buildPartial();

                        try {
                           if (false) {
                              throw (MediaParseException)null;
                           }

                           if (false) {
                              throw (ValidationException)null;
                           }

                           if (false) {
                              throw (ProcessingException)null;
                           }

                           if (false) {
                              throw (IOException)null;
                           }

                           // Fetches the updated group, then runs ChainStep with the next
                           // function, and MapStep 13 maps the result, both on the holder
                           // executor.
                           FutureChain chain = FutureChain.of(((Dispatcher)holder.dispatcher).fetch(taskKey, updatedGroup));
                           ChainStep step = new ChainStep(holder, taskKey, next, 0);
                           Executor executor = (Executor)holder.executor;
                           return chain.then(step, executor).map(new MapStep(13), executor);
                        } catch (MediaParseException | ValidationException | ProcessingException e) {
                           // Parse, validation and processing failures log a warning with code 171
                           // and the exception class, then fail the returned future with the same
                           // exception.
                           Exception failure = e;
                           Class failureType = failure.getClass();
                           Random random = Diagnostics.random;
                           LevelLogger logger = LogHolder.logger;
                           logger.getClass();
                           Level level = Level.WARNING;
                           ((LogEvent)logger.atLevel(level).withCode(171, "")).log("MDDManager", "", failureType);
                           logger.atLevel(level).flush();
                           return FutureUtils.immediateFailure(failure);
                        } catch (IOException e) {
                           // I/O failures are logged with their class and returned as a failed
                           // future.
                           Diagnostics.logFormat(e.getClass(), "", "MDDManager");
                           return FutureUtils.immediateFailure(e);
                        }
                     }

                     Diagnostics.logMessage(
                        "%s For AllowedReaders ALL_APPS policy, the device should be migrated to new key",
                        "DataFileGroupValidator"
                     );
                  }
               } else {
                  Diagnostics.logFormat(group.getOwnerPackage(), "%s Owner package = %s contains '|'", "DataFileGroupValidator");
               }
            }

            // Every rejection in the validation block ends here, so a rejected group yields FALSE
            // rather than a failure.
            return FutureUtils.immediateValue(Boolean.FALSE);
         }
         default: {
            // In the default branch the input carries the download attempt count for a file whose
            // checksum did not match.
            int attempts = ((ResponseItem)input).getAttempts();
            ((Preferences)primary).getClass();
            DataSource storage = (DataSource)secondary;
            String fileName = (String)items;
            Uri uri = (Uri)callback;
            // At 5 or more attempts the file is kept and only a warning is logged; for example, 4
            // attempts deletes the file and 5 does not.
            if (attempts >= 5) {
               Diagnostics.logWarning(fileName, "%s: Checksum mismatch detected but the has already reached retry limit! Skipping removal for file %s", "DownloaderCallbackImpl");
            } else {
               Diagnostics.logInfo("%s: Removing file and marking as corrupted due to checksum mismatch", "DownloaderCallbackImpl");

               try {
                  if (false) {
                     throw (IOException)null;
                  }

                  // Deletes the file at the uri through the data source; an IOException is logged
                  // and returned as a failed future instead of the null result.
                  storage.delete(uri);
               } catch (IOException e) {
                  Diagnostics.logError(e, "%s: Failed to remove corrupted file %s", "DownloaderCallbackImpl", fileName);
                  return FutureUtils.immediateFailure(e);
               }
            }

            // Both the skipped and the deleted cases finish with the shared null result.
            return Results.NULL_RESULT;
         }
      }
   }
}
