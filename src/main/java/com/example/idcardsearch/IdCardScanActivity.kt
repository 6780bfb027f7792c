/*
 * Runs an ID card scanner screen and returns the scan as an activity result. onCreate picks front
 * or back guidance text from the isFront extra and configures the scanner view with the nested
 * ViewFinder overlay. It registers a callback that vibrates, copies path, type and data into a
 * result Intent, and finishes with RESULT_OK. onPause and onResume forward to the scanner view,
 * and onDestroy stops the vibrator. ViewFinder computes a centered framing rectangle on each size
 * change and draws a dimmed mask, corner marks and a moving scan line around it.
 */
package com.example.idcardsearch

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.example.idcardsearch.databinding.ActivityIdcardScanBinding
import com.tellador.customer.util.delayTitle
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.bradero.scanner.IViewFinder

class IdCardScanActivity: AppCompatActivity() {

    private var vibrator: Vibrator? = null
    /**
     * This binding is lazy and is first read only after setContentView, so it binds against the
     * inflated layout.
     */
    private val _rootBinding by lazy { ActivityIdcardScanBinding.bind(AppCompatActivityEt.getRootView(this)) }

    @SuppressLint("MissingPermission")
    private fun vibrate() {
        // The Vibrator is fetched on first use and kept until onDestroy clears it.
        if(vibrator == null){
            vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        }
        // API 26 and up takes a 300 ms one-shot VibrationEffect at default amplitude, while older
        // releases use the plain duration overload with the same 300 ms.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            vibrator?.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
        }else{
            vibrator?.vibrate(300)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_idcard_scan)
        // When the extra is missing it defaults to false, which shows the back-side guidance.
        if(intent.getBooleanExtra("isFront", false)){
            _rootBinding.infoText.setText(R.string.text_idCard_user_guid_front)
        }else{
            _rootBinding.infoText.setText(R.string.text_idCard_user_guid_back)
        }
        _rootBinding.scannerView.setShouldAdjustFocusArea(true)
        _rootBinding.scannerView.setViewFinder(ViewFinder(this))
        _rootBinding.scannerView.setRotateDegree90Recognition(true)
        _rootBinding.scannerView.setEnableIdCard(true)
        _rootBinding.scannerView.setSaveBmp(true)
        // The extras are copied from the scan result right away. The block handed to delayTitle on
        // 300L then sets RESULT_OK with that Intent and closes the screen.
        _rootBinding.scannerView.setCallback {
            vibrate()
            val intent = Intent()
            intent.putExtra("path", it.path)
            intent.putExtra("type", it.type)
            intent.putExtra("data", it.data)
            300L.delayTitle {
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onDestroy() {
        super.onDestroy()
        // Stops any vibration still running when the screen is torn down and drops the reference.
        vibrator?.cancel()
        vibrator = null
    }

    /**
     * The scanner view's pause and resume are kept in step with the activity's lifecycle.
     */
    override fun onPause() {
        super.onPause()
        _rootBinding.scannerView.onPause()
    }

    override fun onResume() {
        super.onResume()
        _rootBinding.scannerView.onResume()
    }

    /**
     * Overlay drawn over the scanner. All drawing depends on framingRect, which stays null until
     * the first onSizeChanged, so nothing is drawn before then.
     */
    class ViewFinder @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr), IViewFinder {
        private val widthRatio = 0.9f
        private val scaleRatio = 0.8f
        private val aspectRatio = 0.5626f
        /**
         * Both offsets are -1, so updateFramingRect always centers the frame.
         */
        private val offsetX: Int = -1
        private val offsetY = -1
        private val frameColor = 0xff008577.toInt()
        private val maskColor = 0x60000000.toInt()
        private val scanLineColor = 0xff008577.toInt()
        //初始化 变量
        //扫描线的竖直偏移量
        private var scanLineOffset = 0
        //边角的宽高
        private val strokeWidth = 12f
        private val cornerLength = 72
        private val scanLinePaint = Paint()   // 扫描线画笔
        private val maskPaint = Paint()
        private val cornerPaint = Paint()

        private var framingRect: Rect? = null

        init {
            // Ensures onDraw is called, since the whole overlay is painted there.
            setWillNotDraw(false)
            scanLinePaint.color = scanLineColor
            scanLinePaint.style = Paint.Style.FILL
            maskPaint.color = maskColor
            cornerPaint.color = frameColor
            cornerPaint.style = Paint.Style.STROKE
            cornerPaint.strokeWidth = strokeWidth
            cornerPaint.isAntiAlias = true
        }

        /**
         * Draws a 5 px tall bar inset 10 px from the frame's left and right sides, 10 px below its
         * top plus scanLineOffset. Each draw moves the bar 2 px down until the offset exceeds the
         * frame height minus 25, then resets it to 0. With a 546 px frame the offset climbs 0, 2
         * and so on up to 522, then wraps. postInvalidateDelayed repaints only the inset frame
         * area 20 ms later, which keeps the line moving.
         */
        private fun drawScanLine(canvas: Canvas) {
            val frame: Rect = getFramingRect() ?: return
            // set scanner to top
            val scanLineTop = frame.top + 10 + scanLineOffset
            // draw scanline
            // draw scanner to left,right.
            canvas.drawRect((frame.left + 10).toFloat(), scanLineTop.toFloat(), (frame.right - 10).toFloat(), (scanLineTop + 5).toFloat(), scanLinePaint)

            /** change scan line position.  */
            scanLineOffset = if (frame.bottom - frame.top - 25 < scanLineOffset) 0 else scanLineOffset + 2
            /** refresh scan area.  */
            postInvalidateDelayed(20, (frame.left + 10), (frame.top + 10), frame.right - 10, frame.bottom - 10)
        }

        private fun drawMaskRect(canvas: Canvas, l: Int, t: Int, r: Int, b: Int, paint: Paint) {
            canvas.drawRect(l.toFloat(), t.toFloat(), r.toFloat(), b.toFloat(), paint)
        }

        /**
         * Each corner is an L of two 72 px arms meeting at a frame corner, stroked 12 px wide with
         * cornerPaint.
         */
        private fun drawCorners(canvas: Canvas) {
            val corners = getFramingRect() ?: return
            // draw corners
            val rect = FramingBounds(corners.left.toFloat(), corners.top.toFloat(), corners.right.toFloat(), corners.bottom.toFloat())
            val path = Path()
            // left-top
            path.moveTo(rect.left, rect.top + cornerLength)
            path.lineTo(rect.left, rect.top)
            path.lineTo(rect.left + cornerLength, rect.top)
            canvas.drawPath(path, cornerPaint)
            // right-top
            path.moveTo(rect.right, rect.top + cornerLength)
            path.lineTo(rect.right, rect.top)
            path.lineTo(rect.right - cornerLength, rect.top)
            canvas.drawPath(path, cornerPaint)
            // right-bottom
            path.moveTo(rect.right, rect.bottom - cornerLength)
            path.lineTo(rect.right, rect.bottom)
            path.lineTo(rect.right - cornerLength, rect.bottom)
            canvas.drawPath(path, cornerPaint)
            // left-bottom
            path.moveTo(rect.left, rect.bottom - cornerLength)
            path.lineTo(rect.left, rect.bottom)
            path.lineTo(rect.left + cornerLength, rect.bottom)
            canvas.drawPath(path, cornerPaint)
        }

        /**
         * Darkens four bands: full-width strips above and below the frame, plus left and right
         * strips spanning only the frame's height, so the frame itself stays uncovered.
         */
        private fun drawMask(canvas: Canvas) {

            val width = canvas.width
            val height = canvas.height
            val frame: Rect = getFramingRect() ?: return
            drawMaskRect(canvas, 0, 0, width, frame.top, maskPaint)
            drawMaskRect(canvas, 0, frame.top, frame.left, frame.bottom, maskPaint)
            drawMaskRect(canvas, frame.right, frame.top, width, frame.bottom, maskPaint)
            drawMaskRect(canvas, 0, frame.bottom, width, height, maskPaint)
        }

        /**
         * Frame width is 90% of the view width, and its height is that width times 0.5626,
         * centered in the view. For a 1080 × 1920 view, width is 972 and height is
         * (546.8472).toInt() = 546. Left is (1080 − 972) / 2 = 54 and top is (1920 − 546) / 2 =
         * 687, giving Rect(54, 687, 1026, 1233).
         */
        @Synchronized
        private fun updateFramingRect() {

            val viewResolution = Point(getWidth(), getHeight())

            val leftOffset = getWidth() * 801/1080
            val topOffset = getWidth() * 811/1080
            val width = (getWidth() * widthRatio).toInt()
            val height = (width * aspectRatio).toInt()

            val left = if (offsetX < 0) (viewResolution.x - width) / 2
            else offsetX
            val top = if (offsetY < 0) (viewResolution.y - height) / 2
            else offsetY
            framingRect = Rect(left, top, left + width, top + height)
        }

        /**
         * Float copy of the frame edges, used as Path coordinates in drawCorners.
         */
        class FramingBounds(val left: Float,
                            val top: Float,
                            val right: Float,
                            val bottom: Float)

        override fun getFramingRect(): Rect? {
            return framingRect
        }

        /**
         * Nothing is drawn until a frame exists. After that, later steps paint over earlier ones:
         * mask, then corners, then the scan line.
         */
        override fun onDraw(canvas: Canvas) {
            val frame: Rect = getFramingRect() ?: return
            // Draw the exterior (i.e. outside the framing rect) darkened
            drawMask(canvas)
            // Draw the anchor rect
            drawCorners(canvas)
            drawScanLine(canvas)
        }

        /**
         * Recomputes the frame from the new size; this is the only caller of updateFramingRect,
         * and that method is the only writer of framingRect.
         */
        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            updateFramingRect()
        }
    }
}
