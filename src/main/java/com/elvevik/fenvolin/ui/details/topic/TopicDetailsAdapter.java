/*
 * Builds the topic details list from two kinds of response. A RespTopicDetails has its components
 * parsed into content items followed by a footer. DetailsPostData pages add their hot and latest
 * posts to lists held in this adapter. Items are staged in pendingItems and then handed to the
 * DetailsAdapter base through super.addCommentData or swapAndDispatch. layoutPosts is the single
 * place that rebuilds the posts section, whether a page arrives or showTab switches tabs, and a
 * topic response clears the stored posts and count so that a refresh starts over.
 */
package com.elvevik.fenvolin.ui.details.topic;

import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.elvevik.fenvolin.data.model.common.details.DetailsContentData;
import com.elvevik.fenvolin.data.model.common.details.DetailsContentImgData;
import com.elvevik.fenvolin.data.model.common.details.DetailsLargeTitleData;
import com.elvevik.fenvolin.data.model.common.details.DetailsPostData;
import com.elvevik.fenvolin.data.model.common.details.DetailsPostNumData;
import com.elvevik.fenvolin.data.model.common.details.DetailsSmallTitleData;
import com.elvevik.fenvolin.data.model.response.RespTopicDetails;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.details.base.DetailsAdapter;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailTopicBottomViewHolder;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailsImgViewHolder;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailsLargeTitleViewHolder;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailsSmallTitleViewHolder;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailsTopicFooterViewHolder;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailsTopicPostNumViewHolder;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailsTopicPostViewHolder;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailsTxtViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A topic's list: its content blocks, then the post count row with the posts of the chosen tab
 * (hot or latest), then the footer; a topic without posts ends with the bottom view instead.
 */
public class TopicDetailsAdapter extends DetailsAdapter {
    /**
     * Total post count as reported by the most recent page; it is reset to 0 when a topic response
     * arrives.
     */
    int totalNum;
    /**
     * Posts accumulate across pages in arrival order, and these Posts objects are the very ones
     * layoutPosts puts into pendingItems.
     */
    List<DetailsPostData.Posts> hotPosts = new ArrayList<>();
    List<DetailsPostData.Posts> latestPosts = new ArrayList<>();
    /**
     * True selects hot posts; layoutPosts still falls back to latest posts when the hot list is
     * empty.
     */
    private boolean showHot = true;

    /**
     * Maps a component's defComId to the model class its dataJson is parsed into; components with
     * ids not listed here are dropped.
     */
    private Map<String, Class<?>> classByType = new HashMap<>();

    public TopicDetailsAdapter() {
        super();
        // These view type numbers must match the cases in createHolderForType; a type with no case
        // there falls through to the base adapter.
        registerViewType(DetailsLargeTitleData.class, 2);
        registerViewType(DetailsSmallTitleData.class, 3);
        registerViewType(DetailsContentData.class, 5);
        registerViewType(DetailsContentImgData.class, 7);
        registerViewType(DetailsPostNumData.class, 20);
        registerViewType(DetailsPostData.Posts.class, 21);
        registerViewType(DetailsTopicFooterViewHolder.TopicFooterData.class, 22);
        registerViewType(DetailTopicBottomViewHolder.TopicBottomData.class, 23);

        classByType.put("title0", DetailsLargeTitleData.class);
        classByType.put("title1", DetailsSmallTitleData.class);
        classByType.put("text", DetailsContentData.class);
        classByType.put("image", DetailsContentImgData.class);
    }

    /**
     * Returns the base class's live list itself, not a copy.
     */
    public List<Object> getItems() {
        return items;
    }

    /**
     * A page of posts joins the shown topic; anything else replaces the whole list.
     */
    @Override
    public void add(Object data) {
        if (data instanceof DetailsPostData) {
            remove(data);
        } else {
            super.add(data);
        }
    }

    @Override
    protected Long extractInfoId(Object data) {
        // Only a topic response yields an id; a page of posts gives null.
        return data instanceof RespTopicDetails ? ((RespTopicDetails) data).infoId() : null;
    }

    @Override
    protected void addCommentData(Object data, int position) {
        if (data instanceof RespTopicDetails) {
            RespTopicDetails resp = (RespTopicDetails) data;
            // Parsed components are inserted one after another from position, and curPosition ends
            // just past the last one, where the footer goes. For example, with position 0 and
            // three components, one of an unknown type, items land at 0 and 1 and the footer at 2.
            int curPosition = position;
            for (RespTopicDetails.ComInstBean component : resp.comInst()) {
                Object o = parseComponent(component);
                // Unknown or unparsable components come back as null and are skipped without
                // leaving a gap.
                if (o != null) {
                    pendingItems.add(curPosition++, o);
                }
            }
            DetailsTopicFooterViewHolder.TopicFooterData footer = new DetailsTopicFooterViewHolder.TopicFooterData();
            footer.setBanner(resp.footBanner());
            footer.setTitle(resp.footTitle());
            footer.setTopicNum(resp.topicNum());
            footer.setTopicId(resp.topicId());
            pendingItems.add(curPosition, footer);
            // A new topic drops posts from any earlier load, so the pages that follow start from
            // empty lists and a count of 0.
            hotPosts.clear();
            latestPosts.clear();
            totalNum = 0;
        } else if (data instanceof DetailsPostData) {
            DetailsPostData page = (DetailsPostData) data;
            // Each page overwrites the count; counts are not summed across pages.
            totalNum = page.totalNum;
            if (page.hotPosts != null) {
                hotPosts.addAll(page.hotPosts);
            }
            if (page.latestPosts != null) {
                latestPosts.addAll(page.latestPosts);
            }
            // The posts section of pendingItems is rebuilt before the base class handles this
            // data.
            layoutPosts();
        }
        // Runs for both kinds of data, and for any other type as well, after the staging above.
        super.addCommentData(data, position);
    }

