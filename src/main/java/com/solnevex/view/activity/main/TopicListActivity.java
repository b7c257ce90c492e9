/*
 * Topic picker screen. Typing in the topic field asks the presenter to search, and updateTopicList
 * turns the results into the adapter's list, with the typed text placed first as its own topic.
 * Tapping a row closes the screen and posts the chosen topic's id and text on the "getTopic"
 * event. init sets up the list, then the listeners, then fetches topics. Loading, error, empty and
 * content states go through LoadingLayout, whose retry button fetches again.
 */
package com.solnevex.view.activity.main;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.app.ui.base.BaseActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.adapter.main.TopicListAdapter;
import com.solnevex.entity.event.EventGetTopic;
import com.solnevex.entity.main.TopicItem;
import com.solnevex.presenter.main.TopicListPresenter;
import com.solnevex.widget.LoadingLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.util.RecyclerViewHelper;

import org.jetbrains.annotations.NotNull;

/**
 * 话题列表界面。
 */
public class TopicListActivity extends BaseActivity<TopicListPresenter> {
  @BindView(R.id.topic_et)
  public EditText topicEt;
  @BindView(R.id.loading_layout)
  public LoadingLayout loadingLayout;
  @BindView(R.id.recycler_view)
  public RecyclerView recyclerView;

  /**
   * Created in initRecyclerView. initListeners attaches a click listener to it, so
   * initRecyclerView must run first.
   */
  public TopicListAdapter adapter;

  public static void start(Context context) {
    Intent intent = new Intent();
    intent.setClass(context, TopicListActivity.class);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_topic_list;
  }

  @Override
  public void init() {
    initRecyclerView();
    initListeners();
    getPresenter().fetchTopics();
  }

  @NotNull
  @Override
  public TopicListPresenter createPresenter() {
    return new TopicListPresenter();
  }

  public void showLoading() {
    loadingLayout.showLoading();
  }

  public void showError() {
    loadingLayout.showError();
  }

  public void showContent() {
    loadingLayout.showContent();
  }

  public void showEmpty() {
    loadingLayout.showEmpty();
    loadingLayout.setEmptyText(R.string.no_data_available_str);
  }

  /**
   * 点击取消按钮，返回上一页
   */
  @OnClick(R.id.cancel_tv)
  public void goBack() {
    finish();
  }

  /**
   * 话题搜索框文字变化
   */
  @OnTextChanged(value = R.id.topic_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onTopicEtTextChanged(Editable s) {
    // Runs after every change, including text set from code, so each keystroke sends a search with
    // the full current text.
    getPresenter().search(s.toString());
  }

  public void updateTopicList(@Nullable List<TopicItem> items) {
    // Builds the list in three parts: the typed topic, an item made from 1, then the results. For
    // example, the text "cats" with two results gives "#cats#", TopicItem(1), then both results.
    // Blank text with null or empty results gives an empty list.
    List<TopicItem> data = new ArrayList<>();
    String topic = topicEt.getText().toString();
    // The typed entry is added only when StringUtils.isTrimEmpty(topic) is false.
    if (!StringUtils.isTrimEmpty(topic)) {
      StringBuilder sb = new StringBuilder(topic);
      // A '#' is added at whichever end lacks one, so "cats" and "#cats" both become "#cats#". The
      // untrimmed text is used, so "  cats" becomes "#  cats#". A lone "#" passes both checks and
      // stays "#".
      if (!topic.startsWith("#")) {
        sb.insert(0, "#");
      }
      if (!topic.endsWith("#")) {
        sb.append("#");
      }
      TopicItem topicItem = new TopicItem(sb.toString());
      data.add(topicItem);
    }
    // The item built from 1 is added only when there is both a typed entry and at least one
    // result.
    if (!StringUtils.isTrimEmpty(topic) && items != null && !items.isEmpty()) {
      data.add(new TopicItem(1));
    }
    if (items != null && !items.isEmpty()) {
      data.addAll(items);
    }
    setTopicData(data);
  }

  public void setTopicData(List<TopicItem> items) {
    // setNewData replaces the whole adapter list.
    adapter.setNewData(items);
  }

  /**
   * 初始化各种监听器
   */
  public final void initListeners() {
    loadingLayout.setOnRetryClickListener(v -> onRetryClick(v));
    topicEt.setOnEditorActionListener(
        (v, actionId, event) -> onTopicEditorAction(v, actionId, event)
    );
    adapter.setOnItemClickListener(
        (adapter, view, position) -> onTopicItemClick(adapter, view, position)
    );
  }

  private void onTopicItemClick(BaseQuickAdapter adapter, View view, int position) {
    TopicItem item = this.adapter.getItem(position);
    // Returns without doing anything when the adapter has no item at that position.
    if (item == null) {
      return;
    }
    // finish() does not end this method, so the event is still posted after the screen is told to
    // close.
    goBack();
    LiveEventBus.get("getTopic")
        .post(new EventGetTopic(Pair.create(item.getTopicId(), item.getTopic())));
  }

  private boolean onTopicEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      KeyboardUtils.hideSoftInput(this);
      // The text watcher has already searched on each change. The search key repeats the search
      // with the current text and consumes the action.
      onTopicEtTextChanged(topicEt.getText());
      return true;
    }
    return false;
  }

  private void onRetryClick(View view) {
    getPresenter().fetchTopics();
  }

  /**
   * 初始化 RecyclerView
   */
  public final void initRecyclerView() {
    RecyclerViewHelper.setup(recyclerView);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this,
        LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);

    // The adapter starts with no data. Rows arrive through setTopicData.
    adapter = new TopicListAdapter(null);
    recyclerView.setAdapter(adapter);

    // The adapter supplies the paint, visibility and margin for each divider, so each row decides
    // its own divider. showLastDivider also draws a divider under the last row.
    recyclerView.addItemDecoration(
        new HorizontalDividerItemDecoration.Builder(this)
            .paintProvider(adapter)
            .visibilityProvider(adapter)
            .marginProvider(adapter)
            .showLastDivider()
            .build()
    );
  }
}
