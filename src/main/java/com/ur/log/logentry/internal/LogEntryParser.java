package com.ur.log.logentry.internal;

import com.ur.lang.PrimitiveUtils;
import com.ur.log.logentry.LogEntry;
import com.ur.log.logentry.LogEntryVersion;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.view.constants.comm.RobotMessageType;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a log line in one of the known formats.
 */
public abstract class LogEntryParser {
    /**
     * The separator export puts between the fields.
     */
    private static final String SEPARATOR = " :: ";
    /**
     * The code field, e.g. "C12A3:5" for error code 12, argument 3 and type id 5.
     */
    private static final Pattern CODE_FIELD = Pattern.compile("C(-?\\d+)A(-?\\d+):(-?\\d+)");
    private static final LogEntryParser[] PARSERS = {new LogEntryParser_3_5()};

    /**
     * Parses the line with the parser that recognises its version. A line that none recognises is
     * kept as the display text of an entry without version.
     */
    public static LogEntry parse(String line) {
        String[] values = line.split(SEPARATOR, -1);
        for (LogEntryParser parser : PARSERS) {
            if (parser.parseVersion(values) != null) {
                return parser.parse(values);
            }
        }
        return new LogEntry(new RobotMessage(), line, (LogEntryVersion) null);
    }

    abstract LogEntry parse(String[] values);

    /**
     * @return the version of the line when this parser reads it, else null
     */
    abstract LogEntryVersion parseVersion(String[] values);

    /**
     * @return the values, padded with "" up to the length
     */
    static String[] padValues(String[] values, int length) {
        if (values.length >= length) {
            return values;
        }
        String[] padded = Arrays.copyOf(values, length);
        Arrays.fill(padded, values.length, length, "");
        return padded;
    }

    static ErrorCode getErrorCode(String codeField) {
        return ErrorCode.byId(getCodeFieldPart(codeField, 1));
    }

    static int getErrorArgument(String codeField) {
        return getCodeFieldPart(codeField, 2);
    }

    static RobotMessageType getMessageType(String codeField) {
        return RobotMessageType.byId(getCodeFieldPart(codeField, 3));
    }

    /**
     * @return the numbered part of the code field, or 0 when the field is not a code field
     */
    private static int getCodeFieldPart(String codeField, int part) {
        Matcher matcher = CODE_FIELD.matcher(codeField);
        return matcher.matches() ? PrimitiveUtils.parseInteger(matcher.group(part), 0) : 0;
    }
}
