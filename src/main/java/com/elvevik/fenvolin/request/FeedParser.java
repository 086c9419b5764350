/*
 * Turns feed-API JSON objects into the app's models: posts, topics or brands, pages of a topic's
 * posts, full user profiles and user list rows. Fields are read with opt getters, so a missing key
 * gives "", 0 or false instead of an exception. Only parseDetail and parseUsers can throw, when an
 * array entry is not an object. parseDetail builds on parseFeed and parseTopic, and parseUsers on
 * parseUserItem, so a change to those readers reaches every request that uses these helpers.
 */
package com.elvevik.fenvolin.request;

import com.elvevik.fenvolin.model.FeedItem;
import com.elvevik.fenvolin.model.ImageInfo;

import com.elvevik.fenvolin.model.FeedDetail;
import com.elvevik.fenvolin.model.FeedImage;
import com.elvevik.fenvolin.model.TopicInfo;
import com.elvevik.fenvolin.model.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Reads a feed post of the feed API: {id, userId, userName, userAvatar, description, url, image{url, ratio}, followed, praised}. */
public class FeedParser {

    /**
     * Never throws JSONException. Each missing key leaves its field at "" or false.
     */
    public static FeedItem parseFeed(JSONObject feed) {
        FeedItem item = new FeedItem();
        item.id = feed.optString("id");
        item.userId = feed.optString("userId");
        item.userName = feed.optString("userName");
        item.userAvatar = feed.optString("userAvatar");
        item.description = feed.optString("description");
        item.url = feed.optString("url");
        item.followed = feed.optBoolean("followed");
        item.praised = feed.optBoolean("praised");
        // imageInfo stays null for a post without an "image" object, so readers must check it
        // before use.
        JSONObject image = feed.optJSONObject("image");
        if (image != null) {
            item.imageInfo = new ImageInfo();
            item.imageInfo.url = image.optString("url");
            // A missing ratio gives 1.0, a square image. {"ratio":0.75} gives 0.75f after
            // narrowing to float.
            item.imageInfo.ratio = (float) image.optDouble("ratio", 1.0);
        }
        return item;
    }

    /** A topic or brand: {id, tag, name, imageUrl, description, url, likerCount, photoCount, praiseCount, likers[{imageUrl, userId}]}. */
    public static TopicInfo parseTopic(JSONObject obj) {
        TopicInfo topic = new TopicInfo();
        topic.id = obj.optString("id");
        topic.tag = obj.optString("tag");
        topic.name = obj.optString("name");
        topic.imageUrl = obj.optString("imageUrl");
        topic.description = obj.optString("description");
        topic.url = obj.optString("url");
        topic.likerCount = obj.optInt("likerCount");
        topic.photoCount = obj.optInt("photoCount");
        topic.praiseCount = obj.optInt("praiseCount");
        // likers is always non-null, even when the reply has no "likers" key.
        topic.likers = new ArrayList<FeedImage>();
        JSONArray likers = obj.optJSONArray("likers");
        for (int i = 0; likers != null && i < likers.length(); i++) {
            // optJSONObject yields null for a null or non-object entry. Such entries are skipped,
            // not thrown on, so likers can hold fewer entries than the array.
            JSONObject liker = likers.optJSONObject(i);
            if (liker != null) {
                FeedImage image = new FeedImage();
                image.imageUrl = liker.optString("imageUrl");
                image.userId = liker.optString("userId");
                topic.likers.add(image);
            }
        }
        return topic;
    }

    /** A page of a topic's or brand's posts: {feeds[], timestamp, topic}. */
    public static FeedDetail parseDetail(JSONObject result) throws JSONException {
        FeedDetail detail = new FeedDetail();
        // A missing timestamp reads as 0.
        detail.timestamp = result.optLong("timestamp");
        detail.items = new ArrayList<FeedItem>();
        JSONArray feeds = result.optJSONArray("feeds");
        for (int i = 0; feeds != null && i < feeds.length(); i++) {
            // Unlike the likers loop, getJSONObject throws on a non-object entry, so one malformed
            // post fails the whole page.
            detail.items.add(parseFeed(feeds.getJSONObject(i)));
        }
        JSONObject topic = result.optJSONObject("topic");
        if (topic != null) {
            // detail.topic stays null when the page carries no topic.
            detail.topic = parseTopic(topic);
        }
        return detail;
    }

    /** A user: {userId, nickname, avatarUrl, description, shareText, likeCount, feedCount, attentionCount, fansCount, followed, isEditor, hasShop, shopAppName}. */
    public static UserInfo parseUser(JSONObject obj) {
        UserInfo user = new UserInfo();
        user.userId = obj.optString("userId");
        user.nickname = obj.optString("nickname");
        user.avatarUrl = obj.optString("avatarUrl");
        user.description = obj.optString("description");
        user.shareText = obj.optString("shareText");
        user.likeCount = obj.optInt("likeCount");
        user.feedCount = obj.optInt("feedCount");
        user.attentionCount = obj.optInt("attentionCount");
        user.fansCount = obj.optInt("fansCount");
        // optBoolean also accepts the string "true". A missing or other value reads as false.
        user.followed = obj.optBoolean("followed");
        user.isEditor = obj.optBoolean("isEditor");
        user.hasShop = obj.optBoolean("hasShop");
        user.shopAppName = obj.optString("shopAppName");
        return user;
    }

    /** A user list row: {userId, nickname, avatarUrl, description, followed}. */
    public static FeedImage parseUserItem(JSONObject obj) {
        FeedImage user = new FeedImage();
        user.userId = obj.optString("userId");
        user.nickname = obj.optString("nickname");
        // avatarUrl is stored in imageUrl, the same field parseTopic fills for likers, so both
        // kinds of user share one FeedImage shape.
        user.imageUrl = obj.optString("avatarUrl");
        user.description = obj.optString("description");
        user.followed = obj.optBoolean("followed");
        return user;
    }

    /** result.users of a user list answer. */
    public static java.util.List<FeedImage> parseUsers(JSONObject result) throws JSONException {
        java.util.List<FeedImage> users = new ArrayList<FeedImage>();
        // A missing "users" array gives an empty list. A non-object entry makes getJSONObject
        // throw JSONException.
        JSONArray array = result.optJSONArray("users");
        for (int i = 0; array != null && i < array.length(); i++) {
            users.add(parseUserItem(array.getJSONObject(i)));
        }
        return users;
    }
}
