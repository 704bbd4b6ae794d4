/*
 * Menu screen for backup and restore: it inflates its layout, sets the title and attaches click
 * listeners to six views. These are the about text, the info text and the backup, restore, delete
 * and share buttons. Every listener is a MenuClickListener built with this activity and its own
 * index from 0 to 5, so that one class serves all six views.
 */
package tr.com.evrilin.smartrouteplanner.activity.backupRestore;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.activity.BaseActivity;

public class BackupRestoreActivity extends BaseActivity {

    public Button backupButton;
    public Button restoreButton;
    public Button deleteButton;
    public Button shareButton;

    public TextView infoTextView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_restore);

        setTitle(R.string.action_backup_restore);

        backupButton = findViewById(R.id.backupButton);
        restoreButton = findViewById(R.id.restoreButton);
        deleteButton = findViewById(R.id.deleteButton);
        shareButton = findViewById(R.id.shareButton);

        infoTextView = findViewById(R.id.infoTextView);

        TextView aboutTextView = findViewById(R.id.aboutTextView);
        // The indices follow the order here: 0 for the about text through 5 for the share button.
        aboutTextView.setOnClickListener(new MenuClickListener(this, 0));
        infoTextView.setOnClickListener(new MenuClickListener(this, 1));
        backupButton.setOnClickListener(new MenuClickListener(this, 2));
        restoreButton.setOnClickListener(new MenuClickListener(this, 3));
        deleteButton.setOnClickListener(new MenuClickListener(this, 4));
        shareButton.setOnClickListener(new MenuClickListener(this, 5));

    }

}
