/*
 * Shows the user's private-message conversations in a vertical list inside a loading layout that
 * switches among loading, error, empty and content states. init builds the title bar, then the
 * list and its adapter, then the listeners, and only then asks the presenter to load
 * conversations. Taps open a chat, and long presses ask before deleting a conversation from
 * JMessageClient and from the list. LiveEventBus events reload either one row or the whole list,
 * and leaving the screen posts updatePrivateLetterUnreadCount.
 */
package com.solnevex.view.activity.my;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;

import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.adapter.my.PrivateLetterAdapter;
import com.solnevex.chat.ChatActivity;
import com.solnevex.entity.user.PrivateLetter;
import com.solnevex.widget.LoadingLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import app.presenter2.PrivateLetterPresenter;
import app.util.DialogUtils;
import app.util.TitleBarStyler;

import org.jetbrains.annotations.NotNull;

public class PrivateLetterActivity extends BaseActivity<PrivateLetterPresenter> {
  @BindView(R.id.title_tv) public TextView titleTv;
  @BindView(R.id.title_bar_left_stv) public SuperTextView titleBarLeftStv;
  @BindView(R.id.loading_layout) public LoadingLayout loadingLayout;
  @BindView(R.id.private_letter_rv) public RecyclerView privateLetterRv;
  /**
   * Created in initRecyclerView with no data. Every click, refresh and delete reads or changes
   * rows through it, so it must exist before initListeners runs.
   */
  public PrivateLetterAdapter adapter;

  public final void initTitleBar() {
    titleTv.setText(R.string.private_letter_str);
    TitleBarStyler.setLeftDrawable(titleBarLeftStv, R.drawable.back2, 9, 16);
  }

  public final void initRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL,
      false);
    privateLetterRv.setLayoutManager(layoutManager);
    // thin divider line between the conversations
    privateLetterRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.dp_0_point_5)
        .colorResId(R.color.color_DFE5E9).marginResId(R.dimen.dp_10, R.dimen.dp_0).showLastDivider().build());
    // Starts with a null list; rows arrive through setLetters, which replaces the whole data set.
    adapter = new PrivateLetterAdapter(null);
    privateLetterRv.setAdapter(adapter);
  }

  public final void initListeners() {
    // Retry reloads the full conversation list with the same presenter call that init makes.
    loadingLayout.setOnRetryClickListener(v -> onRetryClick());
    adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(position));
    adapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClick(position));
    // The observers are bound to this activity's lifecycle. An Integer event refreshes the single
    // row at that position, while any event on the second key reloads the whole list.
    LiveEventBus.get("refreshConversationListItem", Integer.class).observe(this, this::refreshConversationListItem);
    LiveEventBus.get("refreshConversationList").observe(this, this::refreshConversationList);
  }

  /**
   * Both the back arrow and the system back button end here, so the unread-count event is posted
   * on either path.
   */
  @OnClick(R.id.left_fl) public void goBack() {
    finish();
    LiveEventBus.get("updatePrivateLetterUnreadCount").post(null);
  }

  private void onRetryClick() {
    getPresenter().loadConversations();
  }

  /**
   * A null item ends the click. Otherwise the chat opens for that row's user name and nickname,
   * and the tapped position is broadcast on getConversationListPosition.
   */
  private void onItemClick(int position) {
    PrivateLetter letter = adapter.getItem(position);
    if (letter == null) return;
    ChatActivity.start(this, letter.getUserName(), "YOUR_JPUSH_APP_KEY", letter.getNickname());
    LiveEventBus.get("getConversationListPosition").post(position);
  }

  /**
   * Deletion runs only from the dialog's confirm callback, never directly from the long press.
   */
  public final void confirmDelete(String username, int position) {
    DialogUtils.showConfirmDialog(this, getString(R.string.delete_this_message_str), () -> deleteLetterConfirmed(username, position));
  }

  /**
   * Returns true to mark the long press as consumed when a row exists, and false when there is
   * none.
   */
  private boolean onItemLongClick(int position) {
    PrivateLetter letter = adapter.getItem(position);
    if (letter == null) return false;
    confirmDelete(letter.getUserName(), position);
    return true;
  }

  /**
   * The row is removed only when JMessageClient reports that the conversation was deleted, so the
   * list does not drop a conversation that failed to delete. Removing the last row switches to the
   * empty state; for example, deleting the only row at position 0 leaves getData() empty and calls
   * showEmpty.
   */
  public final void deleteConversation(String userName, int position) {
    boolean deleted = JMessageClient.deleteSingleConversation(userName, "YOUR_JPUSH_APP_KEY");
    if (!deleted) return;
    adapter.remove(position);
    if (adapter.getData().isEmpty()) {
      showEmpty();
    }
  }

  /**
   * Reloads one conversation using the user name of the row now at that position, and writes the
   * result back into the same slot. An event for a position with no item is ignored.
   */
  private void refreshConversationListItem(Integer position) {
    PrivateLetter oldLetter = adapter.getItem(position);
    if (oldLetter == null) return;
    PrivateLetter newLetter = getPresenter().loadPrivateLetter(oldLetter.getUserName());
    adapter.setData(position, newLetter);
  }

  private void refreshConversationList(Object event) {
    getPresenter().loadConversations();
  }

  public void showError() {
    loadingLayout.showError();
  }

  public void showLoading() {
    loadingLayout.showLoading();
  }

  /**
   * Sets this screen's own empty text each time the empty state is shown.
   */
  public void showEmpty() {
    loadingLayout.showEmpty();
    loadingLayout.setEmptyText(R.string.no_private_letter_str);
  }

  /**
   * Replaces the adapter's whole list, so rows from earlier loads are discarded.
   */
  public void setLetters(List<PrivateLetter> letters) {
    adapter.setNewData(letters);
  }

  public void showContent() {
    loadingLayout.showContent();
  }

  private void deleteLetterConfirmed(String userName, int position) {
    deleteConversation(userName, position);
  }

  /**
   * The order matters because initListeners registers on the adapter built by initRecyclerView.
   * The first load runs after the listeners, so retry and refresh events are already wired.
   */
  @Override public void init() {
    initTitleBar();
    initRecyclerView();
    initListeners();
    getPresenter().loadConversations();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_private_letter;
  }

  @NotNull @Override public PrivateLetterPresenter createPresenter() {
    return new PrivateLetterPresenter();
  }

  /**
   * Routes the system back button through goBack so that the unread-count event is posted here as
   * well.
   */
  @Override public void onBackPressed() {
    goBack();
  }
}
