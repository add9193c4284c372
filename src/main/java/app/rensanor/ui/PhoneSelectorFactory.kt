package app.rensanor.ui

import app.ephone.contacts.core.store.ContactEntityStore
import eltador.CallLogEntityStore
import eltador.CallLogPageStore
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the store from three stores resolved through bean. The parameters argument is not read.
 */
object PhoneSelectorFactory : (Scope, ParametersHolder) -> PhoneSelectorStore {
    override fun invoke(bean: Scope, parameters: ParametersHolder) =
        PhoneSelectorStore(callLogListStore = bean.get<CallLogPageStore>(), contactListStore = bean.get<ContactEntityStore>(), callLogEntityStore = bean.get<CallLogEntityStore>())
}
