/*
 * Shows a given Fragment full-screen in its own activity. The caller passes the fragment to
 * start(), which stores it in a companion field and launches this activity, through the result
 * launcher when one is given so the caller can get a result. onCreate then takes the stored
 * fragment, clears the field and puts the fragment into the content view. Opening and closing both
 * use slide-from-bottom transitions.
 */
package com.common.scan.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.common.scan.R

class ScanResultActivity : AppCompatActivity() {
    companion object {
        private val activityClass: Class<ScanResultActivity> = ScanResultActivity::class.java

        // Fragment handed over to the next created instance
        @Volatile
        private var pendingFragment: Fragment? = null

        /**
         * Sets pendingFragment before launching so that the new instance's onCreate finds it. A
         * second call before that onCreate runs overwrites the first fragment.
         */
        fun start(fragment: Fragment, activity: Activity, activityResultLauncher: ActivityResultLauncher<Intent>?) {
            pendingFragment = fragment
            if (activityResultLauncher != null) {
                activityResultLauncher.launch(Intent(activity, activityClass))
            } else {
                activity.startActivity(Intent(activity, activityClass))
            }
            activity.overridePendingTransition(R.anim.activity_push_bottom_in, R.anim.activity_push_none)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_push_none, R.anim.activity_push_bottom_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = pendingFragment
        // Clearing the field means any later onCreate finds null and finishes at once instead of
        // showing this fragment again.
        pendingFragment = null
        if (fragment != null) {
            replaceFragment(fragment, android.R.id.content)
        } else {
            finish()
        }
    }

    /*** 将一个fragment立即进行替换 ** @param fragment 要显示的fragment ** @param containerId 将该fragment替换到的容器id */
    fun replaceFragment(fragment: Fragment, containerId: Int) {
        try {
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            transaction.replace(containerId, fragment)
            // 提交
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            Log.e("BaseDbActivity", "" + e.message)
        }
    }
}
