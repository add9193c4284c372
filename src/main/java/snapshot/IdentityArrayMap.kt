/*
 * Holds parallel hash-code and value arrays of 16 slots, plus a size counter.
 */
package snapshot

import o1.v3_2

public class IdentityArrayMap<T> {
    public var hashCodes: IntArray = IntArray(16)
    public var values: Array<v3_2<T>?> = arrayOfNulls(16)
    public var size: Int = 0
}
