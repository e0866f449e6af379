package com.common.scan

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.common.scan.ui.fragment.CommonScanFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonScanFragmentTest {
    /** Opened as the sport tab's scan button opens it: the object scan shows its hint and asks for the camera. */
    @Test
    fun objectScanOpensAndAsksForTheCamera() {
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        BaseReplaceFragmentActivity.start(CommonScanFragment.newInstance(108), home)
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
    }

    private fun collectTexts(view: View, into: MutableList<TextView>) {
        if (view is TextView) into.add(view)
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }
}
