/*
 * View contract for the collection screen, combining the generic MVP view with the
 * refresh/load-more callbacks.
 */
package com.elvevik.fenvolin.ui.my.collection;

import com.elvevik.fenvolin.ui.common.mvp.MvpView;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMoreView;

public interface CollectionView extends MvpView, RefreshLoadMoreView {
}
