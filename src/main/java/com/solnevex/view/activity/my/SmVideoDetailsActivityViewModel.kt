/*
 * Backs a video details screen by calling ApiRequests and publishing results through LiveData
 * fields that the screen observes. The follow, unfollow, like and share requests post 4 before the
 * call and 5 when either callback fires, then store the result or post 9 with the message.
 * loadVideoInfo and loadCommentCount skip the 4/5 pair, and loadCommentCount ignores failures.
 * Follow state is shared through stateCode: 1 after follow, 0 after unfollow. All writes use
 * setValue, so the callbacks must arrive on the main thread.
 */
package com.solnevex.view.activity.my

import androidx.lifecycle.MutableLiveData
import app.api.ApiRequests
import com.common.app.entity.base.BaseActionEvent
import com.common.app.ui.base.BaseViewModel
import com.solnevex.entity.main.Share
import com.solnevex.entity.main.VideoInfo

// 事件码 4:请求开始 5:请求结束 9:携带错误信息
class SmVideoDetailsActivityViewModel : BaseViewModel() {
    val actionEvent = MutableLiveData<BaseActionEvent>()
    val mMainModel by lazy { ApiRequests() }
    val videoInfo=MutableLiveData<VideoInfo>()
    val share=MutableLiveData<Share>()
    val stateCode= MutableLiveData<Int>()
    val selectedIndex=MutableLiveData<Int>()
    val checked=MutableLiveData<Boolean>()
    val commentCount=MutableLiveData<Int>()

    //视频分享
    fun requestShare(videoId:Int){
        actionEvent.value= BaseActionEvent(4)
        mMainModel.fetchShare(videoId, { _,data->
            actionEvent.value= BaseActionEvent(5)
            this@SmVideoDetailsActivityViewModel.share.value=data
        }, { msg->
            actionEvent.value= BaseActionEvent(5)
            // Posting 5 before 9 lets an observer stop its loading state even on failure; setValue
            // hands each value at once to active observers, so neither is lost.
            actionEvent.value= BaseActionEvent(9, msg)
        })
    }

    fun unfollow(id:Int){
        actionEvent.value= BaseActionEvent(4)
        mMainModel.unfollow(id, { _,_->
            actionEvent.value= BaseActionEvent(5)
            stateCode.value=0
        }, { msg->
            actionEvent.value= BaseActionEvent(5)
            actionEvent.value= BaseActionEvent(9, msg)
        })
    }

    fun toggleLike(id:Int,checked:Boolean){
        actionEvent.value= BaseActionEvent(4)
        // The index sent is the new state. For example, checked=false (not yet liked) sends 1; on
        // success selectedIndex becomes 1 and checked becomes true.
        val index= if (!checked) 1 else 0
        mMainModel.praiseNews(id,index, { _,_->
            actionEvent.value= BaseActionEvent(5)
            selectedIndex.value=index
            // The qualifier is needed because the checked parameter shadows the LiveData property.
            this@SmVideoDetailsActivityViewModel.checked.value=!checked
        }, { msg->
            actionEvent.value= BaseActionEvent(5)
            actionEvent.value= BaseActionEvent(9, msg)
        })
    }

    fun requestFollow(id:Int){
        actionEvent.value= BaseActionEvent(4)
        mMainModel.follow(id, { _,_->
            actionEvent.value= BaseActionEvent(5)
            stateCode.value=1
        }, { msg ->
            actionEvent.value= BaseActionEvent(5)
            actionEvent.value= BaseActionEvent(9, msg)
        })
    }

    //评论总数查询
    fun loadCommentCount(id:Int){
        // Reuses the full video request but keeps only commentNum.
        mMainModel.fetchVideo(id, { _,data->
            commentCount.value=data.commentNum
        }, { _->
        })
    }

    //视频信息请求
    fun loadVideoInfo(id:Int){
        mMainModel.fetchVideo(id, { _,data->
            videoInfo.value=data
        }, { msg->
            actionEvent.value= BaseActionEvent(9, msg)
        })
    }
}
