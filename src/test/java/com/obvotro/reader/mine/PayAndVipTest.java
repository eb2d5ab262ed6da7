/*
 * Exercises the recharge, spending-record and VIP screens under Robolectric, each test starting
 * from MineTestSupport.freshUser, which signs a new phone in on the local server. Screens are
 * built with Robolectric.buildActivity and polled with waitFor until their lists load. bindFirst
 * renders a single row outside the list so that its text and clicks can be checked without
 * scrolling. One test swaps the RxJava io scheduler for a TestScheduler to control when the
 * recharge list's request completes. The server is stopped once after all tests.
 */
package com.obvotro.reader.mine;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obvotro.reader.R;
import com.obvotro.reader.TestSupport;
import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.service.PayService;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.mine.consumerecord.ConsumeRecordActivity;
import com.obvotro.reader.mine.paycenter.PayCenterActivity;
import com.obvotro.reader.mine.rechargerecord.RechargeRecordActivity;
import com.obvotro.reader.mine.vipcenter.MyVipActivity;
import com.obvotro.reader.mine.vipcenter.VipPrivilegeDetail.VipPrivilegeDetailActivity;
import com.obvotro.reader.mine.vipcenter.vipcenterdetail.VipCenterActivity;
import com.obvotro.reader.paycenter.VipLevelActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.obvotro.reader.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recharge center and its billing answers, the spending and recharge records, and
 * the VIP screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAndVipTest {

    @AfterClass
    public static void stopServer() {
        TestSupport.stopServer();
    }

    @Before
    public void setUp() throws Exception {
        // Gives each test a new signed-in user, so records and balance belong to that user alone.
        MineTestSupport.freshUser();
    }

    /**
     * Creates a holder of the position's view type with the list's own adapter, binds it to that
     * position, and returns its itemView cast to the caller's type. The row is never attached to
     * the list, so clicks and lookups act on that view alone. The cast is unchecked, so a wrong T
     * only fails at the caller's assignment.
     */
    private static <T> T bindFirst(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        @SuppressWarnings("unchecked") T view = (T) holder.itemView;
        return view;
    }

    @Test
    public void rechargeOptionsAndUnpaidBilling() {
        PayCenterActivity pay = Robolectric.buildActivity(PayCenterActivity.class).setup().get();
        RecyclerView list = pay.findViewById(R.id.recyclerView);
        // The center must list exactly four recharge options; card 0 is the 6-yuan option and
        // carries the corner mark.
        waitFor("recharge options", () -> list.getAdapter().getItemCount() == 4);
        android.view.View card = bindFirst(list, 0);
        assertEquals("6" + pay.getString(R.string.unit_yuan), ((TextView) card.findViewById(R.id.tv_money)).getText().toString());
        assertTrue(MineTestSupport.shown(card.findViewById(R.id.ic_corner_mark)));

        card.performClick();
        // The tap adds the payment-method sheet as a dialog fragment tagged payment_method_dialog,
        // polled for until the fragment manager has it.
        waitFor("payment sheet", () -> pay.getSupportFragmentManager().findFragmentByTag("payment_method_dialog") != null);
        DialogFragment sheet = (DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("payment_method_dialog");
        sheet.getView().findViewById(R.id.ll_we_chat).performClick();
        // The ll_we_chat option answers at once with its not-installed toast, so no wait is
        // needed.
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());

        // The balance is read before the ll_ali_pay attempt so the test can show that a failed
        // payment leaves it unchanged; a delta of 0.0 makes the comparison exact.
        double before = UserInstance.getLoginData().getBlance();
        sheet.getView().findViewById(R.id.ll_ali_pay).performClick();
        // The failure toast arrives later, so it is polled for, and the activity has to stay open
        // after it.
        waitFor("alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!pay.isFinishing());
        assertEquals(before, UserInstance.getLoginData().getBlance(), 0.0);
    }

    @Test
    public void recordsWithNothingBoughtShowTheEmptyViews() {
        ConsumeRecordActivity consume = Robolectric.buildActivity(ConsumeRecordActivity.class).setup().get();
        waitFor("no spending", () -> MineTestSupport.shown(consume.findViewById(R.id.no_consume_view)));
        RechargeRecordActivity recharge = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        waitFor("no recharges", () -> MineTestSupport.shown(recharge.findViewById(R.id.no_recharge_view)));

        // After logout, the consume screen's refresh spinner must be off right after setup,
        // checked without waiting.
        UserInstance.logout();
        ConsumeRecordActivity loggedOut = Robolectric.buildActivity(ConsumeRecordActivity.class).setup().get();
        assertFalse(((SwipeRefreshLayout) loggedOut.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
    }

    @Test
    public void aRechargeShowsOnceWhenTheListStopsAtItsEndDuringTheFirstLoad() {
        // Places an order with amount argument "6" using the user's token, then has the test
        // server mark the latest order paid, so the recharge record has one entry to list.
        ApiImp.getInstance().getService(PayService.class).aliPayApp(UserInstance.getToken(), "6").blockingFirst();
        assertTrue(TestSupport.server().payOrder(TestSupport.server().lastOrderId()));
        TestScheduler io = new TestScheduler();
        // While this handler is set, work scheduled on Schedulers.io() goes to the TestScheduler
        // and does not run until triggerActions, so the first load stays pending while the list is
        // scrolled by one pixel and stopped. The finally block removes the handler even if setup
        // throws, so later tests get the real io scheduler.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        RechargeRecordActivity recharge;
        RecyclerView list;
        try {
            recharge = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
            list = recharge.findViewById(R.id.recyclerView);
            list.smoothScrollBy(0, 1);
            list.stopScroll();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Runs the pending io work only now, after the scroll has stopped during the first load,
        // which is the order the test name describes.
        io.triggerActions();
        waitFor("the recharge", () -> !((SwipeRefreshLayout) recharge.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        // One paid order must leave the adapter with exactly 2 items; a repeated recharge row
        // would change that count.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void myVipShowsTheServerGroups() {
        MyVipActivity vip = Robolectric.buildActivity(MyVipActivity.class).setup().get();
        RecyclerView list = vip.findViewById(R.id.recyclerView);
        waitFor("vip groups", () -> list.getAdapter().getItemCount() > 0);
        waitFor("vip display", () -> MineTestSupport.shown(vip.findViewById(R.id.iv_vip_level_icon)));
    }

    @Test
    public void memberCenterOpensThePrivilegeDetailAndTheLevelScreenShowsTheLevel() {
        VipCenterActivity center = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        RecyclerView privileges = center.findViewById(R.id.rv_privilege);
        // The adapter can still be null before the privileges load, so it is checked before the
        // count. The wait needs all 8 privileges and the scroll view shown.
        waitFor("privileges", () -> privileges.getAdapter() != null
                && privileges.getAdapter().getItemCount() == 8 && MineTestSupport.shown(center.findViewById(R.id.scroll_view)));
        android.view.View first = bindFirst(privileges, 0);
        first.performClick();
        // Clicking the bound row starts an activity through the center, and the shadow records the
        // start instead of launching it.
        Intent detail = shadowOf(center).getNextStartedActivity();
        assertEquals(VipPrivilegeDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The recorded intent is reused to build the detail screen, so it gets whatever extras the
        // click put in.
        VipPrivilegeDetailActivity screen = Robolectric.buildActivity(VipPrivilegeDetailActivity.class, detail).setup().get();
        RecyclerView list = screen.findViewById(R.id.privilege_detail_recycler);
        waitFor("privilege details", () -> list.getAdapter().getItemCount() == 8);
        android.view.View row = bindFirst(list, 0);
        assertEquals("会员专区", ((TextView) row.findViewById(R.id.tv_privilege_detail_name)).getText().toString());

        VipLevelActivity level = Robolectric.buildActivity(VipLevelActivity.class).setup().get();
        // The level screen shows V followed by the signed-in user's level, for example V3 for
        // level 3.
        assertEquals("V" + UserInstance.getLoginData().getUserLevel(),
                ((TextView) level.findViewById(R.id.vip_level_text)).getText().toString());
    }
}
