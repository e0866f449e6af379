package unnamed

/** BRVAH's multi-type list item, under the name the scan beans import. */
typealias MultiItemEntity = com.chad.library.adapter.base.entity.MultiItemEntity
