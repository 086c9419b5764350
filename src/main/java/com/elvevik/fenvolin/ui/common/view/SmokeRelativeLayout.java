/*
 * Switches between a "no one joined" panel and a "has joined" panel that holds the avatar row and
 * a join-count label. setAvatars and setJoinCount both toggle the same panels, so the state shown
 * is decided by whichever one runs last.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

import java.util.List;

public class SmokeRelativeLayout extends RelativeLayout{
    SmokeLinearLayout smokeAvatars;
    TextView joinCountText;
    LinearLayout noJoinLayout;
    LinearLayout hasJoinLayout;
    public SmokeRelativeLayout(Context context) {
        this(context, null);
    }

    public SmokeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.idl_item_rec_topic_smoke_all, this, true);
    }

    /**
     * The child lookups run here, and the framework calls this only when this view is itself
     * inflated from a layout. Built in code, the fields stay null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        smokeAvatars = (SmokeLinearLayout)findViewById(R.id.sllayout_smoke_avatars);
        joinCountText = (TextView)findViewById(R.id.txt_topic_join_count);
        noJoinLayout = (LinearLayout)findViewById(R.id.llayout_smoke_no_join);
        hasJoinLayout = (LinearLayout)findViewById(R.id.llayout_smoke_has_join);
    }

    /**
     * A null or empty list shows the empty panel and hides the avatars. Any other list shows the
     * joined panel and the avatar row, then passes the list on.
     */
    public void setAvatars(List<String> avatars){
        if(avatars != null && avatars.size() > 0){
            if(noJoinLayout.getVisibility() == VISIBLE){
                noJoinLayout.setVisibility(GONE);
            }
            if(hasJoinLayout.getVisibility() != VISIBLE){
                hasJoinLayout.setVisibility(VISIBLE);
                noJoinLayout.setVisibility(GONE);
            }

            if(smokeAvatars.getVisibility() != VISIBLE){
                smokeAvatars.setVisibility(VISIBLE);
            }
            smokeAvatars.setAvatars(avatars);
        }else{
            noJoinLayout.setVisibility(VISIBLE);
            hasJoinLayout.setVisibility(GONE);

            smokeAvatars.setVisibility(GONE);
        }
    }

    /**
     * A count of zero or below shows the empty panel. A positive count shows the joined panel and
     * writes the count followed by a fixed suffix.
     */
    public void setJoinCount(int joinCount){
        if(joinCount <= 0){
            noJoinLayout.setVisibility(VISIBLE);
            hasJoinLayout.setVisibility(GONE);

            smokeAvatars.setVisibility(GONE);
        }else{
            if(hasJoinLayout.getVisibility() != VISIBLE){
                hasJoinLayout.setVisibility(VISIBLE);
                noJoinLayout.setVisibility(GONE);
            }

            joinCountText.setText(joinCount + "人");
        }

    }

    /**
     * Returns this so it can be chained. It has to run before setAvatars to affect that call's
     * fade-in.
     */
    public SmokeRelativeLayout setAnimated(boolean anim){
        smokeAvatars.setAnimated(anim);
        return this;
    }
}
