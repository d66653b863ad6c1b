/*
 * Holds the state of a shipping form and turns its input into fee queries and order submissions.
 * Raw text for weight and size goes into subjects, is debounced for one second, parsed, and stored
 * in LiveData. Those values, plus send type, coupon, fast-delivery flag and package service, are
 * observed for the life of the model, and each change runs checkRequestEnable. That method
 * validates the form, flags the previous fee request as cancelled, and posts the new reply to
 * requestPostFee. createOrder submits an order and caches its receiver, while getCacheInfo reloads
 * the last choices and unexpired receivers on a background executor.
 */
package com.ixvoro.android.southeast.core.view.fragment.delivery

import app.cod.BankProtocol
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.DeliveryNavigator
import app.core.UserSession
import app.core.getDecimalSeparator
import app.core.parseDoubleOrZero
import app.fee.FeeRequest
import app.fee.SiteData
import app.kit.Kit
import app.logistics.ExpressOrderRequest
import app.model.CheckCfg
import app.model.InterceptExpressOrderReq
import app.model.InterceptExpressOrderResp
import app.model.PostFeeNewResponse
import app.model.ReceiverAddress
import app.model.Resource
import app.model.SenderAddress
import app.model.TimestampedKey
import app.verify.CaptchaResult
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.coupon.Coupon

class DeliveryViewModel : ViewModel() {

    /**
     * checkRequestEnable asks this for both addresses on every run, so each fee query uses the
     * addresses current at that moment.
     */
    interface AddressImpl {
        fun getReceiver(): ReceiverAddress?
        fun getSender(): SenderAddress?
    }

    /**
     * 任意一个地址修改都通过【AddressImpl】获取
     */
    var addressImpl: AddressImpl? = null

    /**
     * 外贸寄件、国内寄件
     */
    var businessTypeLiveData: MutableLiveData<Int> = MutableLiveData()

    /**
     * 上门寄件、站点自寄
     */
    val sendTypeLiveData: MutableLiveData<Int> = MutableLiveData()

    /**
     * Set only on the main thread from the debounced text stream; each new value triggers a fee
     * check through the observer registered in init.
     */
    val weightLiveData: MutableLiveData<Double> = MutableLiveData()
    val lengthLiveData: MutableLiveData<Double> = MutableLiveData()
    val widthLiveData: MutableLiveData<Double> = MutableLiveData()
    val heightLiveData: MutableLiveData<Double> = MutableLiveData()

    /**
     * 站点自寄时的负责网点
     */
    val expectedSite: MutableLiveData<SiteData> = MutableLiveData()

    /**
     * 快递
     * 航空件
     */
    val isFastDeliveryLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 运输方式 、 优惠券 、 商家寄件 、 包裹重量 、 重量、 长宽高 变化时候， 都需要请求服务端查询一次是否可用
     */
    val requestPostFee: MutableLiveData<BaseRequest<Resource<PostFeeNewResponse>>> = MutableLiveData()

    /**
     * The view feeds raw text into these subjects. As PublishSubjects they do not replay, so only
     * text emitted after init subscribes is seen.
     */
    var weight: PublishSubject<CharSequence> = PublishSubject.create<CharSequence>()
    var length: PublishSubject<CharSequence> = PublishSubject.create<CharSequence>()
    var width: PublishSubject<CharSequence> = PublishSubject.create<CharSequence>()
    var height: PublishSubject<CharSequence> = PublishSubject.create<CharSequence>()
    /**
     * Posted true on every raw emission before debouncing, so observers hear of each edit at once,
     * about a second before the fee check runs.
     */
    var resetLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Carries COD and insurance amount changes, so those edits reach checkRequestEnable through
     * the same one-second debounce as the text fields.
     */
    private var amountAlert: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

    /**
     * Handle of the latest fee request; it is flagged cancelled when a newer one starts.
     */
    private var executeCallBack: BaseRequest<*>? = null

