/*
 * Drives the login and account screens end to end under Robolectric against the backend that
 * AppTest starts. It checks toasts, started intents, saved preferences, and the backend's recorded
 * requests and data. Each test opens its first screen itself, and most log in through loginAs,
 * then follow the screens the app starts with nextStarted and open. The private helpers at the end
 * pick a city in the chooser and return its result, log in up to the main screen, find the latest
 * request with a path prefix, and read a user record from the server data.
 */
package com.ixvebex.pc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvebex.pc.AppTest;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.ChooseCityActivity;
import com.ixvebex.pc.activity.IndexActivity;
import com.ixvebex.pc.activity.LoginActivity;
import com.ixvebex.pc.activity.LoginByMobileActivity;
import com.ixvebex.pc.activity.SplashActivity;
import com.ixvebex.pc.bean.LocalUserCacheData;

import app.util.PrefStore;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The first launch and the account jobs, each from the screen the app opens. */
public class AccountJobsTest extends AppTest {

    /**
     * On a first launch the splash shows the agreement dialog in its first-open form. Declining
     * once brings a second dialog whose confirm button returns to the same agreement. Agreeing
     * then starts the login screen, sets the agreement flag, and sets the inited flag in a
     * separate preferences file.
     */
    @Test
    public void firstLaunchShowsAgreementAndAgreeingOpensLogin() {
        SplashActivity splash = open(SplashActivity.class);
        Dialog agreement = latestDialog();
        assertTrue(agreement.findViewById(R.id.ll_dialog_user_agreement_first_open).isShown());
        assertFalse(agreement.findViewById(R.id.ll_dialog_user_agreement_update).isShown());
        // Exit does not close the app here; it opens a second dialog, given 100 ms of looper time
        // to appear.
        agreement.findViewById(R.id.tv_dialog_user_agreement_exit).performClick();
        idleFor(100);
        Dialog exit = latestDialog();
        assertTrue(allText(exit.getWindow().getDecorView()).contains("如果您不同意"));
        exit.findViewById(R.id.dialog_exit_confirm_tv).performClick();   // 再次查看: back to the agreement
        idleFor(100);
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.tv_dialog_user_agreement_ok).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The same flag that the automatic-login tests put by hand to get past the dialog.
        assertTrue(SPUtils.getInstance("sp_app_config").getBoolean("is_agree_user_agreement"));
        assertTrue(splash.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getBoolean("inited", false));
    }

    /**
     * Declining, then choosing cancel in the second dialog, finishes the splash and leaves the
     * agreement flag false.
     */
    @Test
    public void decliningTwiceClosesTheApp() {
        SplashActivity splash = open(SplashActivity.class);
        latestDialog().findViewById(R.id.tv_dialog_user_agreement_exit).performClick();
        idleFor(100);
        latestDialog().findViewById(R.id.dialog_exit_cancel_tv).performClick();
        idleFor(100);
        assertTrue(splash.isFinishing());
        assertFalse(SPUtils.getInstance("sp_app_config").getBoolean("is_agree_user_agreement"));
    }

    /**
     * A password login saves the account, so a later splash launch with the agreement already
     * accepted logs in again without input and reaches the main screen.
     */
    @Test
    public void passwordLoginIsSavedAndTheNextLaunchLogsInByItself() {
        assertEquals(IndexActivity.class.getName(), loginAs("lily", "lily123").getComponent().getClassName());
        // 1002 is the id the backend holds for this account, the same record changeMobileFromMyTab
        // reads.
        assertEquals(1002, PrefStore.getDefault().getInt("adviserId"));
        SPUtils.getInstance("sp_app_config").put("is_agree_user_agreement", true);
        open(SplashActivity.class);
        // One second of looper time lets any splash delay pass before the started activity is
        // looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(IndexActivity.class.getName(), nextStarted().getComponent().getClassName());
        // last returns the most recent login request, so this checks that the saved name was sent
        // again.
        assertTrue(last("appLogin/login.do").contains("username=lily"));
    }

    /**
     * The arrow beside the username lists saved accounts in a popup. Tapping a row fills the name
     * and logs in, so the agreement box is ticked first.
     */
    @Test
    public void theArrowListsSavedAccountsAndAPickLogsIn() {
        loginAs("lily", "lily123");
        LoginActivity login = open(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.login_agreement_cb)).setChecked(true);
        click(login, R.id.login_username_arrow_down_iv);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no saved accounts", popup != null && popup.isShowing());
        RecyclerView list = popup.getContentView().findViewById(R.id.view_popup_login_user_recycler_view);
        touch(list.getChildAt(0));
        assertEquals("lily", text(login, R.id.login_username_et));
        assertEquals(IndexActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * With two saved accounts, the delete icon on a row, confirmed in an alert, removes that row
     * from the list already on screen.
     */
    @Test
    public void aSavedAccountDeletedAfterTheListIsReopenedIsGone() {
        loginAs("lily", "lily123");
        loginAs("demo", "demo123");
        LoginActivity login = open(LoginActivity.class);
        // The arrow toggles the popup, so the third click shows it again with both logins saved.
        for (int i = 0; i < 3; i++) click(login, R.id.login_username_arrow_down_iv);   // open, close, open
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.view_popup_login_user_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        String deleted = allText(list.getChildAt(0));
        touch(list.getChildAt(0).findViewById(R.id.item_login_user_popup_delete_iv));
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(50);
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(allText(list).contains(deleted));
    }

    /**
     * When the backend refuses a saved login, the splash opens the login screen and clears the
     * saved record.
     */
    @Test
    public void aSavedLoginThatNoLongerWorksOpensTheLoginScreen() {
        loginAs("lily", "lily123");   // saved, then the password changed elsewhere
        // Replaces the saved record with the same name and a password the backend refuses.
        PrefStore.getDefault().putString("LOCAL_LOGIN_USER", new Gson().toJson(new LocalUserCacheData("lily", "old-pass", false)));
        SPUtils.getInstance("sp_app_config").put("is_agree_user_agreement", true);
        open(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", PrefStore.getDefault().getString("LOCAL_LOGIN_USER"));
    }

    /**
     * The checks run in order: an empty username, then an unticked agreement box, then a wrong
     * password. Only the last reaches the backend, so only its toast is waited for.
     */
    @Test
    public void wrongPasswordAndEmptyFieldsShowTheCodesMessages() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_login_btn);
        assertEquals("请输入用户名", toast());
        type(login, R.id.login_username_et, "lily");
        type(login, R.id.login_password_et, "wrong1");
        click(login, R.id.login_login_btn);
        assertEquals("请先阅读用户协议和隐私政策并勾选同意", toast());
        ((CheckBox) login.findViewById(R.id.login_agreement_cb)).setChecked(true);
        click(login, R.id.login_login_btn);
        idleUntil("refusal", () -> "用户名或密码错误".equals(toast()));
        // A refused login empties the password field and keeps the screen open.
        assertEquals("", text(login, R.id.login_password_et));
        assertFalse(login.isFinishing());
    }

    /**
     * An account that is not an adviser gets an upgrade dialog whose button opens the profile
     * screen. After a city and real name are filled in, the backend makes the user an adviser with
     * id 2001 and user type 9.
     */
    @Test
    public void nonAdviserCompletesTheProfileAndEntersTheApp() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_username_et, "buyer");
        type(login, R.id.login_password_et, "buyer123");
        ((CheckBox) login.findViewById(R.id.login_agreement_cb)).setChecked(true);
        click(login, R.id.login_login_btn);
        idleUntil("upgrade dialog", () -> latestDialog() != null && latestDialog().isShowing());
        latestDialog().findViewById(R.id.fragment_update_account_update_btn).performClick();
        Activity perfect = open(nextStarted());
        assertFalse(perfect.findViewById(R.id.perfect_info_mobile_rl).isShown());   // mobile verified
        click(perfect, R.id.perfect_info_choose_city_ll);
        pickCity(perfect, 1);
        type(perfect, R.id.perfect_info_real_name_et, "买家转顾问");
        click(perfect, R.id.perfect_info_confirm_btn);
        assertEquals(IndexActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(2001, PrefStore.getDefault().getInt("adviserId"));
        JsonObject u = user(2001);
        assertEquals(9, u.get("userType").getAsInt());
        assertEquals("买家转顾问", u.get("trueName").getAsString());
        // The stored cityId must match the city field of the second entry in the backend's list,
        // the one pickCity chose with position 1.
        assertEquals(server.data("cities").get(1).getAsJsonObject().get("city"), u.get("cityId"));
    }

    /**
     * A number tied to several accounts brings up an account-choice dialog. Picking the second row
     * makes the login send selectedUserId=1006 and saves the login as a mobile one.
     */
    @Test
    public void mobileCodeLoginChoosesOneOfSeveralAccounts() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_login_mode_tv);
        FragmentActivity byMobile = open(shadowOf(login).getNextStartedActivity());
        type(byMobile, R.id.login_with_mobile_username_et, "13800000005");
        click(byMobile, R.id.login_with_mobile_verify_code_btn);
        // The choice is a fragment found by its tag; its list is then waited for until both rows
        // are bound.
        idleUntil("account choice", () -> byMobile.getSupportFragmentManager().findFragmentByTag("loginMutiAccountFragment") != null);
        RecyclerView accounts = latestDialog().findViewById(R.id.dialog_login_account_choose_recycler_view);
        idleUntil("accounts listed", () -> accounts.getChildCount() == 2);
        accounts.getChildAt(1).performClick();
        type(byMobile, R.id.login_with_mobile_verify_code_et, server.lastCode("13800000005"));
        click(byMobile, R.id.login_with_mobile_login_btn);
        assertEquals(IndexActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(1006, PrefStore.getDefault().getInt("adviserId"));
        assertTrue(last("appLogin/login.do").contains("selectedUserId=1006"));
        assertTrue(PrefStore.getDefault().getString("LOCAL_LOGIN_USER").contains("\"mobileLogin\":true"));
    }

    /**
     * A ten-digit number fails the local format check before any request. The issued code with one
     * extra digit appended is refused by the backend.
     */
    @Test
    public void mobileCodeLoginRefusesAWrongCode() {
        Activity byMobile = open(LoginByMobileActivity.class);
        type(byMobile, R.id.login_with_mobile_username_et, "1380000000");
        click(byMobile, R.id.login_with_mobile_login_btn);
        assertEquals("请输入正确的手机号", toast());
        type(byMobile, R.id.login_with_mobile_username_et, "13800000002");
        click(byMobile, R.id.login_with_mobile_verify_code_btn);
        idleUntil("code made", () -> server.lastCode("13800000002") != null);
        type(byMobile, R.id.login_with_mobile_verify_code_et, server.lastCode("13800000002") + "0");
        click(byMobile, R.id.login_with_mobile_login_btn);
        idleUntil("refusal", () -> "验证码错误".equals(toast()));
        assertFalse(byMobile.isFinishing());
    }

    /**
     * Registers a new number, resets its password, and logs in with the new one. The city is
     * chosen only after the two local checks have shown their toasts.
     */
    @Test
    public void registerThenResetPasswordThenLogIn() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_register_tv);
        Activity reg = open(shadowOf(login).getNextStartedActivity());
        type(reg, R.id.register_mobile_et, "13900000011");
        click(reg, R.id.register_verify_code_btn);
        idleUntil("code", () -> server.lastCode("13900000011") != null);
        type(reg, R.id.register_verify_code_et, server.lastCode("13900000011"));
        // 123456 is six digits only, which the password rule refuses; abc123 passes it.
        type(reg, R.id.register_password_et, "123456");
        type(reg, R.id.register_real_name_et, "新顾问");
        click(reg, R.id.register_confirm_btn);
        assertEquals("登录密码不能是6位以下纯数字！", toast());
        type(reg, R.id.register_password_et, "abc123");
        click(reg, R.id.register_confirm_btn);
        assertEquals("请选择城市", toast());
        click(reg, R.id.register_choose_city_ll);
        pickCity(reg, 0);
        click(reg, R.id.register_confirm_btn);
        idleUntil("registered", reg::isFinishing);
        assertEquals("注册成功", toast());

        click(login, R.id.login_reset_password_tv);
        Activity reset = open(shadowOf(login).getNextStartedActivity());
        type(reset, R.id.reset_password_mobile_et, "13900000011");
        click(reset, R.id.reset_password_verify_code_btn);
        // Waiting for type=2 in the latest code request ensures the reset code exists before
        // lastCode reads it.
        idleUntil("reset code", () -> last("appReg/getMobileCode.do").contains("type=2"));
        type(reset, R.id.reset_password_verify_code_et, server.lastCode("13900000011"));
        type(reset, R.id.reset_password_et, "xyz789");
        click(reset, R.id.reset_password_confirm_btn);
        idleUntil("reset", reset::isFinishing);
        assertEquals("重置密码成功", toast());
        assertEquals(IndexActivity.class.getName(), loginAs("13900000011", "xyz789").getComponent().getClassName());
        // The real name given at registration comes back as TRUE_NAME after login.
        assertEquals("新顾问", PrefStore.getDefault().getString("TRUE_NAME"));
    }

    /**
     * Logging out from the My tab, confirmed with the dialog's positive button, starts the login
     * screen, finishes the main screen and clears the saved login.
     */
    @Test
    public void logOutFromMyTabClearsTheSavedLogin() {
        IndexActivity index = index("lily", "lily123");
        click(index, R.id.main_bottom_nav_my_layout);
        click(index, R.id.my_log_out);
        latestDialog().findViewById(android.R.id.button1).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(index.isFinishing());
        assertEquals("", PrefStore.getDefault().getString("LOCAL_LOGIN_USER"));
    }

    @Test
    public void deleteAccountFromSettings() {
        // Applying needs the notice box ticked. The backend then sets this account's userStatus
        // (user 1004) to 0, and the screen swaps the notice for the success view.
        IndexActivity index = index("chen", "chen123");
        click(index, R.id.main_bottom_nav_my_layout);
        click(index, R.id.my_setting);
        Activity settings = open(shadowOf(index).getNextStartedActivity());
        click(settings, R.id.account_delete_rl);
        Activity delete = open(shadowOf(settings).getNextStartedActivity());
        click(delete, R.id.account_del_apply_tv);
        assertEquals("请仔细阅读以上须知，勾选同意后才能申请注销账户", toast());
        ((CheckBox) delete.findViewById(R.id.account_del_cb)).setChecked(true);
        click(delete, R.id.account_del_apply_tv);
        idleUntil("deleted", () -> delete.findViewById(R.id.account_del_succeed_ll).isShown());
        assertFalse(delete.findViewById(R.id.account_del_tips_rl).isShown());
        assertEquals(0, user(1004).get("userStatus").getAsInt());
        assertEquals("", PrefStore.getDefault().getString("LOCAL_LOGIN_USER"));   // no auto-login next launch
        // Back from the success view starts the login screen.
        delete.onBackPressed();
        assertEquals(LoginActivity.class.getName(), shadowOf(delete).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Confirming before typing the sent code gives a local toast. With the issued code, the
     * backend stores the new number on user 1002.
     */
    @Test
    public void changeMobileFromMyTab() {
        IndexActivity index = index("lily", "lily123");
        click(index, R.id.main_bottom_nav_my_layout);
        click(index, R.id.my_mobile_no_rela);
        Activity change = open(shadowOf(index).getNextStartedActivity());
        type(change, R.id.change_mobile_phone, "13900000022");
        click(change, R.id.change_mobile_num);
        idleUntil("code", () -> "验证码已发送".equals(toast()));
        click(change, R.id.change_mobile_sure);
        assertEquals("请输入验证码", toast());
        type(change, R.id.change_mobile_code, server.lastCode("13900000022"));
        click(change, R.id.change_mobile_sure);
        idleUntil("changed", () -> "号码修改成功".equals(toast()));
        assertEquals("13900000022", user(1002).get("mobile").getAsString());
    }

    /** Picks a city on the ChooseCityActivity the screen started and hands the result back. */
    private static void pickCity(Activity from, int position) {
        // The chooser intent the screen started is kept and passed back to receiveResult, so the
        // screen can match the result to its request.
        Intent choose = nextStarted();
        ChooseCityActivity cities = open(choose);
        ListView list = cities.findViewById(R.id.choose_city_list_view);
        idleUntil("cities", () -> list.getAdapter().getCount() > position);
        list.performItemClick(null, position, position);
        // Hands the chooser's result intent to the calling screen with RESULT_OK, as the system
        // would after the chooser finishes.
        shadowOf(from).receiveResult(choose, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
    }

    /**
     * Waits for the main screen's adviser-detail request, then runs 300 ms more so its reply can
     * land before the My tab is used.
     */
    private IndexActivity index(String user, String password) {
        IndexActivity index = open(loginAs(user, password));
        idleUntil("adviser detail", () -> last("adviser/user/adviserDetail.do") != null);
        idleFor(300);
        return index;
    }

    private String last(String path) {
        String found = null;
        // Requests are scanned in order and the last match is kept, so the most recent call with
        // the prefix wins; null if none matches.
        for (String r : server.requests()) {
            if (r.startsWith(path)) found = r;
        }
        return found;
    }

    private JsonObject user(int id) {
        // Read after the app's requests, so assertions see the backend's updated record; null if
        // no user has the id.
        for (com.google.gson.JsonElement e : server.data("users")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }
}
