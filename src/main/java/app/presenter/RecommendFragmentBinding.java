package app.presenter;

import app.mvp.base.BasePresenter;
import com.solnevex.view.fragment.main.RecommendFragment;

/**
 * Types RecommendFragment; the fragment works through its ViewModel, so nothing is done here.
 */
public class RecommendFragmentBinding extends BasePresenter<RecommendFragment> {
}
