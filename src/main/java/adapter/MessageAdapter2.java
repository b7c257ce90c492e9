package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.solnevex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages of one conversation, oldest first: sent ones on the right with their read state,
 * received ones on the left, prompts (e.g. a retracted message) in the middle. It starts with the
 * newest page of the conversation and loads earlier pages on request.
 */
public class MessageAdapter2 extends BaseAdapter {
    private static final int PAGE_SIZE = 20;
    private static final int TYPE_SEND_TEXT = 0;
    private static final int TYPE_RECEIVE_TEXT = 1;
    private static final int TYPE_PROMPT = 2;

    private final LayoutInflater inflater;
    private final Conversation conversation;
    private final List<Message> messages = new ArrayList<>();
    /**
     * Unreceipted counts by server message id, as read-receipt events report them; a message not
     * reported on keeps its own count.
     */
    private final Map<Long, Integer> receiptCounts = new HashMap<>();
    private MessageItemListener itemListener;
    /**
     * How many of the conversation's messages, counted from the newest, the next earlier page
     * starts after.
     */
    private int start;
    /**
     * How many messages the last load added at the top.
     */
    private int offset;
    private boolean hasMore;

    public MessageAdapter2(Context context, Conversation conversation, MessageItemListener itemListener) {
        this.inflater = LayoutInflater.from(context);
        this.conversation = conversation;
        this.itemListener = itemListener;
        List<Message> all = conversation.getAllMessage();
        int from = Math.max(0, all.size() - PAGE_SIZE);
        messages.addAll(all.subList(from, all.size()));
        start = messages.size();
        hasMore = from > 0;
    }

    /**
     * Adds the page of messages before those shown at the top; {@link #getOffset()} tells how many.
     */
    public void loadMoreMessages() {
        offset = 0;
        if (!hasMore) {
            return;
        }
        List<Message> all = conversation.getAllMessage();
        int end = all.size() - start;
        if (end <= 0) {
            hasMore = false;
            return;
        }
        int from = Math.max(0, end - PAGE_SIZE);
        messages.addAll(0, all.subList(from, end));
        offset = end - from;
        hasMore = from > 0;
        notifyDataSetChanged();
    }

    public boolean hasMoreMessages() {
        return hasMore;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Moves the start of the next earlier page past the messages the last load added.
     */
    public void resetStartPosition() {
        start += offset;
    }

    /**
     * Stops reporting long clicks, for a screen that is closing.
     */
    public void release() {
        itemListener = null;
    }

    public Message getMessage(int position) {
        return position >= 0 && position < messages.size() ? messages.get(position) : null;
    }

    public Message getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public void addSentMessage(Message message) {
        messages.add(message);
        start++;
        notifyDataSetChanged();
    }

    public void addReceivedMessage(Message message) {
        messages.add(message);
        start++;
        notifyDataSetChanged();
    }

    public void addMessages(List<Message> newMessages) {
        messages.addAll(newMessages);
        start += newMessages.size();
        notifyDataSetChanged();
    }

    public void removeMessage(Message message) {
        int index = indexOf(message);
        if (index >= 0) {
            messages.remove(index);
            start--;
            notifyDataSetChanged();
        }
    }

    /**
     * Shows the retracted message with its new (prompt) content.
     */
    public void updateRetractedMessage(Message message) {
        int index = indexOf(message);
        if (index >= 0) {
            messages.set(index, message);
            notifyDataSetChanged();
        }
    }

    public void updateReceiptCount(long serverMsgId, int unReceiptCnt) {
        receiptCounts.put(serverMsgId, unReceiptCnt);
        notifyDataSetChanged();
    }

    private int indexOf(Message message) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getId() == message.getId()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return messages.get(position).getId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Message message = messages.get(position);
        if (message.getContentType() == ContentType.prompt) {
            return TYPE_PROMPT;
        }
        return message.getDirect() == MessageDirect.send ? TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (convertView == null) {
            int layout = type == TYPE_PROMPT ? R.layout.item_chat_prompt
                    : type == TYPE_SEND_TEXT ? R.layout.item_chat_send_text : R.layout.item_chat_receive_text;
            convertView = inflater.inflate(layout, parent, false);
        }
        Message message = messages.get(position);
        if (type == TYPE_PROMPT) {
            TextView promptTv = convertView.findViewById(R.id.tv_prompt);
            promptTv.setText(((PromptContent) message.getContent()).getPromptText());
            return convertView;
        }

        if (type == TYPE_RECEIVE_TEXT && !message.haveRead()) {
            // Shown is read: the sender gets the read receipt.
            message.setHaveRead(null);
        }
        TextView contentTv = convertView.findViewById(R.id.tv_content);
        contentTv.setText(((TextContent) message.getContent()).getText());
        contentTv.setOnLongClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemLongClick(position, v);
            }
            return true;
        });
        if (type == TYPE_SEND_TEXT) {
            TextView receiptTv = convertView.findViewById(R.id.tv_receipt);
            long serverMsgId = message.getServerMessageId();
            if (serverMsgId == 0) {
                // Not sent (yet): there is nothing to be read.
                receiptTv.setVisibility(View.GONE);
            } else {
                Integer unReceiptCnt = receiptCounts.getOrDefault(serverMsgId, message.getUnreceiptCnt());
                receiptTv.setText(unReceiptCnt != null && unReceiptCnt == 0 ? "已读" : "未读");
                receiptTv.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    public interface MessageItemListener {
        void onItemLongClick(int position, View view);
    }
}
