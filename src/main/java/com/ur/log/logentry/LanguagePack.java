/*
 * Keeps four static translation bundles, all built by setLanguage from one fixed-locale provider,
 * and serves message-code texts, explanations, suggestions and safety-mode labels from them
 * through static lookups. A static initializer loads English bundles at class load, so lookups
 * work before any other call, and setLanguage later replaces all four together. bind hands the
 * binder the bundles current at bind time, while the bound LocaleProvider reads the JVM default
 * locale on every call. Message keys are built as CODE + id + A + argument, so error 12 with
 * argument 3 gives "CODE_12A3".
 */
package com.ur.log.logentry;

import com.google.inject.util.Providers;
import com.ur.controllerinterface.i18n.ControllerTextResource;
import com.ur.controllerinterface.i18n.MessageCodesResource;
import com.ur.controllerinterface.i18n.RuntimeExceptionsResource;
import com.ur.controllerinterface.i18n.TextResource;
import com.ur.controllerinterface.i18n.impl.ControllerTextResourceImpl;
import com.ur.controllerinterface.i18n.impl.MessageCodesResourceImpl;
import com.ur.controllerinterface.i18n.impl.RuntimeExceptionsResourceImpl;
import com.ur.controllerinterface.i18n.impl.TextResourceImpl;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.lang.resources.LocaleProvider;
import com.ur.log.logentry.internal.ProgramRuntimeMessageProvider;
import com.ur.log.logentry.internal.Settings;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.util.logging.Log;
import com.ur.view.constants.dev.SafetyMode;

import java.util.Locale;

/**
 * Holds the static translation bundles for log messages and binds them as services.
 */
@Deprecated
public class LanguagePack implements ServicesBinder {

    /**
     * Key prefix and argument separator shared by every message-code key built below.
     */
    public static final String CODE = "CODE_";
    public static final String A = "A";

    /**
     * Read by all message-code lookups; replaced, not mutated, by setLanguage.
     */
    private static MessageCodesResource messageCodesBundle = null;
    private static TextResource textBundle = null;
    private static ControllerTextResource controllerKeyTextBundle = null;
    private static RuntimeExceptionsResource runtimeExceptionsBundle = null;

    static {
        // Runs once at class load, so the static lookups never see the null initial values.
        setLanguage(Locale.ENGLISH);
    }

    @Override
    public void bind(Binder binder) {
        // Providers.of captures the current instance, so a later setLanguage does not change what
        // the binder supplies.
        binder.bindProvider(MessageCodesResource.class, Providers.of(messageCodesBundle));
        binder.bindProvider(TextResource.class, Providers.of(textBundle));
        binder.bindProvider(ControllerTextResource.class, Providers.of(controllerKeyTextBundle));
        binder.bindProvider(RuntimeExceptionsResource.class, Providers.of(runtimeExceptionsBundle));
        // The bound locale always follows the JVM default locale.
        binder.bindInstance(LocaleProvider.class, new LocaleProvider() {
            @Override
            public Locale getLocale() {
                // Evaluated on each call, so this can differ from the locale last passed to
                // setLanguage.
                return Locale.getDefault();
            }
        });
    }

    @Override
    public void load(Builder builder) {
    }

    /**
     * Recreates all translation bundles for the given locale.
     *
     * @param locale the locale to load the bundles for
     */
    public static void setLanguage(Locale locale) {
        // One provider is shared by all four bundles so they always load the same locale.
        LanguageFileReaderLocaleProvider provider = new LanguageFileReaderLocaleProvider(locale);
        messageCodesBundle = new MessageCodesResourceImpl(provider);
        textBundle = new TextResourceImpl(provider);
        controllerKeyTextBundle = new ControllerTextResourceImpl(provider);
        runtimeExceptionsBundle = new RuntimeExceptionsResourceImpl(provider);
    }

    /**
     * This exists here for unit tests.
     */
    public static void testingForceEnglish() {
        // Changing the JVM default also changes what the LocaleProvider bound in bind returns, and
        // the reload makes the static bundles match it.
        Locale.setDefault(Locale.ENGLISH);
        setLanguage(Locale.ENGLISH);
    }

    /**
     * Checks that something has a translation.
     * A missing translation is recognised by the looked-up text starting with "!".
     */
    public static boolean hasArgumentWithTranslation(ErrorCode errorCode, int errorArgument) {
        // For error id 7 and argument 2 the key is "CODE_7A2".
        String key = CODE + errorCode.getId() + A + errorArgument;
        String returnValue = messageCodesBundle.get(key);
        // Relies on the bundle marking a missing key with a leading "!".
        return !returnValue.startsWith("!");
    }

    /**
     * Looks up the text for an error code argument; a missing key is reported in development mode.
     */
    public static String getMessageCodeArgument(int errorCode, int errorArgument) {
        String key = CODE + errorCode + A + errorArgument;
        String returnValue = messageCodesBundle.get(key);
        // The lookup result is returned either way; outside development mode a missing key passes
        // silently as its "!"-prefixed text.
        if (returnValue.startsWith("!") && Settings.isRunningInDevelopmentMode()) {
            Log.error("This is an invalid argument code: " + key + "\n" +
                    "\tMake sure this has been added to the ur_gui_message_codes.properties file.\n" +
                    "\tIf the argument is meant as a joint, make sure the RobotMessage.getStringForMessageCode(..) handles this special.");
        }
        return returnValue;
    }

