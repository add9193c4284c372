package app.ui.badge

import androidx.compose.foundation.layout.f_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.calllog.model.CallLogType
import app.icons2.ActionDispatchPolicy
import app.icons2.AirtimeBoughtSource
import app.icons2.HomeState
import app.icons2.InvitesEventFlow
import app.icons2.MissedCallIcon
import app.icons2.UnidentifiedCallIcon
import app.icons2.WalletStatus
import app.ui.compose.MaterialText
import app.ui.compose.ThemeLocals

@Composable
internal fun TypeBadge(type: CallLogType, size: Float = 16f, modifier: Modifier = Modifier) {
    // The when has no else, so adding a CallLogType constant does not compile until it gets an
    // icon here.
    val icon = when (type) {
        CallLogType.INCOMING -> WalletStatus.a()
        CallLogType.OUTGOING -> InvitesEventFlow.a()
        CallLogType.VOICEMAIL -> HomeState.a()
        CallLogType.MISSED -> MissedCallIcon.a()
        CallLogType.BLOCK -> ActionDispatchPolicy.a()
        CallLogType.REJECT -> AirtimeBoughtSource.a()
        CallLogType.UNKNOWN -> UnidentifiedCallIcon.a()
    }
    // Only missed calls keep their own tint; every other type uses the theme colour.
    val color = when (type) {
        CallLogType.INCOMING -> Color(0xFF2D7DD2L)
        CallLogType.OUTGOING -> Color(0xFF0CB680L)
        CallLogType.VOICEMAIL -> Color(0xFFFF1453L)
        CallLogType.MISSED -> Color(0xFF0A2E36L)
        CallLogType.BLOCK -> Color(0xFFF55536L)
        CallLogType.REJECT -> Color(0xFF696D7DL)
        CallLogType.UNKNOWN -> Color(0xFF7B1E7AL)
    }.let {

        // This check is what limits the fixed tint to MISSED; widening it changes which types
        // ignore the theme.
        if (type != CallLogType.MISSED) ThemeLocals.LocalThemeColors.current.accent() else it
    }


    // The label is the constant's name, so renaming a CallLogType constant changes the visible
    // text.
    MaterialText(text = type.name, icon = icon, modifier = f_2.o(modifier, size),color=color)
}
