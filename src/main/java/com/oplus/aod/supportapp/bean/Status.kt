/*
 * The state of a load: still running, done, or failed.
 */
package com.oplus.aod.supportapp.bean

enum class Status {
    LOADING,
    SUCCESS,
    ERROR
}
