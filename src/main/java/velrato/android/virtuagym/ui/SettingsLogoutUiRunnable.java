package velrato.android.virtuagym.ui;

class SettingsLogoutUiRunnable implements Runnable {

    final SettingsLogoutThread task;

    SettingsLogoutUiRunnable(SettingsLogoutThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Runs on the UI thread, posted by SettingsLogoutThread after the wipe.
        task.listener.settings.refreshUi();
    }
}
