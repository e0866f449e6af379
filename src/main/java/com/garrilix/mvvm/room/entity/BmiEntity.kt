package com.garrilix.mvvm.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bmi")
class BmiEntity() {

    /**
     * An id of 0 at insert lets Room assign the next key.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0
    var recordTime: Long = 0
    var bmiValue: Float = 0f
    var remark: String = ""
}
