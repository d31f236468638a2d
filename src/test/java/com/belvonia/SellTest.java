/*
 * Exercises the 卖车 tab: it opens through MainActivity's centre button and waits for its ad, then a
 * car model is picked through the picker screens and a phone number is submitted as a lead. submit
 * types the phone, taps the button and returns the toast. Stored leads are read from the server's
 * JSON state.
 */
package com.belvonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvonia.activity.HtmlActivity;
import com.belvonia.activity.MainActivity;
import com.belvonia.activity.SellBrandActivity;
import com.belvonia.activity.SeriesActivity;
import com.belvonia.model.AdsBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The 卖车 tab (SellCarFragment). */
@RunWith(RobolectricTestRunner.class)
public class SellTest {
    /**
     * Kept so tests can compare and read the server state.
     */
    private static backend.BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    /** MainActivity with the sell tab opened through its centre button, once its ad is in. */
    private static MainActivity sellTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_center).performClick();
        // Idling runs the tab switch before the ad view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View ad = main.findViewById(R.id.iv);
        // The ad is ready once its view carries a tag, which the test then reads as an AdsBean.
        Backend.waitUntil("the sell ad", () -> ad.getTag() != null);
        return main;
    }

    private static String submit(MainActivity main, String phone) throws Exception {
        ((EditText) main.findViewById(R.id.et_phone)).setText(phone);
        ShadowToast.reset();
        main.findViewById(R.id.btn_appointment).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click only after this
        Backend.waitUntil("a message", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void adThenPickedModelAndPhoneAreStoredAsALead() throws Exception {
        MainActivity main = sellTab();
        View ad = main.findViewById(R.id.iv);
        // The ad's tag holds its AdsBean, and a tap opens the web page screen at Config.service.
        assertEquals("卖车流程", ((AdsBean) ad.getTag()).getName());
        ad.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Config.service, page.getStringExtra("url"));

        // 本田 CR-V first; the brand picked alone below must not keep its series
        PickerTest.pickModel(main, "CR-V", "不限车款");
        // The row shows brand and series joined, 本田 then CR-V.
        assertEquals("本田CR-V", ((TextView) main.findViewById(R.id.tv_type)).getText().toString());

        // pick a model: the brand picker, its first brand, then "不限" in the series screen
        main.findViewById(R.id.rl_type).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(SellBrandActivity.class.getName(), pick.getComponent().getClassName());
        SellBrandActivity brands = Robolectric.buildActivity(SellBrandActivity.class, pick).setup().get();
        RecyclerView list = brands.findViewById(R.id.cp_city_recyclerview);
        // Idling inside the wait lets the list lay out its rows before they are counted.
        Backend.waitUntil("the brands", () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getChildCount() > 0;
        });
        // The first brand row is 奥迪. Answering its series screen with result_code and no data
        // makes the brand picker finish with the brand alone.
        list.getChildAt(0).performClick();
        Intent series = shadowOf(brands).getNextStartedActivity();
        assertEquals(SeriesActivity.class.getName(), series.getComponent().getClassName());
        shadowOf(brands).receiveResult(series, SeriesActivity.result_code, null);
        assertTrue(brands.isFinishing());
        shadowOf(main).receiveResult(pick, shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        TextView type = main.findViewById(R.id.tv_type);
        assertEquals("奥迪", type.getText().toString());

        // The stored lead has mobile 13800001001, brand 1 and model 奥迪, joined with spaces for one
        // check, and the phone field is emptied after success.
        assertEquals("预约成功，我们会尽快与您联系", submit(main, "13800001001"));
        JsonArray leads = JsonParser.parseString(server.stateJson()).getAsJsonObject()
                .getAsJsonObject("leads").getAsJsonArray("sell");
        JsonObject lead = leads.get(leads.size() - 1).getAsJsonObject();
        assertEquals("13800001001 1 奥迪", lead.get("mobile").getAsString() + " " + lead.get("brand").getAsString()
                + " " + lead.get("model").getAsString());
        assertEquals("", ((EditText) main.findViewById(R.id.et_phone)).getText().toString());
        // the model has to be picked again before the next lead
        assertEquals("请选择车型", submit(main, "13800001001"));
    }

    @Test
    public void phoneIsCheckedBeforeTheModel() throws Exception {
        MainActivity main = sellTab();
        // A snapshot of the server state; finding it unchanged afterwards shows none of the
        // refused submits stored anything.
        String before = server.stateJson();
        // A blank phone, a ten-digit phone, and a valid phone with no model are refused in that
        // order, so the phone is checked before the model.
        assertEquals("请输入手机号", submit(main, " "));
        assertEquals("手机号格式不正确", submit(main, "1380000100"));
        assertEquals("请选择车型", submit(main, "13800001002"));
        assertEquals(before, server.stateJson());
    }
}
