/*
 * Fetches an agreement list by id and publishes the first entry, together with loading-state codes
 * for AgreementActivity. It posts 0 before the request, 1 on a 200 response, and 3 on any other
 * code or a thrown error.
 */
package com.solnevex.view.activity.my

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.common.app.entity.base.BaseActionEvent
import com.common.app.entity.base.BaseResponse
import com.common.app.ui.base.BaseViewModel
import com.solnevex.entity.user.Agreement
import com.solnevex.http.HttpUtils
import app.rx.RxTransformers
import kotlin.collections.firstOrNull

class AgreementActivityViewModel : BaseViewModel() {

    val actionLiveData = MutableLiveData<BaseActionEvent>()
    val agreementLiveData = MutableLiveData<Agreement?>()

    @SuppressLint("CheckResult")
    fun loadAgreement(agreementId: Int) {
        actionLiveData.value = BaseActionEvent(0)
        HttpUtils.commonService.getAgreement(agreementId)
            .compose(RxTransformers.observableTransformer())
            .subscribe({ onAgreementLoaded(it) }, { onAgreementError(it) })
    }

    private fun onAgreementLoaded(response: BaseResponse<List<Agreement>>) {
        if (response.code == 200) {
            // Only the first agreement is used, and a null or empty list publishes null. The data
            // is set before code 1, so the page load starts before the content is shown.
            agreementLiveData.value = response.data?.firstOrNull()
            actionLiveData.value = BaseActionEvent(1)
        } else {
            actionLiveData.value = BaseActionEvent(3)
        }
    }

    private fun onAgreementError(throwable: Throwable) {
        actionLiveData.value = BaseActionEvent(3)
    }
}
