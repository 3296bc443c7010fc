/*
 * Arranges up to nine image views in a fixed grid inside a ConstraintLayout and clips the whole
 * group to rounded corners. setData (or addViews, for the count read from the image_count
 * attribute) clears the children and creates one ImageView per slot, with an id looked up from the
 * name iv_imageN. It then calls setConstraintSet, which builds the whole layout from childCount
 * alone. Every child is sized 0 by 0 so its constraints decide its size, and the helpers addSTEB,
 * addToHorizontalChainRTL and addToVerticalChain all write into one ConstraintSet that is applied
 * at the end. dispatchDraw draws the children into an offscreen layer and then erases the four
 * corners with a DST_OUT paint.
 */
package com.bellevik.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Constraints
import androidx.fragment.app.FragmentActivity

import com.bellevik.live.R
import com.bellevik.live.modules.main.live.audience.dialog.PicturePreviewDialog
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.MResource
import com.bellevik.live.utils.glide.GlideUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * The child ids must be the resources iv_image1 to iv_image9, because both the name lookup when
 * views are created and every layout case in setConstraintSet refer to them.
 */
class LearningFieldImageContainer : ConstraintLayout {

    /**
     * Image count from the image_count attribute, read only by addViews, which adds this many
     * blank views.
     */
    private var size = 0
    /**
     * Sentinel meaning "leave this side unconnected" in addSTEB; it must differ from every real
     * view id and from ConstraintSet.PARENT_ID.
     */
    private val none = -100

