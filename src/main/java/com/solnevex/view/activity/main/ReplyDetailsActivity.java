/*
 * Shows the replies under one comment, whose id comes from the "id" intent extra, and lets a user
 * answer replies, like them, or delete replies they wrote. Loading, liking, deleting and sending
 * all go to ReplyDetailsPresenter. The public methods expose replyId and let the loading state,
 * the list, the HUD, toasts and the reply dialog be driven from outside. Answering uses one
 * CommentDialogFragment kept across taps, with its target id and addressee set again before each
 * show. Liking and answering send a signed-out user to LoginActivity instead.
 */
package com.solnevex.view.activity.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.adapter.main.ReplyDetailsAdapter;
import com.solnevex.entity.main.CommentReply;
import com.solnevex.entity.main.ReplyData;
import com.solnevex.view.activity.my.LoginActivity;
import com.solnevex.view.activity.my.PersonalMainPageActivity;
import com.solnevex.view.custom.CommentDialogFragment;
import com.solnevex.widget.LoadingLayout;

import user.UserManager;

import java.util.List;

import app.util.RecyclerViewHelper;
import app.util.TitleBarStyler;
import app.util.ToastUtils;

import org.jetbrains.annotations.NotNull;

import app.presenter.ReplyDetailsPresenter;

public class ReplyDetailsActivity extends BaseActivity<ReplyDetailsPresenter> {

    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;

    /**
     * -1 when the screen was opened without an "id" extra; start always supplies one.
     */
    public int replyId;
    public ReplyDetailsAdapter adapter;
    /**
     * Created on the first reply attempt and reused for later ones; null until then.
     */
    public CommentDialogFragment replyDialog;

    public static void start(Context context, int id) {
        Intent intent = new Intent();
        intent.setClass(context, ReplyDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reply_details;
    }

    @Override
    public void init() {
        // initIntentData runs last because it starts the first load, and the adapter and listeners
        // must already exist when it does.
        initTitleBar();

        initRecyclerView();

        initListeners();

        initIntentData();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        replyId = intent.getIntExtra("id", -1);

        getPresenter().loadReplies(true);
    }

    private void initListeners() {
        loadingLayout.setOnRetryClickListener(this::onRetryClick);

        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnItemChildLongClickListener(this::onItemChildLongClick);
    }

    private boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        CommentReply commentReplyEntity = this.adapter.getItem(position);
        if (commentReplyEntity == null) {
            return false;
        }

        ReplyData replyEntity = commentReplyEntity.getData();
        if (replyEntity == null) {
            return false;
        }

        // Only a long press on a reply row by that reply's own author offers deletion. Returning
        // true consumes the press; every other case returns false.
        if (view.getId() == R.id.reply_rl && UserManager.getCurrentUser() != null &&
                UserManager.getCurrentUser().getUserId() == replyEntity.getUserId()) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.delete_this_comment_str)
                    .setPositiveButton(R.string.confirm_str, (dialog, which) -> deleteReply(replyEntity, position, dialog, which))
                    .setNegativeButton(R.string.cancel_str, null)
                    .create()
                    .show();
            return true;
        }

        return false;
    }

    /**
     * The dialog and button index are ignored; only the reply's id and its row position are passed
     * on.
     */
    private void deleteReply(ReplyData replyEntity, int position, DialogInterface dialog, int which) {
        getPresenter().deleteReply(replyEntity.getId(), position);
    }

    private void onRetryClick(View v) {
        getPresenter().loadReplies(true);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommentReply commentReplyEntity = this.adapter.getItem(position);
        if (commentReplyEntity == null) {
            return;
        }

        // Only type 0 items respond to a tap, and they address the reply by id with no addressee
        // name.
        if (commentReplyEntity.getItemType() == 0) {
            ReplyData replyEntity = commentReplyEntity.getData();
            if (replyEntity == null) {
                return;
            }
            showReplyDialog(replyEntity.getId(), null);
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CommentReply commentReplyEntity = this.adapter.getItem(position);
        if (commentReplyEntity == null) {
            return;
        }

        ReplyData replyEntity = commentReplyEntity.getData();
        if (replyEntity == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.head_portrait_iv:
            case R.id.reply_head_portrait_iv:
                PersonalMainPageActivity.start(this, replyEntity.getUserId());
                break;

            // Liking requires a signed-in user, and the reply's current praise flag is passed
            // along with its id.
            case R.id.praise_tv:
                if (UserManager.getCurrentUser() == null) {
                    LoginActivity.start(this);
                    return;
                }

                getPresenter().togglePraise(replyEntity.getId(), replyEntity.getIsPraise());
                break;

            // Tapping a reply row answers that reply and passes its author's nickname as the
            // addressee.
            case R.id.reply_rl:
                showReplyDialog(replyEntity.getId(), replyEntity.getNickname());
                break;

        }
    }

    private void showReplyDialog(int id, String toUser) {
        if (UserManager.getCurrentUser() == null) {
            LoginActivity.start(this);
            return;
        }

        // The callback is set only once, when the dialog is built, and forwards whatever target id
        // and text the dialog reports to submitReply.
        if (replyDialog == null) {
            replyDialog = CommentDialogFragment.newInstance();
            replyDialog.setCommentCallback((targetId, content) -> sendReply(targetId, content));
        }

        // Both values are set on every show, so a null addressee replaces the name left from an
        // earlier show.
        replyDialog.setReplyPosition(id);
        replyDialog.setReplyTo(toUser);
        replyDialog.showDialog(getSupportFragmentManager());
    }

    private void sendReply(int id, String s) {
        getPresenter().submitReply(id, s);
    }

    private void initTitleBar() {
        titleTv.setText(R.string.all_comments_str);
        TitleBarStyler.apply(titleBarLeftStv, R.drawable.back2, 9f, 16f);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerViewHelper.setup(recyclerView);

        adapter = new ReplyDetailsAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    public void showLoadingView() {
        loadingLayout.showLoading();
    }

    public void showErrorView() {
       loadingLayout.showError();
    }

    public void showEmptyView() {
       loadingLayout.showEmpty();
    }

    @NotNull
    @Override
    public ReplyDetailsPresenter createPresenter() {
        return new ReplyDetailsPresenter();
    }

    public void showProgressHud() {
        showHUD(null, false);
    }

    public void hideProgressHud() {
       dismissHUD();
    }

    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    public void showContentView() {
        loadingLayout.showContent();
    }

    public void addComments(List<CommentReply> list) {
        adapter.addData(list);
    }

    public void setComments(List<CommentReply> list) {
        adapter.setNewData(list);
    }

    public int getReplyId() {
        return replyId;
    }

    /**
     * Does nothing while no reply dialog has been created yet.
     */
    public void dismissReplyDialog() {
        if (replyDialog != null) {
            replyDialog.dismiss();
        }
    }
}
