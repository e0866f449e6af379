/*
 * Builds the settings screen from two lists set up by SettingListHelper. The first holds the
 * features passed in by the caller under HomeMeFeaturesList, drawn with ToolUserAdapter. The
 * second holds three fixed setting rows.
 */
package com.garrilix.walk.home.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.common.setting.ui.adapter.ToolUserAdapter
import com.garrilix.common.bean.walk.HomeMeFeatures
import com.garrilix.walk.R
import unnamed.SettingBean
import unnamed.SettingListHelper

/**
 * The settings: the me page's features that it doesn't show itself (the HomeMeFeaturesList extra),
 * then the setting rows.
 */
class UserSettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.me_setting)
        setContentView(R.layout.activity_user_setting)
        // An extra that is missing or not a List gives null through the safe cast. orEmpty then
        // leaves the first list with no rows.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val features = intent.getSerializableExtra("HomeMeFeaturesList") as? List<HomeMeFeatures.DataBean.ListBean>
        SettingListHelper.setupList(
            null, this, findViewById(R.id.rv_user_rows),
            features.orEmpty().map { SettingBean.SettingItem(it.text, it.tip, it.icon, it.url) }, ToolUserAdapter()
        )
        // This call passes no adapter, unlike the feature list above.
        SettingListHelper.setupList(
            null, this, findViewById(R.id.rv_setting_rows), listOf("清除缓存", "关于我们", "注销账号").map { SettingBean.SettingItem(it) }
        )
    }
}
