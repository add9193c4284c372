/*
 * Mixed helpers centered on visitAncestors, which walks up the modifier-node tree to find the
 * nearest provider of a modifier local. The remaining helpers are small string, list, composer and
 * code-to-name utilities with no shared state.
 */
package app.compose.alignment

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.modifier.ModifierLocal
import androidx.compose.ui.modifier.ModifierLocalModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutNode

/**
 * Only the receiver itself is tested; no nested or combined elements are visited.
 */
fun Modifier.Element.any(predicate: (Modifier.Element) -> Boolean): Boolean =
    predicate(this)

/**
 * Searches outward from this node's parent for the nearest node that provides key. Within each
 * layout node it follows parent links toward the head, then moves to the parent layout node
 * starting from that node's tail. It returns the first provided value found, or
 * key.defaultFactory() when none is found. The node must be attached, otherwise require throws.
 */
fun <T> ModifierLocalModifierNode.visitAncestors(key: ModifierLocal<T>): T {
    require(node.isAttached)
    check(node.isAttached) { "visitAncestors called on an unattached node" }
    var ancestor: Modifier.Node? = node.parent
    var layoutNode: LayoutNode? = requireLayoutNode()
    while (layoutNode != null) {
        // 0x20 marks nodes that provide modifier locals
        if ((layoutNode.nodes.head.aggregateChildKindSet and 0x20) != 0) {
            while (ancestor != null) {
                if ((ancestor.kindSet and 0x20) != 0) {
                    var current: Modifier.Node? = ancestor
                    // The stack holds delegates still to visit when a delegating node has more
                    // than one matching delegate. It is allocated only on the second match.
                    var stack: MutableVector<Modifier.Node>? = null
                    while (current != null) {
                        if (current is ModifierLocalModifierNode) {
                            if (current.providedValues.contains(key)) {
                                @Suppress("UNCHECKED_CAST")
                                return current.providedValues[key] as T
                            }
                        } else if ((current.kindSet and 0x20) != 0 && current is DelegatingNode) {
                            var matching = 0
                            var child = current.delegate
                            while (child != null) {
                                if ((child.kindSet and 0x20) != 0) {
                                    matching++
                                    if (matching == 1) {
                                        current = child
                                    } else {
                                        if (stack == null) {
                                            stack = mutableVectorOf()
                                        }
                                        if (current != null) {
                                            stack.add(current)
                                            current = null
                                        }
                                        stack.add(child)
                                    }
                                }
                                child = child.child
                            }
                            if (matching == 1) {
                                // Exactly one matching delegate: loop again on it without popping.
                                continue
                            }
                        }
                        // Pops the most recently pushed node, so later delegates are visited
                        // before earlier ones. An empty or absent stack ends the search within
                        // this ancestor.
                        current = if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
                    }
                }
                ancestor = ancestor.parent
            }
        }
        layoutNode = layoutNode.parent
        ancestor = layoutNode?.nodes?.tail
    }
    // No ancestor provides the key, so the key's default factory supplies the value.
    return key.defaultFactory()
}


/**
 * Appends the list's toString and the message to the receiver itself. The builder therefore keeps
 * the text, and the same text is also returned as a String.
 */
fun StringBuilder.appendList(
    list: List<*>,
    errorMessage: String
): String {
    val joinedList = this.append(list).append(errorMessage).toString()
    return joinedList
}

fun concatStrings(first: String, second: String, third: String): StringBuilder =
    StringBuilder(first).append(second).append(third)

/**
 * Stores list under key, replacing any existing entry. It returns a different new list, presized
 * to capacity and holding only first; that returned list is not put in the map.
 */
fun putAndCreateList(
    key: Int,
    map: HashMap<Int, ArrayList<String>>,
    list: ArrayList<String>,
    capacity: Int,
    first: String
): ArrayList<String> {
    map.put(key, list)
    val current = ArrayList<String>(capacity)
    current.add(first)
    return current
}

/**
 * Runs block with the flags first, then calls composer.end three times with first, second and
 * third, in that order.
 */
fun invokeWithFlags(
    flags: Int,
    block: (ComposerImpl, Int) -> Unit,
    composer: ComposerImpl,
    first: Boolean,
    second: Boolean,
    third: Boolean
) {
    block(composer, flags)
    composer.end(first)
    composer.end(second)
    composer.end(third)
}
/**
 * A zero flag means the named parameter was null. An exception whose message comes from
 * f90.k.j(paramName) is passed to f90.k.k and then thrown; any nonzero flag returns normally.
 */
fun checkNotNull(flag: Int, paramName: String) {
    if (flag == 0) {
        val exception = NullPointerException(f90.k.j(paramName))
        f90.k.k(f90.k::class.java.name, exception)
        throw exception
    }
}
/**
 * Unknown codes yield the string "null" rather than throwing.
 */
fun errorMessage(state: Int): String = when (state) {
    1 -> "OK"
    2 -> "BAD_CONFIG"
    3 -> "AUTH_ERROR"
    else -> { "null" }
}

/**
 * Codes outside 1..5 yield the string "null".
 */
fun reason(reason: Int): String = when (reason) {
    1 -> "INVALID_COUNTRY_CODE"
    2 -> "NOT_A_NUMBER"
    3 -> "TOO_SHORT_AFTER_IDD"
    4 -> "TOO_SHORT_NSN"
    5 -> "TOO_LONG"
    else -> { "null" }
}
