/*
 * A back-arrow icon stored as a composable lambda. The auto-mirrored vector flips in right-to-left
 * layouts, and the icon has no content description.
 */
package app.solsatia

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

val BackIconLambda: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = null)
}
