/*
 * Signs in, opens the certificate screen from the Me tab and runs its steps in order, each
 * depending on the last. Drawing a sign without a certificate is refused; then the certificate is
 * downloaded and a batch of two ids is signed through CaSignManager. Then password-free signing is
 * switched on and a new stamp is saved. Last, clearing removes the certificate and turns the
 * switch off.
 */
package com.alleno.prototype.module.personal;

import com.alleno.prototype.Screens;

import static com.alleno.prototype.Screens.latestToast;
import static com.alleno.prototype.Screens.nextScreen;
import static com.alleno.prototype.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.alleno.calibrary.R;
import com.alleno.calibrary.ui.CAManagerActivity;
import com.alleno.calibrary.ui.CASignEditActivity;
import com.alleno.prototype.module.main.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.ca.CaSignManager;
import server.ServerTestRunner;

/** The e-signature certificate from the Me tab: download, password-free signing, the stamp, clearing. */
@RunWith(ServerTestRunner.class)
public class CaManagerTest {

    @Test
    public void downloadSignStampAndClearTheCertificate() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("zhangwei", "heart2024")).setup().get();
        // The wait's result is not asserted; a missing Me tab shows up as a NullPointerException
        // on the next line.
        waitFor(() -> PersonalFragmentTest.meTab(home.getSupportFragmentManager()) != null);
        PersonalFragmentTest.meTab(home.getSupportFragmentManager()).requireView()
                .findViewById(com.alleno.prototype.R.id.ll_personal_ca_manager).performClick();
        Intent screen = nextScreen(home);
        assertEquals(CAManagerActivity.class.getName(), screen.getComponent().getClassName());
        CAManagerActivity ca = Robolectric.buildActivity(CAManagerActivity.class, screen).setup().get();
        // The state checks below read this manager, passing the certificate activity as context.
        CaSignManager manager = CaSignManager.getInstance();

        ca.findViewById(R.id.ll_cart_draw_sign).performClick();
        assertEquals("本地证书不存在，请先下载", latestToast());
        ca.findViewById(R.id.ll_cart_down).performClick();
        // existsCert is polled until the download has stored the certificate, then the success
        // toast is read.
        assertTrue(waitFor(() -> manager.existsCert(ca)));
        assertEquals("证书下载成功", latestToast());

        // Collects the callback's message; an error is recorded with a prefix so the assertion
        // below prints it instead of timing out.
        List<String> signed = new ArrayList<>();
        manager.startSign(ca, List.of("rx-1", "rx-2"), new CaSignManager.CertCallback() {
            @Override
            public void onSuccess(String orgData, String message, String stampPic) {
                signed.add(message);
            }

            @Override
            public void onError(String orgData, String message) {
                signed.add("error " + message);
            }
        });
        assertTrue(waitFor(() -> !signed.isEmpty()));
        // The message must start with the batch success text and report that two items were
        // received, matching the two ids passed.
        assertTrue(signed.get(0), signed.get(0).startsWith("批量签名成功！") && signed.get(0).contains("共接收了[2]条"));

        CompoundButton noPin = ca.findViewById(R.id.switch_no_pin);
        // The click goes to the row; the switch's checked state is polled, and the manager must
        // then report signing as exempt from the PIN.
        ca.findViewById(R.id.ll_cart_no_pin).performClick();
        assertTrue(waitFor(noPin::isChecked));
        assertTrue(manager.isPinExempt(ca));

        // With a certificate present, the same entry now opens the sign editor, which shows the
        // stamp.
        ca.findViewById(R.id.ll_cart_draw_sign).performClick();
        CASignEditActivity edit = Robolectric.buildActivity(CASignEditActivity.class, nextScreen(ca)).setup().get();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ivSignShow).getVisibility());
        // Kept so that saving from the editor's right title action can be shown to replace the
        // stamp.
        String stamp = manager.getStampPic(ca);
        edit.findViewById(com.alleno.txutils.R.id.tv_right).performClick();
        assertFalse(stamp.equals(manager.getStampPic(ca)));

        ca.findViewById(R.id.ll_cart_clear).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming in the dialog clears the certificate, after which the password-free switch
        // must also be off.
        confirm.findViewById(com.alleno.txutils.R.id.tv_custom_dialog_confirm).performClick();
        assertEquals("清除本地证书操作成功。", latestToast());
        assertFalse(manager.existsCert(ca));
        assertFalse(noPin.isChecked());
    }
}
