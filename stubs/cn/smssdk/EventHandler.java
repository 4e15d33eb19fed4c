// Stand-in for Mob SMSSDK's cn.smssdk.EventHandler (not served): the callback the app subclasses.
package cn.smssdk;

public abstract class EventHandler {

    public EventHandler() {
    }

    public void afterEvent(int event, int result, Object data) {
    }
}
