/*
 * Declares the client API for the kdserver scope. Each method carries an @Api annotation whose
 * name, scope and version identify its endpoint, while its parameter and return types give the
 * request and response models. Most methods take one Req* model and return an rx Observable of the
 * response. Five return void and receive the result through a ResultCallback instead, and two take
 * no request at all. evaluate.getEvaluateDatas and index.getIndexDatas each appear twice, once as
 * an Observable method and once as a callback overload. collect.cancelInfoCollect is bound to two
 * methods with different request types.
 */
package com.elvevik.fenvolin.data.service;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.data.model.request.ReqActivities;
import com.elvevik.fenvolin.data.model.request.ReqActivityDetails;
import com.elvevik.fenvolin.data.model.request.ReqActivityList;
import com.elvevik.fenvolin.data.model.request.ReqAddComment;
import com.elvevik.fenvolin.data.model.request.ReqAddInfoShareNum;
import com.elvevik.fenvolin.data.model.request.ReqCancelCollect;
import com.elvevik.fenvolin.data.model.request.ReqContentDetails;
import com.elvevik.fenvolin.data.model.request.ReqFav;
import com.elvevik.fenvolin.data.model.request.ReqGetArticleComments;
import com.elvevik.fenvolin.data.model.request.ReqPage;
import com.elvevik.fenvolin.data.model.request.ReqPayResult;
import com.elvevik.fenvolin.data.model.request.ReqPraise;
import com.elvevik.fenvolin.data.model.request.ReqRegistedActivityDetail;
import com.elvevik.fenvolin.data.model.request.ReqSignUp;
import com.elvevik.fenvolin.data.model.request.ReqSubmitVote;
import com.elvevik.fenvolin.data.model.request.ReqPostDelete;
import com.elvevik.fenvolin.data.model.request.ReqPostPraise;
import com.elvevik.fenvolin.data.model.request.ReqPostsDetails;
import com.elvevik.fenvolin.data.model.request.ReqTopicDetails;
import com.elvevik.fenvolin.data.model.request.ReqTopicList;
import com.elvevik.fenvolin.data.model.request.ReqTopicPosts;
import com.elvevik.fenvolin.data.model.request.ReqTopicPostSubmit;
import com.elvevik.fenvolin.data.model.response.CollectionItem;
import com.elvevik.fenvolin.data.model.response.RespActivityGetActivitiesDatas;
import com.elvevik.fenvolin.data.model.response.RespActivityGetActivityDetail;
import com.elvevik.fenvolin.data.model.response.RespActivityList;
import com.elvevik.fenvolin.data.model.response.RespAddComment;
import com.elvevik.fenvolin.data.model.response.RespArticleComment;
import com.elvevik.fenvolin.data.model.response.RespCancelCollection;
import com.elvevik.fenvolin.data.model.response.RespContentDetails;
import com.elvevik.fenvolin.data.model.response.RespIndexGetIndexDatas;
import com.elvevik.fenvolin.data.model.response.RespMessage;
import com.elvevik.fenvolin.data.model.response.RespMessageNum;
import com.elvevik.fenvolin.data.model.response.RespPayResult;
import com.elvevik.fenvolin.data.model.response.RespPingCeGetPingCeDatas;
import com.elvevik.fenvolin.data.model.response.RespRegistedActivityDetail;
import com.elvevik.fenvolin.data.model.response.RespSignUp;
import com.elvevik.fenvolin.data.model.response.RespSubmitVoteResult;
import com.elvevik.fenvolin.data.model.response.RespSystemMessage;
import com.elvevik.fenvolin.data.model.common.details.DetailsPostData;
import com.elvevik.fenvolin.data.model.response.RespPostsDetails;
import com.elvevik.fenvolin.data.model.response.RespTopicDetails;
import com.elvevik.fenvolin.data.model.response.RespTopicList;
import com.elvevik.fenvolin.data.model.response.RespTopicPostSubmit;
import com.elvevik.fenvolin.data.model.response.UserDataCount;
import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.ResultCallback;

import java.util.List;

import rx.Observable;

/**
 * The AppId value is the same one used on CommonserverService and VGateService. Apart from begin$,
 * the methods have no bodies, so callers work against an implementation of this interface.
 */
@AppId("com.elvevik.fenvolin")
public interface KdserverService {

  boolean begin$ = begin$();

  static boolean begin$() {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
    return true;
  }

  //==============================article interface start ===============================

  @Api(name = "info.addInfoShareNum", scope = "kdserver", version = "1.0")
  Observable<Object> Info_AddInfoShareNum(ReqAddInfoShareNum request);

