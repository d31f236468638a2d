/*
 * Checks the lists under the 我的 tab against the backend. A user is registered, and cars are then
 * favourited or reserved by calling HttpRequest directly. Each list screen is then built and read
 * row by row. The favourite test also confirms that the cancel changed the user stored on the
 * server.
 */
package com.belvonia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvonia.activity.mine.InstallmentActivity;
import com.belvonia.activity.mine.MyFavoriteActivity;
import com.belvonia.activity.mine.ReservationActivity;
import com.belvonia.http.HttpRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Favourites (cancel via cars/collect), reservations, installments. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    /** Waits until the screen's list shows that many rows. */
    static RecyclerView rows(Class<? extends Activity> screen, int count) throws Exception {
        // The wait counts the child views of the RecyclerView, not its adapter items.
        RecyclerView list = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.recyclerView);
        Backend.waitUntil(count + " rows", () -> list.getChildCount() == count);
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void send(boolean collect, String carId) throws Exception {
        // A one-slot array lets the callback hand its reply to the lambda below; null means no
        // reply yet.
        String[] reply = new String[1];
        // true favourites the car through carsCollect, false reserves it through subCar.
        if (collect) {
            HttpRequest.carsCollect(carId, Backend.callback(reply));
        } else {
            HttpRequest.subCar(carId, Backend.callback(reply));
        }
        Backend.waitUntil("the reply", () -> reply[0] != null);
    }

    @Test
    public void favouriteListedThenCancelled() throws Exception {
        Backend.register("13700001901", "secret1");
        send(true, "3");
        RecyclerView list = rows(MyFavoriteActivity.class, 1);
        assertEquals("3.56", text(list.getChildAt(0), R.id.tv_price));
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a row's state view asks for confirmation, and the positive button cancels the
        // favourite.
        list.getChildAt(0).findViewById(R.id.tv_state).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.waitUntil("the empty list", () -> list.getChildCount() == 0);
        // The cancel reaches the server: the user's collect array is empty.
        assertEquals(0, MineTest.user("13700001901").getAsJsonArray("collect").size());
    }

    @Test
    public void reservationsAndInstallments() throws Exception {
        Backend.register("13700001902", "secret1");
        send(false, "1");
        send(false, "3");
        RecyclerView reserved = rows(ReservationActivity.class, 2);
        // Car 3 shows 3.56 in the favourite test, so the first row here is the later reservation
        // and 8.28 belongs to car 1.
        assertEquals("3.56", text(reserved.getChildAt(0), R.id.tv_price));
        assertEquals("8.28", text(reserved.getChildAt(1), R.id.tv_price));

        // The installment row is built on the 8.28 price: a 2.48 down payment leaves 5.80 as the
        // loan, spread over 24 periods.
        View loan = rows(InstallmentActivity.class, 1).getChildAt(0);
        assertEquals("审核中", text(loan, R.id.tv_state));
        assertEquals("首付：首付2.48万元", text(loan, R.id.tv_down_payment));
        assertEquals("price 8.28 less 2.48", "贷款：贷款5.80万元", text(loan, R.id.tv_loans));
        assertEquals("分期：分24期，每期2537.50元", text(loan, R.id.tv_stages));
    }
}
