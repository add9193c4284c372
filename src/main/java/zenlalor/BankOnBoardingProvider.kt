/*
 * Supplies the banking terms-of-service onboarding page as a flow driven by a boolean flag in a
 * preferences DataStore. events first emits an idle state. It then maps each value of the
 * onboarding store to idle when the flag is set, or to a loaded page whose agree button writes the
 * flag. Writing true makes the store emit again, so collectors move to idle without any further
 * call. A missing flag counts as not agreed.
 */
package zenlalor

import android.content.Context
import androidx.compose.runtime.rememberCoroutineScope
import androidx.datastore.preferences.core.booleanPreferencesKey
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

// Set once the user agreed to the banking terms of service (the onboarding page).
private val BANKING_KEY = booleanPreferencesKey("banking_tos_agreed")

class BankOnBoardingProvider(val context: Context) : OnBoardingEventSource {

    // Lazy, so the DataStore is looked up only on first access, which happens inside the flow
    // builder when events is first collected.
    internal val onBoardingStore by lazy { AppDataStores.getOnboardingDatastore(context = context).data }

    override fun events(): Flow<Optional<OnBoardingPage>> {
        return flow {
            emit(value = Empty.IdleState)
            onBoardingStore.collect {
                emit(value = createContent(it[BANKING_KEY] ?: false))
            }
        }
    }

    fun createContent(completed: Boolean): Optional<OnBoardingPage> {
        // takeIf returns the idle state only when completed is true; otherwise the elvis builds a
        // fresh page, e.g. completed=false yields Loaded(OnBoardingPage).
        return  Empty.IdleState.takeIf { completed } ?: Loaded(
            value = OnBoardingPage(
                content = {

                    val fScope = rememberCoroutineScope()

                    TermsOfServiceScreen(
                        onCancel = ResetNavigationStateAction.instance,
                        onAgree = {
                            // Mark the banking onboarding as completed once the page is left
                            fScope.launch {
                                // The edit runs in the composition's coroutine scope and writes
                                // true under the same key that events reads.
                                AppDataStores
                                    .getOnboardingDatastore(context = context)
                                    .edit {
                                        it[BANKING_KEY] = true
                                    }
                            }
                        }
                    )
                }
            )
        )
    }
}
