/*
 * Draws a bank home quick-action row and the reusable pieces used to show actions. BankActions
 * lays out four ActionButton entries in one row, and each one pushes a route onto NavigationStore
 * carrying the bank config id. The three category buttons also carry the account id. ActionButton
 * is a clickable column with a tinted circular icon over a faded caption. ActionItem renders one
 * BankAction as a rounded, clickable card that shows the action's remote icon when it has one and
 * otherwise a letter badge in the caller's color.
 */
package app.banking.home

import androidx.compose.material.MaterialTheme
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prinevik.ImageContent
import app.prinevik.ImageSource
import app.prinevik.showBackgroundAnimation
import app.ephone.banking.core.domain.models.BankAction
import app.ephone.banking.core.domain.models.BankThemeConfig
import app.ephone.navigation.routes.BankActionCategoryRouteParam
import app.ephone.navigation.routes.BankBuyAirtimeRouteParam
import routes.BankRoutes
import app.ephone.navigation.state.NavigationStore
import com.jalvelio.ephone.R
import androidx.compose.ui.text.font.FontWeight
import i18n.localized
import navigation.NavDestination
import app.wallet.ui.parseHexColor

/**
 * Shows the fixed quick-action row for one account, with every icon tinted by the theme's primary
 * color.
 */
@Composable
internal fun BankActions(
    modifier: Modifier = Modifier,
    configId: String,
    accountId: String,
    themeConfig: BankThemeConfig,
) {
    // Each child takes weight 1f, so the four buttons share the row width equally whatever their
    // caption length.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Buy airtime is the one button that builds a RouteDestination and calls push, and its
        // route param carries only the config id, not the account id.
        ActionButton(
            modifier = Modifier.weight(1f),
            icon = R.drawable.airtime,
            title = "app.banking.buy_airtime".localized,
            color = parseHexColor(themeConfig.primaryColor),
            onClick = {
                NavigationStore.push(
                    NavDestination.RouteDestination(
                        BankRoutes.bankBuyAirtimeRoute,
                        BankBuyAirtimeRouteParam(
                            bankConfigId = configId
                        )
                    )
                )
            })
        // Deposit and pay bill open the same category route and differ only in the category string
        // they pass.
        ActionButton(
            modifier = Modifier.weight(1f),
            icon = R.drawable.deposit,
            title = "app.banking.deposit.action".localized,
            color = parseHexColor(themeConfig.primaryColor),
            onClick = {
                NavigationStore.pushRoute(
                    BankRoutes.bankActionCategoryRoute,
                    BankActionCategoryRouteParam(
                        configId = configId,
                        accountId = accountId,
                        category = "deposit_to_wallet"
                    )
                )
            })
        ActionButton(
            modifier = Modifier.weight(1f),
            icon = R.drawable.pay,
            title = "app.banking.pay_bill".localized,
            color = parseHexColor(themeConfig.primaryColor),
            onClick = {
                NavigationStore.pushRoute(
                    BankRoutes.bankActionCategoryRoute,
                    BankActionCategoryRouteParam(
                        configId = configId,
                        accountId = accountId,
                        category = "pay_bill"
                    )
                )
            })
        // More opens the category route without a category argument.
        ActionButton(
            modifier = Modifier.weight(1f),
            icon = R.drawable.more,
            title = "app.banking.more".localized,
            color = parseHexColor(themeConfig.primaryColor),
            onClick = {
                NavigationStore.pushRoute(
                    BankRoutes.bankActionCategoryRoute,
                    BankActionCategoryRouteParam(
                        configId = configId,
                        accountId = accountId
                    )
                )
            })
    }
}

/**
 * Renders the icon-over-caption button used by BankActions; onClick defaults to a no-op.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    title: String,
    color: Color,
    onClick: () -> Unit = {},
) {
    // The clickable modifier sits on the whole column, so both the icon and the caption react to a
    // tap.
    Column(
        modifier = modifier.clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .background(MaterialTheme.colors.surface, CircleShape)
                .size(56.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The 42dp icon has 8dp of padding inside it, so the drawing gets 26dp (42 minus 2
            // times 8) and sits centered in the 56dp circle.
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
        // The caption is drawn at half opacity, and the same title doubles as the icon's content
        // description.
        Text(
            text = title,
            modifier = Modifier.alpha(0.5f),
            fontSize = 13.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Renders one BankAction as a full-width card row and reports taps through onActionClicked.
 */
@Composable
fun ActionItem(
    action: BankAction,
    color: Color,
    onActionClicked: () -> Unit
) {
    // Keyed on action, so the image source is rebuilt only when a different action object is
    // passed in.
    val imageSource by remember(action) {
        derivedStateOf {
            // A null iconUrl yields a null source, which selects the text badge below.
            action.iconUrl?.let { iconUrl ->
                ImageContent.ImageContentSource(
                    ImageSource.UrlSource(
                        iconUrl
                    )
                )
            }
        }
    }
    // The padding comes before background and clickable, so the 16dp side margins stay outside the
    // rounded surface and outside the tap area.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
            .clickable { onActionClicked() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        // With a remote icon the badge background is transparent. Without one, the badge shows the
        // first character of the name in onPrimary on the given color.
        showBackgroundAnimation(
            padding = 36.dp,
            backgroundColor = if (imageSource != null) Color.Transparent else color,
            content = imageSource ?: ImageContent.TextContent(
                action.name[0].toString(), MaterialTheme.colors.onPrimary, 21.sp
            ),
            contentColor = color
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(16.dp)
        ) {
            Text(
                text = action.name,
                modifier = Modifier.fillMaxWidth(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            // This 4dp gap is kept even when the description is skipped.
            Spacer(modifier = Modifier.height(4.dp))
            // A blank or whitespace-only description shows no second line.
            action.description.takeUnless { it.isBlank() }?.let { desc ->
                Text(
                    text = desc,
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(0.5f),
                    fontSize = 14.sp
                )
            }
        }
    }
}
