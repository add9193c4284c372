/*
 * A single shared AppEffect value, where AppEffect is redux's State under an import alias.
 */
package u6

import redux.State as AppEffect

object NoOpAppEffect : AppEffect
