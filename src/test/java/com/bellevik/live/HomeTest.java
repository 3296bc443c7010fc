/*
 * Checks the student's home, search, course lists, paid classes, course table and classes screens
 * under Robolectric, each test starting from AppDriver.fresh() and a login through MainTest or
 * LoginTest. Screens fill in asynchronously, so checks poll with AppDriver.waitUntil against
 * adapter data rather than drawn text. The helpers unwrap adapter rows (data, courses, texts,
 * tableTitles), bind a row off-screen to tap it (tapItem), and call the app's API client directly
 * (call) to change follows and sign-ups on the server. Each test that changes a follow or a
 * sign-up undoes the change before it ends, one of them in a finally block, so the seeded state
 * holds for later tests.
 */
package com.bellevik.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevik.live.base.BaseRecycleAdapter;
import com.bellevik.live.model.CourseModel;
import com.bellevik.live.model.CourseTableModel;
import com.bellevik.live.model.ItemModel;
import com.bellevik.live.model.MyCourseBean;
import com.bellevik.live.model.PaidCourseModel;
import com.bellevik.live.model.SearchBean;
import com.bellevik.live.model.events.ClickEvent;
import com.bellevik.live.modules.main.classes.activity.TeacherClassActivity;
import com.bellevik.live.modules.main.classes.fragment.HomeClassesFragment;
import com.bellevik.live.modules.main.common.activity.MainActivity;
import com.bellevik.live.modules.main.course.activity.CourseSelectionActivity;
import com.bellevik.live.modules.main.course.activity.NodeCourseActivity;
import com.bellevik.live.modules.main.course.buy.BuyCourseListActivity;
import com.bellevik.live.modules.main.course.buy.PaidCourseActivity;
import com.bellevik.live.modules.main.course.buy.PaidCourseDetailActivity;
import com.bellevik.live.modules.main.common.activity.AllCategoriesActivity;
import com.bellevik.live.modules.main.home.activity.SearchActivity;
import com.bellevik.live.modules.main.home.fragment.search.SearchDataFragment;
import com.bellevik.live.modules.main.home.activity.SubCourseListActivity;
import com.bellevik.live.modules.main.home.fragment.SubCourseListFragment;
import com.bellevik.live.modules.main.live.audience.LiveActivity;
import com.bellevik.live.modules.main.table.CourseTableActivity;
import com.bellevik.live.modules.main.table.CourseTableFragment;
import com.bellevik.live.net.ApiRetrofit;
import com.bellevik.live.net.HttpParam;
import com.bellevik.live.utils.SharePreferenceUtil;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Home, courses, course table and my classes, each reached from the app's start as the seeded student 林小雨. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Runs before every test, so each one starts from AppDriver.fresh() rather than from the
     * previous test's login and screens.
     */
    @Before
    public void fresh() {
        AppDriver.fresh();
    }

    @Test
    public void homeTabShowsTodayRecommendedAndReviewListsAndTheCourseCentre() {
        MainActivity main = MainTest.loginToMain();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Waits until the today, recommended and review rows have all arrived, each identified by
        // a title or subject name, and until type-100 rows exist.
        AppDriver.waitUntil(() -> texts(list, m -> m.title).contains("第一课 横画与竖画")
                && texts(list, m -> m.subjectName).contains("流行声乐入门")
                && texts(list, m -> m.title).contains("开学课 执笔与坐姿") && !courses(list, 100).isEmpty(), 10000);
        assertTrue(!texts(list, m -> m.title).contains("梅花的画法"));  // over, but its room has no replay
        // The first type-100 row is the seeded signed-up subject. A followStatus of 1 marks a
        // followed teacher, the same value the follow test relies on.
        CourseModel recommended = courses(list, 100).get(0);
        assertTrue(recommended.signUp);  // 楷书入门: the seeded sign-up
        assertEquals(1, recommended.followStatus);

        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The second tab's rv_content exists only after that tab is inflated, hence the null
        // checks. It has to reach 9 nodes, the same count the course centre shows below.
        AppDriver.waitUntil(() -> {
            RecyclerView nodes = main.findViewById(R.id.rv_content);
            return nodes != null && nodes.getAdapter() != null && nodes.getAdapter().getItemCount() == 9;
        }, 10000);
    }

    @Test
    public void searchShowsAllAndPerTypeResultsKeepsHistoryAndHandlesEmptyAndFailedQueries() {
        MainActivity main = MainTest.loginToMain();
        // Tapping the home search field opens SearchActivity, which follow then returns.
        AppDriver.click(main, R.id.tv_home_search);
        Activity search = AppDriver.follow(main);
        assertEquals(SearchActivity.class, search.getClass());

        // With nothing typed, the screen itself refuses the search and shows "请输入搜索内容".
        AppDriver.click(search, R.id.tv_search_btn);
        assertEquals("请输入搜索内容", AppDriver.latestToast());

        ((EditText) search.findViewById(R.id.et_search)).setText("王老师");
        AppDriver.click(search, R.id.tv_search_btn);
        // Results arrive asynchronously, and the recycler or its adapter may not exist yet.
        AppDriver.waitUntil(() -> {
            RecyclerView results = search.findViewById(R.id.recycler_search);
            return results != null && results.getAdapter() != null && results.getAdapter().getItemCount() > 0;
        }, 10000);
        // data() unwraps ItemModel rows, so lecturer hits and courses can be told apart by class.
        List<Object> found = data(search.findViewById(R.id.recycler_search));
        assertTrue(found.stream().anyMatch(o -> o instanceof SearchBean.LecturerResBean.HitsBeanX
                && "L1001".equals(((SearchBean.LecturerResBean.HitsBeanX) o).code)));
        assertTrue(found.stream().anyMatch(o -> o instanceof CourseModel && "2001".equals(((CourseModel) o).subjectCode)));
        // A successful query is kept in the saved search history.
        assertTrue(SharePreferenceUtil.INSTANCE.getSearchHistory().contains("王老师"));

        // The course tab: only 王老师's three courses.
        TabLayout types = search.findViewById(R.id.tab_layout);
        // Tab 2 is the course results page. Its fragment is found by the "type" argument "course",
        // in the activity or in a nested fragment manager, and it must hold exactly 3
        // CourseModels.
        types.getTabAt(2).select();
        AppDriver.waitUntil(() -> {
            Fragment courses = find(((androidx.fragment.app.FragmentActivity) search).getSupportFragmentManager(), "course");
            return courses != null && courses.getView() != null
                    && data(courses.getView().findViewById(R.id.recycler_search)).stream().filter(o -> o instanceof CourseModel).count() == 3;
        }, 10000);

        ((EditText) search.findViewById(R.id.et_search)).setText("无此课程");
        AppDriver.click(search, R.id.tv_search_btn);
        // A query with no matches shows the no-result view.
        AppDriver.waitUntil(() -> visible(search, R.id.tv_search_no_result), 10000);

        // Blank text passes the screen's check; the server refuses it and the screen shows why.
        ((EditText) search.findViewById(R.id.et_search)).setText("  ");
        AppDriver.click(search, R.id.tv_search_btn);
        // The toast text here is the same as the screen's own empty check, so both the toast and
        // the no-result view are required.
        AppDriver.waitUntil(() -> "请输入搜索内容".equals(AppDriver.latestToast()) && visible(search, R.id.tv_search_no_result), 10000);
    }

    @Test
    public void courseListsOpenFromHomeTheCourseCentreAndTheRouter() {
        MainActivity main = MainTest.loginToMain();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Type 1013 rows are today's lessons, and this row is tapped through its today_all_course
        // view.
        AppDriver.waitUntil(() -> !courses(list, 1013).isEmpty(), 10000);
        tapItem(list, 1015, null, R.id.today_all_course);
        Activity today = AppDriver.follow(main);
        assertEquals(SubCourseListActivity.class, today.getClass());
        // The full list must contain a lesson that the home row may not show.
        AppDriver.waitUntil(() -> texts(today.findViewById(R.id.recycler_view), m -> m.title).contains("兰花的画法"), 10000);
        // The list asks for pages until one is empty; each of today's lessons is in it once.
        SubCourseListFragment todayList = (SubCourseListFragment) ((FragmentActivity) today).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SubCourseListFragment).findFirst().get();
        // Waits until the fragment has stopped asking for further pages, so the duplicate check
        // sees the whole list.
        AppDriver.waitUntil(todayList::isLoadMoreFinish, 10000);
        List<String> todayTitles = texts(today.findViewById(R.id.recycler_view), m -> m.title);
        // Putting the titles into a set removes repeats, so equal sizes mean no title appears
        // twice. The title list is the failure message.
        assertEquals(todayTitles.toString(), new java.util.HashSet<>(todayTitles).size(), todayTitles.size());
        AppDriver.waitUntil(() -> list.findViewById(R.id.tv_nav_week_new_course) != null, 10000);
        AppDriver.tap(list.findViewById(R.id.tv_nav_week_new_course));
        Activity week = AppDriver.follow(main);
        // The week's new-course screen is opened with the int extra "type" set to 4.
        assertEquals(4, week.getIntent().getIntExtra("type", 0));
        AppDriver.waitUntil(() -> texts(week.findViewById(R.id.recycler_view), m -> m.title).contains("第一课 横画与竖画"), 10000);
        assertTrue(!texts(week.findViewById(R.id.recycler_view), m -> m.title).contains("开学课 执笔与坐姿"));  // a week ago

        // Opens the first category of the second home tab.
        Activity node = openFirstCategory(main);
        assertEquals(NodeCourseActivity.class, node.getClass());
        // 书法: its root lists its subjects.
        AppDriver.waitUntil(() -> texts(node.findViewById(R.id.recycle_view_content), m -> m.subjectName).contains("行书小班课")
                && texts(node.findViewById(R.id.recycle_view_content), m -> m.subjectName).contains("楷书入门"), 10000);

        // All teachers' courses (opened from the me tab): categories, and the teachers of the first one.
        Activity all = AppDriver.launch(AllCategoriesActivity.class, null);
        // Opening the all-categories screen first loads the teachers of the first category,
        // exactly one.
        AppDriver.waitUntil(() -> {
            RecyclerView teachers = all.findViewById(R.id.recycler_view);
            return teachers != null && teachers.getAdapter() != null && teachers.getAdapter().getItemCount() == 1;
        }, 10000);
        // The category list on the same screen holds 9 entries.
        assertEquals(9, ((RecyclerView) all.findViewById(R.id.recycler)).getAdapter().getItemCount());

        // The router's start is not followed. The course centre is built directly, and it must
        // load the same 9 nodes.
        com.bellevik.live.manager.RouterManager.INSTANCE.toCourseSelectionActivity();
        Activity centre = Robolectric.buildActivity(CourseSelectionActivity.class).setup().get();
        AppDriver.waitUntil(() -> {
            RecyclerView nodes = centre.findViewById(R.id.rv_content);
            return nodes != null && nodes.getAdapter() != null && nodes.getAdapter().getItemCount() == 9;
        }, 10000);
    }

    @Test
    public void paidSmallClassesListAndPayingEndsUnpaid() {
        MainActivity main = MainTest.loginToMain();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The paid-course entry sits in a home row, which exists only once the home list has
        // loaded.
        AppDriver.waitUntil(() -> list.findViewById(R.id.tv_nav_paid_course) != null, 10000);
        AppDriver.tap(list.findViewById(R.id.tv_nav_paid_course));
        Activity paid = AppDriver.follow(main);
        assertEquals(PaidCourseActivity.class, paid.getClass());
        // Three paid small classes are listed, and the first is checked by subject name.
        AppDriver.waitUntil(() -> data(paid.findViewById(R.id.recyclerView_paid)).size() == 3, 10000);
        PaidCourseModel first = (PaidCourseModel) data(paid.findViewById(R.id.recyclerView_paid)).get(0);
        assertEquals("行书小班课", first.getSubjectName());
        AppDriver.tap(((RecyclerView) paid.findViewById(R.id.recyclerView_paid)).getChildAt(0).findViewById(R.id.tv_sign_up));
        // No WeChat on this machine: the order is made, paying fails, nothing is bought.
        AppDriver.waitUntil(() -> "报名失败".equals(AppDriver.latestToast()), 10000);

        // Tapping the row, rather than its sign-up button, opens the detail screen.
        AppDriver.tap(((RecyclerView) paid.findViewById(R.id.recyclerView_paid)).getChildAt(0));
        Activity detail = AppDriver.follow(paid);
        assertEquals(PaidCourseDetailActivity.class, detail.getClass());
        AppDriver.waitUntil(() -> "行书小班课".contentEquals(((TextView) detail.findViewById(R.id.tv_subject_name)).getText()), 10000);
        // The detail screen lists one lesson for this class.
        AppDriver.waitUntil(() -> {
            RecyclerView lessons = detail.findViewById(R.id.recycler_subject);
            return lessons != null && lessons.getAdapter() != null && lessons.getAdapter().getItemCount() == 1;
        }, 10000);
        // Clears the toasts so that the earlier "报名失败" cannot satisfy the next wait.
        org.robolectric.shadows.ShadowToast.reset();
        AppDriver.click(detail, R.id.tv_buy_course);
        AppDriver.waitUntil(() -> "报名失败".equals(AppDriver.latestToast()), 10000);

        Activity mine = AppDriver.launch(BuyCourseListActivity.class, null);
        // After both failed payments, the bought-course list shows its empty view.
        AppDriver.waitUntil(() -> visible(mine, R.id.ll_empty), 10000);
    }

    @Test
    public void courseTableShowsThisWeeksLessonsOfSignedUpSubjects() {
        MainActivity main = MainTest.loginToMain();
        // The posted event switches MainActivity to the course-table tab, without tapping the tab.
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.SELECT_COURSE_TABLE, null, null));
        AppDriver.waitUntil(() -> main.currentFragment() instanceof CourseTableFragment, 5000);
        RecyclerView table = main.currentFragment().requireView().findViewById(R.id.rv_content);
        AppDriver.waitUntil(() -> !tableTitles(table).isEmpty(), 10000);
        List<String> titles = tableTitles(table);
        // The date strip always has 7 columns, one per day of the week.
        assertEquals(7, ((RecyclerView) main.currentFragment().requireView().findViewById(R.id.rv_date)).getAdapter().getItemCount());
        assertTrue(titles.contains("楷书入门 第一课 横画与竖画"));
        assertTrue(titles.contains("写意花鸟 兰花的画法"));
        assertTrue(titles.stream().noneMatch(t -> t.startsWith("流行声乐入门")));  // not signed up

        // Signing up (as the live room does) puts the subject's lessons of this week in the table; cancelling takes them out.
        CourseTableFragment tab = (CourseTableFragment) main.currentFragment();
        // The sign-up goes straight to the server, so request() is what makes the fragment reload.
        // Without that call the table keeps its old rows.
        call("user/api/signUpSubject", "subjectCode", "2003");
        tab.request();
        AppDriver.waitUntil(() -> tableTitles(table).stream().anyMatch(t -> t.startsWith("流行声乐入门")), 10000);
        call("user/api/cancelSignUpSubject", "subjectCode", "2003");
        tab.request();
        AppDriver.waitUntil(() -> tableTitles(table).stream().noneMatch(t -> t.startsWith("流行声乐入门")), 10000);

        // Returns to the home tab to reach the standalone course-table screen through the home
        // navigation row.
        main.findViewById(R.id.tab_home).performClick();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        AppDriver.waitUntil(() -> list.findViewById(R.id.tv_nav_course_table) != null, 10000);
        AppDriver.tap(list.findViewById(R.id.tv_nav_course_table));
        Activity own = AppDriver.follow(main);
        assertEquals(CourseTableActivity.class, own.getClass());
        // The standalone screen shows the same lessons as the tab.
        AppDriver.waitUntil(() -> tableTitles(own.findViewById(R.id.rv_content)).contains("写意花鸟 兰花的画法"), 10000);
    }

    @Test
    public void todayAndReviewRowsOpenTheirRoomsAndANotStartedOneSignsUpIntoTheCourseTable() {
        MainActivity main = MainTest.loginToMain();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Waits for both the today rows (1013) and the review rows (1014) before either is tapped.
        AppDriver.waitUntil(() -> !courses(list, 1013).isEmpty() && !courses(list, 1014).isEmpty(), 10000);

        LiveActivity live = openRoom(main, 1013, "第一课 横画与竖画");
        // A room status of 1 is what a today row opens. The lecturer name is read from the room's
        // own view.
        AppDriver.waitUntil(() -> live.getRoomStatus() == 1 && "王老师".equals(LiveTest.text(live, R.id.tv_lecturer_name)), 10000);
        live.finish();

        // The latest review course (古典舞, 刘老师, yesterday): its replay plays.
        LiveActivity replay = openRoom(main, 1014, "手位与脚位");
        // A review row opens status 2, and a seek bar progress above 0 shows that the replay is
        // moving.
        AppDriver.waitUntil(() -> replay.getRoomStatus() == 2 && "刘老师".equals(LiveTest.text(replay, R.id.tv_lecturer_name))
                && ((android.widget.SeekBar) replay.findViewById(R.id.seek_bar)).getProgress() > 0, 10000);
        replay.finish();

        // 流行声乐入门's next lesson has not started: its recommended card opens the room, which offers the free sign-up,
        // and the course table lists the subject's lessons of this week.
        LiveActivity later = openRoom(main, 100, "气息与发声");
        AppDriver.waitUntil(() -> later.findViewById(R.id.tv_live_subscribe_person) != null, 10000);
        // The sign-up control is found as a sibling of the subscriber-count view, inside the same
        // parent.
        TextView signUp = ((View) later.findViewById(R.id.tv_live_subscribe_person).getParent()).findViewById(R.id.tv_live_subscribe);
        AppDriver.tap(signUp);
        // The button text changes to "已报名" once the sign-up succeeds.
        AppDriver.waitUntil(() -> "已报名".contentEquals(signUp.getText()), 10000);
        later.finish();
        main.findViewById(R.id.tab_course_table).performClick();
        AppDriver.waitUntil(() -> main.currentFragment() instanceof CourseTableFragment
                && tableTitles(main.currentFragment().requireView().findViewById(R.id.rv_content)).stream().anyMatch(t -> t.startsWith("流行声乐入门")), 10000);
        // Cancels the sign-up made through the room, so later tests see the seeded table.
        call("user/api/cancelSignUpSubject", "subjectCode", "2003");
    }

    /** Taps the home tab's row of the given type and lesson title, and opens the room that it starts. */
    static LiveActivity openRoom(MainActivity main, int type, String title) {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Waits for a row of that type whose course has exactly this title, because tapItem fails
        // if none matches.
        AppDriver.waitUntil(() -> list.getAdapter() != null && courses(list, type).stream().anyMatch(c -> title.equals(c.title)), 10000);
        // View.NO_ID makes tapItem tap the bound row itself.
        tapItem(list, type, title, View.NO_ID);
        Activity room = AppDriver.follow(main);
        assertEquals(LiveActivity.class, room.getClass());
        return (LiveActivity) room;
    }

    @Test
    public void classesTabShowsFollowsAndTheirChange() {
        MainActivity main = MainTest.loginToMain();
        main.findViewById(R.id.tab_classes).performClick();
        AppDriver.waitUntil(() -> main.currentFragment() instanceof HomeClassesFragment, 5000);
        // Follows are compared as sets of lecturer codes, so their order in the list does not
        // matter.
        AppDriver.waitUntil(() -> new java.util.HashSet<>(follows(main)).equals(java.util.Set.of("L1001", "L1003")), 10000);

        call("user/api/follow", "lecCode", "L1002");
        // After the server-side follow, posting LIVE_FOLLOW_SUCCESS is how this test makes the tab
        // show the change. The unfollow at 513 is undone the same way.
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.LIVE_FOLLOW_SUCCESS, null, null));
        AppDriver.waitUntil(() -> new java.util.HashSet<>(follows(main)).equals(java.util.Set.of("L1001", "L1003", "L1002")), 10000);
        call("user/api/unfollow", "lecCode", "L1002");
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.LIVE_FOLLOW_SUCCESS, null, null));
        AppDriver.waitUntil(() -> new java.util.HashSet<>(follows(main)).equals(java.util.Set.of("L1001", "L1003")), 10000);

        // My classes from the home tab's navigation: the same follows, beside the works.
        main.findViewById(R.id.tab_home).performClick();
        RecyclerView home = main.findViewById(R.id.recycler_view);
        AppDriver.waitUntil(() -> home.findViewById(R.id.tv_nav_classes) != null, 10000);
        AppDriver.tap(home.findViewById(R.id.tv_nav_classes));
        Activity classes = AppDriver.follow(main);
        assertEquals(TeacherClassActivity.class, classes.getClass());
        // The classes screen lists the two followed teachers.
        AppDriver.waitUntil(() -> {
            RecyclerView teachers = classes.findViewById(R.id.recycler_view);
            return teachers != null && teachers.getAdapter() != null && teachers.getAdapter().getItemCount() == 2;
        }, 10000);

        // A tap on a followed teacher opens that teacher's live room.
        main.findViewById(R.id.tab_classes).performClick();
        AppDriver.waitUntil(() -> main.currentFragment() instanceof HomeClassesFragment, 5000);
        RecyclerView list = main.currentFragment().requireView().findViewById(R.id.recycler_view);
        // The first followed teacher's row is tapped. Only the started LiveActivity intent is
        // checked, and the room is not built.
        AppDriver.tap(list.getChildAt(0));
        assertEquals(LiveActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTeacherWithNoSignUpsOrFollowsSeesAnEmptyTableAndNoClasses() {
        // The second account logs in by SMS and must land on MainActivity.
        Activity next = LoginTest.smsLogin("13800000002");
        assertEquals(MainActivity.class, next.getClass());
        MainActivity main = (MainActivity) next;
        main.findViewById(R.id.tab_course_table).performClick();
        AppDriver.waitUntil(() -> main.currentFragment() instanceof CourseTableFragment, 5000);
        RecyclerView table = main.currentFragment().requireView().findViewById(R.id.rv_content);
        // An empty week shows as the data item "本周无课程" in the table's adapter.
        AppDriver.waitUntil(() -> data(table).contains("本周无课程"), 10000);

        main.findViewById(R.id.tab_classes).performClick();
        AppDriver.waitUntil(() -> main.currentFragment() instanceof HomeClassesFragment
                && main.currentFragment().getView() != null && visible(main, R.id.emptyView), 10000);
    }

    @Test
    public void followingATeacherFromOneCourseCardMarksAllTheTeachersCards() {
        MainActivity main = MainTest.loginToMain();
        // Unfollows the teacher first, so that a follow from one card can be seen. The finally
        // block follows again even if an assertion fails.
        call("user/api/unfollow", "lecCode", "L1001");
        try {
            Activity node = openFirstCategory(main);
            // 书法 lists 王老师's 楷书入门 and 行书小班课, not followed now; 关注 on the first card marks them all.
            RecyclerView list = node.findViewById(R.id.recycle_view_content);
            // Waits until at least two cards belong to lecturer L1001, so "all" in the last check
            // covers more than one card.
            AppDriver.waitUntil(() -> courses(list, 100).stream().filter(c -> "L1001".equals(c.lecturer.code)).count() >= 2, 10000);
            assertTrue(courses(list, 100).stream().noneMatch(c -> c.followStatus == 1));
            // Taps tv_apply on the first type-100 card, which follows that card's teacher.
            tapItem(list, 100, null, R.id.tv_apply);
            AppDriver.waitUntil(() -> courses(list, 100).stream().anyMatch(c -> c.followStatus == 1), 10000);
            // Every card of lecturer L1001 must now be marked followed, not only the one that was
            // tapped.
            assertTrue(courses(list, 100).stream().filter(c -> "L1001".equals(c.lecturer.code)).allMatch(c -> c.followStatus == 1));
        } finally {
            call("user/api/follow", "lecCode", "L1001");
        }
    }

    @Test
    public void anEmptyCourseTableOffersTheCourseSelection() {
        MainActivity main = (MainActivity) LoginTest.smsLogin("13800000002");
        main.findViewById(R.id.tab_course_table).performClick();
        AppDriver.waitUntil(() -> main.currentFragment() instanceof CourseTableFragment, 5000);
        RecyclerView table = main.currentFragment().requireView().findViewById(R.id.rv_content);
        // The select-course prompt is a row in the empty table, which exists only once the table
        // has loaded.
        AppDriver.waitUntil(() -> table.findViewById(R.id.tv_select_course) != null, 10000);
        AppDriver.tap(table.findViewById(R.id.tv_select_course));
        assertEquals(CourseSelectionActivity.class, AppDriver.follow(main).getClass());
    }

    // A teacher list that answers after another category was picked stays with the category it was asked for.
    @Test
    public void aLateTeacherListStaysWithTheCategoryItWasAskedFor() {
        MainTest.loginToMain();
        Activity all = AppDriver.launch(AllCategoriesActivity.class, null);
        // The screen first loads one teacher for the first category.
        AppDriver.waitUntil(() -> {
            RecyclerView teachers = all.findViewById(R.id.recycler_view);
            return teachers != null && teachers.getAdapter() != null && teachers.getAdapter().getItemCount() == 1;
        }, 10000);
        RecyclerView.Adapter<?> teachers = ((RecyclerView) all.findViewById(R.id.recycler_view)).getAdapter();
        RecyclerView categories = all.findViewById(R.id.recycler);
        // Advances the main looper's clock by 700 ms, so delayed work posted while the screen
        // opened runs before the clicks below.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        // 国画 is asked for, and 书法 (王老师, cached) picked again before the main looper takes the answer.
        categories.getChildAt(1).performClick();
        categories.getChildAt(0).performClick();
        // Waits for the loading dialog to close, which means the late answer has been handled.
        AppDriver.waitUntil(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 10000);
        // The late answer must not replace the one teacher of the first category.
        assertEquals(1, teachers.getItemCount());
        AppDriver.tap(categories.getChildAt(1));
        // Picking the second category normally fills the list with its two teachers.
        assertEquals(2, teachers.getItemCount());  // 王老师 and 陈老师
    }

    // --- helpers

    /** Opens 报课 (home's second tab) and its first category, 书法. */
    private static Activity openFirstCategory(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The category list is inflated and filled only after the tab is selected.
        AppDriver.waitUntil(() -> {
            RecyclerView nodes = main.findViewById(R.id.rv_content);
            return nodes != null && nodes.getChildCount() > 0;
        }, 10000);
        // The first category's row is tapped, and follow returns the screen it starts.
        AppDriver.tap(((RecyclerView) main.findViewById(R.id.rv_content)).getChildAt(0));
        return AppDriver.follow(main);
    }

    /** Follows, unfollows or signs up through the app's own API client, as the live room does. */
    private static void call(String path, String key, String value) {
        HttpParam p = new HttpParam();
        p.put(key, value);
        com.bellevik.live.net.ApiServerCurrency api = ApiRetrofit.getInstance().getApiServer();
        // Chooses the API method by the end of the path. "unfollow" has to be tested before
        // "follow" because it also ends with "follow". Any other path falls through to
        // signUpSubject. blockingFirst waits for the answer on the test thread.
        com.bellevik.live.base.BaseModel answer = (path.endsWith("unfollow") ? api.cancelFollows(p)
                : path.endsWith("follow") ? api.addFollows(p)
                : path.endsWith("cancelSignUpSubject") ? api.cancelSignUpSubject(p) : api.signUpSubject(p)).blockingFirst();
        // A state code of "0" is taken as success, and the path is the failure message.
        assertEquals(path, "0", answer.getState().getCode());
    }

    /**
     * Binds the first row of the given type (and, unless null, the course with that title) as the list would and taps
     * the view with the id in it (NO_ID: the row).
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void tapItem(RecyclerView list, int type, String title, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<?> rows = ((BaseRecycleAdapter<?>) adapter).getDataList();
        // Scans from row 0 for the first row of the given type, and also for the given title when
        // one is passed. If no row matches, rows.get runs past the end and throws.
        int position = 0;
        while (((ItemModel) rows.get(position)).type != type
                || title != null && !title.equals(((CourseModel) ((ItemModel) rows.get(position)).data).title)) {
            position++;
        }
        // A fresh holder of the row's view type is created and bound, so the row need not be on
        // screen. The bound view is never attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, type);
        adapter.bindViewHolder(holder, position);
        View row = holder.itemView;
        // When the row itself carries the id, the row is tapped instead of a child with that id.
        AppDriver.tap(id == View.NO_ID || row.getId() == id ? row : row.findViewById(id));
    }

    /** The search result page of the given type, anywhere below the fragment manager. */
    private static Fragment find(FragmentManager fm, String type) {
        // Searches depth first. Only added fragments are searched further, because a fragment's
        // child manager is unavailable before it is attached.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof SearchDataFragment && f.getArguments() != null && type.equals(f.getArguments().getString("type"))) {
                return f;
            }
            Fragment below = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (below != null) {
                return below;
            }
        }
        return null;
    }

    private static List<String> follows(MainActivity main) {
        // Returns an empty list while the tab's view or adapter is not ready, so waits keep
        // polling instead of failing.
        View root = main.currentFragment().getView();
        RecyclerView list = root == null ? null : root.findViewById(R.id.recycler_view);
        List<String> out = new ArrayList<>();
        if (list == null || list.getAdapter() == null) {
            return out;
        }
        try {
            // The adapter's private "dataList" field is read by reflection. A missing field or
            // failed access becomes an AssertionError.
            java.lang.reflect.Field f = list.getAdapter().getClass().getDeclaredField("dataList");
            f.setAccessible(true);
            for (Object o : (List<?>) f.get(list.getAdapter())) {
                out.add(((MyCourseBean.DataBean) o).lecCode);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return out;
    }

    private static List<Object> data(RecyclerView list) {
        // Gives an empty list when the recycler is null or its adapter is not a
        // BaseRecycleAdapter. ItemModel rows are replaced by their data, and other rows are kept
        // as they are.
        List<Object> out = new ArrayList<>();
        if (list != null && list.getAdapter() instanceof BaseRecycleAdapter) {
            for (Object o : ((BaseRecycleAdapter<?>) list.getAdapter()).getDataList()) {
                out.add(o instanceof ItemModel ? ((ItemModel) o).data : o);
            }
        }
        return out;
    }

    private static List<CourseModel> courses(RecyclerView list, int type) {
        // Keeps only ItemModel rows of the given type and casts their data to CourseModel, so rows
        // of other types are skipped.
        List<CourseModel> out = new ArrayList<>();
        for (Object o : ((BaseRecycleAdapter<?>) list.getAdapter()).getDataList()) {
            if (o instanceof ItemModel && ((ItemModel) o).type == type) {
                out.add((CourseModel) ((ItemModel) o).data);
            }
        }
        return out;
    }

    private static List<String> texts(RecyclerView list, Function<CourseModel, String> field) {
        // Applies the chosen field to each CourseModel among the unwrapped rows, so headers and
        // other rows are left out.
        List<String> out = new ArrayList<>();
        for (Object o : data(list)) {
            if (o instanceof CourseModel) {
                out.add(field.apply((CourseModel) o));
            }
        }
        return out;
    }

    static List<String> tableTitles(RecyclerView table) {
        // Keeps only CourseTableModel rows, so items such as the empty-week text are left out.
        List<String> out = new ArrayList<>();
        for (Object o : data(table)) {
            if (o instanceof CourseTableModel) {
                out.add(((CourseTableModel) o).getTitle());
            }
        }
        return out;
    }

    private static boolean visible(Activity activity, int id) {
        // Counts a view as visible only when it exists and is VISIBLE. INVISIBLE and GONE both
        // count as not visible.
        View v = activity.findViewById(id);
        return v != null && v.getVisibility() == View.VISIBLE;
    }
}
