package app.rensanor.ui

import app.ephone.contacts.core.store.ContactEntityStore
import eltador.CallLogEntityStore
import eltador.CallLogPageStore
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.RensaNorStore
import pa0.a_2
import sa0.h_2

/**
 * Builds the store from three stores resolved through bean. The parameters argument is not read.
 */
object RensaNorFactory : (h_2, a_2) -> RensaNorStore {
    override fun invoke(bean: h_2, parameters: a_2) =
        RensaNorStore(recentsStore = bean.get<CallLogPageStore>(), contactsStore = bean.get<ContactEntityStore>(), callLogs = bean.get<CallLogEntityStore>())
}
