package app.solsatia

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import app.icons2.BackArrow

/**
 * No contentDescription; the icon sits inside the page's back IconButton.
 */
val BackIconLambda: @Composable () -> Unit = {
    Icon(imageVector = BackArrow(),
        contentDescription = null)
}
