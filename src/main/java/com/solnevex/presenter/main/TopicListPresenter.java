/*
 * Drives the topic list screen along two paths. fetchTopics shows a loading state, asks the API
 * helper for the list, and then shows the empty, content or error state. search pushes each query
 * into a subject whose chain waits for 200 ms of quiet, calls the search endpoint for the latest
 * query, and hands the view either the formatted result or null. Both paths give every topic item
 * type 2 and a formatted discussion count before display. The search subscription is held in a
 * composite disposable that onDestroy clears.
 */
package com.solnevex.presenter.main;

import app.api.ApiRequests;
import com.common.app.entity.base.BaseResponse;
import app.mvp.base.BasePresenter;
import app.rx.RxTransformers;
import util.NumberUtils;
import com.solnevex.entity.main.TopicItem;
import com.solnevex.http.HttpUtils;
import com.solnevex.view.activity.main.TopicListActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class TopicListPresenter extends BasePresenter<TopicListActivity> {
    public final ApiRequests topicRepository;

    public TopicListPresenter() {
        topicRepository = new ApiRequests();
        // Both the disposable container and the subject must exist before setupSearch runs, since
        // it subscribes to searchSubject and adds to compositeDisposable.
        compositeDisposable = new CompositeDisposable();
        searchSubject = PublishSubject.create();
        setupSearch();
    }

    private void showTopics(final String tag, final List<TopicItem> topics) {
        // A null list and an empty list both end in the empty state, and the method returns before
        // the content view is touched.
        if (topics == null || topics.isEmpty()) {
            view.showEmpty();
            return;
        }

        // 使用Java 8 Streams格式化话题
        final List<TopicItem> formattedTopics = topics.stream()
                .peek(TopicListPresenter::formatTopic)
                .collect(Collectors.toList());

        // peek changes the item objects in place, so the collected list holds the same topics, now
        // carrying their type and count string.
        view.setTopicData(formattedTopics);
        view.showContent();
    }

    private void onTopicsError(final String errorMsg) {
        view.showError();
    }

    public static void formatTopic(final TopicItem topicItem) {
        topicItem.setItemType(2);
        topicItem.setNumberOfPeopleDiscussedStr(NumberUtils.formatNumber(topicItem.getNumberOfPeopleDiscussed()));
    }

    @Override
    public void onDestroy() {
        // clear() disposes every subscription added so far, including the search subscription made
        // in the constructor, when the screen goes away.
        compositeDisposable.clear();
        super.onDestroy();
    }

    public void fetchTopics() {
        view.showLoading();
        topicRepository.fetchTopics(this::showTopics, this::onTopicsError);
    }

    // 搜索
    public final CompositeDisposable compositeDisposable;
    public final PublishSubject<String> searchSubject;

    public final void setupSearch() {
        // debounce drops a query that is followed by another within 200 ms; for example, "a", "ab"
        // and "abc" typed 100 ms apart send only "abc". switchMap then drops the result of any
        // earlier request still running when a newer query arrives.
        final Disposable disposable = searchSubject
                .debounce(200, TimeUnit.MILLISECONDS)
                .switchMap(HttpUtils.getMainService()::searchTopics)
                .compose(RxTransformers.observableTransformer())
                .subscribe(this::handleResponse, this::handleFailure);
        // A subscription that is already disposed here has nothing left to clear, so it is not
        // kept.
        if (!disposable.isDisposed()) {
            compositeDisposable.add(disposable);
        }
    }

    public static void formatTopicItem(final TopicItem topicItem) {
        topicItem.setItemType(2);
        topicItem.setNumberOfPeopleDiscussedStr(NumberUtils.formatNumber(topicItem.getNumberOfPeopleDiscussed()));
    }

    private void handleResponse(final BaseResponse<List<TopicItem>> res) throws Exception {
        // A non-200 code, a null list and an empty list all reach the view as null.
        if (res.getCode() == 200 && res.getData() != null && !res.getData().isEmpty()) {
            final List<TopicItem> formattedTopicList = res.getData().stream()
                    .peek(TopicListPresenter::formatTopicItem)
                    .collect(Collectors.toList());
            view.updateTopicList(formattedTopicList);
        } else {
            view.updateTopicList(null);
        }
    }

    private void handleFailure(final Throwable throwable) throws Exception {
        view.updateTopicList(null);
        // An error ends the RxJava chain, so the search pipeline is built and subscribed again;
        // without this, later queries would reach a subject with no live subscriber.
        setupSearch();
    }

    public void search(final String word) {
        // After onDestroy has cleared the subscription, queries pushed here reach no subscriber
        // and are dropped.
        searchSubject.onNext(word);
    }
}
