/*
 * Koin definition for the AccountStore: its event handler gets the app context, account service
 * and remote port from the container, plus the default Firebase App Check and Messaging instances
 * from their static accessors.
 */
package di2

import accountports.AccountRemotePort
import account.service.AccountService
import android.content.Context
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEventHandler
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.messaging.FirebaseMessaging
import org.koin.core.definition.Definition

val AccountStateDefinition: Definition<AccountStore> = {
    val ctx = get<Context>()
    val service = get<AccountService>()
    val port = get<AccountRemotePort>()

    AccountStore(AccountStoreEventHandler(
        ctx,
        service,
        port,
        FirebaseAppCheck.getInstance(),
        FirebaseMessaging.getInstance()
    ))
}
