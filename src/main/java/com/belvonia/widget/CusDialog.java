/*
 * A Dialog that passes every key press to an optional listener set after construction. Without a
 * listener, key presses still end in this override and nothing is forwarded.
 */
package com.belvonia.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

/**
 * 监听返回键
 */
public class CusDialog extends Dialog {
    private DialogOnKeyDownListener dialogOnKeyDownListener;

    public CusDialog(@NonNull Context context) {
        super(context);
    }

    public CusDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected CusDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setDialogOnKeyDownListener(DialogOnKeyDownListener dialogOnKeyDownListener) {
        this.dialogOnKeyDownListener = dialogOnKeyDownListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (dialogOnKeyDownListener != null){
            dialogOnKeyDownListener.onKeyDownListener(keyCode,event);
        }
        // super.onKeyDown is never called and false is always returned, so the event is reported
        // as not consumed whatever the listener does.
        return false;
    }

    public interface DialogOnKeyDownListener {
        void  onKeyDownListener(int keyCode, KeyEvent event);
    }

}
