package com.garrilix.answer.mvvm.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import unnamed.AspectManager

/**
 * The countdown button of the answer module. Its click goes through the click aspect, which runs
 * the click's body (onClickAroundBody) through CountTimeProgressViewInvoker: it hands the click on
 * to the listener set on the view.
 */
class CountTimeProgressView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs), View.OnClickListener {
    private var clickListener: OnClickListener? = null

    init {
        super.setOnClickListener(this)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    override fun onClick(v: View) {
        val joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v)
        AspectManager.aspectOf().aroundClick(CountTimeProgressViewInvoker(arrayOf(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickJoinPoint: JoinPoint.StaticPart = Factory("CountTimeProgressView.kt", CountTimeProgressView::class.java).let {
            it.makeSJP("method-execution", it.makeMethodSig("1", "onClick", CountTimeProgressView::class.java.name, "android.view.View", "v", "", "void"), 0)
        }

        @JvmStatic
        fun onClickAroundBody(view: CountTimeProgressView, v: View, joinPoint: JoinPoint) {
            view.clickListener?.onClick(v)
        }
    }
}
