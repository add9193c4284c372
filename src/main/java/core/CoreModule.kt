package core

import com.facebook.appevents.AppEventsLogger
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The app store's own Koin needs: AppEventHandler logs AppStarted through this logger.
 */
object CoreModule {
    val module = module {
        single { AppEventsLogger.newLogger(androidContext()) }
    }
}
