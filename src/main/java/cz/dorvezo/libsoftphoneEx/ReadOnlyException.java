package cz.dorvezo.libsoftphoneEx;

/**
 * Thrown by the setters of an SMS.Message that can no longer be changed, such as a sent one.
 */
public class ReadOnlyException extends Exception {
}