    /**
     * Looks up the text for an error code argument; a missing key is reported in development mode.
     */
    public static String getMessageCodeArgument(ErrorCode errorCode, int errorArgument) {
        // Same lookup as the int overload, with the id taken from the ErrorCode.
        String key = CODE + errorCode.getId() + A + errorArgument;
        String returnValue = messageCodesBundle.get(key);
        if (returnValue.startsWith("!") && Settings.isRunningInDevelopmentMode()) {
            Log.error("This is an invalid argument code: " + key + "\n" +
                    "\tMake sure this has been added to the ur_gui_message_codes.properties file.\n" +
                    "\tIf the argument is meant as a joint, make sure the RobotMessage.getStringForMessageCode(..) handles this special.");
        }
        return returnValue;
    }

    public static String getMessageCodeArgument(int errorCode, String argumentId) {
        // No missing-key check here; the argument id is appended as given, so 5 and "x" look up
        // "CODE_5Ax".
        return messageCodesBundle.get(CODE + errorCode + A + argumentId);
    }

    public static String getMessageCodeArgument(ErrorCode errorCode, String argumentId) {
        // ErrorCode counterpart of the string-argument lookup, also without a missing-key check.
        return messageCodesBundle.get(CODE + errorCode.getId() + A + argumentId);
    }

    public static String getMessageCode(int errorCode, int errorArgument) {
        // The argument only appears in the prefix, not in the key; 12 and 3 give "C12A3: "
        // followed by the text for "CODE_12".
        return "C" + errorCode + A + errorArgument + ": " + messageCodesBundle.get(CODE + errorCode);
    }

    public static String getMessageCode(ErrorCode errorCode, int errorArgument) {
        // Same prefix-and-text format as the int overload, using the ErrorCode id.
        return "C" + errorCode.getId() + A + errorArgument + ": " + messageCodesBundle.get(CODE + errorCode.getId());
    }

    /**
     * @return the explanation specific to the argument if there is one, otherwise the general explanation
     */
    public static String getFriendlyMessageCodeExplanation(int errorCode, int errorArgument) {
        final String specific = CODE + errorCode + A + errorArgument + "_explanation";
        // The contains check lets a missing specific key fall back to the general one, so 12 and 3
        // try "CODE_12A3_explanation" and then "CODE_12_explanation".
        if (messageCodesBundle.contains(specific)) {
            return messageCodesBundle.get(specific);
        } else {
            return messageCodesBundle.get(CODE + errorCode + "_explanation");
        }
    }

    /**
     * @return the suggestion specific to the argument if there is one, otherwise the general suggestion
     */
    public static String getFriendlyMessageCodeSuggestion(int errorCode, int argument) {
        // Same fallback as for explanations, with the "_suggestion" suffix.
        String specific = CODE + errorCode + A + argument + "_suggestion";
        if (messageCodesBundle.contains(specific)) {
            return messageCodesBundle.get(specific);
        } else {
            return messageCodesBundle.get(CODE + errorCode + "_suggestion");
        }
    }

    public static TextResource getTextResource() {
        // Returns whichever bundle the latest setLanguage created.
        return textBundle;
    }

    public static ProgramRuntimeMessageProvider getProgramRuntimeMessageProvider() {
        // A new provider is built on each call around the runtime bundle current at that moment.
        return new ProgramRuntimeMessageProvider(runtimeExceptionsBundle);
    }

    /**
     * Text should be accessed through the interface.
     */
    @Deprecated
    public static String getText(String key) {
        // A null key yields an empty string instead of a lookup; the warning with a stack trace is
        // only logged when debug logging is enabled.
        if (key == null) {
            if (Log.canLog(Log.Level.DEBUG)) {
                Log.warning("Key was given that was null", new Exception());
            }
            return "";
        }
        return textBundle.get(key);
    }

    public static String getControllerKeyText(String key) {
        return controllerKeyTextBundle.get(key);
    }

    public static String getMasterboardSafetyStateText(SafetyMode safetyState) {
        String modeStr = "";
        // Each listed mode maps to one TextResource text; VALIDATE_JOINT_ID uses the joint
        // verification text.
        switch (safetyState) {
            case NORMAL:
                modeStr = getTextResource().safetyModeNormal();
                break;
            case REDUCED:
                modeStr = getTextResource().safetyModeReduced();
                break;
            case SAFEGUARD_STOP:
                modeStr = getTextResource().safetyModeSafeguardStop();
                break;
            case PROTECTIVE_STOP:
                modeStr = getTextResource().safetyModeProtectiveStop();
                break;
            case SYSTEM_EMERGENCY_STOP:
                modeStr = getTextResource().safetyModeSystemEmergencyStop();
                break;
            case ROBOT_EMERGENCY_STOP:
                modeStr = getTextResource().safetyModeRobotEmergencyStop();
                break;
            case VIOLATION:
                modeStr = getTextResource().safetyModeViolation();
                break;
            case FAULT:
                modeStr = getTextResource().safetyModeFault();
                break;
            case RECOVERY:
                modeStr = getTextResource().safetyModeRecovery();
                break;
            case VALIDATE_JOINT_ID:
                modeStr = getTextResource().jointsVerification();
                break;
            default:
                // Any mode without a case ends here, so a new SafetyMode constant needs its own
                // case to be displayable.
                throw new IllegalStateException("Safety mode not translated");
        }
        return modeStr;
    }

    /**
     * Locale is fixed at construction, unlike the provider bound in bind, which follows the JVM
     * default.
     */
    public static class LanguageFileReaderLocaleProvider implements LocaleProvider {
        private final Locale locale;

        public LanguageFileReaderLocaleProvider(Locale localeRegion) {
            this.locale = localeRegion;
        }

        @Override
        public Locale getLocale() {
            return this.locale;
        }
    }
}
