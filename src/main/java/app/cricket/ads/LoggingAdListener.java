package app.cricket.ads;

import android.util.Log;

import c.c.b.b.a.c_2;

/**
 * b logs the error code and f logs a load message, both at error level under the given tag. The
 * other overrides do nothing.
 */
public class LoggingAdListener extends c_2 {
    public String tag;

    public LoggingAdListener(String tag){
        this.tag = tag;
    }
    @Override
    public void b(int errorCode){
        Log.e(tag, "ErrorCode: " + errorCode);
    }
    @Override
    public void f() { Log.e(tag, "Ad Loaded"); }
    @Override
    public void q(){}
    @Override
    public void e(){}
    @Override
    public void g(){}
    @Override
    public void a(){}
}
