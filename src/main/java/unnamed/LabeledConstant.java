/*
 * Named constants, each a label plus a variant number, that also serve as a client call and an
 * event sink. accept sends the label to a remote service in a Parcel, with the callback wrapped in
 * a TaskListener. deliver passes the label to a LabelSink, and toString prints it. Six constants
 * use variant 0 and three use variant 1.
 */
package unnamed;

import android.os.Parcel;

public final class LabeledConstant implements ClientCall, EventSink2 {
    public static final LabeledConstant UNKNOWN_PREFIX = new LabeledConstant("UNKNOWN_PREFIX", 0);
    public static final LabeledConstant TINK = new LabeledConstant("TINK", 0);
    public static final LabeledConstant LEGACY = new LabeledConstant("LEGACY", 0);
    public static final LabeledConstant RAW = new LabeledConstant("RAW", 0);
    public static final LabeledConstant CRUNCHY = new LabeledConstant("CRUNCHY", 0);
    public static final LabeledConstant WITH_ID_REQUIREMENT = new LabeledConstant("WITH_ID_REQUIREMENT", 0);
    public static final LabeledConstant SHA256 = new LabeledConstant("SHA256", 1);
    public static final LabeledConstant SHA384 = new LabeledConstant("SHA384", 1);
    public static final LabeledConstant SHA512 = new LabeledConstant("SHA512", 1);
    public final int variant;
    public final String label;

    public LabeledConstant(String label, int variant) {
        this.variant = variant;
        this.label = label;
    }

    @Override
    public void accept(Object o, Object o1) {
        TaskCallback callback = (TaskCallback) o1;
        // o must be a ServiceClient and o1 a TaskCallback; the callback is wrapped in a
        // TaskListener and written to the parcel as a binder.
        ClientBase holder = (ServiceClient) o;
        int apiLevel = ApiConstants.API_LEVEL;
        TaskListener listener = new TaskListener(callback);
        BinderProxyBase binder = (RemoteService) holder.getService();
        Parcel parcel = binder.obtainData();
        // Parcel data is read by position, so the binder, the label and the two strings after it
        // must stay in this order for the receiving side.
        ParcelHelper.writeBinder(parcel, listener);
        parcel.writeString(label);
        parcel.writeString("");
        parcel.writeString(null);
        binder.transact(parcel, 11);
    }

    @Override
    public void deliver(Object o) {
        ((LabelSink) o).put(label);
    }

    @Override
    public String toString() {
        int variant = this.variant;
        String label = this.label;
        // Both variants in use print only the label; an instance built with any other variant
        // falls back to Object's class-and-hash string.
        switch (variant) {
            case 0:
            case 1:
                return label;
            default:
                return super.toString();
        }
    }
}
