/*
 * Composable slots for the terms of service screen: the top-bar icon, the agree button label and
 * the scrollable body, which shows the terms through an Android TextView.
 */
package zenlalor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.formatPlain

/**
 * Used as the cancel IconButton's content; the auto-mirrored back arrow flips direction in
 * right-to-left layouts.
 */
internal val termsLoadingIndicator: @Composable () -> Unit = @Composable {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
}
/**
 * The RowScope receiver matches Button's content slot; the label text is produced by formatPlain
 * from the key app.agree_and_continue.
 */
internal val agreeButtonLabel: @Composable RowScope.() -> Unit = @Composable  {
    Text(text = formatPlain("app.agree_and_continue"))
}
/**
 * Modifier order matters: the Scaffold's inner padding comes first so the column clears both bars,
 * then scrolling, then a 16 dp inset that lies inside the scrolled area.
 */
internal val termsScaffoldContent: @Composable (PaddingValues) -> Unit = @Composable { innerPadding ->
   Column(modifier = Modifier.padding(innerPadding).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 16.dp)) {
       // TextView takes a platform ARGB Int, so the theme color is converted; remember keyed on it
       // keeps the same factory object until the color changes.
       val textColor = MaterialTheme.colors.onBackground.toArgb()
       // The terms text is rendered by a classic TextView so that its HTML markup is kept
       AndroidView(
           factory = remember(textColor) { TermsTextViewFactory(textColor) },
           modifier = Modifier.fillMaxSize()
       )
   }
}
