/*
 * Empty marker for store states; the Store publishes a reduced state only when equals reports a
 * change.
 */
package redux

interface State {

}
