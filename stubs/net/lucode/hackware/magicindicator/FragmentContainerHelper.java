// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by the registry: only the members the app calls.
package net.lucode.hackware.magicindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives {@link MagicIndicator}s when the pages are fragments switched by hand rather than by a
 * pager: {@link #handlePageSelected(int, boolean)} moves the indicators to a tab, sliding there
 * when smooth.
 */
public class FragmentContainerHelper {
    private static final long DURATION = 150L;

    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();
    private ValueAnimator mScrollAnimator;
    private int mLastSelectedIndex;

    public FragmentContainerHelper() {
    }

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        mMagicIndicators.add(magicIndicator);
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        if (!mMagicIndicators.contains(magicIndicator)) {
            mMagicIndicators.add(magicIndicator);
        }
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    public void handlePageSelected(final int selectedIndex, boolean smooth) {
        if (mScrollAnimator != null) {
            ValueAnimator running = mScrollAnimator;
            mScrollAnimator = null;
            running.cancel();
        }
        final int from = mLastSelectedIndex;
        mLastSelectedIndex = selectedIndex;
        // When selectedIndex equals the last index, this stub still dispatches idle, selected and
        // a zero-offset scroll, whereas MagicIndicator's own class returns at once and dispatches
        // nothing.
        if (!smooth || from == selectedIndex) {
            dispatchScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
            dispatchPageSelected(selectedIndex);
            dispatchPageScrolled(selectedIndex, 0f, 0);
            return;
        }
        dispatchPageSelected(selectedIndex);
        dispatchScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
        // A slide that interrupts a running one starts here from the last selected index, whereas
        // MagicIndicator starts it from the cancelled animator's current value.
        mScrollAnimator = ValueAnimator.ofFloat(from, selectedIndex);
        mScrollAnimator.setDuration(DURATION);
        mScrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mScrollAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            int position = (int) Math.floor(value);
            dispatchPageScrolled(position, value - position, 0);
        });
        mScrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animation != mScrollAnimator) {
                    return;
                }
                mScrollAnimator = null;
                dispatchScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
                dispatchPageScrolled(selectedIndex, 0f, 0);
            }
        });
        mScrollAnimator.start();
    }

    private void dispatchPageSelected(int position) {
        for (MagicIndicator indicator : mMagicIndicators) {
            indicator.onPageSelected(position);
        }
    }

    private void dispatchPageScrolled(int position, float offset, int offsetPixels) {
        for (MagicIndicator indicator : mMagicIndicators) {
            indicator.onPageScrolled(position, offset, offsetPixels);
        }
    }

    private void dispatchScrollStateChanged(int state) {
        for (MagicIndicator indicator : mMagicIndicators) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
