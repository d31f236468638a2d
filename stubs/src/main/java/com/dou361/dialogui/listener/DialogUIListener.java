// Stand-in for com.dou361.dialogui (DialogUI), not the real library.
package com.dou361.dialogui.listener;

public interface DialogUIListener {
    void onPositive();

    void onNegative();
}
