/*
 * Builds a one-field form in code and posts the typed number as "phone" to HttpRequester's
 * message_auth request. On success, it posts a UserVerityEvent with the opener's position and true
 * on the default EventBus, then closes the screen. On error, it only shows the message in a toast
 * and leaves the form open for another try.
 */
package com.garrilix.walk.auth.activity

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.network.HttpRequester
import org.greenrobot.eventbus.EventBus
import unnamed.ResultCallback
import unnamed.ToastUtils

/**
 * The phone check by number, where the one-tap check can't run: the server checks the number,
 * and the page that opened this one (its "position" extra) hears of it through UserVerityEvent.
 */
class MessageAuthActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "手机号验证"
        // An extra of any type becomes its string form. A missing extra gives null, which goes
        // into the event unchanged.
        val position = intent.extras?.get("position")?.toString()
        val phone = EditText(this).apply {
            hint = "请输入手机号"
            inputType = InputType.TYPE_CLASS_PHONE
        }
        val submit = Button(this).apply { text = "验证" }
        submit.setOnClickListener {
            // Sends the text exactly as typed, and each tap starts another request.
            HttpRequester.post("message_auth", mapOf("phone" to phone.text.toString()), object : ResultCallback<Any?> {
                override fun onSuccess(data: Any?, code: Int) {
                    EventBus.getDefault().post(UserVerityEvent(position, true))
                    finish()
                }

                override fun onError(msg: String, code: Int) = ToastUtils.show(this@MessageAuthActivity, msg)
            })
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            val pad = (24 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            addView(TextView(this@MessageAuthActivity).apply { text = "为保障账户安全，请验证本机手机号" })
            addView(phone)
            addView(submit)
        })
    }
}
