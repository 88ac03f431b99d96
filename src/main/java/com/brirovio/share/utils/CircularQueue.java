/*
 * Keeps the newest maxSize elements in a fixed array used as a ring: oldest is the slot of
 * position 0 and size counts the filled slots, so position p lives at (oldest + p) mod length.
 * Every method that reads or changes these two fields is synchronized on the queue, so no caller
 * sees them half-updated.
 */
package com.brirovio.share.utils;

import java.util.Arrays;

/**
 * A queue of at most maxSize elements; adding to a full queue drops the oldest. Position 0 is the oldest.
 */
public class CircularQueue<T> {

    private final Object[] elements;
    private int oldest;
    private int size;

    public CircularQueue(int maxSize) {
        elements = new Object[maxSize];
    }

    public synchronized void add(T element) {
        // When full, the new element overwrites the oldest slot and oldest moves one on: with
        // maxSize 3 holding a,b,c from slot 0, adding d gives slots d,b,c with oldest 1, read as
        // b,c,d.
        if (isFull()) {
            elements[oldest] = element;
            oldest = (oldest + 1) % elements.length;
        } else {
            elements[(oldest + size) % elements.length] = element;
            size++;
        }
    }

    public synchronized void clear() {
        Arrays.fill(elements, null);
        oldest = 0;
        size = 0;
    }

    public synchronized boolean isEmpty() {
        return size == 0;
    }

    public synchronized boolean isFull() {
        return size == elements.length;
    }

    public int getMaxSize() {
        return elements.length;
    }

    @SuppressWarnings("unchecked")
    public synchronized T getElemAtPosition(int position) {
        return position < size ? (T) elements[(oldest + position) % elements.length] : null;
    }

    public synchronized T peekOldest() {
        return getElemAtPosition(0);
    }

    public synchronized T peekLatest() {
        return size == 0 ? null : getElemAtPosition(size - 1);
    }

    /**
     * The elements from the oldest to the latest, then null for each free place.
     */
    public synchronized Object[] toArray() {
        Object[] array = new Object[elements.length];
        for (int i = 0; i < size; i++) {
            array[i] = getElemAtPosition(i);
        }
        return array;
    }
}
