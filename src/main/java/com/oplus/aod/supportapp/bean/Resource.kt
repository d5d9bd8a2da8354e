/*
 * Wraps a possibly null payload with a LOADING, ERROR or SUCCESS status and an error type. The
 * private constructor forces callers through the companion factories, which set ErrorType.NONE
 * except on errors.
 */
package com.oplus.aod.supportapp.bean

class Resource<T> private constructor(
    val status: Status,
    val data: T?,
    val errorType: ErrorType
) {

    /**
     * Throws IllegalStateException when data is null, which error instances allow by default.
     */
    fun requireData(): T & Any = this.data ?: error("Require data in null value")

    companion object {

        fun <T> newLoadingInstance(data: T): Resource<T> {
            return Resource(Status.LOADING, data, ErrorType.NONE)
        }

        fun <T> newErrorInstance(type: ErrorType, data: T? = null): Resource<T> {
            return Resource(Status.ERROR, data, type)
        }

        fun <T> newSuccessInstance(data: T): Resource<T> {
            return Resource(Status.SUCCESS, data, ErrorType.NONE)
        }
    }
}
