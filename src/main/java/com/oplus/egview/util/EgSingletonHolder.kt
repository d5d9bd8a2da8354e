/*
 * Lazily builds one T from the first argument passed, using double-checked locking on a volatile
 * field; later calls return that instance and ignore their argument.
 */
package com.oplus.egview.util

/**
 * Lazily creates a single instance with the given creator on first access.
 **/
open class EgSingletonHolder<out T, in A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null
    fun getInstance(arg: A): T {
        val instanceObj = instance
        if (instanceObj != null) {
            return instanceObj
        }
        return synchronized(this) {
            val instanceTmp = instance
            if (instanceTmp != null) {
                instanceTmp
            } else {
                val created = creator!!(arg)
                instance = created
                // Dropping the creator releases whatever it captured once it can no longer be
                // needed.
                creator = null
                created
            }
        }
    }
}
