package rensanor.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.prinevik.BackHandler
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.pagerTabIndicatorOffset
import app.ui.compose.localizeComposable
import app.balance.ui.renderInputField
import app.contacts.rensanor.ContactPhoneSelectorList
import calllog.selector.ListView
import rensanor.PhoneSelectorTab

@OptIn(ExperimentalPagerApi::class)
@Composable
fun PhoneSelectorPage(
    model: PhoneSelectorPageModel,
    modifier: Modifier = Modifier,
    title: String? = null,
    showFinishButton: Boolean = false
) {
    val allTabs = PhoneSelectorTab.values()

    // A page index is the tab's position in enum declaration order, and the pager and tab row both
    // use it.
    val initialPage = allTabs.indexOf(model.currentTab)

    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { allTabs.size }
    )

    val coroutineScope = rememberCoroutineScope()

    // Report the tab the user paged to, unless it is still the model's current tab
    LaunchedEffect(pagerState.currentPage) {
        if (pagerState.currentPage != initialPage) {
            model.onTabChanged(allTabs[pagerState.currentPage])
        }
    }

    // Back always counts as cancelling, whatever the current tab or search state.
    BackHandler(isEnabled = true, onBackPressed = { model.onCancelled() })

    Column(
        modifier = modifier
    ) {

        // title is a localization key; when it is null, no heading is shown.
        title?.let { message ->

            Text(
                text = localizeComposable(message),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.primary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
        }

        renderInputField(model = model.searchFieldModel)

        // Selection follows the pager, so both swipes and tab clicks update it.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier,
            backgroundColor = MaterialTheme.colors.background,
            contentColor = MaterialTheme.colors.onBackground,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(Modifier.pagerTabIndicatorOffset(pagerState, tabPositions))
            }
        ) {

            allTabs.forEachIndexed { index, phoneSelectorTab ->

                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = TabClickHandler(
                        scope = coroutineScope,
                        pagerState = pagerState,
                        page = index
                    ),
                    modifier = Modifier,
                    text = {
                        Text(text = phoneSelectorTab.name)
                    }
                )
            }
        }

        // Takes the height left between the tab row and the finish button.
        Box(modifier = Modifier.weight(1f)) {
            HorizontalPager(
                state = pagerState,
            ) { index ->

                when (allTabs[index]) {
                    PhoneSelectorTab.FROM_CONTACTS -> {

                        ContactPhoneSelectorList(
                            model = model.contactPhoneSelectorViewModel
                        )


                    }
                    PhoneSelectorTab.FROM_CALL_LOGS -> {

                        ListView(
                            model = model.callLogPhoneSelectorViewModel
                        )


                    }
                }
            }
        }

        // Hidden by default, so onFinish is reachable only when the caller enables the button.
        if (showFinishButton) {
            Button(
                onClick = model.onFinish,
                modifier = Modifier.fillMaxWidth(1f),
                content = finishButtonLambda
            )
        }
    }
}
