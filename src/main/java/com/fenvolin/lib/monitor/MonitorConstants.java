/*
 * Error categories whose toString gives the event id sent to MtaReporter; for example, ERROR_APP
 * becomes app_error in CrashReporter.
 */
package com.fenvolin.lib.monitor;

public class MonitorConstants {
    
    public enum ErrorType{
        ERROR_HTTP("http_error"),
        ERROR_PROXY("proxy_error"),
        ERROR_APP("app_error"),
        ERROR_IMAGE("image_error");
        
        private String errorMessage;
        
        private ErrorType(String errorMessage){
            this.errorMessage = errorMessage;
        }
        
        @Override
        public String toString() {
            return errorMessage;
        }
    }
    
}
