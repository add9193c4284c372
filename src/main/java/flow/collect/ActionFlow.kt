package flow.collect

import kotlinx.coroutines.flow.Flow

/**
 * The analytics stream an event source gives; it declares no element type.
 */
typealias ActionFlow = Flow<Any?>

typealias j_2 = ActionFlow
