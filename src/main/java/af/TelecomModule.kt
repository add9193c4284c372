/*
 * Declares the Koin bindings for fetching the device's phone number. The chain runs from
 * FetchPhoneNumberStore to FetchPhoneNumberEffect, which combines SIM, permission, account,
 * remote-sync and use-case dependencies. SmsRequestHandler, TelecomOperatorUseCase, the stores and
 * Context must come from other modules. Every binding is a single, so each type is created once
 * per Koin container, on first request, and shared by everything that injects it.
 */
package af

import app.data.SmsRequestHandler
import android.content.Context
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.features.telecom.fetch_phone_number.domain.usecases.FetchPhoneNumber
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEffect
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberStore
import app.ephone.libs.permission.state.PermissionStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.sync.remote.RemoteSyncer
import phonenumber.FetchPhoneNumberServiceImpl as PhoneNumberServiceImpl
import org.koin.dsl.module
import telecom.domain.TelecomOperatorUseCase

val telecomModule =
    module {
        // RemoteSyncer is bound to FetchPhoneNumberServiceImpl, so any injection of RemoteSyncer
        // receives this phone-number service.
        single<RemoteSyncer> {
            PhoneNumberServiceImpl(context = get<Context>())
        }

        single {
            FetchPhoneNumber(
                get<SmsRequestHandler>(),
                get<TelecomOperatorUseCase>(),
            )
        }

        single<FetchPhoneNumberEffect> {
            FetchPhoneNumberEffect(
                get<SimSubscriptionsStore>(),
                get<PermissionStore>(),
                get<RemoteSyncer>(),
                get<FetchPhoneNumber>(),
                get<AccountStore>(),
                get<Context>(),
            )
        }

        // The store receives the same singleton effect that other modules can also inject.
        single<FetchPhoneNumberStore> {
            FetchPhoneNumberStore(get<FetchPhoneNumberEffect>())
        }
    }
