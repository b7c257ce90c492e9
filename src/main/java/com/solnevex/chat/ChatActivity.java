/*
 * Runs the one-to-one chat screen. init registers with EventBus, styles the title bar, wires the
 * list and keyboard listeners, then opens or creates the single conversation named by the targetId
 * and targetAppKey extras and binds a MessageAdapter2 to the drop-down list. Typed text is sent
 * through JMessageClient and appended to the adapter. EventBus subscribers push incoming, offline,
 * retracted and receipt updates into the same adapter, and a command notification can replace the
 * title. Pulling down queues a delayed handler message that loads older history. Most paths read
 * the conversation and chatAdapter fields, which initConversation sets only when targetId is
 * non-empty.
 */
package com.solnevex.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.CommandNotificationEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.common.app.ui.base.BaseMVCActivity;
import com.common.app.utils.MySPUtils;
import com.coorchice.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.chat.event.Event;
import com.solnevex.chat.event.EventType;
import com.solnevex.chat.event.ImageEvent;
import com.solnevex.chat.keyboard.XhsEmoticonsKeyBoard;
import com.solnevex.chat.keyboard.widget.FuncLayout;
import com.solnevex.chat.location.activity.MapPickerActivity;
import com.solnevex.chat.view.ChatView;
import com.solnevex.chat.view.TipItem;
import com.solnevex.chat.view.TipView;
import com.solnevex.chat.view.listview.DropDownListView;

import app.util.ClickUtils;
import app.util.DensityUtils;
import app.util.TitleBarStyler;
import app.util.ToastUtils;

import com.blankj.utilcode.util.ScreenUtils;

import app.config.AppPaths;

import input.EditTextUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.MessageAdapter2;

/**
 * 单聊界面
 */
public class ChatActivity extends BaseMVCActivity implements FuncLayout.OnFuncLayoutListener {

    // 标题栏
    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    @BindView(R.id.title_tv)
    public TextView titleTv; // 会话标题

    // 聊天内容
    @BindView(R.id.chat_view)
    public ChatView chatView;
    @BindView(R.id.dropDownListView)
    public DropDownListView dropDownListView;
    /**
     * Created in initConversation, so it stays null until a non-empty targetId has been seen;
     * goBack and onResume check it for null before some uses.
     */
    public MessageAdapter2 chatAdapter;

    // 唤起输入框
    @BindView(R.id.xhs_keyboard)
    public XhsEmoticonsKeyBoard xhsEmoticonsKeyBoard;
    /**
     * Assigned in initView; hideKeyboard skips the hide call while it is still null.
     */
    public InputMethodManager inputMethodManager;

    // 提示消息
    @BindView(R.id.at_me_btn)
    public Button atMeBtn;

    /**
     * Looked up with getSingleConversation, or created when the lookup returns null. It is shared
     * by sending, the long-press menus, the voice button binding and goBack.
     */
    public Conversation conversation;

