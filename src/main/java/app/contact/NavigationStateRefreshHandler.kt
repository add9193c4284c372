package app.contact

import app.ephone.navigation.state.NavigationStore

private object NavigationStateRefreshHandler : Function0<Unit> by {
  /**
   * Throws if Koin was not started; otherwise pops the NavigationStore once.
   */
  val koin = bq.u_2.o ?: error("KoinApplication has not been started")
  (koin.a.b.a(null, NavigationStore::class, null) as NavigationStore).pop()
}
