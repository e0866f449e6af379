/*
 * Carries a scan result between Android components as a Parcelable. The outer model writes its
 * type, image url, record id and item list, and each Item writes its own fields. Each
 * createFromParcel must read back in exactly the order its writeToParcel wrote. Items are also
 * MultiItemEntity rows, so a list adapter picks each row's layout from itemType.
 */
package com.common.scan.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The answer of an image scan: the uploaded image and what was recognised in it (an object with its
 * encyclopedia page, or goods to buy, mixed with ad rows of itemType 1).
 */
class ToolScanResultModel(
    var type: Int? = null,
    val imageUrl: String? = null,
    val recordId: String? = null,
    val items: List<Item>? = null
) : Parcelable {

    class Item(
        val name: String? = null,
        val probability: String? = null,
        val baikeUrl: String? = null,
        val picUrl: String? = null,
        val title: String? = null,
        val zkFinalPrice: String? = null,
        val shopTitle: String? = null,
        val url: String? = null,
        val couponShareUrl: String? = null,
        val deeplinkCouponShareUrl: String? = null,
        val spanSize: Int = 1,
        override val itemType: Int = 0
    ) : MultiItemEntity, Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The ten strings go out in declaration order, and createFromParcel reads ten strings
            // by position into the constructor. Adding, removing or reordering a field means
            // changing both lists together, or every later field shifts by one.
            listOf(name, probability, baikeUrl, picUrl, title, zkFinalPrice, shopTitle, url, couponShareUrl,
                deeplinkCouponShareUrl).forEach(parcel::writeString)
            parcel.writeInt(spanSize)
            parcel.writeInt(itemType)
        }

        override fun describeContents() = 0

        /**
         * Kotlin exposes a companion named CREATOR as the static CREATOR field that Android's
         * Parcel looks up to rebuild the object.
         */
        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel) = Item(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<Item>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue is used instead of writeInt so that a null type survives: it writes a type
        // marker before the value, and readValue gives back null or the boxed Int.
        parcel.writeValue(type)
        parcel.writeString(imageUrl)
        parcel.writeString(recordId)
        // writeTypedList writes the size, or -1 for a null list, then each Item through its own
        // writeToParcel. createTypedArrayList with Item.CREATOR reads that back, giving null for a
        // null list.
        parcel.writeTypedList(items)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ToolScanResultModel> {
        override fun createFromParcel(parcel: Parcel) = ToolScanResultModel(
            parcel.readValue(Int::class.java.classLoader) as Int?, parcel.readString(), parcel.readString(),
            parcel.createTypedArrayList(Item.CREATOR)
        )

        override fun newArray(size: Int) = arrayOfNulls<ToolScanResultModel>(size)
    }
}
