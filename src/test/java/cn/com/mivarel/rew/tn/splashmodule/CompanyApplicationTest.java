/*
 * Robolectric tests of the company application flow against the fake backend that BackendTest
 * provides. The flow runs from the agreement screen (ExplainActivity) to the company form
 * (CompanyActivity) and then to SuccessActivity. The tests check what the backend stores under
 * "companyApplyInfo", which toast appears and which activity starts next. The last test covers the
 * agreement screen's contact-service button, first without and then with the CALL_PHONE
 * permission.
 */
package cn.com.mivarel.rew.tn.splashmodule;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.mivarel.rew.tn.BackendTest;
import cn.com.mivarel.rew.tn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CompanyApplicationTest extends BackendTest {

    /**
     * The agreement text must be non-empty, and tapping submission must finish ExplainActivity.
     * The CompanyActivity it started is returned, so every form test begins from the same state.
     */
    private CompanyActivity openCompanyScreen() {
        ExplainActivity explain = open(ExplainActivity.class, new Intent());
        assertTrue(((TextView) explain.findViewById(R.id.enroll_contract)).getText().length() > 0);
        explain.findViewById(R.id.submission).performClick();
        assertTrue(explain.isFinishing());
        return next(explain, CompanyActivity.class);
    }

    /**
     * Sets all four fields and then taps submission. Any change to the backend, such as stopping
     * it, must be made before this call, because the request goes out on the click.
     */
    private static void fill(CompanyActivity company, String name, String contact, String phone, String mail) {
        ((TextView) company.findViewById(R.id.company_name)).setText(name);
        ((TextView) company.findViewById(R.id.mail_name)).setText(contact);
        ((TextView) company.findViewById(R.id.phone_number)).setText(phone);
        ((TextView) company.findViewById(R.id.email_number)).setText(mail);
        company.findViewById(R.id.submission).performClick();
    }

    @Test
    public void applicationIsSentAndSuccessShown() throws Exception {
        final CompanyActivity company = openCompanyScreen();
        fill(company, "星光科技", "李四", "13800000000", "lisi@example.com");

        // The form finishes only once the reply has come back, so the test waits for that before
        // looking for the started SuccessActivity.
        await(() -> company.isFinishing());
        SuccessActivity success = next(company, SuccessActivity.class);
        assertTrue(texts(success.getWindow().getDecorView()).contains(success.getString(R.string.success_message)));
        // The stored application is the first record of the collection, and it must carry the name
        // and mail typed into the form.
        JSONObject kept = (JSONObject) backend.collection("companyApplyInfo").get(0);
        assertEquals("星光科技", kept.getString("companyName"));
        assertEquals("lisi@example.com", kept.getString("contactMail"));
    }

    @Test
    public void refusedApplicationShowsTheScreensToast() throws Exception {
        CompanyActivity company = openCompanyScreen();
        // An empty contact name gets a refused reply. The screen shows its own toast text, starts
        // nothing and stores nothing.
        fill(company, "星光科技", "", "13800000000", "lisi@example.com");

        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("信息提交失败,请检查所填信息是否正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(company).getNextStartedActivity());
        assertTrue(backend.collection("companyApplyInfo").isEmpty());
    }

    @Test
    public void failedRequestLeavesTheFormOpen() throws Exception {
        CompanyActivity company = openCompanyScreen();
        // With the backend stopped the request itself fails. Unlike a refused reply, this gives no
        // toast, no next screen and leaves the form open.
        backend.stop();
        fill(company, "星光科技", "李四", "13800000000", "lisi@example.com");

        // settle is used instead of await because the expected outcome is that nothing changes, so
        // there is no condition to wait for.
        settle();
        assertNull(shadowOf(company).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
        assertTrue(!company.isFinishing());
    }

    @Test
    public void backReturnsToTheAgreement() {
        CompanyActivity company = openCompanyScreen();
        // The back key is sent straight to onKeyDown. It must finish the form and start
        // ExplainActivity again.
        company.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(company.isFinishing());
        next(company, ExplainActivity.class);
    }

    @Test
    public void contactServiceAsksBeforeCalling() {
        Application app = RuntimeEnvironment.getApplication();
        ExplainActivity explain = open(ExplainActivity.class, new Intent());

        // Without CALL_PHONE the tap only shows a toast and opens no dialog.
        explain.findViewById(R.id.contact_service).performClick();
        assertEquals("当前权限未开启", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Once the permission is granted, the same tap opens a dialog showing the number. Its ok
        // button starts ACTION_CALL with a tel: URI made from that number.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        explain.findViewById(R.id.contact_service).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("000-12345678", ((TextView) dialog.findViewById(R.id.phone_number)).getText().toString());
        dialog.findViewById(R.id.ok).performClick();
        Intent call = shadowOf(explain).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:000-12345678", call.getDataString());
    }
}