    /**
     * Packs the three string extras that initConversation and onResume read back.
     * FLAG_ACTIVITY_NEW_TASK lets a caller holding a non-Activity context start the screen.
     */
    public static void start(Context context, String targetId, String targetAppKey, String conversationTitle) {
        Intent intent = new Intent();
        intent.setClass(context, ChatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("targetId", targetId);
        intent.putExtra("targetAppKey", targetAppKey);
        intent.putExtra("conversationTitle", conversationTitle);
        context.startActivity(intent);
    }

    /**
     * The isRegistered guard keeps a second init from registering the same subscriber twice, which
     * EventBus rejects. initView runs before initConversation so that chatView already holds the
     * list when moveToBottom is called on it.
     */
    @Override
    public void init() {
        // 注册事件订阅
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 初始化标题栏
        initTitleBar();
        // 初始化界面
        initView();
        // 初始化监听
        initListeners();
        // 初始化会话
        initConversation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    /**
     * Left empty; the views arrive through the BindView annotations on the fields.
     */
    @Override
    public void injectViews() {

    }

    // 初始化标题栏
    public final void initTitleBar() {
        // 标题栏左侧按钮
        TitleBarStyler.setLeftIcon(titleBarLeftStv, R.drawable.back2, 9f, 16f);

        // 设置 titleTv 的左右 padding 与 titleBarLeftStv 的 width 一致
        titleBarLeftStv.post(() -> adjustTitlePadding());
    }

    // 初始化界面
    public final void initView() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hands the list to chatView here, ahead of the moveToBottom call in initConversation.
        chatView.setDropDownListView(dropDownListView);
    }

    // 初始化监听
    public final void initListeners() {
        // 设置下拉监听
        dropDownListView.setOnDropDownListener(() -> {
            // The pull-down loads nothing directly; it queues message 4131, which
            // ChatActivityHandler handles a second later.
            scheduleRefresh();//刷新消息列表
        });

        // 设置滚动监听
        dropDownListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Only a finger-driven scroll closes the keyboard; fling and idle states leave it
            // alone.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 判断当前滚动状态是手指触摸滚动（SCROLL_STATE_TOUCH_SCROLL）。
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    // 键盘收起
                    xhsEmoticonsKeyBoard.reset(); // 关闭键盘
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // 设置会话列表位置监听
        LiveEventBus.get("getConversationListPosition", Integer.class).observeSticky(this, (p) -> {
            // observeSticky delivers the last value posted under this key, even one posted before
            // this screen subscribed. The position stored from it is posted back in goBack so the
            // list screen can refresh that row.
            setConversationPosition(p);
        });
    }

    // 聊天会话
    public final ChatActivityHandler handler = new ChatActivityHandler(this);

    /**
     * Static, and holding the activity only weakly, so a delayed message still in the queue does
     * not keep a finished screen alive. It is built during field initialisation, so it uses the
     * main thread's looper and handleMessage runs on the UI thread.
     */
    public static class ChatActivityHandler extends Handler {
        public final WeakReference<ChatActivity> activityRef;

        public ChatActivityHandler(ChatActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * For message 4131 it loads older messages into the adapter and ends the pull animation,
         * then restores the scroll position. If more history remains, the row at the adapter's
         * offset is placed just below the header so the view does not jump. Otherwise the list
         * goes to the first row.
         */
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            ChatActivity activity = activityRef.get();
            // A collected activity or any other what value makes the message a no-op.
            if (activity != null && msg.what == 4131) {
                getChatAdapter(activity).loadMoreMessages();//加载历史消息
                activity.dropDownListView.finishRefresh();//刷新完成
                if (getChatAdapter(activity).hasMoreMessages()) {
                    // 手动设置第一条可见项
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Offsetting by the header height puts the row that was on top before the
                        // load just under the header.
                        activity.dropDownListView.setSelectionFromTop(getChatAdapter(activity).getOffset(), activity.dropDownListView.getHeaderHeight());
                    } else {
                        // Older platforms get only the position, without the pixel offset.
                        activity.dropDownListView.setSelection(getChatAdapter(activity).getOffset());
                    }
                    getChatAdapter(activity).resetStartPosition();
                } else {
                    // No earlier history is left, so the list shows its first row.
                    activity.dropDownListView.setSelection(0);
                }
                // The list receives the adapter's offset after either branch.
                activity.dropDownListView.setOffset(getChatAdapter(activity).getOffset());
            }
        }
    }

    /**
     * Each call queues its own message and none are removed, so two pulls within the same second
     * each trigger a load.
     */
    private void scheduleRefresh() {
        handler.sendEmptyMessageDelayed(4131, 1000);
    }

    /**
     * Leaves the chat in a fixed order: clear unread, hide the keyboard, release the adapter, exit
     * the conversation, and post the current input text as a draft event. The conversation is
     * deleted if it holds no messages. Then the screen finishes and the saved list position is
     * posted. onBackPressed routes here as well.
     */
    @OnClick(R.id.title_bar_left_stv)
    public void goBack() {
        conversation.resetUnreadCount();
        hideKeyboard();
        if (chatAdapter != null) {
            chatAdapter.release();
        }
        // From here on this conversation is no longer the entered one; onResume enters it again if
        // the screen comes back.
        JMessageClient.exitConversation();//清除会话标志
        // Whatever is left in the input box, including an empty string, goes out as the draft for
        // this conversation.
        EventBus.getDefault().post(new Event.Builder().setType(EventType.draft).setConversation(conversation).setDraft(xhsEmoticonsKeyBoard.getEtChat().getText().toString()).build());//草稿消息处理
        // A conversation with a null or empty message list is deleted. Both targetId and the app
        // key are passed.
        if (conversation.getAllMessage() == null || conversation.getAllMessage().size() == 0) {
            JMessageClient.deleteSingleConversation(targetId, targetAppKey);//删除空会话
        }
        finish();
        // conversationPosition is 0 when no sticky value was ever delivered, since it is an int
        // field.
        LiveEventBus.get("refreshConversationListItem").post(conversationPosition);
    }

