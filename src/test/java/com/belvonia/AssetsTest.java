/*
 * Robolectric tests for the withdraw flow against the backend server. bindCardThenWithdraw
 * registers a user and checks the offline screen, then the amount checks. It binds a card through
 * AddCardActivity, passing the result back by hand, then submits a withdrawal and checks the new
 * balance and the record list. The second test opens the card list and the result page. Toast
 * texts returned by MineTest.tap are compared with the exact strings the screens show.
 */
package com.belvonia;

import static com.belvonia.MineTest.tap;
import static com.belvonia.MineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belvonia.activity.mine.AddCardActivity;
import com.belvonia.activity.mine.BindCardActivity;
import com.belvonia.activity.mine.WithdrawActivity;
import com.belvonia.activity.mine.WithdrawResultActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** WithdrawActivity, AddCardActivity, BindCardActivity, WithdrawResultActivity. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
    /**
     * CARD holds the card form's field ids in the order the values of each tap follow; NUM is the
     * amount field alone.
     */
    private static final int[] CARD = {R.id.et_name, R.id.et_id_numn, R.id.et_card_type_name, R.id.et_card_first_type, R.id.et_card_num};
    private static final int[] NUM = {R.id.et_num};

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    /**
     * The form is built from the intent the bind-card row starts, so it receives whatever card
     * extra the withdraw screen passes.
     */
    static Activity addCard(Activity withdraw) {
        return Robolectric.buildActivity(AddCardActivity.class, MineTest.click(withdraw, R.id.rl_bind_card)).setup().get();
    }

    @Test
    public void bindCardThenWithdraw() throws Exception {
        // The user is registered before any screen opens, so every later load is for this account.
        Backend.register("13700002001", "secret1");
        // With the network off the screen loads nothing. Apply must report no assets, and the
        // bind-card intent must carry no "bank" extra. The finally block turns the network back on
        // even when an assertion fails, since the rest of the test needs it.
        Backend.network(false);
        try {
            Activity offline = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
            assertEquals("nothing loaded yet", "没有可提现资产", tap(offline, R.id.btn_apply, NUM, "30"));
            assertNull(MineTest.click(offline, R.id.rl_bind_card).getSerializableExtra("bank"));
        } finally {
            Backend.network(true);
        }
        Activity w = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // The starting balance of 100.00 comes from the server.
        Backend.waitUntil("the balance", () -> text(w, R.id.tv_balance).equals("100.00"));
        ((EditText) w.findViewById(R.id.et_num)).setText(".");
        ShadowToast.reset();
        w.findViewById(R.id.btn_apply).performClick();
        assertNull("a lone point is no amount", ShadowToast.getTextOfLatestToast());
        // Checks run in order: 150 is over the 100.00 balance, while 30 fits but no card is bound
        // yet.
        assertEquals("金额已超过可提现余额", tap(w, R.id.btn_apply, NUM, "150"));
        assertEquals("请先绑定银行卡", tap(w, R.id.btn_apply, NUM, "30"));

        Activity card = addCard(w);
        int add = R.id.btn_add_card;
        // Each tap stops at the first bad field, so the values fill the form step by step. The
        // test expects a 10-digit ID to be rejected and an 18-digit one accepted, and a 4-digit
        // card number rejected and a 19-digit one saved.
        assertEquals("请输入姓名", tap(card, add, CARD, ""));
        assertEquals("请输入身份证号", tap(card, add, CARD, "张三", ""));
        assertEquals("身份证号码格式不对", tap(card, add, CARD, null, "1101011990"));
        assertEquals("请输入银行名称", tap(card, add, CARD, null, "110101199003074514", ""));
        assertEquals("请输入开户行名称", tap(card, add, CARD, null, null, "工商银行", ""));
        assertEquals("请输入银行卡号", tap(card, add, CARD, null, null, null, "北京分行", ""));
        assertEquals("银行卡号不正确", tap(card, add, CARD, null, null, null, null, "1234"));
        assertEquals("银行卡已保存", tap(card, add, CARD, null, null, null, null, "6222020200112233445"));
        assertTrue(card.isFinishing());
        // Activities built separately do not pass results to each other here, so the card screen's
        // result is handed to the withdraw screen by hand.
        shadowOf(w).receiveResult(card.getIntent(), shadowOf(card).getResultCode(), null);

        // 100.00 minus 30 leaves 70.00. The amount field is cleared, and exactly one record of
        // 30.00 appears.
        assertEquals("提现申请已提交", tap(w, R.id.btn_apply, NUM, "30"));
        Backend.waitUntil("the new balance", () -> text(w, R.id.tv_balance).equals("70.00"));
        assertEquals("", text(w, R.id.et_num));
        RecyclerView records = w.findViewById(R.id.recyclerView);
        Backend.waitUntil("the record", () -> records.getChildCount() == 1);
        assertEquals("30.00", MyListsTest.text(records.getChildAt(0), R.id.tv_amount));

        // Reopening the form must show the edit label and the saved card number, so the bound card
        // is passed back in.
        card = addCard(w);
        assertEquals("修改", text(card, add));
        assertEquals("6222020200112233445", text(card, R.id.et_card_num));
    }

    @Test
    public void bindCardAndResultPagesOpen() throws Exception {
        // The card list must end with two rows, the second holding the add button, which opens an
        // empty form with no "bank" extra.
        Activity w = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        BindCardActivity.openActivity(w);
        Activity bind = Robolectric.buildActivity(BindCardActivity.class, shadowOf(w).getNextStartedActivity()).setup().get();
        RecyclerView list = bind.findViewById(R.id.recyclerView);
        Backend.waitUntil("the card row and the button", () -> list.getChildCount() == 2);
        assertEquals("添加银行卡", MyListsTest.text(list.getChildAt(1), R.id.btn_add_card));
        list.getChildAt(1).findViewById(R.id.btn_add_card).performClick();
        Intent form = shadowOf(bind).getNextStartedActivity();
        assertEquals(AddCardActivity.class.getName(), form.getComponent().getClassName());
        assertNull("no card yet", form.getSerializableExtra("bank"));

        WithdrawResultActivity.openActivity(w);
        Activity result = Robolectric.buildActivity(WithdrawResultActivity.class, shadowOf(w).getNextStartedActivity()).setup().get();
        assertEquals("提示", text(result, R.id.bar_title));
    }
}
