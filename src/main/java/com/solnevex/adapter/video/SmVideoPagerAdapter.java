/*
 * Feeds a ViewPager2 with one SmVideoItemFragment per NewsInfo item. All fragments are created up
 * front and kept in a list indexed by page position, and addItems can append more later.
 */
package com.solnevex.adapter.video;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.solnevex.entity.main.NewsInfo;
import com.solnevex.view.fragment.video.SmVideoItemFragment;

import java.util.ArrayList;
import java.util.List;

public class SmVideoPagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments = new ArrayList<>();

    public SmVideoPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<NewsInfo> items) {
        super(fragmentActivity);
        addItems(items, false);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the fragment already built for that position rather than creating a new one, so
        // position must be below fragments.size().
        return fragments.get(position);
    }

    /**
     * Appends one fragment per item after the existing ones. The constructor passes false, while
     * passing true makes the pager rebind after the append.
     */
    public void addItems(List<NewsInfo> items, boolean isNotifyDataChanged) {
        for (NewsInfo item : items) {
            fragments.add(SmVideoItemFragment.newInstance(item));
        }

        if (isNotifyDataChanged)
            notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
