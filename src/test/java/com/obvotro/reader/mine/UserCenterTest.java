/*
 * Tests the mine tab of MainActivity and its screens: the guest view and login dialog, SMS login
 * against the local server, nickname saving, logout through settings, the camera-to-crop photo
 * path, the favorite categories and the help link. setUp starts the server, logs out, and resets
 * the login dialog singleton and the debounce flag. Controllers from userCenter and the profile
 * test go into mControllers. After idling the main looper and dismissing a login dialog that is
 * still added, tearDown pauses, stops and destroys those controllers. The server stops once after
 * all tests.
 */
package com.obvotro.reader.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.obvotro.reader.MainActivity;
import com.obvotro.reader.R;
import com.obvotro.reader.TestSupport;
import com.obvotro.reader.assist.WebActivity;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.mine.login.FavoriteActivity;
import com.obvotro.reader.mine.login.LocalPhotoListActivity;
import com.obvotro.reader.mine.login.LoginFragment;
import com.obvotro.reader.mine.setting.SettingActivity;
import com.obvotro.reader.mine.userinfo.UserInfoActivity;

import java.io.File;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.obvotro.reader.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user center as a guest, SMS login, the profile, settings and the web screens.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @AfterClass
    public static void stopServer() {
        TestSupport.stopServer();
    }

    /**
     * JUnit 4 creates a new instance for each test, so each test gets its own number from
     * newPhone.
     */
    private final String PHONE = TestSupport.newPhone();

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        UserInstance.logout();
        MineTestSupport.freshUi();
    }

    /**
     * Only controllers added here are torn down; activities built inline with setup().get() are
     * left as they are.
     */
    private final java.util.List<ActivityController<?>> mControllers = new java.util.ArrayList<>();

    @After
    public void tearDown() {
        // lets ButterKnife's debounced clicks turn back on before the next test
        shadowOf(Looper.getMainLooper()).idle();
        // LoginFragment is one shared instance, so a dialog still added here would carry into the
        // next test.
        if (LoginFragment.getInstance().isAdded()) {
            LoginFragment.getInstance().dismissAllowingStateLoss();
        }
        for (ActivityController<?> controller : mControllers) {
            // Takes each activity through pause, stop and destroy in that order.
            controller.pause().stop().destroy();
        }
    }

    private MainActivity userCenter() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        mControllers.add(controller);
        MainActivity main = controller.get();
        // Selects tab 3, then waits until the user name view exists, which means that tab's layout
        // is in place.
        main.setTabSelection(3);
        waitFor("user center", () -> main.findViewById(R.id.tv_user_name) != null);
        return main;
    }

    @Test
    public void guestSeesDeviceNameAndLoginDialog() {
        MainActivity main = userCenter();
        TextView name = main.findViewById(R.id.tv_user_name);
        assertTrue(name.getText().toString().startsWith("游客 "));
        // A guest's wallet text is empty.
        assertEquals("", ((TextView) main.findViewById(R.id.wallet_number)).getText().toString());

        main.findViewById(R.id.user_consume_record_layout).performClick();
        waitFor("login dialog", () -> LoginFragment.getInstance().isAdded());
        // The consume-record tap only shows the login dialog and starts no activity.
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
        LoginFragment.getInstance().getView().findViewById(R.id.qq_login_btn).performClick();
        assertEquals("QQ未安装", ShadowToast.getTextOfLatestToast());
        // Idling the main looper between the two taps lets the debounced click listener accept the
        // second tap.
        shadowOf(Looper.getMainLooper()).idle();
        LoginFragment.getInstance().getView().findViewById(R.id.weixin_login_btn).performClick();
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsLoginRendersTheUserAndAWrongCodeShowsTheServerMessage() {
        MainActivity main = userCenter();
        main.findViewById(R.id.user_info_layout).performClick();
        LoginFragment login = LoginFragment.getInstance();
        waitFor("login dialog", login::isAdded);
        EditText phone = login.getView().findViewById(R.id.phone_number_edit);
        EditText code = login.getView().findViewById(R.id.verify_code_edit);
        TextView getCode = login.getView().findViewById(R.id.get_verify_code_text);

        phone.setText(PHONE);
        // The code link is clickable as soon as a phone number is entered, before any request.
        assertTrue(getCode.isClickable());
        getCode.performClick();
        // lastSmsCode reads the code the test server sent to PHONE, and it is non-null once the
        // request has arrived.
        waitFor("sms sent", () -> TestSupport.server().lastSmsCode(PHONE) != null);
        // During the countdown the link text starts with digits and the link is not clickable.
        waitFor("countdown", () -> getCode.getText().toString().matches("\\d+.*") && !getCode.isClickable());
        code.setText("1");
        assertFalse("typing during the countdown frees the code link", getCode.isClickable());

        // Picks a code that surely differs from the one sent: 111111 if the server sent 000000,
        // otherwise 000000.
        code.setText("000000".equals(TestSupport.server().lastSmsCode(PHONE)) ? "111111" : "000000");
        login.getView().findViewById(R.id.btn_login).performClick();
        waitFor("wrong code message", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserInstance.isLogin());

        // The right code signs in; the name losing its 游客 prefix shows that the user center
        // re-rendered for the user.
        code.setText(TestSupport.server().lastSmsCode(PHONE));
        login.getView().findViewById(R.id.btn_login).performClick();
        TextView name = main.findViewById(R.id.tv_user_name);
        waitFor("logged in user shown", () -> UserInstance.isLogin()
                && !name.getText().toString().startsWith("游客"));
        assertTrue(((TextView) main.findViewById(R.id.wallet_number)).getText().toString().contains("热币"));
        assertFalse(login.isAdded());
    }

    @Test
    public void profileSavesTheNicknameOnTheServer() {
        // Signs in through TestSupport directly, without the dialog.
        TestSupport.login(PHONE);
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class).setup();
        mControllers.add(controller);
        UserInfoActivity profile = controller.get();
        profile.findViewById(R.id.user_nickname).performClick();
        Intent started = shadowOf(profile).getNextStartedActivity();
        // Only the simple class name is compared, because the regex strips everything up to the
        // last dot.
        assertEquals("NicknameSettingActivity", started.getComponent().getShortClassName().replaceAll(".*\\.", ""));

        // Feeds back a nickname result as the started screen would. The wait then checks both the
        // text view and the stored login data, so the value must reach the server and return.
        shadowOf(profile).receiveResult(started, android.app.Activity.RESULT_OK, new Intent().putExtra("nickname", "新昵称"));
        TextView nickname = profile.findViewById(R.id.nick_name_text);
        waitFor("nickname saved", () -> "新昵称".equals(nickname.getText().toString())
                && "新昵称".equals(UserInstance.getLoginData().getNickName()));
    }

    @Test
    public void logoutTurnsTheUserCenterBackToTheGuest() {
        TestSupport.login(PHONE);
        MainActivity main = userCenter();
        TextView name = main.findViewById(R.id.tv_user_name);
        waitFor("user shown", () -> !name.getText().toString().startsWith("游客"));

        // The switch state has to outlive the activity: it is set off on one SettingActivity and
        // read back off on a second one built afterwards.
        SettingActivity first = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((android.widget.CompoundButton) first.findViewById(R.id.setting_birthday_switch)).setChecked(false);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((android.widget.CompoundButton) setting.findViewById(R.id.setting_birthday_switch)).isChecked());
        setting.findViewById(R.id.setting_logout).performClick();
        waitFor("guest again", () -> name.getText().toString().startsWith("游客 "));
        assertFalse(UserInstance.isLogin());
        // Logout finishes the settings screen, and the earlier MainActivity's name view turns back
        // to a guest name.
        assertTrue(setting.isFinishing());
    }

    @Test
    public void theCameraTilesPhotoGoesOnToTheSquareCrop() {
        LocalPhotoListActivity photos = Robolectric.buildActivity(LocalPhotoListActivity.class).setup().get();
        RecyclerView tiles = photos.findViewById(R.id.local_image_recycler);
        // Tile 0 is the camera tile, and tapping it starts an image-capture activity for a result.
        waitFor("the camera tile", () -> tiles.getChildCount() > 0);
        tiles.getChildAt(0).performClick();
        Intent camera = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // Returns an 8x8 ARGB_8888 bitmap in the data extra, the shape of a camera thumbnail
        // result.
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, shot);
        Intent crop = shadowOf(photos).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop reads the image through the app's fileprovider authority, and temp.jnp in the
        // cache dir is non-empty once the crop has started.
        assertEquals(photos.getPackageName() + ".fileprovider", crop.getData().getAuthority());
        assertTrue(new File(photos.getCacheDir(), "temp.jnp").length() > 0);
    }

    @Test
    public void favoriteShowsTheServerCategoryGroupsAndHelpOpensTheWebScreen() {
        FavoriteActivity favorite = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        android.support.v7.widget.RecyclerView list = favorite.findViewById(R.id.favorite_recycler);
        waitFor("category groups", () -> list.getAdapter().getItemCount() > 0);
        android.support.v7.widget.RecyclerView.Adapter adapter = list.getAdapter();
        // Creates the holder with view type 0 for row 0 and binds it without attaching it to the
        // list.
        android.support.v7.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        TextView groupName = holder.itemView.findViewById(R.id.favorite_group_name);
        assertEquals("男生", groupName.getText().toString());

        MainActivity main = userCenter();
        main.findViewById(R.id.user_about_re_sou).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The help link opens WebActivity titled with the app's help string.
        assertEquals(main.getString(R.string.help), web.getStringExtra("title"));
    }
}
