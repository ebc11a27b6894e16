// Stand-in for com.afollestad.materialdialogs.DialogAction (material-dialogs library): the button that was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    /**
     * Unlike the library's enum, this stub has no NEUTRAL value.
     */
    NEGATIVE
}
