package com.daltedex.permission;

/**
 * Runs two seconds after a settings page failed to open: explains it to the user.
 */
class SettingsGuideStartFailedRunnable implements Runnable {
    final SettingsGuideButtonClickListener listener;

    SettingsGuideStartFailedRunnable(SettingsGuideButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!listener.outer.isFinishing()) {
            listener.outer.showStartFailedDialog(listener.permission);
        }
    }
}
