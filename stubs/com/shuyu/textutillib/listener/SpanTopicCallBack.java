// Stand-in for RickText textUtilsLib (com.shuyu.textutillib), not served by the registry: only the members the app calls.
package com.shuyu.textutillib.listener;

import android.view.View;

import com.shuyu.textutillib.model.TopicModel;

/**
 * Told when a topic in a rich text is tapped.
 */
public interface SpanTopicCallBack {
    void onClick(View view, TopicModel topicModel);
}
