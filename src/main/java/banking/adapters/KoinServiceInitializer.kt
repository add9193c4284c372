package banking.adapters

import org.koin.core.context.GlobalContext
import com.google.gson.Gson

// Fails when Koin has not been started yet
object KoinServiceInitializer : () -> Gson {
   override fun invoke(): Gson {
      // Runs on first access of lazyDataService; a failure is retried on the next access.
      return GlobalContext.get().get<Gson>()
   }
}
