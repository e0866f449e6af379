/*
 * Room row in table "home_cache" that holds cached text content and the time it was cached.
 */
package com.garrilix.mvvm.room.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "home_cache")
class HomeCacheEntity {
    @PrimaryKey(autoGenerate = true)
    var id = 0
    var cacheTime: Long = 0
    var content: String = ""

    /**
     * Room ignores this constructor and builds rows with the no-argument one; callers use it to
     * stamp the cache time as the current moment.
     */
    @Ignore
    constructor(data: String) {
        this.cacheTime = System.currentTimeMillis()
        this.content = data
    }

    constructor()
}
