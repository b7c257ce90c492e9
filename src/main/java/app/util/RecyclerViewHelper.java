package app.util;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * Turns off the change animation, so a row redrawn by notifyItemChanged (a like or a new comment
 * count) updates in place instead of cross-fading. The names are the ones the screens use.
 */
public final class RecyclerViewHelper {

    private RecyclerViewHelper() {
    }

    public static void setup(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    public static void configure(RecyclerView recyclerView) {
        setup(recyclerView);
    }

    public static void init(RecyclerView recyclerView) {
        setup(recyclerView);
    }

    public static void initRecyclerView(RecyclerView recyclerView) {
        setup(recyclerView);
    }

    public static void initDivider(RecyclerView recyclerView) {
        setup(recyclerView);
    }
}
