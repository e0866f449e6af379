/*
 * Drives the distance-measuring tool end to end under Robolectric. Each test opens the home
 * screen, switches to the 运动 tab, taps 测距, enters a height in the first-visit dialog and then
 * sends orientation events whose pitch sets where the phone points. Taps go through click, which
 * passes a second of looper time and then clicks the nearest clickable ancestor of a label, so
 * each test reads as a user's sequence of taps. The result page is started by hand from the intent
 * the measuring screen asked for. The last test checks the free-use and ad rule of the result view
 * model on its own.
 */
package com.garrilix.qdjb

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.common.scan.bean.ToolScanMainModel
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.Backend
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.qdjb.viewmodel.ToolMeasureResultViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import unnamed.AdConfig
import unnamed.SpHelper
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MeasureDistanceTest {
    /**
     * These fields are built for each test instance. The orientation sensor has to be added to the
     * shadow sensor manager before the measuring screen registers for it, which openMeasuring
     * does.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION)

    /**
     * Reaches the private static lastClicks map by reflection and empties it before every test.
     */
    @Before
    fun forgetEarlierClicks() { // ClickUtils keeps them across tests, while the clock restarts with each test
        (ClickUtils::class.java.getDeclaredField("lastClicks").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Lists a view and all its descendants in pre-order, hidden ones included, so texts and click
     * also match views that are not shown.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(root: View) = views(root).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Finds the first TextView whose text equals text exactly, then walks up the parent chain to
     * the first view with a click listener, because labels sit inside clickable rows or buttons.
     * It throws NoSuchElementException if either is missing. The idle after the click runs what
     * the click posted.
     */
    private fun click(root: View, text: String) {
        idle(1) // past the repeated-click guard
        val label = views(root).filterIsInstance<TextView>().first { it.text.toString() == text }
        generateSequence<View>(label) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick() // as a touch
        idle()
    }

    /**
     * Moves the main looper's clock on by seconds and runs every task due by then. With 0 it only
     * runs the tasks already due.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Sends one orientation event with azimuth 0, the given pitch and roll 0. Only the pitch
     * varies, and the result page shows its size as the angle (−45 gives 45.0°).
     */
    private fun tilt(pitch: Float) = shadowOf(sensorManager).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(orientation).setValues(floatArrayOf(0f, pitch, 0f)).build()
    )

    /**
     * Kept so a test can drive the measuring activity's lifecycle after openMeasuring, as the
     * camera test does with pause and resume.
     */
    private lateinit var measuring: ActivityController<BaseReplaceFragmentActivity>

    /** Opens the measuring screen with the 测距 button of the 运动 tab. */
    private fun openMeasuring(height: String, camera: Boolean = true): BaseReplaceFragmentActivity {
        Backend.start()
        if (camera) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(sensorManager).addSensor(orientation)
        val from = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The 运动 tab is found by its text inside home_tabs and must be the only match. The 测距
        // button below is found by content description, not text, and must also be unique.
        ArrayList<View>().also { from.requireViewById<View>(com.garrilix.walk.R.id.home_tabs).findViewsWithText(it, "运动", View.FIND_VIEWS_WITH_TEXT) }
            .single().performClick()
        idle()
        ArrayList<View>().also { from.window.decorView.findViewsWithText(it, "测距", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
            .single().performClick()
        // The home activity only records the intent it started. Building a controller from that
        // intent runs the measuring screen through create, start and resume.
        measuring = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        val host = measuring.get()
        idle()
        // the first visit asks for the height
        val heightDialog = ShadowDialog.getLatestDialog()
        heightDialog.findViewById<EditText>(R.id.height_edt).setText(height)
        click(heightDialog.window!!.decorView, "确定")
        assertFalse(heightDialog.isShowing)
        return host
    }

    /**
     * Starts the page the measuring screen launched for a result and returns it with all its
     * texts, hidden ones included, so assertions check membership rather than position.
     */
    private fun resultPage(host: Activity): Pair<Activity, List<String>> {
        val result = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java,
            shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        idle()
        return result to texts(result.window.decorView)
    }

    @Test
    fun twoTapsAtTwoTiltsGiveTheHeightAndDistanceOnTheResultPage() {
        // Height 170 puts the lens at 136 cm, which is 0.8 of the height (the 160 → 128 case in
        // the next test agrees). This 136 cm is the base of both tan steps below.
        val host = openMeasuring("170")
        val screen = host.window.decorView
        click(screen, "身高:170cm") // the height button asks again, with the saved height
        val heightDialog = ShadowDialog.getLatestDialog()
        assertEquals("170", heightDialog.findViewById<EditText>(R.id.height_edt).text.toString())
        click(heightDialog.window!!.decorView, "确定")
        tilt(-45f) // the dot on the target's bottom: the lens at 136 cm, 136 cm · tan 45° = 136 cm away
        click(screen, "确定")
        // After the first tap only the distance is known. The height comes from the second tap.
        assertEquals("结果水平距离：136.0cm", host.findViewById<TextView>(R.id.result_distance).text.toString())
        tilt(-60f) // the dot on its top: 136 − 136 / tan 60° = 57.48 cm high
        click(screen, "确定")

        val (result, page) = resultPage(host)
        // The page shows metres with two decimals: 57.48 cm becomes 0.57 and 136 cm becomes 1.36,
        // shown next to both pitches and the entered height.
        for (shown in listOf("170cm", "45.0°", "60.0°", "0.57", "1.36")) assertTrue(shown, page.contains(shown))
        click(result.window.decorView, "测量规则")
        val rules = ShadowDialog.getLatestDialog()
        click(rules.window!!.decorView, "我知道了")
        assertFalse(rules.isShowing)
        click(result.window.decorView, "再测一次")
        assertTrue(result.isFinishing)
        // The test hands the finished page's cancelled result back itself. The measuring screen
        // then resets its distance to 0cm.
        shadowOf(host).receiveResult(result.intent, Activity.RESULT_CANCELED, null)
        assertEquals("结果水平距离：0cm", host.findViewById<TextView>(R.id.result_distance).text.toString())

        click(screen, "教程")
        val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The first child of WebViewActivity's content is taken as its WebView, and the URL it
        // loaded must be AdConfig.zncj_jaocheng_url.
        assertEquals(AdConfig.zncj_jaocheng_url, shadowOf(web.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView).lastLoadedUrl)
    }

    @Test
    fun anObjectAboveTheGroundTakesThreeTapsAlsoWhereNumbersTakeADecimalComma() {
        val locale = Locale.getDefault()
        // The German default locale uses a decimal comma, but the expected texts keep dots, so the
        // page passes only if its numbers ignore the default locale. The finally block restores
        // the locale for later tests in the same JVM.
        Locale.setDefault(Locale.GERMANY)
        try {
            val host = openMeasuring("") // an empty height keeps 160 cm, the lens at 128 cm
            val screen = host.window.decorView
            click(screen, "悬空物体")
            tilt(-45f) // the ground below it: 128 cm away
            click(screen, "确定")
            tilt(-60f) // its bottom: 128 / tan 60° = 73.90 cm below the lens
            click(screen, "确定")
            tilt(-80f) // its top: 128 / tan 80° = 22.57 cm below the lens
            click(screen, "确定")
            val page = resultPage(host).second
            // The object's height is the difference of the two depths below the lens, 73.90 −
            // 22.57 = 51.33 cm, shown as 0.51. The distance of 128 cm shows as 1.28.
            for (shown in listOf("160cm", "60.0°", "80.0°", "0.51", "1.28")) assertTrue(shown, page.contains(shown))
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun aDeniedCameraIsNotAskedForAgainWhenTheScreenResumes() {
        // Without the grant, the measuring screen asks for CAMERA once it has started.
        val host = openMeasuring("170", camera = false)
        val asked = shadowOf(host).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // Pausing and resuming must not start a new request. Getting the same
        // lastRequestedPermission object back shows none was made.
        measuring.pause().resume()
        assertSame(asked, shadowOf(host).lastRequestedPermission)
    }

    @Test
    fun freeUsesAreSpentFirstThenTheResultWaitsForAnAd() {
        // The free-use count is stored under the aiType written as a string key; here one use is
        // left.
        val item = ToolScanMainModel.Result.Type.MyList(aiType = 301, adType = 1)
        SpHelper.putInt("301", 1)
        val viewModel = ToolMeasureResultViewModel().apply { measureList = item }
        // The first call spends the free use: no ad is needed, and the count drops to 0.
        viewModel.updateAdState()
        assertEquals(false, viewModel.needShowResultAd.value)
        assertEquals(0, SpHelper.getInt("301"))

        // With no uses left, the result waits for an ad.
        viewModel.updateAdState()
        assertEquals(true, viewModel.needShowResultAd.value)

        viewModel.isShowAdDialog = true // the measuring screen already offered the ad
        // An ad already offered turns the result ad off, even with no free uses left.
        viewModel.updateAdState()
        assertEquals(false, viewModel.needShowResultAd.value)
    }
}
