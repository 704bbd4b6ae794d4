package unnamed;

/**
 * The measured title box of a marker badge (BadgeDrawer.createBadgeIcon): whether it shows, its
 * size and its one or two lines of text.
 */
public final class ContentLayout {
    public final boolean visible;
    public final float width;
    public final float height;
    public final String firstLine;
    public final String secondLine;
    public final int lineCount;

    public ContentLayout(boolean visible, float width, float height, String firstLine, String secondLine, int lineCount) {
        this.visible = visible;
        this.width = width;
        this.height = height;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.lineCount = lineCount;
    }
}
