/*
 * Turns a content-details response into list items for the idea details screen. Each component is
 * looked up by its component id string, parsed from JSON into a data class, and inserted in
 * response order starting at the given position. A vote component is replaced by the matching
 * invite from the response. A top image is posted on the event bus rather than listed. An author
 * row and a comment header follow the components, and the superclass then adds the comments. The
 * view types registered in the constructor select the holders built in createHolderForType.
 */
package com.elvevik.fenvolin.ui.details.idea;

import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.elvevik.fenvolin.data.model.common.details.DetailsAudioData;
import com.elvevik.fenvolin.data.model.common.details.DetailsBaseInfoData;
import com.elvevik.fenvolin.data.model.common.details.DetailsContentData;
import com.elvevik.fenvolin.data.model.common.details.DetailsContentImgData;
import com.elvevik.fenvolin.data.model.common.details.DetailsInfoIdData;
import com.elvevik.fenvolin.data.model.common.details.DetailsLargeTitleData;
import com.elvevik.fenvolin.data.model.common.details.DetailsSmallTitleData;
import com.elvevik.fenvolin.data.model.common.details.DetailsTopImgData;
import com.elvevik.fenvolin.data.model.common.details.DetailsVideoData;
import com.elvevik.fenvolin.data.model.common.details.DetailsVoteData;
import com.elvevik.fenvolin.data.model.common.details.DetailsVoteIdData;
import com.elvevik.fenvolin.data.model.response.RespContentDetails;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.details.base.DetailsAdapter;
import com.elvevik.fenvolin.ui.details.base.event.ImageEvent;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailsAudioViewHolder;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailsBaseInfoViewHolder;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailsImgViewHolder;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailsLargeTitleViewHolder;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailsSmallTitleViewHolder;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailsTxtViewHolder;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailsVideoViewHolder;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailsVoteViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc:绘说详情内容适配器<br/>
 * 组件:<br/>
 * top-image title0(大标题) title1(小标题) text(图文信息) image(图片信息) video(视频信息)
 * audio(音频信息) vote(投票信息)
 */
public class IdeaContentAdapter extends DetailsAdapter {

    /**
     * Maps a component id string from the response to the class its JSON is parsed into; ids
     * missing from this map are skipped.
     */
    private Map<String, Class<?>> classByType = new HashMap<>();

    public IdeaContentAdapter() {
        super();
        // These view-type numbers must match the cases in createHolderForType; for example,
        // DetailsVoteData is 9 and gets DetailsVoteViewHolder. Type 1 has no case there and falls
        // to the superclass.
        registerViewType(DetailsTopImgData.class, 1);
        registerViewType(DetailsLargeTitleData.class, 2);
        registerViewType(DetailsContentData.class, 5);
        registerViewType(DetailsContentImgData.class, 7);
        registerViewType(DetailsSmallTitleData.class, 3);
        registerViewType(DetailsBaseInfoData.class, 10);
        registerViewType(DetailsVoteData.class, 9);
        registerViewType(DetailsAudioData.class, 8);
        registerViewType(DetailsVideoData.class, 6);

        classByType.put("title0", DetailsLargeTitleData.class);
        classByType.put("title1", DetailsSmallTitleData.class);
        classByType.put("text", DetailsContentData.class);
        classByType.put("image", DetailsContentImgData.class);
        classByType.put("top-image", DetailsTopImgData.class);
        classByType.put("video", DetailsVideoData.class);
        classByType.put("audio", DetailsAudioData.class);
        // Vote components parse into an id-only class. addVoteItem then swaps in a full
        // DetailsVoteData, which is the registered view type.
        classByType.put("vote", DetailsVoteIdData.class);
    }

    @Override
    protected Long extractInfoId(Object data) {
        Long infoId = null;
        if (data instanceof RespContentDetails) {
            RespContentDetails resp = (RespContentDetails) data;
            infoId = resp.infoId();
        }
        return infoId;
    }

