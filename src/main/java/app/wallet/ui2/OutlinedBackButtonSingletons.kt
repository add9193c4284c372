/*
 * Holds one shared RowScope composable that draws the outlined auto-mirrored back arrow. It suits
 * content slots that take a RowScope lambda.
 */
package app.wallet.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

val outlinedBackButtonLambda: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "Back")
}
