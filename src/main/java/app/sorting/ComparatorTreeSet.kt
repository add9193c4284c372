/*
 * TreeSet ordered by the given AppStoreModel; the cast throws ClassCastException at construction
 * if that object is not a Comparator.
 */
package app.sorting

import java.util.Comparator
import java.util.TreeSet

class ComparatorTreeSet<E>(comparator: AppStoreModel) : TreeSet<E>(comparator as Comparator<in E>)