    /**
     * hideKeyboard acts only while this is true and clears it after hiding.
     */
    public boolean keyboardVisible = false;

    /**
     * Hides the soft input using the chat EditText's window token; when the flag is false the
     * method returns without doing anything.
     */
    public final void hideKeyboard() {
        if (keyboardVisible) {
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(
                        xhsEmoticonsKeyBoard.getEtChat().getWindowToken(), 0);
                keyboardVisible = false;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The default back handling is replaced entirely, so the back key takes the same exit path as
     * the title-bar button, including the draft and empty-conversation handling.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    // 全屏模式下优先交给表情键盘处理按键事件
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // In full-screen mode the emoticon keyboard gets first chance at the key; the default
        // dispatch runs only when the keyboard reports it unhandled.
        if (ScreenUtils.isFullScreen(this)) {
            boolean handled = xhsEmoticonsKeyBoard.handleKeyEvent(event);
            // Equivalent to handled || super.dispatchKeyEvent(event).
            return !handled ? super.dispatchKeyEvent(event) : handled;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Mirrors onResume: the conversation is exited and the keyboard reset each time the screen
     * loses the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        JMessageClient.exitConversation();//清除会话标志
        xhsEmoticonsKeyBoard.reset();//关闭键盘
    }

    /**
     * Re-enters the conversation from the intent extra, then drops the messages listed in
     * AppPaths.messageList from the adapter and redraws it. When the isOpen preference is set, it
     * rebuilds the conversation. super.onResume is called last.
     */
    @Override
    public void onResume() {
        // 获取targetId
        String targetId = getIntent().getStringExtra("targetId");
        // This local shadows the field; with no targetId extra the conversation is not entered.
        if (targetId != null) {
            // 进入会话
            JMessageClient.enterSingleConversation(targetId, getIntent().getStringExtra("targetAppKey"));
        }
        // 移除消息
        List<Message> messages = AppPaths.messageList;
        // Every message in AppPaths.messageList is taken out of the adapter. The list is not cleared
        // here, so the same entries are removed again on each resume.
        if (messages != null && messages.size() > 0) {
            for (Message m : AppPaths.messageList) {
                chatAdapter.removeMessage(m);
            }
        }

        // 刷新消息
        if (chatAdapter != null) {
            // Redraws the list after the removals above.
            chatAdapter.notifyDataSetChanged();
        }

        // 初始化会话
        if (MySPUtils.getBoolean2("isOpen")) {
            // Re-running initConversation builds a new adapter and sets it on the list. Clearing
            // the flag right after means this happens once for each time the flag is set.
            initConversation();
            MySPUtils.putBoolean2("isOpen", false);
        }
        super.onResume();
    }

    // 信息传递
    public String targetId;
    /**
     * Set, with targetId, from the intent in initConversation and used to match incoming and
     * offline messages to this chat.
     */
    public String targetAppKey;
    /**
     * Written by the sticky LiveEventBus observer and posted back in goBack.
     */
    public int conversationPosition;

    private void setConversationPosition(Integer p) {
        conversationPosition = p;
    }

    // 初始化会话
    public final void initConversation() {
        EditTextUtils.setup(xhsEmoticonsKeyBoard.getEtChat());

        // 获取参数
        Intent intent = getIntent();
        // These extras are the ones written by start.
        targetId = intent.getStringExtra("targetId");
        targetAppKey = intent.getStringExtra("targetAppKey");
        String conversationTitle = intent.getStringExtra("conversationTitle");
        JMessageClient.getMyInfo();

        // 初始化界面
        initInputBar();
        // 初始化会话
        if (!TextUtils.isEmpty(targetId)) {
            // When targetId is empty, none of this block runs: the title is not set and
            // conversation and chatAdapter keep their previous values, which are null on a first
            // call.
            titleTv.setText(conversationTitle);
            // 根据目标用户的 ID 和应用的 Key 获取单聊会话
            conversation = JMessageClient.getSingleConversation(targetId, targetAppKey);
            // A lookup miss creates the conversation locally, so sending works even before any
            // message exists.
            if (conversation == null) {
                // 创建单聊会话
                conversation = Conversation.createSingleConversation(targetId, targetAppKey);
            }

            // 创建一个用于显示聊天会话的适配器
            chatAdapter = new MessageAdapter2(this, conversation, messageLongClickListener);

            // 设置聊天适配器
            dropDownListView.setAdapter(chatAdapter);

            // 初始化聊天内容
            chatView.moveToBottom();

        }
    }

    // 初始化输入框
    public final void initInputBar() {
        // Only the send button is left visible; the voice/text toggle and emoticon button are
        // hidden.
        xhsEmoticonsKeyBoard.getVoiceOrText().setVisibility(View.GONE);
        xhsEmoticonsKeyBoard.getBtnFace().setVisibility(View.GONE);
        xhsEmoticonsKeyBoard.getBtnSend().setVisibility(View.VISIBLE);

        // 设置输入框尺寸变化监听
        xhsEmoticonsKeyBoard.getEtChat().setOnSizeChangedListener((w, h, oldW, oldH) -> onInputSizeChanged(w, h, oldW, oldH));

        // 设置发送按钮点击监听
        xhsEmoticonsKeyBoard.getBtnSend().setOnClickListener(view -> {
            // Both the fast-click guard and the empty check live in sendTextMessage.
            sendTextMessage(view);
        });

        // 设置语音输入/文本输入切换监听
        xhsEmoticonsKeyBoard.getVoiceOrText().setOnClickListener(new View.OnClickListener() {
            // The id check ignores clicks from any other view using this listener.
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btn_voice_or_text) {
                    xhsEmoticonsKeyBoard.toggleVoiceOrText();
                    // The voice button is rebound to the current conversation and adapter on every
                    // toggle, so it follows a rebuilt adapter after initConversation runs again.
                    xhsEmoticonsKeyBoard.getBtnVoice().bind(getConversation(ChatActivity.this), getChatAdapter(ChatActivity.this), chatView);
                }
            }
        });
    }

