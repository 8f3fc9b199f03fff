/*
 * Opens the member, coupon, customer-service and video screens directly with the Intents their
 * entry points would build, after signing in through signIn. Results are checked on screen and
 * also in the rows ApiServer holds. releaseVideo creates a video as another user through the call
 * helper, and collects counts that video's collect rows, so tests can wait on server state instead
 * of on views. Row access goes through row(), which idles the looper before reading a bound view
 * holder.
 */
package com.tellalin.lathe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.tellalin.lathe.config.JGApplication;
import com.tellalin.lathe.config.JavaInterface;
import com.tellalin.lathe.ui.activity.member.OpenMemberActivity;
import com.tellalin.lathe.ui.activity.mine.CustomerServiceActivity;
import com.tellalin.lathe.ui.activity.mine.MyDiscountListActivity;
import com.tellalin.lathe.ui.activity.video.MyVideoActivity;
import com.tellalin.lathe.ui.activity.video.VideoActivity;
import com.tellalin.lathe.ui.activity.video.VideoCollectActivity;
import com.tellalin.lathe.ui.activity.video.VideoReleaseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import apiserver.ApiServer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/** The member, customer-service and video screens, started by the Intents their callers use. */
public class MemberVideoTest extends AppTestBase {

    /**
     * The application context, used to build the screens' Intents and to grant permissions in
     * myVideosReleaseOneAndRemoveIt.
     */
    private final Application app = RuntimeEnvironment.getApplication();





