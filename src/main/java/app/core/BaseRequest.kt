/*
 * Turns request objects into OkHttp calls against the app's API and delivers their answers. A
 * subclass's buildRequest() first stores a path, a body or params on the instance, then calls
 * BaseRequest.buildRequest(). That method joins the path to getTokenPrefix(), encodes the body as
 * JSON, and puts the params in the query or a form before handing the builder to ApiRequest.
 * Answers come back through prepare(), where a closed-session code ends the login, or through
 * failure(), which wraps an error message in a Resource envelope; toLiveDataResult() and
 * executeCallBack() run that work off the main thread. The Factory classes are the individual
 * endpoints, and the companion object holds shared constants, web page URLs and one factory
 * function per call a screen makes.
 */
package app.core

import R.AddressData
import R.AddressParseRequest
import R.AddressSearchRequest
import app.model.InterceptExpressAddressReq
import app.model.InterceptUpdateExpressOrderReq
import app.model.ReceiverAddress
import app.cod.BankAccount
import app.coupon.CouponRule
import app.cod.BankProtocol
import app.cod.ProtocolCode
import app.model.ListQuery
import express.ExpressOrder
import app.fee.SiteData
import app.fee.SiteInfo
import app.fee.SiteQuery
import app.fee.FeeRequest
import app.logistics.ImageList
import app.model.TimeFilter
import app.wallet.WalletActivation
import order.model.AfterSaleForm
import app.logistics.ExpressOrderDetail
import app.logistics.TransportAssignment
import app.login.LoginUser
import app.model.Banner
import app.model.BannerConfig
import app.model.BatchApproval
import app.model.CallRecordList
import app.model.CodeLabel
import app.model.ContractData
import app.model.Resource
import app.model.ReturnAddress
import app.model.SenderAddress
import app.model.UrlResult
import app.model.ValueLimits
import order.model.OrderPage
import app.password.PasswordChangeRequest
import app.password.PasswordChangeRequest2
import app.request.model.ExpressListInfo
import app.request.model.SendCodeRequest
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.verify.CaptchaResult
import app.waybill.PayInfo
import app.waybill.PayListPage
import app.waybill.WayBillPage
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import android.net.Uri
import androidx.lifecycle.LiveData
import app.api.ApiRequest
import app.view.event.BestFragment
import app.view.event.LoadingFragment
import com.google.gson.JsonElement
import com.ixvoro.android.southeast.core.R
import java.lang.reflect.ParameterizedType
import app.model.ApiResult
import app.model.UserIndividual
import app.model.VersionInfo
import io.reactivex.Observable
import app.model.InterceptBestCargoOrderReq
import app.model.InterceptExpressOrderReq
import app.model.ServiceLimitConfig
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Base of the requests here; T is the parsed answer type, which failure() inspects through
 * responseType. The configuration methods return the same instance so calls chain. relativeUrl,
 * body and params are read when buildRequest() runs, while postBody() and setHeader() write to the
 * builder at once.
 */
open class BaseRequest<T> : ApiRequest<T>() {

    /**
     * Each read calls requestBuilder() again; LanRequest reads it to set its full URL.
     */
    val requestBuilder: Request.Builder
        get() = requestBuilder()

    /**
     * The path below the API's base URL (see getTokenPrefix).
     */
    var relativeUrl: String? = null

    /**
     * Sent as the JSON body.
     */
    var body: Any? = null

    /**
     * Kept in insertion order, so query and form fields go out in the order addParam() was first
     * called for each key. Adding a key again replaces its value without moving it. Null values
     * stay in the map but produce no field.
     */
    private val params = LinkedHashMap<String, Any?>()

    /**
     * How old, in milliseconds, a cached answer may be for prepare() overrides that read the cache.
     */
    var timestamp: Long = 0

    /**
     * Only stores the path. buildRequest() prefixes it with getTokenPrefix() at build time, so the
     * URL carries the token current when the request is built, and a later call here replaces the
     * earlier path.
     */
    fun setRelativeUrl(url: String): BaseRequest<T> {
        relativeUrl = url
        return this
    }

    /**
     * Posts the body to this full URL, for servers other than the API's.
     */
    fun postBody(url: String): BaseRequest<T> {
        // The URL lands on the builder at once; if relativeUrl is also set, buildRequest() later
        // replaces it with the prefixed path. Whether the call is a POST still depends on body,
        // not on this method.
        requestBuilder().url(url)
        return this
    }

    /**
     * A JsonElement is sent as its own text, and anything else goes through kit().json.toJson2().
     * Leaving it null makes buildRequest() treat params as a form, or send no body at all.
     */
    fun setBody(body: Any?): BaseRequest<T> {
        this.body = body
        return this
    }

    /**
     * A Collection or Array value becomes one field per non-null element under the same key; a
     * null value is kept but sends nothing (see addValues).
     */
    fun addParam(key: String, value: Any?): BaseRequest<T> {
        params[key] = value
        return this
    }

    /**
     * Written to the builder immediately; OkHttp's header() replaces any earlier value of the same
     * name rather than adding a second one.
     */
    fun setHeader(name: String, value: String): BaseRequest<T> {
        requestBuilder().header(name, value)
        return this
    }

    /**
     * The captcha's result as a query string: "?instanceId=...&validate=...", or "" without one.
     */
    fun buildInstanceQuery(instance: CaptchaResult?): String {
        // A missing captcha and an empty instanceId both give "", so callers can append the result
        // unconditionally.
        if (instance == null || instance.instanceId.isNullOrEmpty()) {
            return ""
        }
        // Each value is percent-encoded, and a null validate becomes empty: instanceId "a b" with
        // no validate gives "?instanceId=a%20b&validate=". Because of the leading "?", the path
        // this is appended to must carry no query of its own, as in ExpressInfoRequest.
        return "?instanceId=" + Uri.encode(instance.instanceId) + "&validate=" + Uri.encode(instance.validate ?: "")
    }

    /**
     * A relative URL goes below getTokenPrefix(). A body is posted as JSON; params alone are
     * posted as a form, and with a body they go in the query. With neither, the request is a GET.
     */
    override fun buildRequest(): Request {
        // Copied into locals so the smart casts hold on these mutable properties.
        val path = relativeUrl
        if (path != null) {
            // For path "x" and token "t" the URL becomes baseUrl + "token/t/x"; with no path, the
            // URL already on the builder is kept.
            requestBuilder().url(getTokenPrefix() + path)
        }
        val content = body
        if (content != null) {
            // The body takes the request body, so params are moved into the URL instead.
            if (params.isNotEmpty()) {
                // Builds the request so far only to read its URL. OkHttp's build() throws when no
                // URL is set, so relativeUrl or an earlier url() call is needed before params can
                // be combined with a body.
                val url = requestBuilder().build().url().newBuilder()
                // Example: param ids = listOf(1, 2) on URL .../a yields .../a?ids=1&ids=2;
                // addQueryParameter encodes each value.
                params.forEach { (key, value) -> addValues(value) { url.addQueryParameter(key, it) } }
                requestBuilder().url(url.build())
            }
            // A null from the serializer is replaced by "{}", so such a body still goes out as an
            // empty JSON object.
            val json = if (content is JsonElement) content.toString() else kit().json.toJson2(content)
            requestBuilder().post(RequestBody.create(JSON, json ?: "{}"))
        } else if (params.isNotEmpty()) {
            // Without a body the params go to formBuilder() for super.buildRequest(); if every
            // value is null, no field is added.
            params.forEach { (key, value) -> addValues(value) { formBuilder().add(key, it) } }
        }
        // Comes last so ApiRequest builds from the URL, body and fields set above.
        return super.buildRequest()
    }

    /**
     * Shared by the query and form paths, so both flatten values the same way. Null adds nothing,
     * and each non-null element of a Collection or Array is added separately under the caller's
     * key. Any other value goes through toString(), so true becomes "true" and 5 becomes "5".
     */
    private fun addValues(value: Any?, add: (String) -> Unit) {
        when (value) {
            null -> Unit
            is Collection<*> -> value.forEach { if (it != null) add(it.toString()) }
            is Array<*> -> value.forEach { if (it != null) add(it.toString()) }
            else -> add(value.toString())
        }
    }

    /**
     * Whether an answer holds what the caller needs; prepare() overrides that cache use it.
     */
    open fun hasData(result: T?): Boolean {
        // Non-null counts as data by default; subclasses can override this to require more.
        return result != null
    }

