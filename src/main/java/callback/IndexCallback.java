package callback;

/**
 * Receives the position of the chosen entry.
 */
public interface IndexCallback {
    void onIndexSelected(int index);
}
