/*
 * Outcome of a call: Success with nullable data, Failure with a Throwable, or Empty. Success and
 * Failure compare by content.
 */
package net.jalvovia

sealed class HttpResponse<out T> {
	class Success<T>(val data: T?) : HttpResponse<T>() {
		override fun equals(other: Any?): Boolean =
			this === other || other is Success<*> && data == other.data

		/**
		 * When data is null, Kotlin's nullable hashCode yields 0.
		 */
		override fun hashCode(): Int = data.hashCode()

		override fun toString(): String = "Success(data=${data})"
	}

	class Failure(val error: Throwable) : HttpResponse<Nothing>() {
		override fun equals(other: Any?): Boolean =
			this === other || other is Failure && error == other.error

		override fun hashCode(): Int = error.hashCode()

		override fun toString(): String = "Error(throwable=${error})"
	}

	/**
	 * Empty has no equals override, so two instances compare by identity.
	 */
	class Empty : HttpResponse<Nothing>()
}
