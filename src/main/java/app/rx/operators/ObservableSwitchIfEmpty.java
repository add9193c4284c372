/*
 * Relays a source's items, errors and completion to a downstream observer, but when the source
 * completes without emitting any item it subscribes the same observer to a fallback source instead
 * of completing. One SwitchIfEmptyObserver serves both sources. Its SequentialDisposable is handed
 * downstream before the source is subscribed. Each later onSubscribe swaps the current upstream
 * disposable in, so disposing downstream reaches whichever source is active at that moment.
 */
package app.rx.operators;

import app.rx.core.Disposable;
import app.rx.core.DisposableHelper;
import app.rx.core.Observer;
import app.rx.core.ObservableSource;
import app.rx.core.SequentialDisposable;

/**
 * Switches to another Observable if the current Observable
 * is empty.
 *
 * @param <T> the value type
 */
public final class ObservableSwitchIfEmpty<T> extends UpstreamObservable<T, T> {
    public final ObservableSource<? extends T> fallback;

    public ObservableSwitchIfEmpty(BoxedContent source, FallbackObservable fallback) {
        super(source);
        this.fallback = fallback;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        SwitchIfEmptyObserver<T> parent = new SwitchIfEmptyObserver<>(observer, fallback);
        // Downstream gets the shared container before any upstream call, so it can dispose even
        // before the source or the fallback has subscribed.
        observer.onSubscribe(parent.disposable);
        source.subscribe(parent);
    }

    public static final class SwitchIfEmptyObserver<T> implements Observer<T> {
        public final Observer<? super T> downstream;
        public final ObservableSource<? extends T> fallback;
        /**
         * Starts true and is cleared by the first item or by the first completion, so only a
         * completion with no items before it triggers the fallback.
         */
        public boolean empty;
        public final SequentialDisposable disposable;

        public SwitchIfEmptyObserver(Observer<? super T> downstream, ObservableSource<? extends T> fallback) {
            this.downstream = downstream;
            this.fallback = fallback;
            this.empty = true;
            this.disposable = new SequentialDisposable();
        }
        @Override
        public final void onSubscribe(Disposable d) {
            // Swap in the new disposable and dispose the previous one; dispose d if already disposed
            while (true) {
                Disposable current = disposable.get();
                if (current == DisposableHelper.DISPOSED) {
                    break;
                }
                if (disposable.compareAndSet(current, d)) {
                    if (current != null) {
                        current.dispose();
                    }
                    return;
                }
            }
            if (d != null) {
                d.dispose();
            }
        }

        @Override
        public final void onNext(T value) {
            if (empty) {
                empty = false;
            }
            downstream.onNext(value);
        }

        @Override
        public final void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public final void onComplete() {
            if (empty) {
                // Cleared before subscribing the fallback, so the fallback's own completion goes
                // downstream even if the fallback emits nothing either.
                empty = false;
                fallback.subscribe(this);
            } else {
                downstream.onComplete();
            }
        }
    }
}
