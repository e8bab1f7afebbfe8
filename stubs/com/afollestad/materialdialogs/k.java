// Stands in for material-dialogs' list callback (com.afollestad.materialdialogs.k): told which
// list item was clicked.
package com.afollestad.materialdialogs;

import android.view.View;

public interface k {

    void a(MaterialDialog dialog, View itemView, int which, CharSequence text);
}
