/*
 * Robolectric tests that drive the circle screens of the app against the in-process ApiServer: the
 * feed in MainActivity, post details, release and edit forms, comments, collecting, reporting,
 * sharing, a poster's card, the user's own posts and the administrator's list. Each test usually
 * seeds posts, comments or supplies through the API first, then opens a screen, taps views, and
 * checks on-screen text, toasts, started intents and the server's stored rows. feed() keeps the
 * MainActivity controller in the static mainController so a test can later reach that activity for
 * started intents or pause it. pick, comment and hint all work on the application's latest popup
 * window, so each must run right after the tap that opened that popup. A @Before step clears the
 * app's double-click guard so one test's taps are not dropped because of an earlier test's.
 */
package com.tellalin.lathe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.lathe.entity.circle.CircleDetailsBean;
import com.tellalin.lathe.ui.activity.circle.CircleAdministrationDetailsActivity;
import com.tellalin.lathe.ui.activity.circle.CircleDetailsActivity;
import com.tellalin.lathe.ui.activity.circle.CircleListAdministrationActivity;
import com.tellalin.lathe.ui.activity.circle.CircleModificationActivity;
import com.tellalin.lathe.ui.activity.circle.CircleReleaseActivity;
import com.tellalin.lathe.ui.activity.circle.CircleReportActivity;
import com.tellalin.lathe.ui.activity.circle.CircleUserDetailsActivity;
import com.tellalin.lathe.ui.activity.circle.PlusImageActivity;
import com.tellalin.lathe.ui.activity.mine.MyCircleActivity;
import com.tellalin.lathe.ui.activity.mine.MyCollectionActivity;
import com.tellalin.lathe.ui.activity.mine.ShareActivity;
import com.tellalin.lathe.ui.activity.other.ImagePreActivity;
import com.tellalin.lathe.ui.fragment.mine.CircleFragment;
import com.tellalin.lathe.view.CusNumEditText;
import com.tellalin.lathe.wxapi.WXCallBack;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import apiserver.ApiServer;

/** The business circle: the feed, a post with its comments, release, edit, report, collect, share, cards, my posts, administration. */
public class CircleTest extends AppTestBase {
    /**
     * Id of the feed's RecyclerView; tests pass it to items, row and shown along with the root
     * view returned by feed().
     */
    static final int FEED = R.id.id_recycler_view_circle_list;
    /**
     * Set by each feed() call and read afterwards through get() and pause(); it holds only the
     * most recently built MainActivity.
     */
    static ActivityController<MainActivity> mainController;



    /** The circle tab of MainActivity, with the privacy terms accepted. */
    static View feed() {
        // setup() takes the activity through create, start and resume; settle() then lets the work
        // queued at startup run before the first tap.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        settle();
        // The first tap on the circle tab shows a dialog; its positive button is pressed, and the
        // tab is tapped again so the switch happens after the dialog is gone.
        tap(main.findViewById(R.id.id_ll_circle));
        tap(latestDialog().findViewById(R.id.btn_pos));
        tap(main.findViewById(R.id.id_ll_circle));
        // Returns the view of the first CircleFragment found among the attached fragments; the
        // AssertionError below fires when the tab switch produced none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof CircleFragment) return f.getView();
        throw new AssertionError("no circle tab");
    }

    /**
     * Counts the adapter's items, not the rows on screen, so it also covers rows outside the
     * visible area.
     */
    static int items(View root, int rv) {
        return ((RecyclerView) root.findViewById(rv)).getAdapter().getItemCount();
    }

    /**
     * The 100 ms idle lets pending layout passes bind view holders;
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, which would
     * make the itemView access throw.
     */
    static View row(View root, int rv, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((RecyclerView) root.findViewById(rv)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Joins the texts found under the list with " | ", so a check such as contains("A | B") means
     * B's text view comes right after A's in the same order.
     */
    static String shown(View root, int rv) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return String.join(" | ", texts(root.findViewById(rv)));
    }

    /**
     * An empty text is still submitted, which is how the tests reach the "enter something" toast.
     */
    static void search(View root, String text) {
        EditText et = root.findViewById(R.id.id_et_search);
        et.setText(text);
        // One second of main-looper time passes after the text change, before the Enter key goes
        // out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The field is made the activity's current focus before the Enter key is dispatched to it.
        shadowOf((Activity) et.getContext()).setCurrentFocus(et);
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
    }

    /** Taps the row of the latest popup's list (the index-th list of its content) that shows the label. */
    static void pick(int index, String label) {
        // Reads the content of the most recent popup window, so it must follow the tap that opened
        // the selection popup.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView own = content.findViewById(R.id.popup_select_list_lv);
        // A popup with its own list id uses that list and ignores index; otherwise the index-th
        // child of the content is taken, e.g. 0 for provinces and 1 for cities of the area picker,
        // and the cast fails if that child is not a ListView.
        ListView lv = own != null ? own : (ListView) ((ViewGroup) content).getChildAt(index);
        // One-element array so the lambda, which can only capture effectively final locals, can
        // report the matching position back.
        int[] at = {-1};
        waitUntil(label, () -> {
            for (int i = 0; i < lv.getAdapter().getCount(); i++)
                if (texts(lv.getAdapter().getView(i, null, lv)).contains(label)) return (at[0] = i) >= 0;
            return false;
        });
        // The row is built fresh from the adapter (no convertView), so it may differ from any view
        // on screen; the click goes to its own item layout when it has one.
        View row = lv.getAdapter().getView(at[0], null, lv), item = row.findViewById(R.id.pop_list_item_layout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (item != null) item.performClick();
        else lv.performItemClick(row, at[0], at[0]);
        settle();
    }

    /** Types into the comment bar that popped up and sends it. */
    static void comment(String text) {
        // The bar's first child is the input and its second the send button; an empty or overlong
        // text is still sent so the validation toasts can be checked.
        ViewGroup bar = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) bar.getChildAt(0)).setText(text);
        tap(bar.getChildAt(1));
    }

    /**
     * Reads the input's hint, which shows whom a reply goes to, from the same latest popup the
     * comment bar uses.
     */
    static String hint() {
        ViewGroup bar = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return ((EditText) bar.getChildAt(0)).getHint().toString();
    }





