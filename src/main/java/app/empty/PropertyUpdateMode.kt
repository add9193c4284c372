package app.empty

import app.ephone.libs.analytics.core.annotations.UpdateStrategy

/**
 * The update strategy of a user property under the name the localization property flows use.
 */
typealias PropertyUpdateMode = UpdateStrategy
