package app.calllog

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import app.icons2.DeleteIcons

object DeleteButtonComposables {

	/**
	 * No tint is passed, so Icon falls back to its default content tint.
	 */
	val deleteLabelComposable: @Composable () -> Unit = {
		Icon(DeleteIcons.deleteIcon(), "Delete")
	}

}
