/*
 * Shows the first comment of a product and a row linking to all comments with their total count.
 * The model constructor sets vertical orientation, inflates the comments layout and binds at once,
 * while the AttributeSet constructor inflates nothing. bindComments finds the empty-state
 * placeholder, the comment holder and the more row by id, and fills them from the model.
 */
package com.elvevik.fenvolin.view.businessView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.CommentInfo;
import com.elvevik.fenvolin.model.ProductDetailModel;

import java.util.ArrayList;

public class ProductCommentView extends LinearLayout{
	
	String sourceId;
	String sortOrder;
	

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	public ProductCommentView(Context context, ProductDetailModel model ) {
		
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		LayoutInflater mInflater = LayoutInflater.from(context); 
		mInflater.inflate(R.layout.comments_layout, this); 
		bindComments(model,context);	
	}
	
	public ProductCommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void bindComments(ProductDetailModel model, final Context context){
		// The model must be non-null, while a null comment list counts as zero comments.
		ArrayList<CommentInfo> commentsList = model.commentInfosList;
		int count = 0;
		if (commentsList != null){
			count = commentsList.size();
		}
		// The no-comment placeholder is visible exactly when the list is null or empty.
		findViewById(R.id.nocomment).setVisibility(count>0?View.GONE : View.VISIBLE);
		
		View mCommentMoreItem = findViewById(R.id.commentmore);
		if(count > 0){
			ViewGroup commentHolder = (ViewGroup) findViewById(R.id.comments_layout);
			// Clamps the count to one so only the first comment is rendered. A list of 8 still
			// yields a single CommentView.
			count = count >= 1? 1:count;
			
			for (int i = 0; i < count; i++) {
				
				CommentView commentView = new CommentView(context,commentsList.get(i));
					//取出评论信息
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				commentHolder.addView(commentView,params);
			}			
			
			// The more row follows model.commentCount, not the list size. A commentCount of 12
			// shows "(12条)" even when only one comment was loaded, and a count of 1 or less hides
			// the row.
			if (model.commentCount > 1 ){
				
				mCommentMoreItem.setVisibility(View.VISIBLE);
				//跟着评论总数
				TextView commentsCount = (TextView) mCommentMoreItem.findViewById(R.id.comments_count);
				String commentCount = "("+model.commentCount+"条" + ")";
				commentsCount.setText(commentCount);
				//查看全部评论的点击事件
				mCommentMoreItem.setOnClickListener(new CommentMoreClickListener(this,
						context, model, commentsList));
				
			}else{
				mCommentMoreItem.setVisibility(View.GONE);
			}
		}else{
			mCommentMoreItem.setVisibility(View.GONE);
		}
	}
}
