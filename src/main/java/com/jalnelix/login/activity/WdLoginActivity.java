/*
 * Runs a phone-number login screen. It inflates a configurable layout, restores the last saved
 * country code and phone, themes its views from ThemeAttrs, and starts password, SMS-code, WeChat
 * or QQ sign-in. Each path builds a request and hands it to RequestDispatcher. Success goes
 * through onLoginSuccess, which stores phone, tokens and cookies, runs registered processors,
 * broadcasts the result and returns the response as the activity result. Failures go through
 * handleLoginError, which picks a captcha, verify-code, risk or message dialog by status code; the
 * captcha dialog replays the action kept in pendingAction with the session kept in captchaCode.
 */
package com.jalnelix.login.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.login.R;
import com.jalnelix.login.WdLogin;
import com.jalnelix.login.request.BaseLoginRequest;
import com.jalnelix.login.request.RequestDispatcher;
import com.jalnelix.login.callback3.LoginCallback;
import com.jalnelix.login.request.builder.CaptchaLoginRequest;
import com.jalnelix.login.request.builder.CodeLoginRequest;
import com.jalnelix.login.request.builder.MsgCodeLoginRequest;
import com.jalnelix.login.request.builder.OAuthLoginRequest;
import com.jalnelix.login.request.builder.SessionLoginRequest;
import com.jalnelix.login.storage.CookieHelper;
import com.jalnelix.login.storage.LoginHelper;
import com.jalnelix.login.storage.PasswordEncryptor;
import com.jalnelix.login.storage.PrefStore;
import com.jalnelix.login.storage.ThemeAttrs;
import com.jalnelix.login.storage.TokenStore;
import com.jalnelix.login.thirdparty.AppIdRegistry;
import com.jalnelix.login.model.ClientInfo;
import com.jalnelix.login.model.response.CaptchaImgResponse;
import com.jalnelix.login.model.response.LoginResponse;
import com.jalnelix.login.view.AdaptLayout;
import com.jalnelix.login.view.LoadingDialog;
import com.jalnelix.vap.android.Status;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录
 */
public class WdLoginActivity extends WdLoginBaseActivity implements View.OnClickListener
{

	// 用户登录
	private static final int ACTION_LOGIN = 101;

	// 微信登录
	private static final int ACTION_WEI_CHAT = 102;

	// OAuth登录
	private static final int ACTION_OAUTH_LOGIN = 103;

	// 验证码登录
	private static final int ACTION_CODE_LOGIN = 104;

	// 请求码
	private int requestCode;

	// 主功能页
	private AdaptLayout loginPageParent;

	// 动画容器
	private LinearLayout animContainer;

	// 编辑容器
	private LinearLayout editContainer;

	// 图标容器
	private RelativeLayout iconContainer;

	// 第三方登录容器
	private LinearLayout thirdPartLoginContainer;

	// 登录
	private Button loginButton;

	// 注册
	private TextView registerText;

	// 重置密码
	private TextView resetText;

	// 微信登录
	private ImageView wxLoginIcon;

	// QQ登录
	private ImageView qqLoginIcon;

	// 国家区号
	private TextView countryCodeText;

	// 手机号
	private EditText usernameInput;

	// 密码
	private EditText passwordInput;

	// 清除手机号
	private ImageView phoneClearIcon;

	// 密码明文/密文切换
	private ImageView passwordEyeIcon;

	// 标题容器
	private RelativeLayout toolBarContainer;

	// 工具栏logo
	private ImageView toolBarLogo;

	// 微店logo
	private ImageView jalnelixLogo;

	// 返回
	private ImageView toolBarBackIcon;

	// 密码是否隐藏
	private boolean passwordHidden = true;

	// 频率控制
	private boolean wxClickAllowed = true;

	// 延迟
	private long wxClickDelay = 2000;

	// qq是否登录
	private boolean qqLoginInProgress = false;

	// 微信开放平台id
	private String wxAppId;

	// 微信api
	private IWXAPI wxApi;

	// qq开放平台id
	private String qqAppId;

	// qq api
	private Tencent tencentClient;

	// 应用标识
	private String appName;

	// 本地广播
	private LocalBroadcastManager localBroadcastManager;

	// 广播接收器
	private BroadcastReceiver actionReceiver;

	// 验证码
	private String captchaCode;

	// 当前模式
	private int pendingAction;

	// 偏移量
	private float toolBarOffset;

	// 屏幕宽度
	private int screenWidth;

	// 进度
	private LoadingDialog loadingDialog;

	// logo上移动画是否做了
	private boolean logoAnimatedUp;

