package cz.dorvezo.forms.gui;

import android.app.Activity;

/**
 * The screen that shows a form; Settings.formActivity names it.
 */
public class FormActivity extends Activity {
}
