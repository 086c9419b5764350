/*
 * Extends DetailsAdapter with three extra view types for a post page. The constructor maps data
 * classes to type ids 30, 31 and 32, and addCommentData puts the matching items into pendingItems
 * ahead of the comment header. createHolderForType builds a holder for each of these ids and
 * leaves any other id to the base class.
 */
package com.elvevik.fenvolin.ui.details.posts;

import android.view.ViewGroup;

import com.elvevik.fenvolin.data.model.common.details.DetailTopicTopData;
import com.elvevik.fenvolin.data.model.response.RespContentDetails;
import com.elvevik.fenvolin.data.model.response.RespPostsDetails;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.details.base.DetailsAdapter;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailsTopicTopViewHolder;

/**
 * A post's list: the topic it belongs to, its author, the post itself, then the comments.
 */
public class PostsDetailsAdapter extends DetailsAdapter {

    public PostsDetailsAdapter() {
        super();
        // These ids must match the cases in createHolderForType and must not clash with ids
        // registered by the base adapter.
        registerViewType(DetailTopicTopData.class, 30);
        registerViewType(RespContentDetails.AuthorDataBean.class, 31);
        registerViewType(RespPostsDetails.class, 32);
    }

    @Override
    protected Long extractInfoId(Object data) {
        // Only a RespPostsDetails yields an id; any other data gives null.
        return data instanceof RespPostsDetails ? ((RespPostsDetails) data).getPostId() : null;
    }

    @Override
    protected void addCommentData(Object data, int position) {
        if (data instanceof RespPostsDetails) {
            RespPostsDetails resp = (RespPostsDetails) data;
            // curPosition advances once per inserted item, so each lands after the previous one.
            // For example, from position 0 with a title and an author: top at 0, author at 1, post
            // at 2, comment header at 3. Without a title the post sits at 1 and the header at 2.
            int curPosition = position;
            if (resp.getTopicTitle() != null) {
                DetailTopicTopData top = new DetailTopicTopData();
                top.setTopicId(resp.getTopicId());
                top.setTitle(resp.getTopicTitle());
                pendingItems.add(curPosition++, top);
            }
            if (resp.getAuthorData() != null) {
                pendingItems.add(curPosition++, resp.getAuthorData());
            }
            pendingItems.add(curPosition++, resp);
            insertCommentHeader(resp.getPostId(), pendingItems, curPosition);
        }
        // The base handling runs for every data type, after any post items are queued.
        super.addCommentData(data, position);
    }

    @Override
    public ItemListAdapter.ItemHolder createHolderForType(ViewGroup parent, int viewType) {
        ItemListAdapter.ItemHolder vh = null;
        switch (viewType) {
            case 30:
                vh = new DetailsTopicTopViewHolder(parent);
                break;
            case 31:
                vh = new PostsDetailsAuthorViewHolder(parent);
                break;
            case 32:
                vh = new PostsDetailsContentViewHolder(parent);
                break;
            default:
                break;
        }
        // Unknown ids, including the default case, fall back to the base adapter.
        if (vh == null) {
            vh = super.createHolderForType(parent, viewType);
        }
        return vh;
    }
}
