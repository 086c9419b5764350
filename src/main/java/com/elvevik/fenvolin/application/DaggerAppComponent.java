/*
 * Wires the app's object graph with Dagger. DaggerAppComponent.builder() takes an AppModule, and
 * build() creates the root component, which hands out one lazily created AppInitializer and, on
 * each call, a fresh business component. The business component builds one memoised provider per
 * service module and passes those providers to the AppLauncher injector and to the screen
 * subcomponents, so all of them share the service instances of that one business component. Its UI
 * component creates a new per-screen subcomponent on every factory call, and each subcomponent
 * builds member injectors that fill the activity, fragment, dialog or presenter handed to its
 * inject method. Inside each initialize(), a provider has to be assigned before any factory or
 * injector that takes it, because the field's current value is what gets passed.
 */
package com.elvevik.fenvolin.application;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.analytics.AnalyticsModule;
import com.elvevik.fenvolin.business.analytics.AnalyticsModuleFactory;
import com.elvevik.fenvolin.business.analytics.AnalyticsService;
import com.elvevik.fenvolin.business.config.ConfigManager;
import com.elvevik.fenvolin.business.config.ConfigModule;
import com.elvevik.fenvolin.business.config.ConfigModuleFactory;
import com.elvevik.fenvolin.business.diagnostics.Initializer;
import com.elvevik.fenvolin.business.diagnostics.InitializerModule;
import com.elvevik.fenvolin.business.diagnostics.InitializerModule_ProvideInitializerFactory;
import com.elvevik.fenvolin.business.httpdns.HttpDnsModule;
import com.elvevik.fenvolin.business.httpdns.HttpDnsModuleFactory;
import com.elvevik.fenvolin.business.httpdns.HttpDnsService;
import com.elvevik.fenvolin.business.image.ImageModule;
import com.elvevik.fenvolin.business.image.ImageModuleFactory;
import com.elvevik.fenvolin.business.image.ImageService;
import com.elvevik.fenvolin.business.lifecycle.Lifecycle;
import com.elvevik.fenvolin.business.lifecycle.LifecycleModule;
import com.elvevik.fenvolin.business.lifecycle.LifecycleModule_ProvideLifecycleFactory;
import com.elvevik.fenvolin.business.location.LocationModule;
import com.elvevik.fenvolin.business.location.LocationModule_ProvideLocationServiceFactory;
import com.elvevik.fenvolin.business.location.LocationService;
import com.elvevik.fenvolin.business.login.LoginModule;
import com.elvevik.fenvolin.business.login.LoginModuleFactory;
import com.elvevik.fenvolin.business.login.LoginService;
import com.elvevik.fenvolin.business.phoenix.PhoenixInitializer;
import com.elvevik.fenvolin.business.phoenix.PhoenixModule;
import com.elvevik.fenvolin.business.phoenix.PhoenixModuleFactory;
import com.elvevik.fenvolin.business.provider.ProviderContract;
import com.elvevik.fenvolin.business.provider.ProviderFactory;
import com.elvevik.fenvolin.business.provider.ProviderModule;
import com.elvevik.fenvolin.business.push.PushManager2;
import com.elvevik.fenvolin.business.push.PushModule;
import com.elvevik.fenvolin.business.push.PushModule_ProvidePushManagerFactory;
import com.elvevik.fenvolin.business.route.RouterModule;
import com.elvevik.fenvolin.business.route.RouterModule_ProvideRouterFactory;
import com.elvevik.fenvolin.business.route.RouterService;
import com.elvevik.fenvolin.business.security.SecurityInitializer;
import com.elvevik.fenvolin.business.security.SecurityModule;
import com.elvevik.fenvolin.business.security.SecurityModule_ProvideSecurityInitializerFactory;
import com.elvevik.fenvolin.business.share.ShareModule;
import com.elvevik.fenvolin.business.share.ShareModule_ProvideShareServiceFactory;
import com.elvevik.fenvolin.business.share.ShareService;
import com.elvevik.fenvolin.business.stats.StatsFactory;
import com.elvevik.fenvolin.business.stats.StatsManager;
import com.elvevik.fenvolin.business.stats.StatsModule;
import com.elvevik.fenvolin.business.update.UpdateManager;
import com.elvevik.fenvolin.business.update.UpdateManagerFactory;
import com.elvevik.fenvolin.business.update.UpdateModule;
import com.elvevik.fenvolin.business.vap.VapModule;
import com.elvevik.fenvolin.business.vap.VapModuleFactory;
import com.elvevik.fenvolin.business.vap.VapService;
import com.elvevik.fenvolin.ui.UiComponent;
import com.elvevik.fenvolin.ui.UiHelper;
import com.elvevik.fenvolin.ui.UiHelperFactory;
import com.elvevik.fenvolin.ui.UiModule;
import com.elvevik.fenvolin.ui.common.activity.ActivitySubcomponent;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity_MembersInjector;
import com.elvevik.fenvolin.ui.common.activity.webview.WebViewActivity;
import com.elvevik.fenvolin.ui.common.activity.webview.WebViewActivityMembersInjector;
import com.elvevik.fenvolin.ui.common.activity.webview.WebViewComponent;
import com.elvevik.fenvolin.ui.common.activity.webview.WebViewModule;
import com.elvevik.fenvolin.ui.common.activity.webview.WebViewPresenter;
import com.elvevik.fenvolin.ui.common.activity.webview.WebViewPresenterFactory;
import com.elvevik.fenvolin.ui.common.adapter.TitledFragmentPagerAdapter;
import com.elvevik.fenvolin.ui.common.imageselector.ImageSelectorActivity;
import com.elvevik.fenvolin.ui.common.imageselector.ImageSelectorActivity_ProvideAdapterFactory;
import com.elvevik.fenvolin.ui.common.imageselector.ImageSelectorActivity_ProvideAlbumAdapterFactory;
import com.elvevik.fenvolin.ui.common.imageselector.ImageSelectorActivity_ProvideContextFactory;
import com.elvevik.fenvolin.ui.common.imageselector.ImageSelectorActivity_ProvideItemDecorationFactory;
import com.elvevik.fenvolin.ui.common.imageselector.ImageSelectorActivity_ProvideLayoutManagerFactory;
import com.elvevik.fenvolin.ui.common.imageselector.ImageSelectorActivity_ProvidePresenterFactory;
import com.elvevik.fenvolin.ui.common.imageselector.ImageSelectorActivity_ProvideRecyclerViewFactory;
import com.elvevik.fenvolin.ui.common.imageselector.ImageSelectorActivity_ProvideViewFactory;
import com.elvevik.fenvolin.ui.common.imageselector.ImageSelectorComponent;
import com.elvevik.fenvolin.ui.common.imageselector.SelectImgActivity;
import com.elvevik.fenvolin.ui.common.imageselector.SelectImgActivity_MembersInjector;
import com.elvevik.fenvolin.ui.common.imageselector.SelectImgPresenter;
import com.elvevik.fenvolin.ui.common.imageselector.SelectImgPresenter_MembersInjector;
import com.elvevik.fenvolin.ui.common.imageselector.adapter.AlbumAdapter;
import com.elvevik.fenvolin.ui.common.imageselector.adapter.SelectImgAdapter;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.details.base.ContextFactory;
import com.elvevik.fenvolin.ui.details.base.DetailsPresenter;
import com.elvevik.fenvolin.ui.details.base.LayoutManagerFactory;
import com.elvevik.fenvolin.ui.details.huodong.ActivityDetailsPresenter;
import com.elvevik.fenvolin.ui.details.huodong.ActivityDetailsPresenterInjector;
import com.elvevik.fenvolin.ui.details.huodong.HuoDongDetailsActivity;
import com.elvevik.fenvolin.ui.details.huodong.HuoDongDetailsActivityMembersInjector;
import com.elvevik.fenvolin.ui.details.huodong.HuoDongDetailsModule;
import com.elvevik.fenvolin.ui.details.huodong.HuoDongDetailsModuleAdapterFactory;
import com.elvevik.fenvolin.ui.details.huodong.HuoDongDetailsModuleContextFactory;
import com.elvevik.fenvolin.ui.details.huodong.HuoDongDetailsModuleLayoutManagerFactory;
import com.elvevik.fenvolin.ui.details.huodong.HuoDongDetailsModulePresenterFactory;
import com.elvevik.fenvolin.ui.details.huodong.HuoDongDetailsSubcomponent;
import com.elvevik.fenvolin.ui.details.idea.IdeaAdapterFactory;
import com.elvevik.fenvolin.ui.details.idea.IdeaDetailsActivity;
import com.elvevik.fenvolin.ui.details.idea.IdeaDetailsActivityInjector;
import com.elvevik.fenvolin.ui.details.idea.IdeaDetailsModule;
import com.elvevik.fenvolin.ui.details.idea.IdeaDetailsPresenter;
import com.elvevik.fenvolin.ui.details.idea.IdeaDetailsPresenter_MembersInjector;
import com.elvevik.fenvolin.ui.details.idea.IdeaDetailsSubcomponent;
import com.elvevik.fenvolin.ui.details.idea.IdeaDetailsView;
import com.elvevik.fenvolin.ui.details.idea.IdeaPresenterFactory;
import com.elvevik.fenvolin.ui.details.pingce.PingCeDetailsActivity;
import com.elvevik.fenvolin.ui.details.pingce.PingCeDetailsActivity_MembersInjector;
import com.elvevik.fenvolin.ui.details.pingce.PingCeDetailsComponent;
import com.elvevik.fenvolin.ui.details.pingce.PingCeDetailsModule;
import com.elvevik.fenvolin.ui.details.pingce.PingCeDetailsModule_ProvideAdapterFactory;
import com.elvevik.fenvolin.ui.details.pingce.PingCeDetailsModule_ProvidePresenterFactory;
import com.elvevik.fenvolin.ui.details.pingce.PingCeDetailsPresenter;
import com.elvevik.fenvolin.ui.details.pingce.PingCeDetailsPresenter_MembersInjector;
import com.elvevik.fenvolin.ui.details.pingce.PingCeDetailsView;
import com.elvevik.fenvolin.ui.main.AdapterFactory;
import com.elvevik.fenvolin.ui.main.MainActivity;
import com.elvevik.fenvolin.ui.main.MainActivity_MembersInjector;
import com.elvevik.fenvolin.ui.main.MainModule;
import com.elvevik.fenvolin.ui.main.MainPresenter;
import com.elvevik.fenvolin.ui.main.MainPresenterFactory;
import com.elvevik.fenvolin.ui.main.MainSubcomponent;
import com.elvevik.fenvolin.ui.main.huodong.CityDialog;
import com.elvevik.fenvolin.ui.main.huodong.CityDialog_MembersInjector;
import com.elvevik.fenvolin.ui.main.huodong.CityDialogFactory;
import com.elvevik.fenvolin.ui.main.huodong.CityPresenter;
import com.elvevik.fenvolin.ui.main.huodong.CityPresenterFactory;
import com.elvevik.fenvolin.ui.main.huodong.HuoDongAdapter;
import com.elvevik.fenvolin.ui.main.huodong.HuoDongAdapterFactory;
import com.elvevik.fenvolin.ui.main.huodong.HuoDongFragment;
import com.elvevik.fenvolin.ui.main.huodong.HuoDongFragmentMembersInjector;
import com.elvevik.fenvolin.ui.main.huodong.HuoDongHeadViewHolder;
import com.elvevik.fenvolin.ui.main.huodong.HuoDongHeadViewHolderFactory;
import com.elvevik.fenvolin.ui.main.huodong.HuoDongModule;
import com.elvevik.fenvolin.ui.main.huodong.HuoDongPresenter;
import com.elvevik.fenvolin.ui.main.huodong.HuoDongPresenterFactory;
import com.elvevik.fenvolin.ui.main.huodong.HuoDongPresenterMembersInjector;
import com.elvevik.fenvolin.ui.main.huodong.HuodongComponent;
import com.elvevik.fenvolin.ui.main.huodong.LinearLayoutManagerFactory;
import com.elvevik.fenvolin.ui.main.huodong.signup.SignUpInfoActivity;
import com.elvevik.fenvolin.ui.main.huodong.signup.SignUpInfoActivity_MembersInjector;
import com.elvevik.fenvolin.ui.main.huodong.signup.SignUpInfoModule;
import com.elvevik.fenvolin.ui.main.huodong.signup.SignUpInfoSubcomponent;
import com.elvevik.fenvolin.ui.main.index.IndexAdapter;
import com.elvevik.fenvolin.ui.main.index.IndexFragment;
import com.elvevik.fenvolin.ui.main.index.IndexFragmentMembersInjector;
import com.elvevik.fenvolin.ui.main.index.IndexFragmentSubcomponent;
import com.elvevik.fenvolin.ui.main.index.IndexModule;
import com.elvevik.fenvolin.ui.main.index.IndexModuleAdapterFactory;
import com.elvevik.fenvolin.ui.main.index.IndexModuleContextFactory;
import com.elvevik.fenvolin.ui.main.index.IndexModulePresenterFactory;
import com.elvevik.fenvolin.ui.main.index.IndexPresenter;
import com.elvevik.fenvolin.ui.main.index.IndexPresenterMembersInjector;
import com.elvevik.fenvolin.ui.main.pingce.PingCeAdapter;
import com.elvevik.fenvolin.ui.main.pingce.PingCeFragment;
import com.elvevik.fenvolin.ui.main.pingce.PingCeFragment_MembersInjector;
import com.elvevik.fenvolin.ui.main.pingce.PingCeModule;
import com.elvevik.fenvolin.ui.main.pingce.PingCeModule_ProvideAdapterFactory;
import com.elvevik.fenvolin.ui.main.pingce.PingCeModule_ProvideContextFactory;
import com.elvevik.fenvolin.ui.main.pingce.PingCeModule_ProvidePresenterFactory;
import com.elvevik.fenvolin.ui.main.pingce.PingCePresenter;
import com.elvevik.fenvolin.ui.main.pingce.PingCePresenter_MembersInjector;
import com.elvevik.fenvolin.ui.main.pingce.PingCeSubcomponent;
import com.elvevik.fenvolin.ui.my.activity.ActivityComponent;
import com.elvevik.fenvolin.ui.my.activity.ActivityModule;
import com.elvevik.fenvolin.ui.my.activity.ActivityModule_ProvideContextFactory;
import com.elvevik.fenvolin.ui.my.activity.ActivityModule_ProvidePresenterFactory;
import com.elvevik.fenvolin.ui.my.activity.MyActivitiesActivity;
import com.elvevik.fenvolin.ui.my.activity.MyActivitiesActivity_MembersInjector;
import com.elvevik.fenvolin.ui.my.activity.MyActivitiesPresenter;
import com.elvevik.fenvolin.ui.my.activity.MyActivitiesPresenter_MembersInjector;
import com.elvevik.fenvolin.ui.my.collection.CollectionAdapter;
import com.elvevik.fenvolin.ui.my.collection.CollectionFragment_ProvideAdapterFactory;
import com.elvevik.fenvolin.ui.my.collection.CollectionFragment_ProvideContextFactory;
import com.elvevik.fenvolin.ui.my.collection.CollectionFragment;
import com.elvevik.fenvolin.ui.my.collection.CollectionItemSwipeWrapper;
import com.elvevik.fenvolin.ui.my.collection.CollectionPresenter;
import com.elvevik.fenvolin.ui.my.collection.CollectionPresenter_MembersInjector;
import com.elvevik.fenvolin.ui.my.collection.CollectionFragment_ProvidePresenterFactory;
import com.elvevik.fenvolin.ui.my.collection.CollectionFragment_ProvideSwipeWrapperFactory;
import com.elvevik.fenvolin.ui.my.collection.MyCollectionsActivity;
import com.elvevik.fenvolin.ui.my.collection.MyCollectionsActivity_MembersInjector;
import com.elvevik.fenvolin.ui.my.collection.MyCollectionsActivitySubcomponent;
import com.elvevik.fenvolin.ui.my.index.MyIndexActivity;
import com.elvevik.fenvolin.ui.my.index.MyIndexActivityMembersInjector;
import com.elvevik.fenvolin.ui.my.index.MyIndexModule;
import com.elvevik.fenvolin.ui.my.index.MyIndexPresenter;
import com.elvevik.fenvolin.ui.my.index.MyIndexPresenterFactory;
import com.elvevik.fenvolin.ui.my.index.MyIndexSubcomponent;
import com.elvevik.fenvolin.ui.my.message.MessageListPresenter;
import com.elvevik.fenvolin.ui.my.message.MessageListPresenterMembersInjector;
import com.elvevik.fenvolin.ui.my.message.MyMessagesActivity;
import com.elvevik.fenvolin.ui.my.message.MyMessagesActivityMembersInjector;
import com.elvevik.fenvolin.ui.my.message.MyMessagesComponent;
import com.elvevik.fenvolin.ui.my.message.MyMessagesModule;
import com.elvevik.fenvolin.ui.my.message.MyMessagesModule_ProvideAdapterFactory;
import com.elvevik.fenvolin.ui.my.message.MyMessagesModule_ProvideContextFactory;
import com.elvevik.fenvolin.ui.my.message.MyMessagesModule_ProvidePresenterFactory;
import com.elvevik.fenvolin.ui.my.message.MyMessagesView;
import com.elvevik.fenvolin.ui.my.message.system.SystemMessageActivity;
import com.elvevik.fenvolin.ui.my.message.system.SystemMessageActivity_MembersInjector;
import com.elvevik.fenvolin.ui.my.message.system.SystemMessageComponent;
import com.elvevik.fenvolin.ui.my.message.system.SystemMessageMembersInjector;
import com.elvevik.fenvolin.ui.my.message.system.SystemMessageModule;
import com.elvevik.fenvolin.ui.my.message.system.SystemMessageModule_ProvideAdapterFactory;
import com.elvevik.fenvolin.ui.my.message.system.SystemMessageModule_ProvideContextFactory;
import com.elvevik.fenvolin.ui.my.message.system.SystemMessageModule_ProvidePresenterFactory;
import com.elvevik.fenvolin.ui.my.message.system.SystemMessagePresenter;
import com.elvevik.fenvolin.ui.my.message.system.SystemMessageView;
import com.elvevik.fenvolin.ui.my.personalinfo.PersonalInfoActivity;
import com.elvevik.fenvolin.ui.my.personalinfo.PersonalInfoActivityMembersInjector;
import com.elvevik.fenvolin.ui.my.personalinfo.PersonalInfoModule;
import com.elvevik.fenvolin.ui.my.personalinfo.PersonalInfoPresenter;
import com.elvevik.fenvolin.ui.my.personalinfo.PersonalInfoPresenterFactory;
import com.elvevik.fenvolin.ui.my.personalinfo.PersonalInfoSubcomponent;
import com.elvevik.fenvolin.ui.my.ticket.TicketDetailActivity;
import com.elvevik.fenvolin.ui.my.ticket.TicketDetailActivity_MembersInjector;
import com.elvevik.fenvolin.ui.my.ticket.TicketDetailModule;
import com.elvevik.fenvolin.ui.my.ticket.TicketDetailModule_ProvideContextFactory;
import com.elvevik.fenvolin.ui.my.ticket.TicketDetailModule_ProvidePresenterFactory;
import com.elvevik.fenvolin.ui.my.ticket.TicketDetailPresenter;
import com.elvevik.fenvolin.ui.my.ticket.TicketDetailPresenter_MembersInjector;
import com.elvevik.fenvolin.ui.my.ticket.TicketDetailSubcomponent;
import com.elvevik.fenvolin.ui.share.ChooseShareTypeActivity;
import com.elvevik.fenvolin.ui.share.ChooseShareTypeActivityInjector;
import com.elvevik.fenvolin.ui.share.ChooseShareTypeSubcomponent;
import com.elvevik.fenvolin.ui.splash.SplashActivity;
import com.elvevik.fenvolin.ui.splash.SplashActivityInjector;
import com.elvevik.fenvolin.ui.splash.SplashSubcomponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Root component. It holds only the AppInitializer provider; every service lives in the
 * BusinessComponentImpl objects that getBusinessComponent() creates on demand, so nothing below
 * the root is cached at this level.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Assigned once, in initialize(). Because it is DoubleCheck-wrapped, repeated
   * getAppInitializer() calls on one DaggerAppComponent return a single AppInitializer instance.
   */
  private Provider<AppInitializer> appInitializerProvider;

  static {
    // Never runs; only keeps a reference to Predicate.
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  /**
   * Only Builder.build() calls this constructor, and build() has already rejected a missing
   * AppModule, so initialize() can read builder.appModule without checking it again.
   */
  private DaggerAppComponent(Builder builder) {
    // This assert only runs when the VM has assertions enabled. Without that, a null builder would
    // still fail, with a NullPointerException when initialize() reads builder.appModule.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Every call returns a new, empty Builder. Builders share no state, so setting a module on one
   * has no effect on another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * builder.appModule is read once here and passed to the factory. Calling appModule(...) on the
   * same Builder afterwards leaves this component's provider unchanged.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck memoises the factory. The first get() asks the factory for the AppInitializer
    // and stores the result, and later get() calls from any thread return that stored object
    // without asking again.
    this.appInitializerProvider =
        DoubleCheck.provider(AppModule_ProvideInitializerFactory.create(builder.appModule));
  }

  @Override
  public AppInitializer getAppInitializer() {
    // The AppInitializer is created lazily on the first call. For example, two calls on one
    // component return the same object, while two components built from separate build() calls
    // each make their own.
    return appInitializerProvider.get();
  }

  @Override
  public com.elvevik.fenvolin.business.AppComponent getBusinessComponent() {
    // A new BusinessComponentImpl is built on every call, each with its own DoubleCheck providers,
    // so nothing one of them caches is visible to another. Callers that need a single shared
    // service graph must keep the first result and reuse it.
    return new BusinessComponentImpl();
  }

  /**
   * Fluent builder: set the module with appModule(...), then call build(). Calling build() before
   * a module has been set throws IllegalStateException.
   */
  public static final class Builder {
    /**
     * Stays null until appModule(...) is called. build() tests this field to detect a builder that
     * was never configured.
     */
    private AppModule appModule;

    static {
      // Never runs; only keeps a reference to Predicate.
      if (Boolean.FALSE) {
        System.out.println(Predicate.class);
      }
    }

    /**
     * Private, so instances come only from DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * Can be called more than once. Each call builds a separate DaggerAppComponent from the module
     * currently set, so two builds over one module share that module object but keep separate
     * cached AppInitializers.
     */
    public AppComponent build() {
      // A missing module is reported here, with the module's class name in the message, instead of
      // appearing later as a NullPointerException inside the component.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null argument throws NullPointerException immediately, and a second call replaces the
     * module set before. The method returns this so it can be chained straight into build().
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  /**
   * Holds the service-level graph: seventeen module instances, one memoised provider for each of
   * seventeen services, and the injector for AppLauncher. The UI subcomponents below read this
   * object's provider fields through BusinessComponentImpl.this, so every screen gets the services
   * of the business component that created its UI component.
   */
  private final class BusinessComponentImpl implements com.elvevik.fenvolin.business.AppComponent {
    /**
     * Built from fifteen of the service providers. It fills those services into whatever
     * AppLauncher is passed to injectApplication.
     */
    private MembersInjector<AppLauncher> appLauncherInjector;

    /**
     * Besides AppLauncher and getVapService(), this provider is passed to the sign-up screen and
     * to the PingCe, HuoDong and Index fragment injectors, which therefore share one VapService.
     */
    private Provider<VapService> vapServiceProvider;

    private Provider<StatsManager> statsManagerProvider;

    /**
     * This provider, together with the router and stats providers, goes to almost every screen
     * injector below. The splash screen is the one exception: it receives only the router.
     */
    private Provider<ConfigManager> configManagerProvider;

    private Provider<PushManager2> pushManagerProvider;

    private Provider<UpdateManager> updateManagerProvider;

    private Provider<LoginService> loginServiceProvider;

    private Provider<ImageService> imageServiceProvider;

    /**
     * Apart from AppLauncher and getShareService(), the share-type screen is the only consumer of
     * this provider.
     */
    private Provider<ShareService> shareServiceProvider;

    private Provider<AnalyticsService> analyticsServiceProvider;

    private Provider<HttpDnsService> httpDnsServiceProvider;

    /**
     * Also passed to the PingCe, HuoDong and Index fragment injectors, so those fragments and
     * getLocationService() see the same LocationService within one business component.
     */
    private Provider<LocationService> locationServiceProvider;

    private Provider<Lifecycle> lifecycleProvider;

    private Provider<Initializer> initializerProvider;

    private Provider<PhoenixInitializer> phoenixInitializerProvider;

    private Provider<SecurityInitializer> securityInitializerProvider;

    /**
     * Assigned after appLauncherInjector and not passed to it. Every screen injector in
     * UiComponentImpl receives it, and for the splash screen it is the only service.
     */
    private Provider<RouterService> routerServiceProvider;

    private Provider<ProviderContract> providerContractProvider;

    /**
     * The modules are created in field initializers, which Java runs before the constructor body.
     * They therefore already exist when initialize() passes them to the factories, and each one
     * belongs to this component alone.
     */
    private final VapModule vapModule = new VapModule();
    private final InitializerModule initializerModule = new InitializerModule();
    private final HttpDnsModule httpDnsModule = new HttpDnsModule();
    private final StatsModule statsModule = new StatsModule();
    private final SecurityModule securityModule = new SecurityModule();
    private final PushModule pushModule = new PushModule();
    private final ImageModule imageModule = new ImageModule();
    private final UpdateModule updateModule = new UpdateModule();
    private final PhoenixModule phoenixModule = new PhoenixModule();
    private final ConfigModule configModule = new ConfigModule();
    private final LocationModule locationModule = new LocationModule();
    private final LoginModule loginModule = new LoginModule();
    private final LifecycleModule lifecycleModule = new LifecycleModule();
    private final AnalyticsModule analyticsModule = new AnalyticsModule();
    private final ShareModule shareModule = new ShareModule();
    private final RouterModule routerModule = new RouterModule();
    private final ProviderModule providerModule = new ProviderModule();

    /**
     * Calling initialize() from the constructor sets every provider field before this object
     * escapes, so no getter and no subcomponent built from this object can see a null provider.
     */
    private BusinessComponentImpl() {
      initialize();
    }

    /**
     * Each service provider is DoubleCheck-wrapped, which gives one instance per
     * BusinessComponentImpl, created on the first get(). Assignment order matters only where one
     * provider is passed into another builder: appLauncherInjector must come after the fifteen
     * providers it takes.
     */
    private void initialize() {

      this.vapServiceProvider =
          DoubleCheck.provider(VapModuleFactory.create(vapModule));

      // No Initializer is created yet. DoubleCheck waits until the first get(), for example when
      // injectApplication fills an AppLauncher, before asking the module for it.
      this.initializerProvider =
          DoubleCheck.provider(
              InitializerModule_ProvideInitializerFactory.create(initializerModule));

      this.httpDnsServiceProvider =
          DoubleCheck.provider(HttpDnsModuleFactory.create(httpDnsModule));

      // StatsManager is created lazily, like the others. Its provider is later shared by
      // AppLauncher, getStatsManager() and almost every screen injector.
      this.statsManagerProvider =
          DoubleCheck.provider(StatsFactory.create(statsModule));

      this.securityInitializerProvider =
          DoubleCheck.provider(
              SecurityModule_ProvideSecurityInitializerFactory.create(
                  securityModule));

      this.pushManagerProvider =
          DoubleCheck.provider(
              PushModule_ProvidePushManagerFactory.create(pushModule));

      this.imageServiceProvider =
          DoubleCheck.provider(ImageModuleFactory.create(imageModule));

      this.updateManagerProvider =
          DoubleCheck.provider(UpdateManagerFactory.create(updateModule));

      this.phoenixInitializerProvider =
          DoubleCheck.provider(PhoenixModuleFactory.create(phoenixModule));

      this.configManagerProvider =
          DoubleCheck.provider(ConfigModuleFactory.create(configModule));

      this.locationServiceProvider =
          DoubleCheck.provider(
              LocationModule_ProvideLocationServiceFactory.create(
                  locationModule));

      this.loginServiceProvider =
          DoubleCheck.provider(LoginModuleFactory.create(loginModule));

      this.lifecycleProvider =
          DoubleCheck.provider(
              LifecycleModule_ProvideLifecycleFactory.create(lifecycleModule));

      this.analyticsServiceProvider =
          DoubleCheck.provider(
              AnalyticsModuleFactory.create(analyticsModule));

      this.shareServiceProvider =
          DoubleCheck.provider(ShareModule_ProvideShareServiceFactory.create(shareModule));

      // The injector receives the provider fields' values as they are at this point. Had it been
      // created before, say, shareServiceProvider was assigned, it would hold null for that
      // argument and fail when injecting. The router and provider-contract providers are assigned
      // later and are not part of this call.
      this.appLauncherInjector = AppLauncher_MembersInjector.create(vapServiceProvider,
              initializerProvider,
              httpDnsServiceProvider,
              statsManagerProvider,
              securityInitializerProvider,
              pushManagerProvider,
              imageServiceProvider,
              updateManagerProvider,
              phoenixInitializerProvider,
              configManagerProvider,
              locationServiceProvider,
              loginServiceProvider,
              lifecycleProvider,
              analyticsServiceProvider,
              shareServiceProvider);

      // Placed after the AppLauncher injector because that injector does not take it. The UI
      // subcomponents read it only after this constructor has finished.
      this.routerServiceProvider =
          DoubleCheck.provider(RouterModule_ProvideRouterFactory.create(routerModule));

      // Memoised like the other services, so there is one ProviderContract per business component,
      // created on the first get().
      this.providerContractProvider = DoubleCheck.provider(ProviderFactory.create(providerModule));
    }

    @Override
    public AppLauncher injectApplication(AppLauncher initializer) {
      // Fields are filled from the memoised providers, so injecting two AppLauncher objects
      // through this component gives both the same service instances.
      appLauncherInjector.injectMembers(initializer);
      // Returns the argument itself, so the caller can inject and keep using the object in one
      // expression.
      return initializer;
    }

    @Override
    public ConfigManager getConfigManager() {
      // This is the same ConfigManager that AppLauncher and the screen injectors obtain from
      // configManagerProvider within this business component.
      return configManagerProvider.get();
    }

    @Override
    public ImageService getImageService() {
      // The ImageService comes from the cached provider, so it is the same object that
      // injectApplication placed into AppLauncher.
      return imageServiceProvider.get();
    }

    @Override
    public PushManager2 getPushService() {
      // Backed by pushManagerProvider. It returns the PushManager2 that injectApplication also
      // gives to AppLauncher.
      return pushManagerProvider.get();
    }

    @Override
    public RouterService getRouterService() {
      // Every screen subcomponent below receives routerServiceProvider, so this is the
      // RouterService those screens use for the same business component.
      return routerServiceProvider.get();
    }

    @Override
    public UpdateManager getUpdateManager() {
      // UpdateManager is created on the first call, or earlier if an AppLauncher has already been
      // injected, and reused afterwards.
      return updateManagerProvider.get();
    }

    @Override
    public StatsManager getStatsManager() {
      return statsManagerProvider.get();
    }

    @Override
    public VapService getVapService() {
      return vapServiceProvider.get();
    }

    @Override
    public LocationService getLocationService() {
      return locationServiceProvider.get();
    }

    @Override
    public LoginService getLoginService() {
      // Shares its cached LoginService with AppLauncher. No screen injector in this class receives
      // the login provider.
      return loginServiceProvider.get();
    }

    @Override
    public ShareService getShareService() {
      return shareServiceProvider.get();
    }

    @Override
    public AnalyticsService getAnalyticsService() {
      // Shares its cached AnalyticsService with AppLauncher. No screen injector in this class
      // receives the analytics provider.
      return analyticsServiceProvider.get();
    }


    @Override
    public UiComponent getUiComponent() {
      // Each call builds a new UiComponentImpl with its own UiModule and UiHelper cache. The
      // business services behind it stay shared through this BusinessComponentImpl.
      return new UiComponentImpl();
    }

    /**
     * Factory for per-screen subcomponents, where every get or create method returns a new
     * instance. A screen's cached presenter or adapter therefore lives only as long as the
     * subcomponent object the screen holds.
     */
    private final class UiComponentImpl implements UiComponent {
      /**
       * Created before the constructor body runs, so initialize() can pass it to UiHelperFactory.
       */
      private final UiModule uiModule = new UiModule();

      private Provider<UiHelper> uiHelperProvider;

      private UiComponentImpl() {
        initialize();
      }

      private void initialize() {

        // One UiHelper per UiComponentImpl, created on the first provideUiHelper() call and
        // returned on every later one.
        this.uiHelperProvider =
            DoubleCheck.provider(UiHelperFactory.create(uiModule));
      }

      @Override
      public UiHelper provideUiHelper() {
        return uiHelperProvider.get();
      }

      @Override
      public ActivitySubcomponent getActivityComponent() {
        // Takes no module: the base-activity subcomponent needs nothing beyond the business
        // services.
        return new ActivitySubcomponentImpl();
      }

      @Override
      public SplashSubcomponent getSplashComponent() {
        // Returns a new splash subcomponent each time; its injector carries only the router
        // provider.
        return new SplashSubcomponentImpl();
      }

      @Override
      public MainSubcomponent createMainComponent(MainModule module) {
        // A null module throws NullPointerException in the subcomponent's constructor, before any
        // of its providers are built. The same holds for every create method that takes a module.
        return new MainSubcomponentImpl(module);
      }

      @Override
      public WebViewComponent getWebViewComponent() {
        return new WebViewSubcomponentImpl();
      }

      @Override
      public ImageSelectorComponent createImageSelectorComponent(ImageSelectorActivity module) {
        // An ImageSelectorActivity object serves as the module here. The subcomponent passes it to
        // each of its factories and keeps it for its own lifetime.
        return new ImageSelectorSubcomponentImpl(module);
      }

      @Override
      public IndexFragmentSubcomponent createIndexComponent(IndexModule module) {
        return new IndexSubcomponentImpl(module);
      }

      @Override
      public HuodongComponent createHuodongComponent(HuoDongModule module) {
        return new HuodongSubcomponentImpl(module);
      }

      @Override
      public PingCeSubcomponent createPingCeComponent(PingCeModule module) {
        return new PingCeSubcomponentImpl(module);
      }

      @Override
      public IdeaDetailsSubcomponent createIdeaDetailsComponent(IdeaDetailsModule module) {
        return new IdeaDetailsSubcomponentImpl(module);
      }

      @Override
      public PingCeDetailsComponent createPingCeDetailsComponent(PingCeDetailsModule module) {
        return new PingCeDetailsSubcomponentImpl(module);
      }

      @Override
      public HuoDongDetailsSubcomponent createDetailHuodongComponent(HuoDongDetailsModule module) {
        return new HuoDongDetailsSubcomponentImpl(module);
      }

      @Override
      public MyIndexSubcomponent getMyIndexComponent() {
        // Unlike the create methods, the my-index subcomponent creates its own MyIndexModule, so
        // callers pass nothing.
        return new MyIndexSubcomponentImpl();
      }
      @Override
      public PersonalInfoSubcomponent getPersonalInfoComponent() {
        return new PersonalInfoSubcomponentImpl();
      }
      @Override
      public MyCollectionsActivitySubcomponent createCollectionComponent(
              CollectionFragment module) {
        // The argument is a CollectionFragment object, which MyCollectionsSubcomponentImpl uses as
        // the module for all of its factories.
        return new MyCollectionsSubcomponentImpl(module);
      }

      @Override
      public ActivityComponent createActivityComponent(ActivityModule module) {
        // Returns a new subcomponent each time; the presenter inside it is not cached across
        // injections.
        return new MyActivitiesSubcomponentImpl(module);
      }
      @Override
      public com.elvevik.fenvolin.ui.details.topic.TopicDetailsComponent createTopicDetailsComponent(com.elvevik.fenvolin.ui.details.topic.TopicDetailsModule module) {
        return new TopicDetailsSubcomponentImpl(module);
      }

      /**
       * Presenter and adapter are cached for the screen, as in IdeaDetailsSubcomponentImpl; the
       * layout manager is not.
       */
      private final class TopicDetailsSubcomponentImpl implements com.elvevik.fenvolin.ui.details.topic.TopicDetailsComponent {
        /**
         * Uncached: ContextFactory is used directly, and injectPresenter hands this provider to
         * the presenter, which decides when to call it.
         */
        private final Provider<Context> contextProvider;
        private final MembersInjector<com.elvevik.fenvolin.ui.details.topic.TopicDetailsActivity> activityInjector;

        /**
         * module is final so the two anonymous providers below can capture it.
         */
        private TopicDetailsSubcomponentImpl(final com.elvevik.fenvolin.ui.details.topic.TopicDetailsModule module) {
          Preconditions.checkNotNull(module);
          this.contextProvider = ContextFactory.create(module);
          // A local variable, not a field: only the activity injector holds it. The anonymous
          // provider asks the module for a presenter, passing this subcomponent, and DoubleCheck
          // keeps the first result returned.
          Provider<DetailsPresenter<com.elvevik.fenvolin.ui.details.topic.TopicDetailsView>> presenterProvider = DoubleCheck.provider(
                  new Provider<DetailsPresenter<com.elvevik.fenvolin.ui.details.topic.TopicDetailsView>>() {
                    @Override
                    public DetailsPresenter<com.elvevik.fenvolin.ui.details.topic.TopicDetailsView> get() {
                      // If the module returns null, this throws NullPointerException with the
                      // given message. DoubleCheck stores only values that are actually returned,
                      // so the next get() asks the module again.
                      return Preconditions.checkNotNull(module.providePresenter(TopicDetailsSubcomponentImpl.this),
                              "Cannot return null from a non-@Nullable @Provides method");
                    }
                  });
          // Cached in the same way, so every activity injected through this one subcomponent
          // receives the same TopicDetailsAdapter.
          Provider<com.elvevik.fenvolin.ui.details.topic.TopicDetailsAdapter> adapterProvider = DoubleCheck.provider(
                  new Provider<com.elvevik.fenvolin.ui.details.topic.TopicDetailsAdapter>() {
                    @Override
                    public com.elvevik.fenvolin.ui.details.topic.TopicDetailsAdapter get() {
                      // provideAdapter() takes no arguments, unlike providePresenter(), so the
                      // adapter does not depend on this subcomponent.
                      return Preconditions.checkNotNull(module.provideAdapter(),
                              "Cannot return null from a non-@Nullable @Provides method");
                    }
                  });
          // Router, stats and config come from the business component, followed by the cached
          // presenter and adapter. The layout manager provider is built inline without
          // DoubleCheck, so nothing here caches a layout manager.
          this.activityInjector = com.elvevik.fenvolin.ui.details.topic.TopicDetailsActivity_MembersInjector.create(
                  BusinessComponentImpl.this.routerServiceProvider,
                  BusinessComponentImpl.this.statsManagerProvider,
                  BusinessComponentImpl.this.configManagerProvider,
                  presenterProvider,
                  adapterProvider,
                  LayoutManagerFactory.create(module));
        }

        @Override
        public void inject(com.elvevik.fenvolin.ui.details.topic.TopicDetailsActivity activity) {
          // Fills the activity's fields and returns nothing, so callers keep using their own
          // reference.
          activityInjector.injectMembers(activity);
        }

        @Override
        public void injectPresenter(com.elvevik.fenvolin.ui.details.topic.TopicDetailsPresenter presenter) {
          // Uses the static helper instead of a stored MembersInjector. The provider object itself
          // is set on the presenter, not a Context resolved here.
          com.elvevik.fenvolin.ui.common.mvp.BasePresenterMembersInjector.injectContextProvider(presenter, contextProvider);
        }
      }

      @Override
      public com.elvevik.fenvolin.ui.details.posts.PostsDetailsComponent createPostsDetailsComponent(com.elvevik.fenvolin.ui.details.posts.PostsDetailsModule module) {
        return new PostsDetailsSubcomponentImpl(module);
      }

      /**
       * Presenter and adapter are cached for the screen, as in IdeaDetailsSubcomponentImpl; the
       * layout manager is not.
       */
      private final class PostsDetailsSubcomponentImpl implements com.elvevik.fenvolin.ui.details.posts.PostsDetailsComponent {
        private final Provider<Context> contextProvider;
        private final MembersInjector<com.elvevik.fenvolin.ui.details.posts.PostsDetailsActivity> activityInjector;

        private PostsDetailsSubcomponentImpl(final com.elvevik.fenvolin.ui.details.posts.PostsDetailsModule module) {
          Preconditions.checkNotNull(module);
          // Built from the same base ContextFactory that the topic and idea details subcomponents
          // use, and not cached.
          this.contextProvider = ContextFactory.create(module);
          // The presenter type here is the concrete PostsDetailsPresenter, not a generic
          // DetailsPresenter, but caching and the null check work the same way as in the topic
          // subcomponent.
          Provider<com.elvevik.fenvolin.ui.details.posts.PostsDetailsPresenter> presenterProvider = DoubleCheck.provider(
                  new Provider<com.elvevik.fenvolin.ui.details.posts.PostsDetailsPresenter>() {
                    @Override
                    public com.elvevik.fenvolin.ui.details.posts.PostsDetailsPresenter get() {
                      return Preconditions.checkNotNull(module.providePresenter(PostsDetailsSubcomponentImpl.this),
                              "Cannot return null from a non-@Nullable @Provides method");
                    }
                  });
          // The module supplies an ItemListAdapter, the same adapter type the idea, ping-ce and
          // HuoDong details screens use. It is cached once per subcomponent.
          Provider<ItemListAdapter> adapterProvider = DoubleCheck.provider(
                  new Provider<ItemListAdapter>() {
                    @Override
                    public ItemListAdapter get() {
                      return Preconditions.checkNotNull(module.provideAdapter(),
                              "Cannot return null from a non-@Nullable @Provides method");
                    }
                  });
          // The injector takes six providers. The first three come from the business component;
          // the layout manager provider is the only uncached screen-level one.
          this.activityInjector = com.elvevik.fenvolin.ui.details.posts.PostsDetailsActivity_MembersInjector.create(
                  BusinessComponentImpl.this.routerServiceProvider,
                  BusinessComponentImpl.this.statsManagerProvider,
                  BusinessComponentImpl.this.configManagerProvider,
                  presenterProvider,
                  adapterProvider,
                  LayoutManagerFactory.create(module));
        }

        @Override
        public void inject(com.elvevik.fenvolin.ui.details.posts.PostsDetailsActivity activity) {
          activityInjector.injectMembers(activity);
        }

        @Override
        public void injectPresenter(com.elvevik.fenvolin.ui.details.posts.PostsDetailsPresenter presenter) {
          // The presenter receives the uncached Context provider through the static helper rather
          // than a stored injector.
          com.elvevik.fenvolin.ui.common.mvp.BasePresenterMembersInjector.injectContextProvider(presenter, contextProvider);
        }
      }

      @Override
      public com.elvevik.fenvolin.ui.topiclist.TopicListComponent createTopicListComponent(com.elvevik.fenvolin.ui.topiclist.TopicListModule module) {
        return new TopicListSubcomponentImpl(module);
      }

      /**
       * The topic list keeps no scoped state: presenter and Context providers are uncached, as in
       * MyActivitiesSubcomponentImpl.
       */
      private final class TopicListSubcomponentImpl implements com.elvevik.fenvolin.ui.topiclist.TopicListComponent {
        /**
         * Built in the constructor. It carries router, stats and config, plus an uncached
         * presenter provider.
         */
        private final MembersInjector<com.elvevik.fenvolin.ui.topiclist.TopicListActivity> activityInjector;
        private final MembersInjector<com.elvevik.fenvolin.ui.topiclist.TopicListPresenter> presenterInjector;

        private TopicListSubcomponentImpl(com.elvevik.fenvolin.ui.topiclist.TopicListModule module) {
          Preconditions.checkNotNull(module);
          // The presenter factory receives an InstanceFactory that wraps this subcomponent while
          // it is still being constructed. InstanceFactory only stores the reference and returns
          // it from get(), and no inject call can reach this object before the constructor
          // returns.
          this.activityInjector = com.elvevik.fenvolin.ui.topiclist.TopicListActivity_MembersInjector.create(
                  BusinessComponentImpl.this.routerServiceProvider,
                  BusinessComponentImpl.this.statsManagerProvider,
                  BusinessComponentImpl.this.configManagerProvider,
                  com.elvevik.fenvolin.ui.topiclist.TopicListModule_ProvidePresenterFactory.create(
                          module, InstanceFactory.<com.elvevik.fenvolin.ui.topiclist.TopicListComponent>create(this)));
          // The presenter injector needs only a Context provider from the module. It does not
          // depend on the activity injector, so the two can be built in either order.
          this.presenterInjector = com.elvevik.fenvolin.ui.topiclist.TopicListPresenter_MembersInjector.create(
                  com.elvevik.fenvolin.ui.topiclist.TopicListModule_ProvideContextFactory.create(module));
        }

        @Override
        public com.elvevik.fenvolin.ui.topiclist.TopicListActivity inject(com.elvevik.fenvolin.ui.topiclist.TopicListActivity activity) {
          // No DoubleCheck wraps the presenter provider, so each injection asks the module's
          // factory again rather than reusing a stored presenter.
          activityInjector.injectMembers(activity);
          return activity;
        }

        @Override
        public com.elvevik.fenvolin.ui.topiclist.TopicListPresenter injectPresenter(com.elvevik.fenvolin.ui.topiclist.TopicListPresenter presenter) {
          presenterInjector.injectMembers(presenter);
          // Returns the same presenter after its Context provider has been filled, so calls can be
          // chained.
          return presenter;
        }
      }
      @Override
      public com.elvevik.fenvolin.ui.topic.create.CreatePostComponent createCreatePostComponent(com.elvevik.fenvolin.ui.topic.create.CreatePostModule module) {
        return new CreatePostSubcomponentImpl(module);
      }

      /**
       * The create-post screen keeps no scoped state: presenter and Context providers are uncached, as in
       * MyActivitiesSubcomponentImpl.
       */
      private final class CreatePostSubcomponentImpl implements com.elvevik.fenvolin.ui.topic.create.CreatePostComponent {
        private final MembersInjector<com.elvevik.fenvolin.ui.topic.create.CreatePostActivity> activityInjector;
        private final MembersInjector<com.elvevik.fenvolin.ui.topic.create.CreatePostPresenter> presenterInjector;

        private CreatePostSubcomponentImpl(com.elvevik.fenvolin.ui.topic.create.CreatePostModule module) {
          Preconditions.checkNotNull(module);
          // Same arrangement as the topic-list subcomponent: shared router, stats and config, then
          // a presenter factory that receives this subcomponent through InstanceFactory.
          this.activityInjector = com.elvevik.fenvolin.ui.topic.create.CreatePostActivity_MembersInjector.create(
                  BusinessComponentImpl.this.routerServiceProvider,
                  BusinessComponentImpl.this.statsManagerProvider,
                  BusinessComponentImpl.this.configManagerProvider,
                  com.elvevik.fenvolin.ui.topic.create.CreatePostModule_ProvidePresenterFactory.create(
                          module, InstanceFactory.<com.elvevik.fenvolin.ui.topic.create.CreatePostComponent>create(this)));
          // The Context provider is created from the create-post module and handed to the
          // presenter injector; nothing caches it.
          this.presenterInjector = com.elvevik.fenvolin.ui.topic.create.CreatePostPresenter_MembersInjector.create(
                  com.elvevik.fenvolin.ui.topic.create.CreatePostModule_ProvideContextFactory.create(module));
        }

        @Override
        public com.elvevik.fenvolin.ui.topic.create.CreatePostActivity inject(com.elvevik.fenvolin.ui.topic.create.CreatePostActivity activity) {
          // Each injection pulls a presenter through an uncached provider, so re-injecting an
          // activity asks the module for a presenter again.
          activityInjector.injectMembers(activity);
          return activity;
        }

        @Override
        public com.elvevik.fenvolin.ui.topic.create.CreatePostPresenter injectPresenter(com.elvevik.fenvolin.ui.topic.create.CreatePostPresenter presenter) {
          presenterInjector.injectMembers(presenter);
          return presenter;
        }
      }
      @Override
      public TicketDetailSubcomponent createTicketDetailComponent(TicketDetailModule module) {
        return new TicketDetailSubcomponentImpl(module);
      }
      @Override
      public MyMessagesComponent createMyMessagesComponent(MyMessagesModule module) {
        return new MyMessagesSubcomponentImpl(module);
      }
      @Override
      public SystemMessageComponent createSystemMessageComponent(SystemMessageModule module) {
        return new SystemMessageSubcomponentImpl(module);
      }
      @Override
      public SignUpInfoSubcomponent createSignUpInfoComponent(
              SignUpInfoModule module) {
        return new SignUpInfoSubcomponentImpl(module);
      }

      @Override
      public ChooseShareTypeSubcomponent getShareComponent() {
        return new ShareSubcomponentImpl();
      }

      private final class ShareSubcomponentImpl implements ChooseShareTypeSubcomponent {

        private MembersInjector<ChooseShareTypeActivity> injector;

        private ShareSubcomponentImpl() {
          initialize();
        }

        private void initialize() {

          // The unqualified shareServiceProvider resolves to the enclosing BusinessComponentImpl
          // field, the same object as the three explicitly qualified arguments before it.
          this.injector = ChooseShareTypeActivityInjector.create(BusinessComponentImpl.this.routerServiceProvider,
                  BusinessComponentImpl.this.statsManagerProvider, BusinessComponentImpl.this.configManagerProvider,
                  shareServiceProvider);
        }

        @Override
        public ChooseShareTypeActivity inject(ChooseShareTypeActivity shareTypeActivity) {
          // Returns the argument after filling it with router, stats, config and the shared
          // ShareService.
          injector.injectMembers(shareTypeActivity);
          return shareTypeActivity;
        }
      }

      private final class SignUpInfoSubcomponentImpl implements SignUpInfoSubcomponent {

        private final SignUpInfoModule signUpInfoModule;

        private MembersInjector<SignUpInfoActivity> activityInjector;

        private SignUpInfoSubcomponentImpl(
                SignUpInfoModule signUpModule) {
          this.signUpInfoModule = Preconditions.checkNotNull(signUpModule);
          initialize();
        }

        private void initialize() {

          // Besides router, stats and config, the sign-up activity receives the business
          // component's VapService provider. No provider here is scoped to this subcomponent.
          this.activityInjector = SignUpInfoActivity_MembersInjector.create(
                  BusinessComponentImpl.this.routerServiceProvider,
                  BusinessComponentImpl.this.statsManagerProvider,
                  BusinessComponentImpl.this.configManagerProvider,
                  vapServiceProvider);
        }

        @Override
        public SignUpInfoActivity inject(SignUpInfoActivity activity) {
          activityInjector.injectMembers(activity);
          return activity;
        }
      }

      /**
       * Keeps one cached presenter and one cached adapter per subcomponent. The activity receives
       * both, while the presenter receives a Context provider through a separate injector.
       */
      private final class SystemMessageSubcomponentImpl implements SystemMessageComponent{
        private final SystemMessageModule systemMessageModule;

        /**
         * Wraps this subcomponent so the module's presenter factory can pass it on to the
         * presenter.
         */
        private Provider<SystemMessageComponent> componentProvider;

        private Provider<ItemListAdapter> adapterProvider;

        private Provider<SystemMessagePresenter<SystemMessageView>> presenterProvider;

        private Provider<Context> contextProvider;

        private MembersInjector<SystemMessageActivity> activityInjector;

        private MembersInjector<SystemMessagePresenter<SystemMessageView>> systemMessagePresenterInjector;

        private SystemMessageSubcomponentImpl(SystemMessageModule systemMessageModule) {
          this.systemMessageModule = Preconditions.checkNotNull(systemMessageModule);
          initialize();
        }

        private void initialize() {

          // Must come before presenterProvider: the presenter factory reads this field when it is
          // created and would hold null otherwise.
          this.componentProvider =
                  InstanceFactory.create(this);

          // DoubleCheck keeps one SystemMessagePresenter for this subcomponent, so re-injecting an
          // activity through it reuses that presenter instead of asking the module again.
          this.presenterProvider =
                  DoubleCheck.provider(
                          SystemMessageModule_ProvidePresenterFactory.create(
                                  systemMessageModule, componentProvider));

          // The adapter depends only on the module and is cached alongside the presenter, so both
          // stay paired for this subcomponent.
          this.adapterProvider =
                  DoubleCheck.provider(
                          SystemMessageModule_ProvideAdapterFactory.create(
                                  systemMessageModule));

          this.activityInjector =
                          SystemMessageActivity_MembersInjector.create(
                                  BusinessComponentImpl.this.routerServiceProvider,
                                  BusinessComponentImpl.this.statsManagerProvider,
                                  BusinessComponentImpl.this.configManagerProvider,
                                  this.presenterProvider,
                                  this.adapterProvider);

          // Assigned after the activity injector, which does not take it. Only the presenter
          // injector needs it, so it must be assigned before that statement.
          this.contextProvider =
                  SystemMessageModule_ProvideContextFactory.create(
                          systemMessageModule);

          // Captures the uncached Context provider. Each presenter injection sets that provider on
          // the presenter.
          this.systemMessagePresenterInjector =
                          SystemMessageMembersInjector.create(contextProvider);
        }

        @Override
        public SystemMessageActivity inject(SystemMessageActivity activity) {
          activityInjector.injectMembers(activity);
          return activity;
        }

        @Override
        public SystemMessagePresenter<SystemMessageView> injectPresenter(SystemMessagePresenter<SystemMessageView> presenter) {
          // Returns the same presenter after injection, so it can be used inline.
          systemMessagePresenterInjector.injectMembers(presenter);
          return presenter;
        }
      }

      /**
       * Same structure as the system-message subcomponent but with MyMessages types: a cached
       * presenter and adapter, and an uncached Context provider passed to the presenter.
       */
      private final class MyMessagesSubcomponentImpl implements MyMessagesComponent{
        private final MyMessagesModule myMessagesModule;

        private Provider<MyMessagesComponent> componentProvider;

        private Provider<ItemListAdapter> adapterProvider;

        private Provider<MessageListPresenter<MyMessagesView>> presenterProvider;

        private Provider<Context> contextProvider;

        private MembersInjector<MyMessagesActivity> activityInjector;

        private MembersInjector<MessageListPresenter<MyMessagesView>> presenterInjector;

        private MyMessagesSubcomponentImpl(MyMessagesModule myMessagesModule) {
          this.myMessagesModule = Preconditions.checkNotNull(myMessagesModule);
          initialize();
        }

        private void initialize() {

          // The self-reference must exist before the presenter factory below reads it.
          this.componentProvider =
                  InstanceFactory.create(this);

          // Cached per subcomponent. Every activity injected through it receives the same
          // MessageListPresenter.
          this.presenterProvider =
                  DoubleCheck.provider(
                          MyMessagesModule_ProvidePresenterFactory.create(
                                  myMessagesModule, componentProvider));

          this.adapterProvider =
                  DoubleCheck.provider(
                          MyMessagesModule_ProvideAdapterFactory.create(
                                  myMessagesModule));

          // Router, stats and config come from the business component, then the cached presenter
          // and adapter.
          this.activityInjector =
                          MyMessagesActivityMembersInjector.create(
                                  BusinessComponentImpl.this.routerServiceProvider,
                                  BusinessComponentImpl.this.statsManagerProvider,
                                  BusinessComponentImpl.this.configManagerProvider,
                                  this.presenterProvider,
                                  this.adapterProvider);

          this.contextProvider =
                  MyMessagesModule_ProvideContextFactory.create(
                          myMessagesModule);

          // Built last because it needs contextProvider; moving it above that assignment would
          // give the injector a null provider.
          this.presenterInjector =
                          MessageListPresenterMembersInjector.create(contextProvider);
        }

        @Override
        public MyMessagesActivity inject(MyMessagesActivity activity) {
          activityInjector.injectMembers(activity);
          return activity;
        }

        @Override
        public MessageListPresenter<MyMessagesView> injectPresenter(MessageListPresenter<MyMessagesView> presenter) {
          presenterInjector.injectMembers(presenter);
          return presenter;
        }
      }

      private final class TicketDetailSubcomponentImpl implements TicketDetailSubcomponent {
        private final TicketDetailModule ticketDetailModule;

        private Provider<Context> contextProvider;

        private MembersInjector<TicketDetailPresenter> presenterInjector;

        private Provider<TicketDetailSubcomponent> componentProvider;

        private MembersInjector<TicketDetailActivity> activityInjector;

        private Provider<TicketDetailPresenter> presenterProvider;

        private TicketDetailSubcomponentImpl(
                TicketDetailModule ticketdetailModule) {
          this.ticketDetailModule = Preconditions.checkNotNull(ticketdetailModule);
          initialize();
        }

        private void initialize() {

          // Context comes first, because presenterInjector on the next statement captures this
          // field's value.
          this.contextProvider =
                  TicketDetailModule_ProvideContextFactory.create(ticketDetailModule);

          this.presenterInjector =
                  TicketDetailPresenter_MembersInjector.create(this.contextProvider);

          // Created before presenterProvider, whose factory needs this wrapper.
          this.componentProvider =
                  InstanceFactory.create(this);

          // Not DoubleCheck-wrapped: every activity injection calls the module's factory again, so
          // two activities injected through one subcomponent are not guaranteed to share a
          // presenter.
          this.presenterProvider =
                  TicketDetailModule_ProvidePresenterFactory.create(
                          ticketDetailModule, componentProvider);


          // Assigned last, since it captures presenterProvider. The activity receives the three
          // shared services and the uncached presenter.
          this.activityInjector =
                          TicketDetailActivity_MembersInjector.create(
                                  BusinessComponentImpl.this.routerServiceProvider,
                                  BusinessComponentImpl.this.statsManagerProvider,
                                  BusinessComponentImpl.this.configManagerProvider,
                                  this.presenterProvider);
        }

        @Override
        public TicketDetailPresenter injectPresenter(TicketDetailPresenter presenter) {
          presenterInjector.injectMembers(presenter);
          return presenter;
        }


        @Override
        public TicketDetailActivity injectActivity(TicketDetailActivity activity) {
          // Fills the activity and returns it. Because the presenter is uncached, each call may
          // produce a different presenter.
          activityInjector.injectMembers(activity);
          return activity;
        }

      }

      private final class MyActivitiesSubcomponentImpl implements ActivityComponent {
        private final ActivityModule activityModule;

        private Provider<Context> contextProvider;

        private Provider<ActivityComponent> componentProvider;
        private MembersInjector<MyActivitiesPresenter> presenterInjector;
        private Provider<MyActivitiesPresenter> presenterProvider;
        private MembersInjector<MyActivitiesActivity> activityInjector;

        private MyActivitiesSubcomponentImpl(
                ActivityModule myActivitiesModule) {
          this.activityModule = Preconditions.checkNotNull(myActivitiesModule);
          initialize();
        }

        private void initialize() {

          // The self-reference must exist before the presenter factory is created.
          this.componentProvider =
                  InstanceFactory.create(this);

          // Uncached, like the ticket-detail presenter: each activity injection asks the module
          // again.
          this.presenterProvider =
                  ActivityModule_ProvidePresenterFactory.create(
                          activityModule, componentProvider);

          this.activityInjector =
                          MyActivitiesActivity_MembersInjector.create(
                                  BusinessComponentImpl.this.routerServiceProvider,
                                  BusinessComponentImpl.this.statsManagerProvider,
                                  BusinessComponentImpl.this.configManagerProvider,
                                  this.presenterProvider);

          // Built after the activity injector, which does not use it, and before
          // presenterInjector, which captures it.
          contextProvider =
                  ActivityModule_ProvideContextFactory.create(activityModule);

          presenterInjector =
                  MyActivitiesPresenter_MembersInjector.create(contextProvider);
        }

        @Override
        public MyActivitiesActivity inject(MyActivitiesActivity activity) {
          activityInjector.injectMembers(activity);
          return activity;
        }

        @Override
        public MyActivitiesPresenter injectPresenter(MyActivitiesPresenter presenter) {
          // Sets the Context provider on the presenter and returns the same object.
          presenterInjector.injectMembers(presenter);
          return presenter;
        }
      }

      private final class MyCollectionsSubcomponentImpl
              implements MyCollectionsActivitySubcomponent {
        /**
         * Holds the CollectionFragment passed to createCollectionComponent; every factory below
         * uses it as its module.
         */
        private final CollectionFragment collectionModule;

        private Provider<MyCollectionsActivitySubcomponent> componentProvider;
        private MembersInjector<MyCollectionsActivity> activityInjector;
        private MembersInjector<CollectionPresenter> presenterInjector;
        private Provider<Context> contextProvider;
        private Provider<CollectionPresenter> presenterProvider;
        private Provider<CollectionAdapter> adapterProvider;
        private Provider<CollectionItemSwipeWrapper> swipeWrapperProvider;

        private MyCollectionsSubcomponentImpl(
                CollectionFragment myCollectionsModule) {
          this.collectionModule = Preconditions.checkNotNull(myCollectionsModule);
          initialize();
        }

        private void initialize() {

          this.componentProvider =
                  InstanceFactory.create(this);

          // The presenter is not cached, so each activity injection asks the module for a
          // presenter again.
          this.presenterProvider =
                  CollectionFragment_ProvidePresenterFactory.create(
                          collectionModule, componentProvider);

          // Cached so the swipe wrapper and the activity work on one adapter object. It must be
          // assigned before swipeWrapperProvider, which captures it.
          this.adapterProvider =
                  DoubleCheck.provider(
                          CollectionFragment_ProvideAdapterFactory.create(collectionModule));

          // The swipe wrapper factory receives the cached adapter provider, and the wrapper itself
          // is cached, so one wrapper per subcomponent is tied to that one adapter.
          this.swipeWrapperProvider =
                  DoubleCheck.provider(
                          CollectionFragment_ProvideSwipeWrapperFactory.create(
                                  collectionModule, adapterProvider));

          // The activity receives the uncached presenter along with the shared adapter and swipe
          // wrapper.
          this.activityInjector =
                          MyCollectionsActivity_MembersInjector.create(
                                  BusinessComponentImpl.this.routerServiceProvider,
                                  BusinessComponentImpl.this.statsManagerProvider,
                                  BusinessComponentImpl.this.configManagerProvider,
                                  this.presenterProvider,
                                  this.adapterProvider,
                                  this.swipeWrapperProvider);

          // Assigned after the activity injector, which does not need it, and before
          // presenterInjector, which does.
          contextProvider =
                  CollectionFragment_ProvideContextFactory.create(collectionModule);

          presenterInjector =
                  CollectionPresenter_MembersInjector.create(contextProvider);
        }

        @Override
        public MyCollectionsActivity inject(MyCollectionsActivity activity) {
          activityInjector.injectMembers(activity);
          return activity;
        }

        @Override
        public CollectionPresenter getPresenter(CollectionPresenter presenter) {
          presenterInjector.injectMembers(presenter);
          return presenter;
        }

      }

      private final class PersonalInfoSubcomponentImpl implements PersonalInfoSubcomponent {
        /**
         * Created in a field initializer, so the caller supplies no module and each subcomponent
         * gets its own.
         */
        private final PersonalInfoModule personalInfoModule = new PersonalInfoModule();

        private Provider<PersonalInfoSubcomponent> componentProvider;
        private MembersInjector<PersonalInfoActivity> activityInjector;
        private Provider<PersonalInfoPresenter> presenterProvider;

        private PersonalInfoSubcomponentImpl() {
          initialize();
        }

        private void initialize() {

          this.componentProvider =
                  InstanceFactory.create(this);

          // Uncached: each activity injection asks the factory, which receives this subcomponent
          // through componentProvider.
          this.presenterProvider =
                  PersonalInfoPresenterFactory.create(
                          personalInfoModule, componentProvider);

          // Only router, stats, config and the presenter provider are injected; this screen has no
          // adapter or Context provider.
          this.activityInjector =
                          PersonalInfoActivityMembersInjector.create(
                                  BusinessComponentImpl.this.routerServiceProvider,
                                  BusinessComponentImpl.this.statsManagerProvider,
                                  BusinessComponentImpl.this.configManagerProvider,
                                  this.presenterProvider);
        }

        @Override
        public PersonalInfoActivity injectActivity(PersonalInfoActivity activity) {
          activityInjector.injectMembers(activity);
          return activity;
        }

        @Override
        public PersonalInfoPresenter injectPresenter(PersonalInfoPresenter presenter) {
          // noOp() injects nothing, so the presenter is returned unchanged and gets no Context
          // provider from this subcomponent.
          MembersInjectors.noOp().injectMembers(presenter);
          return presenter;
        }
      }
      private final class MyIndexSubcomponentImpl implements MyIndexSubcomponent {
        /**
         * Created per subcomponent, like the personal-info module, so getMyIndexComponent() takes
         * no arguments.
         */
        private final MyIndexModule myIndexModule = new MyIndexModule();

        private Provider<MyIndexSubcomponent> componentProvider;
        private MembersInjector<MyIndexActivity> activityInjector;
        private Provider<MyIndexPresenter> presenterProvider;

        private MyIndexSubcomponentImpl() {
          initialize();
        }

        private void initialize() {

          this.componentProvider =
                  InstanceFactory.create(this);

          // Uncached. Each activity injection obtains its presenter through a new factory call
          // that receives this subcomponent.
          this.presenterProvider =
                  MyIndexPresenterFactory.create(
                          myIndexModule, componentProvider);


          this.activityInjector =
                          MyIndexActivityMembersInjector.create(
                                  BusinessComponentImpl.this.routerServiceProvider,
                                  BusinessComponentImpl.this.statsManagerProvider,
                                  BusinessComponentImpl.this.configManagerProvider,
                                  this.presenterProvider);


        }
        @Override
        public MyIndexActivity injectActivity(MyIndexActivity activity) {
          activityInjector.injectMembers(activity);
          return activity;
        }

        @Override
        public MyIndexPresenter injectPresenter(MyIndexPresenter presenter) {
          // As with personal info, the presenter passes through untouched and is returned as-is.
          MembersInjectors.noOp().injectMembers(presenter);
          return presenter;
        }
      }

      private final class HuoDongDetailsSubcomponentImpl implements HuoDongDetailsSubcomponent {
        private final HuoDongDetailsModule huoDongDetailsModule;

        private Provider<Context> contextProvider;

        private MembersInjector<ActivityDetailsPresenter> presenterInjector;

        private Provider<HuoDongDetailsSubcomponent> componentProvider;

        private MembersInjector<HuoDongDetailsActivity> activityInjector;

        private Provider<ActivityDetailsPresenter> presenterProvider;
        private Provider<ItemListAdapter> loadMoreAdapterProvider;
        private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

        private HuoDongDetailsSubcomponentImpl(
                HuoDongDetailsModule module) {
          this.huoDongDetailsModule = Preconditions.checkNotNull(module);
          initialize();
        }

        private void initialize() {

          this.componentProvider =
                  InstanceFactory.create(this);

          // Cached: one ActivityDetailsPresenter per subcomponent, made from the module together
          // with this subcomponent.
          this.presenterProvider =
                  DoubleCheck.provider(
                          HuoDongDetailsModulePresenterFactory.create(
                                  huoDongDetailsModule, componentProvider));

          // The adapter factory receives the cached presenter provider, so any presenter the
          // adapter asks for is the same one the activity receives. It must therefore be assigned
          // after presenterProvider.
          this.loadMoreAdapterProvider =
                  DoubleCheck.provider(
                          HuoDongDetailsModuleAdapterFactory.create(
                                  huoDongDetailsModule, presenterProvider));

          // Not cached: each activity injection asks the module for a new layout manager.
          this.layoutManagerProvider =
                  HuoDongDetailsModuleLayoutManagerFactory.create(
                          huoDongDetailsModule);


          // Six providers in total: the three shared services, then the cached presenter and
          // adapter and the uncached layout manager.
          this.activityInjector =
                          HuoDongDetailsActivityMembersInjector.create(
                                  BusinessComponentImpl.this.routerServiceProvider,
                                  BusinessComponentImpl.this.statsManagerProvider,
                                  BusinessComponentImpl.this.configManagerProvider,
                                  this.presenterProvider,
                                  this.loadMoreAdapterProvider,
                                  this.layoutManagerProvider);

          this.contextProvider =
                  HuoDongDetailsModuleContextFactory.create(
                          huoDongDetailsModule);

          // Captures contextProvider, so it has to follow the assignment above.
          this.presenterInjector =
                          ActivityDetailsPresenterInjector.create(contextProvider);
        }

        @Override
        public HuoDongDetailsActivity injectActivity(HuoDongDetailsActivity activity) {
          activityInjector.injectMembers(activity);
          return activity;
        }

        @Override
        public ActivityDetailsPresenter injectPresenter(ActivityDetailsPresenter presenter) {
          presenterInjector.injectMembers(presenter);
          return presenter;
        }
      }

      private final class IdeaDetailsSubcomponentImpl implements IdeaDetailsSubcomponent {
        private final IdeaDetailsModule ideaDetailsModule;

        private Provider<Context> contextProvider;

        private MembersInjector<IdeaDetailsPresenter> presenterInjector;

        private Provider<IdeaDetailsSubcomponent> componentProvider;

        private MembersInjector<IdeaDetailsActivity> activityInjector;

        private Provider<DetailsPresenter<IdeaDetailsView>> presenterProvider;
        private Provider<ItemListAdapter> adapterProvider;
        private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

        private IdeaDetailsSubcomponentImpl(
                IdeaDetailsModule ideaDetailsModule) {
          this.ideaDetailsModule = Preconditions.checkNotNull(ideaDetailsModule);
          initialize();
        }

        private void initialize() {

          // Uses the shared base ContextFactory, the same one the topic and posts details
          // subcomponents use.
          this.contextProvider =
                  ContextFactory.create(
                          ideaDetailsModule);

          // Context is assigned first because this injector captures it.
          this.presenterInjector =
                  IdeaDetailsPresenter_MembersInjector.create(this.contextProvider);

          this.componentProvider =
                  InstanceFactory.create(this);

          // Cached per subcomponent, built from the module together with this subcomponent's
          // wrapper.
          this.presenterProvider =
                  DoubleCheck.provider(
                          IdeaPresenterFactory.create(
                                  ideaDetailsModule, componentProvider));

          this.adapterProvider =
                  DoubleCheck.provider(
                          IdeaAdapterFactory.create(
                                  ideaDetailsModule));

          // The shared base LayoutManagerFactory, uncached, so each injection asks for a new
          // layout manager.
          this.layoutManagerProvider =
                  LayoutManagerFactory.create(
                          ideaDetailsModule);

          // The same six-provider shape as the other details screens.
          this.activityInjector =
                          IdeaDetailsActivityInjector.create(
                                  BusinessComponentImpl.this.routerServiceProvider,
                                  BusinessComponentImpl.this.statsManagerProvider,
                                  BusinessComponentImpl.this.configManagerProvider,
                                  this.presenterProvider,
                                  this.adapterProvider,
                                  this.layoutManagerProvider);

        }

        @Override
        public void injectPresenter(IdeaDetailsPresenter injectPresenter) {
          // Returns nothing; the caller keeps its reference to the presenter it passed in.
          presenterInjector.injectMembers(injectPresenter);
        }

        @Override
        public void injectActivity(IdeaDetailsActivity activity) {
          activityInjector.injectMembers(activity);
        }
      }

      private final class PingCeDetailsSubcomponentImpl implements PingCeDetailsComponent {
        private final PingCeDetailsModule pingCeDetailsModule;

        private Provider<Context> contextProvider;

        private MembersInjector<PingCeDetailsPresenter> presenterInjector;

        private Provider<PingCeDetailsComponent> componentProvider;

        private MembersInjector<PingCeDetailsActivity> activityInjector;

        private Provider<DetailsPresenter<PingCeDetailsView>> presenterProvider;
        private Provider<ItemListAdapter> adapterProvider;
        private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

        private PingCeDetailsSubcomponentImpl(
                PingCeDetailsModule module) {
          this.pingCeDetailsModule = Preconditions.checkNotNull(module);
          initialize();
        }

        private void initialize() {

          // Base ContextFactory again; the presenter injector on the next statement captures it.
          this.contextProvider =
                  ContextFactory.create(
                          pingCeDetailsModule);

          this.presenterInjector =
                  PingCeDetailsPresenter_MembersInjector.create(this.contextProvider);

          this.componentProvider =
                  InstanceFactory.create(this);

          // Cached, with componentProvider assigned just above so the factory receives a non-null
          // wrapper.
          this.presenterProvider =
                  DoubleCheck.provider(
                          PingCeDetailsModule_ProvidePresenterFactory.create(
                                  pingCeDetailsModule, componentProvider));

          this.adapterProvider =
                  DoubleCheck.provider(
                          PingCeDetailsModule_ProvideAdapterFactory.create(
                                  pingCeDetailsModule));

          // Not cached, matching the idea and topic details subcomponents.
          this.layoutManagerProvider =
                  LayoutManagerFactory.create(
                          pingCeDetailsModule);

          this.activityInjector =
                          PingCeDetailsActivity_MembersInjector.create(
                                  BusinessComponentImpl.this.routerServiceProvider,
                                  BusinessComponentImpl.this.statsManagerProvider,
                                  BusinessComponentImpl.this.configManagerProvider,
                                  this.presenterProvider,
                                  this.adapterProvider,
                                  this.layoutManagerProvider);

        }

        /**
         * Overloaded with inject(PingCeDetailsActivity). Java chooses the overload from the
         * argument's declared type at compile time.
         */
        @Override
        public void inject(PingCeDetailsPresenter injectPresenter) {
          presenterInjector.injectMembers(injectPresenter);
        }

        @Override
        public void inject(PingCeDetailsActivity activity) {
          activityInjector.injectMembers(activity);
        }
      }


      private final class PingCeSubcomponentImpl implements PingCeSubcomponent {
        private final PingCeModule pingCeModule;

        private Provider<Context> contextProvider;

        private MembersInjector<PingCePresenter> presenterInjector;

        private Provider<PingCeSubcomponent> componentProvider;

        private MembersInjector<PingCeFragment> fragmentInjector;

        private Provider<PingCePresenter> presenterProvider;
        private Provider<PingCeAdapter> adapterProvider;

        private PingCeSubcomponentImpl(PingCeModule pingCeModule) {
          this.pingCeModule = Preconditions.checkNotNull(pingCeModule);
          initialize();
        }

        private void initialize() {

          // Must exist before presenterProvider, whose factory takes it.
          this.componentProvider =
                  InstanceFactory.create(this);

          // Cached per subcomponent, so one fragment and any later injection through the same
          // subcomponent share a PingCePresenter.
          this.presenterProvider =
                  DoubleCheck.provider(
                          PingCeModule_ProvidePresenterFactory.create(
                                  pingCeModule, componentProvider));

          this.adapterProvider =
                  DoubleCheck.provider(
                          PingCeModule_ProvideAdapterFactory.create(pingCeModule));

          // Besides router, stats and config, the fragment receives the business component's
          // location and vap services, then the cached presenter and adapter.
          this.fragmentInjector =
                          PingCeFragment_MembersInjector.create(
                                  BusinessComponentImpl.this.routerServiceProvider,
                                  BusinessComponentImpl.this.statsManagerProvider,
                                  BusinessComponentImpl.this.configManagerProvider,
                                  BusinessComponentImpl.this.locationServiceProvider,
                                  BusinessComponentImpl.this.vapServiceProvider,
                                  this.presenterProvider,
                                  this.adapterProvider);

          // Created after the fragment injector, which does not take it; presenterInjector below
          // captures it.
          this.contextProvider =
                  PingCeModule_ProvideContextFactory.create(pingCeModule);

          this.presenterInjector =
                  PingCePresenter_MembersInjector.create(this.contextProvider);
        }

        @Override
        public PingCeFragment inject(PingCeFragment fragment) {
          fragmentInjector.injectMembers(fragment);
          return fragment;
        }

        @Override
        public PingCePresenter injectPresenter(PingCePresenter presenter) {
          presenterInjector.injectMembers(presenter);
          return presenter;
        }
      }


      /**
       * The richest subcomponent: a fragment, its presenter and a city dialog each have their own
       * injector. Several cached providers depend on one another, so the assignment order in
       * initialize() follows those dependencies.
       */
      private final class HuodongSubcomponentImpl implements HuodongComponent {
        private final HuoDongModule huoDongModule;

        private Provider<Context> contextProvider;

        private MembersInjector<HuoDongPresenter> presenterInjector;

        private Provider<HuodongComponent> componentProvider;

        private MembersInjector<HuoDongFragment> fragmentInjector;

        private Provider<HuoDongPresenter> presenterProvider;
        private Provider<HuoDongAdapter> adapterProvider;
        private Provider<HuoDongHeadViewHolder> headViewHolderProvider;
        private Provider<LinearLayoutManager> layoutManagerProvider;

        private MembersInjector<CityDialog> cityDialogInjector;

        /**
         * Cached, so the fragment receives one CityDialog per subcomponent.
         */
        private Provider<CityDialog> cityDialogProvider;

        private Provider<CityPresenter> cityPresenterProvider;

        private HuodongSubcomponentImpl(HuoDongModule huoDongModule) {
          this.huoDongModule = Preconditions.checkNotNull(huoDongModule);
          initialize();
        }

        private void initialize() {

          this.componentProvider =
                  InstanceFactory.create(this);

          this.presenterProvider =
                  DoubleCheck.provider(
                          HuoDongPresenterFactory.create(
                                  huoDongModule, componentProvider));

          // The dialog factory receives the component wrapper rather than a presenter. The
          // dialog's own presenter is filled later through injectCityDialog.
          this.cityDialogProvider =
                  DoubleCheck.provider(CityDialogFactory.create(huoDongModule, componentProvider));

          // The adapter factory receives the cached fragment presenter provider, so it has to
          // follow presenterProvider.
          this.adapterProvider =
                  DoubleCheck.provider(
                          HuoDongAdapterFactory.create(
                                  huoDongModule, presenterProvider));

          // Fully qualified because the imported ContextFactory is the details-base one; this one
          // belongs to the HuoDong package. It must be assigned before headViewHolderProvider,
          // which captures it.
          this.contextProvider =
                  com.elvevik.fenvolin.ui.main.huodong.ContextFactory.create(huoDongModule);

          // Cached header view holder built from the Context provider and the shared presenter
          // provider.
          this.headViewHolderProvider =
                  DoubleCheck.provider(
                          HuoDongHeadViewHolderFactory.create(
                                  huoDongModule, contextProvider, presenterProvider));

          // Cached LinearLayoutManager, unlike the uncached RecyclerView.LayoutManager providers
          // of the details screens.
          this.layoutManagerProvider =
                  DoubleCheck.provider(
                          LinearLayoutManagerFactory.create(huoDongModule));

          // Ten providers: the five business services, then the cached presenter, city dialog,
          // adapter, header view holder and layout manager.
          this.fragmentInjector =
                          HuoDongFragmentMembersInjector.create(
                                  BusinessComponentImpl.this.routerServiceProvider,
                                  BusinessComponentImpl.this.statsManagerProvider,
                                  BusinessComponentImpl.this.configManagerProvider,
                                  BusinessComponentImpl.this.locationServiceProvider,
                                  BusinessComponentImpl.this.vapServiceProvider,
                                  this.presenterProvider,
                                  this.cityDialogProvider,
                                  this.adapterProvider,
                                  headViewHolderProvider,
                                  layoutManagerProvider);


          this.presenterInjector =
                  HuoDongPresenterMembersInjector.create(this.contextProvider);


          // One CityPresenter per subcomponent. It is separate from presenterProvider, so the
          // dialog and the fragment do not share a presenter.
          this.cityPresenterProvider =
                  DoubleCheck.provider(CityPresenterFactory.create(huoDongModule));

          // Must follow cityPresenterProvider, whose current value it captures.
          this.cityDialogInjector =
                  CityDialog_MembersInjector.create(this.cityPresenterProvider);
        }

        @Override
        public HuoDongFragment injectFragment(HuoDongFragment fragment) {
          fragmentInjector.injectMembers(fragment);
          return fragment;
        }

        @Override
        public HuoDongPresenter injectPresenter(HuoDongPresenter presenter) {
          presenterInjector.injectMembers(presenter);
          return presenter;
        }

        @Override
        public CityDialog injectCityDialog(CityDialog cityDialog) {
          // Fills the dialog from the cached city presenter and returns the same dialog.
          cityDialogInjector.injectMembers(cityDialog);
          return cityDialog;
        }

      }

      private final class ImageSelectorSubcomponentImpl implements ImageSelectorComponent {
        /**
         * Holds the ImageSelectorActivity passed to createImageSelectorComponent; every factory
         * below uses it as its module.
         */
        private final ImageSelectorActivity selectImgModule;

        private Provider<Context> contextProvider;

        private MembersInjector<SelectImgPresenter> presenterInjector;

        private Provider<ImageSelectorComponent> componentProvider;

        private MembersInjector<SelectImgActivity> activityInjector;

        private Provider<SelectImgPresenter> presenterProvider;
        private Provider<SelectImgAdapter> adapterProvider;
        private Provider<RecyclerView.LayoutManager> layoutManagerProvider;
        private Provider<android.support.design.widget.BottomSheetDialog> viewProvider;

        private Provider<RecyclerView> recyclerViewProvider;
        private Provider<AlbumAdapter> albumAdapterProvider;

        private Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

        private ImageSelectorSubcomponentImpl(
                ImageSelectorActivity selectImgModule) {
          this.selectImgModule = Preconditions.checkNotNull(selectImgModule);
          initialize();
        }

        private void initialize() {

          // Cached SelectImgAdapter, one per subcomponent.
          this.adapterProvider =
                  DoubleCheck.provider(
                          ImageSelectorActivity_ProvideAdapterFactory.create(
                                  selectImgModule));

          // Not cached, so each injection asks the module for a new layout manager.
          this.layoutManagerProvider =
                  ImageSelectorActivity_ProvideLayoutManagerFactory.create(
                          selectImgModule);

          // Must be assigned before presenterProvider, whose factory receives it.
          this.componentProvider =
                  InstanceFactory.create(this);

          this.presenterProvider =
                  DoubleCheck.provider(
                          ImageSelectorActivity_ProvidePresenterFactory.create(
                                  selectImgModule, componentProvider));

          this.recyclerViewProvider =
                  DoubleCheck.provider(
                          ImageSelectorActivity_ProvideRecyclerViewFactory.create(
                                  selectImgModule));

          this.albumAdapterProvider =
                  DoubleCheck.provider(
                          ImageSelectorActivity_ProvideAlbumAdapterFactory.create(
                                  selectImgModule));

          // The BottomSheetDialog is cached, so every activity injected through this subcomponent
          // receives the same dialog object.
          this.viewProvider =
                  DoubleCheck.provider(
                          ImageSelectorActivity_ProvideViewFactory.create(selectImgModule));

          // Not cached, like the layout manager: each injection asks the module for a new item
          // decoration.
          this.itemDecorationProvider =
                  ImageSelectorActivity_ProvideItemDecorationFactory.create(selectImgModule);

          // Ten providers: the three shared services, then adapter, layout manager, presenter,
          // RecyclerView, album adapter, dialog and item decoration.
          this.activityInjector =
                          SelectImgActivity_MembersInjector.create(
                                  BusinessComponentImpl.this.routerServiceProvider,
                                  BusinessComponentImpl.this.statsManagerProvider,
                                  BusinessComponentImpl.this.configManagerProvider,
                                  this.adapterProvider,
                                  this.layoutManagerProvider,
                                  this.presenterProvider,
                                  this.recyclerViewProvider,
                                  this.albumAdapterProvider,
                                  this.viewProvider,
                                  this.itemDecorationProvider);

          this.contextProvider =
                  ImageSelectorActivity_ProvideContextFactory.create(
                          selectImgModule);

          // Captures the uncached Context provider assigned just above.
          this.presenterInjector =
                  SelectImgPresenter_MembersInjector.create(this.contextProvider);
        }

        @Override
        public void injectActivity(SelectImgActivity activity) {
          activityInjector.injectMembers(activity);
        }

        @Override
        public void injectPresenter(SelectImgPresenter presenter) {
          presenterInjector.injectMembers(presenter);
        }
      }


      private final class MainSubcomponentImpl implements MainSubcomponent {
        private final MainModule mainModule;

        private Provider<MainSubcomponent> componentProvider;

        private MembersInjector<MainActivity> activityInjector;

        private Provider<MainPresenter> presenterProvider;

        private Provider<TitledFragmentPagerAdapter> pagerAdapterProvider;

        private MainSubcomponentImpl(MainModule mainModule) {
          this.mainModule = Preconditions.checkNotNull(mainModule);
          initialize();
        }

        private void initialize() {

          // Not cached and independent of the component wrapper, so it can be assigned before
          // componentProvider.
          this.pagerAdapterProvider =
                  AdapterFactory.create(mainModule);

          this.componentProvider =
                  InstanceFactory.create(this);

          // Uncached; it is built after componentProvider, which the factory takes.
          this.presenterProvider =
                  MainPresenterFactory.create(mainModule, componentProvider);

          this.activityInjector =
                          MainActivity_MembersInjector.create(
                                  BusinessComponentImpl.this.routerServiceProvider,
                                  BusinessComponentImpl.this.statsManagerProvider,
                                  BusinessComponentImpl.this.configManagerProvider,
                                  this.pagerAdapterProvider,
                                  this.presenterProvider);
        }

        @Override
        public MainActivity injectMainActivity(MainActivity activity) {
          activityInjector.injectMembers(activity);
          return activity;
        }

        @Override
        public MainPresenter injectPresenter(MainPresenter presenter) {
          // The main presenter gets no fields from this subcomponent and is returned as passed.
          MembersInjectors.noOp().injectMembers(presenter);
          return presenter;
        }
      }

      private final class IndexSubcomponentImpl implements IndexFragmentSubcomponent {
        private final IndexModule indexModule;

        private Provider<Context> contextProvider;

        private MembersInjector<IndexPresenter> presenterInjector;

        private Provider<IndexFragmentSubcomponent> componentProvider;

        private MembersInjector<IndexFragment> fragmentInjector;

        private Provider<IndexPresenter> presenterProvider;
        private Provider<IndexAdapter> adapterProvider;

        private IndexSubcomponentImpl(
                IndexModule indexModule) {
          this.indexModule = Preconditions.checkNotNull(indexModule);
          initialize();
        }

        private void initialize() {

          this.componentProvider =
                  InstanceFactory.create(this);

          // Cached per subcomponent, built with componentProvider assigned just above.
          this.presenterProvider =
                  DoubleCheck.provider(
                          IndexModulePresenterFactory.create(
                                  indexModule, componentProvider));

          this.adapterProvider =
                  DoubleCheck.provider(IndexModuleAdapterFactory.create(indexModule));


          // Like PingCe, the fragment receives the location and vap services in addition to
          // router, stats and config.
          this.fragmentInjector =
                          IndexFragmentMembersInjector.create(
                                  BusinessComponentImpl.this.routerServiceProvider,
                                  BusinessComponentImpl.this.statsManagerProvider,
                                  BusinessComponentImpl.this.configManagerProvider,
                                  BusinessComponentImpl.this.locationServiceProvider,
                                  BusinessComponentImpl.this.vapServiceProvider,
                                  this.presenterProvider,
                                  this.adapterProvider);

          this.contextProvider =
                  IndexModuleContextFactory.create(indexModule);

          // Must follow contextProvider, whose value it captures.
          this.presenterInjector =
                  IndexPresenterMembersInjector.create(this.contextProvider);
        }

        @Override
        public IndexFragment injectFragment(IndexFragment fragment) {
          fragmentInjector.injectMembers(fragment);
          return fragment;
        }

        @Override
        public IndexPresenter injectPresenter(IndexPresenter presenter) {
          presenterInjector.injectMembers(presenter);
          return presenter;
        }
      }

      private final class WebViewSubcomponentImpl implements WebViewComponent {
        /**
         * Created per subcomponent, so getWebViewComponent() takes no arguments.
         */
        private final WebViewModule webViewModule = new WebViewModule();

        private Provider<WebViewComponent> componentProvider;

        private MembersInjector<WebViewActivity> activityInjector;

        private Provider<WebViewPresenter> presenterProvider;

        private WebViewSubcomponentImpl() {
          initialize();
        }

        private void initialize() {

          this.componentProvider =
              InstanceFactory.create(this);

          // Uncached: each activity injection goes back to the factory with this subcomponent's
          // wrapper.
          this.presenterProvider =
              WebViewPresenterFactory.create(
                  webViewModule, componentProvider);

          this.activityInjector =
                  WebViewActivityMembersInjector.create(
                      BusinessComponentImpl.this.routerServiceProvider,
                      BusinessComponentImpl.this.statsManagerProvider,
                  BusinessComponentImpl.this.configManagerProvider,
                  this.presenterProvider);
        }

        @Override
        public WebViewActivity injectActivity(WebViewActivity activity) {
          activityInjector.injectMembers(activity);
          return activity;
        }

        @Override
        public WebViewPresenter injectPresenter(WebViewPresenter presenter) {
          // No fields are injected into the web-view presenter.
          MembersInjectors.noOp().injectMembers(presenter);
          return presenter;
        }
      }

      private final class SplashSubcomponentImpl implements SplashSubcomponent {
        private MembersInjector<SplashActivity> injector;

        private SplashSubcomponentImpl() {
          initialize();
        }

        private void initialize() {
          // The splash screen receives only the router; no stats or config provider is injected
          // here.
          this.injector =
              SplashActivityInjector.create(BusinessComponentImpl.this.routerServiceProvider);
        }
        @Override
        public  SplashActivity inject(SplashActivity activity) {
          injector.injectMembers(activity);
          return activity;
        }
      }

      private final class ActivitySubcomponentImpl implements ActivitySubcomponent {
        private MembersInjector<IDLBaseActivity> injector;

        private ActivitySubcomponentImpl() {
          initialize();
        }

        private void initialize() {
          // Fills only the base activity's three fields: router, stats and config. Any subclass
          // injected through this subcomponent receives just these, not the presenters or adapters
          // its own subcomponent would supply.
          this.injector =
              IDLBaseActivity_MembersInjector.create(
                  BusinessComponentImpl.this.routerServiceProvider,
                  BusinessComponentImpl.this.statsManagerProvider,
                  BusinessComponentImpl.this.configManagerProvider);
        }

        @Override
        public IDLBaseActivity inject(IDLBaseActivity idlBaseActivity) {
          // Returns the argument after filling it.
          injector.injectMembers(idlBaseActivity);
          return idlBaseActivity;
        }
      }
    }
  }
}
