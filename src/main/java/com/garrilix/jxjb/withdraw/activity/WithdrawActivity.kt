package com.garrilix.jxjb.withdraw.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment

/** The withdraw page: it hosts the withdraw sheet, and closes with it. */
class WithdrawActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        WithdrawFragment.obtain().apply {
            setFinishListener(object : WithdrawFragment.FinishListener {
                override fun onFinish() = finish()
            })
        }.showWithManager(supportFragmentManager)
    }

    /** The sheet's phone check asks the permission through this page; the answer goes to the sheet. */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        supportFragmentManager.fragments.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }
}
