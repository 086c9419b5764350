/*
 * Lets the user type or dictate a tag and hands it back to the calling screen as the "tag" result
 * extra. Each edit runs afterTextChanged, which sets mode, the confirm label and the clear button,
 * and posts the text to SearchTagHandler when a network is available. submitSearch reads mode:
 * with an empty field it closes without a result, otherwise it returns the text. Voice input
 * clears the field, appends the recognized words and submits after the last result, so it goes
 * through the same afterTextChanged and submitSearch path as typing.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.fragment.SearchTagFragment;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.TextLengthFilter;
import com.iflytek.cloud.speech.RecognizerResult;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechUser;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.fenvolin.lib.util.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SearchTagActivity extends BaseActivity implements TextWatcher,View.OnClickListener
,TextView.OnEditorActionListener,RecognizerDialogListener{
	
	private SearchTagFragment searchTagFragment;
	private EditText searchEdit;
	private TextView confirmView;
	private View clearView;
	
    //语音识别视图  
    private RecognizerDialog recognizerDialog;

    
    /**
     * Only afterTextChanged writes this: 1 when the field is empty, 0 otherwise. submitSearch
     * relies on it being current.
     */
    private int mode = 1;//1,cancel  0,confirm
    
    /**
     * Built with this activity; afterTextChanged feeds it one message per edit, carrying the text
     * in obj.
     */
    private Handler handler=new SearchTagHandler(this);
    private TextLengthFilter textLengthFilter;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(0, 0);
		setContentView(R.layout.activity_searchtag);
		searchTagFragment=new SearchTagFragment();
		// applyTagSearch forwards tags to this fragment instance, so it must be the one placed in
		// frame_container.
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, searchTagFragment).commit();
		
		textLengthFilter=new TextLengthFilter(this,40);
		
		searchEdit = (EditText)findViewById(R.id.et_tag_search);
		searchEdit.setFilters(new InputFilter[]{textLengthFilter});
		confirmView=(TextView)findViewById(R.id.tv_confirm);
		clearView=findViewById(R.id.btn_clear);
		clearView.setOnClickListener(this);
		confirmView.setOnClickListener(this);
		
		searchEdit.addTextChangedListener(this);
		searchEdit.setOnEditorActionListener(this);
		
		findViewById(R.id.btn_voice).setOnClickListener(this);
		
		// The speech service is logged in only when its state string is "UnLogin"; onError repeats
		// this check so a failed recognition can log in again.
		if ("UnLogin".equals(SpeechUser.getUser().getLoginState().toString())) {
            SpeechUser.getUser().login(getApplicationContext(), null, null
                    , "appid=YOUR_APP_ID", null);
        }
	}
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, 0);
	}
	

	
	/**
	 * Does nothing if the fragment was never created; otherwise the fragment's searchBrands runs
	 * with the tag as given.
	 */
	final void applyTagSearch(String tag){
		if(searchTagFragment!=null){
			searchTagFragment.searchBrands(tag);
		}
	}
	
	/**
	 * With mode 0, text made only of spaces passes afterTextChanged's emptiness check but fails
	 * the trimmed check here. For example, "  " gives mode 0 and then the empty-keyword toast
	 * instead of a result.
	 */
	private void submitSearch(){
		if(mode==1){
			finish();
		}
		else{
			Editable s = searchEdit.getEditableText();
			if(s!=null && !TextUtils.isEmpty(s.toString().trim())){
				returnResult(s.toString());
			}
			else{
                AppUtil.makeToast(this, getString(R.string.toast_empty_keyword)
						,Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * The launching intent is reused as the result, so its extras come back along with "tag". The
	 * text is returned untrimmed.
	 */
	public void returnResult(String text){
		Intent intent=getIntent();
		intent.putExtra("tag", text);
    	setResult(RESULT_OK,intent);
    	finish();
	}
	

	/**
	 * Returns the raw, untrimmed text, or null when the field is empty or holds only whitespace.
	 */
	public String getSearchText(){
		Editable s = searchEdit.getEditableText();
		final String searchText; 
		if(s!=null && !TextUtils.isEmpty(s.toString().trim())){
			searchText=s.toString();
		}
		else{
			searchText=null;
		}
		
		return searchText;
	}
	
	
    //语音识别开始  
    private void startVoiceInput(){  
    	// 设置语音识别参数
    	recognizerDialog = new RecognizerDialog(this); 
    	recognizerDialog.setParameter("cloud_grammar", null);
        recognizerDialog.setParameter("domain", "iat_engine");
        
        String rate = "rate16k";
		// rate is always "rate16k", so only the 16000 branch runs.
		if (rate.equals("rate8k")) {
			recognizerDialog.setParameter("sample_rate", "8000");
		} 
		else {
			recognizerDialog.setParameter("sample_rate", "16000");
		}
        
        // Clearing first makes the dictated words replace the old text. It also triggers
        // afterTextChanged, which sets mode back to 1 until words arrive.
        searchEdit.setText("");
        recognizerDialog.setListener(this);
		recognizerDialog.show();
    }  
    
    @Override
    public void onResult(RecognizerResult result, boolean isLast) {
            // Each result is appended; only the last one submits. The text must be set before
            // submitSearch: it fires afterTextChanged, which sets mode to 0, so the text is
            // returned rather than the screen simply closing.
            String text = parseResult(result.getResultString());
            if (!TextUtils.isEmpty(text)) {
    			searchEdit.append(text);
    			Editable s = searchEdit.getText();
				Selection.setSelection(s, s.length());
    		}
    		if (!isLast) {
    			return;
    		}
    		if (!TextUtils.isEmpty(searchEdit.getText())) {
				submitSearch();
    		}
    		// The dialog is closed and unhooked after the last result, including an empty one.
    		recognizerDialog.dismiss();
    		recognizerDialog.setListener(null);
    }

    @Override
    public void onError(SpeechError error) {
    	 if ("UnLogin".equals(SpeechUser.getUser().getLoginState().toString())) {
             SpeechUser.getUser().login(this, null, null
                     , "appid=YOUR_APP_ID", null);
         }
    }

    /**
     * Takes the first candidate "w" of each "cw" entry in the "ws" array. For example,
     * {"ws":[{"cw":[{"w":"红"}]},{"cw":[{"w":"色"}]}]} gives "红色". On any JSON error it returns the
     * words gathered up to that point, and "" for empty input.
     */
    private static String parseResult(String resultString) {
        if (TextUtils.isEmpty(resultString)) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(resultString);
            JSONObject joResult = new JSONObject(tokener);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                buffer.append(obj.getString("w"));
            }
        } catch (Exception e) {
        }
        return buffer.toString();
    }
    
    /**
     * The change runs afterTextChanged, which sets mode back to 1, switches the button to cancel
     * and hides this clear button.
     */
    private void clearText(){
    	searchEdit.setText("");
    }

    
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	
	}


	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean consumed=false;
		// Only the search and next keyboard actions submit and are consumed; any other action
		// returns false so the editor handles it.
		if(actionId==EditorInfo.IME_ACTION_SEARCH || actionId==EditorInfo.IME_ACTION_NEXT){
			consumed=true;
			submitSearch();
		}
		return consumed;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
        // Emptiness is tested on the raw text, so whitespace alone counts as non-empty here.
        boolean empty = TextUtils.isEmpty(s.toString());
        confirmView.setText(empty ? "取消" : "确定");
        confirmView.setTextColor(getResources().getColor(empty?R.color.text_color_44:R.color.text_color_pink));
		mode = TextUtils.isEmpty(s.toString()) ? 1:0;
       	clearView.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE:View.VISIBLE);

       	//根据当前网络状况判断是否请求联想词
       	if(NetworkUtils.isNetworkAvailable(getApplicationContext())) {
       		// obtainMessage() uses what 0, so this drops a message still queued from an earlier
       		// edit and leaves only the latest text pending.
       		handler.removeMessages(0);
           	Message msg = handler.obtainMessage();
           	msg.obj = s.toString();
           	msg.sendToTarget();
       	}
	}


	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(id==R.id.tv_confirm){
			submitSearch();
		}
		else if(id==R.id.btn_clear){
			clearText();
		}
		else if(id==R.id.btn_voice){
			startVoiceInput();
		}
	}
	
	
}
