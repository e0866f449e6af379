/*
 * Gson-mapped list data for a scanning tool screen: a Type holds a titled list of MyList entries,
 * each carrying ad, unlock and usage counters plus adapter layout fields. Both classes are
 * Parcelable with hand-written parcel code. Type writes its entry count, then each entry inline,
 * then its title, and its CREATOR reads them back in that same order. Every read must line up
 * field by field with the matching write, so adding or reordering a property means changing
 * writeToParcel and createFromParcel together.
 */
package com.common.scan.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.chad.library.adapter.base.entity.MultiItemEntity

class ToolScanMainModel {

    class Result {

        data class Type(
            @SerializedName("list")
            val list: List<MyList> = emptyList(),
            @SerializedName("type_title")
            val typeTitle: String = ""
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                    // The count comes first so the reader knows how many entries follow, since
                    // entries are written inline with no per-item marker or null flag.
                    writeInt(list.size)
                    list.forEach { myList ->
                        myList.writeToParcel(parcel, flags)
                    }
                    writeString(typeTitle)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Type> {
                override fun createFromParcel(parcel: Parcel): Type {
                    // The loop runs exactly size times, so a count of 0 yields an empty list.
                    val size = parcel.readInt()
                    val list = ArrayList<MyList>(size)
                    var i = 0
                    while (i != size) {
                        list.add(MyList.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    // The title is read last because it was written after all the entries;
                    // typeTitle is non-null, so the `!!` only fails on a parcel written another
                    // way.
                    return Type(list, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Type?> {
                    // Parcelable needs this for typed arrays; the slots stay null until filled.
                    return arrayOfNulls(size)
                }
            }


            /**
             * As a MultiItemEntity, itemType lets the list adapter pick a view type for each
             * entry; spanSize and isShowAdDialog are also parceled.
             */
            data class MyList(
                @SerializedName("ad")
                val ad: String = "",
                @SerializedName("ad_type")
                var adType: Int? = 0,
                @SerializedName("ai_type")
                val aiType: Int = 0,
                @SerializedName("bottom_text")
                val bottomText: String = "",
                @SerializedName("fun")
                val funX: String = "",
                @SerializedName("inside_tab_show")
                val insideTabShow: Int = 0,
                @SerializedName("is_tan_ad_unlock")
                val is_tan_ad_unlock: Int = 0,
                @SerializedName("is_close_tan_num")
                val is_close_tan_num: Int = 0,
                @SerializedName("name")
                val name: String? = "",
                @SerializedName("pic")
                val pic: String = "",
                @SerializedName("top_text")
                val topText: String = "",
                @SerializedName("unlock_num")
                val unlock_num: Int? = 0,
                @SerializedName("use_num")
                val free_use_count: Int? = 0,
                @SerializedName("spanSize")
                val spanSize: Int = 1,
                @SerializedName("isShowAdDialog")
                var isShowAdDialog: Boolean = false,
                @SerializedName("itemType")
                override val itemType: Int = 1
            ) : MultiItemEntity, Parcelable {

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    with(parcel) {
                        writeString(ad)
                        // Nullable ints are written as a presence flag followed by the value
                        if (adType == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            // adType is a var, so Kotlin cannot smart-cast it after the null check
                            // and needs `!!` here; unlock_num and free_use_count are vals and
                            // smart-cast.
                            writeInt(adType!!)
                        }
                        writeInt(aiType)
                        writeString(bottomText)
                        writeString(funX)
                        writeInt(insideTabShow)
                        writeInt(is_tan_ad_unlock)
                        writeInt(is_close_tan_num)
                        // name is nullable, so a null is written as-is and read back without `!!`,
                        // unlike the other strings.
                        writeString(name)
                        writeString(pic)
                        writeString(topText)
                        if (unlock_num == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            writeInt(unlock_num)
                        }
                        if (free_use_count == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            writeInt(free_use_count)
                        }
                        writeInt(spanSize)
                        // The boolean is stored as 1 or 0, and the reader treats any nonzero value
                        // as true.
                        writeInt(if (isShowAdDialog) 1 else 0)
                        writeInt(itemType)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<MyList> {
                    override fun createFromParcel(parcel: Parcel): MyList {
                        // The arguments are positional and must follow both the constructor order
                        // and the write order. For example, adType 5 is written as 1 then 5, so
                        // the reader sees a nonzero flag and reads 5. A null adType is written as
                        // a single 0 and read back as null.
                        return MyList(
                            parcel.readString()!!,
                            parcel.readInt().let { readAdType ->
                                if (readAdType == 0) {
                                    null
                                } else {
                                    // The value is read only when the presence flag is nonzero.
                                    // Otherwise no int follows, and the next read moves on to
                                    // aiType.
                                    parcel.readInt()
                                }
                            },
                            parcel.readInt(),
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readInt(),
                            parcel.readInt(),
                            parcel.readInt(),
                            parcel.readString(),
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readInt().let { readUnLockNum ->
                                if (readUnLockNum == 0) {
                                    null
                                } else {
                                    parcel.readInt()
                                }
                            },
                            parcel.readInt().let { readFreeUseCount ->
                                if (readFreeUseCount == 0) {
                                    null
                                } else {
                                    parcel.readInt()
                                }
                            },
                            parcel.readInt(),
                            (parcel.readInt() != 0),
                            parcel.readInt()
                        )
                    }

                    /**
                     * The array matches the creator's element type and starts with all slots null.
                     */
                    override fun newArray(size: Int): Array<MyList?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
}
