/*
 * Builds analytics user properties from theme store state. States are debounced, then split into a
 * theme-name branch and an accent-color branch. Each branch is deduplicated before being wrapped
 * as a user property, and the two branches are merged into one flow.
 */
package el

import app.ephone.libs.analytics.core.domain.models.UserProperty
import app.ephone.theme.application.state.ThemeStore
import bq.KoinHolder
import analytics.StateFlowSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge

object ThemeUserPropertiesProvider : StateFlowSource {
  override fun getStateFlow(): Flow<UserProperty> {
      // Callers must start Koin first, or this throws.
      val koinApp = KoinHolder.koinApplicationOrNull ?: throw IllegalStateException("KoinApplication has not been started")
      val themeStore = koinApp.koin.get<ThemeStore>()

      // A state is passed on only after 5 seconds with no newer one.
      val themeStates = themeStore.getStateFlow().debounce(5000L)

      // theme user property
      val flow = ThemeNameMapFlow(themeStates).distinctUntilChanged()
      val themeProperty = ThemeUserPropertyFlow(ThemeNameFlow(flow))

      // accent color user property
      val flow2 = AccentColorHexFlow(themeStates).distinctUntilChanged()
      val validThemeName = ValidThemeNameFlow(flow2)
      val properties = AccentColorPropertyFlow(validThemeName)

      return merge(themeProperty, properties)
    }
}
