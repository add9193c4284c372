/*
 * Reusable composable lambdas for the invites screen: button labels for RowScope slots, icons, and
 * item contents for LazyItemScope slots in a lazy list. Each visible or accessible text comes from
 * localizeComposable applied to a resource key. Because these are vals of a single object, each
 * lambda is created once, and the same instance is passed wherever it is used.
 */
package app.invites

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Wallet
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.draw.alpha
import app.ui.util.StringUtil
import app.ui.localizeComposable
import app.account.ui2.LoginContent
import androidx.compose.ui.text.font.FontWeight

internal object InviteComposables {
    val retryButtonContent: @Composable RowScope.() -> Unit = {

        Text(
            "app.retry".localizeComposable()
        )

    }

    /**
     * The label's alpha is read from StringUtil.currentAlpha() each time this content composes.
     * The send-invites label below uses the same alpha and the same 14sp size.
     */
    val shareToContactsButtonContent: @Composable RowScope.() -> Unit = {

        Text(
            "app.invites.share_to_contacts.action".localizeComposable(),
            modifier = Modifier
                .alpha(StringUtil.currentAlpha()),
            fontSize = 14.sp
        )

    }

    val sendInvitesButtonContent: @Composable RowScope.() -> Unit = {

        Text(
            "app.invites.send_invites".localizeComposable(),
            modifier = Modifier
                .alpha(StringUtil.currentAlpha()),
            fontSize = 14.sp
        )

    }

    /**
     * The localized string becomes the icon's content description for accessibility, not visible
     * text.
     */
    val backButtonIconContent: @Composable () -> Unit = {

        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            "app.back".localizeComposable()
        )

    }

    val walletIconContent: @Composable () -> Unit = {

        Icon(
            Icons.Filled.Wallet,
            "app.service.wallet".localizeComposable()
        )

    }

    val shareIconContent: @Composable () -> Unit = {

        Icon(
            Icons.Filled.Share,
            "Share"
        )

    }

    val inviteeItemContent: @Composable LazyItemScope.() -> Unit = {

        Text(
            "app.invite.invitee".localizeComposable(),
            modifier = Modifier.padding(horizontal = 16.dp),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )

    }

    /**
     * Centers the login content inside a Box. Its login action is OpenAccountLoginAction, which
     * pushes the account login route onto the navigation stack.
     */
    val headerRowContent: @Composable LazyItemScope.() -> Unit = {

        Box(
            modifier = androidx.compose.foundation.layout.f_2.c(Modifier, 1f),
            contentAlignment = Alignment.Center
        ) {

            LoginContent(Modifier, onloginAction = OpenAccountLoginAction)

        }

    }

}
