package com.common.scan

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonScanFragmentTest {
    /** Opened with the 扫描 button of the 运动 tab: the object scan shows its hint and asks for the camera, explained at the top. */
    @Test
    fun objectScanOpensAndAsksForTheCamera() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        ArrayList<View>().also { home.window.decorView.findViewsWithText(it, "扫描", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
            .single().performClick()
        val host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(home).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val texts = ArrayList<TextView>()
        collectTexts(host.findViewById(android.R.id.content), texts)
        val hint = texts.single { it.text.toString() == "对准需要识别的物品\n点击拍照" }
        assertTrue(hint.isShown)
        assertTrue(texts.single { it.text.toString() == "拍照识别" }.isShown)
        assertEquals(listOf(Manifest.permission.CAMERA),
            shadowOf(host).lastRequestedPermission.requestedPermissions.toList())
        val tips = shadowOf(host.application).latestPopupWindow
        assertTrue(tips.isShowing)
        assertTrue((tips.contentView.findViewById<TextView>(com.garrilix.common.R.id.textTv)).text.startsWith("为了实现扫一扫"))
    }

    private fun collectTexts(view: View, into: MutableList<TextView>) {
        if (view is TextView) into.add(view)
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }
}
