package app.home

import com.jalvelio.ephone.modules.home.application.homeStore.HomeEvents
import com.jalvelio.ephone.modules.home.application.homeStore.HomeReducer
import com.jalvelio.ephone.modules.home.application.homeStore.HomeSettingsEffects
import redux.Store
import settings.HomeScreenSettings

/** [Store] for the home surface that also holds a [HomeScreenSettings] object. */
class HomeStore(
  effects: HomeSettingsEffects,
  val settings: HomeScreenSettings
) : Store<HomeState, HomeEvents>(HomeState(), HomeReducer, effects)
