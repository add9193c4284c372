package inappreview

import app.ephone.libs.inappreview.state.InAppReviewEffects
import app.ephone.libs.inappreview.state.InAppReviewStore
import app.inappreview.infrastructure.InAppReviewServiceImpl
import org.koin.dsl.module
import remote.RemoteDataSource

/**
 * The in-app review prompt: the review datastore and Play review dialog service, the store's effects and
 * the store that MainActivity injects and EPhoneApplication initializes (KoinConfigurer loads this module).
 */
object ReviewModule {
    val module = module {
        single<RemoteDataSource> { InAppReviewServiceImpl(get()) }
        single { InAppReviewEffects(get()) }
        single { InAppReviewStore(get()) }
    }
}
