/*
 * Shows one product that arrives as a Parcelable intent extra. Once the presenter returns
 * privilege links, the screen lets the user open the goods or coupon link, or copy a share text.
 * onCreate reads the product, stops early if it is missing, fills the views, then constructs the
 * presenter. setPreseter stores the presenter and immediately requests the links. The success
 * callback writes the item URL, coupon click URL and tpwd into fields, and the click listeners
 * read those fields only when tapped.
 */
package xyz.vellevia.niuxiaoquan.activities

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat

import kotlinx.android.synthetic.main.layout_ac_product_details.*

import xyz.vellevia.niuxiaoquan.R
import xyz.vellevia.niuxiaoquan.base.BaseActivity
import xyz.vellevia.niuxiaoquan.common.GlideUtils
import xyz.vellevia.niuxiaoquan.common.IConstants
import xyz.vellevia.niuxiaoquan.common.Utils
import xyz.vellevia.niuxiaoquan.contracts.IProductDetailsContracts
import xyz.vellevia.niuxiaoquan.data.request.GetPrivilegeLinkParamsInfo
import xyz.vellevia.niuxiaoquan.data.response.PrivilegeLinkResponse
import xyz.vellevia.niuxiaoquan.data.response.SingleProductInfo
import xyz.vellevia.niuxiaoquan.presenters.ProductDetailsPresenter

class ActivityProductDetails : BaseActivity(), IProductDetailsContracts.IProductDetailsView {
    /**
     * Assigned only in setPreseter. While it is null, getPrivilegeLink's request is skipped.
     */
    private var mPresenter: IProductDetailsContracts.IProductDetailsPresenter? = null

    /**
     * Read from the intent in initData. Every later use relies on onCreate having returned before
     * initViews when this is null.
     */
    private var mProductBaseInfo: SingleProductInfo? = null

