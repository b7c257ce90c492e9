// Stand-in for RickText textUtilsLib (com.shuyu.textutillib), not served by the registry: only the members the app calls.
package com.shuyu.textutillib;

import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.List;

/**
 * Sets up a {@link RichEditText}: the lists its mentions and topics are recorded in, and their
 * colours. {@link #builder()} applies the settings.
 */
public class RichEditBuilder {
    private RichEditText editText;
    private List<UserModel> userModels;
    private List<TopicModel> topicModels;
    private String colorAtUser = "#0000FF";
    private String colorTopic = "#0000FF";

    public RichEditBuilder setEditText(RichEditText editText) {
        this.editText = editText;
        return this;
    }

    public RichEditBuilder setUserModels(List<UserModel> userModels) {
        this.userModels = userModels;
        return this;
    }

    public RichEditBuilder setTopicModels(List<TopicModel> topicModels) {
        this.topicModels = topicModels;
        return this;
    }

    public RichEditBuilder setColorAtUser(String colorAtUser) {
        this.colorAtUser = colorAtUser;
        return this;
    }

    public RichEditBuilder setColorTopic(String colorTopic) {
        this.colorTopic = colorTopic;
        return this;
    }

    public void builder() {
        if (editText == null) {
            throw new IllegalStateException("setEditText must be called before builder");
        }
        editText.setModelList(userModels, topicModels);
        editText.setRichEditColorAtUser(colorAtUser);
        editText.setRichEditColorTopic(colorTopic);
    }
}
