package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.contact.detail.ContactActionComposables
import app.contact.detail.ContactNavigator
import app.icons2.AppIcons
import app.ui.localizeComposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Top bar row for the contact detail screen: a back button, a flexible gap, then a block toggle
 * whose label and tint follow isBlocked.
 */
public class ContactTopBarContent(
    private val viewModel: ContactNavigator,
    private val scope: CoroutineScope,
    private val isBlocked: MutableState<Boolean>,
) {
    @Composable
    public operator fun invoke(
        topAppBarScope: RowScope,
    ) {
        IconButton(
            onClick = OnBackActionReference(
                viewModel = viewModel,
            ),
            content = ContactActionComposables.backIconContent,
        )

        // weight only exists inside RowScope, so the passed scope is used to push the block button
        // to the far end.
        Spacer(modifier = with(topAppBarScope) { Modifier.weight(1f) })

        IconButton(
            onClick = {
                scope.launch {
                    // switchBlockStatus suspends, so it runs in the given scope; the icon changes
                    // only once isBlocked does.
                    viewModel.switchBlockStatus()
                }
            },
            content = {
                Icon(
                    imageVector = AppIcons.block(),
                    contentDescription = if (isBlocked.value) {
                        localizeComposable(label = "app.sms.unblock")
                    } else {
                        localizeComposable(label = "app.sms.block")
                    },
                    modifier = Modifier.size(21.dp),
                    tint = if (isBlocked.value) {
                        MaterialTheme.colors.error
                    } else {
                        // When not blocked, this matches Icon's default tint: surrounding content
                        // color at the current content alpha.
                        LocalContentColor.current.copy(
                            alpha = LocalContentAlpha.current,
                        )
                    },
                )
            },
        )
    }
}
