/*
 * Builds a ranking card as a ConstraintLayout whose children are all created in code. The
 * constructor reads styled attributes into the fields, then initViews uses them to add a round
 * avatar, a rank badge image, a name line and a pass line. The name and pass lines are stacked by
 * constraints that refer to the ids of the views above them. The setters later update a field and
 * push it into the matching child, so they only work after construction has built the children.
 */
package com.garrilix.answer.mvvm.ui.customview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.garrilix.answer.R
import unnamed.dp
import unnamed.loadDrawable

class FirstThreeView : ConstraintLayout {
    private var headImgView: ShapeableImageView? = null
    private var rankNameView: TextView? = null
    private var passNumView: TextView? = null
    /**
     * The constructor overwrites this with the name attribute, so it becomes null when the layout
     * does not set that attribute; the same holds for passNum and headImgUrl.
     */
    private var name: String? = "名字"
    private var passNum: String? = "第几关"
    private var headImgUrl: String? = ""
    // Replaced by the rankImg attribute in the constructor
    private var rankImg: Drawable? = loadDrawable(context, R.mipmap.setup_close)
    @Dimension
    private var size: Float = 44f
    private var strokeColor: ColorStateList? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FirstThreeView)
        name = typedArray.getString(R.styleable.FirstThreeView_name)
        passNum = typedArray.getString(R.styleable.FirstThreeView_passNum)
        headImgUrl = typedArray.getString(R.styleable.FirstThreeView_headImg)
        strokeColor = typedArray.getColorStateList(R.styleable.FirstThreeView_strokeColor)
        rankImg = typedArray.getDrawable(R.styleable.FirstThreeView_rankImg)
        size = typedArray.getDimension(R.styleable.FirstThreeView_size, 44f)
        // Recycling must come after every read, because the array cannot be used once it is
        // recycled.
        typedArray.recycle()
        // Runs last because the child views are built from the fields filled in above.
        initViews()
    }

    private fun initViews() {
        headImgView = ShapeableImageView(this.context)
        headImgView?.apply {
            // This id is the anchor that rankNameView's topToBottom constraint points to.
            this.id = R.id.iv_head_img
            setStrokeColor(this@FirstThreeView.strokeColor)
            setPadding(1.dp, 1.dp, 1.dp, 1.dp)
            setStrokeWidth(2.dp.toFloat())
            // A radius of half the side turns the square into a circle, e.g. size 44 gives radius
            // 22.
            shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, size / 2).build()
        }
        val lp = LayoutParams(size.toInt(), size.toInt()).apply {
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            topMargin = 15.dp
        }
        addView(headImgView, lp)
        // The non-null assertion holds because headImgView was assigned a few lines above.
        Glide.with(context).load(headImgUrl).into(headImgView!!)

        val imageViewRank = ImageView(this.context)
        imageViewRank.setImageDrawable(rankImg)
        val layoutParams1 = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
        }
        // Added after the avatar and pinned to the parent top without the avatar's 15dp margin, so
        // it is drawn over the avatar's upper part.
        addView(imageViewRank, layoutParams1)

        rankNameView = TextView(this.context).apply {
            maxWidth = 90.dp
            this.id = R.id.tv_rank_name
            text = name
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(context.getColor(R.color.color_BEA87A))
            setSingleLine(true)
            ellipsize = TextUtils.TruncateAt.END
        }
        val layoutParams2 = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            topToBottom = R.id.iv_head_img
            topMargin = 9.dp
        }
        addView(rankNameView, layoutParams2)


        // No id is set, since no other child is constrained to this view.
        passNumView = TextView(this.context).apply {
            maxWidth = 80.dp
            text = passNum
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTextColor(context.getColor(R.color.color_896433))
            setSingleLine(true)
            ellipsize = TextUtils.TruncateAt.END
        }
        val layoutParams3 = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            topToBottom = R.id.tv_rank_name
            topMargin = 3.dp
        }
        addView(passNumView, layoutParams3)
    }

    /**
     * Reuses the headImgView built in initViews; the non-null assertion fails if this runs before
     * that.
     */
    fun setHeadImg(url: String) {
        headImgUrl = url
        Glide.with(context).load(headImgUrl).into(headImgView!!)
    }

    fun setName(mName: String) {
        name = mName
        rankNameView?.text = name
    }

    fun setPass(mPass: String) {
        passNum = mPass
        // The value is parsed as HTML, so markup in it renders as styled text, unlike setName,
        // which shows its text as is.
        passNumView?.text = Html.fromHtml("$passNum")
    }

}
