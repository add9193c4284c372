/*
 * Renders the wallet's quick-action strip and the card that lists a single wallet action.
 * WalletActions lays out four equally weighted ActionButtons. Each is tinted with the theme's
 * primary colour and pushes a route onto NavigationStore when tapped. Three of them send the
 * config and account ids, plus an optional category, to the shared action-category route.
 * ActionButton draws one circular icon over a faded label, and ActionRow shows an action's icon or
 * initial, its name and an optional description in a rounded, clickable card.
 */
package app.wallet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prinevik.ImageContent
import app.prinevik.ImageSource
import app.prinevik.showBackgroundAnimation
import androidx.compose.ui.draw.alpha
import app.ephone.navigation.routes.WalletActionCategoryRouteParam
import app.ephone.navigation.routes.WalletBuyAirtimeRouteParam
import app.ephone.navigation.state.NavigationStore
import app.ephone.wallet.core.domain.models.WalletAction
import app.ephone.wallet.core.domain.models.WalletThemeConfig
import app.ui.localizeComposable
import navigation.NavDestination
import routes.WalletRoutes
import com.jalvelio.ephone.R

/**
 * Each button has weight(1f) in this Row, so the four split the width equally; a 360dp row gives
 * each 90dp.
 */
@Composable
fun WalletActions(
    modifier: Modifier = Modifier,
    configId: String,
    accountId:String,
    themeConfig: WalletThemeConfig
) {
    Row(modifier = modifier.fillMaxWidth()
        .background(MaterialTheme.colors.background)
        , verticalAlignment = Alignment.CenterVertically) {
        // Buy airtime goes through a RouteDestination on its own route and passes only configId,
        // not accountId.
        ActionButton(
            modifier = Modifier.weight(1f),
            icon = R.drawable.airtime,
            title ="app.wallet.buy_airtime".localizeComposable,
            color = parseHexColor(themeConfig.primaryColor),
            onClick = {
                NavigationStore.push(
                    NavDestination.RouteDestination(
                        route = WalletRoutes.walletBuyAirtimeRoute,
                        param = WalletBuyAirtimeRouteParam(walletConfigId = configId)
                    )
                )
            }
        )

        // Deposit and pay bill use the same walletActionCategoryRoute and differ only in the
        // category string sent with the ids.
        ActionButton(
            modifier = Modifier.weight(1f),
            icon = R.drawable.deposit,
            title = "app.wallet.deposit.action".localizeComposable,
            color = parseHexColor(themeConfig.primaryColor),
            onClick = {
                NavigationStore.pushRoute(WalletRoutes.walletActionCategoryRoute,WalletActionCategoryRouteParam(
                    configId = configId,
                    accountId = accountId,
                    category = "deposit_to_bank"
                ))

            }
        )


        ActionButton(
            modifier = Modifier.weight(1f),
            icon = R.drawable.pay,
            title = "app.wallet.pay_bill".localizeComposable,
            color = parseHexColor(themeConfig.primaryColor),
            onClick = {

                NavigationStore.pushRoute(WalletRoutes.walletActionCategoryRoute,WalletActionCategoryRouteParam(
                    configId = configId,
                    accountId = accountId,
                    category = "pay_bill"
                ))
            }
        )

        // More opens the same category route but leaves out category, so the default declared by
        // WalletActionCategoryRouteParam applies.
        ActionButton(
            modifier = Modifier.weight(1f),
            icon = R.drawable.more,
            title = "app.wallet.more".localizeComposable,
            color = parseHexColor(themeConfig.primaryColor),

            onClick = {
                NavigationStore.pushRoute(WalletRoutes.walletActionCategoryRoute,WalletActionCategoryRouteParam(
                    configId = configId,
                    accountId = accountId
                ))
            }
        )

    }
}



/**
 * The whole column, icon and label together, is the click target. onClick defaults to doing
 * nothing, so a button without a handler still renders.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    icon: Int,
    title: String,
    color: Color,
    onClick:()->Unit = {}
) {

    Column(
        modifier = modifier.clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // A 56dp surface-coloured circle; the icon is sized 42dp and then padded 8dp, which leaves
        // a 26dp glyph centred inside it.
        Box(
            modifier = Modifier
                .background(MaterialTheme.colors.surface, CircleShape)
                .size(56.dp),
            contentAlignment = Alignment.Center
        ) {
            // The title is also the contentDescription, so screen readers announce the same
            // localized text that the label shows.
            Icon(
                painter = painterResource(icon),
                contentDescription = title,
                modifier = Modifier
                    .size(42.dp)
                    .padding(8.dp),
                tint = color
            )
        }

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = title,
            fontSize = 13.sp,
            modifier = Modifier.alpha(0.5f),
            textAlign = TextAlign.Center
        )

    }

}



/**
 * Draws one action as a rounded surface card, and a tap anywhere on it calls onActionClicked.
 * color tints the icon and fills its background when there is no icon URL.
 */
@Composable
fun ActionRow(action: WalletAction, color: Color,onActionClicked:()-> Unit) {

    // This is keyed on action, so it is rebuilt only when a different action is passed in; a null
    // iconUrl gives null content.
    val imageContent by remember(action) {
        derivedStateOf {
            action.iconUrl?.let { ImageContent.ImageContentSource(ImageSource.UrlSource(it)) }
        }
    }
    Row(
        modifier = Modifier.padding(horizontal = 16.dp)
            .background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
            .clickable(onClick =onActionClicked),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Spacer(modifier = Modifier.width(16.dp))
        // With an icon URL the background is transparent and the image is shown. Without one, the
        // card shows the name's first character in onPrimary at 21sp on a color background, so an
        // action named Water shows W.
        showBackgroundAnimation(padding = 36.dp, backgroundColor = imageContent?.let { Color.Transparent } ?: color
            , content = imageContent?:ImageContent.TextContent(action.name[0].toString(), MaterialTheme.colors.onPrimary,21.sp), contentColor = color)
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the text column all the width left after the icon and spacers.
        Column(modifier = Modifier.weight(1f).padding(16.dp)) {
            Text(
                action.name,
                modifier = Modifier.fillMaxWidth(1f),
                fontSize = 16.sp, fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.height(4.dp))
            // A blank or whitespace-only description becomes null, so no second Text is drawn,
            // though the 4dp spacer above is still added.
            val description = action.description.takeIf { !it.isBlank() }
            description?.let {
                Text(
                    it,
                    fontSize = 14.sp,
                    modifier = Modifier.fillMaxWidth(1f).alpha(0.5f)
                )
            }
        }

    }

}
