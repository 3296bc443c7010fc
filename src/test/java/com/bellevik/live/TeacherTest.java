package com.bellevik.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bellevik.live.config.JsInterface;
import com.bellevik.live.modules.main.common.activity.AppLinkActivity;
import com.bellevik.live.modules.main.common.activity.MainActivity;
import com.bellevik.live.modules.main.live.anchor.AnchorPusherActivity;
import com.bellevik.live.modules.main.live.anchor.model.LiveAnchorModel;
import com.bellevik.live.modules.teacher.ui.activity.CoursePayWayListActivity;
import com.bellevik.live.modules.teacher.ui.activity.CourseWaitStartLiveActivity;
import com.bellevik.live.modules.teacher.ui.activity.CreateClassPeriodActivity;
import com.bellevik.live.modules.teacher.ui.activity.CreateCoursesActivity;
import com.bellevik.live.modules.teacher.ui.activity.StudentListActivity;
import com.bellevik.live.modules.teacher.ui.activity.TeacherCourseActivity;
import com.bellevik.live.modules.teacher.ui.dialog.CourseNatureDialog;
import com.bellevik.live.modules.teacher.ui.dialog.CourseOffShelvesDialog;
import com.bellevik.live.modules.teacher.ui.dialog.CourseStartTimeDialog;
import com.bellevik.live.modules.teacher.ui.fragments.CourseListFragment;
import com.bellevik.live.modules.teacher.ui.fragments.CourseTimeFragment;
import com.bellevik.live.modules.teacher.ui.fragments.LivingDataFragment;
import com.bellevik.live.modules.teacher.ui.fragments.PriceSettingFragment;
import com.bellevik.live.modules.teacher.ui.fragments.StudentListFragment;
import com.bellevik.live.modules.teacher.ui.fragments.Tab1CourseManageFragment;
import com.bellevik.live.modules.teacher.ui.fragments.Tab2CourseManageFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The teacher centre's native screens, reached as the teacher reaches them: login, the centre page's calls, deep links, the screens' own links. */
@RunWith(RobolectricTestRunner.class)
public class TeacherTest {

    @Before
    public void fresh() {
        AppDriver.fresh();
    }

    /** The seeded teacher logs in by SMS and opens the teacher centre (a web page) from its deep link. */
    static JsInterface openTeacherCentre() {
        // The default account is the seeded teacher; the overload takes another phone so the
        // student test can open the same page.
        return openTeacherCentre("13800000002");
    }

