/*
 * Binds address entities to a list that has two row layouts, chosen by each item's type. Type 1
 * rows show a place name and its address.
 */
package com.solnevex.adapter.location

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solnevex.R
import com.solnevex.entity.main.AddressItemEntity

class LocationRvAdapter(data: List<AddressItemEntity>?) : BaseMultiItemQuickAdapter<AddressItemEntity, BaseViewHolder>(data) {
    constructor() : this(null)

    init {
        addItemType(0, R.layout.item_do_not_show_location)
        addItemType(1, R.layout.item_poi_address)
    }

    override fun convert(helper: BaseViewHolder, item: AddressItemEntity) {
        // Type 0 rows get no bound data and show their layout exactly as inflated.
        when (helper.itemViewType) {
            1 -> {
                helper.setText(R.id.address_tv, item.name)
                        .setText(R.id.describe_tv, item.address)
            }
        }
    }

}
