package com.elvevik.fenvolin.data.model;

import com.elvevik.fenvolin.data.model.common.details.AutoValue_DetailsTicketsData;
import com.elvevik.fenvolin.data.model.response.AutoValue_CollectionItem;
import com.elvevik.fenvolin.data.model.response.AutoValue_RespActivityList;
import com.elvevik.fenvolin.data.model.response.AutoValue_RespArticleComment;
import com.elvevik.fenvolin.data.model.response.AutoValue_RespActivityList_RegistedActivityDOBean;
import com.elvevik.fenvolin.data.model.response.AutoValue_RespCancelCollection;
import com.elvevik.fenvolin.data.model.response.AutoValue_RespActivityGetActivitiesDatas;
import com.elvevik.fenvolin.data.model.response.AutoValue_RespActivityGetActivityDetail;
import com.elvevik.fenvolin.data.model.response.AutoValue_RespContentDetails;
import com.elvevik.fenvolin.data.model.response.AutoValue_RespContentDetails_AuthorDataBean;
import com.elvevik.fenvolin.data.model.response.AutoValue_RespContentDetails_ComInstBean;
import com.elvevik.fenvolin.data.model.response.AutoValue_RespContentDetails_InfoCountBean;
import com.elvevik.fenvolin.data.model.response.AutoValue_RespContentDetails_InvitesBean;
import com.elvevik.fenvolin.data.model.response.AutoValue_RespContentDetails_InvitesBean_NodesBean;
import com.elvevik.fenvolin.data.model.response.AutoValue_RespContentDetails_ShareBean;
import com.elvevik.fenvolin.data.model.response.AutoValue_RespRegistedActivityDetail;
import com.elvevik.fenvolin.data.model.response.AutoValue_RespRegistedActivityDetail_BuyerTicketsBean;
import com.elvevik.fenvolin.data.model.response.AutoValue_UserDataCount;

/**
 * Installs the fastjson deserializer of every AutoValue response type in the global ParserConfig.
 */
public final class AutoValue_FastjsonRegister {

    private AutoValue_FastjsonRegister() {
    }

    public static void register() {
        // A deserializer looks up its fields' deserializers when it is registered: beans first.
        AutoValue_CollectionItem.register();
        AutoValue_RespContentDetails_AuthorDataBean.register();
        AutoValue_RespContentDetails_ComInstBean.register();
        AutoValue_RespContentDetails_InfoCountBean.register();
        AutoValue_RespContentDetails_InvitesBean_NodesBean.register();
        AutoValue_RespContentDetails_InvitesBean.register();
        AutoValue_RespContentDetails_ShareBean.register();
        AutoValue_RespContentDetails.register();
        com.elvevik.fenvolin.data.model.response.AutoValue_RespTopicDetails_Joiners.register();
        com.elvevik.fenvolin.data.model.response.AutoValue_RespTopicDetails_AuthorDataBean.register();
        com.elvevik.fenvolin.data.model.response.AutoValue_RespTopicDetails_ComInstBean.register();
        com.elvevik.fenvolin.data.model.response.AutoValue_RespTopicDetails_InfoCountBean.register();
        com.elvevik.fenvolin.data.model.response.AutoValue_RespTopicDetails_InvitesBean_NodesBean.register();
        com.elvevik.fenvolin.data.model.response.AutoValue_RespTopicDetails_InvitesBean.register();
        com.elvevik.fenvolin.data.model.response.AutoValue_RespTopicDetails_ShareBean.register();
        com.elvevik.fenvolin.data.model.response.AutoValue_RespTopicDetails.register();
        AutoValue_RespActivityGetActivitiesDatas.register();
        AutoValue_DetailsTicketsData.register();
        AutoValue_RespActivityGetActivityDetail.register();
        AutoValue_RespRegistedActivityDetail_BuyerTicketsBean.register();
        AutoValue_RespRegistedActivityDetail.register();
        AutoValue_UserDataCount.register();
        AutoValue_RespCancelCollection.register();
        AutoValue_RespActivityList_RegistedActivityDOBean.register();
        AutoValue_RespActivityList.register();
        AutoValue_RespArticleComment.register();
        com.elvevik.fenvolin.data.model.response.AutoValue_RespAddComment.register();
    }
}
