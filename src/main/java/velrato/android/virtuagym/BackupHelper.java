/*
 * Registers at most one SharedPreferencesBackupHelper with the backup framework when the agent is
 * created. If the meta-data bundle or either of the two entries is missing, onCreate adds no
 * helper, and the agent then backs up and restores nothing.
 */
package velrato.android.virtuagym;

import android.annotation.SuppressLint;
import android.app.backup.BackupAgentHelper;
import android.app.backup.SharedPreferencesBackupHelper;
import android.os.Bundle;

import fenterix.android.common.util2.DebugLog;
import fenterix.android.common.util2.PackageUtils;

/**
 * Backup helper based on SharedPreferencesBackupHelper. The preference file name and the backup key are read
 * from the app meta-data entries "velrato.virtuagym.preferences.name" and "velrato.virtuagym.preferences.backup_key".
 */
@SuppressLint("NewApi")
public class BackupHelper extends BackupAgentHelper {

    @Override
    public void onCreate() {
        DebugLog.logDebug("DFBackupHelper", "onCreate: ");
        Bundle appConfig = PackageUtils.getAppMetaData(getApplicationContext());
        if (appConfig != null) {
            String preferenceName = appConfig.getString("velrato.virtuagym.preferences.name");
            String backupKey = appConfig.getString("velrato.virtuagym.preferences.backup_key");
            if (preferenceName != null && backupKey != null) {
                SharedPreferencesBackupHelper helper = new SharedPreferencesBackupHelper(this, preferenceName);
                // The key names this helper's data set, so a restore needs the same key that was
                // used for the backup.
                addHelper(backupKey, helper);
            }
        }
    }
}
