/*
 * Declares the kdserver-scope remote calls for collecting and uncollecting items and shops,
 * coupons, home-page index feeds, item detail and comments, order and user counts, payment info,
 * push items, search, shop pages and theme data. Each method takes a request model and a
 * ResultCallback typed with its result and returns void, so data reaches the caller only through
 * the callback. Request types are shared: ReqSearch serves all four search calls,
 * ReqThemeDetailData the four theme calls plus getCpcItemList, and ReqIndex the three index feeds.
 * ReqPager and ReqCoupon serve two calls each, so changing one request type affects every call
 * that uses it.
 */
package com.jalnelix.vap.api.kdserver;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.page.index.model.IndexDO;
import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.BaseRequest;
import com.jalnelix.vap.android.ResultCallback;
import com.jalnelix.vap.api.kdserver.model.CollectItem;
import com.jalnelix.vap.api.kdserver.model.CollectShop;
import com.jalnelix.vap.api.kdserver.model.Coupon;
import com.jalnelix.vap.api.kdserver.model.IndexCPCDO;
import com.jalnelix.vap.api.kdserver.model.Item;
import com.jalnelix.vap.api.kdserver.model.ItemComment;
import com.jalnelix.vap.api.kdserver.model.ItemDetail;
import com.jalnelix.vap.api.kdserver.model.ItemShopDiary;
import com.jalnelix.vap.api.kdserver.model.OrderNum;
import com.jalnelix.vap.api.kdserver.model.PayInfo;
import com.jalnelix.vap.api.kdserver.model.PushItemDetail;
import com.jalnelix.vap.api.kdserver.model.ReqAddItem;
import com.jalnelix.vap.api.kdserver.model.ReqAddShop;
import com.jalnelix.vap.api.kdserver.model.ReqCancelItem;
import com.jalnelix.vap.api.kdserver.model.ReqCancelShop;
import com.jalnelix.vap.api.kdserver.model.ReqCoupon;
import com.jalnelix.vap.api.kdserver.model.ReqFetchCoupon;
import com.jalnelix.vap.api.kdserver.model.ReqIdReqids;
import com.jalnelix.vap.api.kdserver.model.ReqIndex;
import com.jalnelix.vap.api.kdserver.model.ReqItem;
import com.jalnelix.vap.api.kdserver.model.ReqItemComments;
import com.jalnelix.vap.api.kdserver.model.ReqPager;
import com.jalnelix.vap.api.kdserver.model.ReqPayInfo;
import com.jalnelix.vap.api.kdserver.model.ReqPushItem;
import com.jalnelix.vap.api.kdserver.model.ReqSearch;
import com.jalnelix.vap.api.kdserver.model.ReqShop;
import com.jalnelix.vap.api.kdserver.model.ReqShopCategoryItems;
import com.jalnelix.vap.api.kdserver.model.ReqShopDiary;
import com.jalnelix.vap.api.kdserver.model.ReqShopDynamic;
import com.jalnelix.vap.api.kdserver.model.ReqShopItems;
import com.jalnelix.vap.api.kdserver.model.ReqShopItemsSearch;
import com.jalnelix.vap.api.kdserver.model.ReqThemeDetailData;
import com.jalnelix.vap.api.kdserver.model.ReqUserCount;
import com.jalnelix.vap.api.kdserver.model.SearchItemDO;
import com.jalnelix.vap.api.kdserver.model.SearchShopDO;
import com.jalnelix.vap.api.kdserver.model.ShopCoupon;
import com.jalnelix.vap.api.kdserver.model.ShopDetail;
import com.jalnelix.vap.api.kdserver.model.SuggestionResult;
import com.jalnelix.vap.api.kdserver.model.ThemeData;
import com.jalnelix.vap.api.kdserver.model.UserCount;
import com.jalnelix.vap.api.kdserver.model.WDShopDynamic;

import java.util.List;

@AppId("com.elvevik.fenvolin")
public interface KdserverService {


     /**
    * 添加已收藏商品
    */
    @Api(name = "collect.addCollectItems", scope = "kdserver", version = "1.0")
    void collectAddCollectItems(ReqAddItem request, ResultCallback<Boolean> callback);
    