    /**
     * A failed call answers with the envelope of this request's type, marked unsuccessful and
     * carrying the message, so callers read isSuccess and message as for any answer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun failure(message: String?): T? {
        // responseType comes from ApiRequest. For Resource<List<Banner>> it is a ParameterizedType
        // whose raw type is Resource, while a plain class is used as is.
        val type = responseType
        // A type that is neither, such as a type variable or wildcard, yields null, as do answer
        // types outside Resource below.
        val raw = (if (type is ParameterizedType) type.rawType else type) as? Class<*> ?: return null
        if (!Resource::class.java.isAssignableFrom(raw)) {
            return null
        }
        // Needs a no-argument constructor on the raw class, or newInstance() throws. The generic
        // argument is unchecked, so the data stays at whatever the constructor sets.
        val result = raw.newInstance() as Resource<Any>
        result.isSuccess = false
        // A null message falls back to the network_error string, so callers always get some text.
        result.message = message ?: BaseApplication.getInstance().getString(R.string.network_error)
        return result as T
    }

    /**
     * An answer with the server's code for an unknown or closed session ends the stored login:
     * the main screen says the user was signed out and the login screen opens.
     */
    override fun prepare(): BaseRequest<T> {
        // The answer checked below is the one super.prepare() leaves in response.
        super.prepare()
        // The code is compared with SESSION_CLOSED as text. The user check here avoids posting any
        // work when no one is logged in.
        if ((response as? Resource<*>)?.code == SESSION_CLOSED && UserSession.getCurrentUser() != null) {
            kit().executor.runOnMain {
                // Checked again on the main thread because several 401 answers may each post this
                // block; if forceLogout() has cleared the user by then, the later blocks do
                // nothing.
                if (UserSession.getCurrentUser() != null) {
                    // LiveData.setValue() must run on the main thread, which is why this block is
                    // posted through runOnMain. Observers receive the flag before forceLogout()
                    // runs.
                    UserSession.logoutLiveData.value = true
                    UserSession.forceLogout()
                }
            }
        }
        // Returns this so a caller can read the answer from the same object, as fetchUserInfo()
        // and executeCallBack() do.
        return this
    }

    /**
     * Runs prepare() in the background and delivers the answer, or a failure envelope.
     */
    fun toLiveDataResult(): LiveData<T> {
        // Only narrows ApiRequest.toLiveData() to this request's answer type.
        return toLiveData()
    }

    /**
     * Runs prepare() in the background, then hands this request, answer and all, to the callback
     * on the main thread. With useProgress, the loading view covers the front screen meanwhile.
     */
    fun executeCallBack(useProgress: Boolean = true, callback: (BaseRequest<T>) -> Unit): BaseRequest<T> {
        // The loading view attaches to the activity of BestFragment.first(). When that is null or
        // the fragment is detached, the call still runs, just without the loading view.
        val host = if (useProgress) BestFragment.first()?.activity else null
        if (host != null) {
            LoadingFragment.presentLoading(host, host.getString(R.string.loading), true)
        }
        // The method returns at once; prepare() blocks a worker thread of kit().executor until the
        // answer or the failure is in.
        kit().executor.execute {
            prepare()
            kit().executor.runOnMain {
                // Dismissed only if it was presented above, and before the callback runs.
                if (host != null) {
                    LoadingFragment.dismissLoading()
                }
                // The callback reads the answer from the request it receives. It runs on the main
                // thread, so it may touch views directly.
                callback(this)
            }
        }
        return this
    }


    /**
     * A namespace for endpoint requests. Each class overrides buildRequest(), stores its path,
     * body or params there, then calls BaseRequest.buildRequest(). The configuration is therefore
     * fixed when the request is built, not when it is constructed.
     */
    class Factory {

        /**
         * Because relativeUrl stays null, BaseRequest.buildRequest() does not overwrite this URL,
         * so the banners are fetched without a token segment. With no body or params, the call
         * carries no body.
         */
        class LanRequest : BaseRequest<Resource<List<Banner>>>() {
            override fun buildRequest(): Request {
                // The region header is added before the URL; this request takes a full URL from
                // getBannerUrl() instead of a path relative to the base URL.
                setHeader("X-Lan", BaseApplication.getInstance().regionTag)
                requestBuilder.url(getBannerUrl())
                return super.buildRequest()
            }
        }

        /**
         * Like LanRequest, it uses baseUrl directly rather than getTokenPrefix(), so its URL is
         * the same before and after login.
         */
        class NoticeRequest : BaseRequest<Resource<BannerConfig>>() {
            override fun buildRequest(): Request {
                requestBuilder.url(BaseApplication.getInstance().repository.baseUrl + "view/getnotice")
                return super.buildRequest()
            }
        }

        /**
         * Only a path, so the URL gets the token prefix when a user is logged in, and no body is
         * sent.
         */
        class SendActivationEmailRequest : BaseRequest<Resource<String>>() {
            override fun buildRequest(): Request {
                setRelativeUrl("uc/account/sendactivationemail")
                return super.buildRequest()
            }
        }

        /**
         * JsonObject.addProperty turns a null argument into JSON null, so a null orderId,
         * cancelReason or dataSource is sent as null rather than left out. PayInfoRequest omits
         * nulls instead.
         */
        class CancelOrderRequest(
            private val orderId: String?,
            private val cancelReason: String?,
            private val dataSource: String?
        ) : BaseRequest<Resource<String>>() {
            override fun buildRequest(): Request {
                var jsonObject: JsonObject? = JsonObject()
                jsonObject!!.addProperty("orderId", orderId)
                jsonObject!!.addProperty("cancelReason", cancelReason)
                jsonObject!!.addProperty("dataSource", dataSource)
                setRelativeUrl("express-cc/order/cancelorder")
                    .setBody(jsonObject)
                return super.buildRequest()
            }
        }


        /**
         * newVersion is sent as true on every call; orderId and dataSource follow the null rule of
         * CancelOrderRequest.
         */
        class OrderInfoRequest(
            private val orderId: String?,
            private val dataSource: String?
        ) : BaseRequest<Resource<ExpressOrderDetail>>() {
            override fun buildRequest(): Request {
                var jsonObject: JsonObject? = JsonObject()
                jsonObject!!.addProperty("orderId", orderId)
                jsonObject!!.addProperty("dataSource", dataSource)
                jsonObject!!.addProperty("newVersion", true)
                setRelativeUrl("express-cc/order/getorderinfo")
                    .setBody(jsonObject)
                return super.buildRequest()
            }
        }

        /**
         * activationType goes out as a JSON number. The companion builds this request from both
         * sendActivationCode() and sendVoiceCode().
         */
        class SendActivationMessageRequest(
            private val activationType: Int,
            private val phoneNumber: String?
        ) : BaseRequest<Resource<String>>() {
            override fun buildRequest(): Request {
                var jsonObject: JsonObject? = JsonObject()
                jsonObject!!.addProperty("activationType", activationType)
                jsonObject.addProperty("phoneNumber", phoneNumber)
                setRelativeUrl("uc/account/sendactivationmessage")
                    .setBody(jsonObject)
                return super.buildRequest()
            }
        }

        /**
         * The password object is serialized whole by kit().json.toJson2(), so its fields decide
         * the JSON keys.
         */
        class ChangePasswordRequest(
            private val passwordChangeRequest2: PasswordChangeRequest2,
        ) : BaseRequest<Resource<String>>() {
            override fun buildRequest(): Request {
                setRelativeUrl("uc/account/changepassword")
                    .setBody(passwordChangeRequest2)
                return super.buildRequest()
            }
        }

        /**
         * The body is stored after the path. Both are read only in BaseRequest.buildRequest(), so
         * the order of the two calls makes no difference.
         */
        class BindMailRequest(
            private val email: String?,
        ) : BaseRequest<Resource<String>>() {
            override fun buildRequest(): Request {
                setRelativeUrl("uc/account/bindmail")
                val jsonObject: JsonObject = JsonObject()
                jsonObject.addProperty("email", email)
                setBody(jsonObject)
                return super.buildRequest()
            }
        }

        /**
         * A null phone is sent as JSON null; the answer is a plain Resource<String>.
         */
        class SendLoginCodeRequest(
            private val phoneNumber: String?,
        ) : BaseRequest<Resource<String>>() {
            override fun buildRequest(): Request {
                setRelativeUrl("uc/account/sendlogincode")
                val jsonObject: JsonObject = JsonObject()
                jsonObject.addProperty("phoneNumber", phoneNumber)
                setBody(jsonObject)
                return super.buildRequest()
            }
        }

        /**
         * The user id is sent under the lower-case key "userid" and mode as a number. The
         * companion's login() builds this request, and its answer is a LoginUser.
         */
        class BindAccountRequest(
            private val userId: String?,
            private val account: String?,
            private val password: String?,
            private val mode: Int,
        ) : BaseRequest<Resource<LoginUser>>() {
            override fun buildRequest(): Request {
                setRelativeUrl("account/bindaccount")
                val jsonObject: JsonObject = JsonObject()
                jsonObject.addProperty("userid", userId)
                jsonObject.addProperty("account", account)
                jsonObject.addProperty("password", password)
                jsonObject.addProperty("mode", mode)
                setBody(jsonObject)
                return super.buildRequest()
            }
        }


