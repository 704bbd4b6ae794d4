/*
 * Runs one asynchronous step for a file group, chosen by mode. Mode 0 takes the stored copy of the
 * group and stamps this group's transfer stats with a time value. That value is the current epoch
 * milliseconds when nothing is stored or the version keys differ; otherwise it is the stored
 * group's existing value. Mode 1 logs a missing-file warning and yields GroupStatus.NONE. Any
 * other mode checks the stored group against this one. Every result is an already-completed
 * future.
 */
package unnamed;

import java.time.Instant;

public final class GroupTaskFunction implements AsyncTransform {
    public final int mode;
    public final DataFileGroup group;

    public GroupTaskFunction(DataFileGroup group, int mode) {
        this.mode = mode;
        this.group = group;
    }

    /**
     * The manager is not kept; this constructor always gives mode 0.
     */
    public GroupTaskFunction(GroupManager manager, DataFileGroup group) {
        this.mode = 0;
        this.group = group;
    }

    @Override
    public final ExecutableFuture apply(Object obj) {
        int mode = this.mode;
        DataFileGroup group = this.group;
        switch (mode) {
            case 0:
                DataFileGroup existing = (DataFileGroup) obj;
                // When the version keys match, the stored group's getBytesReceived value is
                // carried over, so repeated runs for one version keep the same stamp; a first run
                // or a new version takes the current time.
                long epochMilli = (existing == null || !group.getVersionKey().equals(existing.getVersionKey())) ? Instant.now().toEpochMilli() : existing.getTransferStats().getBytesReceived();
                ProxyRequest proxyRequest = (ProxyRequest) group.getTransferStats().toBuilder();
                proxyRequest.copyOnWrite();
                TransferStats.setBytesReceived((TransferStats) proxyRequest.instance, epochMilli);
                TransferStats transferStats = (TransferStats) proxyRequest.build();
                DataFileGroupBuilder groupBuilder = (DataFileGroupBuilder) group.toBuilder();
                groupBuilder.setTransferStats(transferStats);
                return FutureUtils.immediateFuture((DataFileGroup) groupBuilder.build());
            case 1:
                MissingFileException exception = (MissingFileException) obj;
                LogUtil.logWarning(group.getGroupName(), "%s: Encountered SharedFileMissingException for group: %s", "FileGroupManager");
                return FutureUtils.immediateFuture(GroupStatus.NONE);
            default:
                DataFileGroup stored = (DataFileGroup) obj;
                // A missing stored group produces a GROUP_NOT_FOUND DownloadException as the
                // future's value, not as a failed future.
                return FutureUtils.immediateFuture(stored == null ? new DownloadException(DownloadResultCode.GROUP_NOT_FOUND) : GroupManager.checkGroup(group, stored));
        }
    }
}
