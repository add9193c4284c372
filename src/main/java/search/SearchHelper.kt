/*
 * Declares SearchHelper, an empty class with no members or behaviour.
 */
package search

class SearchHelper
