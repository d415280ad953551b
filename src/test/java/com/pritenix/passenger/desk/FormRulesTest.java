/*
 * Drives the lost-item, advice and complaint forms through their title-bar submit with one
 * required field empty at a time. Each attempt must show that field's hint as the latest toast
 * while the form stays open. The stub server's store must end with no record of any kind for the
 * user, so every refusal happened before a request.
 */
package com.pritenix.passenger.desk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.setting.AdviceAddActivity;
import com.pritenix.passenger.ui.activity.setting.ComplaintAddActivity;
import com.pritenix.passenger.ui.activity.setting.LostReportAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;

/** Each form names its first missing required field and sends nothing. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FormRulesTest {
    @Test
    public void requiredFieldsRefusedBeforeAnyRequest() {
        AppFlow.loggedIn();
        Activity lost = open(LostReportAddActivity.class, null);
        // The two arrays are parallel: hint i belongs to field i, listed in the order the form
        // checks them.
        int[] lostFields = {R.id.et_name, R.id.tv_time, R.id.et_contact, R.id.et_tel, R.id.et_address, R.id.et_details};
        String[] lostHints = {"请输入失物名称", "请选择丢失时间", "请输入联系人", "请输入联系电话", "请输入失物地址", "请输入详细描述"};
        for (int i = 0; i < lostFields.length; i++) {
            // Each pass blanks only field i and fills every other field with the same filler. For
            // example, with i = 2 only et_contact is empty, so the toast must read 请输入联系人.
            for (int id : lostFields) {
                ((TextView) lost.findViewById(id)).setText(id == lostFields[i] ? "" : "2024-05-01 08:00");
            }
            refused(lost, lostHints[i]);
        }

        Activity advice = open(AdviceAddActivity.class, null);
        // With nothing chosen, the target is the first check; setting tv_target's text directly
        // then moves the refusal on to the content.
        refused(advice, "请选择建议对象");
        ((TextView) advice.findViewById(R.id.tv_target)).setText("即时叫车");
        refused(advice, "请输入建议内容");

        // Opened as if from the complaint list, so both a target and a trip must be chosen.
        Intent fromList = new Intent().putExtra(ComplaintAddActivity.TAG_TYPE_FROM, ComplaintAddActivity.TYPE_FROM_LIST);
        Activity complaint = open(ComplaintAddActivity.class, fromList);
        refused(complaint, "请选择投诉对象");
        // The target is picked through its dialog's third row, not by setting text, before the
        // missing trip is checked.
        Desk.driverTarget(complaint);
        refused(complaint, "请选择投诉行程");
        ((TextView) complaint.findViewById(R.id.tv_order)).setText("1");
        refused(complaint, "请输入详细描述");

        // Records are looked up per user id, so emptiness here covers only the logged-in
        // passenger.
        assertTrue(Host.server.store.records("lostItems", Desk.userId()).isEmpty());
        assertTrue(Host.server.store.records("suggestions", Desk.userId()).isEmpty());
        assertTrue(Host.server.store.records("complaints", Desk.userId()).isEmpty());
    }

    /**
     * Copies any extras onto an explicit intent for cls; a null extras starts the activity with
     * none.
     */
    private static Activity open(Class<? extends Activity> cls, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Host.start(cls, intent);
    }

    /** Submits from the title bar: the hint shows and the form stays open. */
    private static void refused(Activity form, String hint) {
        Desk.right(form);
        // Desk.right already advances 50 ms; the further 200 ms lets the form's toast post before
        // it is read.
        Host.advance(200);
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
