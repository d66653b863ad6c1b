/*
 * Binds a list of TraceStep entries into timeline rows whose description text has tappable parts.
 * For each position, onBindView gets or creates the row binding and sets the lines and icon by
 * position. It then passes the text view to formatExpressText, which builds a SpannableString from
 * the step text plus optional labels and attaches the click spans. Those spans act through
 * mContext and through the listener given to setListener. The dial prompt reads the signCode given
 * to setSignCode, so rows bound before setSignCode is called show the prompt without it.
 */
package app.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.core.BaseApplication
import app.core.formatTime
import app.core.getLocalizedString
import app.kit.Kit
import request.TraceResponse.TraceBill.TraceStep
import app.ui.binding.ExpressDetailItemBinding
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.fragment.express.detail.ExpressDetailFragment
import com.ixvoro.android.southeast.core.view.fragment.express.info.PictureFragment
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 运单信息适配器
 */
class ExpressDetailAdapter(context: Context) :
    BaseLoadMoreAdapter<TraceStep, BaseViewHolder>(context, R.layout.express_detail_item) {
    /**
     * Added to the dial prompt of unsigned, unconfirmed type "17" steps when isMalaysiaUser is
     * set; when it is null, both its text and its click span are left out.
     */
    private var signCode: String? = null

    init {
        // Inflated with no parent, so the root's layout params are not applied before the view
        // goes to setEmptyView.
        val emptyView: View = LayoutInflater.from(context).inflate(R.layout.animation_loading, null)
        setEmptyView(emptyView)
    }

    /**
     * PodPictureSpan calls this for type "17" steps instead of opening PictureFragment.
     */
    interface ShoeSignListener {
        fun onShoeSignPicture()
    }

    private var listener: ShoeSignListener? = null

    /**
     * Returns null when src or regex is null or empty. Otherwise it returns every non-overlapping
     * match in order, duplicates included, or an empty list. With "\\d{8,15}", a 20-digit run
     * gives one 15-digit match, because the 5 digits left over are too short to match.
     */
    fun findMatches(src: String?, regex: String?): List<String>? {
        if (TextUtils.isEmpty(src)) {
            return null
        }
        val matches: MutableList<String> = ArrayList<String>();
        if (TextUtils.isEmpty(regex)) {
            return null
        }
        val pattern: Pattern = Pattern.compile(regex)
        val matcher: Matcher = pattern.matcher(src)
        while (matcher.find()) {
            matches.add(matcher.group())
        }
        return matches
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    fun setListener(listener: ShoeSignListener): ExpressDetailAdapter {
        this.listener = listener
        return this
    }

    fun setSignCode(signCode: String?) {
        this.signCode = signCode
    }

    /**
     * The text is orig followed by label and then codeLabel, so offsets inside orig stay the same
     * in ssb.
     */
    private fun formatExpressText(tv: TextView, item: TraceStep) {
        val orig: String? = item.text

        var label: String? = null
        var codeLabel: String? = null
        // Type "17" always gets the sign-photo label. codeLabel is added only when isSigned is
        // true and extra is non-empty; for example, extra "4821" appends ", <sign_code>:4821".
        if (item.type == "17") {
            label = "  " + getLocalizedString(R.string.detail_sign_photo)
            if (item.isSigned == true) {
                if (!TextUtils.isEmpty(item.extra)) {
                    codeLabel = ", " + getLocalizedString(R.string.sign_code) + ":" + item.extra
                }
            }
        }
        // Type "01" gets the album label only when items is non-empty; the two types never both
        // match, so there is at most one label.
        if (item.type == "01") {
            if (item.items != null && !item.items!!.isEmpty()) {
                label = "  " + getLocalizedString(R.string.detail_pod_photo_album)
            }
        }
        val tail: String = orig + (if (label == null) "" else label) + (if (codeLabel == null) "" else codeLabel)
        val ssb: SpannableString = SpannableString(tail)
        val phones: List<String>?
        phones = findMatches(orig, "\\d{8,15}")
        if (phones != null && phones.size > 0) {
            val size: Int = phones.size
            for (i in 0 until size) {
                // indexOf finds the first occurrence, so a number that appears twice gets both
                // spans on its first copy.
                val index: Int? = orig?.indexOf(phones[i])
                if (index != null) {
                    ssb.setSpan(PhoneNumberSpan(phones, i), index, index + phones[i].length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        if (label != null) {
            // The label is searched in the whole text and the first occurrence wins, so a copy of
            // the label text inside orig would take the span.
            val index: Int = ssb.indexOf(label)
            val end = index + label.length
            ssb.setSpan(PodPictureSpan(item), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // extra is searched in the whole text. For a signed type "17" step, extra also appears in
        // codeLabel, so the link lands on its first occurrence, in orig or in codeLabel.
        val detailNo: String? = item.extra
        if (detailNo != null) {
            val start: Int = ssb.indexOf(detailNo)
            val end = start + detailNo.length
            if (start >= 0) {
                ssb.setSpan(OrderLinkSpan(detailNo), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // 未签收、未确认的鞋签记录追加拨打提示
        if (BaseApplication.getInstance().isMalaysiaUser) {
            // A null isSigned or isConfirmed counts as not true here.
            if (item.type == "17" && item.isSigned != true && item.isConfirmed != true) {
                val ssb2: SpannableString
                // Without a phone, the suffix is only the reading prompt plus signCode. With a
                // phone, the called-number text and ";" come first.
                if (TextUtils.isEmpty(item.phone)) {
                    ssb2 = SpannableString("," + getLocalizedString(R.string.phone_reading) + (signCode ?: ""))
                } else {
                    ssb2 = SpannableString("," + getLocalizedString(R.string.phone_have_call) + (item.phone ?: "") + ";" + getLocalizedString(R.string.phone_reading) + (signCode ?: ""))
                    //电话点击
                    val phone: String? = item.phone
                    if (phone != null) {
                        val index: Int = ssb2.indexOf(phone)
                        val end = index + phone.length
                        ssb2.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // Non-digits are stripped before dialing; for example, "+1 (555)
                                // 010-2000" becomes "15550102000".
                                val phone: String = item.phone!!.replace("[^0-9]".toRegex(), "")
                                Kit.instance().getDeviceInfo().dial(mContext!!, phone)
                            }
                        }, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                //电话拨打
                signCode?.let {
                    // This is the first occurrence in ssb2, so if the phone text contains
                    // signCode, the span lands inside the phone.
                    val index: Int = ssb2.indexOf(it)
                    val end = index + it.length
                    ssb2.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val phone: String = signCode!!.replace("[^0-9]".toRegex(), "")
                            Kit.instance().getDeviceInfo().dial(mContext!!, phone)
                        }
                    }, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // Copying ssb keeps its spans, and appending ssb2 moves its spans along with its
                // text, so the offsets computed within ssb2 stay correct.
                val head: SpannableStringBuilder = SpannableStringBuilder(ssb)
                head.append(ssb2)
                tv.setText(head)
            } else {
                tv.setText(ssb)
            }
        } else {
            tv.setText(ssb)
        }
        // The ClickableSpans only get taps when a movement method like this one is set on the
        // TextView.
        tv.setMovementMethod(LinkMovementMethod.getInstance())
    }

    /**
     * Holds the whole match list and an index, and dials that entry as it is; it already contains
     * only digits.
     */
    inner class PhoneNumberSpan(
        private val listPhone: List<String>,
        private val mNumberIndex: Int
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            val number: String = listPhone[mNumberIndex]
            Kit.instance().getDeviceInfo().dial(mContext!!, number)

        }
    }

     /**
      * Records a tracking event first, then either delegates type "17" to the listener or shows
      * the step's items in PictureFragment.
      */
     inner class PodPictureSpan(private val mDetail: TraceStep) : ClickableSpan() {
        override fun onClick(widget: View) {
            BaseApplication.getInstance().trackEvent("快递详情_通话记录_查看POD图片")
            if (mDetail.type == "17") {
                listener?.onShoeSignPicture()
            } else {
                PictureFragment()
                    .setTitleIdAndImageFiles(R.string.detail_pod_photo_album, mDetail.items)
                    .show(mContext!!)
            }
        }

        public override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Red text with no underline replaces the default link style.
            ds.color = mContext!!.resources.getColor(R.color.colorRed)
            ds.isUnderlineText = false
        }
    }

    /**
     * Opens ExpressDetailFragment for the number that was tapped.
     */
    inner class OrderLinkSpan(private val orderNo: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            ExpressDetailFragment
                .getInstance(orderNo)
                .show(mContext)
        }

        public override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = mContext!!.resources.getColor(R.color.colorRed)
            ds.isUnderlineText = false
        }
    }

    override fun onBindView(holder: BaseViewHolder, pos: Int) {
        val item: TraceStep = dataList[pos]
        // 复用缓存在 itemView 上的 binding，没有时通过反射创建并缓存
        val tag = holder.itemView.tag
        // The static bind(View) is looked up by reflection only when the tag does not hold a
        // binding yet. The result is cached on itemView, replacing any other tag.
        val binding: ExpressDetailItemBinding = if (tag != null && tag is ExpressDetailItemBinding) {
            tag
        } else {
            val created = ExpressDetailItemBinding::class.java.getMethod("bind", View::class.java).invoke(null, holder.itemView)
            holder.itemView.tag = created
            created as ExpressDetailItemBinding
        }
        // Row 0 shows itemLine and hides topLine, and other rows do the opposite; a single row
        // hides both.
        binding.itemLine.visibility = if (pos == 0) View.VISIBLE else View.INVISIBLE
        binding.topLine.visibility = if (pos == 0) View.INVISIBLE else View.VISIBLE
        if (pos == 0) {
            if (dataList.size == 1) {
                binding.itemLine.visibility = View.INVISIBLE
            }
            binding.statusIv.setImageResource(R.drawable.main_ic_markpeople)
            binding.expressDetailItemInfoTv.setTextColor(mContext!!.getResources().getColor(R.color.colorGray))

        } else {
            binding.statusIv.setImageResource(R.drawable.main_item_aim)
            binding.expressDetailItemInfoTv.setTextColor(mContext!!.getResources().getColor(R.color.colorBlack9))

        }
        formatExpressText(binding.expressDetailItemInfoTv, item)
        // The pattern puts the time and date on two lines, because the quoted string holds a real
        // newline.
        binding.timeTv.setText(item.time.formatTime("HH:mm '\n'dd/MM/yyyy"))

    }

}
