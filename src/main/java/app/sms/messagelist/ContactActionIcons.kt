package app.sms.messagelist

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.ContactPhone
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.MonetizationOn
import androidx.compose.material.icons.filled.Wallet
import androidx.compose.material.icons.rounded.OpenInBrowser
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.jalvelio.ephone.R

/**
 * The icons of the message actions, each built once and reused, so the same instance is passed on every call.
 */
object ContactActionIcons {

    /**
     * Only this icon and airtimeIcon draw a drawable resource with a size; the others draw a vector.
     */
    @JvmField
    val callIcon: @Composable () -> Unit = {
        // Passes no tint where airtimeIcon passes the content colour.
        Icon(painterResource(R.drawable.call_icon), "Call Button", Modifier.size(14.dp), Color.Unspecified)
    }

    @JvmField
    val walletSendMoney: @Composable () -> Unit = {
        // Same arguments as bankSendMoney apart from the image from Icons.Filled.MonetizationOn; both
        // carry the "Send money" description.
        Icon(Icons.Filled.MonetizationOn, "Send money", tint = LocalContentColor.current)
    }

    @JvmField
    val airtimeIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.airtime), "Send airtime", Modifier.size(22.dp), LocalContentColor.current)
    }

    @JvmField
    val bankIcon: @Composable () -> Unit = {
        // No content description is passed, unlike the wallet and bank send-money icons.
        Icon(Icons.Filled.AccountBalance, null)
    }

    @JvmField
    val bankSendMoney: @Composable () -> Unit = {
        Icon(Icons.Filled.Wallet, "Send money", tint = LocalContentColor.current)
    }

    @JvmField
    val openInBrowserIcon: @Composable () -> Unit = {
        // Drawn with a null description, like the others.
        Icon(Icons.Rounded.OpenInBrowser, null)
    }

    @JvmField
    val addIcon: @Composable () -> Unit = {
        // addIcon, placeholderIconC and placeholderIcon have identical bodies drawing
        // Icons.Filled.ContactPhone.
        Icon(Icons.Filled.ContactPhone, null)
    }

    @JvmField
    val placeholderIconC: @Composable () -> Unit = {
        Icon(Icons.Filled.ContactPhone, null)
    }

    @JvmField
    val calendarIcon: @Composable () -> Unit = {
        // Differs from the others only in drawing Icons.Filled.CalendarToday.
        Icon(Icons.Filled.CalendarToday, null)
    }

    @JvmField
    val emailIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Email, null)
    }

    @JvmField
    val placeholderIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.ContactPhone, null)
    }
}
