package el

import app.ephone.libs.analytics.core.domain.models.UserProperty
import app.ephone.theme.application.state.ThemeStore
import bq.KoinHolder
import analytics.StateFlowSource
import kotlinx.coroutines.i0_2
import flow.collect.ActionFlow

object ThemeUserPropertiesProvider : StateFlowSource {
  override val stateFlow: ActionFlow<UserProperty>
    get() {
      // This is a getter, so each read resolves ThemeStore again and builds new flows; reading it
      // before Koin starts throws.
      val koinApp = KoinHolder.koinApplicationOrNull ?: throw IllegalStateException("KoinApplication has not been started")
      val themeStore = koinApp.scopes.rootScope.get<ThemeStore>(null, ThemeStore::class, null)

      // Both property chains below read from this same themeStates value.
      val themeStates = i0_2.B(themeStore.stateFlow, 5000L)

      // theme user property
      val flow = i0_2.D(ThemeNameFlow2(themeStates))
      val themeProperty = ThemeUserPropertyFlow(ThemeNameFlow(flow))

      // accent color user property
      val flow2 = i0_2.D(AccentColorHexFlow(themeStates))
      val validThemeName = ValidThemeNameFlow(flow2)
      val properties = AccentColorPropertyFlow(validThemeName)

      return i0_2.c0(themeProperty, properties)
    }
}