    /** A call to the stand-in's API with the given token. */

    /** Posts to the circle as the token's user and returns the post's id. */
    static String seed(String token, String title, String... kv) throws Exception {
        String[] all = new String[kv.length + 4];
        System.arraycopy(new String[]{"title", title, "shareContent", title}, 0, all, 0, 4);
        System.arraycopy(kv, 0, all, 4, kv.length);
        call(token, "/circle/add", all);
        // The id is found by title, so titles must be unique per test; if no row matched, circle
        // returns null and this line throws.
        return circle(title).getString("id");
    }

    static JSONObject circle(String title) {
        // Scans the server's "circle" rows for the first exact title match; comparing from the
        // title side keeps rows that lack a title from throwing. Returns null when none matches.
        return ApiServer.current().rows("circle").stream().filter(x -> title.equals(x.getString("title"))).findFirst().orElse(null);
    }

    static Intent circleIntent(Class<?> type, String circleId) {
        // The details screens read the post id from the "circleId" extra.
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("circleId", circleId);
    }

    /** The app drops a click within 500 ms of the last one; a click of an earlier test (same clock) is forgotten. */
    @Before
    public void forgetEarlierClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field last = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Long.MIN_VALUE / 2 rather than MIN_VALUE keeps now minus last from overflowing: with now
        // about 1.7e12 ms the difference is about 4.6e18, still below Long.MAX_VALUE (about
        // 9.2e18), so the next click counts as far from the previous one.
        last.set(null, Long.MIN_VALUE / 2);
    }

    // ---- the feed ----

    @Test
    public void browseSearchAndFilterTheFeedWithItsAds() throws Exception {
        // Two posts by users in different districts, so the search and the area and identity
        // filters each have to keep one post and drop the other.
        seed(token("13800000003", "123456"), "苏州车间日常", "district", "江苏省/苏州市/吴中区");
        seed(token("13800000001", "123456"), "上海车床求助", "district", "上海市/上海市/浦东新区");
        View page = feed();
        waitUntil("the feed", () -> shown(page, FEED).contains("苏州车间日常") && shown(page, FEED).contains("上海车床求助"));
        // The feed row shows the author's name right before their identity label.
        assertTrue(shown(page, FEED), shown(page, FEED).contains("李四 | 机床厂家"));
        // The advertisement list holds one item.
        assertEquals(1, items(page, R.id.id_recycler_view_circle_advertisement_list));

        // An empty search is refused with a toast.
        search(page, "");
        assertEquals("请输入您要搜索的内容！", toast());
        search(page, "车间");
        waitUntil("the search", () -> shown(page, FEED).contains("苏州车间日常") && !shown(page, FEED).contains("上海车床求助"));
        ((EditText) page.findViewById(R.id.id_et_search)).setText("");
        waitUntil("the whole feed", () -> shown(page, FEED).contains("上海车床求助"));

        tap(page.findViewById(R.id.id_rl_select_area));
        // The area popup has a province list (index 0) and a city list (index 1); picking the city
        // applies the filter.
        pick(0, "江苏省");
        pick(1, "苏州市");
        waitUntil("area 苏州市", () -> shown(page, FEED).contains("苏州车间日常") && !shown(page, FEED).contains("上海车床求助"));
        tap(page.findViewById(R.id.id_rl_select_area));
        // The nationwide entry sits in the province list and clears the area filter in one pick.
        pick(0, "全国");
        tap(page.findViewById(R.id.id_rl_select_identity));
        // The identity filter keeps only posts whose author has the chosen identity, which the two
        // seeded users differ in.
        pick(0, "终端用户");
        waitUntil("identity 终端用户", () -> shown(page, FEED).contains("上海车床求助") && !shown(page, FEED).contains("苏州车间日常"));
        tap(page.findViewById(R.id.id_rl_select_identity));
        pick(0, "全部");
        waitUntil("every identity", () -> shown(page, FEED).contains("苏州车间日常") && shown(page, FEED).contains("上海车床求助"));
    }

    @Test
    public void openAPostWithItsPicturesAndComments() throws Exception {
        // Files served by the server's /static/ path, used as picture and video URLs.
        String li = token("13800000003", "123456"), zhang = token("13800000001", "123456"), files = ApiServer.current().baseUrl() + "/static/";
        // pic takes two comma-separated URLs, and a video is attached as well.
        String id = seed(li, "车间新到的数控车床", "district", "江苏省/苏州市/吴中区", "pic", files + "p1.png," + files + "p2.png", "videoUrl", files + "v.mp4");
        // parentId "0" makes a top-level comment.
        call(zhang, "/circle/comment/add", "circleId", id, "content", "多少钱？", "parentId", "0");
        // get(0) is the only comment at this point, so it is the one just added and becomes the
        // parent of the reply.
        String first = ApiServer.current().rows("comment").get(0).getString("id");
        call(li, "/circle/comment/add", "circleId", id, "content", "私信详聊", "parentId", first);
        View page = feed();
        waitUntil("the post", () -> shown(page, FEED).contains("车间新到的数控车床"));
        tap(row(page, FEED, 0));
        CircleDetailsActivity details = next(mainController.get(), CircleDetailsActivity.class);
        waitUntil("the details", () -> screenText(details).contains("车间新到的数控车床"));
        String text = screenText(details);
        // "(2)" is the comment count of the post.
        assertTrue(text, text.contains("圈子详情") && text.contains("举报") && text.contains("李四") && text.contains("机床厂家")
                && text.contains("苏州精工机床有限公司") && text.contains("江苏省/苏州市/吴中区") && text.contains("(2)"));
        waitUntil("the comments", () -> items(details.getWindow().getDecorView(), R.id.id_recycler_view_comment) == 2);
        String comments = shown(details.getWindow().getDecorView(), R.id.id_recycler_view_comment);
        // A reply is shown as replier, the reply word, the replied-to user, then the content; a
        // top-level comment as name then content.
        assertTrue(comments, comments.contains("李四 回复 张三 | 私信详聊") && comments.contains("张三 | 多少钱？"));
        // Two pictures plus the video make three items in the picture list.
        assertEquals(3, items(details.getWindow().getDecorView(), R.id.id_recycler_view_picture));

        tap(row(details.getWindow().getDecorView(), R.id.id_recycler_view_picture, 1));
        ImagePreActivity preview = next(details, ImagePreActivity.class);
        // The preview's list starts with the video URL even though a picture position was tapped.
        assertEquals(files + "v.mp4", preview.getIntent().getStringArrayListExtra("imageList").get(0));
        // The title is the tapped position counted from 1 over the total: position 1 of 3 gives
        // "2/3".
        assertEquals("2/3", ((TextView) preview.findViewById(R.id.title_middle_textview)).getText().toString());
    }

    // ---- release, edit, delete ----

    @Test
    public void publishAPostWithPicturesAndAVideoAfterSigningIn() throws Exception {
        View page = feed();
        MainActivity main = mainController.get();
        tap(page.findViewById(R.id.title_right_textview));
        // Releasing before signing in only brings up the sign-in prompt, which is cancelled here.
        assertTrue(dialogText(), dialogText().contains("您还没有登录，请先登录"));
        tapInDialog("取消");
        signIn("13800000001", "123456");
        tap(page.findViewById(R.id.title_right_textview));
        CircleReleaseActivity form = next(main, CircleReleaseActivity.class);
        tap(form.findViewById(R.id.id_btn_release));
        // An empty release is refused with a toast before anything is sent.
        assertEquals("内容不能为空！", toast());

        // The media permissions are granted so the add cell's tap goes on to start the picker,
        // which the next lines expect as a started-for-result intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(row(form.getWindow().getDecorView(), R.id.recyclerView, 0));
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        // 236 is the request code the form uses for picking pictures.
        assertEquals(236, picker.requestCode);
        Intent picked = new Intent().setData(Uri.fromFile(file("a.png")));
        // The result carries one picture as its data and another as clip data, and both are added.
        picked.setClipData(android.content.ClipData.newRawUri("", Uri.fromFile(file("b.png"))));
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // Two pictures and one more cell make three items.
        assertEquals(3, items(form.getWindow().getDecorView(), R.id.recyclerView));

        tap(row(form.getWindow().getDecorView(), R.id.recyclerView, 0));
        ShadowActivity.IntentForResult viewer = shadowOf(form).getNextStartedActivityForResult();
        // Tapping a picture, not the add cell, starts the viewer with request code 10.
        assertEquals(10, viewer.requestCode);
        // Robolectric does not start the viewer by itself, so it is opened here with the very
        // intent the form sent.
        PlusImageActivity plus = open(PlusImageActivity.class, viewer.intent);
        assertEquals("1/2", ((TextView) plus.findViewById(R.id.title_middle_textview)).getText().toString());
        tap(plus.findViewById(R.id.title_right_textview));
        // The title button removes the shown picture, leaving one of one.
        assertEquals("1/1", ((TextView) plus.findViewById(R.id.title_middle_textview)).getText().toString());
        tap(plus.findViewById(R.id.title_left_imageview));
        // Going back returns result code 11 with the remaining paths under "img_list".
        assertEquals(11, shadowOf(plus).getResultCode());
        ArrayList<String> kept = shadowOf(plus).getResultIntent().getStringArrayListExtra("img_list");
        assertEquals(1, kept.size());
        assertTrue(kept.get(0), kept.get(0).endsWith("a.png"));
        // The viewer's result is handed to the form by hand, since Robolectric does not route
        // results between activities.
        shadowOf(form).receiveResult(viewer.intent, 11, shadowOf(plus).getResultIntent());
        // One picture plus the extra cell leaves two items.
        assertEquals(2, items(form.getWindow().getDecorView(), R.id.recyclerView));

        tap(form.findViewById(R.id.id_iv_video_url));
        ShadowActivity.IntentForResult video = shadowOf(form).getNextStartedActivityForResult();
        // 237 is the request code for picking a video.
        assertEquals(237, video.requestCode);
        shadowOf(form).receiveResult(video.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("v.mp4"))));
        ((CusNumEditText) form.findViewById(R.id.circle_release_content_et)).getmEdText().setText("新买的车床到厂了");
        tap(form.findViewById(R.id.id_btn_release));
        // The form finishes itself once the release succeeds.
        waitUntil("released", form::isFinishing);
        assertEquals("发布成功", toast());
        JSONObject saved = circle("新买的车床到厂了");
        assertEquals("1", saved.getString("userId"));
        // After the upload the single remaining picture is a URL on the file host with no comma,
        // and the video URL ends in .mp4.
        assertTrue(saved.toString(), saved.getString("pic").startsWith(ApiServer.current().fileHost()) && !saved.getString("pic").contains(",")
                && saved.getString("videoUrl").endsWith(".mp4"));
        waitUntil("the feed shows it", () -> shown(page, FEED).contains("新买的车床到厂了"));
    }

    static File file(String name) throws Exception {
        // The nanoTime prefix keeps files of repeated calls apart in the cache directory; three
        // bytes are enough content for an upload.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), System.nanoTime() + name);
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        return f;
    }

    @Test
    public void editThenDeleteOwnPost() throws Exception {
        signIn("13800000003", "123456");
        String id = seed(token("13800000003", "123456"), "二手车床转让");
        View page = feed();
        waitUntil("the post", () -> shown(page, FEED).contains("二手车床转让"));
        // The author's own row offers deletion.
        assertTrue(shown(page, FEED).contains("删除"));
        tap(row(page, FEED, 0));
        CircleDetailsActivity details = next(mainController.get(), CircleDetailsActivity.class);
        // The edit label appears only once the details have loaded for the post's author.
        waitUntil("the author's details", () -> screenText(details).contains("编辑"));

        // For the author the title's right button opens the edit form; for another user the same
        // button opens the report form, as in the report test.
        tap(details.findViewById(R.id.title_right_textview));
        CircleModificationActivity edit = next(details, CircleModificationActivity.class);
        EditText content = ((CusNumEditText) edit.findViewById(R.id.circle_release_content_et)).getmEdText();
        // The edit form starts with the post's current text.
        assertEquals("二手车床转让", content.getText().toString());
        content.setText("二手车床转让，九成新");
        tap(edit.findViewById(R.id.id_btn_release));
        waitUntil("saved", edit::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("二手车床转让，九成新", circle("二手车床转让，九成新").getString("title"));
        waitUntil("the new text", () -> screenText(details).contains("二手车床转让，九成新"));

        tap(details.findViewById(R.id.id_ll_delete));
        assertTrue(dialogText(), dialogText().contains("是否删除此条圈子信息"));
        tapInDialog("马上删除");
        waitUntil("deleted", details::isFinishing);
        assertEquals("删除成功", toast());
        // No stored row with the post's id remains after deletion.
        assertTrue(ApiServer.current().rows("circle").stream().noneMatch(x -> id.equals(x.getString("id"))));
        waitUntil("gone from the feed", () -> !shown(page, FEED).contains("二手车床转让"));
    }

    // ---- comments, collect, report, share ----

    @Test
    public void commentReplyAndDeleteOwnComment() throws Exception {
        String li = token("13800000003", "123456");
        String id = seed(li, "欢迎来厂参观");
        signIn("13800000001", "123456");
        View page = feed();
        // The feed row shows the post's comment count, 0 before any comment.
        waitUntil("the post", () -> shown(page, FEED).contains("评论 0"));
        // The row's comment button pops up the comment bar that comment() fills in.
        tap(row(page, FEED, 0).findViewById(R.id.id_tv_comment));
        comment("");
        assertEquals("评论不能为空", toast());
        comment("从feed评论");
        assertEquals("评论成功", toast());
        waitUntil("the count", () -> shown(page, FEED).contains("评论 1"));

        // A top-level comment by the post's author, added through the API, is the second one.
        call(li, "/circle/comment/add", "circleId", id, "content", "欢迎", "parentId", "0");
        CircleDetailsActivity details = open(CircleDetailsActivity.class, circleIntent(CircleDetailsActivity.class, id));
        View root = details.getWindow().getDecorView();
        waitUntil("two comments", () -> items(root, R.id.id_recycler_view_comment) == 2);
        tap(details.findViewById(R.id.id_ll_comment));
        // 51 characters go over the 50-character limit and are refused.
        comment("x".repeat(51));
        assertEquals("评论最多为50字！", toast());
        comment("请问地址在哪");
        // The feed comment, the API comment and this one make three, both in the list and in the
        // details' count.
        waitUntil("three comments", () -> items(root, R.id.id_recycler_view_comment) == 3 && screenText(details).contains("(3)"));

        // Row 1 is the post author's comment, so tapping it starts a reply whose hint names that
        // author.
        tap(row(root, R.id.id_recycler_view_comment, 1));
        assertEquals("回复：李四", hint());
        comment("几点开门");
        waitUntil("the reply", () -> shown(root, R.id.id_recycler_view_comment).contains("张三 回复 李四 | 几点开门"));
        // get(0) is taken as the newest comment, i.e. the reply just sent, which the check below
        // relies on.
        JSONObject reply = ApiServer.current().rows("comment").get(0);
        assertEquals("欢迎", ApiServer.current().rows("comment").stream().filter(c -> c.getString("id").equals(reply.getString("parentId")))
                .findFirst().get().getString("content"));

        // Row 0 is now the signed-in user's own reply, and tapping an own comment asks to delete
        // it.
        tap(row(root, R.id.id_recycler_view_comment, 0));
        assertTrue(dialogText(), dialogText().contains("是否删除此条评论信息"));
        tapInDialog("马上删除");
        waitUntil("the reply deleted", () -> !shown(root, R.id.id_recycler_view_comment).contains("几点开门"));
        assertEquals("删除成功", toast());
    }

    @Test
    public void collectUncollectAndListCollectedPosts() throws Exception {
        String id = seed(token("13800000003", "123456"), "收藏这台加工中心");
        View page = feed();
        waitUntil("the post", () -> shown(page, FEED).contains("收藏这台加工中心"));
        // Collecting while signed out only brings up the sign-in prompt.
        tap(row(page, FEED, 0).findViewById(R.id.id_tv_collect));
        assertTrue(dialogText(), dialogText().contains("您还没有登录，请先登录"));
        tapInDialog("取消");
        signIn("13800000001", "123456");
        tap(row(page, FEED, 0).findViewById(R.id.id_tv_collect));
        assertEquals("收藏成功", toast());
        // The collect label changes together with its count once a post is collected.
        waitUntil("collected", () -> shown(page, FEED).contains("已收藏 1"));

        CircleDetailsActivity details = open(CircleDetailsActivity.class, circleIntent(CircleDetailsActivity.class, id));
        waitUntil("the details", () -> screenText(details).contains("(1)"));
        tap(details.findViewById(R.id.id_ll_collect));
        assertEquals("取消收藏成功", toast());
        // Uncollecting in the details also updates the feed row, which stays alive behind it.
        waitUntil("uncollected", () -> screenText(details).contains("(0)") && shown(page, FEED).contains("收藏 0"));
        tap(details.findViewById(R.id.id_ll_collect));
        assertEquals("收藏成功", toast());

        MyCollectionActivity mine = open(MyCollectionActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class));
        TabLayout tabs = mine.findViewById(R.id.id_tab_layout);
        // Tab 2 of the collection screen lists collected circle posts.
        tabs.selectTab(tabs.getTabAt(2));
        settle();
        View list = mine.getWindow().getDecorView();
        waitUntil("my collection", () -> shown(list, R.id.id_recycler_view_collection).contains("收藏这台加工中心"));
        tap(row(list, R.id.id_recycler_view_collection, 0));
        // Waits until the started intent carries the collected post's id, then checks the target
        // class below.
        waitUntil("the collected post opens", () -> {
            Intent next = shadowOf(mine).peekNextStartedActivity();
            return next != null && id.equals(next.getStringExtra("circleId"));
        });
        assertEquals(CircleDetailsActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reportAPostButNotAnEmptyReport() throws Exception {
        String id = seed(token("13800000003", "123456"), "低价甩卖刀具");
        signIn("13800000001", "123456");
        CircleDetailsActivity details = open(CircleDetailsActivity.class, circleIntent(CircleDetailsActivity.class, id));
        waitUntil("the details", () -> screenText(details).contains("低价甩卖刀具"));
        tap(details.findViewById(R.id.title_right_textview));
        CircleReportActivity report = next(details, CircleReportActivity.class);
        // Submitting with neither reason nor text is refused.
        tap(report.findViewById(R.id.id_btn_confirm_submission));
        assertEquals("请输入举报内容！", toast());
        ListView reasons = report.findViewById(R.id.id_list_view_report);
        // The idle lets the reason list lay out, since getChildAt returns only laid-out rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The reason at position 2 is picked; its label is what the stored complaint's reportType
        // holds.
        reasons.performItemClick(reasons.getChildAt(2), 2, 2);
        ((EditText) report.findViewById(R.id.circle_release_content_et)).setText("虚假信息");
        tap(report.findViewById(R.id.id_btn_confirm_submission));
        waitUntil("reported", report::isFinishing);
        assertEquals("举报成功，我们会尽快处理", toast());
        // The first complaint row is the only one the test creates.
        JSONObject complaint = ApiServer.current().rows("complain").get(0);
        assertEquals(id, complaint.getString("targetId"));
        assertEquals("虚假信息", complaint.getString("content"));
        assertEquals("恶意营销", complaint.getString("reportType"));
    }

    @Test
    public void shareAPostUpToWeChat() throws Exception {
        String id = seed(token("13800000003", "123456"), "分享我的车间");
        signIn("13800000001", "123456");
        CircleDetailsActivity details = open(CircleDetailsActivity.class, circleIntent(CircleDetailsActivity.class, id));
        waitUntil("the details", () -> screenText(details).contains("分享我的车间"));
        tap(details.findViewById(R.id.id_ll_share));
        ShareActivity share = next(details, ShareActivity.class);
        // The share URL is the server base with the post id in its query, and the description is
        // the post's title.
        assertEquals(ApiServer.current().baseUrl() + "/share?id=" + id, share.getIntent().getStringExtra("shareUrl"));
        assertEquals("分享我的车间", share.getIntent().getStringExtra("shareDesc"));
        // The post id is also stored in the static WXCallBack.detailsId.
        assertEquals(id, WXCallBack.detailsId);
        tap(share.findViewById(R.id.id_tv_share_wechat));
        // Without WeChat installed, sharing to it ends in a failure toast.
        assertEquals("分享失败，请先安装微信", toast());
    }

    // ---- a poster's card, my posts ----

    @Test
    public void openAPostersCardWithTheirPostsSuppliesAndDemands() throws Exception {
        String li = token("13800000003", "123456");
        seed(li, "李四的车间");
        // supplyType 2 entries fill the card's supplies tab and supplyType 4 entries its demands
        // tab.
        call(li, "/supply/add", "supplyType", "2", "title", "李四供应车床", "categoryId", "111");
        call(li, "/supply/add", "supplyType", "4", "title", "李四求购磨床", "categoryId", "321");
        View page = feed();
        waitUntil("the post", () -> shown(page, FEED).contains("李四的车间"));
        // Tapping a post's avatar in the feed opens its author's card.
        tap(row(page, FEED, 0).findViewById(R.id.id_iv_head_portrait));
        // The card is started asynchronously, so the test waits for a started intent before taking
        // it.
        waitUntil("the card", () -> shadowOf(mainController.get()).peekNextStartedActivity() != null);
        CircleUserDetailsActivity card = next(mainController.get(), CircleUserDetailsActivity.class);
        View root = card.getWindow().getDecorView();
        assertTrue(screenText(card), screenText(card).contains("李四 | 机床厂家 | 苏州精工机床有限公司"));
        waitUntil("the posts", () -> screenText(card).contains("李四的车间"));
        TabLayout tabs = card.findViewById(R.id.id_tab_layout);
        tabs.selectTab(tabs.getTabAt(1));
        waitUntil("the supplies", () -> screenText(card).contains("李四供应车床"));
        tabs.selectTab(tabs.getTabAt(2));
        waitUntil("the demands", () -> screenText(card).contains("李四求购磨床"));

        // a tap in the card acts there only, not also in the feed it covers
        mainController.pause();
        tabs.selectTab(tabs.getTabAt(0));
        settle();
        // Tapping an avatar inside the card's posts opens another card from the card itself.
        tap(row(root, R.id.id_recycler_view_card, 0).findViewById(R.id.id_iv_head_portrait));
        waitUntil("another card", () -> shadowOf(card).peekNextStartedActivity() != null);
        assertEquals(CircleUserDetailsActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        // Nothing new was started from MainActivity; its earlier intent was already taken when the
        // card was opened.
        assertNull(shadowOf(mainController.get()).getNextStartedActivity());
    }

    @Test
    public void myPostsByReviewState() throws Exception {
        signIn("13800000003", "123456");
        seed(token("13800000003", "123456"), "我的审核通过帖");
        MyCircleActivity mine = open(MyCircleActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCircleActivity.class));
        View root = mine.getWindow().getDecorView();
        // Tab 0 lists approved posts, where the freshly seeded post appears.
        waitUntil("approved posts", () -> shown(root, R.id.id_recycler_view).contains("我的审核通过帖"));
        TabLayout tabs = mine.findViewById(R.id.id_tab_layout);
        tabs.selectTab(tabs.getTabAt(1));
        // Tab 1, for posts still pending, is empty.
        waitUntil("no pending posts", () -> items(root, R.id.id_recycler_view) == 0);
        tabs.selectTab(tabs.getTabAt(0));
        waitUntil("approved posts again", () -> items(root, R.id.id_recycler_view) > 0);
        tap(row(root, R.id.id_recycler_view, 0).findViewById(R.id.id_tv_delete));
        tapInDialog("马上删除");
        waitUntil("deleted", () -> !shown(root, R.id.id_recycler_view).contains("我的审核通过帖"));
        // The row-level delete removes the stored post as well.
        assertNull(circle("我的审核通过帖"));
    }

    // ---- administration ----

    @Test
    public void administratorListsSearchesFiltersShieldsAndEnablesPosts() throws Exception {
        String id = seed(token("13800000003", "123456"), "苏州圈子待审", "district", "江苏省/苏州市/吴中区");
        seed(token("13800000001", "123456"), "上海圈子待审", "district", "上海市/上海市/浦东新区");
        // This account signs in as the administrator for the administration screens.
        signIn("13800000002", "admin123");
        CircleListAdministrationActivity list = open(CircleListAdministrationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleListAdministrationActivity.class));
        View root = list.getWindow().getDecorView();
        int rv = R.id.id_recycler_view_circle_administration;
        waitUntil("the list", () -> shown(root, rv).contains("苏州圈子待审") && shown(root, rv).contains("上海圈子待审"));
        search(root, "");
        assertEquals("请输入您要搜索的内容！", toast());
        search(root, "苏州圈子");
        // The search narrows the list to one row, showing the title followed by the province.
        waitUntil("the search", () -> items(root, rv) == 1 && shown(root, rv).contains("苏州圈子待审 | 江苏省"));
        ((EditText) root.findViewById(R.id.id_et_search)).setText("");
        waitUntil("the whole list", () -> shown(root, rv).contains("上海圈子待审"));
        tap(list.findViewById(R.id.id_rl_select_area));
        // As in the feed, province first, then city, in the popup's two lists.
        pick(0, "上海市");
        pick(1, "上海市");
        waitUntil("area 上海市", () -> shown(root, rv).contains("上海圈子待审") && !shown(root, rv).contains("苏州圈子待审"));
        tap(list.findViewById(R.id.id_rl_select_area));
        pick(0, "全国");
        waitUntil("all areas", () -> shown(root, rv).contains("苏州圈子待审"));

        // Row 1 is the Suzhou post, as the id check below confirms.
        tap(row(root, rv, 1));
        CircleAdministrationDetailsActivity details = next(list, CircleAdministrationDetailsActivity.class);
        assertEquals(id, details.getIntent().getStringExtra("circleId"));
        waitUntil("the details", () -> screenText(details).contains("苏州圈子待审"));
        // The second right image button toggles a post between shielded and enabled, with a
        // confirming dialog first.
        tap(details.findViewById(R.id.title_right_imageview2));
        assertTrue(dialogText(), dialogText().contains("您将要屏蔽该条圈子，是否继续"));
        tapInDialog("屏蔽");
        // Shielding stores status 0.
        waitUntil("shielded", () -> circle("苏州圈子待审").getIntValue("status") == 0);
        tap(list.findViewById(R.id.id_rl_select_selection_state));
        // The selection-state filter set to shielded lists only the post just shielded.
        pick(0, "屏蔽");
        waitUntil("the shielded list", () -> items(root, rv) == 1 && shown(root, rv).contains("苏州圈子待审 | 江苏省"));

        // Lets pending work finish before going back to the details activity still open
        // underneath.
        settle();
        tap(details.findViewById(R.id.title_right_imageview2));
        assertTrue(dialogText(), dialogText().contains("您将要启动该条圈子，是否继续"));
        tapInDialog("启动");
        // Enabling stores status 1, so the post leaves the shielded list.
        waitUntil("enabled", () -> circle("苏州圈子待审").getIntValue("status") == 1);
        waitUntil("gone from the shielded list", () -> items(root, rv) == 0);
    }

    // ---- failed requests and uploads ----

    @Test
    public void aPostAndItsCommentsAfterFailedRequests() throws Exception {
        String li = token("13800000003", "123456"), zhang = token("13800000001", "123456");
        String id = seed(li, "失败后重试的帖子");
        // Eleven comments fill one page of ten and leave one for a load-more.
        for (int i = 0; i < 11; i++) call(zhang, "/circle/comment/add", "circleId", id, "content", "评论" + i, "parentId", "0");
        signIn("13800000003", "123456");
        // taps before the details have loaded do nothing
        whileFailing("/circle/getDetail", "500", () -> {
            CircleDetailsActivity early = open(CircleDetailsActivity.class, circleIntent(CircleDetailsActivity.class, id));
            tap(early.findViewById(R.id.id_ll_share));
            tap(early.findViewById(R.id.id_ll_collect));
            tap(early.findViewById(R.id.id_iv_head_portrait));
            assertNull(shadowOf(early).getNextStartedActivity());
        });

        // a refused reload keeps the post that edit and the avatar use
        CircleDetailsActivity details = open(CircleDetailsActivity.class, circleIntent(CircleDetailsActivity.class, id));
        View root = details.getWindow().getDecorView();
        SmartRefreshLayout comments = details.findViewById(R.id.id_smart_refresh_layout_comment);
        // The author's edit label shows and the first comment page holds ten.
        waitUntil("the author's details", () -> screenText(details).contains("编辑") && items(root, R.id.id_recycler_view_comment) == 10);
        // The reload is refused with code "001"; edit and avatar still use the post loaded before
        // it.
        whileFailing("/circle/getDetail", "001", comments::autoRefresh);
        tap(details.findViewById(R.id.title_right_textview));
        Intent edit = shadowOf(details).getNextStartedActivity();
        // The edit intent carries the whole details bean, whose id is still this post's.
        assertEquals(id, ((CircleDetailsBean) edit.getSerializableExtra("circleDetailsBean")).getData().getId());
        tap(details.findViewById(R.id.id_iv_head_portrait));
        waitUntil("the author's card", () -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals(CircleUserDetailsActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // a failed load-more is asked again, and a refresh after it shows each comment once
        whileFailing("/circle/comment/getList", "500", comments::autoLoadMore);
        comments.autoRefresh();
        settle();
        assertEquals(10, items(root, R.id.id_recycler_view_comment));
        comments.autoLoadMore();
        // The next load-more brings the eleventh comment.
        waitUntil("the last comment", () -> items(root, R.id.id_recycler_view_comment) == 11);

        // the administrator's view: share before the details, refused comments, a failed load-more
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        signIn("13800000002", "admin123");
        CircleAdministrationDetailsActivity admin;
        // Both endpoints must fail at once, which one whileFailing call does not cover, so the
        // failures are set by hand and cleared in finally even when a step throws.
        try {
            ApiServer.fail("/circle/getDetail", "500");
            ApiServer.fail("/circle/comment/getList", "001");
            admin = open(CircleAdministrationDetailsActivity.class, circleIntent(CircleAdministrationDetailsActivity.class, id));
            tap(admin.findViewById(R.id.id_ll_share));
        } finally {
            ApiServer.fail("/circle/getDetail", null);
            ApiServer.fail("/circle/comment/getList", null);
        }
        // A share tap before the details loaded starts nothing.
        assertNull(shadowOf(admin).getNextStartedActivity());
        View adminRoot = admin.getWindow().getDecorView();
        SmartRefreshLayout adminComments = admin.findViewById(R.id.id_smart_refresh_layout_comment);
        // SmartRefreshLayout's autoRefresh returns true only when it actually starts, so this also
        // shows the earlier refused load ended its spinner.
        assertTrue(adminComments.autoRefresh());
        waitUntil("the comments", () -> items(adminRoot, R.id.id_recycler_view_comment) == 10 && screenText(admin).contains("失败后重试的帖子"));
        whileFailing("/circle/comment/getList", "500", adminComments::autoLoadMore);
        // true here shows the failed load-more did not leave the layout stuck loading.
        assertTrue(adminComments.autoLoadMore());
        waitUntil("the last comment", () -> items(adminRoot, R.id.id_recycler_view_comment) == 11);

        // a refused list refresh ends its spinner
        CircleListAdministrationActivity list = open(CircleListAdministrationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleListAdministrationActivity.class));
        SmartRefreshLayout posts = list.findViewById(R.id.id_smart_refresh_layout);
        whileFailing("/circle/getList", "001", posts::autoRefresh);
        // The refused refresh left the layout idle, so a new refresh starts and loads the list.
        assertTrue(posts.autoRefresh());
        waitUntil("the list", () -> shown(list.getWindow().getDecorView(), R.id.id_recycler_view_circle_administration).contains("失败后重试的帖子"));
    }

    @Test
    public void releaseAndEditEndWithAMessageWhenAnUploadFails() throws Exception {
        signIn("13800000003", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        CircleReleaseActivity form = open(CircleReleaseActivity.class, new Intent(RuntimeEnvironment.getApplication(), CircleReleaseActivity.class));
        tap(row(form.getWindow().getDecorView(), R.id.recyclerView, 0));
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("a.png"))));
        tap(form.findViewById(R.id.id_iv_video_url));
        ShadowActivity.IntentForResult video = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(video.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("v.mp4"))));
        ((CusNumEditText) form.findViewById(R.id.circle_release_content_et)).getmEdText().setText("上传失败的帖子");
        // The video and the picture uploads are failed in turn; each must end with the failure
        // toast and with the progress dialog closed.
        for (String upload : new String[]{"/uploadFile", "/uploadImage"}) {
            // Clearing the toasts makes sure the awaited toast comes from this round and not the
            // previous one.
            ShadowToast.reset();
            whileFailing(upload, "500", () -> {
                tap(form.findViewById(R.id.id_btn_release));
                waitUntil("the failure of " + upload, () -> "圈子发布失败".equals(toast()));
            });
            assertEquals(false, latestDialog().isShowing());
        }
        // No post was stored from either failed release.
        assertNull(circle("上传失败的帖子"));

        String id = seed(token("13800000003", "123456"), "待修改的帖子");
        CircleDetailsActivity details = open(CircleDetailsActivity.class, circleIntent(CircleDetailsActivity.class, id));
        waitUntil("the author's details", () -> screenText(details).contains("编辑"));
        tap(details.findViewById(R.id.title_right_textview));
        CircleModificationActivity edit = next(details, CircleModificationActivity.class);
        tap(edit.findViewById(R.id.id_iv_video_url));
        ShadowActivity.IntentForResult editVideo = shadowOf(edit).getNextStartedActivityForResult();
        // A new video makes saving the edit go through the file upload that fails below.
        shadowOf(edit).receiveResult(editVideo.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("w.mp4"))));
        ShadowToast.reset();
        whileFailing("/uploadFile", "500", () -> {
            tap(edit.findViewById(R.id.id_btn_release));
            waitUntil("the failure", () -> "圈子修改失败".equals(toast()));
        });
        assertEquals(false, latestDialog().isShowing());
        // A failed edit keeps the form open.
        assertEquals(false, edit.isFinishing());
    }

    @Test
    public void aPostersCardPagesThroughItsListsAfterFailedLoadsAndOutlivesRecreation() throws Exception {
        String li = token("13800000003", "123456");
        while (total("/circle/getList") < 15) seed(li, "李四的第" + System.nanoTime() + "帖");
        while (total("/supply/getList", "supplyType", "2") < 15) call(li, "/supply/add", "supplyType", "2", "title", "李四供应" + System.nanoTime(), "categoryId", "111");
        while (total("/supply/getList", "supplyType", "4") < 15) call(li, "/supply/add", "supplyType", "4", "title", "李四求购" + System.nanoTime(), "categoryId", "321");
        int posts = total("/circle/getList"), supplies = total("/supply/getList", "supplyType", "2"), demands = total("/supply/getList", "supplyType", "4");
        // Under 20 means the second page holds every remaining entry.
        assertTrue(posts < 20 && supplies < 20 && demands < 20);
        // The card's header data, fetched and parsed as the activity's "cardDetailBean" extra
        // expects it.
        com.tellalin.lathe.entity.businesscard.CardDetailBean bean = com.alibaba.fastjson.JSON.parseObject(
                call(li, "/circle/getUserInfoByUserId", "userId", "3").toJSONString(), com.tellalin.lathe.entity.businesscard.CardDetailBean.class);
        // The card is built directly with user 3's id and bean, without going through the feed.
        ActivityController<CircleUserDetailsActivity> controller = Robolectric.buildActivity(CircleUserDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleUserDetailsActivity.class).putExtra("userId", "3").putExtra("cardDetailBean", bean)).setup();
        CircleUserDetailsActivity card = controller.get();
        View circle = cardTab(card, com.tellalin.lathe.ui.fragment.card.CardCircleFragment.class),
                supply = cardTab(card, com.tellalin.lathe.ui.fragment.card.CardSupplyFragment.class),
                demand = cardTab(card, com.tellalin.lathe.ui.fragment.card.CardDemandFragment.class);
        int rv = R.id.id_recycler_view_card;
        // Each tab's first page has ten entries.
        waitUntil("the first pages", () -> items(circle, rv) == 10 && items(supply, rv) == 10 && items(demand, rv) == 10);

        // posts: a refused load-more ends its spinner and leaves the next refresh alone; a failed one is asked again
        loadMoreFailing(circle, "/circle/getList", "001");
        assertTrue(smart(circle).autoRefresh());
        settle();
        assertEquals(10, items(circle, rv));
        // A load-more failing with 500 is followed by one that succeeds and brings every post.
        loadMoreFailing(circle, "/circle/getList", "500");
        assertTrue(smart(circle).autoLoadMore());
        waitUntil("the second page of posts", () -> items(circle, rv) == posts);

        // supplies: the second page follows the first, also after a failed load-more
        loadMoreFailing(supply, "/supply/getList", "500");
        assertTrue(smart(supply).autoLoadMore());
        // Waits for the count to change from ten, then checks that it equals the total.
        waitUntil("the second page of supplies", () -> items(supply, rv) != 10);
        assertEquals(supplies, items(supply, rv));

        // demands: a failed load-more leaves the next refresh alone, a refused one neither crashes nor skips a page
        loadMoreFailing(demand, "/supply/getList", "500");
        // After a failed load-more, the refresh still starts and resets to ten.
        assertTrue(smart(demand).autoRefresh());
        settle();
        assertEquals(10, items(demand, rv));
        // A refused load-more must neither crash nor skip the page the next load-more fetches.
        loadMoreFailing(demand, "/supply/getList", "001");
        assertTrue(smart(demand).autoLoadMore());
        waitUntil("the second page of demands", () -> items(demand, rv) != 10);
        assertEquals(demands, items(demand, rv));

        // recreate() replaces the activity instance; the fragments of the new one load their first
        // pages again.
        controller.recreate();
        settle();
        CircleUserDetailsActivity again = controller.get();
        waitUntil("the lists again", () -> items(cardTab(again, com.tellalin.lathe.ui.fragment.card.CardCircleFragment.class), rv) == 10
                && items(cardTab(again, com.tellalin.lathe.ui.fragment.card.CardSupplyFragment.class), rv) == 10
                && items(cardTab(again, com.tellalin.lathe.ui.fragment.card.CardDemandFragment.class), rv) == 10);
    }

    /** How many listed records user 3 has at a list endpoint. */
    private static int total(String path, String... kv) throws Exception {
        // Prepends userId 3 and status 1 to the given pairs: total("/supply/getList",
        // "supplyType", "2") sends [userId, 3, status, 1, supplyType, 2].
        String[] all = new String[kv.length + 4];
        System.arraycopy(new String[]{"userId", "3", "status", "1"}, 0, all, 0, 4);
        System.arraycopy(kv, 0, all, 4, kv.length);
        // The call goes without a token, and the count comes from data.totalElements.
        return call(null, path, all).getJSONObject("data").getIntValue("totalElements");
    }

    private static View cardTab(Activity card, Class<?> type) {
        // Returns the view of the first fragment of the given class; the AssertionError below
        // fires when the card has none.
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) card).getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static com.scwang.smartrefresh.layout.SmartRefreshLayout smart(View tab) {
        // Each card tab has its own refresh layout under this id, so the tab's root view picks
        // which one.
        return tab.findViewById(R.id.id_smart_refresh_layout);
    }

    /** Pulls up for more while the list endpoint answers with the given failure. */
    private static void loadMoreFailing(View tab, String path, String failure) throws Exception {
        // The assertion shows the load-more started, i.e. no earlier refresh or load was still
        // running.
        whileFailing(path, failure, () -> assertTrue(smart(tab).autoLoadMore()));
    }

    @Test
    public void feedAsksAgainForAPageThatFailed() throws Exception {
        String zhang = token("13800000001", "123456");
        for (int i = 0; i < 12; i++) seed(zhang, "翻页圈子" + i);
        // size 1000 puts every listed post on one page, so the count is the total.
        int total = call(null, "/circle/getList", "status", "1", "size", "1000").getJSONObject("data").getJSONArray("content").size();
        View page = feed();
        SmartRefreshLayout layout = page.findViewById(R.id.id_smart_refresh_layout_circle_list);
        // The feed's first page holds ten posts.
        waitUntil("the first page", () -> items(page, FEED) == 10);
        for (String code : new String[]{"500", "001"}) {
            // A load-more that fails with 500 or is refused with "001" leaves the first page as it
            // was.
            whileFailing("/circle/getList", code, layout::autoLoadMore);
            assertEquals(10, items(page, FEED));
        }
        layout.autoLoadMore();
        // The retry fetches the same second page, giving up to twenty posts.
        waitUntil("the second page", () -> items(page, FEED) == Math.min(total, 20));
    }

    @Test
    public void myPostsPageOnAfterARefusedOrFailedPage() throws Exception {
        String zhang = token("13800000001", "123456");
        for (int i = 0; i < 16; i++) seed(zhang, "我的翻页帖" + i);
        // dealStatus "0" lists the user's own posts, again with one page large enough for all.
        int total = call(zhang, "/mine/getCircleList", "dealStatus", "0", "size", "1000").getJSONObject("data").getJSONArray("content").size();
        signIn("13800000001", "123456");
        MyCircleActivity mine = open(MyCircleActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCircleActivity.class));
        View root = mine.getWindow().getDecorView();
        SmartRefreshLayout layout = mine.findViewById(R.id.id_smart_refresh_layout);
        // This list's first page holds fifteen posts.
        waitUntil("the first page", () -> items(root, R.id.id_recycler_view) == 15);
        whileFailing("/mine/getCircleList", "001", layout::autoLoadMore);
        // A refused page shows the busy-server toast.
        assertEquals("服务器繁忙，请稍后再试", toast());
        layout.autoLoadMore();
        // The next load-more brings the second page, up to thirty posts.
        waitUntil("every post", () -> items(root, R.id.id_recycler_view) == Math.min(total, 30));

        layout.autoRefresh();
        // A refresh goes back to the first fifteen.
        waitUntil("the first page again", () -> items(root, R.id.id_recycler_view) == 15);
        whileFailing("/mine/getCircleList", "500", layout::autoLoadMore);
        layout.autoLoadMore();
        // After a load-more failing with 500, the retry again reaches every post.
        waitUntil("every post again", () -> items(root, R.id.id_recycler_view) == Math.min(total, 30));
    }
}
