package cz.dorvezo.settings;

/**
 * Reacts to the user's edits on forms, set as Settings.formTextChangedListener.
 */
public interface FormTextChangedListener {
}