        /**
         * Uses the key "datasource" in lower case, unlike the "dataSource" key of the express-cc
         * requests. bindWaybill() and cancelOrderRequest() both build this same request.
         */
        class BindExpressRequest constructor(
            private val orderId: String?,
            private val expressId: String?,
            private val dataSource: String?
        ) : BaseRequest<Resource<String>>() {
            override fun buildRequest(): Request {
                this.setRelativeUrl("order/bindexpress")
                val jsonObject = JsonObject()
                jsonObject.addProperty("orderId", this.orderId)
                jsonObject.addProperty("expressId", this.expressId)
                jsonObject.addProperty("datasource", this.dataSource)
                this.setBody(jsonObject)
                return super.buildRequest()
            }
        }

        /**
         * Answers with ContractData; a null condition is sent as JSON null.
         */
        class SearchUserRequest(
            private val condition: String?,
        ) : BaseRequest<Resource<ContractData>>() {
            override fun buildRequest(): Request {
                var jsonObject: JsonObject? = JsonObject()
                jsonObject!!.addProperty("condition", condition)
                // dataSource comes from AppPrefs.appName here and in BindUserRequest.
                jsonObject!!.addProperty("dataSource", AppPrefs.appName)
                setRelativeUrl("express-cc/user/searchUser")
                    .setBody(jsonObject)
                return super.buildRequest()
            }
        }

        /**
         * createAccount is false on every call. The companion's sendPhoneVerify() passes the phone
         * as condition, and cusId goes out as a JSON number.
         */
        class BindUserRequest(
            private val condition: String?,
            private val cusId: Int
        ) : BaseRequest<Resource<String>>() {
            override fun buildRequest(): Request {
                var jsonObject: JsonObject? = JsonObject()
                jsonObject!!.addProperty("createAccount", false)
                jsonObject!!.addProperty("dataSource", AppPrefs.appName)
                jsonObject!!.addProperty("condition", condition)
                jsonObject!!.addProperty("cusId", cusId)
                setRelativeUrl("express-cc/user/bingdingUser")
                    .setBody(jsonObject)
                return super.buildRequest()
            }
        }

        /**
         * Only a path; the answer is a Resource<UrlResult>.
         */
        class LoanUserUrlRequest : BaseRequest<Resource<UrlResult>>() {
            override fun buildRequest(): Request {
                setRelativeUrl("express-cc/user/getLoanUserUrl")
                return super.buildRequest()
            }
        }

        class OrderUnionInfoRequest : BaseRequest<Resource<ValueLimits>>() {
            override fun buildRequest(): Request {
                var jsonObject: JsonObject? = JsonObject()
                // dataSource is the fixed literal "VIAPP" here, not AppPrefs.appName.
                jsonObject!!.addProperty("dataSource", "VIAPP")
                setRelativeUrl("express-cc/user/getOrderUnionInfoByUser")
                    .setBody(jsonObject)
                return super.buildRequest()
            }
        }

        /**
         * With no body, orderId goes out as a form field, and a null orderId adds no field at all.
         * searchQuickEntryBill() passes a bill code here.
         */
        class OrderAddressRequest(
            private val orderId: String?,
        ) : BaseRequest<Resource<ExpressOrderDetail>>() {
            override fun buildRequest(): Request {
                var request: BaseRequest<Resource<ExpressOrderDetail>>? = this
                    .setRelativeUrl("express-cc/order/getOrderAddressInfo")
                request = request!!.addParam("orderId", this.orderId) as BaseRequest<Resource<ExpressOrderDetail>>?
                return super.buildRequest()
            }
        }

        /**
         * Posts the caller's AddressParseRequest as is; parseAddress(request) and
         * getAddressParse() both build this.
         */
        class ParseAddressRequest2(
            private val addressParseRequest: AddressParseRequest
        ) : BaseRequest<Resource<AddressData>>() {
            override fun buildRequest(): Request {
                setRelativeUrl("express-cc/address/parseWithStrategy")
                    .setBody(addressParseRequest)
                return super.buildRequest()
            }
        }

        /**
         * SiteQueryRequest and NearSiteRequest post the same SiteQuery object and differ only in
         * path.
         */
        class SiteQueryRequest(
            private val siteQuery: SiteQuery,
        ) : BaseRequest<Resource<List<SiteData>>>() {


            override fun buildRequest(): Request {
                setRelativeUrl("express-cc/app/site/query")
                    .setBody(this.siteQuery)
                return super.buildRequest()
            }
        }

        /**
         * A null postCode is sent as JSON null.
         */
        class SiteByPostRequest(
            private val postCode: String?,
        ) : BaseRequest<Resource<List<SiteData>>>() {
            override fun buildRequest(): Request {
                var jsonObject: JsonObject? = JsonObject()
                jsonObject!!.addProperty("postCode", postCode)
                setRelativeUrl("express-cc/app/site/searchSitebyPost")
                .setBody(jsonObject)
                return super.buildRequest()
            }
        }

        class NearSiteRequest(
            private val siteQuery: SiteQuery,
        ) : BaseRequest<Resource<List<SiteData>>>() {
            override fun buildRequest(): Request {
                setRelativeUrl("express-cc/app/site/nearSite")
                    .setBody(this.siteQuery)
                return super.buildRequest()
            }
        }

        /**
         * Each field is added only when non-null, so two nulls give the body "{}". The call is
         * still a POST because a body object is set. getBillPayInfo(dealNo, payType) passes its
         * arguments in the opposite order to this constructor.
         */
        class PayInfoRequest(
            private val payType: String?,
            private val dealNo: String?,
        ) : BaseRequest<Resource<PayInfo>>() {
            override fun buildRequest(): Request {
                val jsonObject: JsonObject = JsonObject()
                if (this.payType != null) {
                    jsonObject.addProperty("payType", this.payType)
                }
                if (this.dealNo != null) {
                    jsonObject.addProperty("dealNo", this.dealNo)
                }
                this.setRelativeUrl("express-cc/payWallet/searchPayInfo").setBody(jsonObject)
                return super.buildRequest()
            }
        }


        /**
         * The constructor takes endTime before startTime, unlike RechargeListRequest, and
         * fetchPayBills() passes them in that order. pageSize is fixed at 10, so currentPage
         * counts pages of ten.
         */
        class PayListRequest(
            private val currentPage: Int,
            private val dealNo: String?,
            private val payStatus: List<String>?,
            private val endTime: DateTime,
            private val startTime: DateTime,
        ) : BaseRequest<Resource<PayListPage>>() {
            override fun buildRequest(): Request {
                val jsonObject: JsonObject = JsonObject()
                jsonObject.addProperty("currentPage", this.currentPage)
                jsonObject.addProperty("pageSize", 10)
                if (this.dealNo != null) {
                    jsonObject.addProperty("dealNo", this.dealNo)
                }
                // A null payStatus leaves the key out, while an empty list sends an empty array.
                if (this.payStatus != null) {
                    val jsonArray: JsonArray = JsonArray()
                    for (status in this.payStatus) {
                        jsonArray.add(status)
                    }
                    jsonObject.add("payStatus", jsonArray)
                }
                // Both bounds are moved to UTC before formatting, so the same instant gives the
                // same text whatever the device's zone. toString() gives Joda's ISO 8601 form.
                jsonObject.addProperty("startTime", startTime.withZone(DateTimeZone.UTC).toString())
                jsonObject.addProperty("endTime", endTime.withZone(DateTimeZone.UTC).toString())
                this.setRelativeUrl("express-cc/payWallet/searchPayList").setBody(jsonObject)
                return super.buildRequest()
            }
        }


        /**
         * Same body as PayListRequest, but with the status list under rechargeStatus, a different
         * path, and startTime before endTime in the constructor.
         */
        class RechargeListRequest(
            private val currentPage: Int,
            private val dealNo: String?,
            private val rechargeStatus: List<String>?,
            private val startTime: DateTime,
            private val endTime: DateTime,
        ) : BaseRequest<Resource<PayListPage>>() {
            override fun buildRequest(): Request {
                val jsonObject: JsonObject = JsonObject()
                jsonObject.addProperty("currentPage", this.currentPage)
                jsonObject.addProperty("pageSize", 10)
                if (this.dealNo != null) {
                    jsonObject.addProperty("dealNo", this.dealNo)
                }
                if (this.rechargeStatus != null) {
                    val jsonArray: JsonArray = JsonArray()
                    for (status in this.rechargeStatus) {
                        jsonArray.add(status)
                    }
                    jsonObject.add("rechargeStatus", jsonArray)
                }
                jsonObject.addProperty("startTime", startTime.withZone(DateTimeZone.UTC).toString())
                jsonObject.addProperty("endTime", endTime.withZone(DateTimeZone.UTC).toString())
                this.setRelativeUrl("express-cc/payWallet/searchRechargeList").setBody(jsonObject)
                return super.buildRequest()
            }
        }