    /**
     * Corner radius in pixels (10dp); at density 3, dip2px gives (30 + 0.5).toInt() = 30. Corners
     * are cut only while it is above zero.
     */
    private var radius = 0f
    /**
     * Gap in pixels (5dp) put between neighbouring images in every chain.
     */
    private var imageSpace = 0
    /**
     * White fill with DST_OUT: where it paints, it removes pixels already in the layer instead of
     * adding white, so the colour itself never shows.
     */
    private var roundPaint: Paint? = null
    /**
     * Paint for saveLayer with no transfer mode, so the layer is composited back normally on
     * restore.
     */
    private var imagePaint: Paint? = null

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(attrs)
    }

    /**
     * Every constructor calls this, so size, radius, gap and both paints are set before any layout
     * or draw.
     */
    fun init(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.LearningFieldImageContainer
            )
            // Reads image_count. Without attrs, size stays 0 and
            // addViews adds no children.
            size = typedArray.getInteger(R.styleable.LearningFieldImageContainer_image_count, 0)
            typedArray.recycle()
        }

        radius = dip2px(10f).toFloat()
        imageSpace = dip2px(5f)

        roundPaint = Paint()
        roundPaint?.apply {
            color = Color.WHITE
            isAntiAlias = true
            style = Paint.Style.FILL
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }

        imagePaint = Paint()
        imagePaint?.apply {
            xfermode = null
        }
    }


    /**
     * Replaces all children with one image per URL, up to nine, each loaded at a scaled size. An
     * empty list leaves the view with no children, and no layout case applies.
     */
    fun setData(dataList: ArrayList<String>, mActivity: FragmentActivity) {
        removeAllViews()
        for (i in 0 until dataList.size) {
            // Stops after index 8, so at most nine views are added, while the preview below still
            // gets the whole list.
            if (i > 8) break
            // The name iv_image1 to iv_image9 must resolve to the same R.id values that
            // setConstraintSet uses, or the child gets a size but no position.
            val imageView = getImageView(MResource.getViewIdByName(context, "iv_image${i + 1}"))

            // One or two images request half the screen width, three or more a third. On a 1080 px
            // screen at density 3 that is 540 / 3 = 180 dp or 360 / 3 = 120 dp. The size of the
            // whole list decides, so eleven URLs still request a third.
            val longSide = if (1 > dataList.size || 2 < dataList.size) {
                resources.displayMetrics.widthPixels / 3
            } else {
                resources.displayMetrics.widthPixels / 2
            }
            // Divided by density and truncated, so getScaleUrl receives dp, not pixels.
            val longSideDp = (longSide / resources.displayMetrics.density).toInt()

            GlideUtils.loadImageShade(context, ImageUtil.getScaleUrl(dataList[i], longSideDp, longSideDp),  R.drawable.shape_placeholder_gray, imageView)
            imageView.setOnClickListener {
                // i is captured per iteration, so each image opens the preview at its own position
                // in the full list, which may hold entries past the ninth.
                val pictureDialog = PicturePreviewDialog.newInstance(context, dataList, i)
                pictureDialog.show(mActivity.supportFragmentManager, "image")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            addView(imageView)
        }
        // Must run after all addView calls, because the arrangement is chosen from childCount.
        setConstraintSet()
    }

    /**
     * 0 by 0 layout params mean match-constraint in both directions, so the view takes its size
     * only from the constraints set later. CENTER_CROP fills each cell without distortion.
     */
    private fun getImageView(id: Int): ImageView {
        val imageView = ImageView(context)
        imageView.layoutParams = Constraints.LayoutParams(0, 0)
        imageView.id = id
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return imageView
    }

    /**
     * Adds size blank views with no image or click handler. There is no cap here: above nine, no
     * layout case matches and the children get only their 0 by 0 size.
     */
    fun addViews() {
        removeAllViews()
        for (i in 0 until size) {
            addView(getImageView(MResource.getViewIdByName(context, "iv_image${i + 1}")))
        }
        setConstraintSet()
    }

    /**
     * Starts from a clone of the current constraints, forces every child to match-constraint, then
     * picks one hand-written arrangement by child count. A count of 0 or above nine matches no
     * branch. Chains link rows and columns with imageSpace gaps, so cells share the remaining
     * space.
     */
    private fun setConstraintSet() {
        val set = ConstraintSet()
        set.clone(this)
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            setViewSize(set, view.id)
        }

        when (this.childCount) {
            // A single image fills the whole view.
            1 -> {
                addSTEB(set, R.id.iv_image1, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID)
            }
            // Two images stack as full-width rows, chained top to bottom so each gets half the
            // height minus one gap.
            2 -> {
                addSTEB(set, R.id.iv_image1, startID = ConstraintSet.PARENT_ID, endID = ConstraintSet.PARENT_ID)
                addSTEB(set, R.id.iv_image2, startID = ConstraintSet.PARENT_ID, endID = ConstraintSet.PARENT_ID, bottomID = ConstraintSet.PARENT_ID)
                addToVerticalChain(set, R.id.iv_image1, ConstraintSet.PARENT_ID, R.id.iv_image2)
            }
            // Three images: image1 and image2 side by side on top, and image3 as a full-width
            // bottom row. image2 copies image1's top and bottom, so only image1 and image3 need
            // the vertical chain.
            3 -> {
                addSTEB(set, R.id.iv_image1, topID = ConstraintSet.PARENT_ID)
                addSTEB(
                    set,
                    R.id.iv_image2,
                    topID = R.id.iv_image1,
                    endID = ConstraintSet.PARENT_ID,
                    bottomID = R.id.iv_image1
                )
                addSTEB(set, R.id.iv_image3, startID = ConstraintSet.PARENT_ID, endID = ConstraintSet.PARENT_ID, bottomID = ConstraintSet.PARENT_ID)

                addToVerticalChain(set, R.id.iv_image1, ConstraintSet.PARENT_ID, R.id.iv_image3)
                addToHorizontalChainRTL(set, R.id.iv_image1, ConstraintSet.PARENT_ID, R.id.iv_image2)
            }
            // Four images: a 2 by 2 grid, where image2 and image4 follow the rows of image1 and
            // image3.
            4 -> {
                addSTEB(set, R.id.iv_image1, topID = ConstraintSet.PARENT_ID)
                addSTEB(
                    set,
                    R.id.iv_image2,
                    topID = R.id.iv_image1,
                    endID = ConstraintSet.PARENT_ID,
                    bottomID = R.id.iv_image1
                )
                addSTEB(set, R.id.iv_image3, bottomID = ConstraintSet.PARENT_ID)
                addSTEB(
                    set,
                    R.id.iv_image4,
                    topID = R.id.iv_image3,
                    endID = ConstraintSet.PARENT_ID,
                    bottomID = R.id.iv_image3
                )

                addToVerticalChain(set, R.id.iv_image1, ConstraintSet.PARENT_ID, R.id.iv_image3)
                addToHorizontalChainRTL(set, R.id.iv_image1, ConstraintSet.PARENT_ID, R.id.iv_image2)
                addToHorizontalChainRTL(set, R.id.iv_image3, ConstraintSet.PARENT_ID, R.id.iv_image4)
            }
            // Five images: three across on top and two below. The top row is fixed at 35% of the
            // parent height through image1, and image4's row fills the height left below the gap.
            // image2 is chained between image1 and image3.
            5 -> {
                set.constrainPercentHeight(R.id.iv_image1, 0.35f)
                addSTEB(set, R.id.iv_image1, startID = ConstraintSet.PARENT_ID, topID = ConstraintSet.PARENT_ID)
                addSTEB(
                    set,
                    R.id.iv_image2,
                    topID = R.id.iv_image1,
                    endID = none,
                    bottomID = R.id.iv_image1
                )
                addSTEB(
                    set,
                    R.id.iv_image3,
                    topID = R.id.iv_image1,
                    endID = ConstraintSet.PARENT_ID,
                    bottomID = R.id.iv_image1
                )
                addSTEB(set, R.id.iv_image4, startID = ConstraintSet.PARENT_ID, endID = none, bottomID = ConstraintSet.PARENT_ID)
                addSTEB(
                    set,
                    R.id.iv_image5,
                    topID = R.id.iv_image4,
                    endID = ConstraintSet.PARENT_ID,
                    bottomID = R.id.iv_image4
                )

                addToVerticalChain(set, R.id.iv_image1, ConstraintSet.PARENT_ID, R.id.iv_image4)
                addToHorizontalChainRTL(set, R.id.iv_image2, R.id.iv_image1, R.id.iv_image3)
                addToHorizontalChainRTL(set, R.id.iv_image4, ConstraintSet.PARENT_ID, R.id.iv_image5)
            }
            // Six images: two rows of three. Each row's middle image is chained between its outer
            // two, which are pinned to the parent's start and end.
            6 -> {
                addSTEB(set, R.id.iv_image1, startID = ConstraintSet.PARENT_ID, topID = ConstraintSet.PARENT_ID)
                addSTEB(set, R.id.iv_image2, topID = R.id.iv_image1, endID = none, bottomID = R.id.iv_image1)
                addSTEB(set, R.id.iv_image3, topID = R.id.iv_image1, endID = ConstraintSet.PARENT_ID, bottomID = R.id.iv_image1)
                addSTEB(set, R.id.iv_image4, startID = ConstraintSet.PARENT_ID, endID = none, bottomID = ConstraintSet.PARENT_ID)
                addSTEB(set, R.id.iv_image5, topID = R.id.iv_image4, endID = none, bottomID = R.id.iv_image4)
                addSTEB(set, R.id.iv_image6, topID = R.id.iv_image4, endID = ConstraintSet.PARENT_ID, bottomID = R.id.iv_image4)

                addToVerticalChain(set, R.id.iv_image1, ConstraintSet.PARENT_ID, R.id.iv_image4)

                addToHorizontalChainRTL(set, R.id.iv_image2, R.id.iv_image1, R.id.iv_image3)
                addToHorizontalChainRTL(set, R.id.iv_image5, R.id.iv_image4, R.id.iv_image6)
            }
            // Seven images: two rows of three, plus image7 as a third row that takes image4's
            // start and end, so it is exactly one column wide under the first column. image4 sits
            // in the middle of the vertical chain, which is why its own bottom is left as none.
            7 -> {
                addSTEB(set, R.id.iv_image1, startID = ConstraintSet.PARENT_ID, topID = ConstraintSet.PARENT_ID)
                addSTEB(set, R.id.iv_image2, topID = R.id.iv_image1, endID = none, bottomID = R.id.iv_image1)
                addSTEB(set, R.id.iv_image3, topID = R.id.iv_image1, endID = ConstraintSet.PARENT_ID, bottomID = R.id.iv_image1)
                addSTEB(set, R.id.iv_image4, startID = ConstraintSet.PARENT_ID, endID = none, bottomID = none)
                addSTEB(set, R.id.iv_image5, topID = R.id.iv_image4, endID = none, bottomID = R.id.iv_image4)
                addSTEB(set, R.id.iv_image6, topID = R.id.iv_image4, endID = ConstraintSet.PARENT_ID, bottomID = R.id.iv_image4)
                addSTEB(set, R.id.iv_image7, startID = R.id.iv_image4, endID = R.id.iv_image4, bottomID = ConstraintSet.PARENT_ID)

                addToVerticalChain(set, R.id.iv_image4, R.id.iv_image1, R.id.iv_image7)
                addToHorizontalChainRTL(set, R.id.iv_image2, R.id.iv_image1, R.id.iv_image3)
                addToHorizontalChainRTL(set, R.id.iv_image5, R.id.iv_image4, R.id.iv_image6)
            }
            // Eight images: as with seven, but the third row holds image7 and image8 side by side.
            // image8's end is aligned to image5's end, so the pair spans the first two columns.
            8 -> {
                addSTEB(set, R.id.iv_image1, startID = ConstraintSet.PARENT_ID, topID = ConstraintSet.PARENT_ID)
                addSTEB(set, R.id.iv_image2, topID = R.id.iv_image1, endID = none, bottomID = R.id.iv_image1)
                addSTEB(set, R.id.iv_image3, topID = R.id.iv_image1, endID = ConstraintSet.PARENT_ID, bottomID = R.id.iv_image1)
                addSTEB(set, R.id.iv_image4, startID = ConstraintSet.PARENT_ID, endID = none, bottomID = none)
                addSTEB(set, R.id.iv_image5, topID = R.id.iv_image4, endID = none, bottomID = R.id.iv_image4)
                addSTEB(set, R.id.iv_image6, topID = R.id.iv_image4, endID = ConstraintSet.PARENT_ID, bottomID = R.id.iv_image4)
                addSTEB(set, R.id.iv_image7, startID = none, endID = none, bottomID = ConstraintSet.PARENT_ID)
                addSTEB(set, R.id.iv_image8, topID = R.id.iv_image7, endID = R.id.iv_image5, bottomID = R.id.iv_image7)

                addToVerticalChain(set, R.id.iv_image4, R.id.iv_image1, R.id.iv_image7)
                addToHorizontalChainRTL(set, R.id.iv_image2, R.id.iv_image1, R.id.iv_image3)
                addToHorizontalChainRTL(set, R.id.iv_image5, R.id.iv_image4, R.id.iv_image6)
                addToHorizontalChainRTL(set, R.id.iv_image7, ConstraintSet.PARENT_ID, R.id.iv_image8)
            }
            // Nine images: three rows built the same way as the rows of six.
            9 -> {
                addSTEB(set, R.id.iv_image1, startID = ConstraintSet.PARENT_ID, topID = ConstraintSet.PARENT_ID)
                addSTEB(set, R.id.iv_image2, topID = R.id.iv_image1, endID = none, bottomID = R.id.iv_image1)
                addSTEB(set, R.id.iv_image3, topID = R.id.iv_image1, endID = ConstraintSet.PARENT_ID, bottomID = R.id.iv_image1)
                addSTEB(set, R.id.iv_image4, startID = ConstraintSet.PARENT_ID, endID = none, bottomID = none)
                addSTEB(set, R.id.iv_image5, topID = R.id.iv_image4, endID = none, bottomID = R.id.iv_image4)
                addSTEB(set, R.id.iv_image6, topID = R.id.iv_image4, endID = ConstraintSet.PARENT_ID, bottomID = R.id.iv_image4)
                addSTEB(set, R.id.iv_image7, startID = ConstraintSet.PARENT_ID, endID = none, bottomID = ConstraintSet.PARENT_ID)
                addSTEB(set, R.id.iv_image8, topID = R.id.iv_image7, endID = none, bottomID = R.id.iv_image7)
                addSTEB(set, R.id.iv_image9, topID = R.id.iv_image7, endID = ConstraintSet.PARENT_ID, bottomID = R.id.iv_image7)

                addToVerticalChain(set, R.id.iv_image4, R.id.iv_image1, R.id.iv_image7)
                addToHorizontalChainRTL(set, R.id.iv_image2, R.id.iv_image1, R.id.iv_image3)
                addToHorizontalChainRTL(set, R.id.iv_image5, R.id.iv_image4, R.id.iv_image6)
                addToHorizontalChainRTL(set, R.id.iv_image8, R.id.iv_image7, R.id.iv_image9)
            }
        }
        // Nothing takes effect until this call, which replaces the constraints of all children at
        // once.
        set.applyTo(this)
    }

    /**
     * In ConstraintSet, width and height 0 mean match-constraint.
     */
    private fun setViewSize(constraintSet: ConstraintSet, viewID: Int, width: Int = 0, height: Int = 0) {
        constraintSet.constrainWidth(viewID, width)
        constraintSet.constrainHeight(viewID, height)
    }

    // Aligns start/top/end/bottom of the view with the same side of the given views; `none` skips a side.
    private fun addSTEB(
        constraintSet: ConstraintSet,
        viewID: Int,
        startID: Int = none,
        topID: Int = none,
        endID: Int = none,
        bottomID: Int = none
    ) {
        // Each given side connects to the same side of its target, for example START to START. A
        // skipped side keeps what the cloned set had, and the chain helpers called afterwards
        // overwrite some of these sides.
        if (startID != none) {
            constraintSet.connect(viewID, ConstraintSet.START, startID, ConstraintSet.START)
        }
        if (topID != none) {
            constraintSet.connect(viewID, ConstraintSet.TOP, topID, ConstraintSet.TOP)
        }
        if (endID != none) {
            constraintSet.connect(viewID, ConstraintSet.END, endID, ConstraintSet.END)
        }
        if (bottomID != none) {
            constraintSet.connect(viewID, ConstraintSet.BOTTOM, bottomID, ConstraintSet.BOTTOM)
        }
    }

    /**
     * Links viewId in both directions. Its start goes to the parent's start or to leftId's end,
     * and its end to the parent's end or to rightId's start, with no margin. The back links from
     * the neighbours carry imageSpace, so each gap appears once. Because connect replaces an
     * existing anchor, this overrides any START or END that addSTEB set on these views.
     */
    private fun addToHorizontalChainRTL(constraintSet: ConstraintSet, viewId: Int, leftId: Int, rightId: Int) {
        constraintSet.connect(viewId, ConstraintSet.START, leftId, if (leftId == ConstraintSet.PARENT_ID) ConstraintSet.START else ConstraintSet.END, 0)
        constraintSet.connect(viewId, ConstraintSet.END, rightId, if (rightId == ConstraintSet.PARENT_ID) ConstraintSet.END else ConstraintSet.START, 0)

        if (leftId != ConstraintSet.PARENT_ID) {
            constraintSet.connect(leftId, ConstraintSet.END, viewId, ConstraintSet.START, imageSpace)
        }
        if (rightId != ConstraintSet.PARENT_ID) {
            constraintSet.connect(rightId, ConstraintSet.START, viewId, ConstraintSet.END, imageSpace)
        }
    }

    /**
     * Same pattern vertically: viewId's top and bottom attach to the parent edge or to the
     * neighbouring view, and the neighbours attach back with imageSpace. For two images, image1's
     * bottom to image2's top plus image2's top back to image1's bottom forms the chain.
     */
    private fun addToVerticalChain(constraintSet: ConstraintSet, viewId: Int, topId: Int, bottomId: Int) {
        constraintSet.connect(viewId, ConstraintSet.TOP, topId, if (topId == ConstraintSet.PARENT_ID) ConstraintSet.TOP else ConstraintSet.BOTTOM, 0)
        constraintSet.connect(viewId, ConstraintSet.BOTTOM, bottomId, if (bottomId == ConstraintSet.PARENT_ID) ConstraintSet.BOTTOM else ConstraintSet.TOP, 0)

        if (topId != ConstraintSet.PARENT_ID) {
            constraintSet.connect(topId, ConstraintSet.BOTTOM, viewId, ConstraintSet.TOP, imageSpace)
        }
        if (bottomId != ConstraintSet.PARENT_ID) {
            constraintSet.connect(bottomId, ConstraintSet.TOP, viewId, ConstraintSet.BOTTOM, imageSpace)
        }
    }

    // Draws the children into a layer and cuts the four rounded corners out of it.
    override fun dispatchDraw(canvas: Canvas) {
        // The layer is needed so DST_OUT erases only this view's own drawing; without it, the
        // corners would also be cut out of whatever was drawn beneath this view.
        canvas.saveLayer(RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()), imagePaint, Canvas.ALL_SAVE_FLAG)
        super.dispatchDraw(canvas)

        drawTopLeft(canvas)
        drawTopRight(canvas)
        drawBottomLeft(canvas)
        drawBottomRight(canvas)

        // Restoring composites the layer, now with transparent corners, onto the canvas.
        canvas.restore()
    }

    /**
     * Each corner path is the small region between the square corner and the quarter circle. For
     * top-left it runs from (0, r) up to the corner, across to (r, 0), then along the arc of the
     * 2r box from -90° back by 90° to (0, r).
     */
    private fun drawTopLeft(canvas: Canvas) {
        if (radius > 0) {
            val path = Path()
            path.moveTo(0f, radius)
            path.lineTo(0f, 0f)
            path.lineTo(radius, 0f)
            path.arcTo(RectF(0f, 0f, 2 * radius, 2 * radius), -90f, -90f)
            path.close()
            roundPaint?.let { canvas.drawPath(path, it) }
        }
    }

    /**
     * Same region at the top right, using the view width. The arc goes from 0°, at the current
     * point (w, r), back to -90°, ending at (w - r, 0) where the path began.
     */
    private fun drawTopRight(canvas: Canvas) {
        if (radius > 0) {
            val w = width
            val path = Path()
            path.moveTo(w - radius.toFloat(), 0f)
            path.lineTo(w.toFloat(), 0f)
            path.lineTo(w.toFloat(), radius.toFloat())

            path.arcTo(RectF(w - 2 * radius.toFloat(), 0f, w.toFloat(), 0f + 2 * radius), 0f, -90f)

            path.close()
            roundPaint?.let { canvas.drawPath(path, it) }
        }
    }

    /**
     * Bottom-left: the arc starts at 90°, which is the current point (r, h), and sweeps to 180°,
     * ending at the starting point (0, h - r).
     */
    private fun drawBottomLeft(canvas: Canvas) {
        if (radius > 0) {
            val h = height
            val path = Path()
            path.moveTo(0f, h - radius.toFloat())
            path.lineTo(0f, h.toFloat())
            path.lineTo(radius.toFloat(), h.toFloat())

            path.arcTo(RectF(0f, h - 2 * radius.toFloat(), 0f + 2 * radius, h.toFloat()), 90f, 90f)

            path.close()
            roundPaint?.let { canvas.drawPath(path, it) }
        }
    }

    /**
     * Bottom-right: the arc starts at 0°, the current point (w, h - r), and sweeps to 90°, ending
     * at the starting point (w - r, h).
     */
    private fun drawBottomRight(canvas: Canvas) {
        if (radius > 0) {
            val h = height
            val w = width
            val path = Path()
            path.moveTo(w - radius.toFloat(), h.toFloat())
            path.lineTo(w.toFloat(), h.toFloat())
            path.lineTo(w.toFloat(), h - radius.toFloat())

            path.arcTo(RectF(w - 2 * radius.toFloat(), h - 2 * radius.toFloat(), w.toFloat(), h.toFloat()), 0f, 90f)

            path.close()
            roundPaint?.let { canvas.drawPath(path, it) }
        }
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 5dp gives (13.75 + 0.5).toInt() = 14.
     */
    fun dip2px(dip: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dip * scale + 0.5f).toInt()
    }
}
