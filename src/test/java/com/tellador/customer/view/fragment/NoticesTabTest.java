/*
 * Robolectric tests of the notices tab and its detail screens, each against its own
 * StandInApi.start(). Each test fills the store under its lock with a signed-in user, other users
 * and notices, and sometimes videos and comments. Most tests host NoticeListMainFragment alone in
 * a plain AppCompatActivity through noticesTab, wait with rows for the expected count, and then
 * tap a row. The detail opens as a child fragment of the tab, and back pops it. Two tests start
 * NewIndexActivity to check the tab bar's badge and visibility, and one calls
 * VideoSameIndustryModel directly to see a refused deletion.
 */
package com.tellador.customer.view.fragment;

import static com.tellador.customer.view.activity.SignInScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.tellador.customer.index.NewIndexActivity;
import com.tellador.customer.R;
import com.tellador.customer.view.ShopScreens;
import com.tellador.customer.model.ApiCalls;
import com.tellador.customer.model.VideoSameIndustryModel;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.view.fragment.detail.NotifyIndustryDetailFragment;
import com.tellador.customer.view.fragment.detail.NotifyLifeDetailFragment;
import com.tellador.customer.view.widget.EllipsizeEndTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import kotlin.Unit;
import standin.api.StandInApi;

/** The notices tab: a notice opens its detail and is read; a long press selects all for deleting. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTabTest {

    /**
     * RecyclerView binds rows only after layout, so the holder may be missing at first; the wait
     * comes before its itemView is returned.
     */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A new user of the stand-in, signed in here; call it holding the store's lock. */
    private static JsonObject signedIn(StandInApi api, String phone, String name) {
        // Creates the user in the store and saves the token from signIn into PersistKeys for the
        // app to use.
        JsonObject user = api.getStore().newUser(phone, name);
        PersistKeys.INSTANCE.setToken(api.getStore().signIn(user).get("token").getAsString());
        return user;
    }

    /** The tab's notice list, once it holds this many rows. */
    private static RecyclerView rows(NoticeListMainFragment notices, int count) throws InterruptedException {
        // Waits for both the adapter and the row count, because the adapter is attached before its
        // data arrives.
        RecyclerView list = notices.requireView().findViewById(R.id.newNotifyListRv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /** The notices tab's fragment, hosted in a plain activity (its requireActivity()). */
    private static NoticeListMainFragment noticesTab() {
        // setup() takes the host through create, start and resume, so the fragment is added to a
        // running activity.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NoticeListMainFragment notices = new NoticeListMainFragment();
        // commitNow adds the fragment at once, so requireView works as soon as this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, notices).commitNow();
        return notices;
    }

    @Test
    public void aNoticeOpensItsDetailAndSelectedNoticesAreDeleted() throws Exception {
        // Each test starts its own API, so stores don't carry over between tests.
        StandInApi api = StandInApi.start();
        // The utility library is given the application before any screen uses it.
        Utils.init(RuntimeEnvironment.getApplication());
        JsonObject first;
        synchronized (api.getStore()) {
            JsonObject user = signedIn(api, "13912350051", "小林");
            JsonObject other = api.getStore().newUser("13912350052", "小吕");
            // Two notices for the user, sent by another user.
            api.getStore().notice(user.get("id").getAsInt(), 3, other, "秋收", 0, 2);
            api.getStore().notice(user.get("id").getAsInt(), 3, other, "春耕", 0, 2);
            // The newest notice, last in the store's list, is the one row 0 shows, so tapping row
            // 0 must mark it read.
            first = api.getStore().getNotices().get(api.getStore().getNotices().size() - 1);
        }
        NoticeListMainFragment notices = noticesTab();
        RecyclerView list = rows(notices, 2);

        ShopScreens.tap(row(list, 0));
        // The read flag is checked under the store's lock, like every other store access here.
        waitFor(() -> { synchronized (api.getStore()) { return first.get("isRead").getAsInt() == 1; } });
        waitFor(() -> !notices.getChildFragmentManager().getFragments().isEmpty());
        // This kind of notice opens NotifyLifeDetailFragment.
        assertTrue(notices.getChildFragmentManager().getFragments().get(0) instanceof NotifyLifeDetailFragment);
        notices.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> notices.getChildFragmentManager().getBackStackEntryCount() == 0);
        waitFor(() -> !ApiCalls.inFlight(notices, "loadDisposable")); // a reload still on its way would drop the one after deleting

        // back leaves edit mode, and a notice tapped then opens again
        row(list, 0).performLongClick();
        // In edit mode, back leaves edit mode and hides the panel instead of popping anything.
        notices.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, notices.requireView().findViewById(R.id.toggleEditPanel).getVisibility());
        ShopScreens.tap(row(list, 0));
        // After that, a tap opens the detail again, putting one entry on the back stack.
        waitFor(() -> notices.getChildFragmentManager().getBackStackEntryCount() == 1);
        notices.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> notices.getChildFragmentManager().getBackStackEntryCount() == 0);
        waitFor(() -> !ApiCalls.inFlight(notices, "loadDisposable"));

        // A fresh long press enters edit mode and shows the panel.
        row(list, 0).performLongClick();
        assertEquals(View.VISIBLE, notices.requireView().findViewById(R.id.toggleEditPanel).getVisibility());
        // Select all, then delete, removes every notice.
        ShopScreens.tap(notices.requireView().findViewById(R.id.allSelectOrNotOpr));
        ShopScreens.tap(notices.requireView().findViewById(R.id.deleteBtn));
        // Both the store and the list must end up without the notices.
        waitFor(() -> { synchronized (api.getStore()) { return !api.getStore().getNotices().contains(first); } });
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aDeletionTheServerRefusesReachesTheFailureCallback() throws Exception {
        StandInApi api = StandInApi.start();
        int gone;
        synchronized (api.getStore()) {
            JsonObject user = signedIn(api, "13912350059", "小郑");
            api.getStore().notice(user.get("id").getAsInt(), 3, api.getStore().newUser("13912350060", "小冯"), "冬藏", 0, 2);
            // deleted meanwhile on another phone
            gone = api.getStore().getNotices().remove(api.getStore().getNotices().size() - 1).get("id").getAsInt();
        }
        // Holds "deleted" on success or the server's message on failure.
        AtomicReference<String> outcome = new AtomicReference<>();
        // The id was removed from the store above, so the server refuses the deletion.
        VideoSameIndustryModel.INSTANCE.batchDeleteNotificationById(Collections.singletonList(gone),
                done -> { outcome.set("deleted"); return Unit.INSTANCE; }, message -> { outcome.set(message); return Unit.INSTANCE; });
        waitFor(() -> outcome.get() != null);
        // The failure callback gets the server's message text.
        assertEquals("通知不存在", outcome.get());
    }

    @Test
    public void aNoticesDetailListsTheCommentsOnItsVideo() throws Exception {
        StandInApi api = StandInApi.start();
        Utils.init(RuntimeEnvironment.getApplication());
        synchronized (api.getStore()) {
            JsonObject user = signedIn(api, "13912350054", "小周");
            JsonObject other = api.getStore().newUser("13912350055", "小郑");
            int video = api.getStore().getVideos().get(0).get("id").getAsInt();
            // Built field by field as a comment on the first video, by the other user.
            JsonObject comment = new JsonObject();
            comment.addProperty("id", api.getStore().id());
            comment.addProperty("outId", video);
            comment.addProperty("type", 1);
            comment.addProperty("userId", other.get("id").getAsInt());
            comment.addProperty("name", "小郑");
            comment.addProperty("content", "拍得真好");
            comment.addProperty("createTime", api.getStore().now());
            api.getStore().getVideoComments().add(comment);
            // The notice points at that video, so its detail lists the video's comments.
            api.getStore().notice(user.get("id").getAsInt(), 3, other, "谷雨", video, 2);
        }
        NoticeListMainFragment notices = noticesTab();
        RecyclerView list = rows(notices, 1);

        ShopScreens.tap(row(list, 0));
        waitFor(() -> !notices.getChildFragmentManager().getFragments().isEmpty());
        RecyclerView comments = notices.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.commentRecyclerView);
        // Exactly one comment row, showing the stored text.
        waitFor(() -> comments.getChildCount() == 1);
        assertEquals("拍得真好", ((TextView) comments.getChildAt(0).findViewById(R.id.contentTv)).getText().toString());
    }

    /** Whether the title shows its first words in bold, as the intro's HTML has them. */
    private static boolean boldStart(TextView title) {
        // A plain String carries no spans, so it can't be bold.
        if (!(title.getText() instanceof Spanned)) return false;
        Spanned text = (Spanned) title.getText();
        for (StyleSpan span : text.getSpans(0, text.length(), StyleSpan.class)) {
            // The span from 0 to 4 covers exactly 秋季新课, the bold head of the HTML.
            if (span.getStyle() == Typeface.BOLD && text.getSpanStart(span) == 0 && text.getSpanEnd(span) == 4) return true;
        }
        return false;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text laid out in lines, as on a phone
    public void aNoticesLongStyledIntroIsCutToThreeLinesAndExpandsKeepingItsBoldWords() throws Exception {
        StandInApi api = StandInApi.start();
        Utils.init(RuntimeEnvironment.getApplication());
        // Six repeats make the intro far longer than three lines.
        String words = "每周三晚七点在线直播，讲解古诗词的朗读与背诵方法，配有课后练习与答疑。".repeat(6);
        synchronized (api.getStore()) {
            JsonObject user = signedIn(api, "13912350061", "小韩");
            // deepCopy keeps the edits below off the store's first video.
            JsonObject video = api.getStore().getVideos().get(0).deepCopy();
            int id = api.getStore().id();
            video.addProperty("id", id);
            video.addProperty("vid", id);
            // The intro is HTML whose first four characters are bold.
            video.addProperty("courseIntro", "<b>秋季新课</b>" + words);
            api.getStore().getVideos().add(video);
            api.getStore().notice(user.get("id").getAsInt(), 3, user, "", id, 1); // no text of its own: the detail shows the video's intro
        }
        NoticeListMainFragment notices = noticesTab();
        RecyclerView list = rows(notices, 1);

        ShopScreens.tap(row(list, 0));
        waitFor(() -> !notices.getChildFragmentManager().getFragments().isEmpty());
        View detail = notices.getChildFragmentManager().getFragments().get(0).requireView();
        EllipsizeEndTextView title = detail.findViewById(R.id.labelTitleTv);
        // A 360 by 640 bitmap to draw on; drawing on each poll lets the view lay out and cut its
        // text.
        Canvas frame = new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
        waitFor(() -> { title.draw(frame); return title.getText().toString().endsWith("…"); });
        // The cut intro, ending in an ellipsis, still has its bold head.
        assertTrue("the cut intro keeps its bold words", boldStart(title));

        ShopScreens.tap(detail.findViewById(R.id.IdTextExpandTv));
        // Once expanded, the title is the whole intro without its tags, still bold at the start.
        waitFor(() -> { title.draw(frame); return title.getText().toString().equals("秋季新课" + words); });
        assertTrue("the whole intro keeps its bold words", boldStart(title));
    }

    @Test
    public void theMainScreenBadgesTheNoticesTabWithTheUnreadCount() throws Exception {
        StandInApi api = StandInApi.start();
        Utils.init(RuntimeEnvironment.getApplication());
        synchronized (api.getStore()) {
            JsonObject user = signedIn(api, "13912350053", "小宋");
            // Three notices to the user, which the badge must count.
            for (String text : new String[] {"立夏", "小满", "芒种"}) api.getStore().notice(user.get("id").getAsInt(), 3, user, text, 0, 2);
        }
        ActivityController<NewIndexActivity> screen = Robolectric.buildActivity(NewIndexActivity.class).setup();
        NewIndexActivity main = screen.get();
        // Tab 3 is the notices tab; its custom view carries the badge as a tag.
        View noticeTab = ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).getCustomView();
        // The badge is stored under R.id.badgeDrawable and must show 3.
        waitFor(() -> noticeTab.getTag(R.id.badgeDrawable) instanceof BadgeDrawable
                && ((BadgeDrawable) noticeTab.getTag(R.id.badgeDrawable)).getNumber() == 3);
        assertTrue(((BadgeDrawable) noticeTab.getTag(R.id.badgeDrawable)).isVisible());
        // Takes the activity down so it doesn't keep running into the next test.
        screen.pause().stop().destroy();
    }

    @Test
    public void theTabBarShowsAgainWhenANoticesDetailCloses() throws Exception {
        StandInApi api = StandInApi.start();
        Utils.init(RuntimeEnvironment.getApplication());
        synchronized (api.getStore()) {
            JsonObject user = signedIn(api, "13912350056", "小吴");
            api.getStore().notice(user.get("id").getAsInt(), 3, user, "白露", api.getStore().getVideos().get(0).get("id").getAsInt(), 2);
        }
        ActivityController<NewIndexActivity> screen = Robolectric.buildActivity(NewIndexActivity.class).setup();
        NewIndexActivity main = screen.get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Tapping tab 3 opens the notices tab inside the main screen.
        ShopScreens.tap(tabs.getTabAt(3).view);
        // Waits until the fragment is added and has its view.
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NoticeListMainFragment && f.getView() != null));
        NoticeListMainFragment notices = (NoticeListMainFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NoticeListMainFragment).findFirst().get();
        RecyclerView list = rows(notices, 1);

        ShopScreens.tap(row(list, 0));
        // The tab bar hides while a notice's detail is open.
        waitFor(() -> tabs.getVisibility() == View.GONE);
        main.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> notices.getChildFragmentManager().getBackStackEntryCount() == 0);
        // When the detail closes, the tab bar shows again.
        assertEquals(View.VISIBLE, tabs.getVisibility());
        screen.pause().stop().destroy();
    }

    @Test
    public void tappingATradeNoticesCommentFieldKeepsTheDraft() throws Exception {
        StandInApi api = StandInApi.start();
        Utils.init(RuntimeEnvironment.getApplication());
        synchronized (api.getStore()) {
            JsonObject user = signedIn(api, "13912350057", "小何");
            // The first video whose source is 3.
            int video = api.getStore().getVideos().stream().filter(v -> v.get("source").getAsInt() == 3).findFirst().get().get("id").getAsInt();
            // A notice on that video, which opens NotifyIndustryDetailFragment.
            api.getStore().notice(user.get("id").getAsInt(), 3, user, "寒露", video, 3);
        }
        NoticeListMainFragment notices = noticesTab();
        RecyclerView list = rows(notices, 1);

        ShopScreens.tap(row(list, 0));
        waitFor(() -> !notices.getChildFragmentManager().getFragments().isEmpty());
        Fragment detail = notices.getChildFragmentManager().getFragments().get(0);
        assertTrue(detail instanceof NotifyIndustryDetailFragment);
        EditText field = detail.requireView().findViewById(R.id.inputMsgEt);
        waitFor(() -> field.getHint() != null); // the detail's video has loaded and the field's handlers are set
        // A draft is typed, and tapping the field must not clear it.
        field.setText("拍得");
        ShopScreens.tap(field);
        assertEquals("拍得", field.getText().toString());
    }
}
