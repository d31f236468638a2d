// Stand-in for com.zq7q.dialogui (DialogUI), not the real library.
package com.zq7q.dialogui.listener;

public interface DialogUIListener {
    void onPositive();

    void onNegative();
}
