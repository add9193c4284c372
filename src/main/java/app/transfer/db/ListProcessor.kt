/*
 * Contract for turning a list of values into one result, asynchronously.
 */
package app.transfer.db

import java.util.ArrayList

interface ListProcessor {
    suspend fun process(list: ArrayList<Any>): Any?
}
