/*
 * Builds the phone-login side-effect stream by fetching the PhoneLoginStore from Koin and feeding
 * its one event flow into many two-stage pipelines, each an inner stage applied to the events and
 * an outer stage applied to what the inner one emits. All pipelines read the same events source,
 * and their outputs are joined into one ActionFlow. Koin must be started before getEventFlow is
 * called, or the call throws.
 */
package app.ephone.feature.account.state.phoneLogin

import analytics.EventFlowSource
import navigation2.KoinHolder
import flow.collect.ActionFlow
import kotlinx.coroutines.flow.merge
import app.auth.phonelogin.AutoVerifyTimeoutFilterFlow
import app.auth.phonelogin.AutoVerifyTimeoutLogFlow
import app.auth.phonelogin.CountryCodeChangedFlow
import app.auth.phonelogin.CountryCodeChangedLogFlow
import app.auth.phonelogin.FilterSignInFailedFlow
import app.auth.phonelogin.FilterSignInSucceededFlow
import app.auth.phonelogin.FilterTryAgainRequestedFlow
import app.auth.phonelogin.FilterTryAgainValidationFailedFlow
import app.auth.phonelogin.GetIdTokenFailedFilterFlow
import app.auth.phonelogin.GetIdTokenFailedFlow
import app.auth.phonelogin.GetIdTokenFilter
import app.auth.phonelogin.GetIdTokenSucceededFlow
import app.auth.phonelogin.MapExitRequestedFlow
import app.auth.phonelogin.MapSwitchToSmsInputPageFlow
import app.auth.phonelogin.MapTryAgainRequestedFlow
import app.auth.phonelogin.ResetFilter
import app.auth.phonelogin.ResetFlow
import app.auth.phonelogin.SignInExitRequestedFlow
import app.auth.phonelogin.SignInFailedLogFlow
import app.auth.phonelogin.SignInSucceededLogFlow
import app.auth.phonelogin.SmsCodeSentFilterFlow
import app.auth.phonelogin.SmsCodeSentLogFlow
import app.auth.phonelogin.SwitchToSmsInputPageFlow
import app.auth.phonelogin.SwitchedToPhoneInputFlow
import app.auth.phonelogin.SwitchedToPhoneInputFilterFlow
import app.auth.phonelogin.SwitchedToServerSignInFilter
import app.auth.phonelogin.SwitchedToServerSignInLogFlow
import app.auth.phonelogin.TryAgainFailedEventFlow
import app.auth.phonelogin.TryAgainFailedFilter
import app.auth.phonelogin.TryAgainRequestedEventFlow
import app.auth.phonelogin.TryAgainRequestedFilterFlow
import app.auth.phonelogin.TryAgainStartedEventFlow
import app.auth.phonelogin.TryAgainStartedFilterFlow
import app.auth.phonelogin.TryAgainSucceededEventFlow
import app.auth.phonelogin.TryAgainSucceededFilter
import app.auth.phonelogin.TryAgainValidationFailedLogFlow
import app.auth.phonelogin.VerifyFailedEventFlow
import app.auth.phonelogin.VerifyFailedEventMapFlow
import app.auth.phonelogin.VerifyFailedFilterFlow
import app.auth.phonelogin.VerifyRequestedFlow
import app.auth.phonelogin.VerifyRequestedMapper
import app.auth.phonelogin.VerifyStartedEventFlow
import app.auth.phonelogin.VerifyStartedEventMapFlow
import app.auth.phonelogin.VerifyStartedFilterFlow
import app.auth.phonelogin.VerifyStartedLogFlow
import app.auth.phonelogin.VerifySucceededEventMapFlow
import app.auth.phonelogin.VerifySucceededFilterFlow
import app.auth.phonelogin.VerifyValidationFailedFlow

/**
 * A stateless singleton, so nothing is cached between getEventFlow calls, and each caller gets
 * pipelines of its own.
 */
object PhoneLoginEffects : EventFlowSource {

