package com.baidu.dsocial.ui.dialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.i;

/**
 * Only defers to the base class and adds no behaviour.
 */
final class DismissCallback extends i {
    @Override
    public void a(MaterialDialog dialog) {
        super.a(dialog);
    }
}
