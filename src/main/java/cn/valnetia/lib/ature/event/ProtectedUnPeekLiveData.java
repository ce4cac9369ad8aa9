package cn.valnetia.lib.ature.event;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * LiveData whose observers see only values set after they subscribed (no replay of the last
 * value to a new observer). Values are set through LiveData's protected setters, so only the
 * owning class and its subclasses can send.
 */
public class ProtectedUnPeekLiveData<T> extends LiveData<T> {

    private int version;

    @Override
    protected void setValue(T value) {
        version++;
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        final int start = version;
        super.observe(owner, new Observer<T>() {
            private int seen = start;

            @Override
            public void onChanged(T value) {
                if (version > seen) {
                    seen = version;
                    observer.onChanged(value);
                }
            }
        });
    }
}