    // 监听输入框尺寸变化
    private void onInputSizeChanged(int w, int h, int oldW, int oldH) {
        // The sizes are ignored; any change in the input's size scrolls the chat to the bottom.
        scrollToBottom(); // 滚动聊天视图到底部
    }

    /**
     * 滚动聊天视图到底部
     */
    public final void scrollToBottom() {
        // 刷新布局
        dropDownListView.requestLayout();

        // 将滚动位置移动到列表的底部
        dropDownListView.post(new Runnable() {
            // Posted so it runs after the layout pass that requestLayout just asked for.
            @Override
            public void run() {
                dropDownListView.setSelection(dropDownListView.getBottom());
            }
        });
    }

    /**
     * 消息处理主方法，预处理并将接收到的消息传递给 ChatView
     *
     * @param msg 收到的消息
     */
    private void handleIncomingMessage(Message msg) {
        // 获取消息的目标类型
        ConversationType type = msg.getTargetType();
        // Messages from group or other conversation types are ignored here.
        if (type == ConversationType.single) {
            UserInfo userInfo = (UserInfo) msg.getTargetInfo();
            String targetID = userInfo.getUserName();
            String appKey = userInfo.getAppKey();
            // 检查该消息是否属于当前聊天
            if (targetID.equals(targetId) && appKey.equals(targetAppKey)) {
                // 比较最新消息
                Message lastMsg = chatAdapter.getLastMessage();
                // If the incoming id equals the adapter's last message id, the message is already
                // shown and only a redraw is needed. For example, last id 57 and incoming 57 means
                // no new row; incoming 58 is appended.
                boolean isTheLastMessage = lastMsg != null && msg.getId() == lastMsg.getId();
                if (isTheLastMessage) {
                    chatAdapter.notifyDataSetChanged();
                } else {
                    chatAdapter.addReceivedMessage(msg);
                }
            }
        }
    }

