package app.wallet.ui3

import android.content.Context
import androidx.compose.runtime.rememberCoroutineScope
import androidx.datastore.preferences.core.edit
import app.ephone.onboarding.OnBoardingEventSource
import app.ephone.onboarding.OnBoardingPage
import app.settings.storage.AppDataStores
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import optional.Empty
import optional.Loaded
import optional.Optional
import zenlalor.ResetNavigationStateAction
import zenlalor.TermsOfServiceScreen

/**
 * The wallet's onboarding: the terms of service page until the user agreed to them
 * (WalletTosPreferences.walletTosAgreedKey in the onboarding datastore).
 */
class WalletOnBoardingProvider(val context: Context) : OnBoardingEventSource {

    /**
     * Lazy, so the datastore is only opened when events are first collected.
     */
    internal val pageLazy = lazy { AppDataStores.getOnboardingDatastore(context = context).data }

    override fun events(): Flow<Optional<OnBoardingPage>> = flow {
        WalletOnBoardingCurrentPageFlow(this@WalletOnBoardingProvider).collectPages(this)
    }

    fun resolveOnboardingPage(isAgreed: Boolean): Optional<OnBoardingPage> =
        if (isAgreed) Empty.IdleState else Loaded(
            value = OnBoardingPage(
                content = {
                    val scope = rememberCoroutineScope()
                    TermsOfServiceScreen(
                        onCancel = ResetNavigationStateAction.instance,
                        onAgree = {
                            scope.launch {
                                AppDataStores.getOnboardingDatastore(context = context).edit {
                                    it[WalletTosPreferences.walletTosAgreedKey] = true
                                }
                            }
                        }
                    )
                }
            )
        )
}
