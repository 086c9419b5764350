/*
 * Dagger module binding StatsManager to a new StatsManagerImpl, scoped @Singleton for its
 * component.
 */
package com.elvevik.fenvolin.business.stats;

import com.elvevik.fenvolin.business.stats.impl.StatsManagerImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class StatsModule {

    @Provides
    @Singleton
    public StatsManager provideStatsManager(){
        return new StatsManagerImpl();
    }

}