    /**
     * 发送文本消息
     */
    private void sendTextMessage(View v) {
        // A second tap within the fast-click window returns before anything is read or sent.
        if (ClickUtils.isFastClick(v)) {
            return;
        }

        // 获取输入框中的文本
        String content = xhsEmoticonsKeyBoard.getEtChat().getText().toString();
        // 滚动聊天视图到底部
        scrollToBottom();

        // 检查输入框内容是否为空
        if (content.equals("")) {
            // The scroll above runs even for an empty input. Only the exact empty string stops the
            // send, so whitespace-only text is still sent.
            return;
        }

        // 创建文本消息
        TextContent txtContent = new TextContent(content);
        // The message is created through the conversation so it belongs to this chat.
        Message message = conversation.createSendMessage(txtContent);
        MessageSendingOptions options = new MessageSendingOptions();
        // A read receipt is requested, which later arrives as a MessageReceiptStatusChangeEvent
        // and updates counts through updateReceiptCount.
        options.setNeedReadReceipt(true);
        // The adapter is updated right after this call, without waiting for a send result.
        JMessageClient.sendMessage(message, options);
        // 刷新列表
        chatAdapter.addSentMessage(message);
        // 清空输入框
        xhsEmoticonsKeyBoard.getEtChat().setText("");
    }

    /**
     * 根据 titleBarLeftStv 的宽度动态设置 titleTv 的 padding，使文本居中
     */
    private void adjustTitlePadding() {
        // 获取 titleBarLeftStv 的宽度（像素）
        int leftWidthPx = titleBarLeftStv.getMeasuredWidth();

        // 设置 titleTv 的 padding 左 padding 和 右 padding 为相同的值
        titleTv.setPadding(leftWidthPx, 0, leftWidthPx, 0);
    }

    /**
     * Accessors used by the static handler and the anonymous listeners to reach the activity's
     * fields.
     */
    public static Conversation getConversation(ChatActivity chatActivity) {
        return chatActivity.conversation;
    }

    public static MessageAdapter2 getChatAdapter(ChatActivity chatActivity) {
        return chatActivity.chatAdapter;
    }

    // 实现 FuncLayout 的监听器接口
    @Override
    public void onFuncLayoutHeightChanged(int height) {
        // 当 FuncLayout 高度变化时滚动聊天视图到底部
        scrollToBottom();
    }

