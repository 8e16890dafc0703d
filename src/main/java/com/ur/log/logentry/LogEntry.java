package com.ur.log.logentry;

import com.ur.controllerinterface.i18n.TextResource;
import com.ur.lang.StringUtils;
import com.ur.log.logentry.internal.LogEntryParser;
import com.ur.log.logentry.robotmessage.Attachment;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.errorcodes.ReportLevel;

/**
 * A single log entry wrapping a logged RobotMessage, which can be displayed and exported as one log line.
 */
public class LogEntry {

    /**
     * Version given to entries built without an explicit version.
     */
    public final static LogEntryVersion LATEST_VERSION = LogEntryVersion.LATEST;
    /**
     * Width the source column is padded to in the display.
     */
    private static final int SOURCE_COLUMN_LENGTH = RobotMessage.maxSourceColumnLength();
    /**
     * The Robot Message that was logged.
     */
    protected final RobotMessage message;
    /**
     * Display text kept from older log formats; when set it is shown instead of the generated display.
     */
    private final String backwardsSupport;
    /**
     * The time as shown to the user.
     */
    private final String friendlyTime;
    /**
     * The time as written to the log file.
     */
    private final String technicalTime;
    /**
     * The log format version of this entry.
     */
    public final LogEntryVersion version;
    /**
     * Suggestion text; exported in place of the extra data for runtime exceptions.
     */
    private String suggestion = "";
    /**
     * Attachment state of the entry.
     */
    private LogEntryAttachmentState attachmentState = new LogEntryAttachmentState(null);

    /**
     * Parses a line from a log file and outputs a LogEntry (or subclass).
     */
    public static LogEntry parse(String line) {
        // May return a subclass, depending on the line.
        return LogEntryParser.parse(line);
    }

    /**
     * Specifies the backwards compatible version.
     */
    public LogEntry(RobotMessage message, String backwardsSupport,
                    String friendlyTime, String technicalTime, LogEntryVersion version) {
        this.message = message;
        this.friendlyTime = friendlyTime;
        this.technicalTime = technicalTime;
        this.backwardsSupport = backwardsSupport;
        this.version = version;
        // Built from the message, so the state matches the entry's own message.
        this.attachmentState = new LogEntryAttachmentState(message);
    }

    /**
     * Use this constructor to generate a new LogEntry.
     *
     * @param friendlyTime  the user time
     * @param technicalTime the time written to the log file
     */
    public LogEntry(RobotMessage message, String friendlyTime, String technicalTime, LogEntryVersion version) {
        this.message = message;
        this.friendlyTime = friendlyTime;
        this.technicalTime = technicalTime;
        this.backwardsSupport = null;
        this.version = version;
        this.attachmentState = new LogEntryAttachmentState(message);
    }

    /**
     * Creates an entry without times that is displayed by its backwards-support text.
     *
     * @param message          The RobotMessage of the log
     * @param backwardsSupport Display text kept from an older log format
     */
    public LogEntry(RobotMessage message, String backwardsSupport, LogEntryVersion version) {
        this.message = message;
        this.friendlyTime = null;
        this.technicalTime = null;
        this.backwardsSupport = backwardsSupport;
        this.version = version;
        this.attachmentState = new LogEntryAttachmentState(message);
    }

