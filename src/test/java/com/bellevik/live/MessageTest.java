package com.bellevik.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevik.live.modules.main.common.activity.MainActivity;
import com.bellevik.live.modules.main.message.MessageActivity;
import com.bellevik.live.modules.main.message.MessageAdapter;
import com.bellevik.live.modules.main.message.MessageFragment;
import com.bellevik.live.modules.main.message.mvp.MessagePresenter;
import com.bellevik.live.utils.SharePreferenceUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The messages tab and MessageActivity: the server's messages, reading one or all, the badge, the empty list. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Before
    public void fresh() {
        AppDriver.fresh();
    }

    static MessageFragment openMessagesTab(MainActivity main) {
        BottomNavigationView tabs = main.findViewById(R.id.navigation_bottom);
        tabs.setSelectedItemId(R.id.tab_message);
        AppDriver.waitUntil(() -> main.currentFragment() instanceof MessageFragment, 5000);
        return (MessageFragment) main.currentFragment();
    }

    /** The row of the message with this title, scrolled into view; null while it isn't listed. */
    static View row(RecyclerView list, String title) {
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            if (title.equals(adapter.getMsgModel(i).getTitle())) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 800);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    static int unread(RecyclerView list) {
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        int n = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) if (!adapter.getMsgModel(i).isRead()) n++;
        return n;
    }

    @Test
    public void messagesTabReadsOneThenAllAndTheBadgeFollows() {
        MainActivity main = MainTest.loginToMain();
        MessageFragment fragment = openMessagesTab(main);
        RecyclerView list = fragment.getView().findViewById(R.id.xl_message);
        AppDriver.waitUntil(() -> row(list, "课表更新") != null && row(list, "开课提醒") != null, 10000);
        BottomNavigationView tabs = main.findViewById(R.id.navigation_bottom);
        AppDriver.waitUntil(() -> tabs.getBadge(R.id.tab_message) != null, 10000);
        int unread = tabs.getBadge(R.id.tab_message).getNumber();
        assertEquals(unread(list), unread);

        AppDriver.tap(row(list, "课表更新"));
        AppDriver.waitUntil(() -> SharePreferenceUtil.INSTANCE.getUnreadMsgCount() == unread - 1, 10000);
        assertEquals(unread - 1, tabs.getBadge(R.id.tab_message).getNumber());
        assertEquals(View.GONE, row(list, "课表更新").findViewById(R.id.red_point).getVisibility());

        AppDriver.click(main, R.id.tv_read_all);
        AppDriver.waitUntil(() -> tabs.getBadge(R.id.tab_message) == null, 10000);
        assertEquals(0, unread(list));

        // MessageActivity shows the same list on its own, now read.
        Activity alone = AppDriver.launch(MessageActivity.class, null);
        RecyclerView same = alone.findViewById(R.id.xl_message);
        AppDriver.waitUntil(() -> row(same, "课表更新") != null, 10000);
        assertEquals(0, unread(same));
    }

    @Test
    public void deletedMessagesLeaveTheEmptyView() {
        assertEquals(MainActivity.class, LoginTest.smsLogin("13800000003").getClass());
        MessageActivity activity = AppDriver.launch(MessageActivity.class, null);
        MessageFragment fragment = (MessageFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = activity.findViewById(R.id.xl_message);
        View empty = activity.findViewById(R.id.emptyView);
        AppDriver.waitUntil(() -> list.getChildCount() > 0, 10000);
        assertEquals(View.GONE, empty.getVisibility());
        MessagePresenter presenter = new MessagePresenter(fragment);
        for (int i = list.getAdapter().getItemCount() - 1; i >= 0; i--) {
            presenter.deleteMsg(((MessageAdapter) list.getAdapter()).getMsgModel(i).getMsgId(), i);
        }
        AppDriver.waitUntil(() -> empty.getVisibility() == View.VISIBLE, 10000);

        MessageActivity again = AppDriver.launch(MessageActivity.class, null);
        View emptyAgain = again.findViewById(R.id.emptyView);
        AppDriver.waitUntil(() -> emptyAgain.getVisibility() == View.VISIBLE, 10000);
        assertTrue(((TextView) emptyAgain.findViewById(R.id.empty_text)).getText().toString().contains("没有消息"));
        assertEquals(View.GONE, again.findViewById(R.id.xl_message).getVisibility());
    }
}
