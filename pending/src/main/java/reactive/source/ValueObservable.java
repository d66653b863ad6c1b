package reactive.source;

import g2.c_2;
import g2.g_2;

/**
 * Every subscriber receives currentValue() immediately after it is registered, before any later
 * value.
 */
public abstract class ValueObservable<T> extends c_2<T> {
    public abstract T currentValue();

    public abstract void onSubscribeObserver(g_2<? super T> observer);

    // Registers the observer, then emits the current value right away
    @Override
    public final void y(g_2<? super T> observer) {
        onSubscribeObserver(observer);
        observer.onNext(currentValue());
    }
}
