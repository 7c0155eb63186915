/*
 * Orders City values by their pinyin's first character alone, ignoring later characters.
 */
package com.garvinix.imsearch.ui

import com.garvinix.imsearch.entity.City

class PinyinComparator<T> : Comparator<T> {

    override fun compare(lhs: T, rhs: T): Int {
        return compareValues((lhs as City).pinyin.get(0), (rhs as City).pinyin.get(0))
    }
}
