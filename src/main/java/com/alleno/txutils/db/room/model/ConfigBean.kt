/*
 * Room entity keyed by id. Room builds it through the one-argument constructor and then sets the
 * fields; the Ignore constructor is for code only.
 */
package com.alleno.txutils.db.room.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
data class ConfigBean(
    @PrimaryKey
    var id: String
) {

    var extra: String? = "extra"
    var name: String? = null
    var value: String? = null

    @Ignore
    constructor(id: String, name: String, value: String) : this(id) {
        this.name = name
        this.value = value
    }

}