    static JsInterface openTeacherCentre(String phone) {
        // Login must end on MainActivity before the deep link is opened, so a failed login stops
        // the test here rather than on the web page.
        Activity main = LoginTest.smsLogin(phone);
        assertEquals(MainActivity.class, main.getClass());
        // AppLinkActivity receives the teachercenter link and starts the web screen, which follow
        // returns.
        Activity web = AppDriver.follow(AppDriver.launch(AppLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("bellevik://app/teachercenter"))));
        // The WebView is found by type anywhere in the window's view tree, since no id is used for
        // it.
        android.webkit.WebView view = find(web.getWindow().getDecorView(), android.webkit.WebView.class);
        // shadowOf exposes the object registered on the WebView under the name "WebView"; cast to
        // JsInterface, it lets the test call the same methods the page's buttons call.
        return (JsInterface) shadowOf(view).getJavascriptInterface("WebView");
    }

    /** The centre page's 课程管理 button: its subjects, each tab loaded from the server. */
    static CoursePayWayListActivity openCourseManager() {
        JsInterface page = openTeacherCentre();
        // Calling startCourseManager directly stands in for the page's button; the list screen is
        // started from page.mActivity, so follow is asked from that activity.
        page.startCourseManager();
        CoursePayWayListActivity list = (CoursePayWayListActivity) AppDriver.follow(page.mActivity);
        // courseList is null until the free tab's fragment has a view, so it is checked before its
        // adapter; the list counts as loaded once it has at least one row.
        AppDriver.waitUntil(() -> courseList(list, CoursePayWayListActivity.Companion.getFREE()) != null
                && courseList(list, CoursePayWayListActivity.Companion.getFREE()).getAdapter().getItemCount() > 0, 10000);
        return list;
    }

    @Test
    public void courseManagerListsFreeAndPaidSubjects() {
        CoursePayWayListActivity list = openCourseManager();
        // The title bar's right text reads 创建课程 for a teacher; the student test checks that it is
        // hidden.
        assertEquals("创建课程", ((TextView) list.findViewById(R.id.tv_title_right)).getText().toString());
        RecyclerView free = courseList(list, CoursePayWayListActivity.Companion.getFREE());
        // A free subject shows its edit control and hides the price group.
        assertEquals(View.VISIBLE, row(free, "楷书入门十讲").findViewById(R.id.tv_edit_course).getVisibility());
        assertEquals(View.GONE, row(free, "楷书入门十讲").findViewById(R.id.group_course_price).getVisibility());
        // A finished subject's state text carries the count of lessons given.
        assertEquals("课程已结束，已上1节课", text(row(free, "行书临帖小班"), R.id.tv_subject_state));
        // The paid subject must not appear in the free tab.
        assertNull(row(free, "山水画进阶课"));

        ((ViewPager2) list.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // The paid tab's fragment only gets a view once the pager shows it, so its rows are
        // awaited separately.
        AppDriver.waitUntil(() -> courseList(list, CoursePayWayListActivity.Companion.getPAY()) != null
                && courseList(list, CoursePayWayListActivity.Companion.getPAY()).getAdapter().getItemCount() > 0, 10000);
        View paid = row(courseList(list, CoursePayWayListActivity.Companion.getPAY()), "山水画进阶课");
        // The price line joins the price and the buyers over the limit, e.g. 12 of 50 as 12/50.
        assertEquals("课程价格:199    购买人数:12/50", text(paid, R.id.tv_course_price));
        assertEquals("山水", text(paid, R.id.tv_course_name));
        assertEquals("进阶", text(paid, R.id.tv_course_level));
    }

    @Test
    public void createAPaidSubjectThroughContentTimeAndPrice() {
        CoursePayWayListActivity list = openCourseManager();
        // The title bar's create button opens CourseNatureDialog, whose paid choice
        // (tv_toll_course) starts CreateCoursesActivity from the list.
        AppDriver.click(list, R.id.tv_title_right);
        AppDriver.tap(dialog(list, CourseNatureDialog.class).findViewById(R.id.tv_toll_course));
        CreateCoursesActivity create = (CreateCoursesActivity) AppDriver.follow(list);

        // Content: the teacher's default subject area and the default level come from the server.
        AppDriver.waitUntil(() -> create.findViewById(R.id.tv_course_name) != null
                && text(create.getWindow().getDecorView(), R.id.tv_course_name).equals("楷书")
                && text(create.getWindow().getDecorView(), R.id.tv_class_difficult).equals("入门"), 10000);
        ((EditText) create.findViewById(R.id.et_create_input)).setText("楷书九宫格精讲");
        // The lesson-count field refuses 1001, which leaves it empty, and keeps 12.
        EditText times = create.findViewById(R.id.et_course_times);
        times.setText("1001");
        assertEquals("", times.getText().toString());
        times.setText("12");
        AppDriver.click(create, R.id.tv_next);

        // Time: Tuesday at the preset 06:00.
        AppDriver.waitUntil(() -> current(create) instanceof CourseTimeFragment, 5000);
        // The time step's list holds the week's days, with Tuesday at position 2.
        RecyclerView days = current(create).requireView().findViewById(R.id.recycler_view);
        View tuesday = rowAt(days, 2);
        // Tapping flow_top selects that day at the preset time.
        AppDriver.tap(tuesday.findViewById(R.id.flow_top));
        // The row at position 8 holds the step's next button; rowAt binds it before the click.
        rowAt(days, 8).findViewById(R.id.tv_create_course).performClick();

        // Price: out of range is refused before anything is sent.
        AppDriver.waitUntil(() -> current(create) instanceof PriceSettingFragment, 5000);
        // The price fragment's root view is kept, because the same views are edited twice below.
        View price = current(create).requireView();
        ((EditText) price.findViewById(R.id.et_price)).setText("3");
        ((EditText) price.findViewById(R.id.et_buy_num)).setText("30");
        // A price of 3 is below the minimum of 5, so a toast refuses it and the screen stays open.
        AppDriver.tap(price.findViewById(R.id.tv_create_course));
        assertEquals("最低不能少于5元", AppDriver.latestToast());
        assertFalse(create.isFinishing());
        ((EditText) price.findViewById(R.id.et_price)).setText("99");
        // With 99 the subject is saved: the screen finishes and 操作成功 is shown.
        AppDriver.tap(price.findViewById(R.id.tv_create_course));
        AppDriver.waitUntil(create::isFinishing, 10000);
        assertEquals("操作成功", AppDriver.latestToast());

        // The list reloads and shows the saved subject; its editor reads back what was saved.
        ((ViewPager2) list.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // The list reloads after the save; the new subject is found by its name in the paid tab.
        AppDriver.waitUntil(() -> courseList(list, CoursePayWayListActivity.Companion.getPAY()) != null
                && row(courseList(list, CoursePayWayListActivity.Companion.getPAY()), "楷书九宫格精讲") != null, 10000);
        View saved = row(courseList(list, CoursePayWayListActivity.Companion.getPAY()), "楷书九宫格精讲");
        // A new subject has no buyers yet, so it shows 0 over the limit of 30.
        assertEquals("课程价格:99    购买人数:0/30", text(saved, R.id.tv_course_price));
        // The saved subject's edit control reopens CreateCoursesActivity from the list, filled
        // from the server.
        AppDriver.tap(saved.findViewById(R.id.tv_edit_course));
        CreateCoursesActivity edit = (CreateCoursesActivity) AppDriver.follow(list);
        // The editor counts as loaded once the lesson count reads back the 12 that was saved.
        AppDriver.waitUntil(() -> edit.findViewById(R.id.et_course_times) != null
                && "12".equals(((EditText) edit.findViewById(R.id.et_course_times)).getText().toString()), 10000);
        AppDriver.click(edit, R.id.tv_next);
        AppDriver.waitUntil(() -> current(edit) instanceof CourseTimeFragment, 5000);
        RecyclerView editDays = current(edit).requireView().findViewById(R.id.recycler_view);
        // Tuesday's flow_bottom is visible and Monday's at position 1 is gone, so the editor marks
        // only the day that was saved.
        assertEquals(View.VISIBLE, rowAt(editDays, 2).findViewById(R.id.flow_bottom).getVisibility());
        assertEquals(View.GONE, rowAt(editDays, 1).findViewById(R.id.flow_bottom).getVisibility());
    }

    @Test
    public void aPaidSubjectSavedBelowItsSignUpsShowsTheRefusal() {
        // The existing paid subject has 8 lessons and 12 sign-ups in the seed data.
        CoursePayWayListActivity list = openCourseManager();
        ((ViewPager2) list.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        AppDriver.waitUntil(() -> courseList(list, CoursePayWayListActivity.Companion.getPAY()) != null
                && row(courseList(list, CoursePayWayListActivity.Companion.getPAY()), "山水画进阶课") != null, 10000);
        AppDriver.tap(row(courseList(list, CoursePayWayListActivity.Companion.getPAY()), "山水画进阶课").findViewById(R.id.tv_edit_course));
        CreateCoursesActivity edit = (CreateCoursesActivity) AppDriver.follow(list);
        // The editor has loaded once the lesson count reads 8.
        AppDriver.waitUntil(() -> edit.findViewById(R.id.et_course_times) != null
                && "8".equals(((EditText) edit.findViewById(R.id.et_course_times)).getText().toString()), 10000);
        AppDriver.click(edit, R.id.tv_next);
        AppDriver.waitUntil(() -> current(edit) instanceof CourseTimeFragment, 5000);
        // The time step is passed unchanged through its next button at position 8.
        rowAt(current(edit).requireView().findViewById(R.id.recycler_view), 8).findViewById(R.id.tv_create_course).performClick();
        AppDriver.waitUntil(() -> current(edit) instanceof PriceSettingFragment, 5000);

        // 12 have signed up, so the server refuses 10 places; the screen stays and says why.
        View price = current(edit).requireView();
        ((EditText) price.findViewById(R.id.et_buy_num)).setText("10");
        // The old toasts are cleared so that latestToast can only match the refusal caused by this
        // tap.
        ShadowToast.reset();
        AppDriver.tap(price.findViewById(R.id.tv_create_course));
        AppDriver.waitUntil(() -> "购买人数不能少于已报名人数".equals(AppDriver.latestToast()), 10000);
        // The refusal keeps the editor open so the teacher can correct the number.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aStudentIsRefusedTheTeacherEndpoints() {
        // The student reaches the course manager through the centre's deep link; the server refuses the lists.
        JsInterface page = openTeacherCentre("13800000001");
        // The student reaches the course manager as a teacher would; only the server's answer
        // differs.
        page.startCourseManager();
        CoursePayWayListActivity list = (CoursePayWayListActivity) AppDriver.follow(page.mActivity);
        // The list requests are refused with the NOT_TEACHER toast.
        AppDriver.waitUntil(() -> NOT_TEACHER.equals(AppDriver.latestToast()), 10000);
        // The create button stays hidden for a non-teacher.
        assertEquals(View.GONE, list.findViewById(R.id.tv_title_right).getVisibility());

        // Its create button is hidden, so the create screen is opened as that button opens it without the paid right.
        CreateCoursesActivity.Companion.setCourseFree(CoursePayWayListActivity.Companion.getFREE());
        // The companion's static flags are set as the button's handler sets them: free subject,
        // create mode; an empty SUBJECT_CODE marks a new subject.
        CreateCoursesActivity.Companion.setCreateCourse(true);
        list.startActivity(new Intent(list, CreateCoursesActivity.class).putExtra(CreateCoursesActivity.Companion.getSUBJECT_CODE(), ""));
        CreateCoursesActivity create = (CreateCoursesActivity) AppDriver.follow(list);
        // The default subject area and level still come from the server for the student.
        AppDriver.waitUntil(() -> text(create.getWindow().getDecorView(), R.id.tv_course_name).equals("楷书")
                && text(create.getWindow().getDecorView(), R.id.tv_class_difficult).equals("入门"), 10000);
        ((EditText) create.findViewById(R.id.et_create_input)).setText("楷书九宫格精讲");
        ((EditText) create.findViewById(R.id.et_course_times)).setText("12");
        AppDriver.click(create, R.id.tv_next);
        AppDriver.waitUntil(() -> current(create) instanceof CourseTimeFragment, 5000);
        RecyclerView days = current(create).requireView().findViewById(R.id.recycler_view);
        // Tuesday is selected as in the teacher's flow.
        AppDriver.tap(rowAt(days, 2).findViewById(R.id.flow_top));
        // Old toasts are cleared so that only the refusal after the time step can match.
        ShadowToast.reset();
        rowAt(days, 8).findViewById(R.id.tv_create_course).performClick();
        // For a free subject the save request goes out at the time step, and the server refuses it
        // with the same text.
        AppDriver.waitUntil(() -> NOT_TEACHER.equals(AppDriver.latestToast()), 10000);
        assertFalse(create.isFinishing());
    }

    /**
     * The exact toast text the app shows when the server refuses a teacher endpoint to a
     * non-teacher.
     */
    static final String NOT_TEACHER = "您还不是讲师，暂时不能管理课程";

    /** A subject's lesson board, as its row in the course list opens it. */
    static TeacherCourseActivity openSubject(CoursePayWayListActivity list, String name) {
        // Rows are looked up only in the free tab, so this helper only opens free subjects.
        AppDriver.tap(row(courseList(list, CoursePayWayListActivity.Companion.getFREE()), name));
        TeacherCourseActivity board = (TeacherCourseActivity) AppDriver.follow(list);
        // The lesson board's title must equal the subject's name.
        assertEquals(name, ((TextView) board.findViewById(R.id.tv_title_content)).getText().toString());
        return board;
    }

    /**
     * Polls until the waiting-lessons tab (Tab1CourseManageFragment) has a view and its list shows
     * the title. It returns that list, which the callers keep using after later reloads.
     */
    static RecyclerView waiting(TeacherCourseActivity board, String title) {
        AppDriver.waitUntil(() -> {
            Fragment tab = fragment(board, Tab1CourseManageFragment.class);
            // The tab's view is null until the fragment is created, so it is checked before the
            // list is searched.
            return tab != null && tab.getView() != null && row(tab.requireView().findViewById(R.id.recycler_view), title) != null;
        }, 10000);
        return fragment(board, Tab1CourseManageFragment.class).requireView().findViewById(R.id.recycler_view);
    }

    @Test
    public void createAndRelistLessons() {
        // The subject is reached through the centre page, the course list and its row.
        TeacherCourseActivity board = openSubject(openCourseManager(), "楷书入门十讲");
        RecyclerView lessons = waiting(board, "第五讲 结构入门");
        // In the seed data, the fifth lesson starts in the taken-off group.
        assertTrue(offShelf(lessons, "第五讲 结构入门"));

        // Re-list the lesson that was taken off.
        AppDriver.tap(row(lessons, "第五讲 结构入门"));
        // Tapping a taken-off lesson opens CreateClassPeriodActivity in its re-list mode, titled
        // 重新上架.
        CreateClassPeriodActivity relist = (CreateClassPeriodActivity) AppDriver.follow(board);
        assertEquals("重新上架", ((TextView) relist.findViewById(R.id.tv_title_content)).getText().toString());
        // The submit button is only enabled once the lesson has loaded from the server.
        AppDriver.waitUntil(() -> relist.findViewById(R.id.tv_create_course).isEnabled(), 10000);
        assertEquals("免费", text(relist.getWindow().getDecorView(), R.id.tv_fee));
        AppDriver.click(relist, R.id.tv_create_course);
        AppDriver.waitUntil(relist::isFinishing, 10000);
        // The list reloads after the re-list; the lesson must now be out of the taken-off group.
        AppDriver.waitUntil(() -> row(lessons, "第五讲 结构入门") != null && !offShelf(lessons, "第五讲 结构入门"), 10000);

        // The stuck header's text before the new lesson, compared with its text afterwards.
        String header = stuck(lessons);

        // A new lesson, from the create control above the lessons, where the teacher's finger lands on it:
        // tomorrow at the start dialog's first offer (06:00), for the preset 60 minutes.
        touch(board, board.findViewById(R.id.ll_create));
        // The create control opens the editor in its new-lesson mode, titled 新建一节课.
        CreateClassPeriodActivity create = (CreateClassPeriodActivity) AppDriver.follow(board);
        assertEquals("新建一节课", ((TextView) create.findViewById(R.id.tv_title_content)).getText().toString());
        ((EditText) create.findViewById(R.id.et_create_input)).setText("第六讲 字形与重心");
        AppDriver.click(create, R.id.include_date);
        // The date is chosen in the latest dialog, which the date row opens.
        Dialog calendar = ShadowDialog.getLatestDialog();
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
        // pickDay calls the calendar's date listener directly with tomorrow's date.
        pickDay(calendar.findViewById(R.id.calendarview), tomorrow);
        AppDriver.tap(calendar.findViewById(R.id.tv_course_confirm));
        AppDriver.click(create, R.id.include_course_start_date);
        // Confirming the start-time dialog at once takes its first offer.
        AppDriver.tap(dialog(create, CourseStartTimeDialog.class).findViewById(R.id.tv_course_ok));
        // The duration keeps its preset of 60 minutes.
        assertEquals("60分钟", text(create.getWindow().getDecorView(), R.id.tv_keep_time));
        // With a title, a date and a time filled in, the submit button is enabled.
        assertTrue(create.findViewById(R.id.tv_create_course).isEnabled());
        AppDriver.click(create, R.id.tv_create_course);
        AppDriver.waitUntil(create::isFinishing, 10000);
        // waiting is called again so the new lesson's row is found in the reloaded list.
        RecyclerView after = waiting(board, "第六讲 字形与重心");
        assertTrue(text(row(after, "第六讲 字形与重心"), R.id.time).endsWith("60分钟"));
        // The header that sticks over the list's top reads the new count, as the list's own header row does.
        assertEquals(text(rowAt(after, 0), R.id.list_title), stuck(after));
        // Adding a lesson changes the count the header shows, so the text must differ from before.
        assertFalse(header.equals(stuck(after)));
    }

    /** The text of the header that the lesson board draws stuck over the top of its list. */
    static String stuck(RecyclerView list) {
        // rowAt lays the list out at 480x800 so it has bound rows before it is drawn.
        rowAt(list, 0);
        // The list is drawn on a bitmap of the same size; its stickHolder field is read only after
        // this draw.
        list.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888)));
        try {
            // getDeclaredField only sees fields declared by the list's exact runtime class, not by
            // its superclasses.
            java.lang.reflect.Field holder = list.getClass().getDeclaredField("stickHolder");
            holder.setAccessible(true);
            return text(((RecyclerView.ViewHolder) holder.get(list)).itemView, R.id.list_title);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an AssertionError, so the helper needs no throws clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void lessonWithoutDateCannotBeSubmittedAndTakingOffNeedsAReason() {
        TeacherCourseActivity board = openSubject(openCourseManager(), "楷书入门十讲");
        RecyclerView lessons = waiting(board, "第三讲 横竖撇捺");
        // Here ll_create is clicked directly, not touched as in the re-list test.
        AppDriver.click(board, R.id.ll_create);
        CreateClassPeriodActivity create = (CreateClassPeriodActivity) AppDriver.follow(board);
        ((EditText) create.findViewById(R.id.et_create_input)).setText("第七讲 章法布局");
        // The duration text fills in once the defaults have loaded; only then is the empty date
        // meaningful.
        AppDriver.waitUntil(() -> !text(create.getWindow().getDecorView(), R.id.tv_keep_time).isEmpty(), 10000);
        assertEquals("", text(create.getWindow().getDecorView(), R.id.tv_class_date));
        // Without a date the submit button stays disabled.
        assertFalse(create.findViewById(R.id.tv_create_course).isEnabled());

        // Taking a waiting lesson off: its editor asks for a reason of four characters at least.
        AppDriver.tap(row(lessons, "第三讲 横竖撇捺"));
        // Tapping a waiting lesson opens CourseWaitStartLiveActivity.
        CourseWaitStartLiveActivity wait = (CourseWaitStartLiveActivity) AppDriver.follow(board);
        // The edit button acts once the lesson has arrived from the server.
        AppDriver.waitUntil(() -> "第三讲 横竖撇捺".equals(text(wait.getWindow().getDecorView(), R.id.tv_course_detail_title))
                && wait.findViewById(R.id.tv_title_right).getVisibility() == View.VISIBLE, 10000);
        // The edit button opens the lesson editor from the waiting screen.
        AppDriver.click(wait, R.id.tv_title_right);
        CreateClassPeriodActivity edit = (CreateClassPeriodActivity) AppDriver.follow(wait);
        // In edit mode the editor shows the take-off button.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tv_create_stop).getVisibility());
        AppDriver.click(edit, R.id.tv_create_stop);
        View reason = dialog(edit, CourseOffShelvesDialog.class);
        ((EditText) reason.findViewById(R.id.et_off_reason)).setText(" 出差 ");
        AppDriver.tap(reason.findViewById(R.id.tv_course_off_ok));
        // " 出差 " is refused: besides its spaces it has only two characters.
        assertEquals("停课原因至少为4个汉字", AppDriver.latestToast());
        ((EditText) reason.findViewById(R.id.et_off_reason)).setText("老师临时出差");
        // "老师临时出差" has six characters and is accepted.
        AppDriver.tap(reason.findViewById(R.id.tv_course_off_ok));
        // The editor and the waiting screen both close.
        AppDriver.waitUntil(() -> edit.isFinishing() && wait.isFinishing(), 10000);
        // The lesson then shows in the taken-off group.
        AppDriver.waitUntil(() -> row(lessons, "第三讲 横竖撇捺") != null && offShelf(lessons, "第三讲 横竖撇捺"), 10000);
    }

    @Test
    public void finishedLessonsAndTheirLiveDataFromTheDeepLink() {
        // Only the teacher's login and session matter here; the returned bridge is not used.
        openTeacherCentre();
        // The coursefinishdetail link carries the subject code, the lesson code and the room id.
        Activity board = AppDriver.follow(AppDriver.launch(AppLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("bellevik://app/coursefinishdetail?subjectCode=5001&code=5014&roomId=5114"))));
        assertEquals(TeacherCourseActivity.class, board.getClass());
        ((ViewPager2) board.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        AppDriver.waitUntil(() -> {
            Fragment tab = fragment((FragmentActivity) board, Tab2CourseManageFragment.class);
            return tab != null && tab.getView() != null && row(tab.requireView().findViewById(R.id.recycler_view), "第一讲 执笔与坐姿") != null;
        }, 10000);
        View done = fragment((FragmentActivity) board, Tab2CourseManageFragment.class).requireView();
        // Two lessons have been given in this subject.
        assertEquals("已上：2节课", text(done, R.id.course_count));
        View lesson = row(done.findViewById(R.id.recycler_view), "第一讲 执笔与坐姿");
        // The lesson row shows its figures, here 356 and 66.00元.
        assertEquals("356", text(lesson, R.id.item_value1));
        assertEquals("66.00元", text(lesson, R.id.item_value3));

        AppDriver.tap(lesson);
        // Tapping a given lesson opens another TeacherCourseActivity, which shows
        // LivingDataFragment.
        TeacherCourseActivity data = (TeacherCourseActivity) AppDriver.follow(board);
        AppDriver.waitUntil(() -> {
            Fragment tab = fragment(data, LivingDataFragment.class);
            // The data counts as loaded once the course name reads 楷书 and the live-data list has 3
            // rows.
            return tab != null && tab.getView() != null && "楷书".equals(text(tab.requireView(), R.id.tv_course_name))
                    && ((RecyclerView) tab.requireView().findViewById(R.id.recycler_live_data)).getAdapter().getItemCount() == 3;
        }, 10000);
        View figures = fragment(data, LivingDataFragment.class).requireView();
        assertEquals("356", text(figures.findViewById(R.id.include_1), R.id.tv_num));
        // replaceAll("0+$", "0") turns a trailing run of zeros into one zero, so "66.00" and
        // "66.0" both compare as "66.0".
        assertEquals("66.0", text(figures.findViewById(R.id.include_5), R.id.tv_num).replaceAll("0+$", "0"));
        assertEquals("课程时长 60分钟", text(figures, R.id.tv_course_time));
        // The first viewer row of the live data is checked by nickname.
        assertEquals("林小雨", text(rowAt(figures.findViewById(R.id.recycler_live_data), 0), R.id.tv_live_nickname));
    }

    @Test
    public void waitingLessonIsEditedSharedAndStartsLive() {
        TeacherCourseActivity board = openSubject(openCourseManager(), "楷书入门十讲");
        AppDriver.tap(row(waiting(board, "第四讲 点与折笔"), "第四讲 点与折笔"));
        CourseWaitStartLiveActivity wait = (CourseWaitStartLiveActivity) AppDriver.follow(board);
        AppDriver.waitUntil(() -> "第四讲 点与折笔".equals(text(wait.getWindow().getDecorView(), R.id.tv_course_detail_title)), 10000);
        // The waiting screen shows the planned call fee and the expected length.
        assertEquals("计划连麦：1元/分钟", text(wait.getWindow().getDecorView(), R.id.tv_course_detail_fee));
        assertEquals("预计上课：45分钟", text(wait.getWindow().getDecorView(), R.id.tv_course_detail_keep_time));

        // Edit: the title changes on the server and the screen reloads it.
        AppDriver.click(wait, R.id.tv_title_right);
        CreateClassPeriodActivity edit = (CreateClassPeriodActivity) AppDriver.follow(wait);
        assertEquals("编辑这节课", ((TextView) edit.findViewById(R.id.tv_title_content)).getText().toString());
        // The editor is ready once its submit button is enabled after loading.
        AppDriver.waitUntil(() -> edit.findViewById(R.id.tv_create_course).isEnabled(), 10000);
        ((EditText) edit.findViewById(R.id.et_create_input)).setText("第四讲 点画与折笔");
        AppDriver.click(edit, R.id.tv_create_course);
        AppDriver.waitUntil(edit::isFinishing, 10000);
        // The waiting screen reloads and shows the new title.
        AppDriver.waitUntil(() -> "第四讲 点画与折笔".equals(text(wait.getWindow().getDecorView(), R.id.tv_course_detail_title)), 10000);

        // Share: handed to WeChat when it is installed.
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        // A package with WeChat's package name is installed in the shadow package manager, so
        // sharing goes to WeChat.
        weChat.packageName = SHARE_MEDIA.WEIXIN.getPackageName();
        shadowOf(wait.getPackageManager()).installPackage(weChat);
        AppDriver.click(wait, R.id.tv_share_course);
        // The share intent is not started in Robolectric; getNextStartedActivity hands it back for
        // checking.
        Intent share = shadowOf(wait).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(weChat.packageName, share.getPackage());
        // The share text opens with the teacher's name and the lesson's new title.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("想邀请你跟王老师老师一起学《第四讲 点画与折笔》"));

        // Three days early: the teacher confirms, and the anchor's pusher screen is asked for this lesson's room.
        AppDriver.click(wait, R.id.tv_go_live);
        // Going live three days early asks first; the latest dialog is that AlertDialog.
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms, and the pusher screen is then started.
        AppDriver.tap(confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Intent pusher = shadowOf(wait).getNextStartedActivity();
        assertEquals(AnchorPusherActivity.class.getName(), pusher.getComponent().getClassName());
        // The lesson's room travels as a LiveAnchorModel parcel under the "LiveModel" extra.
        LiveAnchorModel model = pusher.getParcelableExtra("LiveModel");
        assertEquals("room_5112", model.getRoomId());
        assertEquals("第四讲 点画与折笔", model.getRoomName());
    }

    @Test
    public void aFinishedLessonsRoomOpensAsEnded() {
        // 第一讲 执笔与坐姿 (room 5114) was given two weeks ago: a viewer's room of it shows the end view, not 报名.
        View room = LiveTest.fragment(LiveTest.enter("liveroom", "L1001", "5114")).requireView();
        // The end view appears once the room has loaded; the subscribe time view must then be
        // absent.
        AppDriver.waitUntil(() -> room.findViewById(R.id.tv_live_end) != null, 10000);
        assertNull(room.findViewById(R.id.tv_live_subscribe_time));
    }

    /** The teacher signs in and makes a free course with one 45-minute lesson at the given time, as the create screens post them; the course's code. */
    static String newFreeCourse(String title, String lesson, long start) {
        // The teacher's session id from this login signs the direct API calls below.
        LoginTest.smsLogin("13800000002");
        String teacher = com.bellevik.live.utils.UserManager.Companion.getSessionId();
        // The course is posted with the fields the create screens send, including the period
        // value.
        AppDriver.post("anchor/api/addOrUpdateSubject", teacher, "title", title, "courseCnt", "8", "skuId", "101", "level", "1", "period", "2-19:00");
        // The new subject's code is taken from the first entry of subjectList, so this relies on
        // the server listing it first.
        String subject = AppDriver.post("anchor/api/subjectList", teacher).getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("subjectCode").getAsString();
        // The lesson's start is formatted as yyyy-MM-dd HH:mm in the default time zone.
        AppDriver.post("anchor/api/addOrUpdateCourse", teacher, "subjectCode", subject, "title", lesson, "durationId", "1", "productId", "0",
                "startDateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(start));
        return subject;
    }

    @Test
    public void aMemberSignsUpForAFreeCentreCourseFromItsRoom() {
        // The teacher has just made a free course with a lesson two minutes ahead (so in this week's course table).
        long start = System.currentTimeMillis() + 120_000;
        String subject = newFreeCourse("隶书蚕头燕尾入门", "第一讲 蚕头的写法", start);
        // 林小雨 opens its room, which has not started, from the teacher's courses, and signs up there.
        AppDriver.fresh();
        MainActivity main = (MainActivity) LoginTest.smsLogin("13800000001");
        String roomId = null;
        // The teacher's courses are read with the student's session; the room of the course just
        // made is picked out by its subject code.
        for (com.google.gson.JsonElement c : AppDriver.post("lecturer/api/subjectList", com.bellevik.live.utils.UserManager.Companion.getSessionId(),
                "lecCode", "L1001", "pageSize", "50").getAsJsonObject("data").getAsJsonArray("subjectList")) {
            // If the course is missing, roomId stays null.
            if (subject.equals(c.getAsJsonObject().get("subjectCode").getAsString())) roomId = c.getAsJsonObject().get("roomId").getAsString();
        }
        Activity room = AppDriver.follow(AppDriver.launch(AppLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("bellevik://app/liveroom?teacherCode=L1001&roomId=" + roomId))));
        AppDriver.waitUntil(() -> room.findViewById(R.id.tv_live_subscribe_person) != null, 10000);
        // The sign-up count and the sign-up button share a parent, so the panel is reached through
        // the count's parent.
        View panel = (View) room.findViewById(R.id.tv_live_subscribe_person).getParent();
        assertEquals("0人已报名", text(panel, R.id.tv_live_subscribe_person));
        AppDriver.tap(panel.findViewById(R.id.tv_live_subscribe));
        // Signing up changes the button to 已报名 and raises the count from 0 to 1.
        AppDriver.waitUntil(() -> "已报名".equals(text(panel, R.id.tv_live_subscribe)), 10000);
        assertEquals("1人已报名", text(panel, R.id.tv_live_subscribe_person));
        // The course table lists the course's lesson, as for a home course (in a Sunday's last two minutes the lesson falls
        // into next week, which the table shows once it has begun).
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.setTimeInMillis(start);
        // dateToWeek(at).get(0) is the first day of the lesson's week, given as its day of the
        // year.
        int monday = com.bellevik.live.utils.DateUtils.dateToWeek(at).get(0).get(java.util.Calendar.DAY_OF_YEAR);
        // Waits up to 180_000 ms until today's week starts on that same day, which only takes time
        // when the lesson fell into next week.
        AppDriver.waitUntil(() -> com.bellevik.live.utils.DateUtils.dateToWeek(java.util.Calendar.getInstance()).get(0).get(java.util.Calendar.DAY_OF_YEAR) == monday, 180_000);
        // The room is closed so MainActivity is the screen whose tab gets clicked.
        room.finish();
        main.findViewById(R.id.tab_course_table).performClick();
        // The table shows each entry as the course title and the lesson title joined by a space.
        AppDriver.waitUntil(() -> main.currentFragment() instanceof com.bellevik.live.modules.main.table.CourseTableFragment && HomeTest.tableTitles(
                main.currentFragment().requireView().findViewById(R.id.rv_content)).contains("隶书蚕头燕尾入门 第一讲 蚕头的写法"), 10000);
    }

    @Test
    public void studentsByLevelSortedByFollowTimeOrReward() {
        JsInterface page = openTeacherCentre();
        // startStudentList opens StudentListActivity from the web page's activity.
        page.startStudentList();
        StudentListActivity students = (StudentListActivity) AppDriver.follow(page.mActivity);
        // The follow-time list counts as loaded once 陈奶奶 appears.
        AppDriver.waitUntil(() -> names(students, 0).contains("陈奶奶"), 10000);
        List<String> byFollow = names(students, 0);
        // Both pairs must keep their follow-time order.
        assertTrue(byFollow.indexOf("张阿姨") < byFollow.indexOf("刘大爷"));
        assertTrue(byFollow.indexOf("林小雨") < byFollow.indexOf("陈奶奶"));

        // The sort control switches to sorting by reward; 陈奶奶 then comes first.
        AppDriver.tap(fragment(students, StudentListFragment.class).requireView().findViewById(R.id.lay_sort));
        AppDriver.waitUntil(() -> names(students, 0).get(0).equals("陈奶奶"), 10000);
        assertEquals("按打赏金额", text(fragment(students, StudentListFragment.class).requireView(), R.id.tv_sort));

        // The last tab is the first fan level: only its two students.
        ViewPager2 pager = students.findViewById(R.id.view_pager2);
        // The pager's last page holds the first fan level, which names reads as level 1.
        pager.setCurrentItem(pager.getAdapter().getItemCount() - 1, false);
        AppDriver.waitUntil(() -> names(students, 1).size() == 2, 10000);
        assertTrue(names(students, 1).contains("张阿姨") && names(students, 1).contains("刘大爷"));
    }

    // A lesson editor that the system rebuilds (rotation, process restore) closes the course dialog that it had filled in.
    @Test
    public void theCourseDialogClosesWhenTheLessonEditorIsRecreated() {
        TeacherCourseActivity board = openSubject(openCourseManager(), "楷书入门十讲");
        AppDriver.waitUntil(() -> board.findViewById(R.id.ll_create) != null && board.findViewById(R.id.ll_create).isShown(), 10000);
        // The create screen is opened from the board's create control.
        AppDriver.click(board, R.id.ll_create);
        CreateClassPeriodActivity create = (CreateClassPeriodActivity) AppDriver.follow(board);
        AppDriver.click(create, R.id.include_subject);
        // dialog() waits until ChooseCourseDialog is shown before the screen is recreated.
        dialog(create, com.bellevik.live.modules.teacher.ui.dialog.ChooseCourseDialog.class);
        create.recreate();
        // Idling the main looper runs the recreation.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // ActivityStack's current activity is then the new instance.
        Activity restored = com.bellevik.live.app.ActivityStack.INSTANCE.currentActivity();
        // The new instance must have no ChooseCourseDialog left.
        assertTrue(restored != create && fragment((FragmentActivity) restored, com.bellevik.live.modules.teacher.ui.dialog.ChooseCourseDialog.class) == null);
    }

    /** A day tapped in the calendar: its date-change listener hears it as from the month view. */
    static void pickDay(android.widget.CalendarView view, java.util.Calendar day) {
        try {
            // CalendarView keeps its behaviour in the private mDelegate field; the listener set by
            // the app sits in that delegate's mOnDateChangeListener.
            java.lang.reflect.Field delegate = android.widget.CalendarView.class.getDeclaredField("mDelegate");
            delegate.setAccessible(true);
            Object d = delegate.get(view);
            // getDeclaredField is read on the delegate's runtime class, so the field must be
            // declared by that exact class.
            java.lang.reflect.Field listener = d.getClass().getDeclaredField("mOnDateChangeListener");
            listener.setAccessible(true);
            ((android.widget.CalendarView.OnDateChangeListener) listener.get(d)).onSelectedDayChange(view,
                    day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an AssertionError, as in stuck.
            throw new AssertionError(e);
        }
    }

    // --- finding what the screens show

    /** The names shown by the student list of the given level (0: all followers). */
    static List<String> names(FragmentActivity activity, int level) {
        // Names come from every StudentListFragment whose "level" argument matches and whose view
        // exists; fragments without a view are skipped.
        List<String> out = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof StudentListFragment) || f.getView() == null || f.requireArguments().getInt("level") != level) continue;
            RecyclerView list = f.requireView().findViewById(R.id.recyclerView);
            // Each row is bound through rowAt before its tv_name is read, in adapter order, so the
            // list keeps the sort order shown.
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(text(rowAt(list, i), R.id.tv_name));
        }
        return out;
    }

    /** Whether the lesson's row is in the taken-off group (it shows the edit button instead of the arrow). */
    static boolean offShelf(RecyclerView lessons, String title) {
        // The row must exist: row returns null for a missing title, and this call then throws.
        return row(lessons, title).findViewById(R.id.btn_right).getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the list of the CourseListFragment whose "status" argument matches FREE or PAY, or
     * null until that fragment has a view.
     */
    static RecyclerView courseList(FragmentActivity activity, int status) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseListFragment && f.getView() != null && f.requireArguments().getInt("status") == status) {
                return f.requireView().findViewById(R.id.recycler_course_list);
            }
        }
        return null;
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        // Only the activity's top-level fragment manager is searched, not child managers; the
        // first instance of the class wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        return null;
    }

    /** The fragment on screen in the create flow's navigation host. */
    static Fragment current(FragmentActivity activity) {
        // The primary navigation fragment hosts the create flow; its first child is the step on
        // screen.
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        // Returns null while there is no host or it has no child yet, so waitUntil can keep
        // polling.
        return host == null || host.getChildFragmentManager().getFragments().isEmpty() ? null
                : host.getChildFragmentManager().getFragments().get(0);
    }

    /** The view of the dialog of that class on screen (the app's dialogs drop their tags when shown). */
    static View dialog(FragmentActivity activity, Class<? extends DialogFragment> cls) {
        // Waits up to 5000 ms for the dialog fragment to exist and have a view.
        AppDriver.waitUntil(() -> fragment(activity, cls) != null && fragment(activity, cls).getView() != null, 5000);
        return fragment(activity, cls).requireView();
    }

    /** The row at the position, laid out as if the list were scrolled to it (rows off screen are not bound). */
    static View rowAt(RecyclerView list, int position) {
        // scrollToPosition alone does not bind a row; the measure and layout below do it at a
        // fixed 480x800.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null when no holder is bound at that position after layout.
        return holder == null ? null : holder.itemView;
    }

    /** The row of the list that shows the text, or null. */
    static View row(RecyclerView list, String shown) {
        // A list or adapter that is still null gives null, so callers can poll before the data
        // arrives.
        if (list == null || list.getAdapter() == null) return null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every position is laid out in turn until one shows the text, so each lookup re-lays
            // out the list.
            View row = rowAt(list, i);
            if (row != null && shows(row, shown)) return row;
        }
        return null;
    }

    static boolean shows(View view, String shown) {
        // Only a whole-text match counts: "第三讲" would not match a row showing "第三讲 横竖撇捺".
        if (view instanceof TextView && shown.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            // Children are searched depth-first; the first match ends the search.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), shown)) return true;
        }
        return false;
    }

    /** A finger's tap at the middle of the view where it shows: whatever is drawn on top there gets it. */
    static void touch(Activity activity, View view) {
        // Advances the main looper's clock by 700 ms before the tap, so work posted with a delay
        // up to then has run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        int[] at = new int[2];
        // Coordinates are in the window, which is what the decor view's touch dispatch uses.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        // The events go to the decor view, so hit-testing gives the tap to whatever is drawn on
        // top at that point.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event is 50 ms after the down event, at the same point, so it reads as a tap.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Idling again runs the click that the up event posts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // A missing view gives "" rather than null, so waits and assertions can compare at once.
        return view == null ? "" : view.getText().toString();
    }

    static <T extends View> T find(View root, Class<T> cls) {
        // The root itself is tested first, then its children depth-first; the first match is
        // returned.
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }
}
