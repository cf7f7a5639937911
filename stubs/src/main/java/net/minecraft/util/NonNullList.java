// Stand-in for Minecraft 1.16.5's NonNullList: only what this mod calls.
package net.minecraft.util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> delegate;

    protected NonNullList(List<E> delegate, E defaultElement) {
        this.delegate = delegate;
    }

    public static <E> NonNullList<E> func_191196_a() { return new NonNullList<>(new ArrayList<E>(), null); }

    /** A fixed-size list filled with the default element. */
    public static <E> NonNullList<E> func_191197_a(int size, E fill) {
        // The list is backed by a growable list, so add succeeds here, whereas Minecraft's filled
        // list is fixed-size and rejects add.
        return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, Objects.requireNonNull(fill))), fill);
    }

    @Override public E get(int i) { return delegate.get(i); }
    @Override public E set(int i, E e) { return delegate.set(i, Objects.requireNonNull(e)); }
    @Override public void add(int i, E e) { delegate.add(i, Objects.requireNonNull(e)); }
    @Override public int size() { return delegate.size(); }
}
