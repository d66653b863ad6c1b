package reactive.source;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Every subscriber receives currentValue() immediately after it is registered, before any later
 * value.
 */
public abstract class ValueObservable<T> extends Observable<T> {
    public abstract T currentValue();

    public abstract void onSubscribeObserver(Observer<? super T> observer);

    // Registers the observer, then emits the current value right away
    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        onSubscribeObserver(observer);
        observer.onNext(currentValue());
    }
}
