// Stand-in for the unserved cn.beecloud.async BCCallback (BeeCloud payment SDK): called once on
// the main thread with the outcome of an asynchronous request.
package cn.beecloud.async;

public interface BCCallback {
    void done(BCResult result);
}
