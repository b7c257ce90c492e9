/*
 * Sends the deletion request in viewModelScope and reports progress as action codes. It posts 4
 * first, then 9 with a message, then 10 only when the server returns 200. The finally block always
 * posts 5 last, even after a caught exception.
 */
package com.solnevex.view.activity.my

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.app.entity.base.BaseActionEvent
import com.common.app.ui.base.BaseViewModel
import com.solnevex.http.HttpUtils
import kotlinx.coroutines.launch

class DeleteAccountActivityViewModel : BaseViewModel() {

    val actionLiveData = MutableLiveData<BaseActionEvent>()

    fun deleteAccount(reason: String) {
        actionLiveData.value = BaseActionEvent(4)
        viewModelScope.launch {
            try {
                val result = HttpUtils.userServiceKt.cancelAccount(reason)
                if (result.code == 200) {
                    actionLiveData.value = BaseActionEvent(9, result.msg)
                    // Setting the value twice in a row still delivers both events, because
                    // setValue dispatches to active observers immediately. The toast therefore
                    // shows before the navigation.
                    actionLiveData.value = BaseActionEvent(10)
                } else {
                    actionLiveData.value = BaseActionEvent(9, result.msg)
                }
            } catch (e: Exception) {
                actionLiveData.value = BaseActionEvent(9, e.message)
            } finally {
                actionLiveData.value = BaseActionEvent(5)
            }
        }
    }
}
