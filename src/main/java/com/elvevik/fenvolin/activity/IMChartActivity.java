/*
 * Chat screen that builds its ChatFragment from the launching intent. The fragment gets the user
 * id and chat type, plus all extras of the activity's own intent. Without a title extra, the title
 * starts blank and a conversation lookup is requested, whose callback can set it later.
 * onTitleChanged writes any title it receives to the title bar.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.fenvolin.lib.im.ConversationManager;
import com.fenvolin.lib.im.ui.ChatFragment;
import com.fenvolin.lib.im.ui.ChatPresenter;

/**
 * Only handles the title change of the conversation,
 * other handling is delegated to ChatFragment
 */
public class IMChartActivity extends SingleFragmentActivity implements ChatPresenter {

    @Override
    protected Fragment handleIntent(Intent intent){
        String title = intent.getStringExtra("key_title");
        // A missing user id or chat type falls back to 0.
        long userId = intent.getLongExtra("key_to_userid",0);
        int userType = intent.getIntExtra("key_chat_type", 0);
        if(TextUtils.isEmpty(title)){
            setTitleText("");
            // 请求conversation，获取后更新title
            ConversationManager.requestConversation(userId,userType,new ConversationCallback(this));
        }else{
            setTitleText(title);
        }
        ChatFragment fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key_to_userid", userId);
        bundle.putInt("key_chat_type", userType);
        if(getIntent()!=null && getIntent().getExtras()!=null){
            // Copied after the two keys, so the values from getIntent() win whenever they differ
            // from those in the intent argument.
            bundle.putAll(getIntent().getExtras());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onTitleChanged(String title,boolean isTop) {
        setTitleText(title);
    }
}
