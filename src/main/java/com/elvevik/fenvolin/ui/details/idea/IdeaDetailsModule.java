/*
 * Dagger module for the idea details screen, extending the shared details module with the
 * activity. It supplies an IdeaContentAdapter and an IdeaDetailsPresenter; the presenter is
 * created here and then filled by the subcomponent passed in before it is returned.
 */
package com.elvevik.fenvolin.ui.details.idea;

import android.app.Activity;

import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.details.base.DetailsModule;
import com.elvevik.fenvolin.ui.details.base.DetailsPresenter;
import com.elvevik.fenvolin.ui.scopes.PerFragment;

import dagger.Module;
import dagger.Provides;

/**
 * @desc:绘说详情组件生成<br/>
 * <p>
 */
@PerFragment
@Module
public class IdeaDetailsModule extends DetailsModule {

    public IdeaDetailsModule(Activity activity) {
        super(activity);
    }

    @PerFragment
    @Provides
    ItemListAdapter provideAdapter() {
        return new IdeaContentAdapter();
    }

    @PerFragment
    @Provides
    DetailsPresenter<IdeaDetailsView> providePresenter(IdeaDetailsSubcomponent component) {
        IdeaDetailsPresenter presenter = new IdeaDetailsPresenter();
        // The presenter is created with new, so its members are filled through the subcomponent
        // rather than through constructor injection.
        component.injectPresenter(presenter);
        return presenter;
    }
}
