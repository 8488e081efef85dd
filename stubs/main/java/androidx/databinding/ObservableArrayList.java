// Stand-in for the androidx.databinding runtime (not served); ObservableList comes from databinding-common.
package androidx.databinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** An ArrayList that tells its callbacks of each change. */
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {
    private final List<OnListChangedCallback> callbacks = new ArrayList<>();

    @Override
    public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        // A callback added twice is kept twice here and hears each change twice; the library's
        // registry keeps only one copy.
        callbacks.add(callback);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        callbacks.remove(callback);
    }

    @Override
    public boolean add(T item) {
        super.add(item);
        inserted(size() - 1, 1);
        return true;
    }

    @Override
    public void add(int index, T item) {
        super.add(index, item);
        inserted(index, 1);
    }

    @Override
    public boolean addAll(Collection<? extends T> items) {
        int start = size();
        boolean changed = super.addAll(items);
        if (changed) inserted(start, size() - start);
        return changed;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> items) {
        boolean changed = super.addAll(index, items);
        if (changed) inserted(index, items.size());
        return changed;
    }

    @Override
    public void clear() {
        int count = size();
        super.clear();
        if (count != 0) removed(0, count);
    }

    @Override
    public T remove(int index) {
        T item = super.remove(index);
        removed(index, 1);
        return item;
    }

    @Override
    public boolean remove(Object o) {
        int index = indexOf(o);
        if (index < 0) return false;
        remove(index);
        return true;
    }

    @Override
    public boolean removeAll(Collection<?> items) {
        boolean changed = super.removeAll(items);
        if (changed) changed();
        return changed;
    }

    @Override
    public T set(int index, T item) {
        T old = super.set(index, item);
        for (OnListChangedCallback c : new ArrayList<>(callbacks)) c.onItemRangeChanged(this, index, 1);
        return old;
    }

    private void changed() {
        for (OnListChangedCallback c : new ArrayList<>(callbacks)) c.onChanged(this);
    }

    /**
     * removeRange is not overridden, so subList(...).clear() tells no callback, unlike the library
     * class, which reports the removed range.
     */
    private void inserted(int start, int count) {
        for (OnListChangedCallback c : new ArrayList<>(callbacks)) c.onItemRangeInserted(this, start, count);
    }

    private void removed(int start, int count) {
        for (OnListChangedCallback c : new ArrayList<>(callbacks)) c.onItemRangeRemoved(this, start, count);
    }
}