    /**
     * 包裹服务选择 value
     */
    var packageServiceLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * 代收货款的额度
     */
    var codValueLiveData: MutableLiveData<Float> = MutableLiveData()

    /**
     * 保险额度
     */
    var insValueLiveData: MutableLiveData<Float> = MutableLiveData()

    /**
     * 创建订单结果通知
     */
    var createOrderLiveData = MutableLiveData<InterceptCombination>()

    /**
     * 优惠券
     */
    var couponLiveData: MutableLiveData<Coupon> = MutableLiveData()

    /**
     * Written by createOrder, and on a background thread by getCacheInfo, which reads the values
     * stored on BaseApplication.
     */
    var lastTransportType: MutableLiveData<String> = MutableLiveData()

    var lastOrderType: MutableLiveData<Int> = MutableLiveData()

    var lastPickUpType: MutableLiveData<Int> = MutableLiveData()

    /**
     * Guarded by synchronized(this) for writes; it stays null until getCacheInfo finds stored data
     * or an order succeeds.
     */
    private var cacheReceiver: ArrayList<TimestampedKey>? = null

    /**
     * Returns the held list itself, not a copy, and reads it without taking the lock.
     */
    fun getCacheReceiver(): List<TimestampedKey>? = cacheReceiver

    /**
     * 签约客户的银行协议信息
     */
    val protocolCodLiveData = MediatorLiveData<BankProtocol>()

    /**
     * 是否需要隐藏COD(代收货款)选项,加载完成后有意义
     */
    val shouldHideCodOptions = MediatorLiveData<Boolean>()

    /**
     * Number of days a cached receiver stays valid in non-debug builds.
     */
    val DAYS = 30L

    /**
     * 缓存收件人的有效期（毫秒）
     */
    val time = if (BaseApplication.instance.isDebugEnabled) 180000L else DAYS * 24 * 60 * 60 * 1000

    /**
     * Assigned in init and disposed in onCleared; each is also added to compositeDisposable.
     */
    private var weightDispose: Disposable
    private var lengthDispose: Disposable
    private var widthDispose: Disposable
    private var heightDispose: Disposable
    private var amountAlertDisposable: Disposable

    /**
     * A MutableLiveData created without a value does not notify a new observeForever observer, so
     * none of these registrations causes a fee request by itself.
     */
    init {
        couponLiveData.observeForever { checkRequestEnable() }
        sendTypeLiveData.observeForever { checkRequestEnable() }
        weightLiveData.observeForever { checkRequestEnable() }
        lengthLiveData.observeForever { checkRequestEnable() }
        widthLiveData.observeForever { checkRequestEnable() }
        heightLiveData.observeForever { checkRequestEnable() }
        isFastDeliveryLiveData.observeForever { checkRequestEnable() }
        packageServiceLiveData.observeForever { checkRequestEnable() }

        // All four text fields are parsed by parseLocalDecimal, so length, width and height share its
        // separator handling and its fallback to 0.0.
        weightDispose = weight.doOnNext { t: CharSequence? -> resetLiveData.postValue(true) }.debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { t: CharSequence ->
                    val d = parseLocalDecimal(t.toString())
                    weightLiveData.setValue(d)
                }
        lengthDispose = length.doOnNext { t: CharSequence? -> resetLiveData.postValue(true) }.debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { t: CharSequence ->
                    val d = parseLocalDecimal(t.toString())
                    lengthLiveData.setValue(d)
                }
        widthDispose = width.doOnNext { t: CharSequence? -> resetLiveData.postValue(true) }.debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { t: CharSequence ->
                    val d = parseLocalDecimal(t.toString())
                    widthLiveData.setValue(d)
                }
        heightDispose = height.doOnNext { t: CharSequence? -> resetLiveData.postValue(true) }.debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { t: CharSequence ->
                    val d = parseLocalDecimal(t.toString())
                    heightLiveData.setValue(d)
                }

        amountAlertDisposable = amountAlert.doOnNext { t: Boolean? -> resetLiveData.postValue(true) }.debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { t: Boolean -> checkRequestEnable() }
        // These amounts are not observed directly, so a change to them reaches checkRequestEnable
        // only after amountAlert has been quiet for one second.
        codValueLiveData.observeForever { amountAlert.onNext(true) }
        insValueLiveData.observeForever { amountAlert.onNext(true) }

        compositeDisposable.add(weightDispose)
        compositeDisposable.add(lengthDispose)
        compositeDisposable.add(widthDispose)
        compositeDisposable.add(heightDispose)
        compositeDisposable.add(amountAlertDisposable)

        // Cached choices and receivers are loaded only for a logged-in user, while the bank
        // protocol is requested in every case.
        if (UserSession.isLoggedIn()) {
            getCacheInfo()
        }
        getProtocolCod()
    }

