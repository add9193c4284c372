/*
 * Draws the contact detail top bar's actions: a back button, a weighted spacer, then a block
 * toggle pushed to the far end. A back click goes through OnBackActionReference to the
 * ContactNavigator. A toggle click launches onToggleBlocked in the supplied coroutine scope. The
 * block icon's label and tint are read from the isBlocked State, so they follow that state rather
 * than the click itself.
 */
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
import androidx.compose.runtime.State
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.ui.Modifier
import app.contact.detail.ContactNavigator
import app.ui.actions.backIcon
import app.ui.localizeComposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class ContactTopBarContent(
    private val viewModel: ContactNavigator,
    private val scope: CoroutineScope,
    private val isBlocked: State<Boolean>,
) {
    /**
     * The caller passes the enclosing top bar's RowScope; it is needed only to give the spacer its
     * weight.
     */
    @Composable
    public operator fun invoke(
        topAppBarScope: RowScope,
    ) {
        IconButton(
            onClick = OnBackActionReference(
                controller = viewModel,
            ),
            content = backIcon,
        )

        // Modifier.weight exists only inside RowScope, hence the with block; a weight of 1f takes
        // all leftover width, so the block button sits at the row's end.
        Spacer(modifier = with(topAppBarScope) { Modifier.weight(1f) })

        IconButton(
            onClick = {
                scope.launch {
                    // The toggle runs in the given scope; the icon changes only once isBlocked
                    // does.
                    viewModel.onToggleBlocked()
                }
            },
            content = {
                Icon(
                    imageVector = Icons.Filled.Block,
                    contentDescription = if (isBlocked.value) {
                        // The spoken label names the action a click would take, so a blocked
                        // contact is announced as unblock.
                        localizeComposable("app.sms.unblock")
                    } else {
                        localizeComposable("app.sms.block")
                    },
                    modifier = Modifier.size(21.dp),
                    tint = if (isBlocked.value) {
                        MaterialTheme.colors.error
                    } else {
                        LocalContentColor.current.copy(
                            alpha = LocalContentAlpha.current,
                        )
                    },
                )
            },
        )
    }
}
