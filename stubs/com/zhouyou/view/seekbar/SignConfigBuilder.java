// Stand-in for EasySignSeekBar (com.zhouyou.view.seekbar), not served by the registry: only the members the app calls.
package com.zhouyou.view.seekbar;

/**
 * Changes a {@link SignSeekBar}'s settings in code; {@link #build()} applies them.
 */
public class SignConfigBuilder {
    float min;
    float max;
    float progress;
    int sectionCount;
    boolean autoAdjustSectionMark;
    private final SignSeekBar mSignSeekBar;

    SignConfigBuilder(SignSeekBar signSeekBar) {
        mSignSeekBar = signSeekBar;
    }

    public SignConfigBuilder progress(float progress) {
        this.progress = progress;
        return this;
    }

    public void build() {
        mSignSeekBar.config(this);
    }
}
