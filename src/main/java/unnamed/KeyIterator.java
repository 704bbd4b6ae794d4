package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class KeyIterator
		implements Iterator {
	public final Iterator iterator;
	public final int kind;
	/**
	 * The entry most recently returned by next; it is set to null after remove, which is how a
	 * second remove is caught.
	 */
	public Map.Entry current;

	/**
	 * The set argument is not stored, so only the iterator and kind decide the behaviour.
	 */
	public KeyIterator(AbstractSet set, Iterator iterator, int kind) {
		this.kind = kind;
		this.iterator = iterator;
	}

	@Override
	public final boolean hasNext() {
		switch (this.kind) {
			case 0:
				return this.iterator.hasNext();
			case 1:
				return this.iterator.hasNext();
			default:
				return this.iterator.hasNext();
		}
	}

	@Override
	public final Object next() {
		final int kind = this.kind;
		final Iterator iterator = this.iterator;
		switch (kind) {
			case 0: {
				this.current = (Map.Entry) iterator.next();
				return this.current.getKey();
			}
			case 1: {
				this.current = (Map.Entry) iterator.next();
				return this.current.getKey();
			}
			default:
				this.current = (Map.Entry) iterator.next();
				return this.current.getKey();
		}
	}

	@Override
	public final void remove() {
		final int kind = this.kind;
		final Iterator iterator = this.iterator;
		boolean hasCurrent = false;
		switch (kind) {
			case 0: {
				final Map.Entry entry = this.current;
				final boolean b = entry != null;
				if (b) {
					final Collection values = (Collection) entry.getValue();
					// The entry is removed from the backing iterator first and its collection is
					// cleared afterwards, so the values the key held end up empty as well as
					// detached.
					iterator.remove();
					values.size();
					values.clear();
					this.current = null;
					return;
				}
				Log2.stateError("no calls to next() since the last call to remove()");
				return;
			}
			case 1: {
				if (this.current != null) {
					hasCurrent = true;
				}
				// With current null this check fails before getValue is reached, so a repeated
				// remove cannot clear a collection twice.
				Preconditions.checkState(hasCurrent, "no calls to next() since the last call to remove()");
				final Collection values = (Collection) this.current.getValue();
				iterator.remove();
				values.size();
				values.clear();
				this.current = null;
				return;
			}
			default:
				if (this.current != null) {
					hasCurrent = true;
				}
				Preconditions.checkState(hasCurrent, "no calls to next() since the last call to remove()");
				final Collection values = (Collection) this.current.getValue();
				iterator.remove();
				values.size();
				values.clear();
				this.current = null;
		}
	}
}
