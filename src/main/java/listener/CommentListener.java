package listener;

/**
 * Receives the text of a new comment.
 */
public interface CommentListener {
    void onComment(String content);
}
