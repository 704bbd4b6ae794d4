/*
 * Entry screen for backup and restore. It looks up four buttons and two text views and gives each
 * one a BackupRestoreClickListener with its own index from 0 to 5, so a single listener class
 * handles all six actions. Before showing or hiding the transfer hint, it refreshes the shared
 * AppState flag.
 */
package tr.com.evrilin.smartrouteplanner.activity.backup;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import tr.com.evrilin.smartrouteplanner.R;

import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.BackupRestoreClickListener;
import unnamed.BaseActivity;

public class BackupRestoreActivity extends BaseActivity {

    public static final int INITIAL_STATE = 0;

    /**
     * Named by position; by view id, first is local backup, second local restore, third cloud
     * backup and fourth cloud restore.
     */
    public Button thirdButton;
    public Button firstButton;
    public Button fourthButton;
    public Button secondButton;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_restore);
        setTitle(R.string.backup_restore);

        firstButton = (Button) findViewById(R.id.btn_backup_local);
        secondButton = (Button) findViewById(R.id.btn_restore_local);
        thirdButton = (Button) findViewById(R.id.btn_backup_cloud);
        fourthButton = (Button) findViewById(R.id.btn_restore_cloud);


        TextView descriptionText = (TextView) findViewById(R.id.tv_desc);
        descriptionText.setOnClickListener(new BackupRestoreClickListener(this, INITIAL_STATE));

        TextView beforeTransferBackupText = (TextView) findViewById(R.id.tv_before_transfer_backup_desc);
        // Runs before the flag is read on the next line, so the hint's visibility uses the
        // refreshed AppState value.
        AppUtils.refreshAppState(this);
        beforeTransferBackupText.setVisibility(AppState.backupHintHidden ? View.GONE : View.VISIBLE);
        beforeTransferBackupText.setOnClickListener(new BackupRestoreClickListener(this, 1));

        // Indexes 2 to 5 follow the order of the four buttons: local backup, local restore, cloud
        // backup, cloud restore.
        firstButton.setOnClickListener(new BackupRestoreClickListener(this, 2));
        secondButton.setOnClickListener(new BackupRestoreClickListener(this, 3));
        thirdButton.setOnClickListener(new BackupRestoreClickListener(this, 4));
        fourthButton.setOnClickListener(new BackupRestoreClickListener(this, 5));

    }


}