    @Override
    protected void addCommentData(Object data, int position) {
        if (data instanceof RespContentDetails) {
            RespContentDetails resp = (RespContentDetails) data;

            int curPosition = position;
            DetailsTopImgData topImgData = null;
            for (int i = 0, size = resp.comInst().size(); i < size; i++) {
                // Reset for each component. It becomes false only for a vote with no matching
                // invite, so that component uses no slot.
                boolean isVoteDataComplete = true;
                Object o = parseComponent(resp.comInst().get(i));
                if (o != null) {
                    // A component that carries an info id receives the response's id before it is
                    // placed.
                    if (o instanceof DetailsInfoIdData) {
                        ((DetailsInfoIdData) o).setInfoId(resp.infoId());
                    }
                    // The top image is kept aside rather than inserted and is given the view
                    // count; if several appear, the last one wins.
                    if (o instanceof DetailsTopImgData) {
                        topImgData = (DetailsTopImgData) o;
                        topImgData.setViewCount(resp.infoCount().viewCount());
                    } else {
                        if (o instanceof DetailsVoteIdData) {
                            isVoteDataComplete = addVoteItem(resp, (DetailsVoteIdData) o, pendingItems, curPosition);
                        } else {
                            pendingItems.add(curPosition, o);
                        }

                        if (isVoteDataComplete) {
                            curPosition ++;
                        }
                    }
                }


            }

            // With no top-image component, an empty one still carries the view count, so the image
            // event is posted for every response.
            if (topImgData == null) {
                topImgData = new DetailsTopImgData();
                topImgData.setViewCount(resp.infoCount().viewCount());
            }
            ImageEvent event = new ImageEvent(resp.infoId(), topImgData);
            EventBus.getDefault().post(event);

            // The author row is built only when author data exists; addAuthorInfo then sets the
            // same fields again from the response.
            if (resp.authorData() != null) {
                DetailsBaseInfoData baseInfoData = new DetailsBaseInfoData();
                baseInfoData.setName(resp.authorData().nickName());
                baseInfoData.setDate(resp.authorData().publishDate());
                baseInfoData.setImage(resp.authorData().headImg());

                addAuthorInfo(resp, baseInfoData, pendingItems, curPosition++);
            }

            // The comment header goes after all components and the author row. With position 0,
            // three placed components and an author, the components take slots 0 to 2, the author
            // 3 and the header 4.
            insertCommentHeader(resp.infoId(), pendingItems, curPosition);
        }

        // Called for every data type, so data that is not a content-details response goes straight
        // to the base handling.
        super.addCommentData(data, position);
    }

    /**
     * Fills the row from the response's author data, or clears its fields when there is none, then
     * inserts it at position.
     */
    private void addAuthorInfo(RespContentDetails resp, DetailsBaseInfoData data, List<Object> dataList, int position) {
        RespContentDetails.AuthorDataBean authorData = resp.authorData();
        if (authorData == null) {
            data.setDate(null);
            data.setName(null);
            data.setImage(null);
        } else {
            data.setDate(authorData.publishDate());
            data.setImage(authorData.headImg());
            data.setName(authorData.nickName());
        }
        dataList.add(position, data);
    }

    /**
     * Searches the invites for the first one whose id equals the vote id and inserts a
     * DetailsVoteData built from it at position. Voted options and voted count are copied only
     * when present. Returns false when invites are null or none match, which tells the caller not
     * to advance its position.
     */
    private boolean addVoteItem(RespContentDetails resp, DetailsVoteIdData data, List<Object> dataList, int position) {
        int voteId = data.getVoteId();
        List<RespContentDetails.InvitesBean> invitesData = resp.invites();
        if (invitesData != null) {
            boolean found = false;
            for (RespContentDetails.InvitesBean invite : invitesData) {
                if (invite.inviteId() == voteId) {
                    DetailsVoteData voteData = new DetailsVoteData();
                    voteData.setInviteId(invite.inviteId());
                    voteData.setShowCount(invite.showCount());
                    voteData.setTitle(invite.title());
                    voteData.setType(invite.type());
                    voteData.setVoteKey(invite.voteKey());
                    if (invite.votedOptions() != null) {
                        voteData.setVotedOptions(invite.votedOptions());
                    }

                    Integer votedNum = invite.votedNum();
                    if (votedNum != null) {
                        voteData.setVotedNum(votedNum);
                    }
                    voteData.setNodes(invite.nodes());


                    dataList.add(position, voteData);
                    found = true;
                    break;
                }
            }

            return found;
        }

        return false;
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
            case 7:
                vh = new DetailsImgViewHolder(parent);
                break;
            case 5:
                vh = new DetailsTxtViewHolder(parent);
                break;
            case 10:
                vh = new DetailsBaseInfoViewHolder(parent);
                break;
            case 8:
                vh = new DetailsAudioViewHolder(parent);
                break;
            case 6:
                vh = new DetailsVideoViewHolder(parent);
                break;
            case 9:
                vh = new DetailsVoteViewHolder(parent);
                break;
            default:
                break;
        }

        if (vh == null) {
            vh = super.createHolderForType(parent, viewType);
        }
        return vh;
    }

    /**
     * Returns null when the component id is unmapped or its JSON fails to parse. A parse failure
     * is printed and the component is dropped.
     */
    private Object parseComponent(RespContentDetails.ComInstBean data) {
        Class<?> clazz = classByType.get(data.defComId());
        if (clazz != null) {
            try {
                // dataJson is converted to text and parsed with fastjson into the mapped class.
                return JSON.parseObject(data.dataJson().toString(), clazz);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
