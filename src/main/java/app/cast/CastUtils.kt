/*
 * Casts a value to the receiver class; a non-instance or null throws ClassCastException.
 */
package app.cast

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.castTo(value: Any?): T {
    return if (isInstance(value)) {
        value as T
    } else {
        throw ClassCastException("Value cannot be cast to $qualifiedName")
    }
}
