/*
 * Robolectric tests for the friend screens, each starting its own StandInApi and signing in new
 * users through ApiCalls. The signed-in user is the one global token in PersistKeys. A screen
 * therefore acts as whoever's token was set last, and openFriendList and request each set it
 * before acting. Activities the app starts are not run by Robolectric: each test reads the started
 * intent from the activity's shadow, builds the next activity from it by hand and, where a result
 * matters, delivers it back with receiveResult. waitUntil and rowNamed poll the main looper until
 * background answers have reached the views.
 */
package com.tellador.customer.teachVideo.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import androidx.recyclerview.widget.RecyclerView;

import com.tellador.customer.R;
import com.tellador.customer.view.ShopScreens;
import com.tellador.customer.model.ApiCalls;
import com.tellador.customer.model.entity.res.MineFriendListResult;
import com.tellador.customer.model.entity.res.QuickLoginResult;
import com.tellador.customer.model.net.RetrofitHolder;
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity;
import com.tellador.customer.teachVideo.newwork.CommonFriendWithUidActivity;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.teachVideo.IndustryFriendSetAliasActivity;
import com.tellador.customer.teachVideo.chat.FriendSearchViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import standin.api.StandInApi;

/** The friend list: a may-know user gets a request, who sees and accepts it, and both then list each other. */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {

    /**
     * Polls for up to 10 seconds. Each round first runs everything queued on the main looper, so
     * posted callbacks land, then checks, then sleeps 10 ms to let background work move on. Even a
     * condition already true needs one round, and the test fails after the deadline.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /**
     * The token is set before setup() runs create, start and resume, so any loading those steps
     * start goes out as that user.
     */
    private static FriendListActivity openFriendList(String token) {
        PersistKeys.INSTANCE.setToken(token);
        return Robolectric.buildActivity(FriendListActivity.class).setup().get();
    }

    /**
     * The one-element array lets the lambda store the match. Every poll rescans all laid-out rows,
     * so a later row with the same name replaces an earlier one, and the wait ends as soon as one
     * row matches.
     */
    private static View rowNamed(RecyclerView list, int nameId, String name) throws InterruptedException {
        View[] row = new View[1];
        waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(nameId);
                if (name.contentEquals(text.getText())) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** Sends a friend request as the holder of token, as the may-know button does. */
    private static void request(String token, int outId) throws InterruptedException {
        PersistKeys.INSTANCE.setToken(token);
        ApiCalls.await((o, s) -> RetrofitHolder.subscribeUntilDestroy(
                RetrofitHolder.getApiService().requestAddFriend(ApiCalls.body("outId", outId)), o, s));
    }

    /**
     * Builds an 11-digit phone number from "1383" and the last seven digits of nanoTime,
     * zero-padded: a remainder of 4567 gives "13830004567".
     */
    private static QuickLoginResult freshUser(StandInApi api) throws InterruptedException {
        return ApiCalls.signIn(api, "1383" + String.format("%07d", System.nanoTime() % 10000000));
    }

    @Test
    public void deletingARequestDropsItsRowAndTheRequest() throws Exception {
        StandInApi api = StandInApi.start();
        QuickLoginResult asker = freshUser(api), me = freshUser(api);
        request(asker.getToken(), me.getUserId());
        FriendListActivity list = openFriendList(me.getToken());
        // The request dot shows once the list has loaded the pending request sent above.
        waitUntil(() -> list.findViewById(R.id.friendReqDots).getVisibility() == View.VISIBLE);
        ShopScreens.tap(list.findViewById(R.id.requestFriendsLayout));
        // The list starts the all-requests screen for a result, and that intent is used to build
        // it.
        Intent all = shadowOf(list).getNextStartedActivityForResult().intent;
        FriendAllRequestActivity requests = Robolectric.buildActivity(FriendAllRequestActivity.class, all).setup().get();
        RecyclerView rows = requests.findViewById(R.id.recyclerView);
        waitUntil(() -> !ApiCalls.inFlight(requests, "requestDisposable")); // a load still on its way would bring the row back and drop the reload after deleting
        // The delete button on the asker's row is tapped once the row is found by the asker's
        // nickname.
        ShopScreens.tap(rowNamed(rows, R.id.reqNameText, asker.getNickName()).findViewById(R.id.deleteReqBtn));
        waitUntil(() -> rows.getAdapter().getItemCount() == 0);
        // The request was stored as a friend record whose outId is the recipient, so none with
        // outId equal to me may remain.
        assertEquals(0, api.getStore().getFriends().stream().filter(f -> f.get("outId").getAsInt() == me.getUserId()).count());
    }

    @Test
    public void profileOfAFriendListsTheFriendsWeShare() throws Exception {
        StandInApi api = StandInApi.start();
        QuickLoginResult me = freshUser(api), friend = freshUser(api), shared = freshUser(api);
        // With these three pairs, me and friend have exactly one friend in common, shared, which
        // gives the count text "1 位共同好友".
        ApiCalls.befriend(me, friend);
        ApiCalls.befriend(me, shared);
        ApiCalls.befriend(friend, shared);
        FriendListActivity list = openFriendList(me.getToken());
        RecyclerView friends = list.findViewById(R.id.myFriendListRv);
        // Tapping a friend's avatar opens their profile, which is built from the started intent.
        ShopScreens.tap(rowNamed(friends, R.id.nameText, friend.getNickName()).findViewById(R.id.userImg));
        Intent profile = shadowOf(list).getNextStartedActivity();
        ClickSeeUserVideoDetailActivity detail = Robolectric.buildActivity(ClickSeeUserVideoDetailActivity.class, profile).setup().get();
        // The shared-friend count is filled in once the profile has loaded.
        waitUntil(() -> "1 位共同好友".contentEquals(((TextView) detail.findViewById(R.id.friendsCountTv)).getText()));
        ShopScreens.tap(detail.findViewById(R.id.seeAllFriendBtn));
        // See-all starts the common-friends screen for a result; it must list shared and show the
        // same count.
        Intent all = shadowOf(detail).getNextStartedActivityForResult().intent;
        CommonFriendWithUidActivity common = Robolectric.buildActivity(CommonFriendWithUidActivity.class, all).setup().get();
        rowNamed(common.findViewById(R.id.commonFriendListRv), R.id.knReqNameText, shared.getNickName());
        assertEquals("1 位共同好友", ((TextView) common.findViewById(R.id.commonFriendCountLabel)).getText().toString());
    }

    @Test
    public void anAliasSetFromAFriendsMenuNamesThemInTheListAndTheirChat() throws Exception {
        StandInApi api = StandInApi.start();
        QuickLoginResult me = freshUser(api), friend = freshUser(api);
        ApiCalls.befriend(me, friend);
        FriendListActivity list = openFriendList(me.getToken());
        RecyclerView friends = list.findViewById(R.id.myFriendListRv);
        ShopScreens.tap(rowNamed(friends, R.id.nameText, friend.getNickName()).findViewById(R.id.moreOprBtn));
        // The row's more button opens a dialog, which appears only after the looper runs.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShopScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.setUsernameAliasLayout));
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        // The alias screen is built from the intent the dialog's alias entry started.
        IndustryFriendSetAliasActivity alias = Robolectric.buildActivity(IndustryFriendSetAliasActivity.class, intent).setup().get();
        EditText name = alias.findViewById(R.id.nickNameEt);
        // The alias box starts with the friend's current nickname, which the clear button empties
        // before the new alias is typed.
        assertEquals(friend.getNickName(), name.getText().toString());
        ShopScreens.tap(alias.findViewById(R.id.clearTextIv));
        name.setText("老同学");
        ShopScreens.tap(alias.findViewById(R.id.saveBtn));
        // The alias screen finishes once the save has been answered, so its result intent is ready
        // to deliver.
        waitUntil(alias::isFinishing);
        // Robolectric does not return results by itself, so the alias screen's result is handed to
        // the list for the request it made.
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, shadowOf(alias).getResultIntent());
        // The menu dialog is still the latest one showing over the list and is closed before the
        // renamed row is tapped.
        ShadowDialog.getLatestDialog().dismiss();
        ShopScreens.tap(rowNamed(friends, R.id.nameText, "老同学"));
        Intent chat = shadowOf(list).getNextStartedActivity();
        // The chat intent carries the friend as a parcelable, whose nickname must now be the
        // alias.
        assertEquals("老同学", chat.<MineFriendListResult.FriendContent>getParcelableExtra("MineFriendListResult.FriendContent").getNickname());
    }

    @Test
    public void sendMessageOnAFriendsProfileOpensTheChatWithThem() throws Exception {
        StandInApi api = StandInApi.start();
        QuickLoginResult me = freshUser(api), friend = freshUser(api);
        ApiCalls.befriend(me, friend);
        FriendListActivity list = openFriendList(me.getToken());
        ShopScreens.tap(rowNamed(list.findViewById(R.id.myFriendListRv), R.id.nameText, friend.getNickName()).findViewById(R.id.userImg));
        ClickSeeUserVideoDetailActivity detail = Robolectric.buildActivity(ClickSeeUserVideoDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView send = detail.findViewById(R.id.userOprBtn);
        // The button reads 发消息 and is enabled only after the profile has loaded the friendship, so
        // tapping earlier would test nothing.
        waitUntil(() -> "发消息".contentEquals(send.getText()) && send.isEnabled());
        ShopScreens.tap(send);
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatWithFriendActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened for the friend, matched by outId against the friend's user id.
        assertEquals(friend.getUserId(), chat.<MineFriendListResult.FriendContent>getParcelableExtra("MineFriendListResult.FriendContent").getOutId());
    }

    @Test
    public void requestFromMayKnowIsAcceptedAndBothListEachOther() throws Exception {
        StandInApi api = StandInApi.start();
        // The user with this fixed phone is the one listed as 王老师 in the may-know rows and the
        // friend list.
        String teacher = ApiCalls.signIn(api, "13800000000").getToken();
        // A phone number that varies per run, so the user is new to the store.
        QuickLoginResult me0 = ApiCalls.signIn(api, "1381000" + (System.nanoTime() % 10000));
        String mine = me0.getToken();
        QuickLoginResult other = freshUser(api), another = freshUser(api); // more users than the two may-know rows shown

        FriendListActivity me = openFriendList(mine);
        RecyclerView mayKnow = me.findViewById(R.id.willKnowFriendRv);
        // rowNamed waits until the may-know list has loaded and shows 王老师 with its add button.
        TextView add = rowNamed(mayKnow, R.id.knReqNameText, "王老师").findViewById(R.id.knAgreeBtn);
        assertEquals(View.VISIBLE, me.findViewById(R.id.mayBeKnowTitle).getVisibility());
        assertEquals("加好友", add.getText().toString());
        // see-all hands on every may-know user, not only the two rows shown
        ShopScreens.tap(me.findViewById(R.id.seeAllMayKnowTv));
        // The may-know users are handed to the see-all screen in the friendReqList extra.
        ArrayList<MineFriendListResult.FriendContent> handed = shadowOf(me).getNextStartedActivityForResult().intent.getParcelableArrayListExtra("friendReqList");
        // A missing extra becomes an empty list, so the size check below fails with a count
        // instead of a null pointer.
        List<String> names = handed == null ? new ArrayList<>() : handed.stream().map(MineFriendListResult.FriendContent::getNickname).collect(Collectors.toList());
        // Every stored user except the signed-in one is expected: with just the four users signed
        // in here, that is 3 names.
        assertEquals(api.getStore().getUsers().size() - 1, names.size());
        assertTrue(names.containsAll(Arrays.asList("王老师", other.getNickName(), another.getNickName())));
        ShopScreens.tap(add);
        // The toast confirms the request was sent before the teacher's side is opened.
        waitUntil(() -> "已向对方发送好友申请".equals(ShadowToast.getTextOfLatestToast()));

        // Opening the list with the teacher's token switches the global user, so everything that
        // follows acts as the teacher.
        FriendListActivity them = openFriendList(teacher);
        waitUntil(() -> them.findViewById(R.id.friendReqDots).getVisibility() == View.VISIBLE);
        ShopScreens.tap(them.findViewById(R.id.requestFriendsLayout));
        Intent all = shadowOf(them).getNextStartedActivityForResult().intent;
        FriendAllRequestActivity requests = Robolectric.buildActivity(FriendAllRequestActivity.class, all).setup().get();
        RecyclerView list = requests.findViewById(R.id.recyclerView);
        TextView agree = rowNamed(list, R.id.reqNameText, me0.getNickName()).findViewById(R.id.agreeBtn);
        ShopScreens.tap(agree);
        // The agree button's own text changes to 已同意 once the acceptance is answered.
        waitUntil(() -> "已同意".contentEquals(agree.getText()));

        // Reopening as the first user must list the teacher as a friend; rowNamed fails by timeout
        // otherwise.
        FriendListActivity again = openFriendList(mine);
        rowNamed(again.findViewById(R.id.myFriendListRv), R.id.nameText, "王老师");
    }

    @Test
    public void searchByPhoneSendsARequestAndASecondTapCancelsIt() throws Exception {
        StandInApi api = StandInApi.start();
        // Signing in the teacher makes sure a user with the searched phone exists.
        ApiCalls.signIn(api, "13800000000");
        FriendListActivity me = openFriendList(ApiCalls.signIn(api, "1382000" + (System.nanoTime() % 10000)).getToken());
        // no screen of this tree opens the phone search yet: it is attached as its view model offers
        FriendSearchViewModel search = new ViewModelProvider(me).get(FriendSearchViewModel.class);
        search.attachTo(me);
        search.setVisible(true);
        shadowOf(Looper.getMainLooper()).idle();
        EditText phone = me.findViewById(R.id.searchFriendEt);
        phone.setText("13800000000");
        // The search runs on the keyboard's search action, not on text change.
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = me.findViewById(R.id.recyclerView);
        TextView add = rowNamed(found, R.id.titleTv, "王老师").findViewById(R.id.addFriendBtn);
        assertEquals("添加", add.getText().toString());
        // The friend records are counted first, so each tap can be checked as adding or removing
        // exactly one.
        int before = api.getStore().getFriends().size();
        ShopScreens.tap(add);
        // The first tap sends a request: the button shows the wait_for_verification text and the
        // store gains one record.
        waitUntil(() -> me.getString(R.string.wait_for_verification).contentEquals(add.getText()));
        assertEquals(before + 1, api.getStore().getFriends().size());
        ShopScreens.tap(add);
        // The second tap cancels it: the button reads 添加 again and the store is back to its count
        // before.
        waitUntil(() -> "添加".contentEquals(add.getText()));
        assertEquals(before, api.getStore().getFriends().size());
    }
}
