/*
 * Stand-in for Google Play services' OnCompleteListener, which no registry serves. See README.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