    /**
     * The list is copied while the lock is held, so the background write gets a stable snapshot
     * even if getCacheInfo replaces or extends the list meanwhile.
     */
    private fun addCacheReceiver(receiver: TimestampedKey) {
        val snapshot: ArrayList<TimestampedKey>
        synchronized(this) {
            if (cacheReceiver == null) {
                cacheReceiver = ArrayList()
            }
            cacheReceiver!!.add(receiver)
            snapshot = ArrayList(cacheReceiver!!)
        }
        Kit.instance().getExecutor().execute {
            BaseApplication.instance.cacheOrders(snapshot)
        }
    }

    /**
     * Every guard returns silently, so an incomplete form simply sends no request and leaves the
     * last posted result in place.
     */
    private fun checkRequestEnable(verifyResult: CaptchaResult? = null) {
        // Singapore users never get a fee query from this model.
        if (BaseApplication.instance.isSingaporeUser) {
            return
        }

        // With no AddressImpl, the receiver comes from userProfile and the sender from
        // loginSession.
        var receiver = if (addressImpl != null) addressImpl!!.getReceiver()
                else BaseApplication.instance.userProfile
        var sender = if (addressImpl != null) addressImpl!!.getSender()
                else BaseApplication.instance.loginSession

        if (receiver == null || sender == null) {
            return
        }

        var packageServiceLiveDataValue = packageServiceLiveData.value

        // Example: with package service TYPE_COD and a COD amount of 0.0f or unset, the method
        // returns before building a request. TYPE_INSURE_COD needs both amounts to be non-zero.
        if (packageServiceLiveDataValue == StepDeliveryFragment.TYPE_COD.toString()) {
            if (codValueLiveData.value == null || codValueLiveData.value == 0.0f) {
                return
            }
        } else if (packageServiceLiveDataValue == StepDeliveryFragment.TYPE_INSURE.toString()) {
            if (insValueLiveData.value == null || insValueLiveData.value == 0.0f) {
                return
            }
        } else if (packageServiceLiveDataValue == StepDeliveryFragment.TYPE_INSURE_COD.toString()) {
            if (insValueLiveData.value == null || insValueLiveData.value == 0.0f
                    || codValueLiveData.value == null || codValueLiveData.value == 0.0f) {
                return
            }
        }
        if (sendTypeLiveData.value == null) {
            return
        }
        // provinceId is converted without a null check, while the city and country ids pass on as
        // null when absent.
        val senderProvinceId = sender.provinceId.toLong()
        val senderCityId = sender.cityId?.toLong()
        val senderCountryId = sender.countryId?.toLong()
        val receiverProvinceId = receiver.provinceId.toLong()
        val receiverCityId = receiver.cityId?.toLong()
        val receiverCountryId = receiver.countryId?.toLong()

        // When no package service is chosen, the request uses "1".
        val req: FeeRequest =
                FeeRequest(packageServiceLiveData.value
                        ?: "1",
                        senderProvinceId,
                        receiverProvinceId,
                        senderCityId,
                        receiverCityId,
                        senderCountryId,
                        receiverCountryId,
                        codValue = codValueLiveData.value,
                        insuranceValue = insValueLiveData.value,
                        couponNo = couponLiveData.value?.code)

        // Weight falls back to 0.0, but length, width and height are sent as null when never
        // entered.
        req.weight = weightLiveData.value ?: 0.0
        req.length = lengthLiveData.value
        req.width = widthLiveData.value
        req.height = heightLiveData.value
        req.aviation = isFastDeliveryLiveData.value ?: false

        //越南的业务才需要商家寄件
        if (BaseApplication.instance.isVietnamUser) {
            req.businessType = businessTypeLiveData.value.toString()
        }

        // Flagging the old handle first lets the isCancelled check in the callback below stop a
        // superseded reply from being posted over a newer one.
        executeCallBack?.isCancelled = true

        req.expectedSiteId = expectedSite.value?.code
        req.sendType = sendTypeLiveData.value

        // The reply may arrive off the main thread, so postValue is used; useProgress = false
        // keeps these frequent checks from showing progress.
        executeCallBack = BaseRequest.requestFee(req, verifyResult).executeCallBack(useProgress = false) {
            if (!it.isCancelled) {
                requestPostFee.postValue(it)
            }
        }
    }

