/*
 * Presenter bound to ArticlePraiseListActivity that adds nothing to BasePresenter.
 */
package app.presenter;

import com.solnevex.view.activity.main.ArticlePraiseListActivity;

import app.mvp.base.BasePresenter;

public class ArticlePraiseListPresenter extends BasePresenter<ArticlePraiseListActivity> {

}
