package com.garrilix.qdjb

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.garrilix.walk.Backend
import com.garrilix.walk.home.activity.HomeActivity
import com.google.gson.Gson
import com.today.step.lib.TodayStepData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorBuilder
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import unnamed.SpHelper
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SportToolTest {
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Depth-first search for the first TextView with exactly this text, shown or not. Returns null
     * when none matches.
     */
    private fun viewWithText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
        else -> null
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun openSportTab(): Activity {
        Backend.start()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        viewWithText(home.requireViewById<View>(com.garrilix.walk.R.id.home_tabs), "运动")!!.performClick()
        idle()
        return home
    }

    /** Types into the open dialog's fields and confirms it. */
    private fun fillLatestDialog(vararg fields: Pair<Int, String>) {
        // Always acts on the most recent dialog, so it must be called right after the click that
        // opened it.
        val window = ShadowDialog.getLatestDialog().window!!.decorView
        fields.forEach { (id, text) -> window.findViewById<EditText>(id).setText(text) }
        window.findViewById<View>(R.id.tv_confirm).performClick()
        idle()
    }

    private fun Activity.enterBody(height: String, weight: String) {
        viewWithText(window.decorView, "记录身高体重")!!.performClick()
        fillLatestDialog(R.id.tv_height_num to height, R.id.tv_weight_num to weight)
    }

    @Test
    fun stepSensorEventsShowAsTodaysStepsDistanceAndStepsLeft() {
        // The step-counter sensor is added before the home screen opens, so the step code finds it
        // when it registers.
        val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        val counter = SensorBuilder.newBuilder().setType(Sensor.TYPE_STEP_COUNTER).build()
        shadowOf(sensors).addSensor(counter)
        val home = openSportTab()
        // the counter counts from the device's boot: its first value only sets the mark
        for (total in floatArrayOf(5000f, 5400f, 6000f)) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(total)).build())
        }
        // Five seconds of looper time let the page's delayed updates run.
        idle(5)
        // 5000 sets the mark and 6000 − 5000 = 1000 steps; 5400 is only an update in between. The
        // page turns 1000 steps into 0.70 and 40, and the goal of 6000 leaves 5000 steps to go.
        assertEquals("1000步", home.text(R.id.tv_bottom_title))
        assertEquals("0.70", home.text(R.id.tv_step_count))
        assertEquals("40", home.text(R.id.tv_cal))
        assertEquals("还差5000步达标", home.text(R.id.tv_km))
        assertEquals(1000, SpHelper.getInt("KEY_DAY_STEP"))
        // The week is stored as JSON. Today's 1000 comes first, followed by six empty days.
        val week = Gson().fromJson(SpHelper.getString("KEY_DAY_INFO_STEP_LIST"), Array<TodayStepData>::class.java)
        assertEquals(listOf(1000L, 0L, 0L, 0L, 0L, 0L, 0L), week.map { it.step })
    }

    @Test
    fun heightAndWeightGiveTheBmiAndItsClassAndStayForTheNextStart() {
        val home = openSportTab()
        home.enterBody("170", "65")
        assertEquals("65.00kg", home.text(R.id.tv_kg))
        // 65 / 1.70² = 22.49, shown with one decimal as 22.5.
        assertEquals("22.5", home.text(R.id.tv_bmi))
        assertEquals("体重正常", home.text(R.id.tv_bmi_detail))
        home.enterBody("170", "68.5")
        // The change is the new weight minus the previous one: 68.5 − 65 = +3.50.
        assertEquals("+3.50kg", home.text(R.id.tv_kg_detail))

        // A second home screen reads the saved body data: 68.5 / 2.89 = 23.70, shown as 23.7.
        val next = openSportTab()
        assertEquals("68.50kg", next.text(R.id.tv_kg))
        assertEquals("23.7", next.text(R.id.tv_bmi))

        // where numbers take a decimal comma
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            // Under a decimal-comma locale the BMI must still show with a dot.
            next.enterBody("170", "65")
            assertEquals("22.5", next.text(R.id.tv_bmi))
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun theStepServiceBindingsOfTheHomeAndSportPagesEndWithThem() {
        Backend.start()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        viewWithText(home.get().requireViewById<View>(com.garrilix.walk.R.id.home_tabs), "运动")!!.performClick()
        idle()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Opening the 运动 tab leaves two bound service connections, and destroying the home
        // activity must unbind both.
        assertEquals(2, app.boundServiceConnections.size)
        home.pause().stop().destroy()
        assertEquals(0, app.boundServiceConnections.size)
    }

    @Test
    fun bmiClassBoundariesAndTheStepGoalText() {
        val home = openSportTab()
        // at 100 cm the BMI is the weight
        for ((weight, bmiClass) in listOf("18.4" to "体重过轻，建议增重", "18.5" to "体重正常", "24" to "体重正常",
            "24.1" to "超重，建议减重", "28" to "超重，建议减重", "28.1" to "肥胖，建议减重")) {
            home.enterBody("100", weight)
            assertEquals(weight, bmiClass, home.text(R.id.tv_bmi_detail))
        }

        // No steps have been taken, so the whole default goal of 6000 is left.
        assertEquals("还差6000步达标", home.text(R.id.tv_km))
        for ((goal, text) in listOf("1" to "还差1步达标", "0" to "已达标")) {
            // The page's own tv_confirm opens the goal dialog. With no steps, a goal of 1 leaves 1
            // step to go, and a goal of 0 counts as reached.
            home.findViewById<View>(R.id.tv_confirm).performClick()
            fillLatestDialog(R.id.tv_step to goal)
            assertEquals(text, home.text(R.id.tv_km))
        }
        // The last goal, 0, is stored and replaces the default of 6000.
        assertEquals(0, SpHelper.getInt("KEY_DAY_TARGET_STEP", 6000))
    }
}
