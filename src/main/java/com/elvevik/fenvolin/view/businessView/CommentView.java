/*
 * Renders one comment item. The constructor inflates the comment layout, caches its name, content,
 * reply, rating and date views, and binds at once when given a CommentInfo. bind can be called
 * again later to refill the same views.
 */
package com.elvevik.fenvolin.view.businessView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.CommentInfo;
import com.elvevik.fenvolin.view.RatingBarView;

public class CommentView extends FrameLayout{

	 private TextView nameView;
	 private TextView contentView;
	 private TextView replyView;
	 private RatingBarView ratingBar;
	 private TextView timeView;
    
	public CommentView(Context context) {
		// Passing null skips binding, so the inflated layout stays unfilled until bind is called.
		this(context,null);
	}

	public CommentView(Context context, CommentInfo commentInfo) {
	        super(context);
	        LayoutInflater inflater = LayoutInflater.from(context); 
	        inflater.inflate(R.layout.comment_item, this); 
	        
	        nameView= (TextView) findViewById(R.id.name);
	        contentView = (TextView) findViewById(R.id.content);
	        replyView= (TextView) findViewById(R.id.reply);
	        ratingBar = (RatingBarView) findViewById(R.id.rating);
	        timeView = (TextView) findViewById(R.id.date);
	        
	        if (commentInfo != null) {
	        	bind(commentInfo);
	        }
	}
	
	public void bind(CommentInfo commentinfo){
		String name = commentinfo.getBuyerName();
		// An empty or null buyer name falls back to the fixed anonymous label.
		if(TextUtils.isEmpty(name)){
			name = "匿名";
		}
		nameView.setText(name);
		// A null time leaves the date view's earlier text in place, which matters when the same
		// view is rebound.
		if(commentinfo.getTime() != null){
			timeView.setText("/ " + commentinfo.getTime());
		}
		// The rating bar is only ever made visible here, never hidden, so a count of zero keeps
		// whatever visibility the layout gave it.
		if(commentinfo.getStartCount() > 0){
			ratingBar.setVisibility(View.VISIBLE);
			ratingBar.setRating(commentinfo.getStartCount());
		}
		contentView.setText(commentinfo.getCommentContent());
		String reply = commentinfo.getCommentReply();
		// The reply row is hidden when there is no reply text, so rebinding a comment without a
		// reply removes an earlier reply from view.
		if(!TextUtils.isEmpty(reply)){
			replyView.setVisibility(View.VISIBLE);
			replyView.setText("[卖家回复]: " + commentinfo.getCommentReply());
		}else{
			replyView.setVisibility(View.GONE);
		}
		
	}
	
}
