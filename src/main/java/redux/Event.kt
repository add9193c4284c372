/*
 * Empty marker that every event sent through a Store's dispatch implements.
 */
package redux

interface Event {

}
