/*
 * Shows the large files found by a LargeFileScanner and lets the user select and delete them.
 * onCreate binds the views and wires the delete button, the select-all box and the toolbar. It
 * then starts the scan on MainActivity.executor, and when the scan returns, loadFileList builds
 * the adapter on the UI thread over the scanner's file list. The scanner holds both the files and
 * the selection, and each selection change ends in refreshList, which redraws the rows and
 * recomputes the title count, the delete button's visibility and the total size.
 */
package jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.App;
import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.MainActivity;
import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.R;

import unnamed.AppUtils;
import unnamed.LargeFileAdapter;
import unnamed.LargeFileScanner;

public class LargeFileActivity extends AppCompatActivity {

    private LargeFileAdapter fileAdapter;
    /**
     * Holds the scanned files and which of them are selected; the list, the select-all box and the
     * delete action all read it.
     */
    public LargeFileScanner fileScanner;

    private CheckBox selectAllBox;
    private Button deleteButton;
    private TextView totalSizeView;
    private TextView titleView;
    private RecyclerView fileList;

    /**
     * Clears the select-all box without running its listener. The listener is removed first so
     * that unchecking does not deselect every file, and setupSelectAll attaches it again
     * afterwards. Nothing happens when the box is already unchecked.
     */
    public void uncheckAll() {
        if (selectAllBox.isChecked()) {
            selectAllBox.setOnCheckedChangeListener(null);
            selectAllBox.setChecked(false);
            setupSelectAll();
        }
    }

    /**
     * The adapter is created only after the background scan finishes; until loadFileList has
     * posted its UI work only the summary is updated.
     */
    public void refreshList() {
        if (fileAdapter != null) fileAdapter.refresh();
        updateSummary();
    }

    public void updateSummary() {
        int count = fileScanner.getSelectedCount();
        // With 3 files selected the title becomes "<title>(3)" and the delete button shows; with 0
        // the plain title returns and the button is hidden.
        if (count > 0) {
            titleView.setText(getString(R.string.title_activity_largefile) + "(" + count + ")");
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            titleView.setText(getString(R.string.title_activity_largefile));
            deleteButton.setVisibility(View.GONE);
        }
        long totalSize = fileScanner.getSelectedSize();
        // When no selected size is reported, the size view is left empty rather than showing a
        // zero size.
        if (totalSize > 0) {
            totalSizeView.setText(AppUtils.formatSize(totalSize));
        } else {
            totalSizeView.setText("");
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupDeleteButton() {
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LargeFileActivity.this, R.style.MyDialogTheme);
                builder.setMessage(R.string.do_you_delete_file);
                // Deletes the selected files, then refreshes the list and count and sets
                // App.largeFilesLoaded. A failure is only logged, so the flag stays unchanged and the
                // list keeps its old state.
                builder.setPositiveButton(R.string.a_yes, (dialog, which) -> {
                    try {
                        fileScanner.deleteSelected();
                        refreshList();
                        App.largeFilesLoaded = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                builder.setNegativeButton(R.string.a_no, (dialog, which) -> {
                });
                // The window background and button colors are set after show(), once the dialog's
                // buttons exist.
                AlertDialog dialog = builder.show();
                Window window = dialog.getWindow();
                window.setBackgroundDrawableResource(AppUtils.isNightMode() ? R.drawable.shape_bg_waring_dark : R.drawable.shape_bg_waring);
                // -1, -2 and -3 are DialogInterface's positive, negative and neutral button ids;
                // all three get the main text color.
                Button buttonP = dialog.getButton(-1);
                buttonP.setTextColor(getColor(R.color.main_text_color));
                Button buttonN = dialog.getButton(-2);
                buttonN.setTextColor(getColor(R.color.main_text_color));
                Button buttonNutural = dialog.getButton(-3);
                buttonNutural.setTextColor(getColor(R.color.main_text_color));
            }
        });
        // The select-all listener is attached here, so onCreate's call to setupDeleteButton also
        // arms the select-all box.
        setupSelectAll();
    }

    private void setupSelectAll() {
        // Checking the box selects every file through the scanner and unchecking deselects every
        // file; either way the list and summary are refreshed. fileAdapter is passed as it stands
        // at that moment.
        selectAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    fileScanner.selectAll(fileAdapter);
                } else {
                    fileScanner.deselectAll(fileAdapter);
                }
                refreshList();
            }
        });
    }

    public void loadFilesAsync() {
        // The scan runs off the UI thread. An exception is only printed, which leaves the list
        // without an adapter.
        MainActivity.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    loadFileList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_file);

        TextView txtlargefile = findViewById(R.id.txtlargefile);
        LinearLayout layout_large_list = findViewById(R.id.layout_large_list);
        totalSizeView = findViewById(R.id.tv_totalsize);
        titleView = findViewById(R.id.toolbar_title);
        deleteButton = findViewById(R.id.fab);
        selectAllBox = findViewById(R.id.checkall);

        // The views and the scanner are set before setupDeleteButton and loadFilesAsync, which
        // both use them.
        fileScanner = new LargeFileScanner(this);
        fileList = findViewById(R.id.list_large_file);

        setupDeleteButton();

        setupToolbar();

        loadFilesAsync();
    }

    private void loadFileList() {
        // refresh runs on the executor thread; only the view work below is posted to the UI
        // thread, where the RecyclerView must be changed.
        fileScanner.refresh();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The adapter is built over the scanner's own files list, so it shows whatever
                // that list holds after the refresh.
                fileAdapter = new LargeFileAdapter(LargeFileActivity.this, fileScanner.files, false);
                LinearLayoutManager layoutManager = new LinearLayoutManager(LargeFileActivity.this);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                fileList.setLayoutManager(layoutManager);
                fileList.setAdapter(fileAdapter);
            }
        });
    }
}
