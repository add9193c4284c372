package rx.serialized;

import disposables.Disposable;

import helpers.Exceptions;
import helpers.LinkedArrayQueue;
import helpers.Notification;

import observers.Observer;

import plugins.ErrorPlugins;

import validation.DisposableCheck;

/**
 * Delivers signals to downstream one at a time. A call that arrives while another thread is
 * emitting is queued, and the emitting thread replays it.
 */
public final class SerializedObserver<T> implements Observer<T>, Disposable {
    public final Observer<? super T> downstream;
    public boolean emitting;
    /**
     * Guarded by this, like emitting; it is null whenever nothing is pending.
     */
    public LinkedArrayQueue<Object> queue;
    /**
     * Volatile so that the unsynchronized early-exit checks see termination from other threads.
     */
    public volatile boolean done;
    public Disposable upstream;

    public SerializedObserver(Observer<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void dispose() {
        // done is set first so that signals racing with disposal are dropped; upstream must
        // already be set by onSubscribe.
        this.done = true;
        this.upstream.dispose();
    }

    /**
     * Only the thread holding emitting runs this. It detaches the queue under the lock and
     * delivers outside it, and it clears emitting only when it finds no queue.
     */
    public final void drainQueue() {
        boolean finished;
        do {
            LinkedArrayQueue queue;
            synchronized (this) {
                queue = this.queue;
                finished = false;
                if (queue == null) {
                    this.emitting = false;
                    return;
                }
                this.queue = null;
            }

            final Observer<? super T> downstream = this.downstream;
            Object[] buffer = queue.head;
            // Each chunk holds four items; slot 4 links to the next chunk.
            row:
            while (buffer != null) {
                for (int index = 0; index < 4; index++) {
                    final Object value = buffer[index];
                    if (value == null) break;
                    else if (value == Notification.COMPLETE) {
                        downstream.onComplete();
                        // After a terminal signal, emitting stays true, so no later signal is ever
                        // delivered.
                        finished = true;
                        break row;
                    } else if (value instanceof Notification.ErrorNotification) {
                        downstream.onError(((Notification.ErrorNotification) value).error);
                        finished = true;
                        break row;
                    } else {
                        if (value instanceof Notification.DisposableNotification) {
                            final Notification.DisposableNotification notification = (Notification.DisposableNotification) value;
                            downstream.onSubscribe(null);
                        } else {
                            downstream.onNext((T) value);
                        }
                    }
                }
                buffer = (Object[]) buffer[4];
            }
        } while (!finished);
    }

    @Override
    public final void onComplete() {
        if (this.done) return;
        synchronized (this) {
            if (this.done) {
                return;
            }
            // Another thread is emitting, so completion is queued behind items already waiting.
            if (this.emitting) {
                LinkedArrayQueue<Object> queue = this.queue;
                if (queue == null) {
                    queue = new LinkedArrayQueue<>();
                    this.queue = queue;
                }
                queue.add(Notification.COMPLETE);
                return;
            }
            // done and emitting are set together so that every later call drops out.
            this.done = true;
            this.emitting = true;
        }
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable throwable) {
        // Errors arriving after termination go to ErrorPlugins instead of vanishing.
        if (this.done) {
            ErrorPlugins.onError(throwable);
            return;
        }
        boolean alreadyDone = true;
        synchronized (this) {
            if (!this.done) {
                if (this.emitting) {
                    // done is set at once so that no further items get queued after the error.
                    this.done = true;
                    LinkedArrayQueue queue = this.queue;
                    if (queue == null) {
                        queue = new LinkedArrayQueue<>();
                        this.queue = queue;
                    }
                    Notification.ErrorNotification error = new Notification.ErrorNotification(throwable);
                    queue.head[0] = error;
                    return;
                }
                this.done = true;
                this.emitting = true;
                alreadyDone = false;
            }
        }
        // Another thread terminated first inside the lock, so this error is routed to
        // ErrorPlugins.
        if (alreadyDone) {
            ErrorPlugins.onError(throwable);
            return;
        }
        this.downstream.onError(throwable);
    }

    @Override
    public final void onNext(T obj) {
        if (this.done) {
            return;
        }
        // A null item disposes upstream and is turned into a NullPointerException error.
        if (obj == null) {
            this.upstream.dispose();
            onError(Exceptions.nullPointer("onNext called with a null value."));
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            if (this.emitting) {
                LinkedArrayQueue<Object> queue = this.queue;
                if (queue == null) {
                    queue = new LinkedArrayQueue<>();
                    this.queue = queue;
                }
                queue.add(obj);
                return;
            }
            this.emitting = true;
        }
        // The item is delivered outside the lock; drainQueue then replays anything other threads
        // queued meanwhile.
        this.downstream.onNext(obj);
        drainQueue();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Only the first valid subscription is stored. Downstream receives this wrapper, so its
        // dispose passes through here.
        if (DisposableCheck.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }
}