    /**
     * Pairs the submitted order with the server's reply data, which may be null even on success.
     */
    data class InterceptCombination(var req: ExpressOrderRequest, var resp: InterceptExpressOrderResp?)

    /**
     * The transport and pickup types are saved on BaseApplication before the request, so
     * getCacheInfo restores them even if the submission fails. order.sendType must be non-null,
     * because the !! on it throws otherwise.
     */
    fun createOrder(order: ExpressOrderRequest, checkCfg: CheckCfg = CheckCfg()) {
        BaseApplication.instance.trackEvent("寄件_提交_请求服务端")
        lastTransportType.value = order.transportType
        BaseApplication.instance.transportType = order.transportType
        lastPickUpType.value = order.sendType
        BaseApplication.instance.pickType = order.sendType!!
        val cfg = InterceptExpressOrderReq(checkCfg, order)
        BaseRequest.requestOrder(cfg).executeCallBack {
            BaseApplication.instance.trackEvent("寄件_提交_服务端返回结果")
            val r: Resource<*> = it.result
            // On failure, null is posted, so observers of createOrderLiveData must treat null as a
            // failed submission.
            if (r.isSuccess) {
                addCacheReceiver(buildCacheReceiver(order))
                createOrderLiveData.postValue(InterceptCombination(order, r.data as InterceptExpressOrderResp?))
            } else {
                createOrderLiveData.postValue(null)
            }
        }
    }

    /**
     * Runs two independent executor tasks, so the last choices and the receiver list may arrive in
     * either order.
     */
    fun getCacheInfo() {
        Kit.instance().getExecutor().execute {
            lastTransportType.postValue(BaseApplication.instance.transportType)
            var orderType = BaseApplication.instance.orderType
            lastOrderType.postValue(orderType)
            val pickUpType = BaseApplication.instance.pickType
            // A stored pickType of -1 is not posted, which leaves lastPickUpType unset.
            if (pickUpType != -1) {
                lastPickUpType.postValue(pickUpType)
            }
        }

        Kit.instance().getExecutor().execute {
            val cacheReceiver = BaseApplication.instance.loadCachedOrders()
            if (cacheReceiver != null) {
                val tempList: ArrayList<TimestampedKey> = ArrayList()
                cacheReceiver.forEach {
                    // Example: in a non-debug build, a receiver saved 31 days ago is 2,678,400,000
                    // ms old, above 2,592,000,000, so it is dropped.
                    if ((System.currentTimeMillis() - it.saveTime) <= time) {
                        tempList.add(it)
                    }
                }
                synchronized(this) {
                    // Only receivers not in the stored list (added since) are kept; a reload
                    // must not duplicate the entries loaded before.
                    this.cacheReceiver?.forEach { r ->
                        if ((System.currentTimeMillis() - r.saveTime) <= time &&
                                tempList.none { it.saveTime == r.saveTime && it.buildKey() == r.buildKey() }) tempList.add(r)
                    }
                    this.cacheReceiver = tempList
                }
            } else {
                // Nothing stored: receivers added in memory meanwhile are kept.
            }
        }
    }


