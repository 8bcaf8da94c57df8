/*
 * Tests binding a phone from the account settings. If the screen's permission request is granted,
 * the phone field fills with the line number without its +86 prefix; if refused, the field stays
 * empty. Asking for a code disables the button. The screen then reads the code from the SMS inbox,
 * fills it in and enables the button again, and saving binds the number. The second test checks
 * phone presence, phone format and code presence, then a number already bound to another account.
 */
package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.dorrorix.tos.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindPhoneActivityTest extends AccountTestBase {

    private static final String NEW_PHONE = "13900000009";

    @Test
    public void smsCodeFillsInAndBindsTheLinePhone() throws Exception {
        final BindPhoneActivity bind = openFromAccountSettings(R.id.editPhone, BindPhoneActivity.class);
        // The line number carries the +86 prefix, and the field is expected to hold only the
        // eleven digits after it.
        shadowOf((TelephonyManager) bind.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+86" + NEW_PHONE);
        answerPermissions(bind, PackageManager.PERMISSION_GRANTED);
        assertEquals(NEW_PHONE, text(bind, R.id.etPhoneNumber));

        click(bind, R.id.getCode);
        waitFor(() -> server.lastSms(NEW_PHONE) != null);
        assertFalse(bind.findViewById(R.id.getCode).isEnabled());

        // the stand-in's SMS reaches the inbox; the autofill reads the code from it
        String sms = server.lastSms(NEW_PHONE);
        // A one-row provider under the sms authority serves the server's last SMS body with the
        // current time as its date. notifyChange on the inbox Uri then prompts the screen to read
        // it.
        ShadowContentResolver.registerProviderInternal("sms",
                new OneRowProvider(new String[]{"body", "date"}, new Object[]{sms, System.currentTimeMillis()}, null));
        bind.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
        // The expected code is the run of digits after 验证码是 in the SMS; for example, a body
        // containing 验证码是482913 yields 482913.
        Matcher matcher = Pattern.compile("验证码是(\\d+)").matcher(sms);
        assertTrue(matcher.find());
        final String code = matcher.group(1);
        waitFor(() -> code.equals(text(bind, R.id.etVerification)));
        waitFor(() -> bind.findViewById(R.id.getCode).isEnabled());

        clickSave(bind);
        waitForToast(context.getString(R.string.edit_success));
        assertTrue(bind.isFinishing());

        final EditSettingActivity settings = openAccountSettings();
        waitFor(() -> NEW_PHONE.equals(text(settings, R.id.editPhone)));
    }

    @Test
    public void checksPhoneAndCodeAndRefusesATakenPhone() throws Exception {
        BindPhoneActivity bind = openFromAccountSettings(R.id.editPhone, BindPhoneActivity.class);
        // refused permissions leave the phone field empty
        answerPermissions(bind, PackageManager.PERMISSION_DENIED);
        assertEquals("", text(bind, R.id.etPhoneNumber));

        click(bind, R.id.getCode);
        assertEquals(please(R.string.phone_number), errorStrip(bind));
        // A ten-digit number starting with 2 fails the mobile format check. Saving with no code
        // then reports the missing verification code.
        type(bind, R.id.etPhoneNumber, "2390000000");
        click(bind, R.id.getCode);
        assertEquals(context.getString(R.string.mobile_error_warn), errorStrip(bind));
        clickSave(bind);
        assertEquals(please(R.string.verification_code), errorStrip(bind));

        // With a well-formed number and a code, the save reaches the server, and for this number
        // it ends in the existed error for the phone number while the screen stays open.
        type(bind, R.id.etPhoneNumber, "13900000002");
        type(bind, R.id.etVerification, "123456");
        clickSave(bind);
        waitForError(bind, context.getString(R.string.existed, context.getString(R.string.phone_number)));
        assertFalse(bind.isFinishing());
    }

    /** The system's answer to the screen's PermissionGen request (code 100), given by the user. */
    private static void answerPermissions(BindPhoneActivity bind, int answer) {
        // This reads the screen's last permission request, so it must run after the screen has
        // asked, and it requires that request's code to be 100.
        ShadowActivity.PermissionsRequest request = shadowOf(bind).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, answer);
        // Only a grant is also recorded on the application, so later permission checks by the
        // screen see it too; a refusal reaches only the callback.
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(bind.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // Calling the callback directly plays back the user's answer, with the same result for
        // every requested permission.
        bind.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }
}
