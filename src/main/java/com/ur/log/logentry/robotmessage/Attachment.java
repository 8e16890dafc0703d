package com.ur.log.logentry.robotmessage;

/**
 * Something a caller attaches to a robot message, kept apart from its extra data.
 */
public interface Attachment {
}
