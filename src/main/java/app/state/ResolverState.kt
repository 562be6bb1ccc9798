/*
 * Mutable holder of a status code, an optional label and nullable Index slots.
 */
package app.state

import app.table.annotation.Index

class ResolverState {
  var status: Int = 0
  var label: String? = null
  var items: Array<Index?> = emptyArray()
}
