/*
 * Dagger child graph for the UI layer, scoped @Singleton, whose module supplies one shared
 * UiHelper. It is the hub from which screens obtain their own child components. Methods that take
 * a module argument let the caller pass a module instance built with screen-specific values. The
 * no-argument getters return child graphs that Dagger can assemble without any module from the
 * caller. Each call to one of these methods returns a new child component, so state scoped to a
 * child lives only as long as the object that holds that child.
 */
package com.elvevik.fenvolin.ui;

import com.elvevik.fenvolin.ui.common.activity.ActivitySubcomponent;
import com.elvevik.fenvolin.ui.common.activity.webview.WebViewComponent;
import com.elvevik.fenvolin.ui.common.imageselector.ImageSelectorComponent;
import com.elvevik.fenvolin.ui.common.imageselector.ImageSelectorActivity;
import com.elvevik.fenvolin.ui.details.huodong.HuoDongDetailsModule;
import com.elvevik.fenvolin.ui.details.huodong.HuoDongDetailsSubcomponent;
import com.elvevik.fenvolin.ui.details.idea.IdeaDetailsModule;
import com.elvevik.fenvolin.ui.details.idea.IdeaDetailsSubcomponent;
import com.elvevik.fenvolin.ui.details.pingce.PingCeDetailsComponent;
import com.elvevik.fenvolin.ui.details.pingce.PingCeDetailsModule;
import com.elvevik.fenvolin.ui.main.MainModule;
import com.elvevik.fenvolin.ui.main.MainSubcomponent;
import com.elvevik.fenvolin.ui.main.huodong.HuoDongModule;
import com.elvevik.fenvolin.ui.main.huodong.HuodongComponent;
import com.elvevik.fenvolin.ui.main.huodong.signup.SignUpInfoModule;
import com.elvevik.fenvolin.ui.main.huodong.signup.SignUpInfoSubcomponent;
import com.elvevik.fenvolin.ui.main.index.IndexFragmentSubcomponent;
import com.elvevik.fenvolin.ui.main.index.IndexModule;
import com.elvevik.fenvolin.ui.main.pingce.PingCeModule;
import com.elvevik.fenvolin.ui.main.pingce.PingCeSubcomponent;
import com.elvevik.fenvolin.ui.my.activity.ActivityComponent;
import com.elvevik.fenvolin.ui.my.activity.ActivityModule;
import com.elvevik.fenvolin.ui.my.collection.CollectionFragment;
import com.elvevik.fenvolin.ui.my.collection.MyCollectionsActivitySubcomponent;
import com.elvevik.fenvolin.ui.my.index.MyIndexSubcomponent;
import com.elvevik.fenvolin.ui.my.message.MyMessagesComponent;
import com.elvevik.fenvolin.ui.my.message.MyMessagesModule;
import com.elvevik.fenvolin.ui.my.message.system.SystemMessageComponent;
import com.elvevik.fenvolin.ui.my.message.system.SystemMessageModule;
import com.elvevik.fenvolin.ui.my.personalinfo.PersonalInfoSubcomponent;
import com.elvevik.fenvolin.ui.my.ticket.TicketDetailModule;
import com.elvevik.fenvolin.ui.my.ticket.TicketDetailSubcomponent;
import com.elvevik.fenvolin.ui.share.ChooseShareTypeSubcomponent;
import com.elvevik.fenvolin.ui.splash.SplashSubcomponent;

import dagger.Subcomponent;

import javax.inject.Singleton;

@Singleton
@Subcomponent(
        modules = UiModule.class
)
public interface UiComponent {

    //Exposed to sub-graphs.
    UiHelper provideUiHelper();

    ImageSelectorComponent createImageSelectorComponent(ImageSelectorActivity imageSelectorModule);

    /**
     * The caller builds and passes the module, so any values given to its constructor apply to the
     * whole child graph created by this call.
     */
    HuoDongDetailsSubcomponent createDetailHuodongComponent(HuoDongDetailsModule module);

    IdeaDetailsSubcomponent createIdeaDetailsComponent(IdeaDetailsModule module);

    PingCeDetailsComponent createPingCeDetailsComponent(PingCeDetailsModule module);

    HuodongComponent createHuodongComponent(HuoDongModule module);

    MainSubcomponent createMainComponent(MainModule module);

    SignUpInfoSubcomponent createSignUpInfoComponent(SignUpInfoModule module);

    IndexFragmentSubcomponent createIndexComponent(IndexModule module);

    PingCeSubcomponent createPingCeComponent(PingCeModule module);

    ActivityComponent createActivityComponent(ActivityModule module);

    com.elvevik.fenvolin.ui.topiclist.TopicListComponent createTopicListComponent(com.elvevik.fenvolin.ui.topiclist.TopicListModule module);

    com.elvevik.fenvolin.ui.details.posts.PostsDetailsComponent createPostsDetailsComponent(com.elvevik.fenvolin.ui.details.posts.PostsDetailsModule module);

    com.elvevik.fenvolin.ui.details.topic.TopicDetailsComponent createTopicDetailsComponent(com.elvevik.fenvolin.ui.details.topic.TopicDetailsModule module);

    com.elvevik.fenvolin.ui.topic.create.CreatePostComponent createCreatePostComponent(com.elvevik.fenvolin.ui.topic.create.CreatePostModule module);

    MyCollectionsActivitySubcomponent createCollectionComponent(CollectionFragment collectionModule);

    MyMessagesComponent createMyMessagesComponent(MyMessagesModule myMessagesModule);

    SystemMessageComponent createSystemMessageComponent(SystemMessageModule systemMessageModule);

    TicketDetailSubcomponent createTicketDetailComponent(TicketDetailModule ticketDetailModule);

    ActivitySubcomponent getActivityComponent();

    SplashSubcomponent getSplashComponent();

    WebViewComponent getWebViewComponent();

    MyIndexSubcomponent getMyIndexComponent();

    PersonalInfoSubcomponent getPersonalInfoComponent();

    ChooseShareTypeSubcomponent getShareComponent();
}
