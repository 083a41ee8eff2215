// Stand-in for Play services tasks (no registry serves them): an already completed result.
package com.google.android.gms.tasks;

public class Task<T> {
    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /**
     * Returns the result even for a failed task, where Play services throws a
     * RuntimeExecutionException.
     */
    public T getResult() {
        return result;
    }

    public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        return result;
    }

    /** addOnCompleteListener(Activity, listener) */
    public Task<T> a(android.app.Activity activity, c.c.a.c.i.c_2<T> listener) {
        listener.a(this);
        return this;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
