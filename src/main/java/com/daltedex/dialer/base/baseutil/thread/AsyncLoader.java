package com.daltedex.dialer.base.baseutil.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Loads one value on a background thread as soon as it is made; get() waits for it. onLoaded
 * then runs on the main thread.
 */
public class AsyncLoader<T> {
    private final FutureTask<T> mTask;

    public AsyncLoader(Callable<T> loader, final Runnable onLoaded) {
        mTask = new FutureTask<T>(loader) {
            @Override
            protected void done() {
                UiThreadExecutor.execute(onLoaded);
            }
        };
        BackgroundExecutor.execute(mTask, BackgroundExecutor.ThreadType.CALCULATION);
    }

    /**
     * The loaded value; a loader that failed throws its failure.
     */
    public T get() {
        try {
            return mTask.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
    }
}
