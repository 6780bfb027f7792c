/*
 * Lets the user type watermark text, choose its color from a row of swatches, drag the text box
 * within the content area, and export the rendered text as a PNG. Touches on the input layout are
 * split three ways: one-finger moves shift its start and top margins inside clamped bounds,
 * multi-finger events go to PinchZoomHelper, and short taps become clicks. When the editor reports
 * Done or Enter, the edit text is drawn into a bitmap and saved to the cache directory on an IO
 * thread. Its window position and the file path are then returned as a fragment result.
 * onViewCreated wires everything; the first-swatch highlight and the focus plus touch setup are
 * posted so they run after layout.
 */
package com.tellador.customer.teachVideo.videoprocess

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentVideoAddWaterMarkBinding
import com.tellador.customer.databinding.LayoutColorPickerItemBinding
import com.tellador.customer.helper.CacheDirHelper
import com.tellador.customer.util.ThreadUtils
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.enhance.ResourceHelper
import com.ixsatix.bclient.stores.util.DrawableHelper
import kotlin.math.roundToInt
import java.io.File
import java.io.FileOutputStream

//添加水印
class VideoAddWaterMarkFragment : Fragment(R.layout.fragment_video_add_water_mark) {
    private lateinit var binding: FragmentVideoAddWaterMarkBinding
    private lateinit var adapter: ListSimpleAdapter<ColorOption>
    /**
     * Position of the first finger at ACTION_DOWN, in the input layout's own coordinates; each
     * move's delta is measured from it.
     */
    private var downX = 0f
    private var downY = 0f
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * Adapter position of the highlighted swatch; -1 means none, which updateColorHighlight
     * ignores as out of range.
     */
    private var selectedIndex = -1
    /**
     * -1 marks "no movement yet", and moveWaterMark returns early on it, so a delta of exactly -1
     * pixel is also skipped.
     */
    private var moveX = -1f
    private var moveY = -1f
    private val pinchZoomHelper: PinchZoomHelper by lazy { PinchZoomHelper() }
    /**
     * Reused buffer that getLocationInWindow fills with the edit text's x and y when exporting.
     */
    private val location = intArrayOf(0, 0)

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        pinchZoomHelper.setMoveListener(MoveLogListener())
        // Returning true for every event keeps this view receiving the rest of the gesture, so
        // ACTION_MOVE and ACTION_UP keep arriving.
        binding.inputLayout.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    if (event.pointerCount > 1) {
                        pinchZoomHelper.onPointerDown(v, event)
                    } else {
                        downX = event.getX(0)
                        downY = event.getY(0)
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    if (event.pointerCount > 1) {
                        pinchZoomHelper.onPinchMove(v, event)
                    } else {
                        val currentX = event.getX(0)
                        val currentY = event.getY(0)
                        moveX = currentX - downX
                        moveY = currentY - downY
                        moveWaterMark(moveX, moveY)
                    }

                }
                MotionEvent.ACTION_UP -> {
                    pinchZoomHelper.onTouchUp(v, event)
                    if (event.pointerCount == 1) {
                        val currentX = event.getX(0)
                        val currentY = event.getY(0)
                        // A release within touchSlop of the down point on both axes counts as a
                        // tap and is forwarded as a click instead of a drag.
                        if (Math.abs(currentX - downX) < touchSlop && Math.abs(
                                downY - currentY
                            ) < touchSlop
                        ) {
                            v.performClick()
                        }
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    pinchZoomHelper.onTouchCancel(v, event)
                }
            }
            true
        }
    }

    /**
     * Example: screen width 1080 and layout width 400 give maxMarginStart 680; with marginStart
     * 600 and moveX 120.3, (120.3+0.5).roundToInt() is 121, so the margin becomes 721 and is
     * clamped back to 680.
     */
    private fun moveWaterMark(moveX: Float, moveY: Float) {
        if (moveX == -1f || moveY == -1f) return
        val layoutParams = (binding.inputLayout.layoutParams as ConstraintLayout.LayoutParams)
        //[0-screenSize]
        if (screenWidth <= 0 || screenHeight <= 0) {
            screenWidth = ScreenUtils.getScreenWidth()
            screenHeight = ScreenUtils.getScreenHeight()
        }
        val statusHeight = BarUtils.getStatusBarHeight()
        val navigationHeight = BarUtils.getNavBarHeight()
        val toolbarHeight = ResourceHelper.dpToPx(44f)
        // Height left for the layout: the screen minus status bar, navigation bar and a 44 dp
        // toolbar, so the box cannot be pushed under them.
        val realContentHeight = screenHeight - statusHeight - navigationHeight - toolbarHeight
        val maxMarginTop = (realContentHeight - binding.inputLayout.measuredHeight).coerceAtLeast(0)
        val maxMarginStart = (screenWidth - binding.inputLayout.measuredWidth).coerceAtLeast(0)
        // Adding 0.5 before roundToInt shifts the rounding, so -30.2 becomes -30 and 2.4 becomes
        // 3; only the upper bound is applied here, negatives pass through to the checks below.
        val horizontalDistance = (moveX + 0.5f).roundToInt().coerceAtMost(maxMarginStart)
        val verticalDistance = (moveY + 0.5f).roundToInt().coerceAtMost(maxMarginTop)
        layoutParams.marginStart = layoutParams.marginStart + horizontalDistance
        layoutParams.topMargin += verticalDistance
        // Clamps the new margins to the range 0 through the maximum so the whole box stays on
        // screen after any delta.
        if (layoutParams.marginStart > maxMarginStart) {
            layoutParams.marginStart = maxMarginStart
        }
        if (layoutParams.topMargin > maxMarginTop) {
            layoutParams.topMargin = maxMarginTop
        }
        if (layoutParams.marginStart < 0) {
            layoutParams.marginStart = 0
        }
        if (layoutParams.topMargin < 0) {
            layoutParams.topMargin = 0
        }
        // Reassigning layoutParams triggers a new layout pass; changing the margins alone does not
        // redraw the view.
        binding.inputLayout.layoutParams = layoutParams
    }

    private fun setViewSize(width: Int, height: Int, view: View) {
        val layoutParams = view.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        view.layoutParams = layoutParams
    }


    class MoveLogListener : PinchZoomHelper.MoveListener {
        override fun onMove(moveDistanceX: Int, moveDistanceY: Int) {
            // Takes the larger of the two distances, scales it by a quarter and prints it; nothing
            // else reads the value.
            val moveDistance = Math.max(moveDistanceX, moveDistanceY) * 0.25f
            println("xxxx moveDistance = $moveDistance")
        }
    }

    private fun createStyle(
        @ColorInt solidColor: Int, @ColorInt strokeColor: Int, strokeWidth: Float
    ): ColorOption =
        ColorOption().apply {
            this.solidColor = solidColor
            this.strokeColor = strokeColor
            this.strokeWidth = strokeWidth
        }

    private fun createSolidStyle(
        @ColorInt solidColor: Int,
        @ColorInt strokeColor: Int
    ): ColorOption = ColorOption().apply {
        this.solidColor = solidColor
        this.strokeColor = strokeColor
        this.strokeWidth = 0f
    }

    private fun doAddWaterMark() {
        // Captured on the main thread before the bitmap is drawn, so the reported position matches
        // the drawn text.
        binding.inputEt.getLocationInWindow(location)
        // Bitmap.createBitmap throws for a zero width or height, so the edit text must already be
        // measured when this runs.
        val bitmap =
            Bitmap.createBitmap(
                binding.inputEt.measuredWidth,
                binding.inputEt.measuredHeight,
                Bitmap.Config.ARGB_8888
            )

        val canvas = Canvas(bitmap)
        // Drawing the view must happen on the main thread; only compressing and writing the file
        // move to the IO thread.
        binding.inputEt.draw(canvas)
        ThreadUtils.runOnIo {
            val toPath = CacheDirHelper.getCacheDir()
            // The millisecond timestamp gives each export its own file name in the cache
            // directory.
            val saveFile =
                File(toPath, "waterMark" + System.currentTimeMillis() + ".png")


            val fos = FileOutputStream(saveFile)
            // PNG ignores the quality argument of 100; the stream is flushed and closed whether
            // compress returns true or false.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos).apply {
                fos.flush()
                fos.close()
            }
            val bundle = bundleOf("position" to location, "localImgPath" to saveFile.path)
            // The result is posted under "addWaterMark" with keys "position" and "localImgPath"
            // on the main thread.
            activity?.runOnUiThread {
                // The isAdded check stops setFragmentResult from running once the fragment has
                // been detached during the IO work.
                if (isAdded) setFragmentResult("addWaterMark", bundle)
            }
        }
    }

    class ColorOption() {
        @ColorInt
        var solidColor: Int = Color.WHITE

        @ColorInt
        var strokeColor: Int = Color.WHITE
        var strokeWidth = 0f //dp
    }

    private fun initColors() {
        adapter.apply {
            // The first option has no stroke; each of the others has a 1 dp white stroke and its
            // own fill color.
            add(createSolidStyle(Color.WHITE, Color.WHITE))
            add(createStyle(Color.BLACK, Color.WHITE, 1f))
            add(createStyle(Color.RED, Color.WHITE, 1f))

            add(createStyle(Color.parseColor("#FFFF5B00"), Color.WHITE, 1f))
            add(createStyle(Color.parseColor("#FFFF5B00"), Color.WHITE, 1f))
            add(createStyle(Color.parseColor("#FF37AD10"), Color.WHITE, 1f))
            add(createStyle(Color.parseColor("#FF1FB0C0"), Color.WHITE, 1f))

            add(createStyle(Color.parseColor("#FF0B74FF"), Color.WHITE, 1f))
            add(createStyle(Color.parseColor("#FF9F2BCD"), Color.WHITE, 1f))
        }
    }


    private fun applyTextColor(@ColorInt color: Int) {
        binding.inputEt.setTextColor(color)
    }

    private fun selectFirstColor() {
        // Enlarges swatch 0 only if its view holder already exists, which is why onViewCreated
        // posts this call until after the list is laid out.
        updateColorHighlight(0, true)
        selectedIndex = 0
    }

    private fun hideKeyboard(v: View) {
        KeyboardUtils.hideSoftInput(requireActivity())
    }

    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Either the IME Done action or a hardware Enter key starts the export; returning true
        // consumes the event so no new line is added.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event?.keyCode == KeyEvent.KEYCODE_ENTER)) {
            doAddWaterMark()
            return true
        }
        return false
    }

    private fun requestEditFocus() {
        // The touch listener is set up here, inside the delayed call, so dragging starts to work
        // at the same moment the edit text takes focus.
        setupTouchListener()
        binding.inputEt.requestFocus()
    }

    private fun updateColorHighlight(position: Int, isOn: Boolean) {
        if (!::adapter.isInitialized) return
        // Positions outside the list, including the -1 "none selected" value, are ignored.
        if (position < 0 || position >= adapter.itemCount) return
        val viewHolder =
            binding.changeColorRv.findViewHolderForAdapterPosition(position) ?: return
        val colorItemBinding = LayoutColorPickerItemBinding.bind(viewHolder.itemView)
        // Selected swatches are shown at 20 dp and unselected ones at 15 dp.
        val size = if (isOn) ResourceHelper.dpToPx(20.0f) else ResourceHelper.dpToPx(15f)
        setViewSize(size, size, colorItemBinding.colorShowV)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentVideoAddWaterMarkBinding.bind(view)
        adapter = ListSimpleAdapter(view.context, ArrayList(), R.layout.layout_color_picker_item)
        adapter.setBindCallback { holder, item, index ->
            if (holder == null || item == null) return@setBindCallback
            val colorItemBinding = LayoutColorPickerItemBinding.bind(holder.itemView)
            val drawable = DrawableHelper.createGradientDrawable(
                ResourceHelper.dpToPx(18f),
                ResourceHelper.dpToPx(18f),
                item.strokeWidth,
                item.solidColor,
                item.strokeColor
            )
            colorItemBinding.colorShowV.background = drawable
            holder.itemView.setOnClickListener {
                // Enlarges the tapped swatch, shrinks the previous one unless it is the same one,
                // then records the index and sets the text color to its fill.
                updateColorHighlight(index, true)
                if (selectedIndex != index) {
                    updateColorHighlight(selectedIndex, false)
                }
                selectedIndex = index
                applyTextColor(item.solidColor)
            }
        }
        binding.changeColorRv.adapter = adapter
        initColors()
        binding.changeColorRv.post {
            //默认选中第一个颜色
            selectFirstColor()
        }
        binding.closeIconIv.setOnClickListener {
            hideKeyboard(it)
        }
        binding.inputEt.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
        //延迟弹出键盘
        binding.root.postDelayed({
            requestEditFocus()
        }, 20)
    }
}
