/*
 * Checks the static language pack: the texts read for a set locale, the "!" marking of a missing
 * argument and its logging in development mode, the binding of the text resources into a Guice
 * injector, and the masterboard text of each safety mode. The chosen language and the
 * development-mode system property are process-wide state, so the @After method restores both.
 */
package com.ur.log.logentry;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.ur.controllerinterface.i18n.ControllerTextResource;
import com.ur.controllerinterface.i18n.MessageCodesResource;
import com.ur.controllerinterface.i18n.RuntimeExceptionsResource;
import com.ur.controllerinterface.i18n.TextResource;
import com.ur.injection.Binder;
import com.ur.lang.resources.LocaleProvider;
import com.ur.log.logentry.internal.Settings;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.util.logging.Log;
import com.ur.view.constants.dev.SafetyMode;
import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.Locale;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class LanguagePackTest {

    @After
    public void backToEnglish() {
        // Both resets run after every test, so a test that switches to German or turns development
        // mode on cannot change what the next test reads.
        System.clearProperty(Settings.DEVELOPMENT_MODE);
        LanguagePack.testingForceEnglish();
    }

    @Test
    public void theBundlesOfALocaleGiveTheTexts() {
        LanguagePack.setLanguage(Locale.GERMAN);
        assertEquals("Details", LanguagePack.getText("details"));
        // A null key gives an empty text, not a key marked with "!".
        assertEquals("", LanguagePack.getText(null));
        assertEquals("The program started", LanguagePack.getControllerKeyText("programStarted"));
        assertEquals("C8A3: Robot state machine", LanguagePack.getMessageCode(8, 3));
        assertEquals("C8A3: Robot state machine", LanguagePack.getMessageCode(ErrorCode.ROBOT_STATE_MACHINE, 3));
        // The argument text comes back with its {joint} placeholder still in it.
        assertEquals("The motor of {joint} did not start", LanguagePack.getMessageCodeArgument(8, 3));
        assertEquals(" of the tool", LanguagePack.getMessageCodeArgument(ErrorCode.IO_OVERCURRENT_DETECTED, "TOOL"));
        assertTrue(LanguagePack.hasArgumentWithTranslation(ErrorCode.ROBOT_STATE_MACHINE, 3));
        assertFalse(LanguagePack.hasArgumentWithTranslation(ErrorCode.ROBOT_STATE_MACHINE, 4));
    }

    @Test
    public void aMissingArgumentIsMarkedAndLoggedInDevelopmentMode() {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The handler is attached to the logger that Log writes through, whose name is Log's class
        // name, so the test captures what goes through Log.
        StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
        Logger.getLogger(Log.class.getName()).addHandler(handler);
        try {
            assertEquals("!CODE_8A42", LanguagePack.getMessageCodeArgument(8, 42));
            // StreamHandler buffers its output, so it must be flushed before the stream is read.
            // Nothing may be logged yet because development mode is still off.
            handler.flush();
            assertEquals("", log.toString());
            System.setProperty(Settings.DEVELOPMENT_MODE, "true");
            assertEquals("!CODE_8A42", LanguagePack.getMessageCodeArgument(ErrorCode.ROBOT_STATE_MACHINE, 42));
            handler.flush();
            assertTrue(log.toString().contains("This is an invalid argument code: CODE_8A42"));
        } finally {
            // Removing the handler in finally keeps later tests from writing into this stream,
            // even when an assertion fails.
            Logger.getLogger(Log.class.getName()).removeHandler(handler);
        }
    }

    @Test
    public void bindPutsTheBundlesIntoAnInjector() {
        Injector injector = Guice.createInjector(binder -> new LanguagePack().bind(new Binder(binder)));
        assertEquals("Elbow", injector.getInstance(TextResource.class).joint2Name());
        assertTrue(injector.getInstance(MessageCodesResource.class).contains("CODE_8"));
        assertEquals("The program stopped", injector.getInstance(ControllerTextResource.class).get("programStopped"));
        assertTrue(injector.getInstance(RuntimeExceptionsResource.class).contains("division_by_zero"));
        // The bound LocaleProvider gives the JVM's default locale.
        assertEquals(Locale.getDefault(), injector.getInstance(LocaleProvider.class).getLocale());
    }

    @Test
    public void everySafetyModeButUndefinedHasAMasterboardText() {
        assertEquals("Protective stop", LanguagePack.getMasterboardSafetyStateText(SafetyMode.PROTECTIVE_STOP));
        for (SafetyMode mode : SafetyMode.values()) {
            if (mode != SafetyMode.UNDEFINED_SAFETY_MODE) {
                // A leading "!" is how the bundle lookups mark a missing key, so this checks that
                // each mode's key is present.
                assertFalse(LanguagePack.getMasterboardSafetyStateText(mode).startsWith("!"));
            }
        }
        try {
            LanguagePack.getMasterboardSafetyStateText(SafetyMode.UNDEFINED_SAFETY_MODE);
            fail();
        } catch (IllegalStateException expected) {
            // No text for an undefined mode.
        }
    }
}
