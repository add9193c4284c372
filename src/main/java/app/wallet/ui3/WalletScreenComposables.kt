/*
 * Holds composable lambdas for wallet screens: a loading icon, the agree-and-continue button
 * label, and an info body that scrolls and hosts an Android view. The info body applies the
 * padding passed in, scrolls vertically, adds a 16 dp margin and builds its view from
 * BoxedContent, keyed on the theme's onBackground colour.
 */
package app.wallet.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import localization.localizeComposable

object WalletScreenComposables {
    val loadingIndicatorContent: @Composable () -> Unit = {
        Icon(j1.a_2.a(), contentDescription = null)
    }

    /**
     * The label is looked up under a localization key, so it follows the app's language.
     */
    val agreeButtonContent: @Composable RowScope.() -> Unit = {
        Text(localizeComposable("app.agree_and_continue", null))
    }


    val infoContent: @Composable (PaddingValues) -> Unit = @Composable { paddingValues: PaddingValues ->
        val modifier = Modifier
            .padding(paddingValues)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 16.dp)

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The colour becomes an ARGB int so that it can key remember and be handed to the
            // Android view.
            val argb = MaterialTheme.colors.onBackground.toArgb()
            // remember keyed on argb builds a new BoxedContent only when the onBackground colour
            // changes.
            val nodes = remember(argb) {
                BoxedContent(argb)
            }
            // nodes serves as the AndroidView factory, so BoxedContent must be a function from
            // Context to a View.
            AndroidView(factory = nodes, modifier = Modifier.fillMaxWidth())
        }
    }
}
