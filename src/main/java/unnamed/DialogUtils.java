/*
 * Stateless static helpers, organised so that each group has one working method and a row of
 * aliases that only forward to it. Changing a dialog's layout takes two steps: a copy alias fills
 * a LayoutParams from the window, the caller edits it, and a find alias sets it back and returns a
 * view. The enum helpers keep two rules in step: values start at 1, and 0 means null. The string
 * helpers stand alone, and the cast helpers return their exception rather than throwing it.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import org.greenrobot.eventbus.EventBus;

import java.util.Iterator;
import java.util.List;

import tr.com.brataro.android.model.EventBundle;

/**
 * Small helpers R8 outlined from many call sites: a dialog's window attributes (copied out,
 * then set back before a view is looked up), an EventBundle posted on the event bus, the ordinal
 * of an unboxed enum (its int value less one), string joins, and the exception thrown where a
 * cast could never succeed.
 */
public final class DialogUtils {
    /**
     * Private so the class is only used through its static methods.
     */
    private DialogUtils() {
    }

    // ------------------------------------------------------------------ dialog window attributes

    /** Copies the dialog window's current attributes into params. */
    public static void copyWindowAttributes(Dialog dialog, WindowManager.LayoutParams params) {
        // params receives a copy, so later edits to it leave the window unchanged until
        // applyAttributesAndFind sets them back.
        params.copyFrom(dialog.getWindow().getAttributes());
    }

    /**
     * This and the next seven methods, down to prepareLayoutParams, forward to
     * copyWindowAttributes unchanged and behave identically.
     */
    public static void initDialogWindow(Dialog dialog, WindowManager.LayoutParams params) {
        copyWindowAttributes(dialog, params);
    }

    public static void applyWindowParams(Dialog dialog, WindowManager.LayoutParams params) {
        copyWindowAttributes(dialog, params);
    }

    public static void setupWindow(Dialog dialog, WindowManager.LayoutParams params) {
        copyWindowAttributes(dialog, params);
    }

    public static void captureAttributes(Dialog dialog, WindowManager.LayoutParams params) {
        copyWindowAttributes(dialog, params);
    }

    public static void copyAttributes(Dialog dialog, WindowManager.LayoutParams params) {
        copyWindowAttributes(dialog, params);
    }

    public static void applyLayout(Dialog dialog, WindowManager.LayoutParams params) {
        copyWindowAttributes(dialog, params);
    }

    public static void applyLayoutParams(Dialog dialog, WindowManager.LayoutParams params) {
        copyWindowAttributes(dialog, params);
    }

    public static void prepareLayoutParams(Dialog dialog, WindowManager.LayoutParams params) {
        copyWindowAttributes(dialog, params);
    }

    /** Sets params on the dialog's window and returns the dialog's view with the id. */
    public static View applyAttributesAndFind(Dialog dialog, WindowManager.LayoutParams params, int id) {
        // The attributes are set first and the lookup follows; as with any Dialog.findViewById,
        // the result is null if no view in the dialog has the id.
        dialog.getWindow().setAttributes(params);
        return dialog.findViewById(id);
    }

    /**
     * This and the next eleven methods, down to applyAttributesAndFindView, forward unchanged;
     * findCheckBox also returns a plain View, which the caller has to cast.
     */
    public static View findDialogView(Dialog dialog, WindowManager.LayoutParams params, int id) {
        return applyAttributesAndFind(dialog, params, id);
    }

    public static View findViewWithParams(Dialog dialog, WindowManager.LayoutParams params, int id) {
        return applyAttributesAndFind(dialog, params, id);
    }

    public static View findViewFor(Dialog dialog, WindowManager.LayoutParams params, int id) {
        return applyAttributesAndFind(dialog, params, id);
    }

    public static View applyAndFind(Dialog dialog, WindowManager.LayoutParams params, int id) {
        return applyAttributesAndFind(dialog, params, id);
    }

    public static View applyAndFindView(Dialog dialog, WindowManager.LayoutParams params, int id) {
        return applyAttributesAndFind(dialog, params, id);
    }

    public static View findCheckBox(Dialog dialog, WindowManager.LayoutParams params, int id) {
        return applyAttributesAndFind(dialog, params, id);
    }

    public static View applyLayoutAndFind(Dialog dialog, WindowManager.LayoutParams params, int id) {
        return applyAttributesAndFind(dialog, params, id);
    }

    public static View findDialogViewWithParams(Dialog dialog, WindowManager.LayoutParams params, int id) {
        return applyAttributesAndFind(dialog, params, id);
    }

    public static View applyLayoutParamsAndFind(Dialog dialog, WindowManager.LayoutParams params, int id) {
        return applyAttributesAndFind(dialog, params, id);
    }

    public static View findView(Dialog dialog, WindowManager.LayoutParams params, int id) {
        return applyAttributesAndFind(dialog, params, id);
    }

    public static View getViewWithParams(Dialog dialog, WindowManager.LayoutParams params, int id) {
        return applyAttributesAndFind(dialog, params, id);
    }

    public static View applyAttributesAndFindView(Dialog dialog, WindowManager.LayoutParams params, int id) {
        return applyAttributesAndFind(dialog, params, id);
    }

    // ------------------------------------------------------------------ events

    /** Posts the bundle, wrapped in an EventBundle, on the bus. */
    public static void postEvent(Bundle bundle, EventBus eventBus) {
        eventBus.post(new EventBundle(bundle));
    }

