/*
 * Read-only view over a RawStringList. Reads and size go to the delegate, while add throws
 * UnsupportedOperationException, as do the mutators inherited from AbstractList. Iterators are
 * built on this view.
 */
package com.google.android.gms.internal.measurement;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableRawStringList extends AbstractList implements RandomAccess, RawStringList {
   final RawStringList delegate;

   public UnmodifiableRawStringList(RawStringList delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void add(ByteSequence element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final Object getRaw(int index) {
      return this.delegate.getRaw(index);
   }

   @Override
   public final List<?> asRawList() {
      return this.delegate.asRawList();
   }

   @Override
   public final Object get(int index) {
      // The delegate is cast here, so a delegate that is not a StringListBase fails with
      // ClassCastException.
      return ((StringListBase) this.delegate).get(index);
   }

   @Override
   public final Iterator<String> iterator() {
      // The iterator wraps this view rather than the delegate, so iteration reads through the
      // wrapper.
      return new UnmodifiableStringIterator(this);
   }

   @Override
   public final ListIterator<String> listIterator(int i) {
      return new UnmodifiableStringListIterator(this, i);
   }

   @Override
   public final int size() {
      return this.delegate.size();
   }

   @Override
   public final RawStringList getUnmodifiableView() {
      // Already a read-only view, so it returns itself instead of wrapping again.
      return this;
   }
}
