/*
 * Loading-indicator contract: set the cancel behaviour and label, then show and dismiss.
 */
package com.welvibex.common.dialog;

public interface SLProgress {
    void setCancelOnTouchOut(boolean isCanceledOnTouchOutside);
    void setLabel(String label);
    void show();
    void dismiss();
}
