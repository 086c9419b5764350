/*
 * Keeps the app's single push coordinator, which sets up a list of push channels once and then
 * applies tags to them. registerChannels runs only in the main process and only while nothing is
 * registered. It initializes each non-null channel, then has PushDispatcher report tokens, fetch
 * tags and save the channel list, and PushTokenStore record the channels. setTags does nothing
 * until registration has succeeded, and it applies tags only to channels that already hold a
 * stored token. The handlers, delegates and getChannel lookup are read by other classes in the
 * package.
 */
package com.fenvolin.lib.push;

import android.content.Context;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;

import java.util.List;

public class PushManager2 {

    private static final Logger2 log = LoggerFactory.getLogger("kdpush");
	/**
	 * Guards the registered flag and the registration steps; setTags checks the flag under it but
	 * changes tags outside it.
	 */
	private Object lock = new Object();

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public interface DefaultTagHandler {
        boolean begin$ = begin$();

        static boolean begin$() {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
            return true;
        }

        void  handleDefaultTag();
    }


    private Context appContext;
    /**
     * Static, so the channel list registered through the instance stays shared; it is set only
     * after every registration step has finished.
     */
    private static List<PushChannel> registeredChannels;
    private static boolean initialized = false;
    private PushReportDelegate reportTokenDelegate;
    private PushTagDelegate tagDelegate;
    private PushHandler pushHandler;
    private DefaultTagHandler defaultTagHandler;
    private static PushManager2 instance;
    private boolean registered = false;

	private PushManager2(Context context){
        // Stores the application context, so whatever context the first caller passes, only the
        // application-level one is kept.
        appContext = context.getApplicationContext();
    }

    public synchronized static PushManager2 getInstance(Context context){
        if(instance == null){
            instance = new PushManager2(context);
        }
        return instance;
    }

    public void registerChannels(List<PushChannel> pushChannels, PushHandler handler) {
        registerChannels(pushChannels, handler, null);
    }
    public void registerChannels(List<PushChannel> pushChannels, PushHandler handler, DefaultTagHandler defaultHandler) {

        synchronized (lock){
            // A second call returns here even with different channels or handlers; only
            // unregisterChannels clears the flag.
            if(registered){
                log.debug("has registered push channel");
                return;
            }

            // A call from another process returns without setting registered, so a later
            // main-process call can still register.
            if(!PushUtils.isMainProcess(appContext)){
                log.error("register push channel should in main process["+PushUtils.getProcessName(appContext)+"]");
                return;
            }

            if(pushChannels!=null && pushChannels.size()!=0){
                PushChannel pushChannel=null;
                for (int i=0; i<pushChannels.size(); i++) {
                    pushChannel=pushChannels.get(i);
                    if(pushChannel!=null){
                        pushChannel.initialize(this.appContext);
                        log.debug("init push channel["+pushChannel.getPushType().getPushName()+"] ");
                    }
                }

                // Runs after every channel is initialized. The false flag here differs from
                // resetPushState, which calls reportTokens with true.
                PushDispatcher.reportTokens(this.appContext, false);
                PushDispatcher.obtainPushTags(this.appContext);
                PushDispatcher.saveRegisterChannels(this.appContext, pushChannels);
                PushTokenStore.initChannels(this.appContext, pushChannels);

                this.pushHandler=handler;
                this.defaultTagHandler = defaultHandler;
                registeredChannels=pushChannels;
                registered = true;
            }else
                log.error("Did not register any push channel");
        }
    }

    public void unregisterChannels(){
        synchronized (lock){
            // The flag is cleared only when channels exist, and registeredChannels itself is kept,
            // so getChannel still finds channels after unregistering.
            if(registeredChannels!=null && registeredChannels.size()!=0){
                PushChannel pushChannel = null;
                for (int i=0; i<registeredChannels.size(); i++) {
                    pushChannel=registeredChannels.get(i);
                    if(pushChannel!=null){
                        pushChannel.unregister(this.appContext);
                    }
                }
                registered = false;
            }
        }
    }

    public void setReportTokenDelegate(PushReportDelegate reportTokenDelegate){
        this.reportTokenDelegate=reportTokenDelegate;
    }

    public PushReportDelegate getReportTokenDelegate(){ return  this.reportTokenDelegate;}

    public void setTagDelegate(PushTagDelegate obtainPushTagDelegate){
        this.tagDelegate=obtainPushTagDelegate;
    }

    public PushTagDelegate getTagDelegate(){ return this.tagDelegate; }

    public void setTags(List<String> tagList){
        synchronized (lock){
            if(!registered){
                log.error("push channel has not init");
                return;
            }
        }

        if(registeredChannels==null || registeredChannels.size()==0){
            return;
        }
        // A null or empty list returns early, so this method cannot be used to clear all tags.
        if(tagList==null || tagList.size()==0){
            return;
        }
        PushChannel pushChannel = null;
        String token;
        for(int i=0; i<registeredChannels.size(); i++) {
            pushChannel=registeredChannels.get(i);
            if(pushChannel==null){
                log.debug("Because not get the token, so delay settings tag");
                continue;
            }
            // A channel with no stored token is skipped, yet the tags are still saved as the last
            // tags at the end.
            token= PushTokenStore.getToken(this.appContext, pushChannel.getPushType());
            if (TextUtils.isEmpty(token)) {
                log.debug("Because not get the token, so delay settings tag");
                continue;
            }
            pushChannel.setTags(this.appContext, tagList);
            // Previously failed tags that are not in the new list get deleted. Example: failed [a,
            // b] and new [b, c] deletes [a]. removeAll changes the list returned by PushTagStore.
            List<String> registeredTagList=PushTagStore.getFailTags(this.appContext, pushChannel.getPushType());
            if(registeredTagList!=null && registeredTagList.size()>0){
                registeredTagList.removeAll(tagList);
            }
            pushChannel.deleteTags(this.appContext, registeredTagList);
            log.debug("delete tags-"+registeredTagList.toString());
        }

        PushTagStore.saveLastTags(this.appContext, tagList);
        log.debug("set tags-"+tagList.toString());
    }

    public void resetPushState () {
        PushDispatcher.reportTokens(this.appContext,true);
    }

    public List<PushTokenInfo> getPushMessages () {
        return PushTokenStore.getTokenInfos(this.appContext);
    }

    PushHandler getPushHandler(){
        return pushHandler;
    }
    DefaultTagHandler getDefaultTagHandler() {return defaultTagHandler;}

    PushChannel getChannel(PushConstants.PushType pushType){
        if(registeredChannels==null || registeredChannels.size()==0){
            return null;
        }
        PushChannel pushChannel=null;
        for(int i=0; i<registeredChannels.size(); i++) {
            pushChannel=registeredChannels.get(i);
            // Matches by enum identity and returns the first registered channel of that type; null
            // when none match or nothing is registered.
            if(pushChannel!=null && pushChannel.getPushType()==pushType){
                return(pushChannel);
            }
        }
        return(null);
    }
}
