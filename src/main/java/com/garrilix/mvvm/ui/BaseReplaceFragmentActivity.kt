package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

/**
 * Hosts one fragment, handed over by the start call that opened it.
 */
class BaseReplaceFragmentActivity : AppCompatActivity() {
    /** Set to true as this host finishes, while its fragment still hears it. */
    val destroyEvent = MutableLiveData<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = pendingFragment
        pendingFragment = null
        if (fragment == null) {
            finish()
            return
        }
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment)
            .commitAllowingStateLoss()
    }

    /** The fragment asks permissions through this activity and hears the answers. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        supportFragmentManager.fragments.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    override fun onPause() {
        if (isFinishing) destroyEvent.value = true
        super.onPause()
    }

    companion object {
        // The fragment handed over to the next created instance.
        private var pendingFragment: Fragment? = null

        private fun intentFor(fragment: Fragment, activity: Activity): Intent {
            pendingFragment = fragment
            return Intent(activity, BaseReplaceFragmentActivity::class.java)
        }

        @JvmStatic
        fun start(fragment: Fragment, activity: Activity?) {
            activity?.startActivity(intentFor(fragment, activity))
        }

        /** The bundle becomes the fragment's arguments. */
        @JvmStatic
        fun start(fragment: Fragment, activity: Activity?, bundle: Bundle) {
            fragment.arguments = bundle
            start(fragment, activity)
        }

        @JvmStatic
        fun start(fragment: Fragment, activity: Activity?, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(intentFor(fragment, activity ?: return))
        }

        @JvmStatic
        fun startFragment(fragment: Fragment, activity: Activity?) {
            start(fragment, activity)
        }

        /** The bundle becomes the host activity's intent extras. */
        @JvmStatic
        fun startFragmentForResult(
            fragment: Fragment, activity: Activity, launcher: ActivityResultLauncher<Intent>, bundle: Bundle
        ) {
            launcher.launch(intentFor(fragment, activity).putExtras(bundle))
        }
    }
}
