/*
 * Registers a Koin module holding one shared GlobalSearchStore and binds SearchHistoryRepository
 * to SearchHistoryRepositoryImpl. The store is built from call log, contact and SMS stores and an
 * effect handler that uses search history.
 */
package synovia

import app.ephone.contacts.core.store.ContactEntityStore
import eltador.CallLogEntityStore
import eltador.CallLogPageStore
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchEffectHandler
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchStore
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import org.koin.dsl.module
import searchhistory.SearchHistoryRepository
import app.search.history.SearchHistoryRepositoryImpl
import app.translation.SmsRepository

val globalSearchModule = module {
    single {
        // The effect handler is built here rather than resolved, so it exists only inside this
        // store.
        GlobalSearchStore(
            GlobalSearchEffectHandler(get<SearchHistoryRepository>()),
            get<CallLogPageStore>(),
            get<ContactEntityStore>(),
            get<SmsStore>(),
            get<SmsRepository>(),
            get<CallLogEntityStore>()
        )
    }
    // Singles are created on first request, so the store can resolve this binding even though it
    // is declared later.
    single<SearchHistoryRepository> { SearchHistoryRepositoryImpl() }
}
