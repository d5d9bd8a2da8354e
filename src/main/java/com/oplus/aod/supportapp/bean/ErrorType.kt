/*
 * Why a download task failed; NONE means no error.
 */
package com.oplus.aod.supportapp.bean

enum class ErrorType {
    NONE,
    EMPTY_RESPONSE,
    REQUEST_ERROR,
    ILLEGAL_RESPONSE,
    WRITE_FILE_ERROR
}
