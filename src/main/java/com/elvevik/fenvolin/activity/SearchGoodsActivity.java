package com.elvevik.fenvolin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.fragment.SearchGoodsFragment;
import com.elvevik.fenvolin.util.AppUtil;

public class SearchGoodsActivity extends BaseActivity implements View.OnClickListener{

    private EditText keywordEdit;
    private SearchGoodsFragment searchFragment;
    private TextView searchButton;
    View clearButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        setContentView(R.layout.search_goods_ar);

        findViewById(R.id.back_button).setOnClickListener(backClickListener);

        keywordEdit = (EditText) findViewById(R.id.keyword);
        searchButton = (TextView) findViewById(R.id.search);
        clearButton = findViewById(R.id.del_button);
        keywordEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchFragment = new SearchGoodsFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.content, searchFragment).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                performSearch();
                break;
            case R.id.del_button:
                keywordEdit.setText("");
                break;
            default:
                break;
        }
    }

    private void performSearch(){
        String text = keywordEdit.getText().toString().trim();
        if(TextUtils.isEmpty(text)){
            AppUtil.makeToast(this, "请输入关键字!", Toast.LENGTH_SHORT).show();
        } else {
            searchFragment.search(text);
        }
    }

    public void openSearchTag(String productId) {
        Intent i = new Intent(this , SearchTagActivity.class);
        i.putExtra("product_id", productId);
        i.putExtra("log_type", "feedproductonsale");
        startActivityForResult(i, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK && requestCode == 1) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
