package com.garrilix.common.network

enum class Status { START, SUCCESS, EMPTY, ERROR }

/** A loaded value with the state of its loading, as the screens bind it. */
data class Resource<out T>(val status: Status, val data: T?, val message: String? = null) {
    companion object {
        fun <T> start(): Resource<T> = Resource(Status.START, null)
        fun <T> success(data: T?): Resource<T> = Resource(if (data == null) Status.EMPTY else Status.SUCCESS, data)
        fun <T> error(message: String?): Resource<T> = Resource(Status.ERROR, null, message)
    }
}
