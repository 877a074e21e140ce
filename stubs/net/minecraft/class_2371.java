package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for Minecraft 1.15's DefaultedList: a list whose cleared entries return to a default. */
public class class_2371<E> extends AbstractList<E> {
    private final List<E> list;
    private final E initial;

    private class_2371(List<E> list, E initial) {
        this.list = list;
        this.initial = initial;
    }

    public static <E> class_2371<E> method_10213(int size, E initial) {
        return new class_2371<>(new ArrayList<>(Collections.nCopies(size, initial)), initial);
    }

    public static <E> class_2371<E> method_10211() {
        return new class_2371<>(new ArrayList<>(), null);
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    /**
     * A null element is stored here, as it is by add; the game's DefaultedList rejects null in
     * both set and add.
     */
    @Override
    public E set(int index, E element) {
        return list.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        list.add(index, element);
    }

    @Override
    public E remove(int index) {
        return list.remove(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public void clear() {
        if (initial == null) {
            list.clear();
        } else {
            Collections.fill(list, initial);
        }
    }
}
