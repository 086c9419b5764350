/*
 * Dagger module that adds the post page's adapter and presenter to DetailsModule's bindings, both
 * @PerFragment, so each is made once per component.
 */
package com.elvevik.fenvolin.ui.details.posts;

import android.app.Activity;

import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.details.base.DetailsModule;
import com.elvevik.fenvolin.ui.scopes.PerFragment;

import dagger.Module;
import dagger.Provides;

@PerFragment
@Module
public class PostsDetailsModule extends DetailsModule {

    public PostsDetailsModule(Activity activity) {
        super(activity);
    }

    @PerFragment
    @Provides
    public ItemListAdapter provideAdapter() {
        return new PostsDetailsAdapter();
    }

    /**
     * The presenter is created with new, so its members are filled through the subcomponent.
     */
    @PerFragment
    @Provides
    public PostsDetailsPresenter providePresenter(PostsDetailsComponent component) {
        PostsDetailsPresenter presenter = new PostsDetailsPresenter();
        component.injectPresenter(presenter);
        return presenter;
    }
}
