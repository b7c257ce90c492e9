/*
 * Starts a search from the search activity: startQuery rejects a blank keyword, saves it as a
 * local record and then calls query. query fetches the search categories and, when any come back,
 * shows the result fragment and posts the keyword together with the categories on the
 * getSearchKeyword event. query can run alone to search again without saving a record.
 */
package app.presenter;

import com.blankj.utilcode.util.StringUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.entity.event.EventGetSearchKeyword;
import com.solnevex.view.activity.main.SearchActivity;

import app.api.ApiRequests;
import app.mvp.base.BasePresenter;
import entity.LocalRecord;

/**
 * 搜索
 */
public class SearchPresenter extends BasePresenter<SearchActivity> {

    //模型层
    public final ApiRequests model = new ApiRequests();

    /**
     * 开始查询
     */
    public void startQuery() {
        //判断是否输入了
        String keyword = view.getKeyword();
        if (StringUtils.isTrimEmpty(keyword)) {
            view.showToast(StringUtils.getString(R.string.please_enter_search_keywords_str));
            return;
        }
        //保存本地
        LocalRecord localRecord = new LocalRecord();
        localRecord.setKeyword(keyword);
        model.saveLocalRecord(localRecord);
        query();
    }

    /**
     * 查询
     */
    public final void query() {
        view.showLoading();
        model.fetchSearchCategories(((sResult, msg) -> {
            view.dismissLoading();
            // A null or empty category list is treated like a failure and shows the reply message.
            if (msg != null && !msg.isEmpty()) {
                view.showResultFragment();
                // The keyword is read again from the view when the reply arrives, not taken from
                // the earlier check.
                LiveEventBus.get("getSearchKeyword").post(new EventGetSearchKeyword(view.getKeyword(), msg));//发送事件
            } else {
                view.showToast(sResult);
            }
        }), sResult -> {
            view.dismissLoading();
            view.showToast(sResult);
        });
    }
}
