package listener;

/**
 * Click on a list row: its adapter position and its item.
 */
public interface OnItemClickListener<T> {
    void onItemClick(int position, T item);
}