     /**
    * 添加已收藏店铺
    */
    @Api(name = "collect.addCollectShops", scope = "kdserver", version = "1.0")
    void collectAddCollectShops(ReqAddShop request, ResultCallback<Boolean> callback);
    
     /**
    * 取消已收藏商品
    */
    @Api(name = "collect.deleteCollectItems", scope = "kdserver", version = "1.0")
    void collectDeleteCollectItems(ReqCancelItem request, ResultCallback<Boolean> callback);
    
     /**
    * 删除已收藏店铺
    */
    @Api(name = "collect.deleteCollectShops", scope = "kdserver", version = "1.0")
    void collectDeleteCollectShops(ReqCancelShop request, ResultCallback<Boolean> callback);
    
     /**
    * 获取已收藏商品
    */
    @Api(name = "collect.getCollectItems", scope = "kdserver", version = "1.0")
    void collectGetCollectItems(ReqPager request, ResultCallback<List<CollectItem>> callback);
    
     /**
    * 获取已收藏店铺
    */
    @Api(name = "collect.getCollectShops", scope = "kdserver", version = "1.0")
    void collectGetCollectShops(ReqPager request, ResultCallback<List<CollectShop>> callback);
    
     /**
    * 领取优惠券
    */
    @Api(name = "coupon.addCoupon", scope = "kdserver", version = "1.0")
    void couponAddCoupon(ReqFetchCoupon request, ResultCallback<Boolean> callback);
    
     /**
    * CPC商品列表
    */
    @Api(name = "index.getCpcItemList", scope = "kdserver", version = "1.0")
    void getCpcItemList(ReqThemeDetailData request, ResultCallback<IndexCPCDO> callback);
    
     /**
    * 埋点请求ID
    */
    @Api(name = "index.getIdReqids", scope = "kdserver", version = "1.0")
    void indexGetIdReqids(ReqIdReqids request, ResultCallback<String> callback);
    
     /**
    * 获取首页猜你喜欢数据
    */
    @Api(name = "index.getIndexGuessData", scope = "kdserver", version = "1.1")
    void indexGetIndexGuessData(ReqIndex request, ResultCallback<IndexDO> callback);
    
     /**
    * 获取首页主题数据
    */
    @Api(name = "index.getIndexThemeData", scope = "kdserver", version = "1.0")
    void indexGetIndexThemeData(ReqIndex request, ResultCallback<IndexDO> callback);
    
     /**
    * 获取首页单品tab数据
    */
    @Api(name = "index.getIndexThemeItemData", scope = "kdserver", version = "1.0")
    void indexGetIndexThemeItemData(ReqIndex request, ResultCallback<IndexDO> callback);
    
     /**
    * 获取商品评论信息接口
    */
    @Api(name = "item.getItemComments", scope = "kdserver", version = "1.0")
    void itemGetItemComments(ReqItemComments request, ResultCallback<List<ItemComment>> callback);
    
     /**
    * 获取商品详情
    */
    @Api(name = "item.getItemDetail", scope = "kdserver", version = "1.0")
    void itemGetItemDetail(ReqItem request, ResultCallback<ItemDetail> callback);
    
     /**
    * 获取优惠券列表
    */
    @Api(name = "mine.getCouponList", scope = "kdserver", version = "1.0")
    void mineGetCouponList(ReqCoupon request, ResultCallback<List<Coupon>> callback);
    
     /**
    * 获取订单数信息
    */
    @Api(name = "mine.getOrderInfo", scope = "kdserver", version = "1.0")
    void mineGetOrderInfo(BaseRequest request, ResultCallback<OrderNum> callback);
    
     /**
    * 获取店铺动态信息
    */
    @Api(name = "mine.getShopDynamic", scope = "kdserver", version = "1.0")
    void mineGetShopDynamic(ReqShopDynamic request, ResultCallback<WDShopDynamic> callback);
    
     /**
    * 获取用户计数信息
    */
    @Api(name = "mine.getUserCount", scope = "kdserver", version = "1.0")
    void mineGetUserCount(ReqUserCount request, ResultCallback<UserCount> callback);
    
     /**
    * 获取支付信息
    */
    @Api(name = "pay.getPayInfo", scope = "kdserver", version = "1.0")
    void payGetPayInfo(ReqPayInfo request, ResultCallback<PayInfo> callback);
    
