/*
 * Finds @user and #topic# markers in plain text and turns them into either bracket-tagged text or
 * clickable rich-text spans. linkifyMentions and showRichText use the same character scanner. The
 * scanner opens a run at '@' or '#' and collects characters until a space or a closing '#'.
 * extractMentions returns the raw marker strings so linkifyMentions can wrap them. showRichText
 * instead builds user and topic models and passes them to RichTextBuilder, whose topic clicks lead
 * to onTopicClick.
 */
package app.helper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.solnevex.R;
import com.solnevex.view.activity.main.TopicDetailsListActivity;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题辅助类
 */
public final
class TopicTextUtils {
    /**
     * The private constructor keeps the class static-only.
     */
    private
    TopicTextUtils() {

    }

    /**
     * 文本中链接添加话题、链接标记:mention_type为@、topic_type为#
     *
     * @param text 文本
     *
     * @return 添加标记后的文本
     */
    public static
    String linkifyMentions(String text) {
        // Null or empty input is returned unchanged, which also keeps extractMentions from seeing
        // null.
        if (null == text || text.isEmpty()) {
            return text;
        }

        List<String> mentionList = extractMentions(text);
        if (mentionList.isEmpty()) {
            return text;
        }

        // Each distinct marker is replaced everywhere it occurs, so "hi @tom ok" becomes "hi [@tom
        // ](mention_type)ok", with the trailing space inside the brackets because the marker
        // includes it.
        for (int i = 0, size = mentionList.size(); i < size; i++) {
            String mention = mentionList.get(i);
            if (StringUtils.isEmpty(mention)) {
                continue;
            }

            String replacement = "[" +
                                 mention +
                                 "](" +
                                 (mention.startsWith("@") ? "mention_type" : "topic_type") +
                                 ")";
            text = text.replace(mention, replacement);
        }

        return text;
    }

    /**
     * 从文本中根据@或#提取对应的字符串
     *
     * @param text 文本
     *
     * @return 返回@或#符号以及其后字符串的列表
     */
    public static
    List<String> extractMentions(String text) {
        // Expects non-null text. The character that closes a run decides its form, not the one
        // that opened it: a space yields "@name " and a second '#' yields "#name#". For "@ab c #t#
        // d" the result is ["@ab ", "#t#"]. A run still open when the text ends, such as a final
        // "@tom" with no space, is not collected.
        List<String> keyWordList = new ArrayList<>();
        char[] chars = text.toCharArray();
        int beginStatus = -1;   // 没有找到@或者#
        int findPounds = -3;    // 找到#
        int findBlank = -2;     // 找到空格
        StringBuilder topicSB = new StringBuilder();
        for (int i = 0, len = chars.length; i < len; i++) {
            // An '@' always starts a new run at its index and discards nothing already collected
            // in topicSB.
            if (chars[i] == '@') {
                beginStatus = i;
                continue;
            }
            else if (chars[i] == ' ' && beginStatus >= 0) {
                beginStatus = findBlank;
            }
            else if (chars[i] == '#') {
                // A '#' opens a run when none is open, and closes the current run otherwise.
                if (beginStatus == -1 || beginStatus == findBlank || beginStatus == findPounds) {
                    beginStatus = i;
                    continue;
                }
                else {
                    beginStatus = findPounds;
                }

            }

            // This block handles both the closing of a run and any character outside a run. Either
            // way the buffer is cleared and the scanner returns to the "nothing found" state, so
            // characters outside markers are never buffered.
            if (beginStatus == -1 || beginStatus == findBlank || beginStatus == findPounds) {
                if (beginStatus == findBlank) {
                    String keyword = "@" + topicSB.toString() + " ";
                    // Duplicates are skipped, so each marker appears once however often it occurs.
                    if (!keyWordList.contains(keyword)) {
                        keyWordList.add(keyword);
                    }
                }
                else if (beginStatus == findPounds) {
                    String keyword = "#" + topicSB.toString() + "#";
                    if (!keyWordList.contains(keyword)) {
                        keyWordList.add(keyword);
                    }
                }

                topicSB.delete(0, topicSB.length());
                beginStatus = -1;
                continue;
            }

            // Only characters inside an open run reach the buffer.
            topicSB.append(chars[i]);
        }

        return keyWordList;
    }


    /**
     * 话题被点击事件
     */
    public static
    void onTopicClick(Context context, View widget, TopicModel topicModel) {
        // The topic name is wrapped back in '#' characters before being handed to the detail
        // screen.
        TopicDetailsListActivity.start(context, "#" + topicModel.getTopicName() + "#");
    }


    /**
     * Null text clears the view. Otherwise the scanner from extractMentions runs again, but it
     * stores bare names without the symbols and does not drop duplicates. RichTextBuilder then
     * styles the matches in the same colour for users and topics.
     */
    public static
    void showRichText(final Context context, TextView textView, String text) {
        if (text == null) {
            textView.setText("");
            return;
        }

        List<UserModel> userModelList = new ArrayList<>();
        List<TopicModel> topicModelList = new ArrayList<>();
        char[] chars = text.toCharArray();
        int beginStatus = -1; // 没有找到@或者#
        int findPounds = -3; // 找到#
        int findBlank = -2; // 找到空格
        StringBuilder topicSB = new StringBuilder();
        for (int i = 0, len = chars.length; i < len; i++) {
            if (chars[i] == '@') {
                beginStatus = i;
                continue;
            }
            else if (chars[i] == ' ' && beginStatus >= 0) {
                beginStatus = findBlank;
            }
            else if (chars[i] == '#') {
                if (beginStatus == -1 || beginStatus == findBlank || beginStatus == findPounds) {
                    beginStatus = i;
                    continue;
                }
                else {
                    beginStatus = findPounds;
                }
            }

            if (beginStatus == -1 || beginStatus == findBlank || beginStatus == findPounds) {
                if (beginStatus == findBlank) {
                    UserModel userModel = new UserModel();
                    userModel.setUser_name(topicSB.toString());
                    userModelList.add(userModel);

                }
                else if (beginStatus == findPounds) {
                    TopicModel topicModel = new TopicModel();
                    topicModel.setTopicName(topicSB.toString());
                    topicModelList.add(topicModel);
                }

                topicSB.delete(0, topicSB.length());
                beginStatus = -1;
                continue;
            }

            topicSB.append(chars[i]);
        }


        new RichTextBuilder(context)
                .setContent(text)
                .setAtColor(ColorUtils.getColor(R.color.color_18AEFF))
                .setTopicColor(ColorUtils.getColor(R.color.color_18AEFF))
                .setListUser(userModelList)
                .setListTopic(topicModelList)
                .setSpanTopicCallBack((view, topicModel) -> onTopicClick(context, view, topicModel))
                .setTextView(textView)
                .build();
    }
}
