/*
 * Immutable holder for one routing target's uri, classes, bundle and flag.
 */
package com.heytap.webpro.core

import android.net.Uri
import android.os.Bundle

data class RouterData(
    val uri: Uri,
    val fragment: Class<*>,
    val activity: Class<*>,
    val extBundle: Bundle,
    val flag: Int
)
