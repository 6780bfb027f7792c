/*
 * Turns a LessonContentModel's price and quantity strings into styled CharSequences and lays out
 * the matching TextViews for three list row layouts. Each bind method hides its four text views,
 * then picks which to show from an index list built by getSupplyIndexes or getDemandIndexes, both
 * of which may overwrite an empty price on the model with a placeholder. Each value is prefixed
 * with a label chosen by model.type, and the first number found by NUMBER_REGEX is coloured and
 * sized. A ￥ is inserted after the price label whenever the price text held a number, and
 * ConstraintLayout params are then rewritten according to how many views are visible. The index
 * helper must run before the price text is built, because that text reads the possibly replaced
 * price.
 */
package com.tellador.customer.teachVideo.function

import android.content.res.Resources
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.tellador.customer.R
import com.tellador.customer.databinding.ItemCollectVideoWithIndustryBinding
import com.tellador.customer.databinding.RecyclerviewItemSameIndustryBinding
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.view.widget.DpSizeSpan
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.ConstraintHelper
import java.text.DecimalFormat
import java.util.regex.Pattern

/**
 * 行业信息显示辅助类
 * 统一处理行业信息的UI显示逻辑
 */
class IndustryInfoUiHelper(private val resources: Resources) {
    /**
     * Always two decimal places and no grouping, so 1.2345 becomes "1.23"; formatTrimmedDecimal
     * then strips trailing zeros from this output.
     */
    private val priceFormat = DecimalFormat("0.00")
    // 正则表达式常量
    companion object {
        // Matches an optional ￥, digits, then optional separator and digit groups, so "12.5",
        // "100-200" and "3 000" each match as one run; only the first match in a string gets
        // styled.
        private val NUMBER_REGEX = "￥?\\d+[ _\\-.]?\\d*+[ -]*\\d*+[.\\-_]?+\\d*"

        // Indexed by the position given to getOriginStr: 0 goes with weekSupply, 1 with daySupply,
        // 2 with total and 3 with price. Entry 3 is the same text in both arrays, so searching for
        // supplyLabels[3] finds the price label in demand text as well.
        private val supplyLabels = arrayOf("周供：", "日供：", "现有：", "价格：")
        private val demandLabels = arrayOf("总量：", "分批交：", "现要：", "价格：")
    }

    // 默认文字大小
    private var textSize = 14f

