package com.garderio.lvtu.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.garderio.lvtu.R;
import com.garderio.lvtu.TestSupport;
import com.garderio.lvtu.me.MyActivity;
import com.garderio.lvtu.merchantcenter.PayApplicationsNumActivity;
import com.garderio.lvtu.server.BackendStandIn;
import com.garderio.lvtu.setting.SettingPayPwdActivity;
import com.garderio.lvtu.utils.Preferences;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet, top-up, withdrawal, details, frozen balance and credit packs. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private int uid;

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @Before
    public void logIn() {
        TestSupport.login("13800000003", "123456");
        uid = Integer.parseInt(Preferences.getUserId());
    }

    private static JsonObject user(int uid) {
        return BackendStandIn.state().users.get(uid);
    }

    private static int money(int uid) {
        synchronized (BackendStandIn.state()) {
            return user(uid).get("money").getAsInt();
        }
    }

    private static Activity next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Sets the payment password through the app's own screen, with the SMS code the backend sent. */
    private static void setPayPassword(String password) {
        Activity screen = Robolectric.buildActivity(SettingPayPwdActivity.class).setup().get();
        String old = BackendStandIn.smsCode(Preferences.getUserPhone());
        TestSupport.click(screen.findViewById(R.id.tv_countDown));
        assertTrue(TestSupport.waitUntil(() -> {
            String code = BackendStandIn.smsCode(Preferences.getUserPhone());
            return code != null && !code.equals(old);
        }));
        ((EditText) screen.findViewById(R.id.et_vfCode)).setText(BackendStandIn.smsCode(Preferences.getUserPhone()));
        ((EditText) screen.findViewById(R.id.et_psw)).setText(password);
        ((EditText) screen.findViewById(R.id.et_confirmPsw)).setText(password);
        TestSupport.click(screen.findViewById(R.id.tv_complete));
        assertTrue(TestSupport.waitUntil(Preferences::isSettingPayPsw));
    }

    @Test
    public void theWalletShowsTheBalanceAndItsDetails() {
        int before = money(uid);
        BackendStandIn.state().credit(uid, 1250);
        Activity me = Robolectric.buildActivity(MyActivity.class).setup().get();
        TestSupport.click(me.findViewById(R.id.rl_wallet));
        Activity wallet = next(me, WalletActivity.class);
        TextView balance = wallet.findViewById(R.id.tv_balance);
        String expected = String.format("%.2f", (before + 1250) / 100.0);
        assertTrue(TestSupport.waitUntil(() -> expected.equals(balance.getText().toString())));

        TestSupport.click(wallet.findViewById(R.id.tv_seeDetails));
        Activity details = next(wallet, WalletDetailActivity.class);
        assertTrue(TestSupport.waitUntil(() -> TestSupport.texts(details).toString().contains("充值")));
    }

    @Test
    public void aTopUpThroughAlipayStaysUnpaid() {
        int before = money(uid);
        Activity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ((EditText) recharge.findViewById(R.id.et_Amount)).setText("20");
        TestSupport.click(recharge.findViewById(R.id.img_ali_pay));
        TestSupport.click(recharge.findViewById(R.id.tv_Recharge));
        TestSupport.settle();
        assertEquals(before, money(uid));
    }

    @Test
    public void withdrawingNeedsAPaymentPasswordThenABoundAccount() {
        Activity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        ((EditText) withdraw.findViewById(R.id.et_Amount)).setText("1");
        TestSupport.click(withdraw.findViewById(R.id.tv_withdraw));
        assertEquals(SettingPayPwdActivity.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());

        setPayPassword("246810");
        TestSupport.click(withdraw.findViewById(R.id.img_ali_pay));
        TestSupport.click(withdraw.findViewById(R.id.tv_withdraw));
        assertEquals("请先去绑定支付宝账号", ShadowToast.getTextOfLatestToast());
        assertEquals(com.garderio.lvtu.setting.SafetyActivity.class.getName(),
                shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
    }

    /** The credit packs screen with the first pack to be paid from the wallet: the password dialog is up. */
    private static Activity creditPackPaidFromTheWallet() {
        Activity pay = Robolectric.buildActivity(PayApplicationsNumActivity.class).setup().get();
        RecyclerView packs = pay.findViewById(R.id.mRecyclerView);
        assertTrue(TestSupport.waitUntil(() -> packs.getAdapter() != null && packs.getAdapter().getItemCount() == 3));
        TestSupport.layout(pay);
        TestSupport.click(pay.findViewById(R.id.tv_To_Pay));
        TextView balance = pay.findViewById(R.id.tv_Balance);
        assertTrue(TestSupport.waitUntil(() -> balance.getText().length() > 0));
        TestSupport.click(pay.findViewById(R.id.rl_wallet_pay));
        TestSupport.click(pay.findViewById(R.id.tv_goPay));
        return pay;
    }

    @Test
    public void creditPacksArePaidFromTheWalletWithThePaymentPassword() {
        setPayPassword("135790");
        BackendStandIn.state().credit(uid, 100000);
        int credits = user(uid).get("needNumbers").getAsInt();
        int before = money(uid);
        Activity pay = creditPackPaidFromTheWallet();

        // A wrong password is refused and nothing is paid.
        ((EditText) pay.findViewById(R.id.et_PayPwd)).setText("000000");
        TestSupport.click(pay.findViewById(R.id.tv_PaySubmit));
        TestSupport.settle();
        assertEquals(before, money(uid));

        ((EditText) pay.findViewById(R.id.et_PayPwd)).setText("135790");
        TestSupport.click(pay.findViewById(R.id.tv_PaySubmit));
        assertTrue(TestSupport.waitUntil(() -> user(uid).get("needNumbers").getAsInt() > credits));
        assertTrue(money(uid) < before);
    }

    @Test
    public void creditPacksFromTheWalletWithoutAPaymentPasswordOfferToSetOne() {
        BackendStandIn.state().credit(BackendStandIn.state().newUser("13900000571", "123456").get("uid").getAsInt(), 100000);
        TestSupport.login("13900000571", "123456");
        Activity pay = creditPackPaidFromTheWallet();
        ((EditText) pay.findViewById(R.id.et_PayPwd)).setText("135790");
        TestSupport.click(pay.findViewById(R.id.tv_PaySubmit));
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(pay, "您未设置支付密码,是否前往设置？") != null));
        TestSupport.click(pay, "确定");
        assertEquals(SettingPayPwdActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }
}
