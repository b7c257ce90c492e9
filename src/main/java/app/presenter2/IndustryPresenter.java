/*
 * Loads industry data of one of two kinds, chosen by the view's type. It flattens each industry
 * and its classifications into one list for the view, with blank entries between groups.
 */
package app.presenter2;

import com.solnevex.entity.user.Industry;
import com.solnevex.entity.user.IndustryClassification;
import com.solnevex.entity.user.IndustryInWhich;
import com.solnevex.view.activity.my.IndustryInWhichActivity;

import callback.ErrorCallback;
import callback.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

import app.mvp.base.BasePresenter;
import app.user.api.UserRequests;

public class IndustryPresenter extends BasePresenter<IndustryInWhichActivity> {

    public final UserRequests userRepository = new UserRequests();

    /**
     * 行业数据加载完成
     *
     * @param message 消息
     * @param data    数据
     */
    private void onIndustriesLoaded(String message, List<Industry> data) {
        final List<IndustryInWhich> objects = new ArrayList<>();
        // Null or empty data shows the empty state and never calls setData.
        if (data == null || data.isEmpty()) {
            view.showEmpty();
            return;
        }
        final int size = data.size();
        final int lastIndex = data.size() - 1;
        for (int i = 0; i < size; i++) {
            final Industry info = data.get(i);
            final IndustryInWhich parent = new IndustryInWhich(info.getId(), info.getName());
            objects.add(parent);

            List<IndustryClassification> classifications = info.getChildren();
            if (classifications != null && !classifications.isEmpty()) {
                for (IndustryClassification val : classifications) {
                    // Each child carries its pId and id, plus the parent's name and its own name.
                    final IndustryInWhich child = new IndustryInWhich(val.getpId(), val.getId(), info.getName(), val.getName());
                    objects.add(child);
                }
            }

            // Separators go only between groups: industries A (children a1, a2) and B (none) give
            // A, A/a1, A/a2, blank, B.
            if (i != lastIndex) {
                objects.add(new IndustryInWhich());
            }

        }
        this.view.setData(objects);
        view.showContent();
    }

    /**
     * 加载失败
     *
     * @param error 消息
     */
    private void onIndustryError(String error) {
        // Any load error switches to the error state; the message is not shown.
        view.showError();
    }

    /**
     * 获取列表数据
     */
    public void loadIndustries() {
        view.showLoading();

        ErrorCallback errorCallback = this::onIndustryError;
        SuccessCallback<List<Industry>> successCallback = (message, data) -> onIndustriesLoaded(message, data);
        // Type 0 asks for industry options and type 1 for the industry list. Any other type sends
        // nothing and leaves the loading state shown.
        switch (view.getType()) {
            case 0: {
                userRepository.getIndustryOptions(successCallback, errorCallback);
                break;
            }
            case 1: {
                userRepository.getIndustryList(successCallback, errorCallback);
                break;
            }
        }
    }
}
