/*
 * Per-tag logger. Each level method checks LogConfig.isEnabled and funnels into write. write picks
 * a caller stack frame, wraps it in a ThrowableBean, builds a LogBean and hands it to every
 * registered appender. Buffered appenders receive the bean on LogDispatcher's background thread,
 * and others append synchronously on the calling thread. flush calls each registered appender's
 * flush directly on the caller's thread.
 */
package com.fenvolin.lib.log;

import com.android.internal.util.Predicate;
import com.fenvolin.log.appender.LogAppender;

import java.util.List;

public class Logger2 implements Logger {

    private String tag;

    static {
        // never true; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static Logger2 getLogger(String name){
        return LoggerFactory.getLogger(name);
    }

    public Logger2(String tag) {
        this.tag = tag;
    }

    public void info(Object msg){
        if(isEnabled()){
        	log(LogLevel.INFO, msg);
        }
    }
    public void debug(Object msg){
        if(isEnabled()){
            log(LogLevel.DEBUG, msg);
        }
    }
    public void warn(Object msg){
        if(isEnabled()){
            log(LogLevel.WARN, msg);
        }
    }
    /**
     * A null throwable takes the plain log path; otherwise write receives the throwable itself.
     */
    public void warnWithThrowable(Object msg,Throwable throwable){
        if(isEnabled()){
            if(throwable == null){
                log(LogLevel.WARN, msg);
            }
            else{
                write(LogLevel.WARN, msg,throwable);
            }
        }
    }

    public void error(Object msg){
        if(isEnabled()){
            log(LogLevel.ERROR, msg);
        }
    }

    public void errorWithThrowable(Object msg,Throwable throwable){
        if(isEnabled()){
            if(throwable == null){
                log(LogLevel.ERROR, msg);
            }
            else{
                write(LogLevel.ERROR, msg,throwable);
            }
        }
    }
    public void verbose(Object msg) {
        if(isEnabled()){
            log(LogLevel.VERBOSE, msg);
        }
    }

    public void log(LogLevel level,Object object) {
        if(isEnabled()){
            write(level, object,null);
        }
    }
    public void flush(){
        List<LogAppender> appenders = getAppenders();
        if(appenders == null || appenders.size() == 0){
            return;
        }
        for(int i = 0;i<appenders.size();i++){
        	appenders.get(i).flush();
        }
    }
    
    private boolean isEnabled(){
        return LogConfig.isEnabled();
    }
    
    private void write(LogLevel level, Object object, Throwable throwable){
        try{
        	StackTraceElement statckTrace = null;
        	if(throwable == null){
        	    // Through a level method such as info, frames 0 to 2 are write, log and info, so
        	    // index 3 is the code that called info. Calling log directly lands one frame
        	    // further out.
        	    statckTrace = new Throwable().getStackTrace()[3];
        	}
        	else{
        	    // Uses index 1 of the throwable's own trace, so the frame reflects where the
        	    // throwable was created, not where it is logged.
        	    statckTrace = throwable.getStackTrace()[1];
        	}

        	ThrowableBean throwableInfo = new ThrowableBean(statckTrace, throwable);

            // A null message is logged as the text "null".
            LogBean logMessage = buildLogBean(level,object == null ? "null":object.toString(),throwableInfo);
        	dispatch(logMessage);
        }
        catch (Exception e) {
            InternalLog.errorWithThrowable("output log error", e);
        }
    }
    private void dispatch(LogBean logBean){
        List<LogAppender> appenders = getAppenders();
        if(appenders == null || appenders.size() == 0){
        	// With no appenders registered, the bean is discarded after an InternalLog error.
        	InternalLog.error("can't find any appender please check");
        	return;
        }
        for(int i = 0;i<appenders.size();i++){
            LogAppender appender = appenders.get(i);
            if(appender.isBuffered()){
                LogDispatcher.getInstance().dispatch(appender.getAppendName(),logBean);
            }
            else{
                appender.append(logBean);
            }
        }
    }
    /**
     * Protected so a subclass can supply a different appender list. Both dispatch and flush read
     * through it.
     */
    protected List<LogAppender> getAppenders(){
    	return AppenderRegistry.getAppenders();
    }

    private LogBean buildLogBean(LogLevel level,String object,ThrowableBean throwableInfo) {
        LogBean logBean = new LogBean();
        // Filled from the ThrowableBean built from the chosen stack frame.
        logBean.className = throwableInfo.callerClass;
        logBean.level = level;
        logBean.tag = tag;
        logBean.message = object;
        // Captured before any handoff, so buffered appenders see the logging thread's name rather
        // than the dispatcher thread's name.
        logBean.threadName = Thread.currentThread().getName();
        logBean.throwableInfo = throwableInfo;
        // Stamped when the bean is built, not when a buffered appender later writes it.
        logBean.timeStamp = System.currentTimeMillis();
        return logBean;
    }

}
