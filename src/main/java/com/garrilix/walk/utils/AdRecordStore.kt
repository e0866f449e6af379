package com.garrilix.walk.utils

import unnamed.SpHelper

/**
 * Which once-only ads have been shown, by key, kept in the app's SharedPreferences.
 */
object AdRecordStore {
    fun isShown(key: String) = SpHelper.getBoolean(key)

    fun markShown(key: String) = SpHelper.putBoolean(key, true)
}
