package com.daltedex.permission;

/**
 * Runs two seconds after a settings page failed to open: explains it to the user.
 */
class PermissionGuideActivityForSettings$2$1 implements Runnable {
    final PermissionGuideActivityForSettings$2 nestHost;

    PermissionGuideActivityForSettings$2$1(PermissionGuideActivityForSettings$2 nestHost) {
        this.nestHost = nestHost;
    }

    @Override
    public void run() {
        if (!nestHost.outer.isFinishing()) {
            nestHost.outer.showStartFailedDialog(nestHost.permission);
        }
    }
}
