/*
 * Array-backed LIFO stack whose capacity grows in steps of eight slots and never shrinks. sp
 * indexes the top element, so size is sp plus one. Popped slots are set to null, so array entries
 * past the top never keep old elements.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import java8.util.J8Arrays;

final class Stack<E> implements Iterable<E> {

    private static final int INCR = 8;

    private E[] data;
    /**
     * -1 means empty; pop, peek and getFromEnd on an empty stack index -1 and throw
     * ArrayIndexOutOfBoundsException.
     */
    private int sp = -1;

    Stack() {
        this.data = (E[]) new Object[INCR];
    }

    Stack(Stack<E> that) {
        this.data = (E[]) new Object[that.data.length];
        this.sp = that.sp;
        // Copies the whole backing array, so the copy has the same capacity and holds the same
        // element references.
        System.arraycopy(that.data, 0, this.data, 0, that.data.length);
    }

    public void push(E val) {
        // Grows only when full: with 8 slots and sp 7, 8 < 9, so capacity becomes 16 before the
        // ninth push.
        if (data.length < (sp + 2)) increaseCapacity();
        this.data[++sp] = val;
    }

    public E pop() {
        E datum = data[sp];
        data[sp--] = null;
        return datum;
    }

    public E peek() {
        return data[sp];
    }

    /**
     * Discards n elements from the top without returning them; n must not exceed size().
     */
    public void pop(int n) {
        for (int i = 0; i < n; i++) {
            data[sp--] = null;
        }
    }

    public int size() {
        return sp + 1;
    }

    @Override
    public Iterator<E> iterator() {
        // Yields elements from bottom to top, stopping after size() of them.
        return J8Arrays.stream(data).limit(size()).iterator();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < size(); ++i) {
            if (i != 0) sb.append(", ");
            sb.append(data[i]);
        }
        sb.append(']');
        return sb.toString();
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || obj.getClass() != Stack.class) {
            return false;
        } else {
            Stack that = (Stack) obj;
            // Equal stacks must have the same size and equal elements in bottom-to-top order.
            if (this.size() != that.size()) return false;
            else {
                Iterator i1 = iterator();
                Iterator i2 = that.iterator();
                while (i1.hasNext()) {
                    Object e1 = i1.next();
                    Object e2 = i2.next();
                    if (!e1.equals(e2)) return false;
                }
                return true;
            }
        }
    }

    private void increaseCapacity() {
        int newCapacity = data.length;
        while (newCapacity < (sp + 2)) newCapacity += INCR;
        Object[] newData = new Object[newCapacity];
        System.arraycopy(this.data, 0, newData, 0, sp + 1);
        this.data = (E[]) newData;
    }

    public boolean isEmpty() {
        return sp == -1;
    }

    /**
     * Counts down from the top: 0 is the element peek returns, 1 is the one beneath it.
     */
    public E getFromEnd(int frameNumber) {
        return data[sp - frameNumber];
    }

    public List<E> getAsList() {
        ArrayList<E> list = new ArrayList<>(sp + 1);
        for (int i = 0; i <= sp; i++) {
            list.add(data[i]);
        }
        return list;
    }
}
