package cz.dorvezo.softphone;

/**
 * A whitelabel build's licence agreement, set as Settings.eula.
 */
public interface EulaInterface {
}
