package velrato.android.virtuagym.ui;

class SettingsLogoutUiRunnable implements Runnable {

    final SettingsLogoutThread task;

    SettingsLogoutUiRunnable(SettingsLogoutThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Runs on the UI thread, posted by SettingsLogoutThread after the wipe. By then the start
        // screen may have replaced the settings, which then have nothing left to refresh.
        if (task.listener.settings.isAdded()) {
            task.listener.settings.refreshUi();
        }
    }
}
