package banking.adapters

import iy.i_2
import org.koin.core.context.GlobalContext

// Fails when Koin has not been started yet
object KoinServiceInitializer : () -> i_2 {
   override fun invoke(): i_2 {
      // Runs on first access of lazyDataService; a failure is retried on the next access.
      return GlobalContext.get().get<i_2>()
   }
}
