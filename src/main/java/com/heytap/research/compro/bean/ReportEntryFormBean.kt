/*
 * Wraps one form row as a mutable list of strings, with no default.
 */
package com.heytap.research.compro.bean

data class ReportEntryFormBean(
    var row:MutableList<String>
)