  /**
   * Returns the typed RespContentDetails, while the share-count call above it returns an untyped
   * Object.
   */
  @Api(name = "info.getContentDetail", scope = "kdserver", version = "1.0")
  Observable<RespContentDetails> Details_GetContent(ReqContentDetails request);

  /**
   * Uses version 1.1, while the other comment endpoints beside it stay at 1.0.
   */
  @Api(name = "comment.addComment", scope = "kdserver", version = "1.1")
  Observable<RespAddComment> Add_Comment(ReqAddComment request);

  /**
   * addPraise and cancelPraise take the same ReqPraise type and both return Observable<Object>,
   * with no typed body.
   */
  @Api(name = "comment.addPraise", scope = "kdserver", version = "1.0")
  Observable<Object> Coment_AddPraise(ReqPraise request);

  @Api(name = "comment.cancelPraise", scope = "kdserver", version = "1.0")
  Observable<Object> Coment_CancelPraise(ReqPraise request);

  /**
   * Uses its own ReqGetArticleComments request rather than the shared ReqPage, and emits
   * RespArticleComment.
   */
  @Api(name = "comment.getComments", scope = "kdserver", version = "1.0")
  Observable<RespArticleComment> Details_GetComments(ReqGetArticleComments request);

  /**
   * Paged with the generic ReqPage, which the message, evaluate and index calls share. It emits a
   * bare List of CollectionItem rather than a wrapper model.
   */
  @Api(name = "collect.getCollectInfoList", scope = "kdserver", version = "1.0")
  Observable<List<CollectionItem>> My_GetCollectInfoList(ReqPage request);

  /**
   * Shares name, scope and version with Collect_CancelInfoCollect below, but takes
   * ReqCancelCollect and emits RespCancelCollection.
   */
  @Api(name = "collect.cancelInfoCollect", scope = "kdserver", version = "1.0")
  Observable<RespCancelCollection> My_CancelInfoCollect(ReqCancelCollect request);

  /**
   * Same endpoint annotation as My_CancelInfoCollect, but takes ReqFav and returns an untyped
   * Object. Both annotations must change together if the endpoint does.
   */
  @Api(name = "collect.cancelInfoCollect", scope = "kdserver", version = "1.0")
  Observable<Object> Collect_CancelInfoCollect(ReqFav request);

  /**
   * Pairs with Collect_CancelInfoCollect through the shared ReqFav type; its result is also
   * untyped.
   */
  @Api(name = "collect.addInfoCollect", scope = "kdserver", version = "1.0")
  Observable<Object> Collect_AddInfoCollect(ReqFav request);

//==============================article interface end ===============================


//===================activity interface start ====================================

  @Api(name = "activity.getActivityDetail", scope = "kdserver", version = "1.0")
  Observable<RespActivityGetActivityDetail> Huodong_GetActivityDetails(
      ReqActivityDetails request);

  /**
   * Emits a bare List of RespActivityGetActivitiesDatas, whereas the detail call above emits a
   * single RespActivityGetActivityDetail.
   */
  @Api(name = "activity.getActivities", scope = "kdserver", version = "1.0")
  Observable<List<RespActivityGetActivitiesDatas>> Huodong_GetActivities(ReqActivities request);

  /**
   * Delivers the result through ResultCallback instead of returning Observable. RespSignUp carries
   * payActivityH5Url.
   */
  @Api(name = "activity.applyActivity", scope = "kdserver", version = "1.0")
  void Huodong_ComformSignUp(ReqSignUp request, ResultCallback<RespSignUp> callback);

  /**
   * Also callback-based, unlike the other activity calls, which return Observable.
   */
  @Api(name = "activity.paySuccessful", scope = "kdserver", version = "1.0")
  void Huodong_PaySuccess(ReqPayResult request, ResultCallback<RespPayResult> callback);

  /**
   * Takes ReqActivityList rather than ReqPage and emits one RespActivityList model, not a bare
   * list.
   */
  @Api(name = "activity.registedActivityList", scope = "kdserver", version = "1.0")
  Observable<RespActivityList> My_GetActivtyList(ReqActivityList request);

  /**
   * Emits the abstract RespRegistedActivityDetail, whose values include a list of BuyerTicketsBean
   * entries.
   */
  @Api(name = "activity.registedActivityDetail", scope = "kdserver", version = "1.0")
  Observable<RespRegistedActivityDetail> My_OrderDetail(ReqRegistedActivityDetail request);

//===================activity interface end ====================================

// ===========================================ping ce interface start ===============

