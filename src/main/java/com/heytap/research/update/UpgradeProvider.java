/*
 * Subclasses FileProvider without adding or overriding anything, so it behaves exactly as
 * FileProvider does.
 */
package com.heytap.research.update;

import androidx.core.content.FileProvider;

public class UpgradeProvider extends FileProvider {

}
