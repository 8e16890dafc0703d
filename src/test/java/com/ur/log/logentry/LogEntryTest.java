/*
 * Tests the round trip between LogEntry's " :: "-separated export line and parse, and how an entry
 * builds its display, explanation, suggestion and attachment from its RobotMessage. The message
 * helper sets the four fields that most tests vary. A line holds, in order: version, technical
 * time, display time, source id, code field, safety mode id, level id, message, title and extra
 * data.
 */
package com.ur.log.logentry;

import com.ur.log.logentry.robotmessage.Attachment;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.errorcodes.MessageSource;
import com.ur.view.constants.errorcodes.ReportLevel;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class LogEntryTest {

    private static RobotMessage message(RobotMessageType type, ErrorCode code, int argument, Object extraData) {
        RobotMessage message = new RobotMessage();
        message.type = type;
        message.errorCode = code;
        message.errorArgument = argument;
        message.extraData = extraData;
        return message;
    }

    @Test
    public void parseReadsEveryFieldOfALine() {
        // Each number maps through its enum's id. Source 6 is TOOL. The code field C8A3:7 means
        // ErrorCode 8 (ROBOT_STATE_MACHINE), argument 3 and type 7 (ERROR_CODE). Safety mode 3 is
        // PROTECTIVE_STOP, and level 2 is WARNING.
        LogEntry entry = LogEntry.parse("V_3_5 :: 2026-12-17 10:00:00 :: 10:00 :: 6 :: C8A3:7 :: 3 :: 2 :: sent :: head :: 2");
        RobotMessage message = entry.getMessage();
        assertEquals(LogEntryVersion.V_3_5, entry.getVersion());
        assertEquals("2026-12-17 10:00:00", entry.getTechnicalTime());
        assertEquals("10:00", entry.getDisplay(false).substring(0, 5));
        assertEquals(MessageSource.TOOL, message.source);
        assertEquals(ErrorCode.ROBOT_STATE_MACHINE, message.errorCode);
        assertEquals(3, message.errorArgument);
        assertEquals(RobotMessageType.ERROR_CODE, message.type);
        assertEquals(SafetyMode.PROTECTIVE_STOP, message.safetyMode);
        assertEquals(ReportLevel.WARNING, message.warningLevel);
        assertEquals("sent", message.message);
        assertEquals("head", message.title);
        assertEquals(2, message.extraData);
    }

    @Test
    public void parseCopesWithBadFieldsShortLinesAndOlderFormats() {
        // The test expects a source that is not a number to read as JOINT_0, the source with id 0.
        // The text "null" gives no safety mode, an unreadable level reads as INFO, and extra data
        // that is not a number stays as text.
        RobotMessage badNumbers = LogEntry.parse("V_3_5 :: t :: f :: x :: C8A3:7 :: null :: y :: m :: t :: text").getMessage();
        assertEquals(MessageSource.JOINT_0, badNumbers.source);
        assertNull(badNumbers.safetyMode);
        assertEquals(ReportLevel.INFO, badNumbers.warningLevel);
        assertEquals("text", badNumbers.extraData);

        // A line of three fields is padded with empty fields. The empty code field fails the code
        // pattern, so every part reads as 0, which gives NO_ERROR.
        RobotMessage shortLine = LogEntry.parse("V_3_5 :: t :: f").getMessage();
        assertEquals("", shortLine.message);
        assertEquals(ErrorCode.NO_ERROR, shortLine.errorCode);
        assertEquals(0, shortLine.extraData);

        // Without a known version tag, the whole line becomes the display text and the version is
        // null.
        LogEntry older = LogEntry.parse("10:00 Robot stopped");
        assertNull(older.getVersion());
        assertEquals("10:00 Robot stopped", older.getDisplay(false));
        assertEquals("10:00 Robot stopped", older.toString());
    }

    @Test
    public void exportWritesWhatParseReadsBack() {
        RobotMessage sent = message(RobotMessageType.ERROR_CODE, ErrorCode.SAFETY_SYSTEM, 7, 2);
        // JOINT_2_A has id 112 = 100 + 10 * 1 (device A) + 2 (joint 2), which appears as the
        // fourth field of the expected line.
        sent.source = MessageSource.JOINT_2_A;
        sent.safetyMode = SafetyMode.PROTECTIVE_STOP;
        sent.message = "first\nsecond";
        sent.title = "title";
        LogEntry entry = new LogEntry(sent, "10:00", "2026-12-17 10:00:00");
        String line = entry.export();
        // The newline in the message is written as " ;; ", which keeps the entry on one line. The
        // level, which is not set here, is written as 1 (INFO).
        assertEquals("V_3_5 :: 2026-12-17 10:00:00 :: 10:00 :: 112 :: C9A7:7 :: 3 :: 1 :: first ;; second :: title :: 2", line);

        LogEntry read = LogEntry.parse(line);
        // Exporting the parsed entry again gives the same line, so the round trip loses or changes
        // no field.
        assertEquals(line, read.export());
        assertEquals(SafetyMode.PROTECTIVE_STOP, read.getMessage().safetyMode);
        assertEquals(ReportLevel.INFO, read.getWarningLevel());

        sent.safetyMode = null;
        assertNull(LogEntry.parse(entry.export()).getMessage().safetyMode);
    }

    @Test
    public void exportCarriesTheSuggestionOfARuntimeException() {
        LogEntry entry = new LogEntry(message(RobotMessageType.RUNTIME_EXCEPTION, ErrorCode.NO_ERROR, 0, 5), "f", "t");
        entry.setSuggestion("Check line 4");
        LogEntry read = LogEntry.parse(entry.export());
        assertTrue(read.isRuntimeException());
        assertEquals("Check line 4", read.getSuggestion());
        // For a runtime exception, the suggestion travels through the line, and extra data reads
        // back as an empty text rather than the 5 that was sent.
        assertEquals("", read.getMessage().extraData);
    }

    @Test
    public void displayShowsTimeSourcePaddedToTheWidestSourceAndText() {
        RobotMessage message = message(RobotMessageType.TEXT, ErrorCode.NO_ERROR, 0, null);
        message.source = MessageSource.TOOL;
        message.message = "Hello";
        LogEntry entry = new LogEntry(message, "10:00", "2026-12-17 10:00:00");
        // The source column is the source name between single spaces, padded on the right to the
        // widest source name.
        String source = " Tool" + " ".repeat(RobotMessage.maxSourceColumnLength() - 4) + " ";
        assertEquals("10:00" + source + "Hello\n", entry.getDisplay(false));
        assertEquals("2026-12-17 10:00:00" + source + "Hello\n", entry.getDisplay(true));
        assertEquals(entry.getDisplay(true), entry.toString());
        // A non-blank display text given to the constructor is shown as it is. A whitespace-only
        // one is replaced by the built time, source and text.
        assertEquals("kept", new LogEntry(message, "kept", "10:00", "t", LogEntryVersion.V_3_5).getDisplay(false));
        assertEquals("10:00" + source + "Hello\n", new LogEntry(message, " ", "10:00", "t", LogEntryVersion.V_3_5).getDisplay(false));
    }

    @Test
    public void explanationAndSuggestionPreferTheArgumentsOwnKey() {
        LogEntry specific = new LogEntry(message(RobotMessageType.ERROR_CODE, ErrorCode.ROBOT_STATE_MACHINE, 3, 2), "f", "t");
        assertEquals("A joint motor did not start in time.", specific.getFriendlyMessageCodeExplanation());
        assertEquals("Check the cable of joint 2.", specific.getFriendlyMessageCodeSuggestion());
        // Argument 5 has no texts of its own, so both texts fall back to the code's general ones,
        // while argument 3 above has specific ones.
        LogEntry general = new LogEntry(message(RobotMessageType.ERROR_CODE, ErrorCode.ROBOT_STATE_MACHINE, 5, 2), "f", "t");
        assertEquals("The robot could not reach the state it was asked for.", general.getFriendlyMessageCodeExplanation());
        assertEquals("Restart the robot.", general.getFriendlyMessageCodeSuggestion());
        assertEquals("Suggestion", general.getFriendlyMessageCodeSuggestionLabel(LanguagePack.getTextResource()));
    }

    @Test
    public void runtimeExceptionsAndTextsHaveTheirOwnExplanationAndSuggestion() {
        LogEntry runtime = new LogEntry(message(RobotMessageType.RUNTIME_EXCEPTION, ErrorCode.ROBOT_STATE_MACHINE, 3, 2), "f", "t");
        runtime.setSuggestion("Line 4");
        assertEquals("The robot program stopped on an error.", runtime.getFriendlyMessageCodeExplanation());
        assertEquals("Line 4", runtime.getFriendlyMessageCodeSuggestion());
        // A runtime exception labels its suggestion Details instead of Suggestion, and its
        // suggestion is the one set on the entry.
        assertEquals("Details", runtime.getFriendlyMessageCodeSuggestionLabel(LanguagePack.getTextResource()));
        RobotMessage text = message(RobotMessageType.TEXT, ErrorCode.ROBOT_STATE_MACHINE, 3, 2);
        text.message = "Said";
        LogEntry entry = new LogEntry(text, "f", "t");
        assertEquals("Said", entry.getFriendlyMessageCodeExplanation());
        // A plain text message is its own explanation and has an empty suggestion, whatever error
        // code it carries.
        assertEquals("", entry.getFriendlyMessageCodeSuggestion());
    }

    @Test
    public void anAttachmentOfTheMessageShowsOnTheEntry() {
        RobotMessage message = new RobotMessage();
        LogEntry entry = new LogEntry(message, "f", "t");
        assertFalse(entry.hasAttachment());
        Attachment attachment = new Attachment() {
        };
        // The attachment is set after the entry is built and the entry still reports it, so the
        // entry reflects the message's attachment at the time it is asked.
        message.setAttachment(attachment);
        assertTrue(entry.hasAttachment());
        assertSame(attachment, entry.getAttachment());
    }
}
