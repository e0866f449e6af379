package com.garrilix.common.utils

import com.google.gson.Gson

/**
 * JSON through Gson. An empty text reads as null, and null writes as null.
 */
object JsonUtils {
    private val gson = Gson()

    fun <T> fromJson(json: String, type: Class<T>): T? = gson.fromJson(json, type)

    fun toJson(value: Any?): String? = value?.let { gson.toJson(it) }
}
