package tr.com.brataro.android.model;

/**
 * One row of the chooser list: its position in the incoming list, its name, a color (0 for none)
 * and an icon resource (0 for none).
 */
public class ChooserItem {
    private int index;
    private String name;
    private int color;
    private int iconRes;

    public ChooserItem(int index, String name, int color, int iconRes) {
        this.index = index;
        this.name = name;
        this.color = color;
        this.iconRes = iconRes;
    }

    public int getColor() {
        return color;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * Boxed, so that callers remove the index from an Integer list by value, not by position.
     */
    public Integer getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }
}
