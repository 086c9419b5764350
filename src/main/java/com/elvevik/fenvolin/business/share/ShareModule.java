/*
 * Dagger module binding ShareService to a ShareManagerImpl, with one @Singleton-scoped instance
 * per installing component.
 */
package com.elvevik.fenvolin.business.share;

import com.elvevik.fenvolin.business.share.impl.ShareManagerImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ShareModule {

    @Singleton
    @Provides
    public ShareService provideShareService() {
        return new ShareManagerImpl();
    }
}
