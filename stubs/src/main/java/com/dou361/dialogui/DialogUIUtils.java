// Stand-in for com.dou361.dialogui (DialogUI), not the real library.
package com.dou361.dialogui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dou361.dialogui.listener.DialogUIListener;
import com.dou361.dialogui.utils.ToolUtils;

/** Toasts, one loading dialog at a time, and the two-button confirm dialog. */
public class DialogUIUtils {
    private static Context appContext;
    private static Dialog tie;

    /** Keeps the application context the toasts are shown with; call once at start. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showToast(CharSequence msg) {
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(CharSequence msg) {
        Toast.makeText(appContext, msg, Toast.LENGTH_LONG).show();
    }

    /** Shows the loading dialog over this activity, replacing one still shown. */
    public static void showTie(Context context) {
        dismssTie();
        LinearLayout box = new LinearLayout(context);
        int pad = ToolUtils.dip2px(context, 16);
        box.setPadding(pad, pad, pad, pad);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setPadding(pad, 0, 0, 0);
        box.addView(text);
        tie = new Dialog(context);
        tie.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tie.setContentView(box);
        tie.setCanceledOnTouchOutside(false);
        tie.show();
    }

    public static void dismssTie() {
        if (tie != null && tie.isShowing()) tie.dismiss();
        tie = null;
    }

    /** A confirm dialog, not yet shown: "确定" calls onPositive, "取消" onNegative. */
    public static AlertDialog showMdAlert(Context context, CharSequence title, CharSequence msg, final DialogUIListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositive();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegative();
                    }
                })
                .create();
    }
}
