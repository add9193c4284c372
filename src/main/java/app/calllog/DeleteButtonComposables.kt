/*
 * Provides the delete-button label, a filled trash icon whose content description is read by
 * accessibility services.
 */
package app.calllog

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

object DeleteButtonComposables {

	val deleteLabelComposable: @Composable () -> Unit = {
		Icon(Icons.Filled.Delete, "Delete")
	}

}
