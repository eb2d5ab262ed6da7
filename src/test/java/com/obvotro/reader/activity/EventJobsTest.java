/*
 * Drives the app's event pages and promotional dialogs under Robolectric against the test server.
 * A typical test logs in with its own fixed phone number, opens a screen, and polls with waitFor
 * while the main looper and the network threads work toward the expected state. Dialogs are found
 * through their fragment tag by dialog(), and the share board through the latest AlertDialog.
 * Effects on the server are checked by posting to it directly through JobSupport. The server is
 * started before each test but stopped only after the whole class has run, so it keeps every
 * earlier test's data; the separate phone numbers keep each test's user apart.
 */
package com.obvotro.reader.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvotro.reader.R;
import com.obvotro.reader.TestSupport;
import com.obvotro.reader.activity.freebook.FreeBookActivity;
import com.obvotro.reader.activity.friendboost.FriendBoostActivity;
import com.obvotro.reader.activity.limitedrecharge.LimitedRechargeActivity;
import com.obvotro.reader.api.entry.ChapterItemBean;
import com.obvotro.reader.dialog.DialogManager;
import com.obvotro.reader.dialog.loading.LoadingDialog;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.reader.JobSupport;
import com.obvotro.reader.reader.manager.PageFactory;
import com.obvotro.reader.reader.v.ReaderActivity;
import com.obvotro.reader.utils.PreferenceUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.obvotro.reader.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The event pages and promotional dialogs against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EventJobsTest {

    /**
     * TestSupport.server() starts the server only when none is running, so after the first test
     * this reuses the same instance.
     */
    @Before
    public void startServer() {
        TestSupport.server();
    }

    /**
     * Runs once for the class. Server state therefore carries over between tests, unlike the
     * per-test rule that BookDetailTest uses.
     */
    @AfterClass
    public static void stopServer() {
        TestSupport.stopServer();
    }

    @Test
    public void theFifteenDayPopupLeadsToTheEventAndReportsTheFirstOpen() throws Exception {
        // Each test logs in with a different number, so per-user server flags do not leak from
        // another test.
        TestSupport.login("13800000011");
        // A bare FragmentActivity is enough here because the popup only needs a fragment manager
        // to be shown in.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogManager.showFifteenFreeDialog(home.getSupportFragmentManager());
        // Showing a DialogFragment is committed asynchronously, and its view is created later
        // still. The wait checks both, because clicking needs the view.
        waitFor("the popup", () -> dialog(home, "fifteen_free_dialog") != null && dialog(home, "fifteen_free_dialog").getView() != null);

        dialog(home, "fifteen_free_dialog").getView().findViewById(R.id.tv_join_in).performClick();
        waitFor("the popup to close", () -> dialog(home, "fifteen_free_dialog") == null);

        // Reads the intent the join button started; Robolectric records it instead of launching
        // the activity.
        assertEquals(FreeBookActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PreferenceUtil.getInstance(home).isNeverShowFifteenDaysDialog());
        // The dialog reports the first open on a thread of its own; asking the server marks it too,
        // so the question is asked once, after that thread has had time to run.
        long until = System.currentTimeMillis() + 2000;
        // The condition ignores the app and just lets 2 s pass while the looper keeps running. The
        // server is queried once only after that, because the query itself marks the first open as
        // reported.
        waitFor("the report to travel", () -> System.currentTimeMillis() > until);
        // firstOpenAlreadyReported is true when the server answers isFisrstOpen = 0.
        assertTrue(firstOpenAlreadyReported());
    }

    @Test
    public void theFreeBookPageShowsTheEventBooksAndAsksAGuestToLogIn() {
        FreeBookActivity page = Robolectric.buildActivity(FreeBookActivity.class).setup().get();
        RecyclerView books = page.findViewById(R.id.recyclerView);
        // The adapter is set or filled only after the server answers, so both a non-null adapter
        // and at least one row are awaited.
        waitFor("the event's books", () -> books.getAdapter() != null && books.getAdapter().getItemCount() > 0);

        page.findViewById(R.id.tv_join_in).performClick();
        waitFor("the login dialog", () -> dialog(page, "login_dialog") != null);
        // closeLogin dismisses the shared login dialog so that a later test can show it again.
        closeLogin(page);
    }

    @Test
    public void joiningWhenSignedInSharesAndStartsTheEventOnTheServer() throws Exception {
        TestSupport.login("13800000016");
        FreeBookActivity page = Robolectric.buildActivity(FreeBookActivity.class).setup().get();
        page.findViewById(R.id.tv_join_in).performClick();
        // For a signed-in user, joining opens the share board as an AlertDialog rather than a
        // fragment, so it is found through ShadowAlertDialog.
        waitFor("the share board", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // android.R.id.custom is the container that AlertDialog puts a custom view into; the share
        // targets are searched for inside it.
        ViewGroup board = (ViewGroup) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.custom);
        // Clicks the first clickable TextView found depth-first, which is the first share target
        // on the board.
        clickFirstText(board);
        // The board closing is taken as the sign that the share was started.
        waitFor("the share to start", () -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Polls the server until its task list reports the share task in status 4. A failed
        // request throws instead of returning false, so it aborts the wait.
        waitFor("the event started on the server", EventJobsTest::fifteenDayEventStarted);
    }

    @Test
    public void theBoostPageShowsAvailableAndStoredEnergyAndTheHelpers() throws Exception {
        TestSupport.login("13800000012");
        String token = UserInstance.getToken();
        // Posts three helps from different friends straight to the server before the page loads,
        // so the page's first request already sees them.
        for (String friend : new String[]{"13900000001", "13900000002", "13900000003"}) {
            JobSupport.post("activity/friendHelp", "token=" + token + "&phone=" + friend);
        }
        FriendBoostActivity page = Robolectric.buildActivity(FriendBoostActivity.class).setup().get();
        TextView total = page.findViewById(R.id.tv_total);
        RecyclerView friends = page.findViewById(R.id.recyclerView);
        // Waits only on the total. The available and stored values are then asserted without
        // waiting, so they must have been set by the time the total shows 25.
        waitFor("the energy", () -> "25".equals(total.getText().toString()));
        assertEquals("15", ((TextView) page.findViewById(R.id.tv_available)).getText().toString());
        assertEquals("10", ((TextView) page.findViewById(R.id.tv_storage)).getText().toString());
        // The helper list fills separately from the energy figures, so it gets its own wait.
        waitFor("the helpers", () -> friends.getAdapter().getItemCount() == 4);
    }

    @Test
    public void theRechargePageShowsTheRulesAndOffersAndAsksAGuestToLogIn() throws Exception {
        TestSupport.login("13800000013");
        LimitedRechargeActivity page = Robolectric.buildActivity(LimitedRechargeActivity.class).setup().get();
        TextView offer = page.findViewById(R.id.tv_price_1);
        TextView rules = page.findViewById(R.id.tv_activity_rule);
        // The offer text, the rules and the countdown arrive as separate updates, so each gets its
        // own wait.
        waitFor("the offers", () -> offer.getText().toString().startsWith("充30元得60元"));
        waitFor("the rules", () -> rules.getText().toString().contains("限参与一次"));
        waitFor("the countdown", () -> ((TextView) page.findViewById(R.id.tv_hour)).getText().toString().endsWith("时"));

        // Logging out after the page has loaded makes the offer click run its guest path, which
        // asks for login instead of paying.
        UserInstance.logout();
        offer.performClick();
        waitFor("the login dialog", () -> dialog(page, "login_dialog") != null);
        closeLogin(page);
    }

    @Test
    public void aSignedInUserWhoMayJoinGetsThePaymentSheetWhichStaysUnpaid() throws Exception {
        TestSupport.login("13800000015");
        LimitedRechargeActivity page = Robolectric.buildActivity(LimitedRechargeActivity.class).setup().get();
        TextView offer = page.findViewById(R.id.tv_price_1);
        waitFor("the offers", () -> offer.getText().toString().startsWith("充30元"));

        offer.performClick();
        // The payment sheet is a DialogFragment, so both the fragment and its view are awaited
        // before reading from it.
        waitFor("the payment sheet", () -> dialog(page, "reader_recharge_dialog") != null
                && dialog(page, "reader_recharge_dialog").getView() != null);
        View sheet = dialog(page, "reader_recharge_dialog").getView();
        // The sheet's amount must match the 30 in the first offer that was clicked.
        assertEquals("￥30", ((TextView) sheet.findViewById(R.id.tv_amount)).getText().toString());

        // Alipay leads to the payment-failed toast, because nothing is paid in the test.
        sheet.findViewById(R.id.ll_ali_pay).performClick();
        waitFor("the unpaid Alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // WeChat gets a different toast from Alipay: the one the app shows when it cannot hand the
        // payment to WeChat.
        sheet.findViewById(R.id.ll_we_chat).performClick();
        waitFor("the WeChat answer", () -> "您还未安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void payingInTheReaderFirstOffersTheRechargePromotionOncePerDay() throws Exception {
        TestSupport.login("13800000014");
        // Opens chapter index 3 of book 2001's 5 chapters. The test expects this chapter to be
        // locked, so the page shows a pay button.
        ChapterItemBean chapter = new Gson().fromJson("{\"bookId\":\"2001\",\"bookName\":\"锦绣良缘\",\"chapterId\":\"2001004\","
                + "\"chapterIndex\":3,\"chapterSum\":5}", ChapterItemBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class)
                .putExtra("chapter_item_bean", chapter).putExtra("chapter_last_name", "")
                .putExtra("to_reader_from_where", 3);
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
        PageFactory factory = factory(reader);
        // A content bean appearing is the sign that the chapter has loaded and the pay page is
        // drawn.
        waitFor("the locked chapter", () -> factory.getCurrentContentBean() != null);

        tapPayButton(reader, factory);
        // The first tap shows the limited-time promotion instead of paying. The wait also requires
        // the price text to be filled, because the dialog's prices arrive after it is shown.
        waitFor("the promotion", () -> dialog(reader, "limited_time_recharge_dialog") != null
                && ((TextView) dialog(reader, "limited_time_recharge_dialog").getView().findViewById(R.id.price_1)).getText().toString().startsWith("充30元"));
        dialog(reader, "limited_time_recharge_dialog").getView().findViewById(R.id.tv_dismiss).performClick();
        waitFor("the promotion to close", () -> dialog(reader, "limited_time_recharge_dialog") == null);
        // After the promotion is dismissed, this preference is false, which the test takes to mean
        // it will not show again in the reader that day.
        assertFalse(PreferenceUtil.getInstance(reader).isShowRechargeDialogShowInReader());

        // The second tap goes straight to buying. Success shows up as the current chapter's isPay
        // turning "1".
        tapPayButton(reader, factory);
        waitFor("the bought chapter", () -> factory.getCurrentContentBean() != null
                && "1".equals(factory.getCurrentContentBean().getIsPay()));
        // The promotion was not shown again on the second tap.
        assertNull(dialog(reader, "limited_time_recharge_dialog"));
    }

    @Test
    public void theLoadingDialogShowsItsText() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Shows the loading dialog directly with a text, to check that the text reaches its tips
        // view.
        LoadingDialog.newInstance("登录中...").show(host.getSupportFragmentManager(), "loading_dialog");
        waitFor("the loading dialog", () -> dialog(host, "loading_dialog") != null && dialog(host, "loading_dialog").getView() != null);
        assertEquals("登录中...", ((TextView) dialog(host, "loading_dialog").getView().findViewById(R.id.tv_text_tips)).getText().toString());
    }

    /** Whether the server's task list says the user's 15-day event is running ("去助力"). */
    private static boolean fifteenDayEventStarted() {
        // Walks data.userActivity[].activityDetail[] and uses only the first task whose taskCode
        // is "shareFree". For example, if that task has statusCode 3, the result is false and
        // waitFor keeps polling.
        try {
            JsonObject result = new Gson().fromJson(JobSupport.post("welfare/signInInfo", "token=" + UserInstance.getToken()), JsonObject.class);
            for (JsonElement section : result.getAsJsonObject("data").getAsJsonArray("userActivity")) {
                for (JsonElement task : section.getAsJsonObject().getAsJsonArray("activityDetail")) {
                    if ("shareFree".equals(task.getAsJsonObject().get("taskCode").getAsString())) {
                        return task.getAsJsonObject().get("statusCode").getAsInt() == 4;
                    }
                }
            }
            // No shareFree task in any section counts as not started.
            return false;
        } catch (Exception e) {
            // Wrapped unchecked so that the method fits BooleanSupplier as a method reference. A
            // network or parse error then fails the test at once.
            throw new RuntimeException(e);
        }
    }

    /**
     * Depth-first search that stops at the first TextView with a click listener. performClick
     * returns true when a listener ran, which ends the recursion all the way up.
     */
    private static boolean clickFirstText(View view) {
        if (view instanceof TextView && view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickFirstText(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean firstOpenAlreadyReported() {
        try {
            JsonObject result = new Gson().fromJson(JobSupport.post("activity/firstOpen", "token=" + UserInstance.getToken()), JsonObject.class);
            // Asking the server also marks the first open, so a second call from a test always
            // sees it as reported.
            return result.getAsJsonObject("data").get("isFisrstOpen").getAsInt() == 0;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The login dialog is one shared instance; it is closed so the next test can show it again. */
    private static void closeLogin(FragmentActivity activity) {
        ((DialogFragment) dialog(activity, "login_dialog")).dismiss();
        // Dismissal is committed asynchronously, so the wait ensures the tag is free before the
        // next test shows the shared instance.
        waitFor("the login dialog to close", () -> dialog(activity, "login_dialog") == null);
    }

    /**
     * Returns null while no fragment with the tag is attached. The waits use this both to see a
     * dialog appear and to see it go.
     */
    private static Fragment dialog(FragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The page factory is a private field of ReaderActivity, so it is read by reflection. The name
     * "mPageFactory" has to match that field.
     */
    private static PageFactory factory(ReaderActivity reader) throws Exception {
        Field field = ReaderActivity.class.getDeclaredField("mPageFactory");
        field.setAccessible(true);
        return (PageFactory) field.get(reader);
    }

    /**
     * Finds the pay button by asking the factory about a down event at the page's horizontal
     * centre, stepping y by 4 px in page-local coordinates. At the first hit, it sends a real down
     * and up pair to the activity in window coordinates. For example, a hit at y = 400 on a page
     * at window y 80 taps at y 488, which is 8 px below the row that hit.
     */
    private static void tapPayButton(ReaderActivity reader, PageFactory factory) {
        View page = reader.findViewById(R.id.page_view);
        int[] origin = new int[2];
        page.getLocationInWindow(origin);
        for (int y = 0; y < page.getHeight(); y += 4) {
            if (factory.isClickedPay(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, page.getWidth() / 2f, y, 0))) {
                long now = SystemClock.uptimeMillis();
                float x = origin[0] + page.getWidth() / 2f;
                reader.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, origin[1] + y + 8, 0));
                reader.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, origin[1] + y + 8, 0));
                return;
            }
        }
        // A page with no row reporting a pay hit fails the test, rather than letting it wait for a
        // purchase that never starts.
        throw new AssertionError("no pay button on the page");
    }
}
