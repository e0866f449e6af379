package com.garrilix.mvvm.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "drug")
class DrugEntity() {
    /**
     * Left at 0 before insert so that Room generates the key.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0
    var expireTime: Long = 0
    var quantity: Int = 0
    var name: String = ""
    var dosage: String = ""
}
