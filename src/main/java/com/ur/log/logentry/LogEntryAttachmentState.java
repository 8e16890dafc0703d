package com.ur.log.logentry;

import com.ur.log.logentry.robotmessage.RobotMessage;

/**
 * The attachment state of a log entry, built from the entry's message.
 */
public class LogEntryAttachmentState {
    private final RobotMessage message;

    public LogEntryAttachmentState(RobotMessage message) {
        this.message = message;
    }
}