    /**
     * Stamped with the current time, which getCacheInfo later uses for expiry. The city fields
     * take the order's county values and the country fields its sub-county values.
     */
    fun buildCacheReceiver(order: ExpressOrderRequest): TimestampedKey {
        val receiver = TimestampedKey(System.currentTimeMillis())
        receiver.receiverName = order.addresseeName
        receiver.receiverPhone = order.addresseePhone
        receiver.province = order.addresseeProvName
        receiver.provinceId = order.addresseeProvId
        receiver.city = order.addresseeCountyName
        receiver.cityId = order.addresseeCountyId
        receiver.country = order.addresseeSubCountyName
        receiver.countryId = order.addresseeSubCountyId
        receiver.receiverAddressDetail = order.shippingAddress
        receiver.latitude = order.recLatitude
        receiver.longitude = order.recLongitude
        return receiver
    }

    fun getExpectedSiteBySender(sender: SenderAddress) {
        // The site is requested only while DeliveryNavigator.isLoginPending is true. A failed
        // request or empty data leaves expectedSite unchanged.
        if (DeliveryNavigator.isLoginPending) {
            BaseRequest.requestExpectedSite(sender).executeCallBack {
                val r: Resource<*> = it.result
                if (r.isSuccess) {
                    r.data?.let {
                        expectedSite.postValue(it as SiteData)
                    }
                }
            }
        }
    }

    /**
     * MediatorLiveData observes its source only while it has active observers, so this callback
     * runs only when something observes protocolCodLiveData. Only contract customers set values,
     * and COD options are hidden when openBankCode is null or empty.
     */
    fun getProtocolCod() {
        if (BaseApplication.instance.repository.isEnabled()) {
            protocolCodLiveData.addSource(BaseRequest.requestProtocol().toLiveDataResult()) {
                if (it.data != null && it.data!!.contractCustomer) {
                    protocolCodLiveData.value = it.data
                    shouldHideCodOptions.value = it.data!!.openBankCode.isNullOrEmpty()
                }
            }
        }
    }

    /**
     * Repeats the fee query with a captcha result attached to the request.
     */
    fun updateVerifyRes(verifyResult: CaptchaResult? = null) {
        checkRequestEnable(verifyResult)
    }

    /**
     * Call after an address changes, since address edits have no observer of their own.
     */
    fun updateAddress() {
        checkRequestEnable()
    }

    /**
     * 将本地小数分隔符替换为点后解析，失败时为0
     */
    private fun parseLocalDecimal(s: String): Double {
        // Example: with ',' as the local separator, "2,5" becomes "2.5" and parses to 2.5. Empty
        // text returns 0.0 without parsing, and any exception also gives 0.0.
        try {
            if (s.isNotEmpty()) {
                val r = s.replace(getDecimalSeparator().toString(), ".")
                return parseDoubleOrZero(r)
            }
        } catch (e: Exception) {
        }
        return 0.0
    }

    /**
     * The five disposables are disposed directly and again through the composite, and the second
     * dispose does nothing. A disposed CompositeDisposable disposes anything added to it later.
     */
    public override fun onCleared() {
        super.onCleared()

        executeCallBack = null
        weightDispose.dispose()
        lengthDispose.dispose()
        widthDispose.dispose()
        heightDispose.dispose()
        amountAlertDisposable.dispose()
        compositeDisposable.dispose()
        if (addressImpl != null) {
            addressImpl = null
        }
    }

}
