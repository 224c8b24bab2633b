// Stand-in for Play services' Task (not served here): an already completed task that hands its
// result to each listener as it is added.
package com.google.android.gms.tasks

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

class Task<T>(val isSuccessful: Boolean, val result: T) {
    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        // Calls back at once, whereas Play services posts the listener to the main thread.
        listener.onComplete(this)
        return this
    }
}