	// 密码
	private String password;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The setup order matters: views must be bound before listeners, styles and the prefilled
		// phone touch them, and the receiver must be registered before a WeChat result broadcast
		// can arrive.
		super.onCreate(savedInstanceState);
		setLoginLayout();
		bindViews();
		bindListeners();
		readIntentExtras();
		registerReceivers();
		applyStyles();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Pairs with registerReceivers; the receiver holds this activity, so it must be removed
		// here or later broadcasts would reach a finished screen.
		localBroadcastManager.unregisterReceiver(actionReceiver);
	}

	private void registerReceivers()
	{
		// 获取广播
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		// One filter carries both actions, and LoginActionReceiver tells them apart by comparing
		// the action string.
		IntentFilter filter = new IntentFilter();

		// 微信登录广播
		filter.addAction("wd_action_we_chat_login");

		// 销毁页面广播
		filter.addAction("action_finish_all_pages");
		// The receiver is kept in a field so onDestroy can unregister the same instance.
		actionReceiver = new LoginActionReceiver();
		localBroadcastManager.registerReceiver(actionReceiver, filter);
	}

	private void readIntentExtras()
	{
		appName = this.getIntent().getStringExtra("app_name");
		// The default is -1 when the caller passes no request code. The value is then used both to
		// start sub-screens and to match their results in onActivityResult.
		requestCode = this.getIntent().getIntExtra("req_code", -1);
		// When the registry is null or has no entry for appName, wxAppId and qqAppId stay null,
		// and the third-party SDK clients are created with a null id.
		if (AppIdRegistry.appIds != null && AppIdRegistry.appIds.get(appName) != null)
		{
			wxAppId = AppIdRegistry.appIds.get(appName).wechatId;
			qqAppId = AppIdRegistry.appIds.get(appName).qqId;
		}
	}

	private void applyStyles()
	{
		// Each component maps to a list of single-purpose maps, each keyed by an attribute name
		// and holding a resource id.
		List<HashMap<String, Integer>> loginList = ThemeAttrs.attrsByComponent.get("login");
		List<HashMap<String, Integer>> registerList = ThemeAttrs.attrsByComponent.get("register");
		List<HashMap<String, Integer>> resetList = ThemeAttrs.attrsByComponent.get("reset");
		List<HashMap<String, Integer>> toolbarList = ThemeAttrs.attrsByComponent.get("toolbar");
		List<HashMap<String, Integer>> appList = ThemeAttrs.attrsByComponent.get("app");
		// These get(...).size() calls dereference the lists directly, so ThemeAttrs must hold a
		// list for login, register, reset, toolbar, service and app, or onCreate throws.
		int loginListSize = ThemeAttrs.attrsByComponent.get("login").size();
		int registerListSize = ThemeAttrs.attrsByComponent.get("register").size();
		int resetListSize = ThemeAttrs.attrsByComponent.get("reset").size();
		int toolbarListSize = ThemeAttrs.attrsByComponent.get("toolbar").size();
		ThemeAttrs.attrsByComponent.get("service").size();
		int appListSize = ThemeAttrs.attrsByComponent.get("app").size();

		if (loginListSize > 0)
		{
			// Maps are applied in list order, so a later map overrides an earlier one for the same
			// attribute. Inside one map the else-if chain applies only the first matching key,
			// e.g. a map with both backgroundColor and textColor sets only the background colour.
			for (int i = 0; i < loginListSize; i++)
			{
				if (loginList.get(i).containsKey("backgroundColor"))
				{
					// The stored Integer is a resource id, resolved through getResources() rather
					// than used as a raw colour value.
					loginButton.setBackgroundColor(getResources().getColor(loginList.get(i).get("backgroundColor")));
				}
				else if (loginList.get(i).containsKey("textColor"))
				{
					loginButton.setTextColor(getResources().getColor(loginList.get(i).get("textColor")));
				}
				else if (loginList.get(i).containsKey("background"))
				{
					loginButton.setBackgroundDrawable(getResources().getDrawable(loginList.get(i).get("background")));
				}
			}
		}

		if (registerListSize > 0)
		{
			for (int i = 0; i < registerListSize; i++)
			{
				if (registerList.get(i).containsKey("backgroundColor"))
				{
					registerText.setBackgroundColor(getResources().getColor(registerList.get(i).get("backgroundColor")));
				}
				else if (registerList.get(i).containsKey("textColor"))
				{
					registerText.setTextColor(getResources().getColor(registerList.get(i).get("textColor")));
				}
				else if (registerList.get(i).containsKey("background"))
				{
					registerText.setBackgroundDrawable(getResources().getDrawable(registerList.get(i).get("background")));
				}
			}
		}

		if (resetListSize > 0)
		{
			for (int i = 0; i < resetListSize; i++)
			{
				if (resetList.get(i).containsKey("backgroundColor"))
				{
					resetText.setBackgroundColor(getResources().getColor(resetList.get(i).get("backgroundColor")));
				}
				else if (resetList.get(i).containsKey("textColor"))
				{
					resetText.setTextColor(getResources().getColor(resetList.get(i).get("textColor")));
				}
				else if (resetList.get(i).containsKey("background"))
				{
					resetText.setBackgroundDrawable(getResources().getDrawable(resetList.get(i).get("background")));
				}
			}
		}

		if (toolbarListSize > 0)
		{
			for (int i = 0; i < toolbarListSize; i++)
			{
				if (toolbarList.get(i).containsKey("backgroundColor"))
				{
					// The back icon gets the same colour as the toolbar so it blends in. A
					// drawable background, in the next branch, is set on the container only.
					toolBarContainer.setBackgroundColor(getResources().getColor(toolbarList.get(i).get("backgroundColor")));
					toolBarBackIcon.setBackgroundColor(getResources().getColor(toolbarList.get(i).get("backgroundColor")));
				}
				else if (toolbarList.get(i).containsKey("background"))
				{
					toolBarContainer.setBackgroundDrawable(getResources().getDrawable(toolbarList.get(i).get("background")));
				}
			}
		}

		if (appListSize > 0)
		{
			for (int i = 0; i < appListSize; i++)
			{
				if (appList.get(i).containsKey("logo"))
				{
					// One logo resource feeds both the large centred logo and the small toolbar
					// logo, so the two stay the same image during the move-up animation.
					jalnelixLogo.setImageDrawable(getResources().getDrawable(appList.get(i).get("logo")));
					toolBarLogo.setImageDrawable(getResources().getDrawable(appList.get(i).get("logo")));
				}
				else if (appList.get(i).containsKey("backgroundColor"))
				{
					// Both the page root and the edit area take the app background colour, so the
					// form shows no separate panel colour.
					loginPageParent.setBackgroundColor(getResources().getColor(appList.get(i).get("backgroundColor")));
					editContainer.setBackgroundColor(getResources().getColor(appList.get(i).get("backgroundColor")));
				}
				else if (appList.get(i).containsKey("textColor"))
				{
					countryCodeText.setTextColor(getResources().getColor(appList.get(i).get("textColor")));
				}
			}
		}

	}

	private void bindListeners()
	{
		// Every clickable view routes to this activity's onClick, which dispatches on the view id.
		loginButton.setOnClickListener(this);
		registerText.setOnClickListener(this);
		resetText.setOnClickListener(this);
		wxLoginIcon.setOnClickListener(this);
		qqLoginIcon.setOnClickListener(this);
		toolBarBackIcon.setOnClickListener(this);
		countryCodeText.setOnClickListener(this);
		phoneClearIcon.setOnClickListener(this);
		usernameInput.setOnClickListener(this);
		passwordEyeIcon.setOnClickListener(this);
		usernameInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count)
			{
				// The button is enabled only when both fields have text. If the phone gets text
				// while the password is still empty, neither branch runs and the button keeps its
				// state, which starts disabled from bindViews.
				if (charSequence.length() > 0 && !TextUtils.isEmpty(passwordInput.getText().toString()))
				{
					loginButton.setEnabled(true);
				}
				else if (charSequence.length() == 0)
				{
					loginButton.setEnabled(false);
				}
				// The clear icon tracks phone emptiness on every edit, including the setText("")
				// done by the clear icon itself.
				if (charSequence.length() == 0)
				{
					phoneClearIcon.setVisibility(View.GONE);
				}
				else
				{
					phoneClearIcon.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable editable)
			{
			}
		});
		passwordInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count)
			{
				// Mirror of the phone watcher: typing a password enables login only if the phone
				// already has text, and clearing it disables the button.
				if (charSequence.length() > 0 && !TextUtils.isEmpty(usernameInput.getText().toString()))
				{
					loginButton.setEnabled(true);
				}
				else if (charSequence.length() == 0)
				{
					loginButton.setEnabled(false);
				}
			}

			@Override
			public void afterTextChanged(Editable editable)
			{
			}
		});
		usernameInput.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent)
			{
				int action = motionEvent.getAction();
				if (action == MotionEvent.ACTION_DOWN)
				{
					// Fires on finger-down, before focus moves, so tracking and the move-up run on
					// each tap, not only on the first one.
					trackClick("login_phone", "点击登录手机号输入框");
					// The animation runs 200 ms later on the view's message queue instead of
					// inside the touch dispatch.
					usernameInput.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							animateLogoUp();
						}
					}, 200);
				}
				// Returning false leaves the event unconsumed, so the EditText still takes focus,
				// places the cursor and opens the keyboard.
				return false;
			}
		});
		passwordInput.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent)
			{
				int action = motionEvent.getAction();
				if (action == MotionEvent.ACTION_DOWN)
				{
					trackClick("login_password", "点击密码输入框");
					passwordInput.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							animateLogoUp();
						}
					}, 200);
				}
				return false;
			}
		});
		// AdaptLayout reports a back press through this listener. The logo is moved back only if
		// animateLogoUp has run, so repeated back presses don't replay the animation.
		loginPageParent.setListener(new AdaptLayout.OnBackPressedListener()
		{
			@Override
			public void onBackPressed()
			{
				if (logoAnimatedUp)
				{
					loginPageParent.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							animateLogoDown();
						}
					}, 200);

				}
			}
		});
	}

	private void animateLogoUp()
	{
		// Set before animating so the back-press listener knows the logo is in the raised
		// position.
		logoAnimatedUp = true;
		// The logo shrinks to half size and slides toward the toolbar. Horizontally it moves
		// -screenWidth/2 + width/6 + margin, e.g. with a 1080 px screen, a 300 px logo and a 16 px
		// margin that is -540 + 50 + 16 = -474. Both divisions are integer divisions. screenWidth
		// and toolBarOffset are filled by the post() in bindViews, so a touch before layout would
		// animate with zeros.
		jalnelixLogo.animate()
			.scaleX(0.5f)
			.scaleY(0.5f)
			.translationX(-screenWidth / 2 + jalnelixLogo.getWidth() / 6 + getResources().getDimension(R.dimen.tool_bar_logo_margin))
			.translationY(-toolBarOffset + jalnelixLogo.getHeight() / 4 + getResources().getDimension(R.dimen.tool_bar_logo_margin))
			.setDuration(600)
			.start();
		// The form container rises by the same toolBarOffset as the logo, so they move together
		// over the same 600 ms.
		animContainer.animate().translationY(-toolBarOffset).setDuration(600).start();
	}

	private void animateLogoDown()
	{
		logoAnimatedUp = false;
		// Restores the resting layout: the toolbar logo is hidden and the icon row shown before
		// everything animates back to zero offset and full scale.
		toolBarLogo.setVisibility(View.GONE);
		iconContainer.setVisibility(View.VISIBLE);
		jalnelixLogo.animate().scaleX(1.0f).scaleY(1.0f).translationX(0).translationY(0).setDuration(600).start();
		animContainer.animate().translationY(0).setDuration(600).start();
	}

	private void bindViews()
	{
		loginPageParent = (AdaptLayout)findViewById(R.id.login_page_parent);
		animContainer = (LinearLayout)findViewById(R.id.anim_container);
		editContainer = (LinearLayout)findViewById(R.id.edit_container);
		iconContainer = (RelativeLayout)findViewById(R.id.icon_container);
		thirdPartLoginContainer = (LinearLayout)findViewById(R.id.third_part_login_container);
		loginButton = (Button)findViewById(R.id.login);
		registerText = (TextView)findViewById(R.id.register);
		resetText = (TextView)findViewById(R.id.reset);
		wxLoginIcon = (ImageView)findViewById(R.id.view_wx_login);
		qqLoginIcon = (ImageView)findViewById(R.id.view_qq_login);
		countryCodeText = (TextView)findViewById(R.id.code);
		usernameInput = (EditText)findViewById(R.id.username);
		passwordInput = (EditText)findViewById(R.id.password);
		phoneClearIcon = (ImageView)findViewById(R.id.phone_clear);
		passwordEyeIcon = (ImageView)findViewById(R.id.eye);
		toolBarContainer = (RelativeLayout)findViewById(R.id.tool_bar_title_container);
		toolBarBackIcon = (ImageView)findViewById(R.id.tool_bar_back);
		jalnelixLogo = (ImageView)findViewById(R.id.jalnelix_logo);
		toolBarLogo = (ImageView)findViewById(R.id.toolbar_logo);

		// For this app name, both logos are replaced here. A later "logo" entry under the app
		// component in applyStyles would override them, since styles are applied after bindViews.
		if (WdLogin.getInstance().getAppName().equals("fenvolin"))
		{
			jalnelixLogo.setImageDrawable(getResources().getDrawable(R.drawable.kd_logo));
			toolBarLogo.setImageDrawable(getResources().getDrawable(R.drawable.kd_logo));
		}

		// Starts disabled; the text watchers enable it only once both phone and password have
		// text.
		loginButton.setEnabled(false);

		// 创建微信接口
		if (wxApi == null)
		{
			// Creating the WeChat API here lets the visibility checks below ask whether the WeChat
			// app is installed.
			wxApi = WXAPIFactory.createWXAPI(this, wxAppId, false);
		}

		// 微信与qq登录都不可用时，第三方登录整体不显示
		if ((!WdLogin.getInstance().wxEnabled || !wxApi.isWXAppInstalled()) && !WdLogin.getInstance().qqEnabled)
		{
			thirdPartLoginContainer.setVisibility(View.GONE);
		}

		// 微信登录未开启或微信应用不存在,不显示微信
		if (!WdLogin.getInstance().wxEnabled || !wxApi.isWXAppInstalled())
		{
			wxLoginIcon.setVisibility(View.GONE);
		}

		// qq登录未开启,不显示qq
		if (!WdLogin.getInstance().qqEnabled)
		{
			qqLoginIcon.setVisibility(View.GONE);
			// With the QQ icon gone, the WeChat icon gets a fixed right margin from a dimension
			// resource, changing the spacing of the row.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)wxLoginIcon.getLayoutParams();
			params.rightMargin = (int)getResources().getDimension(R.dimen.wx_login_margin);
			wxLoginIcon.setLayoutParams(params);
		}

		// logo上移距离
		loginButton.post(new Runnable()
		{
			@Override
			public void run()
			{
				// The offset is the toolbar height plus half the gap between the logo slot and the
				// toolbar plus the real logo. E.g. toolbar 48, slot 120, logo 80 gives 48 + (120 -
				// 48 - 80) / 2 = 44 px.
				toolBarOffset = getResources().getDimension(R.dimen.toolbar_height)
					+ (getResources().getDimension(R.dimen.jalnelix_logo_height) - getResources().getDimension(R.dimen.toolbar_height) - jalnelixLogo.getHeight()) / 2;

				//获取手机屏宽
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				screenWidth = dm.widthPixels;
			}
		});
		// Restores the country code and phone saved by savePhoneInfo after the last successful
		// login.
		String code_str = PrefStore.getValue(this, "user_phone_code");
		String phone_str = PrefStore.getValue(this, "user_phone_number");
		if (!TextUtils.isEmpty(code_str))
		{
			// The stored code has no plus sign, so one is prepended; the login methods later strip
			// the first character back off.
			countryCodeText.setText("+" + code_str);
		}
		if (!TextUtils.isEmpty(phone_str))
		{
			usernameInput.setText(phone_str);
		}
		// bindListeners runs after this method, so the setText above fires no watcher and the
		// clear icon has to be shown here by hand.
		if (usernameInput.getText().length() > 0)
		{
			phoneClearIcon.setVisibility(View.VISIBLE);
		}
	}

	private void setLoginLayout()
	{
		// A host can supply its own layout id; -1 means none, so the bundled layout is used. A
		// custom layout must still contain every id that bindViews looks up.
		int loginLayoutID = WdLogin.getInstance().primaryLayoutId;
		if (loginLayoutID != -1)
		{
			setContentView(loginLayoutID);
		}
		else
		{
			setContentView(R.layout.vd_login_activity_login);
		}
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();

		//用户密码登录
		if (id == R.id.login)
		{
			trackClick("login_login", "点击登录按钮");
			// The empty string means no captcha answer, so the request is sent without a risk
			// check unless a captcha round supplies one later.
			loginWithPassword("");
		}

		//注册
		else if (id == R.id.register)
		{
			trackClick("login_register", "点击注册按钮");
			goRegister();
		}

		//重置密码
		else if (id == R.id.reset)
		{
			trackClick("login_forget", "点击忘记密码页面");
			goForgotPassword();
		}

		//微信登录
		else if (id == R.id.view_wx_login)
		{
			trackClick("login_wechat", "点击微信登录");
			wxLogin();
		}

		//qq登录
		else if (id == R.id.view_qq_login)
		{
			trackClick("login_qq", "点击qq登录");
			qqLogin();
		}

		//toolbar返回
		else if (id == R.id.tool_bar_back)
		{
			// Listeners get a cancel broadcast (code 5) before the screen closes, as with the
			// hardware back button.
			broadcastCancel();
			finish();
		}

		//国家code
		else if (id == R.id.code)
		{
			trackClick("login_areacode", "点击区号输入框");
			Intent intent = new Intent(this, SelectCountryActivity.class);
			// Request code 100 marks the country picker; onActivityResult uses it to copy the
			// chosen code into countryCodeText.
			startActivityForResult(intent, 100);
		}

		//清除手机号
		else if (id == R.id.phone_clear)
		{
			usernameInput.setText("");
		}

		//切换密码明文/密文
		else if (id == R.id.eye)
		{
			// Clicks on the eye icon alternate between plain and masked text using passwordHidden.
			togglePasswordVisibility();
			trackClick("eye", "点击'明文/密文切换'按钮");
		}
	}

	private void togglePasswordVisibility()
	{
		if (passwordHidden)
		{
			// HideReturnsTransformationMethod shows the text as typed; the icon switches to the
			// "show" state to match.
			passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			passwordEyeIcon.setImageDrawable(getResources().getDrawable(R.drawable.eye_icon_show));
		}
		else
		{
			passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			passwordEyeIcon.setImageDrawable(getResources().getDrawable(R.drawable.eye_icon_hide));
		}
		// Flipped after the branch, so the flag always describes the state just applied.
		passwordHidden = !passwordHidden;
	}

	private void trackClick(String value, String description)
	{
		try
		{
			// The description goes into a property map as the only event property, and the value
			// string serves as the event name.
			Map<String, String> properties = new HashMap<>();
			properties.put("description", description);
			WDUT.commitClickEvent(value, properties);
		}
		catch (Exception e)
		{
			// Tracking errors are only printed, so a failing analytics call never stops the click
			// action that follows.
			e.printStackTrace();
		}
	}

	// =============================qq登录===========================================

	private void qqLogin()
	{
		// Recording the OAuth action means a captcha dialog submit is ignored for this path, since
		// onSubmit only handles password and SMS-code actions.
		pendingAction = ACTION_OAUTH_LOGIN;
		// While set, the next onActivityResult is handed to the QQ SDK instead of the normal
		// request-code handling.
		qqLoginInProgress = true;
		// A fresh client is created on every click, bound to the app id found in readIntentExtras.
		tencentClient = Tencent.createInstance(qqAppId, WdLoginActivity.this);
		tencentClient.login(this, "all", new QqLoginListener());
	}

	private class QqLoginListener implements IUiListener
	{
		private final String tag = "QqLoginListener";

		@Override
		public void onComplete(Object o)
		{
			// The QQ result arrives as an Object whose toString() is JSON. openid and access_token
			// are read as strings, and expires_in goes through String.valueOf so a numeric value
			// is accepted too.
			JSONObject res = JSON.parseObject(o.toString());
			BaseLoginRequest netRequest = OAuthLoginRequest.builder().setContext(WdLoginActivity.this)
				.setOpenId((String)res.get("openid"))
				.setAccessToken((String)res.get("access_token"))
				.setExpiresIn(String.valueOf(res.get("expires_in")))
				.build();
			showLoading(false);
			RequestDispatcher.execute(netRequest, new LoginCallback()
			{
				@Override
				public void onSuccess(Object data)
				{
					onLoginSuccess(data);
				}

				@Override
				public void onFailure(Status status)
				{
					// Code 22025 sends the user to bind a phone number, passing the status message
					// on as the session; the loading dialog is left showing in this case.
					if (status.getCode() == 22025)
					{
						goInputMobile(status.getMessage());
					}
					else
					{
						dismissLoading();
						handleLoginError(status);
					}
				}
			});
		}

		@Override
		public void onError(UiError uiError)
		{
			// QQ errors and cancellations are only logged; no dialog or toast is shown, and the
			// loading dialog was not shown yet.
			Log.d(tag, "onError: " + uiError.toString());
		}

		@Override
		public void onCancel()
		{
			Log.d(tag, "onCancel: ");
		}
	}

	// =============================wx login===========================================

	private void wxLogin()
	{
		//发送限制,2s内不可点击
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// Each click starts its own timer thread that reopens the gate after wxClickDelay
				// (2000 ms), whether or not that click passed. E.g. clicks at 0 s and 1 s: the
				// first passes, the second is dropped, and the gate reopens at 2 s and again at 3
				// s.
				try
				{
					Thread.sleep(wxClickDelay);
					wxClickAllowed = true;
				}
				catch (Exception e)
				{
					e.getStackTrace();
				}
			}
		}).start();
		// Only a click that finds the gate open starts authorisation, and it closes the gate at
		// once.
		if (wxClickAllowed)
		{
			wxClickAllowed = false;
			startWxAuth();
		}
	}

	private void startWxAuth()
	{
		// Guards against a null client, since bindViews normally creates it first.
		if (wxApi == null)
		{
			wxApi = WXAPIFactory.createWXAPI(this, wxAppId, false);
		}
		if (!wxApi.isWXAppInstalled())
		{
			LoginHelper.showToast(this, "您的手机上未安装微信客户端");
		}
		else if (!LoginHelper.isNetworkAvailable(this))
		{
			LoginHelper.showToast(this, "网络连接不可用");
		}
		else
		{
			// The app id is registered just before each request. The state string goes out with
			// the auth request, and the resulting code comes back as a "wd_action_we_chat_login"
			// broadcast.
			wxApi.registerApp(wxAppId);
			String state = buildWxState();
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = state;
			wxApi.sendReq(req);
			// The true flag picks the "opening WeChat" message; onResume removes the dialog when
			// the user returns.
			showLoading(true);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Coming back from WeChat or another screen clears any leftover loading dialog. If a
		// WeChat code broadcast follows, loginWithWechatCode shows it again.
		if (isLoadingShowing())
		{
			dismissLoading();
		}
	}

	private String buildWxState()
	{
		String statePrefix = "wdBuyer";
		String stateCodeSalt = "STATE_CODE_SALT";
		// SystemClock.currentThreadTimeMillis() is the CPU time of the calling thread, which
		// serves as the numeric middle of the state.
		String timestamp = String.valueOf(SystemClock.currentThreadTimeMillis());
		String md5 = PasswordEncryptor.md5(stateCodeSalt + timestamp);
		String md5Tail = md5.substring(md5.length() - 6);
		// The state is the prefix, then the timestamp, then the last six characters of the salted
		// MD5, e.g. timestamp "1234" yields "wdBuyer1234" plus six digest characters.
		String state = statePrefix + timestamp + md5Tail;
		return state;
	}

	private void loginWithWechatCode(String code)
	{
		pendingAction = ACTION_WEI_CHAT;
		BaseLoginRequest netRequest = CodeLoginRequest.builder().setContext(this).setCode(code).build();
		// The loading dialog appears 100 ms later on the UI queue, while the request is dispatched
		// at once.
		loginButton.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				showLoading(false);
			}
		}, 100);
		RequestDispatcher.execute(netRequest, new LoginCallback()
		{

			@Override
			public void onSuccess(Object data)
			{
				onLoginSuccess(data);
			}

			@Override
			public void onFailure(Status status)
			{
				// Same phone-binding branch as the QQ path: 22025 opens the mobile-number screen
				// and keeps the loading dialog up.
				if (status.getCode() == 22025)
				{
					goInputMobile(status.getMessage());
				}
				else
				{
					dismissLoading();
					handleLoginError(status);
				}
			}
		});

	}

	private void onLoginSuccess(Object data)
	{
		// The result must be a LoginResponse. Passing it to setLoginResult, which takes a
		// Parcelable, needs LoginResponse to be Parcelable.
		LoginResponse loginResp = (LoginResponse)data;
		// Local state is stored first, then processors and broadcasts run, and only then does
		// setLoginResult finish the activity with the response, so listeners see tokens already
		// saved.
		savePhoneInfo(loginResp);
		saveTokens(loginResp);
		syncCookies(loginResp);
		runPostSuccessProcessors(loginResp);
		broadcastLoginSuccess(loginResp);
		setLoginResult(loginResp);
		dismissLoading();
	}

	private void goInputMobile(String session)
	{
		Intent intent = new Intent(this, InputMobileNumberActivity.class);
		intent.putExtra("app_name", appName);
		// jump_type tells InputMobileNumberActivity which flow to run: 1 register, 2 forgot
		// password, 3 bind mobile after third-party login, 4 for the register-or-reset screen.
		intent.putExtra("jump_type", 3);
		intent.putExtra("req_code", requestCode);
		intent.putExtra("session", session);
		// Started with the caller's request code, so onActivityResult passes this flow's OK result
		// up to the caller and finishes.
		startActivityForResult(intent, requestCode);
	}

	private void goForgotPassword()
	{
		Intent forgotPassIntent = new Intent(this, InputMobileNumberActivity.class);
		forgotPassIntent.putExtra("app_name", appName);
		forgotPassIntent.putExtra("jump_type", 2);
		forgotPassIntent.putExtra("req_code", requestCode);
		// The caller's extra "param" is passed on in the form named by param_type: nothing when
		// empty, Serializable for "serializable", and Parcelable for any other value.
		if (TextUtils.isEmpty(this.getIntent().getStringExtra("param_type")))
		{
		}
		else if (this.getIntent().getStringExtra("param_type").equals("serializable"))
		{
			forgotPassIntent.putExtra("param_type", "serializable");
			forgotPassIntent.putExtra("param", this.getIntent().getSerializableExtra("param"));
		}
		else
		{
			forgotPassIntent.putExtra("param_type", "parcelable");
			forgotPassIntent.putExtra("param", (Parcelable)this.getIntent().getParcelableExtra("param"));
		}
		// Uses requestCode like the other sub-flows, so a completed reset returns through
		// onActivityResult.
		startActivityForResult(forgotPassIntent, requestCode);
	}

	private void goRegister()
	{
		Intent intent = new Intent(this, InputMobileNumberActivity.class);
		intent.putExtra("app_name", appName);
		intent.putExtra("jump_type", 1);
		// The same request code lets a finished registration report its result through this
		// activity.
		intent.putExtra("req_code", requestCode);
		if (TextUtils.isEmpty(this.getIntent().getStringExtra("param_type")))
		{
		}
		else if (this.getIntent().getStringExtra("param_type").equals("serializable"))
		{
			intent.putExtra("param_type", "serializable");
			intent.putExtra("param", this.getIntent().getSerializableExtra("param"));
		}
		else
		{
			intent.putExtra("param_type", "parcelable");
			intent.putExtra("param", (Parcelable)this.getIntent().getParcelableExtra("param"));
		}
		startActivityForResult(intent, requestCode);
	}

	private void loginWithPassword(String photoCode)
	{
		// An empty password stops here with a toast. Other checks follow only when it passes.
		if (!checkPasswordNotEmpty())
		{
			return;
		}
		else if ((countryCodeText.getText().toString().equals("+86")) && (usernameInput.getText().length() != 11))
		{
			LoginHelper.showToast(this, "请输入11位手机号!");
		}
		else
		{
			pendingAction = ACTION_LOGIN;
			showLoading(false);
			// substring(1) drops the leading plus, e.g. "+86" becomes "86"; the text therefore
			// must be at least one character long.
			final String countryCode = countryCodeText.getText().toString().trim().substring(1);
			final String phoneNumber = usernameInput.getText().toString();
			// The password is kept in a field so goRegisterOrReset can pass it on after an SMS
			// verification.
			password = passwordInput.getText().toString();
			// captchaCode holds the session from an earlier 30000/30001 failure and photoCode the
			// user's answer. risky is true only when both are non-empty, e.g. session "s1" with
			// answer "" gives false.
			final BaseLoginRequest request = MsgCodeLoginRequest.builder().setContext(this)
				.setCountryCode(countryCode)
				.setPhoneNumber(phoneNumber)
				.setPassword(password)
				.setCaptchaSession(TextUtils.isEmpty(captchaCode) ? "" : captchaCode)
				.setCaptchaAnswer(TextUtils.isEmpty(photoCode) ? "" : photoCode)
				.setRisky(!TextUtils.isEmpty(captchaCode) && !TextUtils.isEmpty(photoCode))
				.build();
			RequestDispatcher.execute(request, new LoginCallback()
			{
				@Override
				public void onSuccess(Object data)
				{
					onLoginSuccess(data);
				}

				@Override
				public void onFailure(Status failStatus)
				{
					// Only this password path broadcasts a failure (code 2) before showing the
					// error UI.
					dismissLoading();
					broadcastLoginFailure(failStatus);
					handleLoginError(failStatus);
				}
			});
		}

	}

	private void savePhoneInfo(LoginResponse loginResp)
	{
		String code = loginResp.user.code;
		String phone = loginResp.user.phone;
		// The phone is saved only when both parts are present, so a response missing either keeps
		// the previous values for the next prefill.
		if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(phone))
		{
			PrefStore.saveValue(this, "user_phone_code", code);
			PrefStore.saveValue(this, "user_phone_number", phone);
		}
	}

	private void handleLoginError(final Status failStatus)
	{
		int subCode = failStatus.getCode();
		// 22017 opens a message dialog whose button leads to the forgot-password flow.
		if (subCode == 22017)
		{
			showMessageDialog(safeDescription(failStatus.getDescription()));

		}
		else if (subCode == 30000 || subCode == 30001)
		{
			// The status message is stored as the captcha session, so the next submit and each
			// image refresh send it back to the server.
			captchaCode = failStatus.getMessage();
			showCaptchaDialog(failStatus);
			LoginHelper.showToast(this, safeDescription(failStatus.getDescription()));

		}
		else if (subCode == 30002)
		{
			showVerifyCodeDialog(failStatus);

		}
		else if (subCode == 23)
		{
			LoginHelper.showToast(this, "服务器开小差!");

		}
		else if (subCode == 30003)
		{
			showMessageDialog(safeDescription(failStatus.getDescription()));

		}
		else if (subCode == 30004)
		{
			LoginHelper.showToast(this, safeDescription(failStatus.getDescription()));

		}
		else if (subCode > 30000 && subCode < 40000)
		{
			showRiskyDialog(failStatus);

		}
		else
		{
			LoginHelper.showToast(this, safeDescription(failStatus.getDescription()));

		}
		// After any error the button is disabled for 2 seconds and then enabled again, even if a
		// field has since been cleared.
		loginButton.setEnabled(false);
		loginButton.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				loginButton.setEnabled(true);
			}
		}, 2000);
	}

	private String safeDescription(String description)
	{
		if (TextUtils.isEmpty(description))
		{
			// Used whenever the server sends no description, so dialogs and toasts never show an
			// empty message.
			return "系统开小差，请稍后重试";
		}
		return description;
	}

	private void showRiskyDialog(final Status failStatus)
	{
		// The dialog's action button is labelled for identity checking; pressing it closes the
		// dialog and opens the verification page.
		final RiskyDialog dialog = new RiskyDialog(this, R.style.risky_dialog).setMessage(safeDescription(failStatus.getDescription())).setResetText("身份验证");
		dialog.setListener(new RiskyDialog.RiskyDialogListener()
		{
			@Override
			public void onReset()
			{
				dialog.dismiss();
				openRiskVerifyWeb(failStatus);
			}
		});
		dialog.show();
	}

	private void openRiskVerifyWeb(final Status failStatus)
	{
		// A one-element array lets the anonymous callback below append to the URL, since captured
		// locals must be effectively final.
		final String url[] = {""};
		url[0] = TextUtils.isEmpty(WdLogin.getInstance().securityUrl) ? "https://sso.shop.example/login/verify.php" : WdLogin.getInstance().securityUrl;
		// The URL is built only after the device id arrives asynchronously, so the web screen
		// opens only once WDUT calls back.
		WDUT.getUDID(this, new WDUT.UdidCallback()
		{
			@Override
			public void onResult(String cuid)
			{
				ClientInfo clientInfo = LoginHelper.buildClientInfo(WdLoginActivity.this);
				url[0] += "?appid=";
				url[0] += clientInfo.appid;
				url[0] += "&cuid=";
				url[0] += cuid;
				url[0] += "&status_code=";
				// The query carries the status sub code, not the getCode() value that
				// handleLoginError branched on.
				url[0] += failStatus.getSubCode();
				Intent intent = new Intent(WdLoginActivity.this, WdLoginWebViewActivity.class);
				intent.putExtra("isRisky", true);
				intent.putExtra("url", url[0]);
				startActivity(intent);
			}
		});
	}

	private void showVerifyCodeDialog(Status failStatus)
	{
		// Used for status 30002: the button asks for an SMS code and starts loginWithPhoneCode
		// without a captcha answer.
		final RiskyDialog dialog = new RiskyDialog(this, R.style.risky_dialog).setMessage(safeDescription(failStatus.getDescription())).setResetText("接收验证码");
		dialog.setListener(new RiskyDialog.RiskyDialogListener()
		{
			@Override
			public void onReset()
			{
				dialog.dismiss();
				loginWithPhoneCode("");
			}
		});
		dialog.show();
	}

	private void goRegisterOrReset()
	{
		Intent intent = new Intent(this, RegisterOrResetActivity.class);
		intent.putExtra("jump_type", 4);
		intent.putExtra("app_name", appName);
		// substring(1, length) removes the leading plus, as in the login methods.
		intent.putExtra("code", countryCodeText.getText().toString().trim().substring(1, countryCodeText.getText().toString().trim().length()));
		intent.putExtra("number", usernameInput.getText().toString().trim());
		// Sends the password typed in the last loginWithPassword call; it is null if no password
		// login ran in this activity.
		intent.putExtra("password", password);
		intent.putExtra("req_code", requestCode);
		if (TextUtils.isEmpty(this.getIntent().getStringExtra("param_type")))
		{
		}
		else if (this.getIntent().getStringExtra("param_type").equals("serializable"))
		{
			intent.putExtra("param_type", "serializable");
			intent.putExtra("param", this.getIntent().getSerializableExtra("param"));
		}
		else
		{
			intent.putExtra("param_type", "parcelable");
			intent.putExtra("param", (Parcelable)this.getIntent().getParcelableExtra("param"));
		}
		// Started without a request code, so this screen's result never comes back through
		// onActivityResult.
		startActivity(intent);
	}

	private void loginWithPhoneCode(String photoCode)
	{
		// Recording this action makes a later captcha submit call back into this method with the
		// answer.
		pendingAction = ACTION_CODE_LOGIN;
		showLoading(false);
		String uCode = countryCodeText.getText().toString().trim().substring(1, countryCodeText.getText().toString().trim().length());
		String number = usernameInput.getText().toString().trim();
		// Goal 4 is sent with the same captcha session and answer rules as the password login;
		// success opens the register-or-reset screen instead of finishing.
		BaseLoginRequest request = CaptchaLoginRequest.builder().setGoal(4)
			.setCountryCode(uCode)
			.setPhoneNumber(number)
			.setContext(this)
			.setCaptchaSession(TextUtils.isEmpty(captchaCode) ? "" : captchaCode)
			.setCaptchaAnswer(TextUtils.isEmpty(photoCode) ? "" : photoCode)
			.setRisky(!TextUtils.isEmpty(captchaCode) && !TextUtils.isEmpty(photoCode))
			.build();
		RequestDispatcher.execute(request, new LoginCallback()
		{
			@Override
			public void onSuccess(Object data)
			{
				dismissLoading();
				goRegisterOrReset();
			}

			@Override
			public void onFailure(Status failStatus)
			{
				dismissLoading();
				handleLoginError(failStatus);
			}
		});
	}

	/**
	 * Two callback types meet here: the dispatcher takes callback3.LoginCallback, while the
	 * caller's callback.LoginCallback receives either image bytes through onResult or a fallback
	 * signal through onComplete.
	 */
	private void requestCaptcha(final com.jalnelix.login.callback.LoginCallback callback)
	{
		// The captcha image is fetched for the session stored in captchaCode by handleLoginError.
		BaseLoginRequest request = SessionLoginRequest.builder().setSessionId(captchaCode).build();
		RequestDispatcher.execute(request, new LoginCallback()
		{
			@Override
			public void onSuccess(Object data)
			{
				CaptchaImgResponse res = (CaptchaImgResponse)data;
				// The response carries the image as Base64 text; it is decoded to raw bytes for
				// the dialog.
				byte[] decodeData = Base64.decode(res.imgByte, Base64.DEFAULT);
				if (callback != null)
				{
					callback.onResult(decodeData);
				}
			}

			@Override
			public void onFailure(Status status)
			{
				// 22030 makes the dialog show the placeholder image. Any other failure runs full
				// error handling, which can open another dialog.
				if (status.getCode() == 22030)
				{
					if (callback != null)
					{
						callback.onComplete();
					}
				}
				else
				{
					handleLoginError(status);
				}
			}
		});
	}

	private void showCaptchaDialog(final Status failStatus)
	{
		// The bundled loading picture is encoded as PNG bytes once, so both the first fetch and
		// each refresh can fall back to it.
		Bitmap failBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.vd_login_pic_loading);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		failBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		final byte errorRes[] = baos.toByteArray();
		final CaptchaDialog dialog = new CaptchaDialog(this, R.style.risky_dialog).setMessage(safeDescription(failStatus.getDescription()));
		dialog.setListener(new CaptchaDialog.CaptchaListener()
		{
			@Override
			public void onSubmit(String code)
			{
				// The submitted answer replays whichever action failed. For WeChat or OAuth
				// actions neither branch matches and the dialog stays open.
				if (pendingAction == ACTION_LOGIN)
				{
					dialog.dismiss();
					loginWithPassword(code);
				}
				else if (pendingAction == ACTION_CODE_LOGIN)
				{
					dialog.dismiss();
					loginWithPhoneCode(code);
				}
			}

			@Override
			public void onRefresh()
			{
				// The old image is cleared before the new fetch, so a slow response does not leave
				// a stale captcha showing.
				dialog.resetImage();
				requestCaptcha(new com.jalnelix.login.callback.LoginCallback()
				{
					@Override
					public void onComplete()
					{
						dialog.setPicSource(errorRes);
					}

					@Override
					public void onResult(byte[] data)
					{
						dialog.setPicSource(data);
					}
				});

			}
		});
		dialog.show();
		// The first image is requested after the dialog is shown and lands through setPicSource
		// when the request ends.
		requestCaptcha(new com.jalnelix.login.callback.LoginCallback()
		{
			@Override
			public void onResult(byte[] data)
			{
				dialog.setPicSource(data);
			}

			@Override
			public void onComplete()
			{
				dialog.setPicSource(errorRes);
			}
		});
	}

	private void setLoginResult(Parcelable loginResp)
	{
		Intent intent = new Intent();
		// The response is returned to the caller together with the forwarded param, code 1 and the
		// original request code.
		intent.putExtra("login_response", loginResp);
		if (TextUtils.isEmpty(this.getIntent().getStringExtra("param_type")))
		{
		}
		else if (this.getIntent().getStringExtra("param_type").equals("serializable"))
		{
			intent.putExtra("param", this.getIntent().getSerializableExtra("param"));
		}
		else
		{
			intent.putExtra("param", (Parcelable)this.getIntent().getParcelableExtra("param"));
		}
		intent.putExtra("code", 1);
		intent.putExtra("req_code", requestCode);
		setResult(RESULT_OK, intent);
		// Finishing here ends every successful login path, so onLoginSuccess's later
		// dismissLoading runs on a closing activity.
		finish();
	}

	private boolean checkPasswordNotEmpty()
	{
		boolean result = true;
		// Only emptiness is checked; a password of spaces passes.
		if (passwordInput.length() == 0)
		{
			LoginHelper.showToast(this, "密码不能为空!");
			result = false;
		}
		return result;
	}

	private void broadcastLoginFailure(Status status)
	{
		// Failure is reported with code 2. The req_code is WdLogin's loginType, not this
		// activity's requestCode.
		Intent intent = new Intent("login_or_register_finish");
		intent.putExtra("code", 2);
		intent.putExtra("req_code", WdLogin.getInstance().loginType);
		Bundle bundle = new Bundle();
		bundle.putSerializable("status", status);
		intent.putExtras(bundle);
		sendBroadcast(intent);
	}

	private void broadcastLoginSuccess(LoginResponse loginResp)
	{
		Intent intent = new Intent("login_or_register_finish");
		intent.putExtra("code", 1);
		intent.putExtra("req_code", WdLogin.getInstance().loginType);
		intent.putExtra("login_response", (Parcelable)loginResp);
		if (TextUtils.isEmpty(this.getIntent().getStringExtra("param_type")))
		{
		}
		else if (this.getIntent().getStringExtra("param_type").equals("serializable"))
		{
			intent.putExtra("param", this.getIntent().getSerializableExtra("param"));
		}
		else
		{
			intent.putExtra("param", (Parcelable)this.getIntent().getParcelableExtra("param"));
		}
		// Only the success broadcast is limited to this app's package; the failure, cancel and
		// redirect broadcasts are sent without a package.
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
		// A redirect entry in queryParams triggers an extra common_redirect broadcast after the
		// success broadcast.
		if (queryParams != null && queryParams.get("redirect") != null)
		{
			String redirect = queryParams.get("redirect");
			if (redirect != null)
			{
				Intent redirectIntent = new Intent("common_redirect");
				redirectIntent.putExtra("redirect", redirect);
				sendBroadcast(redirectIntent);
			}
		}
	}

	private void broadcastCancel()
	{
		Intent intent = new Intent("login_or_register_finish");
		intent.putExtra("code", 5);
		// Code 5 marks a user cancel, sent from both the toolbar back icon and the system back
		// button.
		intent.putExtra("req_code", WdLogin.getInstance().loginType);
		sendBroadcast(intent);
	}

	private void saveTokens(LoginResponse loginResp)
	{
		String refresh_token = loginResp.refreshToken;
		String access_token = loginResp.token;
		// Both tokens are stored as received; saveTokens does no null check.
		TokenStore.saveRefreshToken(this, refresh_token);
		TokenStore.saveAccessToken(this, access_token);
	}

	private void syncCookies(LoginResponse loginResp)
	{
		CookieHelper.saveUserCookies(this, loginResp.cookie);
	}

	private void runPostSuccessProcessors(LoginResponse loginResp)
	{
		// Registered processors run in list order first, then every user-info adapter, all before
		// the success broadcast.
		int postSuccessProcessorSize = WdLogin.getInstance().postLoginProcessors.size();
		for (int i = 0; i < postSuccessProcessorSize; i++)
		{
			WdLogin.getInstance().postLoginProcessors.get(i).onSuccess(loginResp);
		}

		for (com.jalnelix.login.callback.LoginCallback userInfoAdapter : WdLogin.getInstance().userInfoAdapters)
		{
			userInfoAdapter.onLoginSuccess(loginResp);
		}
	}

	private boolean isLoadingShowing()
	{
		// No dialog counts as not showing.
		return loadingDialog != null ? loadingDialog.isShowing() : false;
	}

	private void showLoading(boolean isWXLogin)
	{
		// The dialog is created lazily; dismissLoading drops it, so the next call builds a new
		// one.
		if (loadingDialog == null)
		{
			loadingDialog = new LoadingDialog(this);
		}
		// The flag only picks the message: WeChat launch text versus generic submitting text.
		if (isWXLogin)
		{
			loadingDialog.showMessage("正在唤起微信，请稍候");
			loadingDialog.show();
		}
		else
		{
			loadingDialog.showMessage("正在提交，请稍候");
			loadingDialog.show();
		}
	}

	private void dismissLoading()
	{
		if (loadingDialog != null)
		{
			loadingDialog.dismiss();
			// Clearing the reference makes isLoadingShowing false and forces a new dialog next
			// time.
			loadingDialog = null;
		}
	}

	private void showMessageDialog(String msg)
	{
		final RiskyDialog dialog = new RiskyDialog(this, R.style.risky_dialog).setMessage(msg);
		dialog.setListener(new RiskyDialog.RiskyDialogListener()
		{
			@Override
			public void onReset()
			{
				// The dialog's button starts the forgot-password flow; this listener does not
				// dismiss the dialog.
				goForgotPassword();
			}
		});
		dialog.show();
	}

	@Override
	public void onBackPressed()
	{
		// Listeners hear the cancel before the default back handling finishes the activity.
		broadcastCancel();
		super.onBackPressed();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Any loading dialog is closed when the screen stops, e.g. while WeChat or QQ is in front.
		dismissLoading();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		// Right after qqLogin the first result, whatever its request code, goes to the QQ SDK, and
		// super is not called.
		if (qqLoginInProgress)
		{
			qqLoginInProgress = false;
			tencentClient.onActivityResult(requestCode, resultCode, data);

		}
		else
		{
			// 100 is the country picker started from onClick; its "code" extra replaces the shown
			// code.
			if (requestCode == 100)
			{
				if (resultCode == RESULT_OK)
				{
					countryCodeText.setText(data.getStringExtra("code"));
				}
			}
			else if (requestCode == this.requestCode)
			{
				// A sub-flow's OK result with data is passed to this activity's caller and the
				// login screen closes; cancels and results without data leave it open.
				if (data != null && resultCode == RESULT_OK)
				{
					setResult(RESULT_OK, data);
					finish();
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private class LoginActionReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{

			// A WeChat auth code triggers the server login; an empty code is ignored and the
			// loading dialog stays until onResume or onStop.
			if (intent.getAction().equals("wd_action_we_chat_login"))
			{
				String code = intent.getStringExtra("code");
				if (!TextUtils.isEmpty(code))
				{
					loginWithWechatCode(code);
				}
			}
			else if (intent.getAction().equals("action_finish_all_pages"))
			{
				// The finish-all broadcast closes this screen unless its broadcast_without_main
				// extra is true.
				if (!intent.getBooleanExtra("broadcast_without_main", false))
				{
					finish();
				}
			}
		}
	}

}
