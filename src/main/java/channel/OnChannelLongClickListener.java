package channel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Long press on a channel row; returns true when the press is consumed.
 */
public interface OnChannelLongClickListener {
    boolean onChannelLongClick(RecyclerView.ViewHolder viewHolder, View view);
}
