package net.jalvovia

sealed class HttpResponse {
	class Success(val data: Any?) : HttpResponse() {
		override fun equals(other: Any?): Boolean =
			this === other || other is Success && data == other.data

		override fun hashCode(): Int = data.hashCode()

		override fun toString(): String = "Success(data=${data})"
	}

	class Failure(val throwable: Throwable) : HttpResponse() {
		override fun equals(other: Any?): Boolean =
			this === other || other is Failure && throwable == other.throwable

		override fun hashCode(): Int = throwable.hashCode()

		override fun toString(): String = "Error(throwable=${throwable})"
	}

	class Empty : HttpResponse()
}
