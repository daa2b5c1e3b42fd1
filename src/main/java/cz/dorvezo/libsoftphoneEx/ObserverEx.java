package cz.dorvezo.libsoftphoneEx;

/**
 * Receives the engine's events once handed to InstanceEx.setObserver.
 */
public interface ObserverEx {
}
