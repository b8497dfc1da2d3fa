// Stand-in for Google Play services' com.google.android.gms.common.data.AbstractDataBuffer: here
// a plain list.
package com.google.android.gms.common.data;

import java.util.Iterator;
import java.util.List;

public abstract class AbstractDataBuffer<T> implements Iterable<T> {

    private final List<T> items;

    protected AbstractDataBuffer(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public T get(int position) {
        return items.get(position);
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    /**
     * Empty here; Play services frees the buffer's underlying data.
     */
    public void release() {
    }
}
