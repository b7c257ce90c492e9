package presenter;

import app.mvp.base.BasePresenter;
import com.solnevex.view.fragment.main.TopicDetailsListFragment;

/**
 * Types TopicDetailsListFragment; the fragment works through its ViewModel, so nothing is done
 * here.
 */
public class TopicDetailsListPresenter extends BasePresenter<TopicDetailsListFragment> {
}
