package quametix.beings.imanic.myutils;

import java.util.Comparator;
import java.util.Iterator;

// Sorted set that can also be read by index, in the comparator's order
public class TreeSet<E> extends java.util.TreeSet<E> {

    /// Constructor
    public TreeSet(Comparator<? super E> comparator) {
        super(comparator);
    }

    /**
     * The element at index no in the set's order, or null when no is outside 0..size()-1: callers
     * step their cursors one past the ends before testing them.
     */
    public E get(int no) {
        if ((no < 0) || (no >= size())) return null;
        Iterator<E> it = iterator();
        for (int i = 0; i < no; ++i) {
            it.next();
        }
        return it.next();
    }
}
