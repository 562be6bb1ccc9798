/*
 * Describes one row of the dn_list table, holding a host string and an _id.
 */
package com.heytap.httpdns.whilteList

import database.Column
import app.table.annotation.Table

@Table(
    addedVersion = 1,
    tableName = DomainWhiteEntity.TABLE_NAME
)
/**
 * Both properties have defaults, so the class can be built with no arguments.
 */
data class DomainWhiteEntity(
    @field:Column(dbColumnName = "host")
    var host: String = "",

    var _id: Long = 0
) {
    companion object {
        const val TABLE_NAME = "dn_list"
    }
}
