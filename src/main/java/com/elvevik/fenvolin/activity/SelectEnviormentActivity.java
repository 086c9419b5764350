/*
 * Lists the server environment configs from EnvironmentManager. Tapping a row opens
 * SetEnviormentActivity with that config's type in the "type" extra. showResetDialog asks for
 * confirmation and hands the OK press to ResetDialogOkListener.
 */
package com.elvevik.fenvolin.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.EnvironmentConfig;
import com.elvevik.fenvolin.application.EnvironmentManager;

import java.util.List;

/**
 * 选择服务器环境
 *
 */
public class SelectEnviormentActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Fetched once, when the activity object is constructed. onItemClick indexes it by row
     * position, so it relies on the adapter rows being in the same order.
     */
    List<EnvironmentConfig> environments = EnvironmentManager.getEnvironments();
    private ListView envListView;
    private EnvironmentListAdapter envAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
		setContentView(R.layout.activity_debug_manager);
         finishActivity();
	}

	private void finishActivity() {
         envListView = (ListView) findViewById(R.id.env_list);
         envAdapter = new EnvironmentListAdapter(this);
         envListView.setAdapter(envAdapter);
         envListView.setOnItemClickListener(this);
         
         findViewById(R.id.re_set_btn).setOnClickListener(new ResetClickListener(this));
         findViewById(R.id.back_btn).setOnClickListener(new ResetConfirmListener(this));
     }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        EnvironmentConfig debugEnv = environments.get(position);
        Intent intent = new Intent(this, SetEnviormentActivity.class);
        // SetEnviormentActivity reads this with getInt("type") and looks the config up by it.
        intent.putExtra("type", debugEnv.type);
        startActivity(intent);
    }
    
    /**
     * Package-private so listener classes in this package can call it. Cancel only dismisses the
     * dialog.
     */
    final void showResetDialog() {
        new AlertDialog.Builder(this).
        setMessage("是否重置调试环境？").
        setNegativeButton(R.string.cancel, null).
        setPositiveButton(R.string.ok,new ResetDialogOkListener(this)).
        create().show();
    }
    
}
