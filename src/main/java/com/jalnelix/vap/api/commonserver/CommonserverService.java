/*
 * Declares the commonserver-scope remote calls for adding to the cart, reading the cart count, and
 * adding, deleting and listing theme-discussion replies. Each method takes a request object and a
 * ResultCallback typed with the expected result and returns void, so results reach the caller only
 * through the callback; every endpoint here is version 1.0.
 */
package com.jalnelix.vap.api.commonserver;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.model.ThemeCommentItem;
import com.elvevik.fenvolin.model.ThemeCommentsResponse;
import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.BaseRequest;
import com.jalnelix.vap.android.ResultCallback;
import com.jalnelix.vap.api.commonserver.model.ListCartNum;
import com.jalnelix.vap.api.commonserver.model.ReqAddCart;
import com.jalnelix.vap.api.commonserver.model.ReqAddThemeComment;
import com.jalnelix.vap.api.commonserver.model.ReqDelThemeComment;
import com.jalnelix.vap.api.commonserver.model.ReqThemeCommentsData;

@AppId("com.elvevik.fenvolin")
public interface CommonserverService {


    @Api(name = "cart.addCart", scope = "commonserver", version = "1.0")
    void addCart(ReqAddCart request, ResultCallback<String> callback);
    
     /**
    * 获取购物车中的商品数量
    */
    @Api(name = "cart.cartNum", scope = "commonserver", version = "1.0")
    void listCartNum(BaseRequest request, ResultCallback<ListCartNum> callback);
    
     /**
    * 主题讨论回复
    */
    @Api(name = "interact.addComment", scope = "commonserver", version = "1.0")
    void addThemeComment(ReqAddThemeComment request, ResultCallback<ThemeCommentItem> callback);
    
     /**
    * 删除主题讨论回复
    */
    @Api(name = "interact.deleteComment", scope = "commonserver", version = "1.0")
    void deleteThemeComment(ReqDelThemeComment request, ResultCallback<Object> callback);
    
     /**
    * 主题讨论列表
    */
    @Api(name = "interact.listComment", scope = "commonserver", version = "1.0")
    void listThemeComments(ReqThemeCommentsData request, ResultCallback<ThemeCommentsResponse> callback);
    /**
     * Interface fields are implicitly static and final; because the initializer is a method call,
     * it is not a compile-time constant, so begin$() runs when the interface is initialized and
     * the field is always true.
     */
    boolean begin$ = begin$();

    // Keeps a reference to Predicate.class in the bytecode without ever running it
    static boolean begin$() {
        // Boolean.FALSE is unboxed at run time rather than being a constant false, so the compiler
        // keeps this branch and the class literal inside it.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

}
