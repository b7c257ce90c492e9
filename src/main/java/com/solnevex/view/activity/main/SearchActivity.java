/*
 * Search screen that swaps between a keyword fragment and a result fragment inside one container.
 * A search starts from the right title-bar button, from the keyboard's search action, or from a
 * keyword posted on the "getSelectSearchKeyword" event, and each path ends in search(), which
 * hands off to the presenter. The visible fragment is tracked in currentFragmentIndex, which
 * onSaveInstanceState saves and initFragments reads back. On a restore, initFragments looks up the
 * fragments the FragmentManager restored instead of creating new ones.
 */
package com.solnevex.view.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.view.fragment.main.SearchKeywordFragment;
import com.solnevex.view.fragment.main.SearchResultFragment;

import app.util.TitleBarStyler;
import app.util.ToastUtils;

import app.presenter.SearchPresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 搜索界面。
 */
public class SearchActivity extends BaseActivity<SearchPresenter> {
  @BindView(R.id.search_et)
  public EditText searchEt;
  @BindView(R.id.title_bar_left_stv)
  public SuperTextView titleBarLeftStv;
  @BindView(R.id.title_bar_right_stv)
  public SuperTextView titleBarRightStv;

  /**
   * 当前显示的 Fragment 的索引
   */
  public int currentFragmentIndex;

  /**
   * Holds the Bundle given to onCreate. initFragments treats null as a fresh start and non-null as
   * a restore.
   */
  public Bundle savedState;

  public SearchKeywordFragment keywordFragment;
  public SearchResultFragment resultFragment;

  public static void start(Context context) {
    Intent intent = new Intent();
    intent.setClass(context, SearchActivity.class);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_search;
  }

  @Override
  public void init() {
    initTitleBar();
    initFragments();
    initListeners();
  }

  @NotNull
  @Override
  public SearchPresenter createPresenter() {
    return new SearchPresenter();
  }

  public void showLoading() {
    showHUD(null, true);
  }

  public void dismissLoading() {
    dismissHUD();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Assigned before super.onCreate so that anything the base class runs during onCreate already
    // sees it.
    this.savedState = savedInstanceState;
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onSaveInstanceState(@NotNull Bundle outState) {
    // Stored under FRAGMENT_KEY so that initFragments can show the same fragment after the
    // activity is recreated, for example after a rotation.
    outState.putInt(FRAGMENT_KEY, currentFragmentIndex);
    super.onSaveInstanceState(outState);
  }

  /**
   * 返回上一页
   */
  @OnClick(R.id.left_fl)
  public void goBack() {
    finish();
  }

  /**
   * 显示消息提示
   */
  public void showToast(String message) {
    ToastUtils.show(message);
  }

  public String getKeyword() {
    // Returns the field's text exactly as typed, with no trimming.
    return searchEt.getText().toString();
  }

  @OnClick(R.id.right_fl)
  public void search() {
    // Every search path ends here, so button taps, the keyboard action and selected keywords all
    // start the same presenter query.
    getPresenter().startQuery();
  }

  public void showResultFragment() {
    // Index 1 marks the result fragment for onSaveInstanceState.
    currentFragmentIndex = 1;
    if (resultFragment == null) {
      resultFragment = SearchResultFragment.newInstance();
    }
    // The isAdded check keeps a restored or already shown fragment from being added to the
    // container a second time.
    if (!resultFragment.isAdded()) {
      FragmentUtils.add(getSupportFragmentManager(), resultFragment, R.id.fragment_container_view);
    }
    showFragment(resultFragment);
  }

  /**
   * 显示 Fragment
   */
  public final void showFragment(Fragment fragment) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    // Every fragment in the manager is hidden first, so only the given one is visible afterwards.
    FragmentUtils.hide(fragmentManager);
    FragmentUtils.show(fragment);
  }

  /**
   * 初始化各种监听器
   */
  public final void initListeners() {
    searchEt.setOnEditorActionListener(
        (v, actionId, event) -> onSearchEditorAction(v, actionId, event)
    );
    // Observed with this activity as lifecycle owner, so the subscription follows the activity's
    // lifecycle and is not removed by hand.
    LiveEventBus.get("getSelectSearchKeyword", String.class)
        .observe(this, this::setKeywordAndSearch);
  }

  /**
   * 选中搜索关键字后进行搜索
   */
  private void setKeywordAndSearch(String keyword) {
    // The text is set before search() runs, so getKeyword returns the selected keyword.
    searchEt.setText(keyword);
    search();
  }

  public final void initFragments() {
    if (savedState == null) {
      showKeywordFragment();
    } else {
      // After a restore the manager already holds these fragments. Reusing them makes the later
      // isAdded checks pass, so nothing is added twice. Either result is null if that fragment was
      // never shown.
      keywordFragment = (SearchKeywordFragment) FragmentUtils.findFragment(
          getSupportFragmentManager(), SearchKeywordFragment.class
      );
      resultFragment = (SearchResultFragment) FragmentUtils.findFragment(
          getSupportFragmentManager(), SearchResultFragment.class
      );
      int index = savedState.getInt(FRAGMENT_KEY, 0);
      switch (index) {
        case 0: {
          showKeywordFragment();
          break;
        }
        case 1: {
          showResultFragment();
          break;
        }
        // Any other saved index leaves both fragments as they are.
        default: {
          break;
        }
      }
    }
  }

  public final void showKeywordFragment() {
    currentFragmentIndex = 0;
    if (keywordFragment == null) {
      keywordFragment = SearchKeywordFragment.newInstance();
    }
    if (!keywordFragment.isAdded()) {
      FragmentUtils.add(
          getSupportFragmentManager(), keywordFragment, R.id.fragment_container_view
      );
    }
    showFragment(keywordFragment);
  }

  private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
    boolean result = false;
    // Only the keyboard's search action is consumed. Returning false for any other action lets the
    // editor handle it normally.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      result = true;
      KeyboardUtils.hideSoftInput(this);
      search();
    }
    return result;
  }

  public final void initTitleBar() {
    TitleBarStyler.setDrawable(titleBarLeftStv, R.drawable.back2, 9f, 16f);

    titleBarRightStv.setText(R.string.search_str);
  }

  private static final String FRAGMENT_KEY = "current_fragment";
}
