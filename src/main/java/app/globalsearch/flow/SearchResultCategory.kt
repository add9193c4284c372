/*
 * Names the three categories a global search result can belong to.
 */
package app.globalsearch.flow

enum class SearchResultCategory {

    CALL_LOG,
    CONTACT,
    MESSAGES

}
