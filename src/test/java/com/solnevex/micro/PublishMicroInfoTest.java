/*
 * Drives PublishMicroInfoActivity from the "+" menu. It covers the topic picker's debounced
 * search, the @user picker's refusal when nobody is checked and its retry after a load failure,
 * and a full post with emoji, topic, mention, picture and location that the feed lists after a
 * refresh. It also covers the refusal of a post with no text. Each picker is its own activity,
 * taken from the started-activity queue; a choice there finishes the picker, and the choice shows
 * up later in the post's text field, which is why the tests wait on newThingEt.
 */
package com.solnevex.micro;

import com.solnevex.http.NetworkTestSupport;
import static com.solnevex.http.NetworkTestSupport.await;
import static com.solnevex.http.NetworkTestSupport.nextStarted;
import static com.solnevex.http.NetworkTestSupport.shows;
import static com.solnevex.micro.Screens.click;
import static com.solnevex.micro.Screens.row;
import static com.solnevex.micro.Screens.listShows;
import static com.solnevex.micro.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solnevex.R;
import com.solnevex.view.MainActivity;
import com.solnevex.view.activity.location.LocationActivity;
import com.solnevex.view.activity.main.AtUserListActivity;
import com.solnevex.view.activity.main.PublishMicroInfoActivity;
import com.solnevex.view.activity.main.TopicListActivity;
import com.solnevex.view.fragment.microinfo.MicroInfoFragment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Publishing a micro post from the micro-info tab's "+" menu, with its topic and @user pickers.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishMicroInfoTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void topicPickerSearchesTopicsAndHandsThePickedOneToThePost() throws Exception {
        PublishMicroInfoActivity publish = Screens.publishScreen(Screens.start("13800000001"));
        tap(publish.findViewById(R.id.sharp_iv));
        TopicListActivity topics = nextStarted(TopicListActivity.class);
        // Both seeded topics being listed means the unfiltered list has loaded before any typing.
        await(() -> listShows(topics.recyclerView, "春日集市") && listShows(topics.recyclerView, "城市骑行"));

        // Typing searches (debounced): the typed topic first, then the matching ones.
        topics.topicEt.setText("骑行");
        // The typed text heads the results wrapped in hashes, and a topic that does not match
        // drops out, so the filter has run after the debounce.
        await(() -> listShows(topics.recyclerView, "#骑行#") && !listShows(topics.recyclerView, "春日集市"));
        tap(row(topics.recyclerView, "城市骑行"));
        // The pick finishes the picker at once; the text reaches the post only afterwards, hence
        // the wait.
        assertTrue(topics.isFinishing());
        await(() -> publish.newThingEt.getText().toString().contains("#城市骑行#"));
    }

    @Test
    public void atUserPickerHandsTheCheckedUsersToThePost() throws Exception {
        PublishMicroInfoActivity publish = Screens.publishScreen(Screens.start("13800000001"));
        tap(publish.findViewById(R.id.at_iv));
        AtUserListActivity users = nextStarted(AtUserListActivity.class);
        // Both the item list and its laid-out rows must exist before a row can be found by text
        // and tapped.
        await(() -> !users.getItems().isEmpty() && users.recyclerView.getChildCount() > 0);

        // Finishing with nobody checked is refused.
        tap(users.findViewById(R.id.right_fl));
        assertEquals("Please select a contact", NetworkTestSupport.toast());
        assertFalse(users.isFinishing());

        // The first contact's display text is what must follow the @ in the post.
        String name = users.getItems().get(0).getText();
        tap(row(users.recyclerView, name));
        tap(users.findViewById(R.id.right_fl));
        assertTrue(users.isFinishing());
        await(() -> publish.newThingEt.getText().toString().contains("@" + name));
    }

    @Test
    public void atUserPickerOffersARetryWhenTheContactsCannotBeLoaded() throws Exception {
        PublishMicroInfoActivity publish = Screens.publishScreen(Screens.start("13800000001"));
        // With the session expired the contact load fails, so the picker shows its retry message
        // and holds no items.
        Screens.expireSession();
        tap(publish.findViewById(R.id.at_iv));
        AtUserListActivity users = nextStarted(AtUserListActivity.class);
        await(() -> shows(users.loadingLayout, "Failed to load. Tap to retry"));
        assertTrue(users.getItems().isEmpty());
    }

    @Test
    public void publishesAPostWithPictureEmojiTopicMentionAndLocationThatTheFeedThenLists() throws Exception {
        File picture = tmp.newFile("bookshop.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        MainActivity main = Screens.start("13800000001");
        Screens.grantMediaAndLocation();
        PublishMicroInfoActivity publish = Screens.publishScreen(main);
        publish.newThingEt.setText("湖边新开了书店 ");

        tap(publish.findViewById(R.id.countenance_iv));
        // The emoji is picked from the panel that countenance_iv opened, by the same text that
        // must then appear in the field.
        click(publish, "\uD83D\uDE00");
        assertTrue(publish.newThingEt.getText().toString().contains("\uD83D\uDE00"));

        tap(publish.findViewById(R.id.sharp_iv));
        // The picked topic reaches the post only after the picker finishes; it is checked together
        // with the mention below.
        tap(row(nextStarted(TopicListActivity.class).recyclerView, "春日集市"));
        tap(publish.findViewById(R.id.at_iv));
        AtUserListActivity users = nextStarted(AtUserListActivity.class);
        await(() -> !users.getItems().isEmpty() && users.recyclerView.getChildCount() > 0);
        String name = users.getItems().get(0).getText();
        tap(row(users.recyclerView, name));
        tap(users.findViewById(R.id.right_fl));
        await(() -> publish.newThingEt.getText().toString().contains("#春日集市#")
                && publish.newThingEt.getText().toString().contains("@" + name));

        tap(publish.findViewById(R.id.album_iv));
        Screens.pick(publish, picture);
        // The image adapter keeps an add tile after the pictures, so one picked picture makes a
        // size of 2.
        assertEquals("the picture and the add tile", 2, publish.imgAdapter.getData().size());

        tap(publish.findViewById(R.id.location_stv));
        tap(row(nextStarted(LocationActivity.class).recyclerView, "鼓楼"));
        // The location label joins the city and the chosen place with a middle dot.
        await(() -> "西安市·鼓楼".equals(publish.locationStv.getText().toString()));

        tap(publish.findViewById(R.id.title_bar_right_stv));
        await(publish::isFinishing);
        assertEquals("发布成功", NetworkTestSupport.toast());

        // The feed lists the new post after a refresh.
        MicroInfoFragment feed = main.microInfoFragment;
        feed.smartRefreshLayout.autoRefresh();
        await(() -> listShows(feed.recyclerView, "湖边新开了书店"));
        // The new row must show the chosen location and the seeded user's nickname.
        assertTrue(shows(row(feed.recyclerView, "湖边新开了书店"), "西安市·鼓楼"));
        assertTrue(shows(row(feed.recyclerView, "湖边新开了书店"), "晨光"));
    }

    @Test
    public void publishingWithoutTextIsRefused() throws Exception {
        PublishMicroInfoActivity publish = Screens.publishScreen(Screens.start("13800000001"));
        tap(publish.findViewById(R.id.title_bar_right_stv));
        assertEquals("Please enter the publication", NetworkTestSupport.toast());
        assertFalse(publish.isFinishing());
    }
}
