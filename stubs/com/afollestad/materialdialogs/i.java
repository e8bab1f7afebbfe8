// Stands in for material-dialogs' button callback (com.afollestad.materialdialogs.i): the app
// extends it and overrides a (positive button) and b (negative button).
package com.afollestad.materialdialogs;

public abstract class i {

    /** The positive button was clicked. */
    public void a(MaterialDialog dialog) {
    }

    /** The negative button was clicked. */
    public void b(MaterialDialog dialog) {
    }
}
