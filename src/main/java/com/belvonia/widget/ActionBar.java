package com.belvonia.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvonia.R;

/**
 * Wraps the title bar views of an activity's own layout, looking each up by id once and exposing
 * setters for the title, the image and the back button's visibility.
 */
public class ActionBar {
    private Activity activity;
    private RelativeLayout bar;
    private TextView title,bar_more;
    private ImageView barImage;
    private View back;

    public ActionBar(Activity activity) {
        this.activity = activity;
        // Lookups run on the activity's current content view, so the layout holding back_btn must
        // be set before construction; otherwise findViewById returns null and setOnClickListener
        // fails.
        back = this.activity.findViewById(R.id.back_btn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
        bar = (RelativeLayout) this.activity.findViewById(R.id.bar);
        title = (TextView) this.activity.findViewById(R.id.bar_title);
        bar_more = (TextView) this.activity.findViewById(R.id.bar_more);
        barImage = (ImageView) this.activity.findViewById(R.id.barImage);
    }

    public RelativeLayout getBar() {
        return bar;
    }

    public ImageView getBarImage(){
        // Fetching the image also makes it visible, even if the caller only reads it.
        barImage.setVisibility(View.VISIBLE);
        return barImage;
    }

    public void setImage(int id){
        barImage.setVisibility(View.VISIBLE);
        barImage.setImageResource(id);
    }

    public void setBarTitle(String title){
        this.title.setText(title);
    }
    public void setHideBack(){
        back.setVisibility(View.GONE);
    }
}
