package com.tellador.customer.securitySetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.tellador.customer.view.activity.SignInScreensTest.open;
import static com.tellador.customer.view.activity.SignInScreensTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.tellador.customer.R;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.view.ShopScreens;
import com.tellador.customer.view.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import standin.api.StandInApi;

/** Account and security: changing the password or the bound phone after SMS codes, from the settings screen's entry. */
@RunWith(RobolectricTestRunner.class)
public class SecurityScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void changingThePasswordTakesOnlyTheRightCodeThenSignsOutAndTheNewOneIsKept() throws Exception {
        StandInApi api = StandInApi.start();
        Utils.init(app);
        String tel = "13912350020";
        synchronized (api.getStore()) {
            JsonObject session = api.getStore().signIn(api.getStore().newUser(tel, "小吴"));
            PersistKeys.INSTANCE.setToken(session.get("token").getAsString());
        }
        SecurityAccountActivity security = Robolectric.buildActivity(SecurityAccountActivity.class).setup().get();
        ShopScreens.tap(security.findViewById(R.id.modifyPwdPv));
        SecurityModifyPwdActivity verify = open(
                SecurityModifyPwdActivity.class, shadowOf(app).getNextStartedActivity());
        verify.<EditText>findViewById(R.id.phoneEt).setText(tel);
        ShopScreens.tap(verify.findViewById(R.id.sendVycodeTv));
        waitFor(() -> api.smsCode(tel) != null);
        // a wrong code opens no screen for the new password
        verify.<EditText>findViewById(R.id.inputCodeEt).setText("000000".equals(api.smsCode(tel)) ? "111111" : "000000");
        ShopScreens.tap(verify.findViewById(R.id.nextStepBtn));
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        verify.<EditText>findViewById(R.id.inputCodeEt).setText(api.smsCode(tel));
        assertTrue(verify.findViewById(R.id.nextStepBtn).isEnabled());
        ShopScreens.tap(verify.findViewById(R.id.nextStepBtn));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        SetNewPwdActivity set = open(
                SetNewPwdActivity.class, shadowOf(app).getNextStartedActivity());
        EditText password = set.findViewById(R.id.setNewPwdEt);
        password.setText("12345");
        assertFalse(set.findViewById(R.id.nextStepBtn).isEnabled());
        password.setText("newpass2");
        ShopScreens.tap(set.findViewById(R.id.nextStepBtn));
        waitFor(() -> PersistKeys.INSTANCE.getToken().isEmpty());
        synchronized (api.getStore()) { assertEquals("newpass2", api.getStore().userByTel(tel).get("password").getAsString()); }
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static void typeCode(BaseInputCodeActivity screen, StandInApi api, String tel) throws Exception {
        screen.<EditText>findViewById(R.id.phoneEt).setText(tel);
        ShopScreens.tap(screen.findViewById(R.id.sendVycodeTv));
        waitFor(() -> api.smsCode(tel) != null);
        screen.<EditText>findViewById(R.id.inputCodeEt).setText(api.smsCode(tel));
        ShopScreens.tap(screen.findViewById(R.id.nextStepBtn));
    }

    /** A new user of this phone, signed in on the phone. */
    private JsonObject signedIn(StandInApi api, String tel, String name) {
        Utils.init(app);
        synchronized (api.getStore()) {
            JsonObject user = api.getStore().newUser(tel, name);
            PersistKeys.INSTANCE.setToken(api.getStore().signIn(user).get("token").getAsString());
            return user;
        }
    }

    /** Security settings › 修改手机号, the old phone's SMS code typed: the screen that takes the new phone. */
    private SecurityModifyPhoneActivity phoneChangeAfterTheOldPhonesCode(StandInApi api, String tel) throws Exception {
        SecurityAccountActivity security = Robolectric.buildActivity(SecurityAccountActivity.class).setup().get();
        ShopScreens.tap(security.findViewById(R.id.modifyPhonePv));
        typeCode(open(SecurityBindPhonePreCheckActivity.class, shadowOf(app).getNextStartedActivity()), api, tel);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return open(SecurityModifyPhoneActivity.class, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aWrongCodeForTheOldPhoneOpensNoScreenForTheNewOne() throws Exception {
        StandInApi api = StandInApi.start();
        String tel = "13912350025";
        signedIn(api, tel, "小周");
        SecurityAccountActivity security = Robolectric.buildActivity(SecurityAccountActivity.class).setup().get();
        ShopScreens.tap(security.findViewById(R.id.modifyPhonePv));
        SecurityBindPhonePreCheckActivity check = open(SecurityBindPhonePreCheckActivity.class, shadowOf(app).getNextStartedActivity());
        check.<EditText>findViewById(R.id.phoneEt).setText(tel);
        ShopScreens.tap(check.findViewById(R.id.sendVycodeTv));
        waitFor(() -> api.smsCode(tel) != null);
        check.<EditText>findViewById(R.id.inputCodeEt).setText("000000".equals(api.smsCode(tel)) ? "111111" : "000000");
        ShopScreens.tap(check.findViewById(R.id.nextStepBtn));
        long end = System.currentTimeMillis() + 2600; // past two seconds
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void changingTheBoundPhoneChecksTheOldOneThenKeepsTheNewOneAndSignsOut() throws Exception {
        StandInApi api = StandInApi.start();
        String tel = "13912350021", newTel = "13912350022";
        JsonObject user = signedIn(api, tel, "小陈");
        SecurityModifyPhoneActivity change = phoneChangeAfterTheOldPhonesCode(api, tel);

        change.<EditText>findViewById(R.id.phoneEt).setText("1391235002");
        ShopScreens.tap(change.findViewById(R.id.sendVycodeTv));
        Thread.sleep(300);
        assertEquals(null, api.smsCode("1391235002"));
        typeCode(change, api, newTel);
        waitFor(() -> { synchronized (api.getStore()) { return newTel.equals(user.get("tel").getAsString()); } });
        // the screen then signs out, to sign in again with the new phone
        waitFor(() -> PersistKeys.INSTANCE.getToken().isEmpty());
    }

    @Test
    public void aWrongCodeForTheNewPhoneChangesNothingAndKeepsTheSession() throws Exception {
        StandInApi api = StandInApi.start();
        String tel = "13912350023", newTel = "13912350024";
        JsonObject user = signedIn(api, tel, "小林");
        SecurityModifyPhoneActivity change = phoneChangeAfterTheOldPhonesCode(api, tel);
        change.<EditText>findViewById(R.id.phoneEt).setText(newTel);
        ShopScreens.tap(change.findViewById(R.id.sendVycodeTv));
        waitFor(() -> api.smsCode(newTel) != null);
        change.<EditText>findViewById(R.id.inputCodeEt).setText("000000".equals(api.smsCode(newTel)) ? "111111" : "000000");
        ShopScreens.tap(change.findViewById(R.id.nextStepBtn));
        long end = System.currentTimeMillis() + 2600; // past the screen's two-second sign-out delay
        waitFor(() -> System.currentTimeMillis() > end);
        synchronized (api.getStore()) { assertEquals(tel, user.get("tel").getAsString()); }
        assertFalse(PersistKeys.INSTANCE.getToken().isEmpty());
    }
}