        /**
         * Pages of ten waybills for one deal; a null dealNo is left out.
         */
        class PayDetailRequest(
            private val currentPage: Int,
            private val dealNo: String?,
        ) : BaseRequest<Resource<WayBillPage>>() {
            override fun buildRequest(): Request {
                val jsonObject: JsonObject = JsonObject()
                jsonObject.addProperty("currentPage", this.currentPage)
                jsonObject.addProperty("pageSize", 10)
                if (this.dealNo != null) {
                    jsonObject.addProperty("dealNo", this.dealNo)
                }
                this.setRelativeUrl("express-cc/payWallet/searchPayDetail").setBody(jsonObject)
                return super.buildRequest()
            }
        }

        /**
         * Pages of ten; unlike dealNo elsewhere, a null billCode is sent as JSON null.
         */
        class CallRecordsRequest(
            private val currentPage: Int,
            private val billCode: String?,
        ) : BaseRequest<Resource<CallRecordList>>() {
            override fun buildRequest(): Request {
                val jsonObject: JsonObject = JsonObject()
                jsonObject.addProperty("currentPage", this.currentPage)
                jsonObject.addProperty("pageSize", 10)
                jsonObject.addProperty("billCode", this.billCode)
                this.setRelativeUrl("express-cc/express/searchCallRecords").setBody(jsonObject)
                return super.buildRequest()
            }
        }


        /**
         * A null type is sent as JSON null, giving the body {"type":null}.
         */
        class SendChangePmPwdCodeRequest(
            private val type: Int?
        ) : BaseRequest<Resource<ExpressOrder>>() {
            override fun buildRequest(): Request {
                val jsonObject: JsonObject = JsonObject()
                jsonObject.addProperty("type", type)
                setBody(jsonObject)
                setRelativeUrl("express-cc/user/sendChangePmPwdCode")
                return super.buildRequest()
            }
        }

        /**
         * The whole PasswordChangeRequest is serialized. changePayPassword() and
         * getTokenByRequest() both build this request.
         */
        class ChangePermissionPwdRequest(
            private val passwordChangeRequest: PasswordChangeRequest
        ) : BaseRequest<Resource<String>>() {
            override fun buildRequest(): Request {
                setRelativeUrl("express-cc/user/changePermissionPwd")
                    .setBody(passwordChangeRequest)
                return super.buildRequest()
            }
        }


        /**
         * With no body, every param is sent as a form field. billCodes is a one-element array, so
         * it becomes a single billCodes field, and approveStatus becomes "true" or "false". The
         * three refuse fields add nothing when null, so handleReturn() sends only billCodes and
         * approveStatus.
         */
        class ApproveReturnRequest(
            private val billCode: String,
            private val approveStatus: Boolean,
            private val refuseStatus: String?,
            private val refuseReason: String?,
            private val imgUrl: String?
        ) : BaseRequest<Resource<BatchApproval>>() {
            override fun buildRequest(): Request {
                var request: BaseRequest<Resource<BatchApproval>>? = this
                request = request!!.addParam(
                    "billCodes", arrayOf(
                        billCode
                    )
                ) as BaseRequest<Resource<BatchApproval>>?
                request!!.addParam("approveStatus", approveStatus)
                request.addParam("refuseStatus", refuseStatus)
                request.addParam("refuseReason", refuseReason)
                request.addParam("imgUrl", imgUrl)
                request.setRelativeUrl("express-cc/express/approveReturnOrder")
                return super.buildRequest()
            }
        }

        /**
         * Only a path; the answer is a list of CodeLabel.
         */
        class CrossBorderNationRequest : BaseRequest<Resource<List<CodeLabel>>>() {
            override fun buildRequest(): Request {
                setRelativeUrl("express-cc/canton/searchCrossBorderNation")
                return super.buildRequest()
            }
        }

        /**
         * The path built from the constants is "express-cc/coupon/getCouponRule", the same
         * endpoint as CouponRuleRequest. This class, however, parses the answer as a CouponRule
         * and names its field through OrderConsts.APP_USER_COUPON_NO.
         */
        class RechargeMoneyAddRequest(
            private val couponNo: String?,
        ) : BaseRequest<Resource<CouponRule>>() {
            override fun buildRequest(): Request {
                var jsonObject:JsonObject = JsonObject()
                jsonObject.addProperty(OrderConsts.APP_USER_COUPON_NO, this.couponNo)
                setRelativeUrl(EXPRESS_ORDER + COUPON + GET_COUPON_RULE)
                    .setBody(jsonObject)
                return super.buildRequest()
            }
        }

        /**
         * Sends the same path as SearchSiteByUserRequest1, which builds it from constants;
         * querySiteEngineer() uses this one.
         */
        class SearchSiteByUserRequest : BaseRequest<Resource<SiteInfo>>() {
            override fun buildRequest(): Request {
                setRelativeUrl("express-cc/app/site/searchSiteByUser")
                return super.buildRequest()
            }
        }

        /**
         * Posts the SenderAddress as is; addSender() builds this request.
         */
        class SenderAddRequest(
            private val senderAddress: SenderAddress
        ) : BaseRequest<Resource<String>>() {
            override fun buildRequest(): Request {
                setRelativeUrl("express-cc/sender/add")
                    .setBody(this.senderAddress)
                return super.buildRequest()
            }
        }

        /**
         * Posts the ReturnAddress as is; addReturnRecipient() builds this request.
         */
        class ReturnAddressAddRequest(
            private val returnAddress: ReturnAddress,
        ) : BaseRequest<Resource<String>>() {
            override fun buildRequest(): Request {
                setRelativeUrl("express-cc/returnAddress/add")
                    .setBody(this.returnAddress)
                return super.buildRequest()
            }
        }

        /**
         * Only a path; sendCodChangeCode() builds it.
         */
        class SendChangeCodeRequest : BaseRequest<Resource<String>>() {
            override fun buildRequest(): Request {
                setRelativeUrl("express-cc/user/sendChangeCodInfoCode")
                return super.buildRequest()
            }
        }

        /**
         * Only a path; requestProtocol() and fetchCodAccount() both build it.
         */
        class CodAccountSearchRequest : BaseRequest<Resource<BankProtocol>>() {
            override fun buildRequest(): Request {
                this.setRelativeUrl("express-cc/cod/searchCodAccount")
                return super.buildRequest()
            }
        }

        /**
         * The permission password travels as a header, set on the builder during buildRequest(),
         * and a null password sends an empty header value. addCodAccount() builds this request.
         */
        class CodAddRequest(private val bankAccount: BankAccount, private val permissionPwd:String?
        ) : BaseRequest<Resource<String>>() {
            override fun buildRequest(): Request {
                this.setRelativeUrl("express-cc/cod/add")
                    .setBody(this.bankAccount).setHeader("permissionPwd", this.permissionPwd?:"")
                return super.buildRequest()
            }
        }

        /**
         * Uses the same endpoint and key as RechargeMoneyAddRequest, but keeps the answer as a
         * plain string; getCouponRule() builds this one.
         */
        class CouponRuleRequest(private val appUserCouponNo:String?)
            : BaseRequest<Resource<String>>(){
            override fun buildRequest(): Request {
                var jsonObject = JsonObject()
                jsonObject.addProperty("appUserCouponNo", appUserCouponNo)
                this.setRelativeUrl("express-cc/coupon/getCouponRule")
                    .setBody(jsonObject)
                return super.buildRequest()
            }
        }


        /**
         * Unlike PayDetailRequest, an empty wayBill is dropped as well as a null one. The time
         * range is sent in UTC, as in PayListRequest.
         */
        class FeedBackListRequest(
            private val currentPage: Int,
            private val wayBill:String?,
            private val startTime: DateTime,
            private val endTime: DateTime,
        ) : BaseRequest<Resource<OrderPage>>() {
            override fun buildRequest(): Request {
                val jsonObject = JsonObject()
                jsonObject.addProperty("currentPage", this.currentPage)
                jsonObject.addProperty("pageSize", 10)
                if (!wayBill.isNullOrEmpty()) {
                    jsonObject.addProperty("wayBill", this.wayBill)
                }
                jsonObject.addProperty("startTime", startTime.withZone(DateTimeZone.UTC).toString())
                jsonObject.addProperty("endTime", endTime.withZone(DateTimeZone.UTC).toString())
                this.setRelativeUrl("express-cc/feedBack/searchFeedBack").setBody(jsonObject)
                return super.buildRequest()
            }
        }

        /**
         * Posts to the same path as FeedBackListRequest, but with exact-match fields and no paging
         * or time range; nulls are sent as JSON null. queryComplaints() passes the waybill and the
         * phone.
         */
        class FeedBackSearchRequest(
            private val exactExpressCode:String?,
            private val exactCallNumber:String?,
        ) : BaseRequest<Resource<OrderPage>>() {
            override fun buildRequest(): Request {
                val jsonObject = JsonObject()
                jsonObject.addProperty("exactExpressCode", exactExpressCode)
                jsonObject.addProperty("exactCallNumber", exactCallNumber)
                this.setRelativeUrl("express-cc/feedBack/searchFeedBack").setBody(jsonObject)
                return super.buildRequest()
            }
        }

