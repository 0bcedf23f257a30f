/*
 * Carries an event as a string id plus an optional payload, with the known ids kept as static
 * string constants so that senders and receivers match on the same text.
 */
package com.alleno.prototype.rxbus.model;

public class EventAction {

    /**
     * Receivers tell events apart by comparing this id with the constants in this class.
     */
    public String id;
    public Object msg;
    /**
     * currentPos and clickPos have no constructor parameter, so a sender assigns them after
     * construction; until then they hold 0.
     */
    public int currentPos;
    public int clickPos;
    static public final String EventHomeTabPos = "EventHomeTabPos";
    static public final String EventHomeDoubleTabPos = "EventHomeDoubleTabPos";
    static public final String EventChangeCYYMessage = "EventChangeCYYMessage";

    public EventAction(String id) {
        this.id = id;
    }

    public EventAction(String id, Object msg) {
        this.id = id;
        this.msg = msg;
    }

    static public final String EventLoginSuccess = "EventLoginSuccess";
    static public final String EventFinishStatement = "EventFinishStatement";
    static public final String EventBindDeviceVerify = "EventBindDeviceVerify";
    static public final String EventBindDeviceSuccess = "EventBindDeviceSuccess";
    static public final String EventApplyBindDeviceSuccess = "EventApplyBindDeviceSuccess";
    static public final String EventUnBindDevice = "EventUnBindDevice";
    static public final String EventIMStatus = "EventIMStatus";
    static public final String EventIMAit = "EventIMAit";


}
