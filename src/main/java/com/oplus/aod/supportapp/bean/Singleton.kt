/*
 * Lazily builds one instance with double-checked locking on this holder; release passes it to a
 * cleanup block, then clears it so get rebuilds.
 */
package com.oplus.aod.supportapp.bean

class Singleton<T> {

    inline fun get(builder: () -> T): T {
        return mInstance ?: synchronized(this) {
            mInstance ?: builder().also { mInstance = it }
        }
    }

    /**
     * Volatile so the unlocked first read in get sees a fully published instance.
     */
    @Volatile
    var mInstance: T? = null

    inline fun release(block: (target: T) -> Unit) {
        synchronized(this) {
            mInstance?.let { block.invoke(it) }
            mInstance = null
        }
    }

}