    private var mGoodsLink: String? = null
    private var mCouponLink: String? = null
    private var mTpwd: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_ac_product_details)

        initData()
        // finish() does not end onCreate by itself. This return keeps initViews and the presenter
        // from running without a product.
        if (isFinishing) return
        initViews()

        ProductDetailsPresenter(this)
    }

    override fun setPreseter(presenter: IProductDetailsContracts.IProductDetailsPresenter) {
        mPresenter = presenter

        getPrivilegeLink()
    }

    fun initData() {
        mProductBaseInfo = intent.getParcelableExtra(KEY_PRODUCT_BASE_INFO)
        if (mProductBaseInfo == null) {
            finish()
        }
    }

    override fun initViews() {
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.coupon_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Falls back to marketingMainPic when mainPic is null or empty; with neither, Glide shows
        // the placeholder.
        var mainPic = mProductBaseInfo?.mainPic
        if (TextUtils.isEmpty(mainPic)) {
            mainPic = mProductBaseInfo?.marketingMainPic
        }

        if (mainPic != null && !mainPic.startsWith("http://") && !mainPic.startsWith("https://")) {
            mainPic = "http://$mainPic"
        }

        GlideUtils.loadUrl(this, mainPic, iv_main_pic)

        tv_original_price?.let { originalPrice ->
            originalPrice.text = StringBuilder().apply {
                append(getString(R.string.price_symbol))
                append(mProductBaseInfo?.originalPrice)
            }.toString()
        }

        tv_original_price.paint.apply {
            // Strike-through is added to the paint's existing flags, anti-aliasing among them.
            flags = flags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        // toString() on a nullable value yields the text "null" when the field is null.
        tv_actual_price.text = mProductBaseInfo?.actualPrice.toString()
        tv_title.text = mProductBaseInfo?.title.toString()
        tv_desc.text = mProductBaseInfo?.desc.toString()

        // Any shop type other than the two constants gives -1. In that case nothing is loaded into
        // iv_shop_type.
        val resId = if (mProductBaseInfo?.shopType == IConstants.SHOP_TYPE_TAOBAO) {
            R.drawable.ic_taobao
        } else if (mProductBaseInfo?.shopType == IConstants.SHOP_TYPE_TMALL) {
            R.drawable.ic_tmall
        } else {
            -1
        }

        if (resId != -1) {
            GlideUtils.loadRes(this, resId, iv_shop_type)
        }

        tv_shop_name.text = mProductBaseInfo?.shopName
        // Only a value of exactly 1 shows the label. Any other value, or null, leaves the text
        // blank.
        tv_gold_seller.text = if (mProductBaseInfo?.goldSellers == 1) {
            getString(R.string.gold_seller)
        } else {
            ""
        }

        tv_month_sales.text = StringBuilder().apply {
            append(getString(R.string.month_sales_tips))
            // The count goes through toInt() before it is appended. If the count is null,
            // StringBuilder appends the text "null".
            append(mProductBaseInfo?.monthSales?.toInt())
            append(getString(R.string.sales_unit))
        }.toString()

        tv_coupon_price.text = StringBuilder().apply {
            // The coupon amount is shown as a whole number followed by the price unit string.
            append(mProductBaseInfo?.couponPrice?.toInt())
            append(getString(R.string.price_unit))
        }.toString()

        // mCouponLink, mGoodsLink and mTpwd stay null until getPrivilegeLinkSuccessful runs. Until
        // then, openTaobaoByUrl ignores these taps.
        layout_coupon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openTaobaoByUrl(mCouponLink)
            }
        })

        tv_taobao_details.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openTaobaoByUrl(mGoodsLink)
            }
        })

        btn_share_code.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The share text is desc followed directly by tpwd, with nothing between them. If
                // the button is tapped before the links arrive, mTpwd is still null and "null" is
                // appended.
                Utils.copyText(StringBuilder().apply {
                    append(mProductBaseInfo?.desc)
                    append(mTpwd)
                }.toString())

                Toast.makeText(
                    this@ActivityProductDetails,
                    "已复制到剪贴板，可以分享给朋友啦",
                    Toast.LENGTH_LONG
                ).show()
            }
        })

        // Opens the same coupon link as the coupon layout.
        btn_go_taobao.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openTaobaoByUrl(mCouponLink)
            }
        })
    }

    private fun openTaobaoByUrl(url: String?) {
        // A null or empty URL returns without starting any activity.
        if (TextUtils.isEmpty(url)) {
            return
        }

        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    /**
     * Sends a fixed version string together with this product's goodsId.
     */
    private fun getPrivilegeLink() {
        val infos = GetPrivilegeLinkParamsInfo().apply {
            version = "v1.1.1"
            goodsId = mProductBaseInfo?.goodsId
        }

        mPresenter?.getPrivilegeLink(infos)
    }

    override fun getPrivilegeLinkStarted() {

    }

    /**
     * When data.data is null, the links stay as they were and tv_taobao_details keeps the
     * visibility set by the layout.
     */
    override fun getPrivilegeLinkSuccessful(data: PrivilegeLinkResponse) {
        data.data?.let {
            mGoodsLink = it.itemUrl
            mCouponLink = it.couponClickUrl
            mTpwd = it.tpwd

            tv_taobao_details.visibility = View.VISIBLE
        }
    }

    override fun getPrivilegeLinkFailed(msg: String) {

    }

    override fun getPrivilegeLinkError(msg: String) {

    }

    /**
     * The home id comes from the up arrow enabled in initViews. It finishes the screen and still
     * passes the item on to super.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * The same key is written by startActivity and read by initData.
         */
        val KEY_PRODUCT_BASE_INFO = "key_product_base_info"

        /**
         * The product goes in as a Parcelable extra, which initData reads back with
         * getParcelableExtra.
         */
        fun startActivity(context: Context, info: SingleProductInfo) {
            ActivityCompat.startActivity(
                context,
                Intent(context, ActivityProductDetails::class.java).apply {
                    putExtra(KEY_PRODUCT_BASE_INFO, info)
                },
                null
            )
        }
    }
}
