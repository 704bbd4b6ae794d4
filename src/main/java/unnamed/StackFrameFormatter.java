package unnamed;

public abstract class StackFrameFormatter {
    // Appends "class.method:line" when the mode matches and the frame is known
    public static boolean appendFrame(int i, StackFrameInfo frame, StringBuilder sb) {
        if (i - 1 != 0 || frame == StackFrameInfo.NONE) {
            return false;
        }
        sb.append(frame.getClassName());
        sb.append('.');
        sb.append(frame.getMethodName());
        sb.append(':');
        sb.append(frame.getLineNumber());
        return true;
    }
}
