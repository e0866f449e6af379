/*
 * Drives the scan page the way a user would under Robolectric. Each test opens HomeActivity,
 * follows the 运动 tab and the 扫描 button to the BaseReplaceFragmentActivity hosting
 * CommonScanFragment, and then reads that page through its views. Pictures are written as
 * temporary PNGs and handed to the picture selector's result listener in place of a real gallery.
 * Backend.await then waits for the outcome, such as a started result page or a toast. The texts
 * helper walks the view tree anew on each call, so it sees only the views present at that moment.
 */
package com.common.scan

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.common.scan.ui.fragment.CommonScanFragment
import com.garrilix.common.webview.JLWebView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.Backend
import com.garrilix.walk.home.activity.HomeActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.SpHelper
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/**
 * Robolectric supplies the framework and the shadows used here to read requested permissions,
 * started activities, popups, dialogs and toasts.
 */
@RunWith(RobolectricTestRunner::class)
class CommonScanFragmentTest {
    /**
     * Opened with the 扫描 button of the 运动 tab: it asks for the camera, explained at the top; denied, the
     * shutter offers the app's settings.
     */
    @Test
    fun objectScanAsksForTheCameraAndOnceDeniedOpensTheSettings() {
        val host = openScan()
        val texts = texts(host)
        assertTrue(texts.single { it.text.toString() == "对准需要识别的物品\n点击拍照" }.isShown)
        // lastRequestedPermission holds the page's most recent requestPermissions call, which must
        // ask for CAMERA alone.
        val request = shadowOf(host).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The explanation is a PopupWindow registered on the application, with its text in the
        // common module's textTv.
        val tips = shadowOf(host.application).latestPopupWindow
        assertTrue(tips.isShowing)
        assertTrue((tips.contentView.findViewById<TextView>(com.garrilix.common.R.id.textTv)).text.startsWith("为了实现扫一扫"))

        // Feeding back the request's own code and permissions with a DENIED result plays the part
        // of the user refusing.
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // Once the camera is refused, the shutter opens a dialog instead of taking a picture, and
        // that dialog's tvOpen button leads to the settings.
        host.findViewById<View>(R.id.shutter).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOpen).performClick()
        val settings = shadowOf(host).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The intent must point at this app through a package: URI.
        assertEquals("package:" + host.packageName, settings.dataString)
    }

    /**
     * A gallery picture is cropped, uploaded and recognised: its colour and share show on the result page
     * with its page. An upload the storage refuses (a token it does not know) shows the failure instead.
     */
    @Test
    fun galleryPicturesAreRecognisedUnlessTheUploadIsRefused() {
        Backend.start()
        // With period 4, every fourth column is white, so 3 of 4 columns are red, which matches
        // the 75.0% asserted below. With period 3, 2 of 3 columns are green, which matches 66.7%.
        val red = scan(picture(0xFF0000, 4))
        val green = scan(picture(0x00C000, 3))
        assertEquals("物体名称：红色", red.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("物体名称：绿色", green.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("可信度75.0%", red.findViewById<TextView>(R.id.tv_percent).text.toString())
        assertEquals("可信度66.7%", green.findViewById<TextView>(R.id.tv_percent).text.toString())
        // page is also the assertion message, so a failing run shows the URL that was actually
        // loaded.
        val page = shadowOf(green.findViewById<JLWebView>(R.id.web_view)).lastLoadedUrl
        assertTrue(page, page.endsWith("baike/%E7%BB%BF%E8%89%B2"))

        // UserManager.signIn returns any kept token without signing in, so every later request
        // carries this value instead of a token the server issued.
        SpHelper.saveString("user_token", "unknown")
        val host = pick(openScan(), picture(0xFF0000, 4))
        Backend.await { ShadowToast.getLatestToast() != null }
        assertEquals("图片识别失败", ShadowToast.getTextOfLatestToast())
        // After the failure, no result page may have been started.
        assertNull(shadowOf(host).nextStartedActivity)
    }

    /** The picture-repair scan, opened as the scan tools open it, tells the user to repair. */
    @Test
    fun theRepairScanAsksForAPictureToRepair() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // BaseReplaceFragmentActivity.start only records an intent on home; the next line builds
        // the activity from that intent.
        BaseReplaceFragmentActivity.start(CommonScanFragment.newInstance(109), home)
        val host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Idling runs the fragment's posted work, so its hint text is in place before the views
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(host).any { it.text.toString() == "点击拍照，智能修复" })
    }

    /** A picture whose columns are in colour, but every period-th one white. */
    private fun picture(rgb: Int, period: Int): File {
        // The picture is 120×90. Column x is white when x % period == period - 1, so with period
        // 4, columns 3, 7, 11 and so on are white, leaving 90 of the 120 columns in colour.
        val image = BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 120) for (y in 0 until 90) image.setRGB(x, y, if (x % period == period - 1) 0xFFFFFF else rgb)
        // The picture goes to a temporary file because the selector takes it by path as local
        // media.
        return File.createTempFile("gallery", ".png").also { ImageIO.write(image, "png", it) }
    }

    /**
     * Opens the scan page by its visible labels rather than by ids, then builds the activity that
     * home started, since Robolectric records started intents without launching them.
     */
    private fun openScan(): Activity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // findViewsWithText matches any text containing the word, ignoring case, so first keeps
        // only the view whose text is exactly 运动.
        ArrayList<View>().also { home.window.decorView.findViewsWithText(it, "运动", View.FIND_VIEWS_WITH_TEXT) }
            .first { (it as TextView).text == "运动" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Here the match is by content description, and single requires exactly one such button.
        ArrayList<View>().also { home.window.decorView.findViewsWithText(it, "扫描", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
            .single().performClick()
        return Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** 相册, the picture as the gallery's answer, then 确定 under the crop. */
    private fun pick(host: Activity, picture: File): Activity {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        texts(host).single { it.text.toString() == "相册" }.performClick()
        // Clearing the recorded intents drops any intent that 相册 started, so the next intent
        // scan() sees is the result page.
        shadowOf(host).clearNextStartedActivities()
        // Calling the selector's result listener directly stands in for the user picking this file
        // in the gallery.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia.generateLocalMedia(picture.path, "image/png")))
        shadowOf(Looper.getMainLooper()).idle()
        texts(host).single { it.text.toString() == "确定" }.performClick()
        return host
    }

    private fun scan(picture: File): Activity {
        val host = pick(openScan(), picture)
        var result: android.content.Intent? = null
        // Each call to nextStartedActivity hands out an intent once, so the intent is captured
        // inside the condition that sees it.
        Backend.await { shadowOf(host).nextStartedActivity?.also { result = it } != null }
        return Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, result).setup().get()
    }

    /**
     * Collects every TextView under the activity's content view, depth first, hidden ones
     * included.
     */
    private fun texts(host: Activity) = ArrayList<TextView>().also { collectTexts(host.findViewById(android.R.id.content), it) }

    private fun collectTexts(view: View, into: MutableList<TextView>) {
        // Buttons are TextViews too, which is how 相册 and 确定 are found.
        if (view is TextView) into.add(view)
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }
}