    static View row(Activity activity, int rv, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // findViewHolderForAdapterPosition returns null for a row not yet bound, and .itemView
        // would then throw.
        return ((RecyclerView) activity.findViewById(rv)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** A call to the stand-in's API, outside the app. */

    /** The factory user (13800000003) releases a video; its id. */
    static String releaseVideo(String title) throws Exception {
        // Signs in through the API with a null token and uses the returned access_token for the
        // add call; the app's own session is left as it is.
        String token = call(null, "/login/getLogin", "phone", "13800000003", "password", "123456").getString("access_token");
        // The videoUrl points at /files/v.mp4 on the API's file host.
        call(token, "/video/add", "videoUrl", ApiServer.current().fileHost() + "/files/v.mp4", "title", title);
        // The id is found by title because the add call's response is not read. A repeated title
        // gives the first match, and no match makes get() throw NoSuchElementException.
        return ApiServer.current().rows("video").stream().filter(v -> title.equals(v.getString("title"))).findFirst().get().getString("id");
    }

    static long collects(String videoId) {
        // Counts collect rows whose targetId is this video; the tests expect 1 after collecting
        // and 0 after uncollecting.
        return ApiServer.current().rows("collect").stream().filter(c -> videoId.equals(c.getString("targetId"))).count();
    }

    @Test
    public void memberScreenFromItsEntriesAppliesUnpaid() throws Exception {
        signIn("13800000001", "123456");
        // MineFragment's 我的会员 / 开通会员
        OpenMemberActivity member = open(OpenMemberActivity.class, new Intent(app, OpenMemberActivity.class));
        waitUntil("plans", () -> screenText(member).contains("供求次卡"));
        assertTrue(screenText(member).contains("行情会员"));
        // The plan selected by default pays 360, the total that the coupon test starts from.
        assertTrue(screenText(member).contains("实付：¥360"));
        tap(member.findViewById(R.id.btn_open_member));
        // Payment is not made online; the screen answers with a dialog and the member state stays
        // unpaid.
        waitUntil("the payment's answer", () -> dialogText().contains("暂不支持在线支付，请联系客服"));
        tapInDialog("知道了");
        waitUntil("state", () -> screenText(member).contains("你当前未开通会员"));

        // JavaInterface's 在线购买 (a price page's phone for a non-member) opens only the price plans
        new JavaInterface(member).actionFromJsWithParam("phone");
        // For a non-member, the bridge's phone action shows a dialog whose online-purchase button
        // starts the member screen with moduleType "1".
        tapInDialog("在线购买");
        Intent intent = shadowOf(member).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("moduleType"));
        OpenMemberActivity price = open(OpenMemberActivity.class, intent);
        waitUntil("price plans", () -> screenText(price).contains("行情会员"));
        // With moduleType "1" only the price plans are listed, so the supply-demand member plan is
        // absent.
        assertFalse(screenText(price).contains("供求会员"));
    }

    @Test
    public void couponPickedForTheMemberScreen() throws Exception {
        // A coupon of 60 usable from 300, expiring one day (86,400,000 ms) after now.
        ApiServer.seed("coupon", "1", "amountOfMoney", "60", "useThreshold", "300", "expireTime", System.currentTimeMillis() + 86400000L);
        signIn("13800000001", "123456");
        OpenMemberActivity member = open(OpenMemberActivity.class, new Intent(app, OpenMemberActivity.class));
        waitUntil("plans", () -> screenText(member).contains("实付：¥360"));
        tap(member.findViewById(R.id.ll_coupon));
        Intent intent = shadowOf(member).getNextStartedActivity();
        // where = OPEN_VIP makes the list a picker for the member screen, so tapping a coupon
        // finishes the list.
        assertEquals(MyDiscountListActivity.OPEN_VIP, intent.getStringExtra("where"));
        MyDiscountListActivity coupons = open(MyDiscountListActivity.class, intent);
        waitUntil("a coupon", () -> ((RecyclerView) coupons.findViewById(R.id.rlv)).getAdapter().getItemCount() > 0);
        tap(row(coupons, R.id.rlv, 0));
        assertTrue(coupons.isFinishing());
        settle();
        // settle lets the picked coupon reach the member screen: 360 − 60 = 300 payable.
        assertTrue(screenText(member).contains("-¥60"));
        assertTrue(screenText(member).contains("实付：¥300"));
        // below the coupon's threshold (供求次卡, ¥30) it does not count
        tap(row(member, R.id.rv_member_model, 2));
        // Row 2 is the 30 plan. 30 is below the 300 threshold, so the coupon shows its rule and
        // the price stays 30.
        assertTrue(screenText(member).contains("满300元可用"));
        assertTrue(screenText(member).contains("实付：¥30"));

        // the coupon list's other way in: a valid coupon opens the member screen
        MyDiscountListActivity mine = open(MyDiscountListActivity.class, new Intent(app, MyDiscountListActivity.class).putExtra("where", "MINE"));
        // Opened with where "MINE", the list starts the member screen when a valid coupon is
        // tapped, instead of finishing.
        waitUntil("a coupon", () -> ((RecyclerView) mine.findViewById(R.id.rlv)).getAdapter().getItemCount() > 0);
        tap(row(mine, R.id.rlv, 0));
        assertEquals(OpenMemberActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachCustomerServiceEntryDialsItsOwnContact() {
        JGApplication.setConfigSystem(null);
        // Each row holds the type extra, the contact name expected on screen and the number the
        // call button must dial.
        String[][] entries = {{"CUSTOMER_SERVICE", "客服小车", "400-800-0001"}, {"COOPERATE", "招商经理", "400-800-0002"},
                {"THE_SAME", "合作经理", "400-800-0003"}};
        for (String[] e : entries) {
            CustomerServiceActivity screen = open(CustomerServiceActivity.class,
                    new Intent(app, CustomerServiceActivity.class).putExtra("type", e[0]));
            waitUntil(e[1], () -> screenText(screen).contains(e[1]));
            tap(screen.findViewById(R.id.ll_service_call));
            Intent dial = shadowOf(screen).getNextStartedActivity();
            // ACTION_DIAL with a tel: URI opens the dialer without placing the call.
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:" + e[2], dial.getDataString());
        }
    }

    @Test
    public void videoListPlaysCollectsAndUncollects() throws Exception {
        // The video is released by the factory user before signIn, so the signed-in user collects
        // someone else's video.
        String id = releaseVideo("精工车床试机");
        signIn("13800000001", "123456");
        VideoActivity videos = open(VideoActivity.class, new Intent(app, VideoActivity.class));
        waitUntil("the video", () -> screenText(videos).contains("精工车床试机"));
        View row = row(videos, R.id.rv_video, 0);

        JCVideoPlayerStandard player = row.findViewById(R.id.jc_video);
        tap(player.startButton);
        tap(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)); // not on Wi-Fi: play anyway
        // The state is checked right after the start, at PREPARING, and this player is registered
        // as the current one.
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        assertEquals(player, JCVideoPlayerManager.getCurrentJcvd());

        tap(row.findViewById(R.id.iv_video_collect));
        // The wait is on the server's collect rows, not on the icon.
        waitUntil("collected", () -> collects(id) == 1);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The row is looked up again rather than reusing row, so the currently bound view holder
        // is the one tapped.
        tap(row(videos, R.id.rv_video, 0).findViewById(R.id.iv_video_collect));
        waitUntil("uncollected", () -> collects(id) == 0);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectedVideosListAndUncollect() throws Exception {
        String id = releaseVideo("收藏的磨床视频");
        signIn("13800000001", "123456");
        // Collects through the API with the app's own token, so the list already has the row when
        // the screen opens.
        call(JGApplication.getAccess_token(), "/video/collect/add", "videoId", id);
        VideoCollectActivity collected = open(VideoCollectActivity.class, new Intent(app, VideoCollectActivity.class));
        waitUntil("the collected video", () -> screenText(collected).contains("收藏的磨床视频"));
        tap(row(collected, R.id.rv_video, 0).findViewById(R.id.iv_video_collect));
        waitUntil("uncollected", () -> collects(id) == 0);
        // settle lets the list drop the uncollected row before the screen text is read.
        settle();
        assertFalse(screenText(collected).contains("收藏的磨床视频"));
    }

    @Test
    public void myVideosReleaseOneAndRemoveIt() throws Exception {
        signIn("13800000001", "123456");
        MyVideoActivity mine = open(MyVideoActivity.class, new Intent(app, MyVideoActivity.class));
        tap(mine.findViewById(R.id.title_right_textview));
        // MyVideoActivity starts the form for a result; release.intent is reused later to deliver
        // RESULT_OK back.
        ShadowActivity.IntentForResult release = shadowOf(mine).getNextStartedActivityForResult();
        VideoReleaseActivity form = open(VideoReleaseActivity.class, release.intent);

        tap(form.findViewById(R.id.id_btn_release));
        // Releasing with no video chosen is refused with a toast.
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
        // Granting the media and storage permissions first lets the picker tap start the chooser
        // for a result.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(form.findViewById(R.id.id_iv_video_url));
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // The form starts the video pick with request code 237, which receiveResult must echo
        // back.
        assertEquals(237, pick.requestCode);
        // The picked video is a temporary .mp4 file, delivered to the form as a file Uri.
        File video = File.createTempFile("lathe", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        tap(form.findViewById(R.id.id_btn_release));
        // With a video chosen, the next refusal is for the missing description.
        assertEquals("请输入视频描述", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.circle_release_content_et)).setText("我的车床视频");
        // The counter shows text length over the 150 limit; the six-character text gives 6/150.
        assertEquals("6/150", ((TextView) form.findViewById(R.id.circle_release_input_num_tv)).getText().toString());
        tap(form.findViewById(R.id.id_btn_release));
        waitUntil("released", form::isFinishing);
        // On success the form finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JSONObject saved = ApiServer.current().rows("video").stream().filter(v -> "我的车床视频".equals(v.getString("title"))).findFirst().get();
        // The saved row's userId is 1, the signed-in user, and its videoUrl starts with the file
        // host.
        assertEquals("1", saved.getString("userId"));
        assertTrue(saved.getString("videoUrl").startsWith(ApiServer.current().fileHost()));

        // Delivering RESULT_OK back to the list leads it to show the new video.
        shadowOf(mine).receiveResult(release.intent, Activity.RESULT_OK, null);
        waitUntil("my video", () -> screenText(mine).contains("我的车床视频"));
        tap(row(mine, R.id.rv_video, 0).findViewById(R.id.tv_video_delete));
        tapInDialog("删除");
        // The wait is on the row's id, so another video with the same title would not satisfy it.
        waitUntil("removed", () -> ApiServer.current().rows("video").stream().noneMatch(v -> v.getString("id").equals(saved.getString("id"))));
        settle();
        // settle lets the list drop the deleted row before the text is checked.
        assertFalse(screenText(mine).contains("我的车床视频"));
    }
}
