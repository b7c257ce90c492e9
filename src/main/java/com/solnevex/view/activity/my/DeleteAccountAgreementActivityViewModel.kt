/*
 * Fetches the account-deletion agreement and reports progress as action events. It sends 0 before
 * the request, then 1 after storing the first item's agreement text when the response code is 200.
 * It sends 3 for any other code or for any thrown exception.
 */
package com.solnevex.view.activity.my

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.app.entity.base.BaseActionEvent
import com.common.app.ui.base.BaseViewModel
import com.solnevex.http.HttpUtils
import kotlinx.coroutines.launch

class DeleteAccountAgreementActivityViewModel: BaseViewModel() {

    val actionEvent = MutableLiveData<BaseActionEvent>()

    var agreement: String? = null
        private set

    fun loadAgreement() {
        actionEvent.value = BaseActionEvent(0)
        viewModelScope.launch {
            try {
                val result = HttpUtils.userServiceKt.getDeleteAccountAgreement()
                if (result.code == 200) {
                    // An empty data list leaves agreement null but still counts as success.
                    agreement = result.data.firstOrNull()?.agreement
                    actionEvent.value = BaseActionEvent(1)
                } else {
                    actionEvent.value = BaseActionEvent(3)
                }
            } catch (e: Exception) {
                actionEvent.value = BaseActionEvent(3)
            }
        }
    }
}
