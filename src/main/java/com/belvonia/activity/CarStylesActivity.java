/*
 * Shows the car styles passed in the intent and returns the user's pick. Tapping a style finishes
 * with result_code and a StyleslistBean extra. The unlimited option finishes with the same code
 * and no data intent, so the caller tells the two apart by whether data is null. The hide flag
 * removes the unlimited option.
 */
package com.belvonia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvonia.R;
import com.belvonia.adapter.StyleAdapter;
import com.belvonia.base.BaseActivity;
import com.belvonia.model.StyleslistBean;

import java.util.ArrayList;

public class CarStylesActivity extends BaseActivity{

    @BindView(R.id.unlimited_series)
    TextView unlimitedSeries;
    @BindView(R.id.style_recyclerView)
    RecyclerView styleRecyclerView;
    private ArrayList<StyleslistBean> styles;
    private boolean hide;
    private StyleAdapter styleAdapter;

    /**
     * openActivity uses requset_code (7179). Both outcomes return result_code (7178).
     */
    public static final int  requset_code=7179;
    public static final int  result_code=7178;

    /**
     * Takes a SeriesActivity, so only that activity receives the result in onActivityResult.
     */
    public static void openActivity(SeriesActivity context, ArrayList<StyleslistBean> styles, boolean hide){
        Intent intent=new Intent(context,CarStylesActivity.class);
        intent.putExtra("series",styles);
        intent.putExtra("hide",hide);
        context.startActivityForResult(intent,requset_code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_styles);
        ButterKnife.bind(this);
        initBar(this,"选择车款");
        // The list comes back through Java serialization of the extra. A missing extra leaves
        // styles null.
        styles= (ArrayList<StyleslistBean>) getIntent().getSerializableExtra("series");
        // Defaults to false, so the unlimited option shows unless the caller asks otherwise.
        hide=getIntent().getBooleanExtra("hide",false);
        initView();
    }

    private void initView() {
        if(hide){
            unlimitedSeries.setVisibility(View.GONE);
        }
        styleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        styleAdapter=new StyleAdapter(this);
        styleRecyclerView.setAdapter(styleAdapter);
        styleAdapter.setLisener(listener);
        // The list is passed to the adapter as received, including null when the extra was absent.
        styleAdapter.setData(styles);
    }

    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Only views tagged with a StyleslistBean finish the screen.
            StyleslistBean tag = (StyleslistBean) view.getTag();
            if (tag != null) {
                Intent intent = new Intent();
                intent.putExtra("styleslistBean", tag);
                setResult(result_code, intent);
                finish();
            }
        }
    };


    @OnClick(R.id.unlimited_series)
    public void onViewClicked() {
        // No data intent is set, so the caller receives null data with result_code.
        setResult(result_code);
        finish();
    }
}
