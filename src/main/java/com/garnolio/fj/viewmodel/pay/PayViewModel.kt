/*
 * Exposes payment and behavior-reporting requests to the UI as LiveData. Each public method hands
 * two blocks to launchRequest: the first calls a repository method and stores its result in that
 * method's own LiveData, and the second writes the error into the shared errorState. Nothing links
 * one request to the next, so the caller must take the order id from payOrderResult and pass it to
 * queryOrderResult itself.
 */
package com.garnolio.fj.viewmodel.pay

import androidx.lifecycle.MutableLiveData
import com.garnolio.fj.common.base.BaseViewModel
import com.garnolio.fj.data.model.remote.pay.PayMethodData
import com.garnolio.fj.data.model.remote.pay.PayOrderData
import com.garnolio.fj.data.model.remote.pay.PayPackagesData
import com.garnolio.fj.data.repository.BehaviorRepository
import com.garnolio.fj.data.repository.PayRepository

class PayViewModel:BaseViewModel() {

    /**
     * Both repositories are built lazily on first use, so a view model that only reports behavior
     * never creates the payment repository.
     */
    private val payRepository by lazy { PayRepository() }
    private val behaviorRepository by lazy { BehaviorRepository() }

    val payPackagesResult = MutableLiveData<PayPackagesData>()
    val payMethodsResult = MutableLiveData<List<PayMethodData>>()
    val payOrderResult = MutableLiveData<PayOrderData>()
    /**
     * Kept apart from payOrderResult so that querying an order's status does not overwrite the
     * created order data.
     */
    val payOrderResultStatus = MutableLiveData<Boolean>()
    val behaviorAddResult = MutableLiveData<String>()

    fun getPayPackages(){
        launchRequest({
            val updatePayPackagesData = payRepository.getPayPackages()
            // Setting value directly, rather than through postValue, needs launchRequest to run
            // this block on the main thread, because LiveData.setValue throws on any other thread.
            payPackagesResult.value = updatePayPackagesData
        },{
            errorState.value = it
        })
    }

    fun getPayMethods(){
        launchRequest({
            val updatePayMethodData = payRepository.getPayMethods()
            payMethodsResult.value = updatePayMethodData
        },{
            errorState.value = it
        })
    }

    /**
     * The values are passed to the repository unchanged; nothing is checked here.
     */
    fun createOrder(packageId:Int,price: String,accountType:String){
        launchRequest({
            val updatePayOrderData = payRepository.createOrder(packageId, price, accountType)
            payOrderResult.value = updatePayOrderData
        },{
            errorState.value = it
        })
    }

    fun queryOrderResult(orderId:String){
        launchRequest({
            val queryOrderResultStatus = payRepository.queryOrderResult(orderId)
            payOrderResultStatus.value = queryOrderResultStatus
        },{
            errorState.value = it
        })
    }

    fun behaviorAdd(
        triggerPoint: String,
        behaviorModule: String,
        behaviorType: String,
        behaviorTarget: String,
        behaviorTargetType: String,
        contentName: String,
        contentDetail: String,
        referer: String,
        behaviorDetail: String
    ){
        launchRequest({
            // The nine strings are passed by position, so their order must match the parameter
            // order of BehaviorRepository.behaviorAdd.
            val updateBehaviorAdd = behaviorRepository.behaviorAdd(
                triggerPoint,
                behaviorModule,
                behaviorType,
                behaviorTarget,
                behaviorTargetType,
                contentName,
                contentDetail,
                referer,
                behaviorDetail
            )

            behaviorAddResult.value = updateBehaviorAdd
        },{
            errorState.value = it
        })
    }

}
