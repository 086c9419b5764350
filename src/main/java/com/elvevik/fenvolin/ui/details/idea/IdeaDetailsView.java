/*
 * Marker type adding nothing to DetailsView; it is IdeaDetailsPresenter's view type argument.
 */
package com.elvevik.fenvolin.ui.details.idea;

import com.elvevik.fenvolin.ui.details.base.DetailsView;

public interface IdeaDetailsView extends DetailsView {
}
