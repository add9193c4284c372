/*
 * Holds composable lambdas that the home screen passes around as values. One shows
 * FavoriteContactsToggle and one shows PermissionPrompt. permissionStateContent picks a layout
 * from a state string and reuses permissionPromptContent inside a PromptCard.
 */
package app.home.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.card.PromptCard
import app.services.ui.AnimatedServiceList
import app.services.ui.ToggleSection
import app.permissions.PermissionPrompt

object HomeComposables {
    val placeholderContent: @Composable () -> Unit = {
        FavoriteContactsToggle()
    }

    val permissionPromptContent: @Composable () -> Unit = {
        PermissionPrompt()
    }

    val permissionStateContent: @Composable (String) -> Unit = { state ->
        if (state == "ENABLED") {
            Column {
                PromptCard(content = permissionPromptContent)
                Spacer(modifier = Modifier.height(16.dp))
                ToggleSection()
                AnimatedServiceList()
            }
        } else {
            AnimatedServiceList(true)
        }
    }
}
