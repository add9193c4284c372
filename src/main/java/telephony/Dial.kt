package telephony

import app.ephone.call.core.state.makeCallStore.MakeCallStore
import app.ephone.call.core.usecases.CallableString
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import com.jalvelio.ephone.modules.call.presentation.components.InvalidPhoneNumber
import optional.Loaded
import result.Result
import org.koin.core.context.GlobalContext
import reporting.ErrorReporter

/**
 * Calls the number through the call store, on the SIM with the given ICC id when there is one
 * (null or blank: the default SIM, or the user picks one). A number that can't be dialled is
 * reported and not called.
 */
suspend fun dial(phoneNumber: String, iccId: String?, source: CallScreenItem = CallScreenItem.DialerPad) {
    when (val parsed = CallableString.parse(phoneNumber)) {
        is Result.Failure -> ErrorReporter.getInstance().report(InvalidPhoneNumber(phoneNumber))
        is Result.Success -> {
            val koin = GlobalContext.get()
            val makeCallStore = koin.get<MakeCallStore>()
            val sim = iccId?.takeIf { it.isNotBlank() }?.let { id ->
                koin.get<SimSubscriptionsStore>().getSubscriptions()?.find { it.iccId == id }
            }
            if (sim != null) makeCallStore.call(source, parsed.value, Loaded(sim))
            else makeCallStore.call(source, parsed.value)
        }
    }
}
