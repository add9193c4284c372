package app.packagelist

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import app.icons2.t2_2

object RecommendedListPreview {

    /**
     * Shows just the refresh icon, labelled for accessibility services.
     */
    val previewContent: @Composable () -> Unit = {

        Icon(imageVector = t2_2.a(), contentDescription = "Refresh recommended list")
    }
}