    /**
     * Switches the shown posts between the hot and the latest ones.
     */
    public void showTab(boolean hot) {
        showHot = hot;
        // Restages the items on screen so that layoutPosts can strip the posts section from them
        // and add it back.
        pendingItems.clear();
        pendingItems.addAll(items);
        layoutPosts();
        swapAndDispatch();
    }

    /**
     * Rebuilds the posts section of pendingItems: the count row and the shown tab's posts before
     * the footer, or the bottom view in place of the footer when the topic has no posts.
     */
    private void layoutPosts() {
        DetailsTopicFooterViewHolder.TopicFooterData footer = null;
        DetailsPostNumData postNum = null;
        // Walks backwards so that remove(i) doesn't shift indices still to be visited. Every count
        // row, post and footer is removed, and the footer and count row that are kept are the
        // earliest ones in the list.
        for (int i = pendingItems.size() - 1; i >= 0; i--) {
            Object o = pendingItems.get(i);
            if (o instanceof DetailsTopicFooterViewHolder.TopicFooterData) {
                footer = (DetailsTopicFooterViewHolder.TopicFooterData) o;
            }
            if (o instanceof DetailsPostNumData) {
                postNum = (DetailsPostNumData) o;
            }
            if (o instanceof DetailsPostNumData || o instanceof DetailsPostData.Posts
                    || o instanceof DetailsTopicFooterViewHolder.TopicFooterData) {
                pendingItems.remove(i);
            }
        }
        // Without a footer no topic has been staged, so nothing is added back; the removals above
        // still apply.
        if (footer == null) {
            return;
        }
        // The bottom view copies the banner, title and topic count from the footer, but not
        // topicId, and takes the footer's place at the end of the list.
        if (hotPosts.isEmpty() && latestPosts.isEmpty()) {
            DetailTopicBottomViewHolder.TopicBottomData bottom = new DetailTopicBottomViewHolder.TopicBottomData();
            bottom.setBanner(footer.getBanner());
            bottom.setTitle(footer.getTitle());
            bottom.setTopicNum(footer.getTopicNum());
            pendingItems.add(bottom);
            return;
        }
        // The count row stays the same item, so its holder keeps the chosen tab.
        if (postNum == null) {
            postNum = new DetailsPostNumData();
        }
        postNum.setTotalNum(totalNum);
        pendingItems.add(postNum);
        // Falls back to latest posts when there are no hot ones; for example, showHot true with 0
        // hot and 5 latest shows the 5 latest.
        pendingItems.addAll(showHot && !hotPosts.isEmpty() ? hotPosts : latestPosts);
        // Count row, posts and footer are appended at the end, so the posts section always follows
        // the content items.
        pendingItems.add(footer);
    }

    @Override
    public ItemListAdapter.ItemHolder createHolderForType(ViewGroup parent, int viewType) {
        ItemListAdapter.ItemHolder vh = null;
        switch (viewType) {
            case 2:
                vh = new DetailsLargeTitleViewHolder(parent);
                break;
            case 3:
                vh = new DetailsSmallTitleViewHolder(parent);
                break;
            case 5:
                vh = new DetailsTxtViewHolder(parent);
                break;
            case 7:
                vh = new DetailsImgViewHolder(parent);
                break;
            case 20:
                vh = new DetailsTopicPostNumViewHolder(parent);
                break;
            case 21:
                vh = new DetailsTopicPostViewHolder(parent);
                break;
            case 22:
                vh = new DetailsTopicFooterViewHolder(parent);
                break;
            case 23:
                vh = new DetailTopicBottomViewHolder(parent);
                break;
            default:
                break;
        }
        // View types with no case above are delegated to the base adapter.
        if (vh == null) {
            vh = super.createHolderForType(parent, viewType);
        }
        return vh;
    }

    /**
     * Returns null for an unknown defComId or when parsing throws.
     */
    private Object parseComponent(RespTopicDetails.ComInstBean data) {
        Class<?> clazz = classByType.get(data.defComId());
        if (clazz != null) {
            try {
                // dataJson is converted to a string and parsed with fastjson into the mapped
                // class.
                return JSON.parseObject(data.dataJson().toString(), clazz);
            } catch (Exception e) {
                // A parse failure is printed and reported as null, so one bad component doesn't
                // stop the others.
                e.printStackTrace();
            }
        }
        return null;
    }
}
