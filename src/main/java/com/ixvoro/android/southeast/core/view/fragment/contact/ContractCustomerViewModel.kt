package com.ixvoro.android.southeast.core.view.fragment.contact

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.AppPrefs
import app.core.BaseRequest
import app.model.ContractData
import app.model.Resource

@Suppress("MemberVisibilityCanBePrivate")
class ContractCustomerViewModel : ViewModel() {
    /**
     * One LiveData instance is reused by every search, so earlier observers also receive later
     * results. Each bind gets a new one, so an earlier bind's result and observers don't answer
     * a later bind.
     */
    private var liveData: MutableLiveData<Resource<ContractData>> = MutableLiveData()
    private var bindResultLiveData: MutableLiveData<Resource<String>> = MutableLiveData()

    fun binderCustomer(phone: String, cusId: Int): LiveData<Resource<String>> {
        bindResultLiveData = MutableLiveData()
        // postValue may be called from any thread. The bind result is posted before the token
        // refresh, so the UI does not wait for it.
        BaseRequest.sendPhoneVerify(phone, cusId).executeCallBack {
            bindResultLiveData.postValue(it.result)
            //更新imgToken
            if(it.result.isSuccess){
                // The image token is refreshed only after a successful verify, and its result is
                // ignored.
                BaseRequest.getImageToken(AppPrefs.getLoginUser()?.token).executeCallBack {

                }
            }
        }
        return bindResultLiveData
    }

    @SuppressLint("CheckResult")
    fun getContactCustomerData(phone: String): LiveData<Resource<ContractData>> {
        // Every resource is posted, including failures. The fragment checks isSuccess itself.
        BaseRequest.searchUser(phone).executeCallBack { r ->

            liveData.postValue(r.result)

        }
        return liveData
    }


}
