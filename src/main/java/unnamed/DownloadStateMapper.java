/*
 * q25 callback that ignores its Void input and always answers una.DOWNLOADED. When enabled is
 * false, it first copies task fields into an il5 and derives an ol5 from the task's stats.
 */
package unnamed;

public final class DownloadStateMapper implements q25 {
    public final boolean enabled;
    public final vf7 task;

    public DownloadStateMapper(boolean enabled, sk9 source, vf7 task) {
        this.enabled = enabled;
        this.task = task;
    }

    @Override // unnamed.q25
    public final Object j(Object obj) {
        // Any non-null input that is not a Void throws ClassCastException here.
        Void unused = (Void) obj;
        if (!this.enabled) {
            hl5 builder = il5.t();
            vf7 task = this.task;
            builder.o(task.R());
            builder.m(task.P());
            builder.n(task.B());
            int value = task.A();
            builder.b();
            il5.v((il5) builder.Y, value);
            builder.l(task.D());
            builder.p(task.S());
            il5 info = (il5) builder.i();
            yd7 stats = task.H();
            long bytesReceived = stats.w();
            long packetsReceived = stats.u();
            long packetsSent = stats.v();
            rm6 statsBuilder = ol5.t();
            int errorCount = stats.t();
            statsBuilder.b();
            ol5.u((ol5) statsBuilder.Y, errorCount);
            statsBuilder.b();
            // The stored value is the stats' v() minus u(); with v() 10 and u() 4 it is 6.
            ol5.v((ol5) statsBuilder.Y, packetsSent - packetsReceived);
            statsBuilder.b();
            // The stored value is v() minus w(); with v() 10 and w() 3 it is 7.
            ol5.x((ol5) statsBuilder.Y, packetsSent - bytesReceived);
            boolean isEnabled = task.H().E();
            statsBuilder.b();
            ol5.w((ol5) statsBuilder.Y, isEnabled);
            ol5 summary = (ol5) statsBuilder.i();
        }
        return una.DOWNLOADED;
    }
}
