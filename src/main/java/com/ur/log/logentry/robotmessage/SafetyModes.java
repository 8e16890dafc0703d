/*
 * Maps a safety mode, given directly or by id, to its localized display name. Both emergency-stop
 * kinds share one text.
 */
package com.ur.log.logentry.robotmessage;

import com.ur.controllerinterface.i18n.TextResource;
import com.ur.log.logentry.LanguagePack;
import com.ur.view.constants.dev.SafetyMode;

class SafetyModes {
	public static String getSafetyModeName(Integer safetyModeId) {
		return getSafetyModeName(SafetyMode.byId(safetyModeId));
	}
	
	public static String getSafetyModeName(SafetyMode mode) {
		String text = "";
		TextResource resource = LanguagePack.getTextResource();
		
		// Any mode that is not listed throws IllegalStateException, and a null mode throws from
		// the switch itself.
		switch (mode) {
		case FAULT:
			text = resource.faultMode();
		break;
		case VIOLATION:
			text = resource.violationMode();
		break;
		case NORMAL:
			text = resource.normalModeColumnHeader();
		break;
		case PROTECTIVE_STOP: 
			text = resource.protectiveStopped();
		break;
		case RECOVERY:
			text = resource.recoveryMode();
		break;
		case REDUCED:
			text = resource.reducedMode();
		break;
		case ROBOT_EMERGENCY_STOP:
			text = resource.emergencyStop();
		break;
		case SAFEGUARD_STOP: 
			text = resource.safeguardStop();
		break;
		case SYSTEM_EMERGENCY_STOP: 
			text =  resource.emergencyStop();
		break;
		case VALIDATE_JOINT_ID:
			text = resource.jointsVerification();
		break;
		case UNDEFINED_SAFETY_MODE:
			text = resource.Undefined();
		break;
		default:
			throw new IllegalStateException("Condition is not handled");
		}
		
		return text;
	}

}
