/*
 * Presenter bound to SearchResultFragment that adds nothing to BasePresenter.
 */
package app.presenter;

import com.solnevex.view.fragment.main.SearchResultFragment;

import app.mvp.base.BasePresenter;

public class SearchResultPresenter extends BasePresenter<SearchResultFragment> {

}