    /**
     * 创建彩色文本
     */
    private fun buildColoredText(s: String, size: Float, color: Int): CharSequence {
        // AbsoluteSizeSpan below is given dip=false, so the sp size must first become pixels; with
        // a font scale of 3, 12sp gives 36px, and toInt later drops any fraction.
        val textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            size,
            resources.displayMetrics
        )
        val spannableStringBuilder = SpannableStringBuilder(s, 0, s.length)
        // INCLUSIVE_EXCLUSIVE means text later inserted at the very start takes on the colour,
        // while text appended after the end does not.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(color),
            0, s.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            AbsoluteSizeSpan(textSize.toInt(), false),
            0, s.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }


    // 获取供应信息要显示的视图索引
    private fun getSupplyIndexes(model: LessonContentModel): Array<Int> {
        val textIndexes = mutableListOf<Int>()
        // 默认显示"暂未报价"
        if (model.price.isNullOrEmpty()) {
            // Writes back to the caller's model, so the placeholder outlives this call: the price
            // line built afterwards reads "价格：暂未报价", which has no digits, so it gets no highlight
            // and no ￥.
            model.price = "暂未报价"
        }
        
        textIndexes.add(0) // 价格始终显示
        
        if (!model.weekSupply.isNullOrEmpty()) {
            textIndexes.add(1) // 周供
        }
        if (!model.daySupply.isNullOrEmpty()) {
            textIndexes.add(2) // 日供
        }
        if (!model.total.isNullOrEmpty()) {
            textIndexes.add(3) // 现有
        }

        // Index 0 is added unconditionally, so the result holds one to four entries in ascending
        // order with the price first.
        return if (textIndexes.isEmpty()) emptyArray() else textIndexes.toTypedArray()
    }
    
    // 获取需求信息要显示的视图索引
    private fun getDemandIndexes(model: LessonContentModel): Array<Int> {
        val textIndexes = mutableListOf<Int>()
        // 默认显示"暂未报价"
        if (model.price.isNullOrEmpty()) {
            model.price = "暂未报价"
        }

        // 价格始终显示
        textIndexes.add(0)
        // 第二项默认为总量
        textIndexes.add(1)
        
        // 依次选择总量、周供、日供中第一个有值的
        if (!model.total.isNullOrEmpty()) {
            textIndexes[1] = 1 // 显示总量
        } else if (!model.weekSupply.isNullOrEmpty()) {
            textIndexes[1] = 2 // 显示周供
        } else if (!model.daySupply.isNullOrEmpty()) {
            textIndexes[1] = 3 // 显示日供
        }

        // The list starts with two entries and only the second is ever replaced, so the result
        // always has exactly two: the price index and one of 1, 2 or 3, staying 1 when total,
        // weekSupply and daySupply are all empty.
        return if (textIndexes.isEmpty()) emptyArray() else textIndexes.toTypedArray()
    }

    /**
     * 格式化大额数字并高亮显示
     */
    private fun formatLargePriceSpan(s: String, color: Int, size: Float, defaultSize: Float = textSize): CharSequence {
        // An empty input comes back as a plain String; callers test for SpannableStringBuilder to
        // decide whether to insert ￥.
        if (s.isEmpty()) return s

        val pattern = Pattern.compile(NUMBER_REGEX)
        val matcher = pattern.matcher(s)

        // Only the first match is used, and matcher.start and matcher.end below refer to it.
        val numberText = if (matcher.find()) matcher.group() else null
        var findStr = s
        var strBuilder: SpannableStringBuilder? = null

        if (!numberText.isNullOrEmpty()) {
            val beginPosition = matcher.start()
            var end = matcher.end()
            strBuilder = SpannableStringBuilder(s, 0, s.length)

            // Text that does not parse as a double, such as "￥500" or "100-200", becomes 0.0 and
            // so keeps its original characters and span range.
            val strConvert = numberText.toDoubleOrNull() ?: 0.0
            // Worked example: "价格：12345元" gives 1.2345, formatted "1.23" plus "万", so the result
            // is "价格：1.23万元". Any text after the number is kept, and the span covers only the
            // rewritten part.
            if (strConvert >= 10000) {
                val formatted = formatTrimmedDecimal(strConvert / 10000) + "万"
                end = beginPosition + formatted.length
                // matcher.end() is read again here because end has already been moved to the
                // rewritten length; everything after the original number is copied unchanged.
                findStr = s.substring(0, beginPosition) + formatted + s.substring(matcher.end())
                strBuilder = SpannableStringBuilder(findStr)
            }

            // Both ends are inclusive, so text inserted right at the number's start, such as the ￥
            // that callers add when the number directly follows the label, falls inside these
            // colour and size spans too.
            strBuilder.setSpan(
                ForegroundColorSpan(color),
                beginPosition, end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            strBuilder.setSpan(
                AbsoluteSizeSpan(size.toInt(), false),
                beginPosition, end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        // strBuilder stays null only when nothing matched, and findStr is then still s, so the
        // caller receives a plain String.
        return strBuilder ?: findStr
    }

    /**
     * 高亮显示价格中的数字部分
     */
    private fun highlightPriceNumber(s: String, color: Int, size: Float, defaultSize: Float = textSize): CharSequence {
        if (s.isEmpty()) return s

        val pattern = Pattern.compile(NUMBER_REGEX)
        val matcher = pattern.matcher(s)

        val numberText = if (matcher.find()) matcher.group() else null

        if (!numberText.isNullOrEmpty()) {
            val beginPosition = matcher.start()
            val end = matcher.end()

            // Unlike formatLargePriceSpan the text is never rewritten, so the spans cover exactly
            // the matched characters; size must already be in pixels because AbsoluteSizeSpan gets
            // dip=false.
            val strBuilder = SpannableStringBuilder(s, 0, s.length)

            // 高亮显示数字部分
            strBuilder.setSpan(
                ForegroundColorSpan(color),
                beginPosition, end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            strBuilder.setSpan(
                AbsoluteSizeSpan(size.toInt(), false),
                beginPosition, end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            return strBuilder
        }

        // No number found, so the plain String is returned and callers skip the ￥ insertion;
        // "价格：暂未报价" ends up here.
        return s
    }
    
    // 去掉小数点后多余的0（如10.50成为10.5，10.00成为10）
    private fun formatTrimmedDecimal(number: Double): String {
        // With 15000 / 10000 = 1.5 the formatter gives "1.50", one trailing zero is cut and "1.5"
        // is returned; with 20000 the decimal part is "00" and just "2" comes back.
        var formatted = priceFormat.format(number)
        var trimmedDecimal = ""
        // 仅当存在小数部分时处理
        val decimalPart = formatted.substringAfter(".", "")
        if (decimalPart.isNotEmpty()) {
            val integerPart = formatted.substringBefore(".")
            val decimalPartLength = decimalPart.length
            if (decimalPart != "00") {
                // Checking only the last digit is enough because the pattern always emits exactly
                // two decimals and "00" was excluded above.
                trimmedDecimal = if (decimalPart.substring(decimalPartLength - 1, decimalPartLength) == "0") {
                    decimalPart.substring(0, decimalPartLength - 1)
                } else {
                    decimalPart
                }
            }
            // 如果小数部分全为零，省略小数点；否则拼接
            if (trimmedDecimal.isEmpty()) {
                return integerPart
            }
            formatted = "$integerPart.$trimmedDecimal"
        }
        return formatted
    }

    /**
     * 构建价格显示文本
     */
    fun buildPriceSpan(text: String, size: Float): CharSequence {
        // The result is in pixels and goes straight to highlightPriceNumber as the span size.
        val textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            size,
            resources.displayMetrics
        )
        // 高亮显示价格中的数字部分
        val spannableString = highlightPriceNumber(text, Color.parseColor("#FFFF2B6D"), textSize, 15f)
        val yuanSigin = buildColoredText("￥", 12f, Color.parseColor("#FFFF2B6D"))
        if (spannableString is SpannableStringBuilder) {
            // The text is not given a label here, so indexOf usually returns -1 and index falls
            // back to 0, turning "12.5" into "￥12.5"; if the text already holds "价格：", the ￥ goes
            // right after it instead.
            var index = spannableString.indexOf(supplyLabels[3])
            index = if (index != -1) index + supplyLabels[3].length else 0
            index = if (index > 0 && text.isEmpty()) -1 else index
            if (index >= 0) {
                spannableString.insert(index, yuanSigin)
            }
        }
        return spannableString
    }
    
    /**
     * 设置文字大小
     */
    fun setTextSize(size: Float) {
        // Affects only later calls; text already set on views keeps its spans.
        textSize = size
    }
    
    /**
     * 行业信息中各文本视图的绑定
     */
    class ExViewBinding : ViewBinding {
        /**
         * All fields are lateinit, so bindViews must run before any getter or getRoot, otherwise
         * Kotlin throws UninitializedPropertyAccessException.
         */
        private lateinit var rootView: View
        private lateinit var priceText: TextView
        private lateinit var weekSupplyText: TextView
        private lateinit var daySupplyText: TextView
        private lateinit var currentCountText: TextView

        /**
         * Looks the four TextViews up by id inside the given root, so the layout passed in must
         * contain priceText, weekSupplyText, daySupplyText and currentCountText.
         */
        fun bindViews(rootView: View) {
            this.rootView = rootView
            priceText = rootView.findViewById(R.id.priceText)
            weekSupplyText = rootView.findViewById(R.id.weekSupplyText)
            daySupplyText = rootView.findViewById(R.id.daySupplyText)
            currentCountText = rootView.findViewById(R.id.currentCountText)
        }

        fun getCurrentCountText(): TextView {
            return currentCountText
        }

        fun getDaySupplyText(): TextView {
            return daySupplyText
        }

        fun getPriceText(): TextView {
            return priceText
        }

        fun getWeekSupplyText(): TextView {
            return weekSupplyText
        }

        override fun getRoot(): View {
            return rootView
        }
    }
    
    /**
     * 绑定行业信息到视图
     * @param itemView 根视图
     * @param model 课程内容模型
     * @return 显示的行业文本数量
     */
    fun bindIndustryInfo(itemView: View, model: LessonContentModel): Int {
        // A fresh binding is made on each call, so no view references are kept between items.
        val supplyDemandInfoLayout = ExViewBinding().apply {
            bindViews(itemView)
        }

        val viewArray = arrayOf(supplyDemandInfoLayout.getPriceText(), supplyDemandInfoLayout.getWeekSupplyText(),
            supplyDemandInfoLayout.getDaySupplyText(), supplyDemandInfoLayout.getCurrentCountText())
        // Everything starts hidden so a reused row never keeps a view shown for an earlier model.
        viewArray.forEach {
            it.visibility = View.GONE
        }
        // 24sp for the price number and 16sp for the quantity numbers, both turned into pixels for
        // AbsoluteSizeSpan.
        val textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            24f,
            resources.displayMetrics
        )
        val countTextSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            16f,
            resources.displayMetrics
        )
        //视图索引 0: 价格， 1: 周供，2: 日供，3：现有
        val textIndexes: Array<Int> = getSupplyIndexes(model)

        // Any type other than "1", null included, uses the demand labels. getSupplyIndexes above
        // has already run, so model.price is non-empty from here on.
        val isSupply = model.type == "1"
        
        // 生成带标签的文本
        val getOriginStr = { position:Int, strArg:String? ->
            var str: String? = strArg
            if (!str.isNullOrEmpty()) {
                // Null or empty values are passed through unlabelled, and the callers turn null
                // into "", so those views get empty text.
                str = if (isSupply) {
                    // 供应文本
                    supplyLabels[position] + strArg
                } else {
                    // 需求文本
                    demandLabels[position] + strArg
                }
            }
            str
        }

        val textColor = AppContextHolder.getColor(R.color.main_text_color)
        // ￥ at 12sp in the same red as the price number.
        val sequence = buildColoredText("￥", 12f, Color.parseColor("#FFFF2B6D"))

        // 高亮显示价格中的数字部分
        val spannableString = highlightPriceNumber(
            getOriginStr(3, model.price) ?: "", Color.parseColor("#FFFF2B6D"),
            textSize
        )
        if (spannableString is SpannableStringBuilder) {
            // Example: price "12.5" gives "价格：12.5"; the label is found at 0, index becomes 3, and
            // the ￥ lands before the number, giving "价格：￥12.5".
            var index = spannableString.indexOf(supplyLabels[3])
            index = if (index != -1) index + supplyLabels[3].length else 0
            index = if (index > 0 && model.price.isNullOrEmpty()) -1 else index
            if (index >= 0) {
                spannableString.insert(index, sequence)
            }
            // After the insert, the single character at index is the ￥, and DpSizeSpan(12f) is set
            // on just that character.
            spannableString.setSpan(DpSizeSpan(12f), index, index + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        supplyDemandInfoLayout.getPriceText().text = spannableString
        // Positions 0, 1 and 2 select the labels for weekSupply, daySupply and total; viewArray's
        // order (price, week, day, current) lines up with the 0–3 indexes from getSupplyIndexes.
        supplyDemandInfoLayout.getWeekSupplyText().text = highlightPriceNumber(
            getOriginStr(0, model.weekSupply) ?: "", textColor, countTextSize
        )
        supplyDemandInfoLayout.getDaySupplyText().text = highlightPriceNumber(
            getOriginStr(1, model.daySupply) ?: "", textColor, countTextSize
        )
        supplyDemandInfoLayout.getCurrentCountText().text = highlightPriceNumber(
            getOriginStr(2, model.total) ?: "", textColor, countTextSize
        )

        // 根据索引显示需要的文本视图
        val visibleViews = textIndexes.map { viewArray[it] }.toTypedArray()
        // visibleViews keeps index order, so visibleViews[0] is always the price view and
        // textCount runs from 1 to 4.
        val textCount = visibleViews.size
        // Price only: it is pinned to the parent's start.
        if (textCount == 1) {
            viewArray[0].visibility = View.VISIBLE
            val layoutParams = ConstraintHelper.getLayoutParamsLt(visibleViews[0])
            layoutParams?.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            visibleViews[0].layoutParams = layoutParams
            visibleViews[0].visibility = View.VISIBLE
        } else if (textCount > 1) {
            viewArray[0].visibility = View.VISIBLE
            // slice holds every visible quantity view after the price, at most three; the price
            // view's own constraints are left as they are.
            val slice = visibleViews.slice(1 until textCount)
            slice.forEach { it.visibility = View.VISIBLE }

            // 第一个视图与父布局顶部对齐，其余与第一个视图顶部对齐
            var first: View? = null
            // The first quantity view is tied to the parent's top and each later one to the first
            // view's top, so they share one row.
            slice.forEachIndexed { index, view ->
                if (index == 0) {
                    first = view
                }
                view.visibility = View.VISIBLE
                ConstraintHelper.getLayoutParamsLt(view)?.let { layoutParams ->
                    layoutParams.topToTop = if (index == 0) ConstraintLayout.LayoutParams.PARENT_ID else first!!.id
                    view.layoutParams = layoutParams
                }
            }

            // 设置视图间的水平布局
            val size = slice.size
            if (size > 1) {
                // Two quantity views: the first sits at the parent's start with no margin, the
                // second follows it with a 19dp gap.
                if (size == 2) {
                    slice.forEachIndexed { index, view ->
                        ConstraintHelper.obtainLayoutParams(view)?.let {
                            if (index == 0) {
                                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                it.marginStart = 0
                            } else {
                                val i = index - 1
                                it.startToEnd = slice[i].id
                                it.marginStart = AppContextHolder.dpToPx(19f)
                            }
                            view.layoutParams = it
                        }
                    }
                } else {
                    // Three quantity views are spread out by a CHAIN_SPREAD_INSIDE chain built
                    // with ConstraintHelper.createChain.
                    ConstraintHelper.createChain(slice.toTypedArray(), ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE)
                }
            } else if (size == 1) {
                slice.first()?.let {
                    ConstraintHelper.obtainLayoutParams(it)?.let { layoutParams ->
                        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        it.layoutParams = layoutParams
                    }
                }
            }
        }
        // The count includes the price view.
        return textCount
    }
    /**
     * Fills the collected-video row with the price at 20sp, quantities at 18sp and ￥ at 13sp, then
     * lays out the views chosen by getDemandIndexes.
     */
    fun bindCollectVideoItem(itemView: ItemCollectVideoWithIndustryBinding, model: LessonContentModel): Int {
        // Order here is price, current, week, day, so demand index 1 shows total, 2 weekSupply and
        // 3 daySupply.
        val viewArray = arrayOf(itemView.priceText, itemView.currentCountText, itemView.weekSupplyText, itemView.daySupplyText)
        viewArray.forEach {
            it.visibility = View.GONE
        }
        val textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            20f,
            resources.displayMetrics
        )
        val countTextSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            18f,
            resources.displayMetrics
        )
        // The getDemandIndexes call below may put the placeholder into model.price before the
        // price text is built from it.
        val isSupply = model.type == "1"
        //视图索引 0: 价格， 1: 现有，2: 周供，3：日供
        val textIndexes: Array<Int> = getDemandIndexes(model)

        // 生成带标签的文本
        val getOriginStr = { position:Int, strArg:String? ->
            var str: String? = strArg
            if (!str.isNullOrEmpty()) {
                str = if (isSupply) {
                    // 供应文本
                    supplyLabels[position] + strArg
                } else {
                    // 需求文本
                    demandLabels[position] + strArg
                }
            }
            str
        }

        val textColor = AppContextHolder.getColor(R.color.main_text_color)
        val sequence = buildColoredText("￥", 13f, Color.parseColor("#FFFF2B6D"))

        // 高亮显示价格中的数字部分
        val spannableString = highlightPriceNumber(getOriginStr(3, model.price) ?: "", Color.parseColor("#FFFF2B6D"),
            textSize)
        if (spannableString is SpannableStringBuilder) {
            var index = spannableString.indexOf(supplyLabels[3])
            index = if (index != -1) index + supplyLabels[3].length else 0
            index = if (index > 0 && model.price.isNullOrEmpty()) -1 else index
            if (index >= 0) {
                spannableString.insert(index, sequence)
            }
        }
        itemView.priceText.text = spannableString
        itemView.currentCountText.text = highlightPriceNumber(
            getOriginStr(2, model.total) ?: "", textColor, countTextSize
        )
        itemView.weekSupplyText.text = highlightPriceNumber(
            getOriginStr(0, model.weekSupply) ?: "", textColor, countTextSize
        )
        itemView.daySupplyText.text = highlightPriceNumber(
            getOriginStr(1, model.daySupply) ?: "", textColor, countTextSize
        )
        // Runs before the per-count edits below, which fetch the params again through
        // obtainLayoutParams.
        viewArray.forEach {
            it.layoutParams = ConstraintHelper.getLayoutParamsLt(it)
        }
        // 根据索引显示需要的文本视图
        val visibleViews = textIndexes.map { viewArray[it] }.toTypedArray()
        // getDemandIndexes always returns two entries, so textCount is 2 and the two-view branch
        // is the one taken.
        val textCount = visibleViews.size
        itemView.supplyDemandInfoLayout.visibility = if (textCount > 0) View.VISIBLE else View.GONE
        if (textCount == 1) {
            val layoutParams = ConstraintHelper.obtainLayoutParams(visibleViews[0])
            layoutParams?.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            visibleViews[0].layoutParams = layoutParams
            visibleViews[0].visibility = View.VISIBLE
        } else if (textCount == 2) {
            visibleViews.forEach { it.visibility = View.VISIBLE }
            // When the expand view is showing, the two texts and it form one CHAIN_SPREAD_INSIDE
            // chain; otherwise the second text sits 19dp after the first.
            if (itemView.supplyDemandExpandTv.visibility == View.VISIBLE) {
                ConstraintHelper.createChain(arrayOf<View>(*visibleViews, itemView.supplyDemandExpandTv), ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE)
            } else {
                visibleViews.forEachIndexed { index, view ->
                    ConstraintHelper.obtainLayoutParams(view)?.apply {
                        if (index == 0) {
                            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            marginStart = 0
                        } else {
                            // afterView is the previous entry in visibleViews; its id becomes this
                            // view's start anchor.
                            val afterView = visibleViews[index - 1]
                            startToEnd = afterView.id
                            marginStart = AppContextHolder.dpToPx(19f)
                        }
                        view.layoutParams = this
                    }
                }
            }
        }
        return textCount
    }

    /**
     * Same flow as bindCollectVideoItem, but every value goes through formatLargePriceSpan, so
     * numbers of 10000 or more are shown in 万, and the price colour comes from
     * color_highlight_red.
     */
    fun bindSameIndustryItem(itemView: RecyclerviewItemSameIndustryBinding, model: LessonContentModel): Int {
        val viewArray = arrayOf(itemView.priceText, itemView.currentCountText, itemView.weekSupplyText, itemView.daySupplyText)
        viewArray.forEach {
            it.visibility = View.GONE
        }
        val textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            20f,
            resources.displayMetrics
        )
        val countTextSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            18f,
            resources.displayMetrics
        )
        val isSupply = model.type == "1"
        //视图索引 0: 价格， 1: 现有，2: 周供，3：日供
        val textIndexes: Array<Int> = getDemandIndexes(model)

        // 生成带标签的文本
        val getOriginStr = { position:Int, strArg:String? ->
            var str: String? = strArg
            if (!str.isNullOrEmpty()) {
                str = if (isSupply) {
                    // 供应文本
                    supplyLabels[position] + strArg
                } else {
                    // 需求文本
                    demandLabels[position] + strArg
                }
            }
            str
        }

        val textColor = AppContextHolder.getColor(R.color.main_text_color)
        val textColor2 = AppContextHolder.getColor(R.color.color_highlight_red)
        val sequence = buildColoredText("￥", 13f, textColor2)

        // 使用formatLargePriceSpan处理大额数字显示
        val spannableString = formatLargePriceSpan(getOriginStr(3, model.price) ?: "", textColor2,
            textSize)
        // Example: price "12345" becomes "价格：1.23万", then the ￥ goes in after the label, giving
        // "价格：￥1.23万".
        if (spannableString is SpannableStringBuilder) {
            var index = spannableString.indexOf(supplyLabels[3])
            index = if (index != -1) index + supplyLabels[3].length else 0
            index = if (index > 0 && model.price.isNullOrEmpty()) -1 else index
            if (index >= 0) {
            	spannableString.insert(index, sequence)
            }
        }
        itemView.priceText.text = spannableString
        // Example for a non-supply model: total "25000" becomes "现要：25000" and then "现要：2.5万".
        itemView.currentCountText.text = formatLargePriceSpan(
            getOriginStr(2, model.total) ?: "", textColor, countTextSize
        )
        itemView.weekSupplyText.text = formatLargePriceSpan(
            getOriginStr(0, model.weekSupply) ?: "", textColor, countTextSize
        )
        itemView.daySupplyText.text = formatLargePriceSpan(
            getOriginStr(1, model.daySupply) ?: "", textColor, countTextSize
        )
        viewArray.forEach {
            it.layoutParams = ConstraintHelper.getLayoutParamsLt(it)
        }
        // 根据索引显示需要的文本视图
        val visibleViews = textIndexes.map { viewArray[it] }.toTypedArray()
        val textCount = visibleViews.size
        itemView.supplyDemandInfoLayout.visibility = if (textCount > 0) View.VISIBLE else View.GONE
        if (textCount == 1) {
            val layoutParams = ConstraintHelper.obtainLayoutParams(visibleViews[0])
            layoutParams?.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            visibleViews[0].layoutParams = layoutParams
            visibleViews[0].visibility = View.VISIBLE
        } else if (textCount == 2) {
            visibleViews.forEach { it.visibility = View.VISIBLE }
            if (itemView.supplyDemandExpandTv.visibility == View.VISIBLE) {
                ConstraintHelper.createChain(arrayOf<View>(*visibleViews, itemView.supplyDemandExpandTv), ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE)
            } else {
                visibleViews.forEachIndexed { index, view ->
                    ConstraintHelper.obtainLayoutParams(view)?.apply {
                        if (index == 0) {
                            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            marginStart = 0
                        } else {
                            val afterView = visibleViews[index - 1]
                            startToEnd = afterView.id
                            marginStart = AppContextHolder.dpToPx(19f)
                        }
                        view.layoutParams = this
                    }
                }
            }
        }
        return textCount
    }

    /**
     * Unlike buildPriceSpan, the price label is prepended here, so the ￥ always goes after it.
     */
    fun buildPriceWithLabel(text: String, size: Float): CharSequence {
        val textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            size,
            resources.displayMetrics
        )
        // 高亮显示价格中的数字部分
        val spannableString =
            highlightPriceNumber(supplyLabels[3]+text, Color.parseColor("#FFFF2B6D"), textSize, 15f)
        val yuanSigin = buildColoredText("￥", 12f, Color.parseColor("#FFFF2B6D"))

        spannableString.let { str ->
            if (str is SpannableStringBuilder) {
                // The label sits at 0, so offset becomes its length, 3, and "88" ends up as
                // "价格：￥88". An empty text leaves "价格：" with no digits, so a plain String is
                // returned and no ￥ is added.
                var offset = str.indexOf(supplyLabels[3])
                offset = if (offset != -1) offset + supplyLabels[3].length else 0
                offset = if (offset > 0 && text.isEmpty()) -1 else offset
                if (offset >= 0) {
                    str.insert(offset, yuanSigin)
                }
            }
        }
        return spannableString
    }
}
