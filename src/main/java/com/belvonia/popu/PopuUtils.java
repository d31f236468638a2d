/*
 * Opens an option popup in one call: build it at the given width, attach the background view, let
 * the listener fill the options, then show it under v; setbg must precede showing.
 */
package com.belvonia.popu;

import android.content.Context;
import android.view.View;

public class PopuUtils {


    public static void showPopuWindow(Context activity, int width, View v,
                                      View popu_bg, TdataListener mTdataListener) {
        PopuWindowView pathView = new PopuWindowView(activity, width);
        pathView.setbg(popu_bg);
        pathView.initPupoData(mTdataListener);
        pathView.showing(v);

    }
}
