package listener;

/**
 * Receives the text of a reply and the position it answers.
 */
public interface ReplyCallback {
    void onReply(int position, String content);
}
