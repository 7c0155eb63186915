/*
 * Pairs an index letter with an optional city as one entry of a sectioned list.
 */
package com.garvinix.imsearch.entity

import com.chad.library.adapter.base.entity.SectionEntity

data class CitySectionEntity constructor(
    var letter: Char,
    var cityModel: City?
) :SectionEntity{

    /**
     * A null city makes the entry a header row.
     */
    override val isHeader: Boolean
        get() = cityModel == null

    override val itemType: Int
        get() = super.itemType

}
