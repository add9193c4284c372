/*
 * Lays out a centered column of an optional title, an icon, an optional description and caption,
 * and an optional action button. Each text block and its spacer appear only when its string is
 * non-null. EmptyErrorContent offers two entry points, one taking an EmptyErrorViewModel and one
 * taking the pieces directly, and both delegate to EmptyErrorLayout.
 */
package app.balance.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.ContentAlpha

@Composable
fun EmptyErrorLayout(
    icon: @Composable ColumnScope.() -> Unit = {},
    title: String? = null,
    description: String? = null,
    caption: String? = null,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title puts its spacer after itself, while description and caption put theirs before,
        // so gaps fall between items that are present.
        title?.let {
            Text(title, Modifier, fontSize = 21.sp, textAlign = TextAlign.Center)
            Spacer(Modifier.height(16.dp))
        }
        icon()
        description?.let {
            Spacer(Modifier.height(16.dp))
            Text(description, Modifier, fontSize = 21.sp, textAlign = TextAlign.Center)
        }
        caption?.let {
            Spacer(Modifier.height(8.dp))
            // The caption uses medium alpha and the default font size, so it reads as secondary to
            // the 21sp texts.
            Text(it, Modifier.alpha(ContentAlpha.medium), textAlign = TextAlign.Center)
        }
        // This trailing spacer is added even when no button follows.
        Spacer(Modifier.height(16.dp))
        // The action button is shown only when both a handler and a label are given
        if (onAction != null && actionLabel != null) {
            OutlinedButton(onClick = onAction) { Text(actionLabel) }
        }
    }
}

object EmptyErrorContent {
    //region Composables
    @Composable
    fun Compose(model: EmptyErrorViewModel) {
        // Fields are remapped: the model's title is shown as the layout's description below the
        // icon, and its description becomes the caption, so no layout title is drawn.
        EmptyErrorLayout(
            icon = model.icon,
            description = model.title,
            caption = model.description,
            actionLabel = model.actionLabel,
            onAction = model.onAction,
        )
    }

    @Composable
    fun Compose(
        icon: @Composable ColumnScope.() -> Unit = {},
        description: String? = null,
        title: String? = null,
        caption: String? = null,
        actionLabel: String? = null,
        onAction: (() -> Unit)? = null,
    ) {
        // Arguments are passed by position in the layout's order, so title and description reach
        // the matching parameters even though this signature declares description first.
        EmptyErrorLayout(icon, title, description, caption, actionLabel, onAction)
    }
    //endregion
}
