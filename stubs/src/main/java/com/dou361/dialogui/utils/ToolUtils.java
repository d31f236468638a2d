// Stand-in for com.dou361.dialogui (DialogUI), not the real library.
package com.dou361.dialogui.utils;

import android.content.Context;

public class ToolUtils {
    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
