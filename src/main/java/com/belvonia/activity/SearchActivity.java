/*
 * Lets the user pick a search keyword, either by typing it and submitting from the text field or
 * by tapping one of the hot words fetched from the server, and returns it to the caller as an
 * activity result. onCreate binds views, installs the tag-click and editor-action listeners, and
 * then requests the hot words. A successful response fills the tag layout through MyTaAdapter.
 * Both pick paths put the keyword under the "serachkey" extra with RESULT_CODE and finish. The
 * back button finishes without setting a result, so the caller sees the default cancelled result.
 * The hotWords field is shared by the response handler and the tag click listener.
 */
package com.belvonia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.belvonia.R;
import com.belvonia.base.BaseActivity;
import com.belvonia.http.HttpRequest;
import com.belvonia.model.HotWords;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.dou361.dialogui.DialogUIUtils;

import java.util.List;

import okhttp3.Call;

public class SearchActivity extends BaseActivity {
    /**
     * Result code set on both the hot-word path and the typed-keyword path; callers compare
     * against it in onActivityResult before reading "serachkey".
     */
    public static int RESULT_CODE=6835;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.search_bar)
    LinearLayout searchBar;
    @BindView(R.id.hot_flowlayout)
    TagFlowLayout hotFlowlayout;
    /**
     * Last parsed hot-word response. The tag click listener indexes its data list by tag position,
     * so it must be the same list that was handed to MyTaAdapter.
     */
    private HotWords hotWords;

    /**
     * The result goes to this fragment's onActivityResult with the given request code, not to its
     * host activity.
     */
    public static void openActivity(Fragment fragment, int RequsetCode){
        Intent intent=new Intent(fragment.getActivity(),SearchActivity.class);
        fragment.startActivityForResult(intent,RequsetCode);
    }
    public static void openActivity(Activity activity, int RequsetCode){
        Intent intent=new Intent(activity,SearchActivity.class);
        activity.startActivityForResult(intent,RequsetCode);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Listeners are installed before the request starts, so the views are wired before any
        // tags can appear.
        initView();
        getHotWords();
    }

    private void getHotWords() {
        HttpRequest.getHotWords(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // An empty body leaves the tag layout empty. Network errors are also ignored in
                // onError, so no message is shown either way.
                if(TextUtils.isEmpty(response))return;
                hotWords=GsonUtils.fromJson(response,HotWords.class);
                // isDataOK decides between building the tags and showing the server's message as a
                // toast.
                if(hotWords.isDataOK()){
                    hotFlowlayout.setAdapter(new MyTaAdapter(hotWords.getData()));
                }else {
                    DialogUIUtils.showToast(hotWords.getMsg());
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Cancels any in-flight OkHttp requests carrying the "HotWords" tag before the activity is
        // destroyed.
        OkHttpUtils.getInstance().cancelTag("HotWords");
        super.onDestroy();
    }

    private void initView() {
       hotFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
           @Override
           public boolean onTagClick(View view, int position, FlowLayout parent) {
               // position comes from the tag layout, whose adapter was built from
               // hotWords.getData(), so tag i returns word i. Returning true consumes the click.
               Intent intent=new Intent();
               intent.putExtra("serachkey",hotWords.getData().get(position).getWord());
               setResult(RESULT_CODE,intent);
               finish();
               return true;
           }
       });
       etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
           @Override
           public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
               // Any editor action submits the field, including an empty one, which returns an
               // empty keyword. The text is trimmed first, so "  suv " is returned as "suv".
               Intent intent=new Intent();
               intent.putExtra("serachkey",etSearch.getText().toString().trim());
               setResult(RESULT_CODE,intent);
               finish();
               return false;
           }
       });
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * Renders each hot word as a CheckBox, using the checked state to mark the words the server
     * flags as hot.
     */
    class MyTaAdapter extends TagAdapter<HotWords.DataBean>{

        public MyTaAdapter(List<HotWords.DataBean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, HotWords.DataBean dataBean) {
            CheckBox checkBox=(CheckBox) LayoutInflater.from(SearchActivity.this).inflate(R.layout.search_table_tv,null);
            // Only the exact string "1" checks the box; any other value, such as "0", leaves it
            // unchecked.
            if(dataBean.getHot().equals("1")){
                checkBox.setChecked(true);
            }else {
                checkBox.setChecked(false);
            }
            checkBox.setText(dataBean.getWord());
            return checkBox;
        }
    }
}
