/*
 * Holds one shared nullable ImageVector, which is null until something assigns it.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

object IconCache {
	var icon: ImageVector? = null
}
