/*
 * Fetches a product's comments and turns each entry of the "result" array into a CommentInfo. Each
 * CommentInfo holds the buyer name, a formatted time, the comment text, the reply and the score.
 * Every entry is parsed inside its own try block, so a broken entry is skipped and the others are
 * still kept.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.CommentInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductCommentRequest extends  AbsBusinessRequest{

	public ProductCommentRequest(Context context,
			Map<String, String> params, Message responseMsg) {
		super(context, params, responseMsg);
	}

	@Override
	protected String createRequestHost() {
		return ServerHosts.apiHost + "item/getItemComments";
	}

	@Override
	protected Object parseResponse(Object response) {
		JSONObject jsonObject = (JSONObject)response;
		JSONArray jsonArray = jsonObject.optJSONArray("result");
		ArrayList<CommentInfo> cInfos = new ArrayList<CommentInfo>();
		// Created once per parse and used only here. It turns addTime, read as epoch milliseconds,
		// into text of the form year-month-day hours:minutes:seconds in the device's time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ProductCommetnResult productCommetnResult = new ProductCommetnResult(); 
		if(jsonArray != null){
			for(int i = 0;i<jsonArray.length();i++){
				try {
					CommentInfo cInfo = new CommentInfo();
					JSONObject object = jsonArray.getJSONObject(i);
					String buyerName = object.getString("buyerName");
					// addTime is optional; without it the time setter is never called for that
					// comment.
					if (object.has("addTime")) {
						long dataTime = object.getLong("addTime");
						cInfo.setTime(formatter.format(new Date(dataTime)));						
					}
					cInfo.setBuyerName(buyerName);
					String comment = object.getString("comment");
					String commentReply = object.getString("commentReply");
					int startCount = object.getInt("score");
					cInfo.setCommentReply(commentReply);
					cInfo.setCommentContent(comment);
					cInfo.setStartCount(startCount);
					cInfos.add(cInfo );
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Set only when "result" is an array. Otherwise commentInfosList stays null rather
			// than becoming an empty list.
			productCommetnResult.commentInfosList  = cInfos;
		}

		return productCommetnResult;
	}
	
	public static class ProductCommetnResult{
		public ArrayList<CommentInfo> commentInfosList;
	}
}