    /**
     * Each call looks up the store again and builds a fresh
     * set of pipelines over its events.
     */
    override fun getEventFlow(): ActionFlow {

            // A null holder means Koin was never started; error throws IllegalStateException with
            // this message instead of returning a flow.
            val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
            // With a null qualifier Koin resolves the default, unnamed PhoneLoginStore definition
            // and throws if none is declared.
            val store: PhoneLoginStore = koin.get(qualifier = null)
            // This one reference is handed to every pipeline below, so all of them start from the
            // same event source.
            val events = store.eventFlow

            // merge collects every pipeline concurrently and emits items as they arrive, with no
            // ordering between pipelines. It finishes only when all of them finish, and a failure
            // in one cancels the rest.
            return merge(
                SwitchedToPhoneInputFilterFlow(events).let {
                    // The wrapping stage sees only what SwitchedToPhoneInputFilterFlow passes on, so
                    // swapping the two changes what reaches it.
                    SwitchedToPhoneInputFlow(it)
                },
                SwitchedToServerSignInFilter(events).let {
                    // Here the inner stage comes first and its result is wrapped. The same
                    // inner-then-outer shape holds for every entry in this list.
                    SwitchedToServerSignInLogFlow(it)
                },
                SwitchToSmsInputPageFlow(events).let {
                    MapSwitchToSmsInputPageFlow(it)
                },
                GetIdTokenFailedFilterFlow(events).let {
                    GetIdTokenFailedFlow(it)
                },
                GetIdTokenFilter(events).let {
                    GetIdTokenSucceededFlow(it)
                },
                ResetFilter(events).let {
                    ResetFlow(it)
                },
                CountryCodeChangedFlow(events).let {
                    CountryCodeChangedLogFlow(it)
                },
                VerifyRequestedFlow(events).let {
                    // Only events that VerifyRequestedFlow emits are handed to the mapper.
                    VerifyRequestedMapper(it)
                },
                VerifyValidationFailedFlow(events).let {
                    // The outer stage sees only what VerifyValidationFailedFlow emits.
                    VerifyFailedEventFlow(it)
                },
                VerifyStartedEventFlow(events).let {
                    VerifyStartedLogFlow(it)
                },
                SmsCodeSentFilterFlow(events).let {
                    SmsCodeSentLogFlow(it)
                },
                AutoVerifyTimeoutFilterFlow(events).let {
                    AutoVerifyTimeoutLogFlow(it)
                },
                VerifyFailedFilterFlow(events).let {
                    VerifyFailedEventMapFlow(it)
                },
                VerifySucceededFilterFlow(events).let {
                    VerifySucceededEventMapFlow(it)
                },
                events.VerifyStartedFilterFlow().let {
                    // This is a second pipeline tied to verify-started events, alongside the
                    // VerifyStartedEventFlow and VerifyStartedLogFlow pair. Each is collected on
                    // its own, and both outputs reach the merged flow.
                    VerifyStartedEventMapFlow(it)
                },
                events.TryAgainRequestedFilterFlow().let {
                    // Both stages are called as extensions here, but the order is the same: the
                    // inner result is the receiver of the outer stage.
                    it.TryAgainRequestedEventFlow()
                },
                events.TryAgainStartedFilterFlow().let {
                    it.TryAgainStartedEventFlow()
                },
                TryAgainFailedFilter(events).let {
                    it.TryAgainFailedEventFlow()
                },
                TryAgainSucceededFilter(events).let {
                    it.TryAgainSucceededEventFlow()
                },
                FilterTryAgainValidationFailedFlow(events).let {
                    TryAgainValidationFailedLogFlow(it)
                },
                FilterSignInFailedFlow(events).let {
                    SignInFailedLogFlow(it)
                },
                FilterSignInSucceededFlow(events).let {
                    SignInSucceededLogFlow(it)
                },
                FilterTryAgainRequestedFlow(events).let {
                    // This is another pipeline tied to try-again requests, separate from the
                    // TryAgainRequestedFilterFlow one. Both are merged, so each emits on its own.
                    MapTryAgainRequestedFlow(it)
                },
                SignInExitRequestedFlow(events).let {
                    // The last entry; the trailing comma adds no extra flow to merge.
                    MapExitRequestedFlow(it)
                },
            )
        }
}
