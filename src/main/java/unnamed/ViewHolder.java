/*
 * Per-item record for a RecyclerView. It keeps the item's View, its current, old and pre-layout
 * positions, a stable id, payload lists and a bitmask of state flags. Each boolean query tests one
 * flag bit. toString renders the flags as words, and offsetPosition and resetInternal shift or
 * clear the positions. A nesting counter changed by setIsRecyclable drives the not-recyclable bit,
 * so false and true calls must be paired.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

public abstract class ViewHolder {
    /**
     * This is non-null exactly when isScrap is true. In that case changeScrap picks the scrap
     * label that toString prints.
     */
    public ScrapContainer scrapContainer = null;
    public boolean changeScrap = false;
    /**
     * Bits used here: 1 bound, 2 needs update, 4 invalid, 8 removed, 16 not recyclable, 32
     * returned from scrap, 128 ignored, 256 temporarily detached, 512 undefined adapter position,
     * 1024 payloads ignored.
     */
    public int flags;
    public static final List FULLUPDATE_PAYLOADS = Collections.emptyList();
    public final View itemView;
    public WeakReference viewReference;
    /**
     * A value of -1 in the position and id fields means unset.
     */
    public int position = -1;
    public int oldPosition = -1;
    public long itemId = -1L;
    public int prePosition = -1;
    public int preLayoutPosition = -1;
    public ViewHolder nextHolder = null;
    public ViewHolder shadowedHolder = null;
    public ArrayList payloads = null;
    public List unmodifiedPayloads = null;
    /**
     * Depth of unmatched setIsRecyclable(false) calls. It is clamped so it never stays below 0.
     */
    public int isRecyclableCount = 0;
    public RecyclerView recyclerView;
    public ClearableTask mBindingAdapter;
    public int mWasImportantForAccessibilityBeforeHidden = 0;
    public int mPendingAccessibilityState = -1;

    public ViewHolder(View itemView) {
        // A null view is logged, and then throw null raises a NullPointerException.
        if (itemView == null) {
            Log2.error("itemView may not be null");
            throw null;
        } else {
            this.itemView = itemView;
        }
    }

    public final void addFlags(int flag) {
        this.flags = flag | this.flags;
    }

    public final List getUnmodifiedPayloads() {
        // Bit 1024, or a null or empty payloads list, yields FULLUPDATE_PAYLOADS. Only otherwise
        // is unmodifiedPayloads returned.
        if ((this.flags & 1024) == 0) {
            if (this.payloads == null || this.payloads.size() == 0) {
                return FULLUPDATE_PAYLOADS;
            }

            return this.unmodifiedPayloads;
        } else {
            return FULLUPDATE_PAYLOADS;
        }
    }

    /**
     * Example: a bound, recyclable holder at position 3 with no parent and nothing else set prints
     * Name{hash position=3 id=-1, oldPos=-1, pLpos:-1 no parent}.
     */
    @Override
    public String toString() {
        String name;
        // Anonymous classes have an empty simple name, so a fixed label is used instead.
        if (this.getClass().isAnonymousClass()) {
            name = "ViewHolder";
        } else {
            name = this.getClass().getSimpleName();
        }

        StringBuilder stringBuilder = new StringBuilder(MathUtils.concat(name, "{").append(Integer.toHexString(this.hashCode())).append(" position=").append(this.position).append(" id=").append(this.itemId).append(", oldPos=").append(this.oldPosition).append(", pLpos:").append(this.preLayoutPosition).toString());
        if (this.isScrap()) {
            stringBuilder.append(" scrap ").append(this.changeScrap?"[changeScrap]":"[attachedScrap]");
        }

        if (this.isInvalid()) {
            stringBuilder.append(" invalid");
        }

        if (!this.isBound()) {
            stringBuilder.append(" unbound");
        }

        if ((this.flags & 2) != 0) {
            stringBuilder.append(" update");
        }

        if (this.isRemoved()) {
            stringBuilder.append(" removed");
        }

        if (this.isIgnored()) {
            stringBuilder.append(" ignored");
        }

        if (this.isTmpDetached()) {
            stringBuilder.append(" tmpDetached");
        }

        if (!this.isRecyclable()) {
            stringBuilder.append(" not recyclable(" + this.isRecyclableCount + ")");
        }

        // Invalid holders also report an undefined adapter position, even without bit 512.
        if ((this.flags & 512) != 0 || this.isInvalid()) {
            stringBuilder.append(" undefined adapter position");
        }

        if (this.itemView.getParent() == null) {
            stringBuilder.append(" no parent");
        }

        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * A set preLayoutPosition wins over position. For example, position 7 with preLayoutPosition 5
     * returns 5.
     */
    public final int getLayoutPosition() {
        int result;
        if (this.preLayoutPosition == -1) {
            result = this.position;
        } else {
            result = this.preLayoutPosition;
        }

        return result;
    }

    /**
     * Returns -1 when there is no recyclerView. Otherwise it returns whatever recyclerView.J gives
     * for this holder.
     */
    public final int getAdapterPosition() {
        int result;
        if (this.recyclerView == null) {
            result = -1;
        } else {
            result = this.recyclerView.J(this);
        }

        return result;
    }

    /**
     * Returns that J value only when mBindingAdapter is the very adapter instance the recyclerView
     * reports. Any missing piece, a different adapter, or a J result of -1 gives -1.
     */
    public final int getBindingAdapterPosition() {
        int result;
        if (this.mBindingAdapter == null) {
            result = -1;
        } else {
            if (this.recyclerView == null) {
                result = -1;
            } else {
                ClearableTask itemAdapter = this.recyclerView.getAdapter();
                if (itemAdapter == null) {
                    result = -1;
                } else {
                    int position = this.recyclerView.J(this);
                    if (position == -1) {
                        result = -1;
                    } else if (this.mBindingAdapter != itemAdapter) {
                        result = -1;
                    } else {
                        result = position;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns false when there is no parent, and also when the parent is this holder's own
     * recyclerView.
     */
    public final boolean isAttachedToOtherParent() {
        View view = this.itemView;
        return view.getParent() != null && view.getParent() != this.recyclerView;
    }

    public final boolean isScrap() {
        boolean result = false;
        if (this.scrapContainer != null) {
            result = true;
        }

        return result;
    }

    public final boolean wasReturnedFromScrap() {
        boolean result = false;
        if ((this.flags & 32) != 0) {
            result = true;
        }

        return result;
    }

    public final boolean isInvalid() {
        boolean result = false;
        if ((this.flags & 4) != 0) {
            result = true;
        }

        return result;
    }

    public final boolean needsUpdate() {
        boolean result = false;
        if ((this.flags & 2) != 0) {
            result = true;
        }

        return result;
    }

    public final boolean isBound() {
        boolean result = false;
        if ((this.flags & 1) != 0) {
            result = true;
        }

        return result;
    }

    public final boolean isRemoved() {
        boolean result = false;
        if ((this.flags & 8) != 0) {
            result = true;
        }

        return result;
    }

    public final boolean isTmpDetached() {
        boolean result = false;
        if ((this.flags & 256) != 0) {
            result = true;
        }

        return result;
    }

    /**
     * The holder is not recyclable if bit 16 is set or the view has transient state.
     */
    public final boolean isRecyclable() {
        if ((this.flags & 16) == 0) {
            WeakHashMap viewMap = ViewCompat2.viewMap;
            if (!this.itemView.hasTransientState()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Trace: false then false raises the count to 2, with bit 16 set at 1. Then true drops it to 1
     * and keeps the bit. A second true reaches 0 and clears the bit, since -17 masks off 16.
     */
    public final void setIsRecyclable(boolean recyclable) {
        if (recyclable) {
            --this.isRecyclableCount;
        } else {
            ++this.isRecyclableCount;
        }

        // An extra true call is clamped back to 0. It throws only when RecyclerView.K1 is set.
        if (this.isRecyclableCount < 0) {
            this.isRecyclableCount = 0;
            if (RecyclerView.K1) {
                throw new RuntimeException("isRecyclable decremented below 0: unmatched pair of setIsRecyable() calls for " + this);
            }

            toString();
        } else if (!recyclable && this.isRecyclableCount == 1) {
            this.flags |= 16;
        } else if (recyclable && this.isRecyclableCount == 0) {
            this.flags &= -17;
        }

        if (RecyclerView.L1) {
            toString();
        }

    }

    public final boolean isIgnored() {
        boolean result = false;
        if ((this.flags & 128) != 0) {
            result = true;
        }

        return result;
    }

    /**
     * Example: position 5, offset 2 and applyToPreLayout false give oldPosition 5,
     * preLayoutPosition 5 and position 7. The old and pre-layout values are captured only while
     * they are -1.
     */
    public final void offsetPosition(int offset, boolean applyToPreLayout) {
        if (this.oldPosition == -1) {
            this.oldPosition = this.position;
        }

        if (this.preLayoutPosition == -1) {
            this.preLayoutPosition = this.position;
        }

        if (applyToPreLayout) {
            this.preLayoutPosition += offset;
        }

        this.position += offset;
        // Layout params, when present, must be ItemLayoutParams for this cast.
        if (this.itemView.getLayoutParams() != null) {
            ((ItemLayoutParams)this.itemView.getLayoutParams()).dirty = true;
        }
    }

    public final void resetInternal() {
        // With RecyclerView.K1 set, a temporarily detached holder is reported through
        // DebugChecks.fail and left unchanged.
        if (RecyclerView.K1 && this.isTmpDetached()) {
            DebugChecks.fail(this, "Attempting to reset temp-detached ViewHolder: ", ". ViewHolders should be fully detached before resetting.");
            return;
        }

        this.flags = 0;
        this.position = -1;
        this.oldPosition = -1;
        this.itemId = -1L;
        this.preLayoutPosition = -1;
        this.isRecyclableCount = 0;
        this.nextHolder = null;
        this.shadowedHolder = null;
        // The payloads list is emptied rather than dropped, so the same instance is kept.
        if (this.payloads != null) {
            this.payloads.clear();
        }

        this.flags &= -1025;
        this.mWasImportantForAccessibilityBeforeHidden = 0;
        this.mPendingAccessibilityState = -1;
        RecyclerView.k(this);
    }
}
