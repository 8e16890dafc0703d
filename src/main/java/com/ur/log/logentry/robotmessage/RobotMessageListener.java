/*
 * Callback that notifyAllSubscribers invokes on the Swing event thread, after every preprocessor.
 */
package com.ur.log.logentry.robotmessage;

public interface RobotMessageListener {
    void handleRobotMessage(RobotMessage message);
}
