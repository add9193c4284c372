package zenlalor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.formatPlain

/**
 * Cancel and agree are handled by the caller. This screen only forwards the clicks and keeps no
 * state of its own.
 */
@Composable
fun TermsOfServiceScreen(
    onCancel: () -> Unit,
    onAgree: () -> Unit
) {
    Scaffold(
        topBar = {
            Row(modifier = Modifier.fillMaxWidth().background(MaterialTheme.colors.surface).padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically)
            {
                // The leading icon button forwards its click to onCancel.
                IconButton(onClick = onCancel, content = termsLoadingIndicator)
                Spacer(Modifier.width(4.dp))
                // The title text is looked up by key through formatPlain, not hard-coded.
                Text(text = "app.auth.terms_of_service".formatPlain(), modifier = Modifier.padding(16.dp), fontSize = 21.sp, fontWeight = FontWeight.Bold)
            }
        },
        bottomBar = {
            Row(modifier = Modifier.background(MaterialTheme.colors.surface, RectangleShape).padding(horizontal = 12.dp, vertical = 4.dp))
            {
                // Equal-weight spacers on both sides keep the agree button centred horizontally in
                // the bottom bar.
                Spacer(Modifier.weight(1f))
                Button(onClick = onAgree, shape = CircleShape, content = agreeButtonLabel)
                Spacer(Modifier.weight(1f))
            }
        },
        content = termsScaffoldContent
    )
}
