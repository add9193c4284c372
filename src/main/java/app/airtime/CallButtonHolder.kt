/*
 * Holds the localized call label as RowScope content, which CallUsContent uses as its button body.
 */
package app.airtime

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.localizeComposable

internal object CallButtonHolder {

    val callButton: @Composable RowScope.() -> Unit = { Text(localizeComposable("app.call")) }
}
