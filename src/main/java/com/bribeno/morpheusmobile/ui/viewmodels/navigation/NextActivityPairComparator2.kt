/*
 * Orders pairs by their String first element with compareValues; the second element never affects
 * the order.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation

class NextActivityPairComparator2<T> : Comparator<Pair<String, *>> {
    override fun compare(a: Pair<String, *>, b: Pair<String, *>): Int = compareValues(a.first, b.first)
}
