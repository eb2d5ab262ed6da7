/*
 * Tests the daily sign-in screen SignIn2Activity under Robolectric, each test with a fresh
 * signed-in user from MineTestSupport.freshUser whose phone is kept in mPhone. open starts the
 * screen with SIGN_STATUS 0. The first test waits for the result dialog, the 7-cell week strip and
 * the streak text, then taps a signed day and, when one exists, a missed day, both found by
 * binding each cell. The other tests cover the rules link, a logged-out load and a stopped server.
 * tearDown starts the server again because one test stops it, and the class stops it after the
 * last test.
 */
package com.obvotro.reader.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvotro.reader.R;
import com.obvotro.reader.TestSupport;
import com.obvotro.reader.assist.WebActivity;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.signin.style2.SignIn2Activity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.obvotro.reader.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The daily sign-in screen, its week strip, the rules page and the error view.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @AfterClass
    public static void stopServer() {
        TestSupport.stopServer();
    }

    private String mPhone;

    @Before
    public void setUp() throws Exception {
        mPhone = MineTestSupport.freshUser();
    }

    @After
    public void tearDown() {
        TestSupport.server();
    }

    private SignIn2Activity open() {
        // Every test opens the screen through this intent with SIGN_STATUS set to 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignIn2Activity.class).putExtra(SignIn2Activity.SIGN_STATUS, 0);
        return Robolectric.buildActivity(SignIn2Activity.class, intent).setup().get();
    }

    /**
     * Binds one holder of the position's view type outside the list and returns its itemView, so
     * each week cell can be read without layout.
     */
    private static View bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void openingSignsTodayAndShowsTheWeekAndTasks() {
        SignIn2Activity signIn = open();
        waitFor("result popup", () -> signIn.getSupportFragmentManager().findFragmentByTag("sign_in_dialog") != null);
        RecyclerView week = signIn.findViewById(R.id.week_recycler_view);
        TextView streak = signIn.findViewById(R.id.tv_continuous_check_in);
        waitFor("week strip", () -> week.getAdapter().getItemCount() == 7
                && streak.getText().toString().startsWith("已连续签到"));
        assertTrue(((RecyclerView) signIn.findViewById(R.id.task_recycler_view)).getAdapter().getItemCount() > 0);
        // Opening the screen sets RESULT_OK on the activity, read back through its shadow.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(signIn).getResultCode());

        TextView signed = null;
        TextView missed = null;
        // Scans all 7 cells, keeping the first whose status starts with "+" as a signed day and
        // the first reading "补" as a missed one; a week with no missed day leaves missed null.
        for (int i = 0; i < 7; i++) {
            TextView cell = bind(week, i).findViewById(R.id.tv_check_in_status);
            String text = cell.getText().toString();
            if (text.startsWith("+") && signed == null) {
                signed = cell;
            } else if ("补".equals(text) && missed == null) {
                missed = cell;
            }
        }
        assertTrue(signed != null);
        signed.performClick();
        assertEquals("您已签到", ShadowToast.getTextOfLatestToast());
        // The make-up dialog is checked only when the week has a missed day, so a week without one
        // still passes.
        if (missed != null) {
            missed.performClick();
            waitFor("make-up dialog", () -> signIn.getSupportFragmentManager().findFragmentByTag("share") != null);
        }
    }

    @Test
    public void rulesOpenTheWebPage() {
        SignIn2Activity signIn = open();
        signIn.findViewById(R.id.base_toolbar_right).performClick();
        Intent web = shadowOf(signIn).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("签到规则", web.getStringExtra("title"));
    }

    @Test
    public void loggedOutTheRefusedLoadShowsTheErrorView() {
        // Logged out before open, so the screen's first load runs without a signed-in user.
        UserInstance.logout();
        SignIn2Activity signIn = open();
        waitFor("error view", () -> MineTestSupport.shown(signIn.findViewById(R.id.net_error_container)));
    }

    @Test
    public void serverDownShowsTheErrorViewAndATapReloads() {
        // Stopped before open so that the first load fails.
        TestSupport.stopServer();
        SignIn2Activity signIn = open();
        View error = signIn.findViewById(R.id.net_error_container);
        waitFor("error view", () -> MineTestSupport.shown(error));

        TestSupport.server();
        // Signs the same phone in again on the restarted server before the tap reloads the screen.
        TestSupport.login(mPhone);
        error.performClick();
        waitFor("content again", () -> MineTestSupport.shown(signIn.findViewById(R.id.nested_scroll_view)));
    }
}