    /**
     * postBundle and sendBundle both forward to postEvent unchanged.
     */
    public static void postBundle(Bundle bundle, EventBus eventBus) {
        postEvent(bundle, eventBus);
    }

    public static void sendBundle(Bundle bundle, EventBus eventBus) {
        postEvent(bundle, eventBus);
    }

    // ------------------------------------------------------------------ unboxed enum ordinals

    /** An unboxed enum value is its ordinal plus one; 0 stands for null. */
    public static int toIndex(int value) {
        // 0 stands for a null enum, and throw null raises a NullPointerException, the same failure
        // that calling ordinal() on a null reference would give.
        if (value == 0) {
            throw null;
        }
        // Example: value 3 gives index 2; no upper bound is checked.
        return value - 1;
    }

    /**
     * This and every method down to typeOf forward to toIndex unchanged, so each of them also
     * throws on 0.
     */
    public static int toTabIndex(int value) {
        return toIndex(value);
    }

    public static int getLabelIndex(int value) {
        return toIndex(value);
    }

    public static int importTypeFor(int value) {
        return toIndex(value);
    }

    public static int createSlot(int value) {
        return toIndex(value);
    }

    public static int forNumber(int value) {
        return toIndex(value);
    }

    public static int getCase(int value) {
        return toIndex(value);
    }

    public static int kindOf(int value) {
        return toIndex(value);
    }

    public static int methodIndex(int value) {
        return toIndex(value);
    }

    public static int methodKind(int value) {
        return toIndex(value);
    }

    public static int methodOrdinal(int value) {
        return toIndex(value);
    }

    public static int ordinalIndex(int value) {
        return toIndex(value);
    }

    public static int ordinalOf(int value) {
        return toIndex(value);
    }

    public static int toCaseIndex(int value) {
        return toIndex(value);
    }

    public static int toOrdinal(int value) {
        return toIndex(value);
    }

    public static int toSwitchIndex(int value) {
        return toIndex(value);
    }

    public static int typeOf(int value) {
        return toIndex(value);
    }

    /** An unboxed enum's hash: its ordinal. */
    public static int hashOf(int value) {
        // Since this goes through toIndex, a null (0) throws here too instead of hashing to some
        // number.
        return toIndex(value);
    }

    /** An unboxed enum's values(): 1 to count. */
    public static int[] indexedValues(int count) {
        // count 3 gives {1, 2, 3}, so toIndex(values[i]) is i; count 0 gives an empty array, and a
        // negative count throws NegativeArraySizeException.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int[] tableFor(int count) {
        return indexedValues(count);
    }

    // ------------------------------------------------------------------ strings

    public static String concat(String first, Object second) {
        // This is plain string concatenation, so a null second shows as "null": concat("id=",
        // null) is "id=null".
        return first + second;
    }

    public static String joinParts(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String indexMessage(int index, int size, String indexLabel, String sizeLabel) {
        // Each label comes before its number: indexMessage(5, 3, "Index: ", ", Size: ") gives
        // "Index: 5, Size: 3".
        return indexLabel + index + sizeLabel + size;
    }

    /**
     * formatPair, joinInts, describeMismatch and formatRange all build this same
     * label-number-label-number string.
     */
    public static String formatPair(int first, int second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }

    public static String joinInts(int first, int second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }

    public static String describeMismatch(int first, int second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }

    /**
     * formatMessage(4, "(", ")") gives "(4)".
     */
    public static String formatMessage(int value, String before, String after) {
        return before + value + after;
    }

    /** Appends every part to the builder and returns its text. */
    public static String appendAll(StringBuilder builder, Object... parts) {
        // The builder is changed in place, and any text already in it stays at the front of the
        // result; with no parts, the result is just its current text.
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** An unmodifiable copy of the binding's annotations. */
    public static java.util.Map annotationsOf(java.util.Map binding) {
        // Because the map is copied first, later changes to binding do not show through; put or
        // remove on the result throws UnsupportedOperationException.
        return java.util.Collections.unmodifiableMap(new java.util.HashMap(binding));
    }

    public static String formatRange(int from, int to, String fromLabel, String toLabel) {
        return fromLabel + from + toLabel + to;
    }

    public static StringBuilder newBuilder(String start) {
        // The String overload makes the builder start with that text, unlike new
        // StringBuilder(int), which only sets the capacity.
        return new StringBuilder(start);
    }

    public static StringBuilder labelBuilder(String label) {
        return new StringBuilder(label);
    }

    /**
     * This is plain int addition, so a sum past Integer.MAX_VALUE wraps round to a negative
     * number.
     */
    public static int sumCapacity(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    // ------------------------------------------------------------------ casts that cannot succeed

    /** The element's type is one no class implements: taking it can only fail the cast. */
    public static ClassCastException failure(Iterator iterator) {
        // next() consumes the element, or throws NoSuchElementException if there is none; the
        // ClassCastException is returned, not thrown.
        iterator.next();
        return new ClassCastException();
    }

    public static ClassCastException castError(Iterator iterator) {
        return failure(iterator);
    }

    /**
     * get is called only for its effect: an index outside the list throws
     * IndexOutOfBoundsException, and otherwise a new ClassCastException is returned to the caller.
     */
    public static ClassCastException failAt(int index, List list) {
        list.get(index);
        return new ClassCastException();
    }
}