  @Api(name = "evaluate.getEvaluateDatas", scope = "kdserver", version = "1.0")
  Observable<RespPingCeGetPingCeDatas> PingCe_GetPingCeDatas(ReqPage request);

  /**
   * Overload of the method above for the same endpoint that reports through a callback instead of
   * returning Observable. Both must keep the same name and version.
   */
  @Api(name = "evaluate.getEvaluateDatas", scope = "kdserver", version = "1.0")
  void PingCe_GetPingCeDatas(ReqPage request,
                             ResultCallback<RespPingCeGetPingCeDatas> callback);

// ===========================================ping ce interface end ===============

// ===============submit vote result==============================
  @Api(name = "info.submitVote", scope = "kdserver", version = "1.0")
  void Details_SubmitVote(ReqSubmitVote request,
                          ResultCallback<RespSubmitVoteResult> callback);


// ====================my count api===================================
  @Api(name = "mine.getUserDataCount", scope = "kdserver", version = "1.1")
  Observable<UserDataCount> My_GetUserDataCount();
// ====================my count api end ===============================


// ===========================================msg interface start ===============================
  @Api(name = "message.getMessageList", scope = "kdserver", version = "1.1")
  Observable<RespMessage> My_GetMessageList(ReqPage request);

  /**
   * Takes no request object, like My_GetUserDataCount. It uses version 1.1, as the message list
   * call does.
   */
  @Api(name = "message.getMessageNum", scope = "kdserver", version = "1.1")
  Observable<RespMessageNum> Message_GetMessageNum();

  /**
   * Stays at version 1.0 while the other two message endpoints use 1.1. It emits a bare List of
   * RespSystemMessage.
   */
  @Api(name = "message.getSysMessageList", scope = "kdserver", version = "1.0")
  Observable<List<RespSystemMessage>> My_GetSystemMessageList(ReqPage request);

// ===========================================msg interface end===============================


// ===========================================index interface start =========================
  @Api(name = "index.getIndexDatas", scope = "kdserver", version = "1.0")
  Observable<RespIndexGetIndexDatas> Index_GetIndexDatas(ReqPage request);

  /**
   * Callback overload of Index_GetIndexDatas with the same name, scope and version. Java picks
   * between the two by the extra ResultCallback argument.
   */
  @Api(name = "index.getIndexDatas", scope = "kdserver", version = "1.0")
  void Index_GetIndexDatas(ReqPage request, ResultCallback<RespIndexGetIndexDatas> callback);
// ===========================================index interface end =========================

// ===========================================topic interface start =========================
  @Api(name = "topic.getTopicList", scope = "kdserver", version = "1.0")
  Observable<RespTopicList> Topic_GetTopicList(ReqTopicList request);

  /**
   * Takes ReqTopicPostSubmit and emits RespTopicPostSubmit. The praise and delete calls for a
   * single post sit under the post group below.
   */
  @Api(name = "topic.submitPost", scope = "kdserver", version = "1.0")
  Observable<RespTopicPostSubmit> Topic_SubmitPost(ReqTopicPostSubmit request);

  /**
   * Takes ReqTopicDetails and emits RespTopicDetails, separate from the paged topic list above.
   */
  @Api(name = "topic.getTopicDetail", scope = "kdserver", version = "1.0")
  Observable<RespTopicDetails> Topic_GetTopicDetail(ReqTopicDetails request);

  /**
   * Emits DetailsPostData from the common.details package rather than a Resp* response model.
   */
  @Api(name = "topic.getTopicPosts", scope = "kdserver", version = "1.0")
  Observable<DetailsPostData> Topic_GetTopicPosts(ReqTopicPosts request);

  /**
   * Fetches one post by ReqPostsDetails and emits RespPostsDetails.
   */
  @Api(name = "post.getPostDetail", scope = "kdserver", version = "1.0")
  Observable<RespPostsDetails> Post_GetPostDetail(ReqPostsDetails request);

  /**
   * post.addPraise and post.cancelPraise share ReqPostPraise, separate from the ReqPraise used by
   * the comment praise calls.
   */
  @Api(name = "post.addPraise", scope = "kdserver", version = "1.0")
  Observable<Object> Post_AddPraise(ReqPostPraise request);

  @Api(name = "post.cancelPraise", scope = "kdserver", version = "1.0")
  Observable<Object> Post_CancelPraise(ReqPostPraise request);

  /**
   * Takes its own ReqPostDelete request and returns an untyped Object, as the praise calls above
   * do.
   */
  @Api(name = "post.deletePost", scope = "kdserver", version = "1.0")
  Observable<Object> Post_DeletePost(ReqPostDelete request);
// ===========================================topic interface end =========================

}
