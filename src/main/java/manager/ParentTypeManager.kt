package manager

/**
 * The screens that show the user's styles: when a style is made outside them (a theme-store apply, a restore),
 * each registered screen reads its recent styles again.
 */
class ParentTypeManager private constructor() {
    interface Callback {
        fun onRetryClicked()
    }

    private val callbacks = mutableListOf<Callback>()

    @Synchronized
    fun register(callback: Callback) {
        if (callback !in callbacks) callbacks.add(callback)
    }

    @Synchronized
    fun unregister(callback: Callback) {
        callbacks.remove(callback)
    }

    @Synchronized
    fun notifyDataChanged() = callbacks.toList().forEach { it.onRetryClicked() }

    companion object {
        private val instance = ParentTypeManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
