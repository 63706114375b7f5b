/*
 * Computes its value once from the delegate and then returns the cached value; double-checked
 * locking ensures only one thread calls the delegate.
 */
package com.google.android.gms.internal.ads;

import text.Strings;

public final class MemoizingSupplier implements Supplier {
    // Replaced by the ComputedMarker.INSTANCE sentinel once the value has been computed.
    public volatile Supplier delegate;
    public Object value;

    @Override
    public final String toString() {
        Object data = this.delegate;
        if (data == ComputedMarker.INSTANCE) {
            data = Strings.concat("<supplier that returned ", String.valueOf(this.value), ">");
        }
        return Strings.concat("Suppliers.memoize(", String.valueOf(data), ")");
    }

    @Override
    public final Object get() {

        Supplier supplier = this.delegate;
        ComputedMarker computed = ComputedMarker.INSTANCE;

        // Fast path: value is written before the volatile delegate, so a thread that sees the
        // marker also sees value.
        if (supplier != computed) {
            synchronized (this) {
                // Rechecked under the lock, because another thread may have finished computing
                // while this one waited.
                if (this.delegate != computed) {
                    Object t = this.delegate.get();
                    this.value = t;
                    this.delegate = computed;
                    return t;
                }
            }
        }
        return this.value;
    }

}