    /**
     * 消息长按监听，弹出复制/撤回/删除菜单
     */
    public MessageAdapter2.MessageItemListener messageLongClickListener = new MessageAdapter2.MessageItemListener() {
        // The menu is chosen by two tests. Plain text without a businessCard extra offers copy,
        // and outgoing messages offer retract. That gives four menus: received text (copy,
        // delete), sent text (copy, retract, delete), other received (delete) and other sent
        // (retract, delete). The click handlers treat itemId as the index in the order the items
        // were added.
        @Override
        public void onItemLongClick(int position, View v) {
            Message msg = getChatAdapter(ChatActivity.this).getMessage(position);
            // A position with no message shows no menu.
            if (msg == null) return;

            // Text carrying a businessCard extra is handled like non-text content and cannot be
            // copied.
            if (msg.getContentType() == ContentType.text && msg.getContent().getStringExtra("businessCard") == null) {
                if (msg.getDirect() == MessageDirect.receive) {
                    // 别人发的信息
                    int[] locations = new int[2];
                    // getLocationOnScreen fills index 0 with the horizontal and index 1 with the
                    // vertical coordinate.
                    v.getLocationOnScreen(locations);
                    float x = locations[1];
                    float y = locations[0];
                    // The anchor is centred horizontally on the view and sits at its bottom edge.
                    // A view at screen (100, 400) that is 200 wide and 80 tall gives an anchor of
                    // (200, 480).
                    new TipView.TipViewBuilder(ChatActivity.this, chatView, (int) y + v.getWidth() / 2, (int) x + v.getHeight())
                            .addItem(new TipItem("复制"))
                            .addItem(new TipItem("删除"))
                            .setOnItemClickListener(new TipView.TipViewListener() {
                                @Override
                                public void onTipItemClick(String item, int itemId) {
                                    // Item 0 is copy; the only other item in this menu is delete.
                                    if (itemId == 0) {
                                        if (msg.getContentType() == ContentType.text) {
                                            String text = ((TextContent) msg.getContent()).getText();
                                            // 将文本内容放到系统剪贴板里。
                                            if (Build.VERSION.SDK_INT > 11) {
                                                // The clipboard receives the text under a plain-text
                                                // label, replacing what it held.
                                                ClipboardManager cm = (ClipboardManager) ChatActivity.this.getSystemService(CLIPBOARD_SERVICE);
                                                ClipData mClipData = ClipData.newPlainText("Simple text", text);
                                                cm.setPrimaryClip(mClipData);
                                            } else {
                                                android.text.ClipboardManager cmb = (android.text.ClipboardManager) ChatActivity.this.getSystemService(CLIPBOARD_SERVICE);
                                                if (cmb.hasText()) {
                                                    cmb.getText();
                                                }
                                            }
                                            ToastUtils.showShort("已复制");
                                        } else {
                                            ToastUtils.showShort("只支持复制文字");
                                        }
                                    } else {
                                        // The message is removed from the stored conversation
                                        // first, then from the adapter so the list matches the
                                        // store.
                                        getConversation(ChatActivity.this).deleteMessage(msg.getId());//删除消息
                                        getChatAdapter(ChatActivity.this).removeMessage(msg);
                                    }
                                }

                                @Override
                                public void dismiss() {

                                }
                            })
                            .show();
                } else {
                    // 自己发的信息
                    int[] locations = new int[2];
                    v.getLocationOnScreen(locations);
                    float x = locations[1];
                    float y = locations[0];
                    // Same anchor computation as the received-message menu.
                    new TipView.TipViewBuilder(ChatActivity.this, chatView, (int) y + v.getWidth() / 2, (int) x + v.getHeight())
                            .addItem(new TipItem("复制"))
                            .addItem(new TipItem("撤回"))
                            .addItem(new TipItem("删除"))
                            .setOnItemClickListener(new TipView.TipViewListener() {
                                @Override
                                public void onTipItemClick(String item, int itemId) {
                                    // Here index 0 is copy, 1 is retract and 2 falls to delete.
                                    if (itemId == 0) {
                                        if (msg.getContentType() == ContentType.text) {
                                            String text = ((TextContent) msg.getContent()).getText();
                                            // 将文本内容放到系统剪贴板里。
                                            if (Build.VERSION.SDK_INT > 11) {
                                                ClipboardManager cm = (ClipboardManager) ChatActivity.this.getSystemService(CLIPBOARD_SERVICE);
                                                ClipData mClipData = ClipData.newPlainText("Simple text", text);
                                                cm.setPrimaryClip(mClipData);
                                            } else {
                                                android.text.ClipboardManager cmb = (android.text.ClipboardManager) ChatActivity.this.getSystemService(CLIPBOARD_SERVICE);
                                                if (cmb.hasText()) {
                                                    cmb.getText();
                                                }
                                            }
                                            ToastUtils.showShort("已复制");
                                        } else {
                                            ToastUtils.showShort("只支持复制文字");
                                        }
                                    } else if (itemId == 1) {
                                        // Retraction result: result code 855001 shows a toast,
                                        // code 0 marks the message as retracted in the adapter,
                                        // and any other code gives no feedback.
                                        getConversation(ChatActivity.this).retractMessage(msg, new BasicCallback() {
                                            @Override
                                            public void gotResult(int i2, String s) {
                                                if (i2 == 855001) {
                                                    ToastUtils.showShort("发送时间过长，不能撤回");
                                                } else if (i2 == 0) {
                                                    getChatAdapter(ChatActivity.this).updateRetractedMessage(msg);
                                                }
                                            }
                                        });
                                    } else {
                                        getConversation(ChatActivity.this).deleteMessage(msg.getId());//删除消息
                                        // Same two-step delete as in the received menu.
                                        getChatAdapter(ChatActivity.this).removeMessage(msg);
                                    }
                                }

                                @Override
                                public void dismiss() {

                                }
                            })
                            .show();
                }
            } else if (msg.getDirect() == MessageDirect.receive) {
                // 别人发的信息
                int[] locations = new int[2];
                v.getLocationOnScreen(locations);
                float x = locations[1];
                float y = locations[0];
                // Non-text received messages get a single-item menu, so only itemId 0 can arrive.
                new TipView.TipViewBuilder(ChatActivity.this, chatView, (int) y + v.getWidth() / 2, (int) x + v.getHeight())
                        .addItem(new TipItem("删除"))
                        .setOnItemClickListener(new TipView.TipViewListener() {
                            @Override
                            public void onTipItemClick(String item, int itemId) {
                                if (itemId == 0) {
                                    getConversation(ChatActivity.this).deleteMessage(msg.getId());//删除消息
                                    getChatAdapter(ChatActivity.this).removeMessage(msg);
                                }
                            }

                            @Override
                            public void dismiss() {

                            }
                        })
                        .show();
            } else {
                // 自己发的信息
                int[] locations = new int[2];
                v.getLocationOnScreen(locations);
                float x = locations[1];
                float y = locations[0];
                // Without copy, index 0 is retract and anything else is delete.
                new TipView.TipViewBuilder(ChatActivity.this, chatView, (int) y + v.getWidth() / 2, (int) x + v.getHeight())
                        .addItem(new TipItem("撤回"))
                        .addItem(new TipItem("删除"))
                        .setOnItemClickListener(new TipView.TipViewListener() {
                            @Override
                            public void onTipItemClick(String item, int itemId) {
                                if (itemId == 0) {
                                    // Handles results like the sent-text retract: 855001 toasts, 0
                                    // updates the adapter.
                                    getConversation(ChatActivity.this).retractMessage(msg, new BasicCallback() {
                                        @Override
                                        public void gotResult(int i2, String s) {
                                            if (i2 == 855001) {
                                                ToastUtils.showShort("发送时间过长，不能撤回");
                                            } else if (i2 == 0) {
                                                getChatAdapter(ChatActivity.this).updateRetractedMessage(msg);
                                            }
                                        }
                                    });
                                } else {
                                    getConversation(ChatActivity.this).deleteMessage(msg.getId());//删除消息
                                    // Removal happens in the conversation store and then the
                                    // adapter.
                                    getChatAdapter(ChatActivity.this).removeMessage(msg);
                                }
                            }

                            @Override
                            public void dismiss() {

                            }
                        })
                        .show();
            }
        }
    };

