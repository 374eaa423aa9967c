/*
 * Stand-in for Minecraft's ArrayListDeque: a list that is also used as a deque.
 */
package net.minecraft.util;

import java.util.ArrayList;

public class ArrayListDeque<T> extends ArrayList<T> {
    public T peekLast() {
        return isEmpty() ? null : get(size() - 1);
    }

    public void addLast(T element) {
        add(element);
    }

    public T removeFirst() {
        return remove(0);
    }
}
