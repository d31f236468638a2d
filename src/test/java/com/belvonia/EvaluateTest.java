/*
 * Exercises the valuation tab of MainActivity, tab index 3, against the shared backend: its ad,
 * team, category and news sections, the plate-month picker, the model pickers shared with
 * PickerTest, and the assess form. The form's outcome is read from the latest toast, and stored
 * leads are read from the server's state JSON. Unlike BuyTest, these tests click with performClick
 * and idle the main looper directly instead of going through HomeTest's helpers.
 */
package com.belvonia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvonia.activity.HtmlActivity;
import com.belvonia.activity.MainActivity;
import com.belvonia.activity.NewsListActivity;
import com.belvonia.model.AdsBean;
import com.belvonia.model.CategoryBean;
import com.belvonia.model.SeriesData;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The 估价 tab (EvaluateFragment). */
@RunWith(RobolectricTestRunner.class)
public class EvaluateTest {
    private static backend.BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    /** MainActivity switched to the 估价 tab, once assess/default has filled it. */
    private static MainActivity evaluateTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.fragmentTabHost.getTabWidget().getChildTabViewAt(3).performClick();
        // The tab's views are filled asynchronously. The wait needs the chosen member's photo to
        // exist before name() is called, because name() starts from that photo's parent, and it
        // needs the name text to be non-empty.
        Backend.waitUntil("the valuation data", () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return main.findViewById(R.id.user_img) != null && name(main).getText().length() > 0;
        });
        return main;
    }

    /** The chosen team member's name (the team rows have a tv_name of their own). */
    private static TextView name(MainActivity main) {
        // findViewById on main would return the first tv_name in the tree, so the search starts
        // from the photo's parent.
        return ((View) main.findViewById(R.id.user_img).getParent()).findViewById(R.id.tv_name);
    }

    private static View row(MainActivity main, int listId, int index) {
        // getChildAt returns an attached child view, so the index counts only rows that are
        // currently laid out.
        return ((RecyclerView) main.findViewById(listId)).getChildAt(index);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Opens the plate month picker and confirms January of the given year. */
    private static void pickPlateYear(MainActivity main, int year) {
        main.findViewById(R.id.rl_car_license).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The first NumberPicker in the dialog is taken as the start of the wheel row. Its
        // parent's children 0 and 2 are set to the year and to 1, and child 1 is left untouched.
        ViewGroup wheels = (ViewGroup) firstPicker(picker.getWindow().getDecorView()).getParent();
        ((NumberPicker) wheels.getChildAt(0)).setValue(year);
        ((NumberPicker) wheels.getChildAt(2)).setValue(1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm click posted, so tv_car_license holds the new date when it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that checks the view before its children; it returns null when no
     * NumberPicker lies under the view.
     */
    private static View firstPicker(View view) {
        if (view instanceof NumberPicker) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = firstPicker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String assess(MainActivity main, String phone, String km) throws Exception {
        ((EditText) main.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) main.findViewById(R.id.et_travlled_distance)).setText(km);
        // Clearing the toast record makes sure a toast from an earlier call is not taken as this
        // click's answer.
        ShadowToast.reset();
        main.findViewById(R.id.btn_assess).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click only after this
        Backend.waitUntil("a message", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void adTeamsCategoriesAndNewsAreShownAndOpen() throws Exception {
        MainActivity main = evaluateTab();
        assertEquals("5-8万好车", ((AdsBean) main.findViewById(R.id.iv_top).getTag()).getName());
        assertEquals("王师傅", name(main).getText().toString());
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.team_recyclerView)).getAdapter().getItemCount());
        row(main, R.id.team_recyclerView, 2).performClick();
        assertEquals("张师傅", name(main).getText().toString());
        assertEquals("新能源车三电系统检测", text(main, R.id.tv_introduce));
        shadowOf(Looper.getMainLooper()).idle();
        TextView chosen = row(main, R.id.team_recyclerView, 2).findViewById(R.id.tv_name);
        TextView other = row(main, R.id.team_recyclerView, 0).findViewById(R.id.tv_name);
        assertEquals(main.getColor(R.color.red_bg), chosen.getCurrentTextColor());
        assertEquals(main.getColor(R.color.text_333), other.getCurrentTextColor());

        assertEquals(6, ((RecyclerView) main.findViewById(R.id.category_recyclerView)).getAdapter().getItemCount());
        row(main, R.id.category_recyclerView, 1).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("用车知识", ((CategoryBean) list.getSerializableExtra("categoryBean")).getCatname());

        ViewGroup news = main.findViewById(R.id.new_layout);
        assertEquals(5, news.getChildCount());
        assertEquals(View.GONE, news.getChildAt(4).findViewById(R.id.line).getVisibility());
        news.getChildAt(0).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Config.newsurl + news.getChildAt(0).getTag(), page.getStringExtra("url"));
    }

    @Test
    public void plateMonthPhoneAndMileageAreStoredAsALead() throws Exception {
        MainActivity main = evaluateTab();
        pickPlateYear(main, 2019);
        assertEquals("2019-01", text(main, R.id.tv_car_license));
        Intent crv = PickerTest.pickModel(main, "CR-V", "2018款 1.5L 自动 舒适型");
        // then a series the pickers return without a style, as they do for one that has none
        shadowOf(main).receiveResult(PickerTest.openPickers(main), 5895, new Intent().putExtra("brandBean", crv.getSerializableExtra("brandBean"))
                .putExtra("serieslistBean", GsonUtils.fromJson("{\"series_id\":\"7\",\"series_name\":\"思域\"}", SeriesData.DataBean.SerieslistBean.class)));
        assertEquals("本田思域", text(main, R.id.tv_type));
        assertEquals("提交成功，评估师会尽快与您联系", assess(main, "13800002001", "3.5"));
        JsonArray leads = JsonParser.parseString(server.stateJson()).getAsJsonObject()
                .getAsJsonObject("leads").getAsJsonArray("assess");
        // The last stored lead is used because other tests in the same sandbox may have stored
        // assess leads before this one.
        JsonObject lead = leads.get(leads.size() - 1).getAsJsonObject();
        assertEquals("13800002001 2019-01 3.5", lead.get("mobile").getAsString() + " "
                + lead.get("ontime").getAsString() + " " + lead.get("kilometre").getAsString());
        assertEquals("本田 思域", lead.get("model").getAsString());
        assertEquals("", text(main, R.id.et_phone) + text(main, R.id.et_travlled_distance));
    }

    @Test
    public void fieldsAreCheckedInOrder() throws Exception {
        MainActivity main = evaluateTab();
        String before = server.stateJson();
        assertEquals("请选择上牌时间", assess(main, "13800002002", "3"));
        pickPlateYear(main, 2020);
        assertEquals("请输入手机号码", assess(main, "", "3"));
        assertEquals("手机号码格式不正确", assess(main, "1380000200", "3"));
        assertEquals("请输入行驶里程", assess(main, "13800002002", ""));
        assertEquals("请选择车型", assess(main, "13800002002", "3"));
        assertEquals(before, server.stateJson());
    }
}
