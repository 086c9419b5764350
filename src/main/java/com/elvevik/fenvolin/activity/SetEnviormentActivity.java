/*
 * Edits one server environment, chosen by the int "type" extra. The fields are filled from
 * EnvironmentManager.getEnvironment. On confirm, the edited values are written into every config
 * with that type, the whole list is saved, and that type is made current. A dialog then offers a
 * restart through SaveDialogOkListener. Missing extras or an unknown type show a toast and close
 * the screen.
 */
package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.util.AppUtil;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.EnvironmentConfig;
import com.elvevik.fenvolin.application.EnvironmentManager;

import java.util.List;

/**
 * 设置服务器环境配置
 *
 */
public class SetEnviormentActivity extends BaseActivity implements View.OnClickListener {
    
    private EditText hostEdit;
    private EditText portEdit;
    private EditText userEdit;
    private EditText passwordEdit;
    private EditText apiEdit;
    /**
     * Used both to load the config and to match the configs to overwrite in saveEnvironment.
     */
    private int envType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_enviorment);
        finishActivity();
    }

    /** 初始化页面 */
    private void finishActivity() {
        // The views must be bound before the loaded values are written into them.
        bindViews();
        Bundle bundle = getIntent().getExtras();
        if(bundle == null) {
            showLoadError();
        } else {
            // getInt returns 0 when the key is absent, so extras without "type" look up type 0.
            envType = bundle.getInt("type");
            EnvironmentConfig debugEnv = EnvironmentManager.getEnvironment(envType);
            if(debugEnv == null) {
                showLoadError();
            } else {
            	hostEdit.setText(debugEnv.host);
            	portEdit.setText(debugEnv.port);
            	userEdit.setText(debugEnv.user);
            	passwordEdit.setText(debugEnv.password);
            	apiEdit.setText(debugEnv.api);
                TextView env_name = (TextView) findViewById(R.id.env_name);
                env_name.setText(debugEnv.name);
            }
        }
    }
    
    private void bindViews() {
    	hostEdit = (EditText) findViewById(R.id.host_edit);
    	portEdit = (EditText) findViewById(R.id.port_edit);
    	userEdit = (EditText) findViewById(R.id.user_edit);
    	passwordEdit = (EditText) findViewById(R.id.password_edit);
    	apiEdit = (EditText) findViewById(R.id.api_edit);
    	findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.confirm_btn).setOnClickListener(this);
    }
    
    /**
     * finish() only schedules the close, so onCreate still returns normally after this.
     */
    private void showLoadError() {
        AppUtil.makeToast(this, "读取服务器环境失败", Toast.LENGTH_SHORT).show();
        finish();
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.confirm_btn:
			saveEnvironment();
			break;
		case R.id.back_btn:
			finish();
			break;
		}
	}
	
	private void saveEnvironment() {
		List<EnvironmentConfig> environments = EnvironmentManager.getEnvironments();
		// Every config whose type matches is overwritten, not only the first, with the text
		// exactly as entered.
		for(int i = 0; i < environments.size(); i++) {
			EnvironmentConfig environment = environments.get(i);
			if(environment.type == envType) {
			    environment.host = hostEdit.getText().toString();
			    environment.port = portEdit.getText().toString();
			    environment.user = userEdit.getText().toString();
			    environment.password = passwordEdit.getText().toString();
			    environment.api = apiEdit.getText().toString();
			}
		}
		// The list is saved before the type is made current. The restart dialog appears only after
		// both steps.
		EnvironmentManager.saveEnvironments(environments);
		EnvironmentManager.setCurrentEnvironment(envType);
		// Only OK triggers SaveDialogOkListener. Cancel keeps the saved values, which by the
		// message take effect after a restart.
		new AlertDialog.Builder(this)
			.setMessage("保存设置成功，点击确定重启APP以使设置生效")
	        .setNegativeButton(R.string.cancel, null)
	        .setPositiveButton(R.string.ok,new SaveDialogOkListener(this))
	        .create().show();
	}
	
}
