package recycler;

import androidx.lifecycle.MutableLiveData;

import com.common.app.entity.base.BaseActionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging state of a refreshable list in a ViewModel. Pages count from 1. A refresh result goes
 * out as new data, a later page as added data; the refresh and load-more outcome goes out as a
 * BaseActionEvent for the screen's refresh layout. The getter pairs are the names the two
 * ViewModels use.
 */
public class RecyclerViewDataManager<T> {
    private static final int FIRST_PAGE = 1;

    private final MutableLiveData<BaseActionEvent> actionLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<T>> newDataLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<T>> addDataLiveData = new MutableLiveData<>();
    private int page = FIRST_PAGE;

    public MutableLiveData<BaseActionEvent> getActionLiveData() {
        return actionLiveData;
    }

    public MutableLiveData<BaseActionEvent> actionLiveData() {
        return actionLiveData;
    }

    public MutableLiveData<BaseActionEvent> getActionEvent() {
        return actionLiveData;
    }

    public MutableLiveData<List<T>> newDataLiveData() {
        return newDataLiveData;
    }

    public MutableLiveData<List<T>> addDataLiveData() {
        return addDataLiveData;
    }

    /**
     * The page the next request asks for.
     */
    public int getPage() {
        return page;
    }

    public void reset() {
        page = FIRST_PAGE;
    }

    public void resetPage() {
        reset();
    }

    /**
     * A page arrived. An empty or null list on refresh clears the rows and shows the empty
     * state; on load-more it means there is no more data. Only a non-empty list moves on to the next page.
     */
    public void setList(List<T> list, boolean refresh) {
        boolean empty = list == null || list.isEmpty();
        if (refresh) {
            actionLiveData.setValue(finished(BaseActionEvent.REFRESH_FINISH, true));
            // An empty refresh still replaces the old rows.
            newDataLiveData.setValue(empty ? new ArrayList<>() : list);
            if (empty) {
                actionLiveData.setValue(new BaseActionEvent(BaseActionEvent.SHOW_EMPTY_VIEW));
                return;
            }
        } else {
            if (empty) {
                actionLiveData.setValue(new BaseActionEvent(BaseActionEvent.NO_MORE_DATA));
                return;
            }
            addDataLiveData.setValue(list);
            actionLiveData.setValue(finished(BaseActionEvent.LOAD_MORE_FINISH, true));
        }
        page++;
    }

    public void setData(List<T> list, boolean refresh) {
        setList(list, refresh);
    }

    /**
     * The request failed: the refresh or load-more ends unsuccessfully and the page stays.
     */
    public void endLoading(boolean refresh) {
        actionLiveData.setValue(finished(refresh ? BaseActionEvent.REFRESH_FINISH : BaseActionEvent.LOAD_MORE_FINISH, false));
    }

    public void onLoadFailed(boolean refresh) {
        endLoading(refresh);
    }

    private static BaseActionEvent finished(int action, boolean success) {
        BaseActionEvent event = new BaseActionEvent(action);
        event.setSuccess(success);
        return event;
    }
}
