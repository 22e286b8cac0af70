/*
 * Stand-in for Google Play services' Task, which no registry serves: a task that has already
 * completed, successfully or not. See README.
 */
package com.google.android.gms.tasks;

public class Task<TResult> {

    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    /** The task is complete already, so the listener hears at once. */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        // This is called at once on the caller's thread. The library's Task calls listeners later,
        // on the main thread.
        listener.onComplete(this);
        return this;
    }
}
