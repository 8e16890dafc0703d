/*
 * Turns one split log line of format version 3.5 into a LogEntry that wraps a RobotMessage.
 * parseVersion reads the version from index 0, and parse reads the remaining fields in a fixed
 * order starting at index 1. The fields fill the message's source, code, type, safety mode, level,
 * text and title. An optional trailing field becomes the suggestion for runtime exceptions, or the
 * message's extra data for any other type.
 */
package com.ur.log.logentry.internal;

import com.ur.lang.PrimitiveUtils;
import com.ur.log.logentry.LogEntry;
import com.ur.log.logentry.LogEntryVersion;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.errorcodes.MessageSource;
import com.ur.view.constants.errorcodes.ReportLevel;

class LogEntryParser_3_5 extends LogEntryParser {
    @Override
    LogEntry parse(String[] values) {
        // Called with 9 so that the fixed reads below, at indexes 1 through 8, have entries to
        // read.
        values = padValues(values, 9);
        // Index 0 is skipped because it holds the version that parseVersion reads.
        int idx = 1;
        String technicalTime = values[idx++];
        String friendlyTime = values[idx++];
        String suggestion = "";
        RobotMessage message = new RobotMessage();
        message.source = MessageSource.byId(PrimitiveUtils.parseInteger(values[idx++], 0));
        // One field carries the error code, its argument and the message type, and each is decoded
        // by its own helper.
        String codeMessagePart = values[idx++];
        message.errorCode = getErrorCode(codeMessagePart);
        message.errorArgument = getErrorArgument(codeMessagePart);
        message.type = getMessageType(codeMessagePart);
        // The literal text "null" leaves safetyMode null. idx - 1 re-reads this same field because
        // idx was already advanced, and unparseable text falls back to id 1.
        if (!"null".equals(values[idx++])) {
            message.safetyMode = SafetyMode.byId(PrimitiveUtils.parseInteger(values[idx - 1], 1));
        }
        message.warningLevel = ReportLevel.byId(PrimitiveUtils.parseInteger(values[idx++], 1));
        message.message = values[idx++];
        message.title = values[idx++];
        // Integer 0 stays only when no trailing field exists. A trailing field first resets the
        // value to "" and then overwrites it for non-runtime types.
        message.extraData = 0;
        if (values.length > idx) {
            message.extraData = "";
            if (message.type == RobotMessageType.RUNTIME_EXCEPTION) {
                suggestion = values[idx];
            } else {
                // Numeric text is stored as an Integer, for example "3" becomes 3, and anything
                // else is kept as the String.
                if (PrimitiveUtils.isInteger(values[idx])) {
                    message.extraData = Integer.parseInt(values[idx]);
                } else {
                    message.extraData = values[idx];
                }
            }
        }
        LogEntry logEntry = new LogEntry(message, friendlyTime, technicalTime, LogEntryVersion.V_3_5);
        logEntry.setSuggestion(suggestion);
        return logEntry;
    }

    @Override
    LogEntryVersion parseVersion(String[] values) {
        return LogEntryVersion.tryParse(values[0]);
    }
}
