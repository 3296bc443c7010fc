package com.bellevik.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ListView;
import com.bellevik.live.dialog.ChoosePictureDialog;
import com.bellevik.live.model.WorkDetailsModel;
import com.bellevik.live.modules.main.common.activity.SubmitActivity;
import com.bellevik.live.modules.main.live.audience.dialog.LiveShareDialog;
import java.io.File;
import java.io.FileOutputStream;
import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import com.bellevik.live.manager.RouterManager;
import com.bellevik.live.model.WorksModel;
import com.bellevik.live.modules.main.ugc.wroks.activity.MeWorksActivity;
import com.bellevik.live.modules.main.ugc.wroks.activity.WorksActivity;
import com.bellevik.live.modules.main.ugc.wroks.activity.WorksDetailActivity;
import com.bellevik.live.modules.main.ugc.wroks.adapter.WorksAdapter;
import com.bellevik.live.modules.main.ugc.wroks.adapter.WorksCommentAdapter;
import com.bellevik.live.modules.main.ugc.wroks.dialog.WorksCommentDialog;
import com.bellevik.live.modules.main.ugc.wroks.fragment.LiveWorksFragment;
import com.bellevik.live.modules.main.ugc.wroks.fragment.WorksCommentFragment;
import com.bellevik.live.modules.main.live.audience.fragment.LiveFragment;
import com.bellevik.live.modules.main.ugc.wroks.fragment.WorksListFragment;
import com.bellevik.live.modules.main.ugc.wroks.fragment.WorksSquareFragment;
import com.bellevik.live.widget.video.HSVideoView;
import com.google.android.material.tabs.TabLayout;
import cn.jzvd.Jzvd;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevik.live.base.BaseRecycleAdapter;
import com.bellevik.live.model.DriftBottleModel;
import com.bellevik.live.model.ItemModel;
import com.bellevik.live.model.PostRemarkModel;
import com.bellevik.live.model.events.ClickEvent;
import com.bellevik.live.modules.main.common.activity.MainActivity;
import com.bellevik.live.modules.main.me.fragment.MeFragment;
import com.bellevik.live.modules.main.ugc.driftbottle.DriftBottleActivity;
import com.bellevik.live.modules.main.ugc.driftbottle.DriftBottleFragment;
import com.bellevik.live.modules.main.ugc.workpost.WorkDetailsActivity;
import com.bellevik.live.modules.main.ugc.workpost.WorkDetailsFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Works: the drift bottle and a work's page with its likes and comments, reached from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class WorksTest {

    @Before
    public void fresh() {
        AppDriver.fresh();
    }

    /** Opens the me tab of the main screen and taps its row with this title. */
    static Activity openMeRow(MainActivity main, String title) {
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.SELECT_HOME_PAGE, null, 4));
        AppDriver.waitUntil(() -> main.currentFragment() instanceof MeFragment, 5000);
        View[] row = new View[1];
        AppDriver.waitUntil(() -> (row[0] = find(main.currentFragment().requireView(), title)) != null, 5000);
        View clickable = row[0];
        while (!clickable.hasOnClickListeners()) clickable = (View) clickable.getParent();
        AppDriver.tap(clickable);
        return AppDriver.follow(main);
    }

    /** The view showing exactly this text, scrolling the lists it lies in; null if none. */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 800);
                for (int c = 0; c < list.getChildCount(); c++) {
                    View found = find(list.getChildAt(c), text);
                    if (found != null) return found;
                }
            }
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) {
                View found = find(((ViewGroup) v).getChildAt(c), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(Activity activity, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static DriftBottleModel topCard(DriftBottleFragment f) {
        RecyclerView.ViewHolder holder = ((RecyclerView) f.requireView().findViewById(R.id.recycler_view)).findViewHolderForLayoutPosition(0);
        return holder == null ? null : (DriftBottleModel) holder.itemView.getTag();
    }

    /** The drift bottle hands out the works with media one card at a time, newest first; a like is counted on the card. */
    @Test
    public void driftBottleShowsWorksOneAfterAnother() {
        Activity bottle = openMeRow(MainTest.loginToMain(), "漂流瓶");
        assertEquals(DriftBottleActivity.class, bottle.getClass());
        DriftBottleFragment f = fragment(bottle, DriftBottleFragment.class);
        AppDriver.waitUntil(() -> topCard(f) != null, 10000);
        DriftBottleModel first = topCard(f);
        assertTrue(java.util.Arrays.asList("image", "video", "audio").contains(first.getMediaType()));
        assertTrue(!first.getAuthor().getUname().isEmpty());

        // The first card is liked by nobody else's test: the like is counted and the button locks.
        int before = first.getPraisedCount();
        AppDriver.click(bottle, R.id.iv_praise);
        TextView count = ((RecyclerView) f.requireView().findViewById(R.id.recycler_view)).findViewHolderForLayoutPosition(0)
                .itemView.findViewById(R.id.tv_praise);
        AppDriver.waitUntil(() -> String.valueOf(before + 1).equals(count.getText().toString()), 5000);
        assertTrue(!bottle.findViewById(R.id.iv_praise).isEnabled());

        AppDriver.click(bottle, R.id.lay_right);
        AppDriver.waitUntil(() -> topCard(f) != null && !first.getCode().equals(topCard(f).getCode()), 5000);
        assertTrue(Integer.parseInt(topCard(f).getSeqno()) < Integer.parseInt(first.getSeqno()));
    }

    /** A card's detail link opens the work's page: its author, a like that the server counts, and comments (an empty one refused). */
    @Test
    public void workPageTakesLikesAndRefusesAnEmptyComment() {
        Activity bottle = openMeRow(MainTest.loginToMain(), "漂流瓶");
        DriftBottleFragment bottleFragment = fragment(bottle, DriftBottleFragment.class);
        AppDriver.waitUntil(() -> topCard(bottleFragment) != null, 10000);
        String firstCode = topCard(bottleFragment).getCode();
        AppDriver.click(bottle, R.id.lay_right);
        AppDriver.waitUntil(() -> topCard(bottleFragment) != null && !firstCode.equals(topCard(bottleFragment).getCode()), 5000);
        DriftBottleModel shown = topCard(bottleFragment);
        View card = ((RecyclerView) bottleFragment.requireView().findViewById(R.id.recycler_view)).findViewHolderForLayoutPosition(0).itemView;
        AppDriver.tap(card.findViewById(R.id.tv_look_detail));
        Activity page = AppDriver.follow(bottle);
        assertEquals(WorkDetailsActivity.class, page.getClass());
        WorkDetailsFragment f = fragment(page, WorkDetailsFragment.class);
        AppDriver.waitUntil(() -> f.getModel() != null, 10000);
        assertEquals(shown.getCode(), f.getModel().getCode());
        assertEquals(shown.getAuthor().getUname(), f.getModel().getAuthorName());
        assertTrue(!f.getModel().getFileModels().isEmpty());

        // A like is a toggle on this page.
        boolean liked = f.getModel().getPraised() != 0;
        int likes = f.getModel().getLikeCount();
        AppDriver.click(page, R.id.iv_work_comment_praise);
        AppDriver.waitUntil(() -> page.findViewById(R.id.iv_work_comment_praise).isSelected() != liked, 5000);
        assertEquals(likes + (liked ? -1 : 1), f.getModel().getLikeCount());
        int remarks = f.getModel().getCnt();

        AppDriver.click(page, R.id.tv_comment_send);
        assertEquals("请输入评论内容", AppDriver.latestToast());
        ((EditText) page.findViewById(R.id.et_work_comment)).setText("临得很认真");
        AppDriver.click(page, R.id.tv_comment_send);
        AppDriver.waitUntil(() -> "评论成功".equals(AppDriver.latestToast()), 5000);
        AppDriver.waitUntil(() -> comments(f).contains("临得很认真"), 5000);
        assertEquals(remarks + 1, f.getModel().getCnt());
        // The teacher remarks reload beside the comments: the page settles before the next test's start idles the looper.
        int[] calm = {0};
        AppDriver.waitUntil(() -> (calm[0] = com.bellevik.live.net.ApiRetrofit.getInstance().getClient().dispatcher().runningCallsCount() == 0 ? calm[0] + 1 : 0) > 5, 5000);
    }

    static java.util.List<String> comments(WorkDetailsFragment f) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (ItemModel m : f.mAdapter.getDataList()) {
            if (m.data instanceof PostRemarkModel) out.add(((PostRemarkModel) m.data).getContent());
        }
        return out;
    }

    static java.util.List<String> ids(RecyclerView list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (WorksModel m : ((WorksAdapter) list.getAdapter()).getDataList()) out.add(m.getMomentInfo().getMomentId());
        return out;
    }

    /** Taps the row of this work in a works list. */
    static void tapWork(RecyclerView list, String id, int viewId) {
        int position = ids(list).indexOf(id);
        list.scrollToPosition(position);
        AppDriver.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        AppDriver.tap(viewId == 0 ? row : row.findViewById(viewId));
    }

    static Activity openSquare() {
        MainActivity main = MainTest.loginToMain();
        RouterManager.INSTANCE.toWorksActivity(1);
        Activity square = AppDriver.follow(main);
        assertEquals(WorksActivity.class, square.getClass());
        return square;
    }

    /** The works square lists every work newest first, narrows them to a chosen category, and opens one. */
    @Test
    public void worksSquareFiltersByCategoryAndOpensAWork() {
        Activity square = openSquare();
        WorksSquareFragment f = fragment(square, WorksSquareFragment.class);
        RecyclerView list = f.requireView().findViewById(R.id.recycleView);
        AppDriver.waitUntil(() -> ids(list).containsAll(java.util.Arrays.asList("6105", "6102", "6101", "6103")), 10000);
        assertTrue(ids(list).indexOf("6105") < ids(list).indexOf("6102") && ids(list).indexOf("6101") < ids(list).indexOf("6103"));

        View[] node = new View[1];
        AppDriver.waitUntil(() -> (node[0] = find(f.requireView().findViewById(R.id.recycleViewFilter), "书法")) != null, 5000);
        AppDriver.tap(node[0]);
        AppDriver.waitUntil(() -> !ids(list).contains("6101"), 5000);
        assertTrue(ids(list).containsAll(java.util.Arrays.asList("6105", "6102")));
        for (WorksModel m : ((WorksAdapter) list.getAdapter()).getDataList()) assertEquals("书法作业：临写《兰亭序》首段", m.getTagList().get(0).getTagName());

        tapWork(list, "6102", 0);
        Activity detail = AppDriver.follow(square);
        assertEquals(WorksDetailActivity.class, detail.getClass());
        assertEquals("6102", detail.getIntent().getStringExtra("worksId"));
    }

    /** My works lists the signed-in user's works; deleting one takes it off the server and the list. */
    @Test
    public void myWorksDeletesAWork() {
        MainActivity main = MainTest.loginToMain();
        Activity mine = openMeRow(main, "我的作品");
        assertEquals(MeWorksActivity.class, mine.getClass());
        WorksListFragment f = fragment(mine, WorksListFragment.class);
        RecyclerView list = f.requireView().findViewById(R.id.recycleView);
        AppDriver.waitUntil(() -> ids(list).containsAll(java.util.Arrays.asList("6102", "6104")), 10000);
        for (WorksModel m : ((WorksAdapter) list.getAdapter()).getDataList()) assertEquals("林小雨", m.getUserInfo().getUserName());

        tapWork(list, "6104", R.id.tv_delete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        AppDriver.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        AppDriver.waitUntil(() -> !ids(list).contains("6104"), 5000);
        assertEquals("删除成功", AppDriver.latestToast());

        mine.finish();
        Activity again = openMeRow(main, "我的作品");
        RecyclerView reloaded = fragment(again, WorksListFragment.class).requireView().findViewById(R.id.recycleView);
        AppDriver.waitUntil(() -> ids(reloaded).contains("6102"), 10000);
        assertTrue(!ids(reloaded).contains("6104"));
    }

    /** A work's page: a like and a comment reach the server and its tabs, and its video plays in the JiaoZi player. */
    @Test
    public void workDetailLikesCommentsAndPlaysTheVideo() {
        Activity square = openSquare();
        RecyclerView list = fragment(square, WorksSquareFragment.class).requireView().findViewById(R.id.recycleView);
        AppDriver.waitUntil(() -> ids(list).contains("6103"), 10000);
        tapWork(list, "6103", 0);
        Activity detail = AppDriver.follow(square);
        TabLayout tabs = detail.findViewById(R.id.tab_layout);
        AppDriver.waitUntil(() -> tabs.getTabCount() == 2 && "评论 1".equals(String.valueOf(tabs.getTabAt(1).getText())), 10000);
        assertEquals("点赞 1", String.valueOf(tabs.getTabAt(0).getText()));
        assertTrue(detail.findViewById(R.id.iv_works_like).isSelected());

        AppDriver.click(detail, R.id.iv_works_like);
        AppDriver.waitUntil(() -> "点赞 0".equals(String.valueOf(tabs.getTabAt(0).getText())), 5000);
        assertTrue(!detail.findViewById(R.id.iv_works_like).isSelected());

        AppDriver.click(detail, R.id.tv_works_comment);
        WorksCommentDialog dialog = fragment(detail, WorksCommentDialog.class);
        TextView send = dialog.requireView().findViewById(R.id.tv_send);
        assertTrue(!send.isEnabled());
        ((EditText) dialog.requireView().findViewById(R.id.et_content)).setText("学习了");
        AppDriver.tap(send);
        AppDriver.waitUntil(() -> "评论 2".equals(String.valueOf(tabs.getTabAt(1).getText())), 5000);
        RecyclerView comments = fragment(detail, WorksCommentFragment.class).requireView().findViewById(R.id.recycler_view);
        AppDriver.waitUntil(() -> ((WorksCommentAdapter) comments.getAdapter()).getDataList().size() == 2, 5000);
        assertEquals("学习了", ((WorksCommentAdapter) comments.getAdapter()).getDataList().get(1).getRemark());

        HSVideoView video = detail.findViewById(R.id.video);
        assertEquals("https://media.cdn.example/works/6103/0.mp4", video.jzDataSource.getCurrentUrl().toString());
        // The device can decode the file (30 s long).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.jzDataSource.getCurrentUrl().toString()), new ShadowMediaPlayer.MediaInfo(30000, 0));
        AppDriver.tap(video.posterImageView);
        // Not on Wi-Fi: the player asks first, and the user goes on.
        android.app.AlertDialog wifi = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(wifi);
        AppDriver.tap(wifi.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        assertEquals(Jzvd.STATE_PREPARING, video.state);
        // The display hands the player its surface (Robolectric draws none), and the player decodes the file.
        video.mediaInterface.onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(false), 480, 270);
        AppDriver.waitUntil(() -> video.state == Jzvd.STATE_PREPARED && video.mediaInterface.isPlaying(), 10000);
        assertEquals(video, Jzvd.CURRENT_JZVD);
        Jzvd.releaseAllVideos();
    }

    /**
     * A picture picked from the device's media goes up through the COS stand-in (a file on this machine), the reply is
     * filed through multipostreply, and the new work shows in the post's list with its text and picture.
     */
    @Test
    public void postingAWorkUploadsThePictureAndListsItInThePost() throws Exception {
        MainActivity main = MainTest.loginToMain();
        File picture = devicePicture(main);

        Activity submit = submitWithPicture(main);

        ((EditText) submit.findViewById(R.id.editText)).setText("临帖第二天");
        AppDriver.click(submit, R.id.tv_title_right);
        AppDriver.waitUntil(() -> fragmentOrNull(submit, LiveShareDialog.class) != null, 10000);

        RouterManager.INSTANCE.toWorkPostDetailsActivity("6106", 1);
        Activity page = AppDriver.follow(main);
        WorkDetailsFragment f = fragment(page, WorkDetailsFragment.class);
        AppDriver.waitUntil(() -> f.getModel() != null, 10000);
        assertEquals("林小雨", f.getModel().getAuthorName());
        assertEquals("6001", f.getModel().getPostCode());
        java.util.List<WorkDetailsModel.BaseFileModel> files = f.getModel().getFileModels();
        WorkDetailsModel.ImageModel image = (WorkDetailsModel.ImageModel) files.get(files.size() - 1);
        assertTrue(new File(java.net.URI.create(image.imageUrl)).length() == picture.length());
        WorkDetailsModel.TextModel text = (WorkDetailsModel.TextModel) files.get(0);
        String[] read = new String[1];
        text.getContent((content, url) -> read[0] = content);
        AppDriver.waitUntil(() -> read[0] != null, 5000);
        assertEquals("临帖第二天", read[0]);
    }

    /** A submit with no text and nothing picked is refused, and the submit button stays usable for the next try. */
    @Test
    public void anEmptySubmitIsRefusedAndTheButtonStaysUsable() {
        MainActivity main = MainTest.loginToMain();
        SubmitActivity.Companion.startWorkActivity(main, "6001", "");
        Activity submit = AppDriver.follow(main);
        AppDriver.click(submit, R.id.tv_title_right);
        assertEquals("请输入内容或选择图片视频", AppDriver.latestToast());
        assertTrue(submit.findViewById(R.id.tv_title_right).isEnabled());
    }

    /**
     * A picked picture that is gone from the device when the user posts can't be uploaded: the post fails with its
     * toast and is not reported as published, though its text went up.
     */
    @Test
    public void aWorkWhosePictureIsGoneIsNotPosted() throws Exception {
        MainActivity main = MainTest.loginToMain();
        File picture = devicePicture(main);

        Activity submit = submitWithPicture(main);
        assertTrue(picture.delete());

        ((EditText) submit.findViewById(R.id.editText)).setText("临帖第三天");
        AppDriver.click(submit, R.id.tv_title_right);
        AppDriver.waitUntil(() -> "发表失败,请重试".equals(AppDriver.latestToast()) && submit.findViewById(R.id.tv_title_right).isEnabled(), 10000);
        // Long enough for a wrongly reported success to reach the server and show its dialog.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertNull(fragmentOrNull(submit, LiveShareDialog.class));
    }

    /**
     * Two works posted back to back, both sent before either's upload credentials come back: each is filed under its
     * own code, so both posts succeed.
     */
    @Test
    public void twoWorksPostedBackToBackAreBothFiled() throws Exception {
        MainActivity main = MainTest.loginToMain();
        SubmitActivity.Companion.startWorkActivity(main, "6001", "");
        Activity first = AppDriver.follow(main);
        SubmitActivity.Companion.startWorkActivity(main, "6001", "");
        Activity second = AppDriver.follow(main);
        ((EditText) first.findViewById(R.id.editText)).setText("临帖第四天");
        ((EditText) second.findViewById(R.id.editText)).setText("临帖第五天");
        first.findViewById(R.id.tv_title_right).performClick();
        second.findViewById(R.id.tv_title_right).performClick();
        // The main thread stays still until both credentials have come back, so both are taken before either upload ends.
        Thread.sleep(2000);
        AppDriver.waitUntil(() -> fragmentOrNull(first, LiveShareDialog.class) != null && fragmentOrNull(second, LiveShareDialog.class) != null, 10000);
    }

    /** Opens the submit screen of post 6001 and picks the device's first picture from the gallery. */
    private static Activity submitWithPicture(MainActivity main) {
        SubmitActivity.Companion.startWorkActivity(main, "6001", "");
        Activity submit = AppDriver.follow(main);
        RecyclerView grid = submit.findViewById(R.id.recycler);
        AppDriver.tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv));
        AppDriver.tap(fragment(submit, ChoosePictureDialog.class).requireView().findViewById(R.id.tv_choose_gallery));
        Activity picker = AppDriver.follow(submit);
        ViewGroup pickerRoot = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) pickerRoot.getChildAt(0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AppDriver.tap(pickerRoot.getChildAt(1));
        AppDriver.waitUntil(() -> grid.getAdapter().getItemCount() == 2, 5000);
        return submit;
    }

    /** A picture in the device's media, which the pickers list. */
    static File devicePicture(Activity activity) throws java.io.IOException {
        File picture = new File(activity.getCacheDir(), "brush.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MatrixCursor media = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.SIZE});
        media.addRow(new Object[]{picture.getPath(), "image/jpeg", 0L, picture.length()});
        DeviceMedia.rows = media;
        org.robolectric.Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return picture;
    }

    /**
     * In a live room's 作品 tab, the submit button opens submitWorkPage for the room's homework post: a picture picked
     * through the page's bridge is uploaded, the page files it with multipostreply, and the tab lists the new work.
     */
    @Test
    public void aWorkFiledOnTheRoomsSubmitPageShowsInItsWorksTab() throws Exception {
        com.bellevik.live.modules.main.live.audience.LiveActivity live = LiveTest.enter("liveroom", "L1001", "100002");
        LiveFragment room = LiveTest.fragment(live);
        TabLayout tabs = room.requireView().findViewById(R.id.tab_layout);
        AppDriver.waitUntil(() -> tabs.getTabCount() > 1 && "作品".contentEquals(tabs.getTabAt(tabs.getTabCount() - 1).getText()), 10000);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        LiveWorksFragment[] tab = new LiveWorksFragment[1];
        AppDriver.waitUntil(() -> (tab[0] = (LiveWorksFragment) room.getChildFragmentManager().getFragments().stream()
                .filter(x -> x instanceof LiveWorksFragment).findFirst().orElse(null)) != null && tab[0].getView() != null, 5000);
        RecyclerView list = tab[0].requireView().findViewById(R.id.recycleView);
        // The room's subject is the one of 王老师's calligraphy homework (6001).
        AppDriver.waitUntil(() -> ids(list).containsAll(java.util.Arrays.asList("6105", "6102")), 10000);
        assertTrue(!ids(list).contains("6103"));
        File picture = devicePicture(live);

        AppDriver.tap(tab[0].requireView().findViewById(R.id.btn_submit_work));
        com.bellevik.live.modules.main.dsweb.DSWebViewActivity web = WebTest.open(WebTest.started());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.tencent.smtt.sdk.WebView view = WebTest.pages(web).get(0).getWebView();
        String page = WebTest.web(view).getLastLoadedUrl();
        assertTrue(page, page.startsWith(com.bellevik.live.config.Common.getHybridUrl("submitWorkPage") + "?") && page.contains("postCode=6001"));
        // 提交作业 with no picture picked yet is refused.
        assertEquals("请先选择图片", submit(page, "file", "").getAsJsonObject("state").get("msg").getAsString());

        WebTest.tap(view, page, "image");
        android.content.Intent pick = WebTest.started();
        Activity picker = WebTest.open(pick);
        ViewGroup pickerRoot = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView rows = (ListView) pickerRoot.getChildAt(0);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        AppDriver.tap(pickerRoot.getChildAt(1));
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        String[] urls = new String[1];
        AppDriver.waitUntil(() -> (urls[0] = answer(WebTest.lastScript(view))) != null, 10000);
        org.json.JSONArray uploaded = new org.json.JSONArray(urls[0]);
        assertEquals(picture.length(), new File(java.net.URI.create(uploaded.getString(0))).length());

        // Files that the page did not upload are refused.
        assertEquals("未找到上传的文件", submit(page, "file", "[\"upload error\"]").getAsJsonObject("state").get("msg").getAsString());
        com.google.gson.JsonObject filed = submit(page, "file", urls[0]);
        assertEquals(filed.toString(), "0", filed.getAsJsonObject("state").get("code").getAsString());
        String code = filed.getAsJsonObject("data").get("vlogCode").getAsString();

        // Back in the room, the user pulls the tab's list down.
        web.finish();
        java.lang.reflect.Field pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) pull.get(tab[0].requireView().findViewById(R.id.swipeRefresh))).onRefresh();
        AppDriver.waitUntil(() -> ids(list).indexOf(code) == 0, 10000);
        assertEquals("我的作业", ((WorksAdapter) list.getAdapter()).getDataList().get(0).getMomentInfo().getText());
    }

    /** The data of the last DSBridge answer in the script run on the page, or null if none came back. */
    static String answer(String script) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("cb\\((\\{.*\\})\\.data\\)").matcher(script == null ? "" : script);
        try {
            return m.find() ? new org.json.JSONObject(m.group(1)).optString("data", null) : null;
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps a page's button that posts to the server, as its script does (stubs.server.WebApi.SCRIPT): the page's
     * parameters after the hash's "?" and the button's data-form, if it has one, "{out}" being the last answer shown.
     */
    static com.google.gson.JsonObject submit(String pageUrl, String button, String out) {
        String html = WebTest.fetch(pageUrl.split("#")[0]);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<button id=\"" + button + "\"[^>]*? data-post=\"([^\"]*)\"(?: data-form=\"([^\"]*)\")?").matcher(html);
        assertTrue("no button " + button, m.find());
        java.util.List<String> form = new java.util.ArrayList<>();
        for (String kv : pageUrl.split("\\?", 2)[1].split("&")) form.addAll(java.util.Arrays.asList(kv.split("=", 2)));
        com.google.gson.JsonObject arg = m.group(2) == null ? new com.google.gson.JsonObject()
                : com.google.gson.JsonParser.parseString(m.group(2).replace("&quot;", "\"")).getAsJsonObject();
        for (String k : arg.keySet()) java.util.Collections.addAll(form, k, arg.get(k).getAsString().replace("{out}", out));
        return AppDriver.post(m.group(1), null, form.toArray(new String[0]));
    }

    /** A comment push opens the work's page, which shows the work's comments, its teacher's among them. */
    @Test
    public void aCommentPushOpensTheWorkPageWithItsComments() {
        MainTest.loginToMain();
        android.content.Intent push = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.bellevik.live.modules.main.push.PushDisposeActivity.class);
        push.putExtra("payload", "{\"msgId\":\"m25\",\"msgType\":\"REMARK\",\"content\":\"{\\\"replyCode\\\":\\\"6102\\\",\\\"remark\\\":\\\"写得真好\\\"}\"}");
        Activity page = AppDriver.follow(AppDriver.launch(com.bellevik.live.modules.main.push.PushDisposeActivity.class, push));
        assertEquals(WorkDetailsActivity.class, page.getClass());
        WorkDetailsFragment f = fragment(page, WorkDetailsFragment.class);
        AppDriver.waitUntil(() -> comments(f).contains("写得真好"), 10000);
        assertNotNull(find(f.requireView(), "结构不错，注意笔画的收尾"));
        assertNotNull(find(f.requireView(), "写得真好"));
    }

    static <T extends Fragment> T fragmentOrNull(Activity activity, Class<T> cls) {
        try {
            return fragment(activity, cls);
        } catch (AssertionError none) {
            return null;
        }
    }

    /** The device's media store, holding the rows a test puts in. */
    public static class DeviceMedia extends android.content.ContentProvider {
        static android.database.Cursor rows;

        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) { return rows; }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }
}
