package com.obvotro.reader.bookshelf;

import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvotro.reader.R;
import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.BookDetailBean;
import com.obvotro.reader.api.entry.LoginData;
import com.obvotro.reader.api.entry.LoginResult;
import com.obvotro.reader.api.service.BookService;
import com.obvotro.reader.api.service.UserService;
import com.obvotro.reader.bookshelf.readhistory.datasupport.DataSupport;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.server.StubServer;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers shared by the shelf, book detail and search tests: the stand-in server, waiting, setup rows. */
public final class ShelfUi {
    private ShelfUi() {
    }

    public static StubServer server() {
        return StubServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
    }

    /**
     * Runs the main looper until the condition holds (the looper is paused), failing after 10 s. Also
     * lets ButterKnife's click debouncing re-arm, which it does in a runnable posted after each click.
     */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A book as the server's book/view gives it. */
    public static BookDetailBean book(String id) {
        return ApiImp.getInstance().getService(BookService.class).getBookDetail(id, "app", null)
                .blockingFirst().getData().getData();
    }

    /** Puts the book on the local shelf the way the detail screen's 加入书架 does. */
    public static BookDetailBean shelve(String id) {
        BookDetailBean bean = book(id);
        DataSupport.getInstance().saveCollection(bean, "未读", "", 0, 0, 0);
        return bean;
    }

    /** Signs in through the server's SMS login, storing the user as the login screen does. */
    public static void login(StubServer server, String phone) {
        UserService service = ApiImp.getInstance().getService(UserService.class);
        service.smsSend(phone, "login").blockingFirst();
        LoginResult<LoginData> result = service.smsLogin("1.0", phone, server.lastSmsCode(phone), "", "1")
                .blockingFirst();
        UserInstance.getUser().setLogin(true);
        UserInstance.getUser().setToken(result.getToken());
        UserInstance.getUser().setLoginData(result.getData());
    }

    /** True when a visible view under root shows exactly this text. */
    public static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lays the list out and returns the view of its row at position, or null. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2560);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
