/*
 * Describes one sport that can be checked in: its name, its icon and picture resources, and the
 * time of its last check-in. The companion builds a single shared preset list once, filling each
 * entry's check-in time from a JSON array that saveCheckInList stored under "checkInListInfo". A
 * caller that changes those shared objects and then saves the list makes the change persist.
 * Parcel support writes and reads the four fields in constructor order.
 */
package com.garrilix.qdjb.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.google.gson.Gson
import com.garrilix.qdjb.R
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import unnamed.SpHelper

data class CheckInInfo(
    val sportName: String,
    // 使用 @DrawableRes 注解来明确这是一个资源ID Int
    @DrawableRes val sportIconResId: Int,
    @DrawableRes val sportPictureResId: Int,
    var checkInTime: Long = 0L, // 0L 表示未打卡或打卡时间为 1970 年
) : Parcelable {
    // 辅助函数：判断日期是否超过7天
    private fun isOlderThanSevenDays(timestamp: Long): Boolean {
        // Both sides are compared as local date-times in the device's default time zone; for
        // example, a check-in eight days ago is before the cutoff and gives true, while one six
        // days ago gives false.
        val sevenDaysAgo = LocalDateTime.now().minusDays(7)
        val dateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.systemDefault())
        // 如果打卡时间早于七天前，则返回 true
        return dateTime.isBefore(sevenDaysAgo)
    }
    /**
     * 判断是否在本周打卡（七天内是否打过卡）。
     * checkInTime == 0L 表示从未打卡或在 1970 年，返回 false。
     */
    fun isCheckedInThisWeek(): Boolean {
        // 如果 checkInTime 不为 0 且打卡时间不超过七天，则返回 true
        return checkInTime != 0L && !isOlderThanSevenDays(checkInTime)
    }

    companion object {
        // 6. 提供预设数据列表的便捷方法 (在 Companion Object 中，可以像静态方法一样使用)
        fun getPresetSports(): List<CheckInInfo> = presetSports

        /**
         * Built once, when the companion is first used; every caller gets these same instances, so
         * setting checkInTime on one is visible everywhere.
         */
        private val presetSports: List<CheckInInfo> =
            listOf(
                CheckInInfo("跳绳", R.mipmap.icon_ts,  R.mipmap.pic_ts),
                CheckInInfo("瑜伽", R.mipmap.icon_yj,  R.mipmap.pic_yj),
                CheckInInfo("步行", R.mipmap.icon_bx,  R.mipmap.pic_bx),
                CheckInInfo("骑行", R.mipmap.icon_qx,  R.mipmap.pic_qx),
                CheckInInfo("跑步", R.mipmap.icon_pb,  R.mipmap.pic_pb),
                CheckInInfo("仰卧起坐", R.mipmap.icon_ywqz,  R.mipmap.pic_ywqz),
                CheckInInfo("呼啦圈", R.mipmap.icon_hlq,  R.mipmap.pic_hlq),
                CheckInInfo("跳操", R.mipmap.icon_tc,  R.mipmap.pic_tc),
            ).onEach { sport ->
                // Check-in times saved in an earlier run by saveCheckInList.
                storedCheckInTimes()[sport.sportName]?.let { sport.checkInTime = it }
            }

        /**
         * Gives an empty map when nothing has been saved. If a name appears twice, the later entry
         * wins, and names that match no preset are never looked up.
         */
        private fun storedCheckInTimes(): Map<String, Long> {
            val json = SpHelper.getString("checkInListInfo")
            if (json.isEmpty()) return emptyMap()
            return Gson().fromJson(json, Array<CheckInInfo>::class.java).associate { it.sportName to it.checkInTime }
        }

        /**
         * Replaces any earlier save with the whole list. It is read back only when presetSports is
         * first built, so a save does not refresh a list already built.
         */
        fun saveCheckInList(list: List<CheckInInfo>) {
            val json = Gson().toJson(list)
            SpHelper.saveString("checkInListInfo", json)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CheckInInfo> = object : Parcelable.Creator<CheckInInfo> {
            override fun createFromParcel(source: Parcel): CheckInInfo {
                // Reads the fields in the order writeToParcel writes them: name, icon, picture,
                // then time.
                return CheckInInfo(source.readString()!!, source.readInt(), source.readInt(), source.readLong())
            }

            override fun newArray(size: Int): Array<CheckInInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    // 4. 描述内容，通常返回 0
    override fun describeContents(): Int {
        return 0
    }

    // 5. 写入数据 (序列化)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 顺序必须与构造函数中的传参顺序一致
        dest.writeString(sportName)
        dest.writeInt(sportIconResId)
        dest.writeInt(sportPictureResId)
        dest.writeLong(checkInTime)
    }
}
