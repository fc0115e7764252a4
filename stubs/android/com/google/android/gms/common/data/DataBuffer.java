/*
 * Stand-in for Google Play services' DataBuffer (play-services-base, not served here): the entries an API
 * call answered; after release() they are gone.
 */
package com.google.android.gms.common.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class DataBuffer<T> implements Iterable<T> {

    private final List<T> entries;

    protected DataBuffer(List<T> entries) {
        this.entries = new ArrayList<>(entries);
    }

    public int getCount() {
        return entries.size();
    }

    public T get(int position) {
        return entries.get(position);
    }

    public void release() {
        entries.clear();
    }

    @Override
    public Iterator<T> iterator() {
        return entries.iterator();
    }
}
