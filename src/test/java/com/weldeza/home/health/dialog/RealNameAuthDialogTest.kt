/*
 * Checks what RealNameAuthDialog hands its callback. open shows the dialog through XPopup on a new
 * activity and fills in a name padded with spaces and an ID number. Each callback is recorded in
 * results as (code, name, number).
 */
package com.weldeza.home.health.dialog

import android.app.Activity
import android.widget.EditText
import com.garrilix.walk.Backend
import com.lxj.xpopup.XPopup
import com.weldeza.home.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class RealNameAuthDialogTest {
    /**
     * A new list for each test, since JUnit makes a new instance per test method.
     */
    private val results = ArrayList<Triple<Int, String, String>>()

    private fun open(): RealNameAuthDialog {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = RealNameAuthDialog(activity) { code, name, card -> results.add(Triple(code, name, card)) }
        XPopup.Builder(activity).asCustom(dialog).show()
        // The spaces are there to be trimmed: the signed-in submit expects plain 张三.
        dialog.findViewById<EditText>(R.id.et_name).setText(" 张三 ")
        dialog.findViewById<EditText>(R.id.et_card).setText("11010519491231002X")
        return dialog
    }

    @Test
    fun submitPassesTheTypedNameAndNumberWhenSignedIn() {
        Backend.start()
        UserManager.getInstance().signIn()
        open().findViewById<android.view.View>(R.id.tv_submit).performClick()
        assertEquals(listOf(Triple(1, "张三", "11010519491231002X")), results)
    }

    @Test
    fun submitDoesNothingWhenSignedOut() {
        open().findViewById<android.view.View>(R.id.tv_submit).performClick()
        assertTrue(results.isEmpty())
    }

    @Test
    fun closeGivesZeroAndNoValues() {
        open().findViewById<android.view.View>(R.id.iv_close).performClick()
        // Closing reports code 0 with empty strings rather than the typed values.
        assertEquals(listOf(Triple(0, "", "")), results)
    }
}
