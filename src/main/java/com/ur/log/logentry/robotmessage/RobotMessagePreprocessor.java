package com.ur.log.logentry.robotmessage;

/**
 * Called on the Swing event thread before any RobotMessageListener sees the message.
 */
public interface RobotMessagePreprocessor {
    void handleRobotMessage(RobotMessage message);
}
