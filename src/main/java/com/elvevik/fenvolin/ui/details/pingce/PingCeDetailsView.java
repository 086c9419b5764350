/*
 * Marker type adding nothing to DetailsView; it is PingCeDetailsPresenter's view type argument.
 */
package com.elvevik.fenvolin.ui.details.pingce;

import com.elvevik.fenvolin.ui.details.base.DetailsView;

public interface PingCeDetailsView extends DetailsView {
}