    /**
     * 收到消息
     *
     * @param event 收到消息事件
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessageEvent(MessageEvent event) {
        // This subscriber runs on an EventBus background thread, so the adapter work is moved to
        // the UI thread.
        Message message = event.getMessage();
        runOnUiThread(() -> {
            handleIncomingMessage(message); // 调用主消息处理方法
        });
    }

    /**
     * 消息撤回
     *
     * @param messageRetractEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageRetractEvent messageRetractEvent) {
        Message retractedMessage = messageRetractEvent.getRetractedMessage();
        // Runs on the main thread and hands the retracted message to the adapter to redraw.
        chatAdapter.updateRetractedMessage(retractedMessage);
    }

    // 离线消息事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OfflineMessageEvent event) {
        // This local shadows the field of the same name; the filter below compares it with the
        // stored target.
        Conversation conversation = event.getConversation();
        if (conversation.getType().equals(ConversationType.single)) {
            UserInfo userInfo = (UserInfo) conversation.getTargetInfo();
            String targetID = userInfo.getUserName();
            String appKey = userInfo.getAppKey();
            // Offline batches for other single chats are skipped.
            if (targetID.equals(targetId) && appKey.equals(targetAppKey)) {
                List<Message> newMessageList = event.getOfflineMessageList();//获取此次离线期间会话收到的新消息列表
                // A null or empty batch changes nothing.
                if (newMessageList != null && newMessageList.size() > 0) {
                    // 刷新消息
                    chatView.moveToBottom();
                    chatAdapter.addMessages(newMessageList);
                }
            }
        }
    }

    /**
     * 消息未读数改变
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageReceiptStatusChangeEvent event) {
        // Each entry carries a server message id and its remaining unreceipted count, applied one
        // by one to the adapter.
        List<MessageReceiptStatusChangeEvent.MessageReceiptMeta> list = event.getMessageReceiptMetas();
        for (MessageReceiptStatusChangeEvent.MessageReceiptMeta m : list) {
            long id = m.getServerMsgId();
            int unReceiptCnt = m.getUnReceiptCnt();
            chatAdapter.updateReceiptCount(id, unReceiptCnt);
        }
    }

    /**
     * 多媒体功能点击，检查权限后打开对应页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImageEvent event) {
        // Flag 1 and flag 2 only check permissions and show a toast when they are missing; nothing
        // is opened for them. Flag 3 opens MapPickerActivity with request code 24, flag 4 opens
        // SendFileActivity with request code 26, flags 5 and 6 show a toast, and any other flag is
        // ignored.
        switch (event.getFlag()) {
            case 1:
                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showLong("\u8bf7\u5728\u5e94\u7528\u7ba1\u7406\u4e2d\u6253\u5f00\u201c\u8bfb\u5199\u5b58\u50a8\u201d\u8bbf\u95ee\u6743\u9650\uff01");
                }
                break;
            case 2:
                // The toast is skipped only when all three permissions are granted; one missing
                // permission is enough to show it.
                if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                    break;
                }
                ToastUtils.showLong("\u8bf7\u5728\u5e94\u7528\u7ba1\u7406\u4e2d\u6253\u5f00\u201c\u76f8\u673a,\u8bfb\u5199\u5b58\u50a8,\u5f55\u97f3\u201d\u8bbf\u95ee\u6743\u9650\uff01");
                break;
            case 3: {
                // 发送位置
                if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showLong("\u8bf7\u5728\u5e94\u7528\u7ba1\u7406\u4e2d\u6253\u5f00\u201c\u4f4d\u7f6e\u201d\u8bbf\u95ee\u6743\u9650\uff01");
                    break;
                }
                Intent intent = new Intent(this, MapPickerActivity.class);
                // The conversation type enum travels as a Serializable extra, next to the target
                // id and app key.
                intent.putExtra("conversationType", conversation.getType());
                intent.putExtra("targetId", targetId);
                intent.putExtra("targetAppKey", targetAppKey);
                intent.putExtra("sendLocation", true);
                startActivityForResult(intent, 24);
                break;
            }
            case 4: {
                // 发送文件
                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showLong("\u8bf7\u5728\u5e94\u7528\u7ba1\u7406\u4e2d\u6253\u5f00\u201c\u8bfb\u5199\u5b58\u50a8\u201d\u8bbf\u95ee\u6743\u9650\uff01");
                    break;
                }
                // Same extras as the location picker, minus the sendLocation switch.
                Intent intent = new Intent(this, SendFileActivity.class);
                intent.putExtra("targetId", targetId);
                intent.putExtra("targetAppKey", targetAppKey);
                intent.putExtra("conversationType", conversation.getType());
                startActivityForResult(intent, 26);
                break;
            }
            case 5:
            case 6:
                ToastUtils.showShort("\u8be5\u529f\u80fd\u6b63\u5728\u6dfb\u52a0\u4e2d");
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on a background thread. The sender lookup is itself asynchronous, so the title
     * update is posted back to the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessageEvent(CommandNotificationEvent event) {
        // 判断事件类型，确保是单聊事件
        if (event.getType().equals(CommandNotificationEvent.Type.single)) {
            // 获取原生的JSON消息
            String json = event.getMsg(); // 这个值是原生的 JSON 字符串
            event.getSenderUserInfo(new GetUserInfoCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage, UserInfo info) {
                    // Only a successful lookup whose sender user name equals targetId is accepted.
                    // An empty targetAppKey accepts any app key; otherwise the keys must match.
                    if (responseCode == 0 && info != null && info.getUserName().equals(targetId)
                            && (TextUtils.isEmpty(targetAppKey) || info.getAppKey().equals(targetAppKey))) {
                        runOnUiThread(() -> {
                            updateTitleFromJson(json); // 解析并更新标题
                        });
                    }
                }
            });
        }
    }

    /**
     * Expects a payload shaped like {"content":{"message":...}}. A missing key or malformed JSON
     * throws JSONException, which is caught, so the title stays as it was. For example,
     * {"content":{"message":"hi"}} sets the title to hi, while an empty message restores the
     * conversation title.
     */
    private void updateTitleFromJson(String json) {
        try {
            // 解析 JSON
            JSONObject jsonObject = new JSONObject(json);
            String message = jsonObject.getJSONObject("content").getString("message");
            // 更新 titleTv
            if (TextUtils.isEmpty(message)) {
                titleTv.setText(conversation.getTitle());
            } else {
                titleTv.setText(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