     /**
    * 获取PUSH消息
    */
    @Api(name = "push.getPushItemList", scope = "kdserver", version = "1.0")
    void pushGetPushItemList(ReqPushItem request, ResultCallback<List<PushItemDetail>> callback);
    
     /**
    * 搜索好物
    */
    @Api(name = "search.getItemListByTag", scope = "kdserver", version = "1.0")
    void searchGetHaowuList(ReqSearch request, ResultCallback<List<SearchItemDO>> callback);
    
     /**
    * 商品搜索
    */
    @Api(name = "search.getItemList", scope = "kdserver", version = "1.1")
    void searchGetItemList(ReqSearch request, ResultCallback<List<SearchItemDO>> callback);
    
     /**
    * 店铺搜索
    */
    @Api(name = "search.getShopList", scope = "kdserver", version = "1.0")
    void searchGetShopList(ReqSearch request, ResultCallback<List<SearchShopDO>> callback);
    
     /**
    * 搜索填词联想
    */
    @Api(name = "search.getSuggestion", scope = "kdserver", version = "1.0")
    void searchGetSuggestion(ReqSearch request, ResultCallback<SuggestionResult> callback);
    
     /**
    * 获取店铺分类商品
    */
    @Api(name = "shop.getShopCategoryItems", scope = "kdserver", version = "1.0")
    void shopGetShopCategoryItems(ReqShopCategoryItems request, ResultCallback<List<Item>> callback);
    
     /**
    * 获取店铺优惠券
    */
    @Api(name = "shop.getShopCoupons", scope = "kdserver", version = "1.0")
    void shopGetShopCoupons(ReqCoupon request, ResultCallback<List<ShopCoupon>> callback);
    
     /**
    * 获取店铺详情
    */
    @Api(name = "shop.getShopDetail", scope = "kdserver", version = "1.0")
    void shopGetShopDetail(ReqShop request, ResultCallback<ShopDetail> callback);
    
     /**
    * 获取店铺日志
    */
    @Api(name = "shop.getShopDiaryList", scope = "kdserver", version = "1.0")
    void shopGetShopDiaryList(ReqShopDiary request, ResultCallback<List<ItemShopDiary>> callback);
    
     /**
    * 获取店铺商品
    */
    @Api(name = "shop.getShopItems", scope = "kdserver", version = "1.0")
    void shopGetShopItems(ReqShopItems request, ResultCallback<List<Item>> callback);
    
     /**
    * 搜索店铺商品
    */
    @Api(name = "shop.searchShopItems", scope = "kdserver", version = "1.0")
    void shopSearchShopItems(ReqShopItemsSearch request, ResultCallback<List<Item>> callback);
    
     /**
    * 返回 Theme 具体的信息
    */
    @Api(name = "theme.getThemeDataDetail", scope = "kdserver", version = "1.0")
    void themeGetThemeDataDetail(ReqThemeDetailData request, ResultCallback<ThemeData> callback);
    
     /**
    * 获取Theme列表
    */
    @Api(name = "theme.getThemeDataList", scope = "kdserver", version = "1.0")
    void themeGetThemeDataList(ReqThemeDetailData request, ResultCallback<ThemeData> callback);
    
     /**
    * 获取历史主题数据列表
    */
    @Api(name = "theme.getThemeHisList", scope = "kdserver", version = "1.0")
    void themeGetThemeHisList(ReqThemeDetailData request, ResultCallback<ThemeData> callback);
    
     /**
    * 获取Theme标签列表
    */
    @Api(name = "theme.getThemeTagList", scope = "kdserver", version = "1.0")
    void themeGetThemeTagList(ReqThemeDetailData request, ResultCallback<ThemeData> callback);
    /**
     * Like any interface field, this is implicitly public static final. Its initializer is a
     * method call rather than a constant, so begin$() runs when the interface is initialized.
     */
    boolean begin$ = begin$();

    // Keeps a reference to Predicate.class in the bytecode without ever running it
    static boolean begin$() {
        // The condition is a Boolean object that is unboxed at run time, not the literal false, so
        // the compiler emits this branch and its class literal even though the branch never
        // executes.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        // The result is constant, so begin$ can never be false.
        return true;
    }

}
