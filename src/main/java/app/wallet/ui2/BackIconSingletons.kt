/*
 * Holds one shared composable lambda that draws the auto-mirrored back arrow. The wallet header
 * uses it as the content of its back IconButton.
 */
package app.wallet.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

val backIconLambda = @Composable {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
}