        /**
         * The path depends on isVietnamUser, and the captcha query from buildInstanceQuery() is
         * appended before the prefix is added. Example: with the flag false and a captcha whose
         * instanceId is empty, the path is "express-cc/express/expresslistinfo" with no query
         * string.
         */
        class ExpressInfoRequest(
            private val captchaResult: CaptchaResult,
            private val sendCodeRequest: SendCodeRequest
        ) : BaseRequest<Resource<ExpressListInfo>>() {
            override fun buildRequest(): Request {
                val relativeUrl = if (BaseApplication.getInstance().isVietnamUser) {
                    "express-cc/express/expresslistinfoWithPhone"
                } else {
                    "express-cc/express/expresslistinfo"
                }
                this.setRelativeUrl(relativeUrl + buildInstanceQuery(instance = captchaResult)).setBody(sendCodeRequest)
                return super.buildRequest()
            }
        }

        /**
         * Sends no body, so these values become form fields. The county keys read
         * senderAddress.country and countryId, null values add no field, and the detail address is
         * whatever formatDetailAddress() returns.
         */
        class ExpectedSiteRequest(private val senderAddress:SenderAddress) : BaseRequest<Resource<SiteData>>(){
            override fun buildRequest(): Request {
                this.addParam("province", this.senderAddress.province)
                this.addParam("provinceId", this.senderAddress.provinceId)
                this.addParam("city", this.senderAddress.city)
                this.addParam("cityId", this.senderAddress.cityId)
                this.addParam("county", this.senderAddress.country)
                this.addParam("countyId", this.senderAddress.countryId)
                this.addParam("address", this.senderAddress.formatDetailAddress())
                this.setRelativeUrl("express-cc/app/site/getExpectedSiteBySender")
                return super.buildRequest()
            }
        }

        /**
         * Builds "express-cc/app/site/searchSiteByUser" from EXPRESS_ORDER and
         * SEARCH_SITE_BY_USER, the same path as SearchSiteByUserRequest.
         */
        class SearchSiteByUserRequest1 : BaseRequest<Resource<SiteInfo>>() {
            override fun buildRequest(): Request {
                setRelativeUrl(EXPRESS_ORDER + SEARCH_SITE_BY_USER)
                return super.buildRequest()
            }
        }
    }