    /**
     * Generates a LogEntry with the latest version.
     */
    public LogEntry(RobotMessage message, String friendlyTime, String technicalTime) {
        this.message = message;
        this.friendlyTime = friendlyTime;
        this.technicalTime = technicalTime;
        this.backwardsSupport = null;
        this.version = LATEST_VERSION;
        this.attachmentState = new LogEntryAttachmentState(message);
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public ReportLevel getWarningLevel() {
        return message.warningLevel;
    }

    /**
     * @param useTechnicalTime true means use the time that was stored, false means use the user time.
     * @return a one line output of the log entry
     */
    public String getDisplay(boolean useTechnicalTime) {
        // Non-blank backwards text always wins. Null or whitespace-only text falls through to the
        // generated line.
        if (!StringUtils.isNullOrOnlyWhitespace(this.backwardsSupport)) {
            return this.backwardsSupport;
        } else {
            // The source is padded to a fixed column width between single spaces, so the messages
            // of different entries line up.
            final String source = " " + StringUtils.padRightWith(message.getSourceString(), " ", SOURCE_COLUMN_LENGTH) + " ";
            final String infoLog = source + message + "\n";
            // The time is put first with no separator; the source part already starts with a
            // space.
            return (useTechnicalTime ? this.technicalTime : this.friendlyTime) + infoLog;
        }
    }

    /**
     * @return the entry as a single line for the log file
     */
    public String export() {
        // For runtime exceptions the extra-data slot carries the suggestion instead of the
        // message's extra data.
        Object extraData = this.message.type == RobotMessageType.RUNTIME_EXCEPTION ? this.suggestion : this.message.extraData;
        // The field order defines the log line: version, technical time, friendly time, source id,
        // code, safety mode id (or "null"), warning level, message, title and extra data, joined
        // by " :: ". Error code 12, argument 3 and type id 5 give the code field "C12A3:5".
        String str = StringUtils.joinStringsWith(" :: ", version,
                this.technicalTime, this.friendlyTime,
                this.message.source.getId(),
                "C" + this.message.errorCode.getId() + "A" + this.message.errorArgument + ":" + this.message.type.getId(),
                this.message.safetyMode == null ? "null" : this.message.safetyMode.getId(), this.message.warningLevel.getId(),
                this.message.message,
                this.message.title,
                extraData);
        // Each entry must stay on one line, so newlines are replaced.
        str = str.replaceAll("[\\n]", " ;; ");
        return str;
    }

    public String getTechnicalTime() {
        return this.technicalTime;
    }

    /**
     * @return the explanation specific to the argument if there is one, otherwise the general explanation
     */
    public String getFriendlyMessageCodeExplanation() {
        String ret;
        // Runtime exceptions get a fixed generic text, text messages show their own message, and
        // all other types are looked up by error code and argument.
        if (message.type == RobotMessageType.RUNTIME_EXCEPTION) {
            ret = LanguagePack.getTextResource().RuntimeException();
        } else if (message.type == RobotMessageType.TEXT) {
            ret = message.message;
        } else {
            ret = LanguagePack.getFriendlyMessageCodeExplanation(message.errorCode.getId(), message.errorArgument);
        }
        return ret;
    }

    /**
     * @return the suggestion specific to the argument if there is one, otherwise the general suggestion
     */
    public String getFriendlyMessageCodeSuggestion() {
        // Runtime exceptions and text messages return the stored suggestion. Only looked-up
        // suggestions are filled with the message data.
        if (message.type == RobotMessageType.RUNTIME_EXCEPTION) {
            return suggestion;
        } else if (message.type == RobotMessageType.TEXT) {
            return suggestion;
        } else {
            String ret = LanguagePack.getFriendlyMessageCodeSuggestion(message.errorCode.getId(), message.errorArgument);
            return message.insertErrorMessageDataToMessage(ret);
        }
    }

    public String getFriendlyMessageCodeSuggestionLabel(TextResource text) {
        if (message.type == RobotMessageType.RUNTIME_EXCEPTION) {
            // For runtime exceptions the suggestion field holds details, so the label says so.
            return text.details();
        } else {
            return text.suggestion();
        }
    }

    public RobotMessage getMessage() {
        return message;
    }

    public LogEntryVersion getVersion() {
        return version;
    }

    @Override
    public String toString() {
        // Uses the technical time, the same time that export writes.
        return getDisplay(true);
    }

    public boolean isRuntimeException() {
        return getMessage().type == RobotMessageType.RUNTIME_EXCEPTION;
    }

    public boolean hasAttachment() {
        // Read from the message, not from the attachment state.
        return getMessage().getAttachment() != null;
    }

    public Attachment getAttachment() {
        return getMessage().getAttachment();
    }

    public LogEntryAttachmentState getAttachmentState() {
        return this.attachmentState;
    }

    public boolean isValid() {
        return true;
    }

}
