// Stand-in for com.zq7q.dialogui (DialogUI), not the real library.
package com.zq7q.dialogui.utils;

import android.content.Context;

public class ToolUtils {
    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
