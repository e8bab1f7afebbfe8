// Stands in for material-dialogs' input callback (com.afollestad.materialdialogs.j): told the
// input field's text when the positive button is clicked.
package com.afollestad.materialdialogs;

public interface j {

    void a(MaterialDialog dialog, CharSequence input);
}
