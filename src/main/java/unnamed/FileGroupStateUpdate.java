/*
 * Continues after an attempt to store a new state for a file in a file group and receives whether
 * that store succeeded. A failure is logged, reported as event 15 through FileGroupManager, and
 * answered with an already completed false future. On success it fills a log entry with the
 * group's name, version, build id and variant, the file id, the target state and the group size,
 * then answers true. The manager passed to the constructor is not kept.
 */
package unnamed;

public final class FileGroupStateUpdate implements Function2 {
   public final ProtoInput file;
   public final DataFileGroup fileGroup;
   public final int state;
   public final long fileGroupSize;

   public FileGroupStateUpdate(FileGroupManager manager, ProtoInput file, DataFileGroup fileGroup, int state, long fileGroupSize) {
      this.file = file;
      this.fileGroup = fileGroup;
      this.state = state;
      this.fileGroupSize = fileGroupSize;
   }

   public final Futures2 apply(Object input) {
      // input must be a Boolean; null or any other type throws here.
      boolean updated = ((Boolean)input).booleanValue();
      ProtoInput file = this.file;
      DataFileGroup fileGroup = this.fileGroup;
      if(!updated) {
         LogUtil.log("%s: Failed to set new state for file %s, filegroup %s", "FileGroupManager", file.getFileId(), fileGroup.getGroupName());
         FileGroupManager.logEvent(fileGroup, file, 15);
         return Futures.immediateFuture(Boolean.FALSE);
      } else {
         // Every setter is preceded by copyOnWrite so that builder.instance is the builder's own
         // copy before it changes; skipping one could alter an instance shared with something
         // else.
         BaseMessage builder = FileGroupLogEntry.newBuilder();
         builder.copyOnWrite();
         FileGroupLogEntry.setState((FileGroupLogEntry)builder.instance, this.state);
         String text = fileGroup.getGroupName();
         builder.copyOnWrite();
         FileGroupLogEntry.setGroupName((FileGroupLogEntry)builder.instance, text);
         int versionNumber = fileGroup.getVersionNumber();
         builder.copyOnWrite();
         FileGroupLogEntry.setVersionNumber((FileGroupLogEntry)builder.instance, versionNumber);
         long number = fileGroup.getBuildId();
         builder.copyOnWrite();
         FileGroupLogEntry.setBuildId((FileGroupLogEntry)builder.instance, number);
         text = fileGroup.getVariantId();
         builder.copyOnWrite();
         FileGroupLogEntry.setVariantId((FileGroupLogEntry)builder.instance, text);
         text = file.getFileId();
         builder.copyOnWrite();
         FileGroupLogEntry.setFileId((FileGroupLogEntry)builder.instance, text);
         builder.copyOnWrite();
         FileGroupLogEntry.setFlag((FileGroupLogEntry)builder.instance);
         number = this.fileGroupSize;
         builder.copyOnWrite();
         FileGroupLogEntry.setFileGroupSize((FileGroupLogEntry)builder.instance, number);
         FileGroupLogEntry entry = (FileGroupLogEntry)builder.build();
         return Futures.immediateFuture(Boolean.TRUE);
      }
   }

}