    /**
     * Constants shared by the requests, the web page URLs, and one factory function per screen
     * call. Each function returns a new request that the caller then runs.
     */
    companion object {
        /**
         * Used for every JSON body in buildRequest(); the charset makes OkHttp encode the body as
         * UTF-8.
         */
        private val JSON = MediaType.parse("application/json; charset=utf-8")

        /**
         * The code the server answers a call with when its token names no open session.
         */
        const val SESSION_CLOSED = "401"

        /**
         * Path pieces joined by concatenation, so each ends in "/" where another piece follows.
         */
        const val EXPRESS_ORDER = "express-cc/"
        const val COUPON = "coupon/"
        const val GET_COUPON_RULE = "getCouponRule"
        const val SEARCH_SITE_BY_USER = "app/site/searchSiteByUser"

        /**
         * Building or sending the returned request is up to the caller.
         */
        fun prepayInfo(): PrepayInfoRequest = PrepayInfoRequest()

        // Home screen
        fun getBanners(): Factory.LanRequest = Factory.LanRequest()

        fun getRecentOrders(currentPage: Int): GetRecentListRequest = GetRecentListRequest(currentPage)

        /**
         * Builds the same GetDefaultAddressRequest as queryDefaultSender() and
         * fetchDefaultSender().
         */
        fun getPayCode(): GetDefaultAddressRequest = GetDefaultAddressRequest()

        fun getServerDate(): ServerDateQuery = ServerDateQuery()

        fun getLoanUserUrl(): Factory.LoanUserUrlRequest = Factory.LoanUserUrlRequest()

        /**
         * The condition is passed unchanged and sent as JSON null when null.
         */
        fun searchUser(condition: String?): Factory.SearchUserRequest = Factory.SearchUserRequest(condition)

        /**
         * Warms the region cache that the address pickers read.
         */
        fun getAddressDefault(): CantonInfoRequest = CantonInfoRequest(VersionInfo())

        /**
         * The company's mobile web pages.
         */
        val mobileUrl: String
            get() = BaseApplication.getInstance().repository.baseUrl + "view/mobile"

        /**
         * The home pop-up ad's settings.
         */
        fun homeAdConfig(): Factory.NoticeRequest = Factory.NoticeRequest()

        /**
         * The splash banner's settings.
         */
        fun getSplashBanner(): StartupNoticeUrl = StartupNoticeUrl()

        /**
         * The page of the COD service terms.
         */
        fun getStaticPageUrl(): String = BaseApplication.getInstance().repository.baseUrl + "view/codterms"

        /**
         * The page of the agreement that contract customers accept.
         */
        fun getStarUserUrl(): String = BaseApplication.getInstance().repository.baseUrl + "view/agreement"

        // Static pages the app shows in a web view.
        fun getTerms(): String = BaseApplication.getInstance().repository.baseUrl + "view/terms"

        /**
         * Gives the same URL as getPrivacyAgreementUrl() for the same type; type 2 yields baseUrl
         * + "view/privacy?type=2".
         */
        fun getM1ManyTerms(type: Int): String = BaseApplication.getInstance().repository.baseUrl + "view/privacy?type=" + type

        fun getAgreementUrl(): String = BaseApplication.getInstance().repository.baseUrl + "view/expressagreement"

        fun getPrivacyAgreementUrl(type: Int): String = BaseApplication.getInstance().repository.baseUrl + "view/privacy?type=" + type

        @JvmStatic
        fun getUserProtocolUrl(): String = BaseApplication.getInstance().repository.baseUrl + "view/userprotocol"

        @JvmStatic
        fun data_wallet_service_protocol(): String = BaseApplication.getInstance().repository.baseUrl + "view/walletprotocol"

        @JvmStatic
        fun data_consumer_protection_agreement(): String = BaseApplication.getInstance().repository.baseUrl + "view/consumerprotection"

        @JvmStatic
        fun data_wallet_notice(): String = BaseApplication.getInstance().repository.baseUrl + "view/walletnotice"

        @JvmStatic
        fun getFeeDetailUrl(): String = BaseApplication.getInstance().repository.baseUrl + "view/feedetail"

        @JvmStatic
        fun getComplaintHelpUrl(): String = BaseApplication.getInstance().repository.baseUrl + "view/complainthelp"

        @JvmStatic
        fun getCodInstructionsUrl(): String = BaseApplication.getInstance().repository.baseUrl + "view/codinstructions"

        @JvmStatic
        val freight_schedule_url: String
            get() = BaseApplication.getInstance().repository.baseUrl + "view/freightschedule"

        /**
         * The rule text of the user's coupon with this code.
         */
        fun getCouponRule(couponCode: String?): Factory.CouponRuleRequest = Factory.CouponRuleRequest(couponCode)

        /**
         * The user's coupons in this state.
         */
        fun getVersionInfo(status: Int): UserCouponQueryRequest = UserCouponQueryRequest(status)

        fun getApkVersion(systemType: String?, appPackage: String?): AppVersionInfo = AppVersionInfo(systemType, appPackage)

        /**
         * The logged-in user's details, read when subscribed.
         */
        fun fetchUserInfo(): Observable<ApiResult<UserIndividual>> =
            Observable.fromCallable { IndividualInfoRequest().prepare().getResponse()!! }

        /**
         * Where the home banners are listed (for the language sent in the X-Lan header).
         */
        fun getBannerUrl(): String = BaseApplication.getInstance().repository.baseUrl + "view/getbanner"

        /**
         * The base URL, followed by "token/<token>/" once a user has logged in: the server knows
         * the user by the token in the path.
         */
        @JvmStatic
        fun getTokenPrefix(): String {
            // Read on each call, so a request built after login gets the token and one built after
            // logout does not. Example: token "abc" gives baseUrl + "token/abc/", while a null
            // user or an empty token gives baseUrl unchanged.
            val baseUrl = BaseApplication.getInstance().repository.baseUrl
            val token = UserSession.getCurrentUser()?.token
            return if (token.isNullOrEmpty()) baseUrl else baseUrl + "token/" + token + "/"
        }

        // COD and bills screens
        fun getBillDetail(page: Int, billNo: String, wayNo: String?): CodBillDetail = CodBillDetail(page, billNo, wayNo)

        /**
         * getBillDetail() and getBillInfo() take the same bill and waybill numbers; only the first
         * also takes a page.
         */
        fun getBillInfo(billNo: String, wayNo: String?): CodCountRequest = CodCountRequest(billNo, wayNo)

        fun getCodLoans(query: ListQuery): CodLoanListRequest = CodLoanListRequest(query)

        fun getCodLoanCount(start: DateTime, end: DateTime): CodLoanCountRequest = CodLoanCountRequest(start, end)

        fun getStatistics(page: Int, start: DateTime, end: DateTime): CodAccountBill = CodAccountBill(page, start, end)

        fun deleteCodAccount(id: Int, customerBankcardId: Int?, code: String?): CodDelete =
            CodDelete(id, customerBankcardId, code)

        fun getCodAccounts(page: Int): CodListRequest = CodListRequest(page)

        fun sendCodChangeCode(): Factory.SendChangeCodeRequest = Factory.SendChangeCodeRequest()

        fun getDailyStats(start: DateTime, end: DateTime): CodDailyBillsRequest = CodDailyBillsRequest(start, end)

        /**
         * The arguments are reordered for CodBillsRequest, with codStatus and condition ahead of
         * the dates; pageSize is passed through as given.
         */
        fun getOrderPage(
            start: DateTime, end: DateTime, codStatus: Int?, deliveryStatus: String?, condition: String?,
            page: Int, pageSize: Int
        ): CodBillsRequest = CodBillsRequest(codStatus, condition, start, end, deliveryStatus, page, pageSize)

        fun getCodTransfers(start: DateTime, end: DateTime): CodTransferedRequest = CodTransferedRequest(start, end)

        fun getCodTransferDetails(start: DateTime?, end: DateTime?, page: Int, billCode: String?): CodTransferedDetailRequest =
            CodTransferedDetailRequest(start, end, page, billCode)

        fun getBanks(): BankList = BankList()

        /**
         * getBankInfo() passes a null code and getBankInfoByCode() a ProtocolCode to the same
         * BankInfoList request.
         */
        fun getBankInfo(): BankInfoList = BankInfoList(null)

        fun getBankInfoByCode(code: ProtocolCode): BankInfoList = BankInfoList(code)

        fun addCodAccount(account: BankAccount, permissionPwd: String?): Factory.CodAddRequest =
            Factory.CodAddRequest(account, permissionPwd)

        fun updateCodAccount(account: BankAccount, permissionPwd: String?): CodUpdate = CodUpdate(account, permissionPwd)

        /**
         * Reordered for CodDetailRequest, with billNo ahead of orderType and page last.
         */
        fun getFilteredOrders(
            page: Int, dateType: Int, start: DateTime, end: DateTime, states: List<Int>, orderType: Int, billNo: String?
        ): CodDetailRequest = CodDetailRequest(dateType, start, end, states, billNo, orderType, page)

        /**
         * The overview's totals over all order types (0, as the details list sends for "all").
         */
        fun getCodSumOverview(dateType: Int, start: DateTime, end: DateTime): SumOverviewRequest =
            SumOverviewRequest(start, end, 0, dateType)

        fun getCodOverview(dateType: Int, start: DateTime, end: DateTime): CodOverviewRequest =
            CodOverviewRequest(dateType, start, end)
        // services screens
        fun chargeWallet(transAmount: Int, transCurrencyType: Int): DepositOrder = DepositOrder(transAmount, transCurrencyType)
        fun activeWallet(wallet: WalletActivation): ActivateWalletRequest = ActivateWalletRequest(wallet)
        /**
         * Passes startTime before endTime, matching RechargeListRequest's constructor.
         */
        fun fetchRechargeBills(page: Int, status: List<String>?, startTime: DateTime, endTime: DateTime, dealNo: String?): Factory.RechargeListRequest =
            Factory.RechargeListRequest(page, dealNo, status, startTime, endTime)
        /**
         * Passes endTime before startTime, matching PayListRequest's constructor.
         */
        fun fetchPayBills(page: Int, status: List<String>?, startTime: DateTime, endTime: DateTime, dealNo: String?): Factory.PayListRequest =
            Factory.PayListRequest(page, dealNo, status, endTime, startTime)
        /**
         * Swaps its arguments into PayInfoRequest(payType, dealNo).
         */
        fun getBillPayInfo(dealNo: String?, payType: String?): Factory.PayInfoRequest = Factory.PayInfoRequest(payType, dealNo)
        /**
         * The other values are reordered to payType, dealNo, password, with payFee last as a
         * Double.
         */
        fun payBill(dealNo: String?, payType: String?, password: String?, payFee: Double): ConfirmPaymentRequest =
            ConfirmPaymentRequest(payType, dealNo, password, payFee)
        fun getDealWayBillList(page: Int, dealNo: String?): Factory.PayDetailRequest = Factory.PayDetailRequest(page, dealNo)
        fun confirmWayBill(waybillNo: String?, dealNo: String?, tracking: String?): ReceiptRequest = ReceiptRequest(waybillNo, dealNo, tracking)
        fun getCouponDetail(couponNumber: String): CouponDetailRequest = CouponDetailRequest(couponNumber)
        fun getHelpUrl(): UserCode = UserCode()
        fun getFeedbackTypes(): FeedBackTypeList = FeedBackTypeList()
        fun createFeedback(form: AfterSaleForm): CreateFeedBackRequest = CreateFeedBackRequest(form)
        fun createFeedbackReply(form: AfterSaleForm): CreateFeedBackNoLoginRequest = CreateFeedBackNoLoginRequest(form)
        fun queryComplaints(wayBill: String?, phone: String?): Factory.FeedBackSearchRequest = Factory.FeedBackSearchRequest(wayBill, phone)
        fun queryFeedbackPage(page: Int, wayBill: String?, startTime: DateTime, endTime: DateTime): Factory.FeedBackListRequest =
            Factory.FeedBackListRequest(page, wayBill, startTime, endTime)
        fun querySiteEngineer(): Factory.SearchSiteByUserRequest = Factory.SearchSiteByUserRequest()
        fun getSiteList(query: SiteQuery): Factory.SiteQueryRequest = Factory.SiteQueryRequest(query)
        fun getSiteListByPostCode(postCode: String?): Factory.SiteByPostRequest = Factory.SiteByPostRequest(postCode)
        fun getNearbySiteList(query: SiteQuery): Factory.NearSiteRequest = Factory.NearSiteRequest(query)
        /**
         * getPostFeeNew(), requestFee() and getPostOffice() all build the same GetFeeRequest, and
         * the captcha may be null.
         */
        fun getPostFeeNew(fee: FeeRequest, captcha: CaptchaResult?): GetFeeRequest = GetFeeRequest(captcha, fee)
        /**
         * The page size is fixed at 10, passed after the page number.
         */
        fun getReturnApply(status: String?, timeFilter: TimeFilter, conditions: List<String>?, page: Int): ReturnOrderListQuery =
            ReturnOrderListQuery(status, page, 10, timeFilter, conditions)
        /**
         * An overload of the COD getStatistics(); Kotlin tells the two apart by their parameter
         * types.
         */
        fun getStatistics(status: String?, timeFilter: TimeFilter, conditions: List<String>?): GetReturnOrderCountRequest =
            GetReturnOrderCountRequest(status, timeFilter, conditions)
        /**
         * Builds the approval with no refuse fields, which ApproveReturnRequest then leaves out of
         * the form.
         */
        fun handleReturn(billCode: String, approve: Boolean): Factory.ApproveReturnRequest = Factory.ApproveReturnRequest(billCode, approve, null, null, null)
        fun approve(billCode: String, approve: Boolean, refuseStatus: String?, refuseReason: String?, imgUrl: String?): Factory.ApproveReturnRequest =
            Factory.ApproveReturnRequest(billCode, approve, refuseStatus, refuseReason, imgUrl)
        fun getRefuseReasons(): GetRefuseReasonRequest = GetRefuseReasonRequest()
        fun uploadImages(imageList: ImageList): ImageUpload = ImageUpload(imageList)

        // login and account screens
        fun getLoginCaptcha(): LoginCaptchaRequest = LoginCaptchaRequest()

        fun sendPhoneCode(phone: String): Factory.SendLoginCodeRequest = Factory.SendLoginCodeRequest(phone)

        fun loginByRequest(form: app.login.LoginForm): LoginRequest = LoginRequest(form)

        fun thirdPartyLogin(token: String, mode: Int): ThirdPartyLoginRequest = ThirdPartyLoginRequest(token, mode)

        /**
         * sendSmsDefault() builds the same request with no captcha.
         */
        fun sendCode(phone: String, type: Int, captcha: CaptchaResult?): SendSignUpCodeRequest =
            SendSignUpCodeRequest(captcha, phone, type)

        /**
         * An empty inviteCode is not sent.
         */
        fun signUp(
            phone: String, password: String, verifyCode: String, name: String, inviteCode: String,
            provinceId: Int?, cityId: Int?, districtId: Int?, address: String?
        ): SignupRequest = SignupRequest(phone, verifyCode, password, name, provinceId, cityId, districtId, address)
            .also { it.inviteCode = inviteCode.trim().ifEmpty { null } }

        fun resetPassword(form: app.account.RetrievePasswordForm): RetrievePasswordRequest = RetrievePasswordRequest(form)

        fun sendVerifyCode(request: app.account.PwdRetrievalRequest): SendPwdRetrievalCodeRequest =
            SendPwdRetrievalCodeRequest(request)

        /**
         * activateAccount() and getQuery() build the same ActivatePhoneRequest.
         */
        fun activateAccount(request: app.model.ActivationRequest): ActivatePhoneRequest = ActivatePhoneRequest(request)

        /**
         * sendActivationCode() and sendVoiceCode() build identical requests; only the
         * activationType the caller passes tells them apart.
         */
        fun sendActivationCode(phone: String, activationType: Int): Factory.SendActivationMessageRequest =
            Factory.SendActivationMessageRequest(activationType, phone)

        /**
         * Builds BindAccountRequest, which posts to account/bindaccount and answers with the
         * LoginUser.
         */
        fun login(userId: String, account: String, password: String, mode: Int): Factory.BindAccountRequest =
            Factory.BindAccountRequest(userId, account, password, mode)

        fun getQuery(request: app.model.ActivationRequest): ActivatePhoneRequest = ActivatePhoneRequest(request)

        fun sendVoiceCode(phone: String, activationType: Int): Factory.SendActivationMessageRequest =
            Factory.SendActivationMessageRequest(activationType, phone)

        fun sendUnbindingMessage(): SendUnbindingMessageRequest = SendUnbindingMessageRequest()

        fun verifyCode(code: String): UnbindPhoneValidationRequest = UnbindPhoneValidationRequest(code)

        fun removeUserAppInfo(): RemoveUserAppInfoRequest = RemoveUserAppInfoRequest()

        fun sendSmsDefault(phone: String, type: Int): SendSignUpCodeRequest = SendSignUpCodeRequest(null, phone, type)

        /**
         * The arguments are reordered for BindPhoneRequest as phone, inviteCode, password, userId,
         * verifyCode. Unlike signUp(), the invite code is passed as given, untrimmed and even when
         * empty.
         */
        fun register(phone: String, password: String, verifyCode: String, userId: String, inviteCode: String): BindPhoneRequest =
            BindPhoneRequest(phone, inviteCode, password, userId, verifyCode)

        fun uploadHeadImage(file: java.io.File): BindPortraitRequest = BindPortraitRequest(file)

        @JvmName("userInfoRequest")
        fun getUserInfo(): IndividualInfoRequest = IndividualInfoRequest()

        /**
         * A function may share its name with the userInfo property; Kotlin picks one by the call
         * syntax, userInfo() versus userInfo.
         */
        fun userInfo(): IndividualInfoRequest = IndividualInfoRequest()

        fun requestSmsCode(): SendChangePwdCodeRequest = SendChangePwdCodeRequest()

        fun changePassword(request: PasswordChangeRequest2): Factory.ChangePasswordRequest = Factory.ChangePasswordRequest(request)

        fun requestSmsCodeByType(type: Int): Factory.SendChangePmPwdCodeRequest = Factory.SendChangePmPwdCodeRequest(type)

        fun changePayPassword(request: PasswordChangeRequest): Factory.ChangePermissionPwdRequest =
            Factory.ChangePermissionPwdRequest(request)

        /**
         * Same request as requestSmsCodeByType(), but with a null type.
         */
        fun getUserInfoDefault(): Factory.SendChangePmPwdCodeRequest = Factory.SendChangePmPwdCodeRequest(null)

        fun checkHasPermissionPwd(): PermissionPwdCheck = PermissionPwdCheck()

        /**
         * Same request as changePayPassword().
         */
        fun getTokenByRequest(request: PasswordChangeRequest): Factory.ChangePermissionPwdRequest =
            Factory.ChangePermissionPwdRequest(request)

        fun verifyIdentity(request: app.model.IdentityVerifyRequest): IdentityInfoUpdate = IdentityInfoUpdate(request)

        fun recognizeIdCard(file: java.io.File, side: String): IdCardOcrRequest = IdCardOcrRequest(file, side)

        fun getSubAccounts(): SubAccountList = SubAccountList()

        fun updateSubAccount(id: Long?, level: Long?, userName: String?): SubAccountUpdate = SubAccountUpdate(id, level, userName)

        fun deleteSubAccount(id: Long): SubAccountDelete = SubAccountDelete(id)

        fun submitForm(request: app.account.SubAccountSignUpRequest): SignUpSubAccountRequest = SignUpSubAccountRequest(request)

        fun bindEmail(email: String?): Factory.BindMailRequest = Factory.BindMailRequest(email)

        fun activateEmail(): Factory.SendActivationEmailRequest = Factory.SendActivationEmailRequest()

        /**
         * Each read of these properties builds a new request; nothing is cached.
         */
        val userCode: UserCode
            get() = UserCode()

        val userInfo: IndividualInfoRequest
            get() = IndividualInfoRequest()

        fun updateUsername(name: String): AccountNameUpdate = AccountNameUpdate(name)

        val payInfo: WalletInfoSearch
            get() = WalletInfoSearch()

        fun logout(): LogoutRequest = LogoutRequest()

        // express screens
        fun getReturnOrders(currentPage: Int, type: Int, staticStatus: Int, status: String?, problemDetail: Boolean?, returnOrder: String, dateType: Int?, start: DateTime, end: DateTime, condition: String?): MyExpressListRequest =
            MyExpressListRequest(currentPage, type, returnOrder, condition, status, problemDetail, staticStatus, dateType, start, end)

        /**
         * Like getReturnOrders(), but without problemDetail and returnOrder, and passed to
         * ProblemExpressRequest in its own order.
         */
        fun getReturnOrderPage(currentPage: Int, type: Int, staticStatus: Int, status: String?, dateType: Int?, start: DateTime, end: DateTime, condition: String?): ProblemExpressRequest =
            ProblemExpressRequest(currentPage, type, condition, status, staticStatus, dateType, start, end)

        /**
         * A null captcha is replaced by CaptchaResult(false, null), so ExpressInfoRequest always
         * has a non-null value to pass to buildInstanceQuery().
         */
        fun queryExpress(sendCodeRequest: SendCodeRequest, captchaResult: CaptchaResult?): Factory.ExpressInfoRequest =
            Factory.ExpressInfoRequest(captchaResult ?: CaptchaResult(false, null), sendCodeRequest)

        /**
         * getBillDetailByCode() and getBillDetailExt() take the same arguments but build
         * SignedPictureByPhone and SignedPictureNoLogin respectively.
         */
        fun getBillDetailByCode(billCode: String, completionPhoneNumber: String?): SignedPictureByPhone = SignedPictureByPhone(billCode, completionPhoneNumber)

        fun getBillDetailExt(billCode: String, completionPhoneNumber: String?): SignedPictureNoLogin = SignedPictureNoLogin(billCode, completionPhoneNumber)

        fun queryBillImages(billCode: String?): SignedPictureList = SignedPictureList(billCode)

        fun getCallRecords(currentPage: Int, billCode: String?): Factory.CallRecordsRequest = Factory.CallRecordsRequest(currentPage, billCode)

        fun getSendOrderDetail(orderId: String?, dataSource: String?): Factory.OrderInfoRequest = Factory.OrderInfoRequest(orderId, dataSource)

        /**
         * Unlike getSendOrderDetail(), both ids must be non-null here.
         */
        fun getReceiveOrderDetail(orderId: String, dataSource: String): ReceivedOrderInfoRequest = ReceivedOrderInfoRequest(orderId, dataSource)

        fun getCancelReasons(): CodeInfoTypeList = CodeInfoTypeList()

        fun cancelOrder(orderId: String?, cancelReason: String?, dataSource: String?): Factory.CancelOrderRequest = Factory.CancelOrderRequest(orderId, cancelReason, dataSource)

        fun getEmployeeLabels(role: String?, txLogisticId: String?): EmployeeLabelList = EmployeeLabelList(role, txLogisticId)

        fun evaluateExpress(request: TransportAssignment): CreateEvaluateRequest = CreateEvaluateRequest(request)

        /**
         * cancelOrderRequest() builds this same bind request.
         */
        fun bindWaybill(orderId: String?, expressId: String?, dataSource: String?): Factory.BindExpressRequest = Factory.BindExpressRequest(orderId, expressId, dataSource)

        /**
         * The arguments are passed to GetPrintListRequest as printType, then currentPage.
         */
        fun getPrintList(currentPage: Int, printType: Int): GetPrintListRequest = GetPrintListRequest(printType, currentPage)

        /**
         * The print data query takes only the order ids; printType is not sent.
         */
        fun queryPrintOrders(txLogisticIds: List<String>, printType: Int): PrintDataRequest = PrintDataRequest(txLogisticIds)

        fun getReceipt(receiptCode: String, invoiceCode: String, condition: String?, currentPage: Int): GetPackageInfoRequest =
            GetPackageInfoRequest(receiptCode, invoiceCode, condition, currentPage)
        // address screens
        fun fetchSenders(page: Int, condition: String?): SenderSearchList = SenderSearchList(page, condition)
        /**
         * The sender, receiver and return-address lists each take a page and an optional search
         * condition.
         */
        fun fetchReceivers(page: Int, condition: String?): GetAddresseeListRequest = GetAddresseeListRequest(page, condition)
        fun fetchReturnRecipients(page: Int, condition: String?): ReturnAddressList = ReturnAddressList(page, condition)
        fun deleteSender(id: Long): SenderDelete = SenderDelete(id)
        fun deleteReceiver(id: Long): AddresseeDelete = AddresseeDelete(id)
        fun deleteReturnRecipient(id: Long): ReturnAddressDelete = ReturnAddressDelete(id)
        /**
         * Adding a sender or a return address uses Factory classes, which post the address object
         * as JSON; updates and receiver changes use their own request classes.
         */
        fun addSender(sender: SenderAddress): Factory.SenderAddRequest = Factory.SenderAddRequest(sender)
        fun updateSender(sender: SenderAddress): SenderUpdate = SenderUpdate(sender)
        fun addReceiver(receiver: ReceiverAddress): AddAddresseeRequest = AddAddresseeRequest(receiver)
        fun updateReceiver(receiver: ReceiverAddress): UpdateAddresseeRequest = UpdateAddresseeRequest(receiver)
        fun addReturnRecipient(address: ReturnAddress): Factory.ReturnAddressAddRequest = Factory.ReturnAddressAddRequest(address)
        fun updateReturnRecipient(address: ReturnAddress): ReturnAddressUpdate = ReturnAddressUpdate(address)
        fun searchSenders(name: String?, phone: String?, address: String?): SenderPrefixSearch = SenderPrefixSearch(name, phone, address)
        fun searchReceivers(name: String?, phone: String?, address: String?): SearchAddresseeRequest = SearchAddresseeRequest(name, phone, address)
        /**
         * Same request as getAddressDefault().
         */
        fun getRegions(): CantonInfoRequest = CantonInfoRequest(VersionInfo())
        fun queryPostcode(zipCode: String): CantonRelationSearch = CantonRelationSearch(zipCode)
        fun getCountryList(): Factory.CrossBorderNationRequest = Factory.CrossBorderNationRequest()
        /**
         * Overloads: plain text goes to ParseAddressRequest, while a full AddressParseRequest goes
         * to ParseAddressRequest2.
         */
        fun parseAddress(text: String): ParseAddressRequest = ParseAddressRequest(text)
        fun parseAddress(request: AddressParseRequest): Factory.ParseAddressRequest2 = Factory.ParseAddressRequest2(request)
        fun search(request: AddressSearchRequest): AddressList = AddressList(request)
        fun getExpressAddress(request: InterceptExpressAddressReq): CheckOrderContInfoUsableRequest = CheckOrderContInfoUsableRequest(request)
        /**
         * Longitude is passed before latitude.
         */
        fun reportLocation(orderId: String, dataSource: String, longitude: Double, latitude: Double): OrderPositionUpdate = OrderPositionUpdate(orderId, dataSource, longitude, latitude)

        // delivery screens
        fun getApi(): Companion = this

        /**
         * The cargo limits (minimum cargo weight and the like), fetched when observed.
         */
        val serviceLimit: LiveData<Resource<ServiceLimitConfig>>
            get() = CombinedOrderLimitInfo().toLiveDataResult()
        /**
         * Builds the request that the serviceLimit property runs as LiveData; here, running it is
         * left to the caller.
         */
        fun fetchCargoLimit(): CombinedOrderLimitInfo = CombinedOrderLimitInfo()
        fun cancelOrderRequest(orderId: String?, expressId: String?, dataSource: String?): Factory.BindExpressRequest =
            Factory.BindExpressRequest(orderId, expressId, dataSource)
        /**
         * queryDefaultSender(), fetchDefaultSender() and getPayCode() all build the same request.
         */
        fun queryDefaultSender(): GetDefaultAddressRequest = GetDefaultAddressRequest()
        fun fetchDefaultSender(): GetDefaultAddressRequest = GetDefaultAddressRequest()
        fun getAddressParse(request: AddressParseRequest): Factory.ParseAddressRequest2 = Factory.ParseAddressRequest2(request)
        /**
         * Same request as getExpressAddress().
         */
        fun checkRemoteArea(request: InterceptExpressAddressReq): CheckOrderContInfoUsableRequest =
            CheckOrderContInfoUsableRequest(request)
        fun requestFee(fee: FeeRequest, captcha: CaptchaResult?): GetFeeRequest = GetFeeRequest(captcha, fee)
        fun getPostOffice(fee: FeeRequest, captcha: CaptchaResult?): GetFeeRequest = GetFeeRequest(captcha, fee)
        fun requestOrder(order: InterceptExpressOrderReq): CheckToCreateOrderRequest = CheckToCreateOrderRequest(order)
        fun createBestCargoOrder(order: InterceptBestCargoOrderReq): CreateCargoOrderRequest = CreateCargoOrderRequest(order)
        /**
         * requestExpectedSite() and fetchExpectedSite() build the same form request from the
         * sender's region fields.
         */
        fun requestExpectedSite(sender: SenderAddress): Factory.ExpectedSiteRequest = Factory.ExpectedSiteRequest(sender)
        fun fetchExpectedSite(sender: SenderAddress): Factory.ExpectedSiteRequest = Factory.ExpectedSiteRequest(sender)
        /**
         * requestProtocol() and fetchCodAccount() build the same CodAccountSearchRequest.
         */
        fun requestProtocol(): Factory.CodAccountSearchRequest = Factory.CodAccountSearchRequest()
        fun fetchCodAccount(): Factory.CodAccountSearchRequest = Factory.CodAccountSearchRequest()
        /**
         * getCouponList(), couponList() and getVersionInfo() all build UserCouponQueryRequest for
         * the given status.
         */
        fun getCouponList(status: Int): UserCouponQueryRequest = UserCouponQueryRequest(status)
        /**
         * getPriceLimitConfig() and getValueLimits() build the same request.
         */
        fun getPriceLimitConfig(): Factory.OrderUnionInfoRequest = Factory.OrderUnionInfoRequest()
        fun getValueLimits(): Factory.OrderUnionInfoRequest = Factory.OrderUnionInfoRequest()
        /**
         * The bill code is sent as the orderId form field of OrderAddressRequest.
         */
        fun searchQuickEntryBill(billCode: String?): Factory.OrderAddressRequest = Factory.OrderAddressRequest(billCode)
        // account screens (identity, sub-accounts, contract customer, Me tab)

        /**
         * Reloads the user's details, whose picture address carries the image token, for the
         * session of this login token.
         */
        fun getImageToken(loginToken: String?): IndividualInfoRequest = IndividualInfoRequest()

        /**
         * The identity verification agreement page.
         */
        fun authProtocolUrl(): String = BaseApplication.getInstance().repository.baseUrl + "view/authprotocol"

        /**
         * The user agreement page (type 1), or the privacy policy where that is the agreement.
         */
        fun protocolUrl(type: Int): String = BaseApplication.getInstance().repository.baseUrl + "view/protocol?type=" + type

        /**
         * These pages follow the same pattern as the others: baseUrl plus a "view/" path, with no
         * token segment.
         */
        fun helpCenterUrl(): String = BaseApplication.getInstance().repository.baseUrl + "view/helpcenter"

        fun policyUrl(): String = BaseApplication.getInstance().repository.baseUrl + "view/policy"

        /**
         * The standard trading conditions page.
         */
        fun stcUrl(): String = BaseApplication.getInstance().repository.baseUrl + "view/stc"

        fun webLinkUrl(): String = BaseApplication.getInstance().repository.baseUrl + "view/website"

        fun couponList(status: Int): UserCouponQueryRequest = UserCouponQueryRequest(status)

        /**
         * Same request as the TimeFilter overload of getStatistics().
         */
        fun returnOrderCount(status: String?, timeFilter: app.model.TimeFilter, conditions: List<String>?): GetReturnOrderCountRequest =
            GetReturnOrderCountRequest(status, timeFilter, conditions)

        /**
         * Same request as the payInfo property.
         */
        fun walletInfo(): WalletInfoSearch = WalletInfoSearch()

        /**
         * The phone is sent as the condition field of BindUserRequest.
         */
        fun sendPhoneVerify(phone: String?, cusId: Int): Factory.BindUserRequest = Factory.BindUserRequest(phone, cusId)

        // order edit screen
        fun updateOrder(req: InterceptUpdateExpressOrderReq): OrderCheckToUpdate = OrderCheckToUpdate(req)
    }
}
