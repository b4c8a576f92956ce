// Stand-in for the WeltaNia channel SDK's one-value callback.
package com.weltania.android.event;

public interface BRValueListener<T> {
    void onValue(T value);
}
