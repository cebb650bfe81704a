/*
 * Main cleaner screen. It gets storage permission, shows used and total storage, and drives one
 * shared CleanTask through its ScanState machine: a hidden count when the screen starts, then
 * scan, review, clear or cancel, with background work on the static executor or plain threads and
 * UI updates posted back with runOnUiThread. The scan button, the delete button and refreshState,
 * which the task calls when a phase ends, all move the state through onStateChanged and then
 * re-sync the buttons. Each cycle swaps in a new ClearInfo through updateCleanInfo, carrying the
 * previous totals forward. A rate prompt is shown from a start-up check or from EventBus
 * ShowRateEvent posts, using counters kept in FileScanPrefs.
 */
package jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.ui.AppDetailActivity;
import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.ui.LargeFileActivity;
import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.ui.RoundProgressBar;
import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.ui.SettingActivity;
import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.ui.progressroundbutton.AnimDownloadProgressButton;

import unnamed.AppHelper;
import unnamed.AppItem;
import unnamed.AppListAdapter;
import unnamed.AppUtils;
import unnamed.BackgroundThreadFactory;
import unnamed.CacheCleanTask;
import unnamed.CleanOptions;
import unnamed.CleanTask;
import unnamed.ClearInfo;
import unnamed.ExpiryChecker;
import unnamed.FileItem;
import unnamed.FileListAdapter;
import unnamed.FileScanPrefs;
import unnamed.FileScanner;
import unnamed.LargeFileScanner;
import unnamed.NetworkUtils;
import unnamed.PrefKeys;
import unnamed.ScanListener;
import unnamed.ScanState;
import unnamed.ShowRateEvent;
import unnamed.StorageHelper;
import unnamed.StorageInfo;
import unnamed.ToastUtil;

/**
 * setupViews must run before any click handler or lifecycle refresh touches cleanTask. It runs
 * from onCreate when permission is already held, or later from onRequestPermissionsResult.
 */
public class MainActivity extends AppCompatActivity {
    public TextView appSizeView;
    private androidx.appcompat.app.AlertDialog rateDialog;
    /**
     * Stars picked in the rate dialog. showRateDialog resets it to 0 so that nothing counts as
     * picked until a star is tapped.
     */
    private int rateStars;
    public TextView largeFileSizeView;
    private LinearLayout largeListLayout, appListLayout;
    private RelativeLayout largeFileSubtitle, appSubtitle;
    /**
     * A cached pool shared by every instance through the static field. startScan runs the file
     * walk here, off the UI thread.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool(BackgroundThreadFactory.getInstance());

    public TextView percentView, spaceView, logView, detailView;
    public Button deleteButton, cancelButton;
    public AnimDownloadProgressButton scanButton;
    public ImageView detailButton,appDetailButton,largeFileDetailButton;

    /**
     * Builds the star row for the rate dialog. Tapping star n stores n in rateStars, fills stars
     * 1..n yellow and the rest plain, and enables the positive button that showRateDialog
     * disabled. The handlers only run after the dialog is shown, and by then rateDialog is already
     * assigned.
     */
    private View createRateView() {
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_rate, null);

        if (AppUtils.isNightMode()) {
            dialogView = inflater.inflate(R.layout.dialog_rate_black, null);
        } else {
            dialogView = inflater.inflate(R.layout.dialog_rate, null);
        }

        ImageView iv1 = dialogView.findViewById(R.id.star_iv1);
        ImageView iv2 = dialogView.findViewById(R.id.star_iv2);
        ImageView iv3 = dialogView.findViewById(R.id.star_iv3);
        ImageView iv4 = dialogView.findViewById(R.id.star_iv4);
        ImageView iv5 = dialogView.findViewById(R.id.star_iv5);

        iv1.setOnClickListener(v -> {
            rateStars = 1;
            iv1.setImageResource(R.mipmap.ic_star_yellow);
            iv2.setImageResource(R.mipmap.ic_star);
            iv3.setImageResource(R.mipmap.ic_star);
            iv4.setImageResource(R.mipmap.ic_star);
            iv5.setImageResource(R.mipmap.ic_star);
            rateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setClickable(true);
            rateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAlpha(1f);
        });
        iv2.setOnClickListener(v -> {
            rateStars = 2;
            iv1.setImageResource(R.mipmap.ic_star_yellow);
            iv2.setImageResource(R.mipmap.ic_star_yellow);
            iv3.setImageResource(R.mipmap.ic_star);
            iv4.setImageResource(R.mipmap.ic_star);
            iv5.setImageResource(R.mipmap.ic_star);
            rateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setClickable(true);
            rateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAlpha(1f);
        });
        iv3.setOnClickListener(v -> {
            rateStars = 3;
            iv1.setImageResource(R.mipmap.ic_star_yellow);
            iv2.setImageResource(R.mipmap.ic_star_yellow);
            iv3.setImageResource(R.mipmap.ic_star_yellow);
            iv4.setImageResource(R.mipmap.ic_star);
            iv5.setImageResource(R.mipmap.ic_star);
            rateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setClickable(true);
            rateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAlpha(1f);
        });
        iv4.setOnClickListener(v -> {
            rateStars = 4;
            iv1.setImageResource(R.mipmap.ic_star_yellow);
            iv2.setImageResource(R.mipmap.ic_star_yellow);
            iv3.setImageResource(R.mipmap.ic_star_yellow);
            iv4.setImageResource(R.mipmap.ic_star_yellow);
            iv5.setImageResource(R.mipmap.ic_star);
            rateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setClickable(true);
            rateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAlpha(1f);
        });
        iv5.setOnClickListener(v -> {
            rateStars = 5;
            iv1.setImageResource(R.mipmap.ic_star_yellow);
            iv2.setImageResource(R.mipmap.ic_star_yellow);
            iv3.setImageResource(R.mipmap.ic_star_yellow);
            iv4.setImageResource(R.mipmap.ic_star_yellow);
            iv5.setImageResource(R.mipmap.ic_star_yellow);
            rateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setClickable(true);
            rateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAlpha(1f);
        });
        return dialogView;
    }

    protected ProgressDialog progressDialog;

    /**
     * The dialog's cancelable flag is set to forceWait, so showProgress, which passes false, gets
     * a dialog that back cannot dismiss.
     */
    private void createProgressDialog(String theTitle, boolean forceWait) {
        //initialize the dialog with options
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(theTitle);
        progressDialog.setCancelable(forceWait);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Created once by initCleanTask and then reused for every later scan and clean. Only its
     * listener and clearInfo are replaced per cycle.
     */
    public CleanTask cleanTask;

    /**
     * Puts the task into hiddenFileCounting before startScan runs. When that pass ends,
     * refreshState publishes the large-file results without opening the review step. The progress
     * button is set full here.
     */
    private void initCleanTask() {
        if (cleanTask == null) {
            cleanTask = new CleanTask(MainActivity.this);
            cleanTask.listener = new ScanListener(this, buildCleanOptions());
        }
        cleanTask.setActive(true);
        cleanTask.stateController.updateState(ScanState.hiddenFileCounting);
        updateButtonVisibility();
        scanButton.setProgress(100);
    }

    /**
     * Formats clearInfo.doneBytes with decimal units and a strict greater-than at each step. For
     * example, 2,600,000 bytes is above 1,000,000, so it shows "3MB" after rounding, while exactly
     * 1,000,000 falls to the KB branch and shows "1000KB".
     */
    private String formatFreedSize() {
        long freeBytes = cleanTask.clearInfo.doneBytes;
        String size = "0B";
        if (freeBytes > unitSize * unitSize * unitSize) {
            DecimalFormat df = new DecimalFormat("0.0GB");
            size = df.format((double) freeBytes / unitSize / unitSize / unitSize);
        } else if (freeBytes > unitSize * unitSize) {
            DecimalFormat df = new DecimalFormat("0MB");
            size = df.format((double) freeBytes / unitSize / unitSize);
        } else if (freeBytes > unitSize) {
            DecimalFormat df = new DecimalFormat("0KB");
            size = df.format((double) freeBytes / unitSize);
        } else {
            DecimalFormat df = new DecimalFormat("0B");
            size = df.format(freeBytes);
        }
        return size;
    }

    /**
     * Reads the four cleaning switches from prefs, defaulting each to on. It also pushes them into
     * an existing listener, so a scan picks up settings changed since the last one.
     */
    private CleanOptions buildCleanOptions() {
        CleanOptions options = new CleanOptions();

        options.generic = prefs.getBoolean("generic", true);
        options.aggressive = prefs.getBoolean("aggressive", true);
        options.corpse = prefs.getBoolean("corpse", true);
        options.apk = prefs.getBoolean("apk", true);

        if (this.cleanTask != null && this.cleanTask.listener != null)
            this.cleanTask.listener.options = options;

        return options;
    }

    private void openLargeFileActivity() {
        Intent intent = new Intent();
        intent.setClass(MainActivity.this, LargeFileActivity.class);
        MainActivity.this.startActivity(intent);
    }

    /**
     * Lists the paths collected in the current clearInfo. Dismissing the dialog clears the
     * detailView field.
     */
    private void showDetailDialog() {
        View view = getLayoutInflater().inflate(R.layout.layout_detail_dialogview, null);

        ListView listView = view.findViewById(R.id.list_view_scan_detail);
        listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1,
                cleanTask.clearInfo.paths));

        new AlertDialog.Builder(this,R.style.MyDialogTheme).setView(view)
                .setIcon(R.mipmap.ic_launcher).setTitle(R.string.detail)
                .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                detailView = null;
            }
        }).create().show();
    }

    /**
     * countCancel is true only for the automatic start-up prompt. Only then does Cancel raise the
     * appear counter that shouldShowRate limits to three showings. The dialog cannot be cancelled,
     * so one of the three buttons must close it.
     */
    private void showRateDialog(boolean countCancel) {
        rateStars = 0;
        View view = createRateView();

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this,R.style.MyDialogTheme);
        builder.setTitle(R.string.rate_us);
        builder.setMessage(R.string.rate_us_msg);
        builder.setView(view);
        builder.setPositiveButton(R.string.to_rate, (dialog, which) ->
        {
            // Fewer than five stars only records the feedback after a 500 ms wait. Five stars
            // opens the store rating through AppHelper instead.
            if (rateStars != 5) {
                showProgress(getString(R.string.please_wait));
                new Handler().postDelayed(() -> {
                    hideProgress();
                    FileScanPrefs.setBoolean(PrefKeys.gaveReputationKey, true);
                    ToastUtil.showShortToast(getString(R.string.thank_feedback));
                }, 500);
            } else {
                AppHelper.rateApp(this,false);
                ToastUtil.showLongToast(getString(R.string.thanks_five_star));
            }
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) ->
        {
            if (countCancel) {
                int giveReputationDialogAppearInterval = FileScanPrefs.getInt(PrefKeys.giveReputationDialogAppearTimesKey, 0);
                FileScanPrefs.setInt(PrefKeys.giveReputationDialogAppearTimesKey, ++giveReputationDialogAppearInterval);
            }
        });
        builder.setNeutralButton(R.string.advice, (dialog, which) ->
        {
            AppHelper.sendFeedbackEmail(this);
            // Sending feedback also sets gaveReputationKey, which stops both prompt paths,
            // shouldShowRate and checkRateDialog.
            FileScanPrefs.setBoolean(PrefKeys.gaveReputationKey, true);
        });
        builder.setCancelable(false);

        rateDialog = builder.show();
        rateDialog.getWindow().setBackgroundDrawableResource(AppUtils.isNightMode()?R.drawable.shape_bg_waring_dark:R.drawable.shape_bg_waring);
        // Keeps the rate button dim and unclickable until a star handler in createRateView enables
        // it.
        rateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setClickable(false);
        rateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAlpha(.5f);
        rateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getColor(R.color.main_text_color));
        rateDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getColor(R.color.main_text_color));
        rateDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(getColor(R.color.main_text_color));
    }

    /**
     * Only the review state, beforeClear, shows the delete/cancel frame and the detail icon. Every
     * other state shows the scan frame and the storage text.
     */
    private void updateButtonVisibility() {
        if(cleanTask.stateController.state == ScanState.beforeClear) {
            deleteFrame.setVisibility(View.VISIBLE);
            detailButton.setVisibility(View.VISIBLE);
            scanFrame.setVisibility(View.GONE);
            spaceView.setVisibility(View.GONE);
        } else {
            deleteFrame.setVisibility(View.GONE);
            detailButton.setVisibility(View.GONE);
            scanFrame.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Whole days since the stored start time, at 86,400,000 ms per day: 3.5 days gives 3. If the
     * clock now reads earlier than the stored time, the start is reset to now and 0 is returned.
     */
    private long daysSinceStart() {
        long appStartTime = FileScanPrefs.getLong(PrefKeys.appStartTimeKey, 0);
        long daysSince = System.currentTimeMillis() - appStartTime;
        if(daysSince < 0)
            FileScanPrefs.setLong(PrefKeys.appStartTimeKey, System.currentTimeMillis());
        else
            return daysSince / (24 * 60 * 60 * 1000);

        return 0;
    }

    /**
     * The order matters: the cleanTask created in initCleanTask is read by the button handlers and
     * by startScan. loadApps runs last, after the scan has started.
     */
    private void setupViews() {
        setupToolbarMenu();
        setupStatusClicks();
        initCleanTask();
        registerBus();
        setupButtons();
        startScan();
        loadApps();
    }

    /**
     * Each scan gets a new listener and, through updateCleanInfo, a new ClearInfo. The walk starts
     * at the external storage root and runs on the executor. It is wrapped in
     * addPendingTask/taskFinished on clearInfo so the task can track work still in flight.
     */
    private void startScan() {
        cleanTask.listener = new ScanListener(this, buildCleanOptions());
        updateStorageInfo();
        FileItem beginPath = new FileItem(Environment.getExternalStorageDirectory(), false, false, 0);
        updateCleanInfo();

        cleanTask.setActive(false);
        cleanTask.listener.options = buildCleanOptions();
        executor.execute(() -> {
            cleanTask.clearInfo.addPendingTask();
            new FileScanner(beginPath, cleanTask).scan();
            cleanTask.clearInfo.taskFinished();
        });
    }

    private void setupToolbarMenu() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returns true for every item, so menu clicks are always consumed even when
                // settings stays closed.
                if (item.getItemId() == R.id.settings) {
                    // settings are only reachable while no scan is running
                    if (cleanTask != null && cleanTask.stateController.state == ScanState.beforeScan) {
                        Intent intent = new Intent();
                        intent.setClass(MainActivity.this, SettingActivity.class);
                        startActivity(intent);
                    }
                }
                return true;
            }
        });
    }

    /**
     * This runs after onStateChanged has already advanced to clearing, so updateCleanInfo takes
     * its clearing branch: it keeps the scan's paths and sets stopped on the new ClearInfo.
     * CacheCleanTask then deletes in batches.
     */
    private void startClean() {
        updateCleanInfo();

        cleanTask.setActive(false);
        new CacheCleanTask(cleanTask).cleanInBatches();
    }

    public RecyclerView largeFileRecycler;

    /**
     * Scans for large files on a new thread, then binds a horizontal list on the UI thread, swaps
     * the subtitle for the list and shows LargeFileScanner.totalSize.
     */
    private void loadLargeFiles() {
        new Thread(() -> {
            List<FileItem> files = LargeFileScanner.scanFiles();
            runOnUiThread(() -> {
                largeFileRecycler = findViewById(R.id.largefile_hor_view);
                LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                largeFileRecycler.setLayoutManager(layoutManager);
                largeFileRecycler.setAdapter(new FileListAdapter(MainActivity.this, files));
                largeFileSubtitle.setVisibility(View.GONE);
                largeListLayout.setVisibility(View.VISIBLE);
                largeFileSizeView.setText(AppUtils.formatSize(LargeFileScanner.totalSize));
            });
        }).start();
    }

    /**
     * Both the percent text and the detail icon open the path list, but only in beforeClear, when
     * a finished scan has paths to show.
     */
    private void setupStatusClicks() {
        percentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cleanTask != null && cleanTask.stateController.state == ScanState.beforeClear) {
                    showDetailDialog();
                }
            }
        });

        detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cleanTask != null && cleanTask.stateController.state == ScanState.beforeClear) {
                    showDetailDialog();
                }
            }
        });
    }

    /**
     * Builds a fresh ClearInfo from current storage. When one already exists, its doneBytes
     * becomes the new totalBytes, so the amount found by the scan becomes the target that
     * getStatusText measures clearing against.
     */
    private void updateCleanInfo() {

        if (this.cleanTask.stateController != null) {
            StorageInfo info = StorageHelper.getStorageInfo(this);
            ClearInfo clearInfo = new ClearInfo(info.totalBytes, info.freeBytes, this, cleanTask);
            ClearInfo oldInfo = cleanTask.clearInfo;
            // reuse the already found data from last scan
            if (oldInfo != null) {
                long previousTotal = oldInfo.totalBytes;
                clearInfo.totalBytes = oldInfo.doneBytes;
                clearInfo.clearTotal = oldInfo.clearedCount;
                if (cleanTask.stateController.state == ScanState.clearing) {
                    clearInfo.stopped = true; // stop scanning
                    clearInfo.paths = oldInfo.paths;
                }
                clearInfo.lastPath = "";
            }

            cleanTask.clearInfo = clearInfo;
        }
    }

    /**
     * The rate check runs before registration, but its dialog is posted 500 ms later. The
     * subscription stays until onDestroy.
     */
    private void registerBus() {
        shouldShowRate();
        EventBus.getDefault().register(this);
    }

    RoundProgressBar roundProgress;
    public FrameLayout scanFrame,deleteFrame;

    private void setupButtons() {
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A scan press from idle first counts one use for checkRateDialog, which may post
                // a ShowRateEvent. It then advances the state like any other press.
                if (cleanTask.stateController.state == ScanState.beforeScan) {
                    checkRateDialog();
                }

                onStateChanged();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onStateChanged();
            }
        });

        // Cancel forces the state back to beforeScan directly rather than going through
        // onStateChanged, then clears the log and refreshes the storage numbers.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanTask.cancel();
                cleanTask.stateController.updateState(ScanState.beforeScan);
                updateButtonVisibility();
                logView.setText("");
                updateStorageInfo();
            }
        });

        appDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, AppDetailActivity.class);
                startActivity(intent);
            }
        });

        largeFileDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLargeFileActivity();
            }
        });
    }

    /**
     * Megabyte figures in units of 1000, written only by updateStorageInfo.
     */
    public long freeMb;
    public long totalMb;
    public SharedPreferences prefs;
    /**
     * Decimal divisor used for every size shown here, so "GB" means 10^9 bytes.
     */
    public long unitSize = 1000;

    /**
     * Prompts automatically only when no rating was given, at most three counted cancels have
     * happened, the device is online and the install is at least 3 days old. The interval passed
     * to ExpiryChecker grows with the cancel count: 0, 15, then 30.
     */
    private boolean shouldShowRate() {
        int appearTimes = FileScanPrefs.getInt(PrefKeys.giveReputationDialogAppearTimesKey, 0);

        boolean gaveReputation = FileScanPrefs.getBoolean(PrefKeys.gaveReputationKey, false);

        if (!gaveReputation && appearTimes <= 2 && NetworkUtils.isOnline() && daysSinceStart() >= 3) {
            if (ExpiryChecker.isExpired(PrefKeys.lastCheckGiveReputationKey, 15 * appearTimes)) {
                new Handler().postDelayed(() ->
                        showRateDialog(true), 500);
                return true;
            }
        }
        return false;
    }

    /**
     * Counts scan presses for the manual prompt. Before the like-app question has ever been shown,
     * the first press only sets the counter to 1 and every later press posts ShowRateEvent. Once
     * onEvent marks it shown, presses raise the counter and post at 5, 12, 20 and 35. The counter
     * stops at 36, so no prompt follows after that.
     */
    private void checkRateDialog() {
        boolean gaveReputation = FileScanPrefs.getBoolean(PrefKeys.gaveReputationKey, false);
        if (gaveReputation) {
            return;
        }

        boolean alreadyShowedIfLikeApp = FileScanPrefs.getBoolean("already_showed_if_like_app", false);
        if (alreadyShowedIfLikeApp) {
            int usedTimes = FileScanPrefs.getInt(PrefKeys.usedTimesKey, 0);
            if (usedTimes <= 35) {
                FileScanPrefs.setInt(PrefKeys.usedTimesKey, ++usedTimes);
            }

            if (usedTimes == 5 || usedTimes == 12 || usedTimes == 20 || usedTimes == 35) {
                EventBus.getDefault().post(new ShowRateEvent());
            }
        } else {
            int usedTimes = FileScanPrefs.getInt(PrefKeys.usedTimesKey, 0);
            if (usedTimes > 0) {
                EventBus.getDefault().post(new ShowRateEvent());
            } else if (usedTimes <= 0) {
                FileScanPrefs.setInt(PrefKeys.usedTimesKey, ++usedTimes);
            }
        }
    }

    /**
     * Runs on resume. It removes pendingApp from the list if it was uninstalled and subtracts its
     * cache size from the shown total. It then reloads the app or large-file lists when their App
     * flags are set, clearing each flag after starting the reload.
     */
    private void refreshAppList() {
        if(App.isUninstalled(pendingApp)){
            ((AppListAdapter)appRecycler.getAdapter()).removeItem(pendingApp);
            App.searchTotalSize -= pendingApp.cacheSize;
            // The size label is left unchanged only when the total drops below zero.
            if(App.searchTotalSize >= 0)
                appSizeView.setText(AppUtils.formatSize(App.searchTotalSize));

            pendingApp = null;
        }

        if (App.appsLoaded) {
            App.installedApps = new ArrayList<>();
            loadApps();
            App.appsLoaded = false;
        }

        if (App.largeFilesLoaded) {
            loadLargeFiles();
            App.largeFilesLoaded = false;
        }
    }

    /**
     * Reuses one dialog and only changes its message on later calls.
     */
    public void showProgress(String theTitle) {
        if (progressDialog == null) {
            createProgressDialog(theTitle, false);
        } else {
            progressDialog.setMessage(theTitle);
        }
        progressDialog.show();
    }

    public void hideProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Searches apps on a new thread, then binds them on the UI thread. The recycler is looked up
     * again and given a new adapter on every reload, which refreshAppList relies on.
     */
    public void loadApps() {
        new Thread(() -> {
            List<AppItem> mApps = App.search(App.SortMode.Default,"");
            runOnUiThread(() -> {
                appRecycler = findViewById(R.id.recycler_view);
                LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                appRecycler.setLayoutManager(layoutManager);
                appRecycler.setAdapter(new AppListAdapter(MainActivity.this, mApps, false));
                appSubtitle.setVisibility(View.GONE);
                appListLayout.setVisibility(View.VISIBLE);
                appSizeView.setText(AppUtils.formatSize(App.searchTotalSize));
            });
        }).start();
    }

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private final int MY_PERMISSIONS_REQUEST_SMS_RECEIVE = 321;
    public RecyclerView appRecycler;

    /**
     * Below Android M, the install-time grant is enough. Otherwise it asks for write and read
     * together and returns false, leaving setup to onRequestPermissionsResult.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheckWrite = ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionCheckRead = ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheckWrite != PackageManager.PERMISSION_GRANTED || permissionCheckRead != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_SMS_RECEIVE);
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * For example, 64,000,000,000 bytes total and 16,000,000,000 free give totalMb 64000 and
     * freeMb 16000, so used is 48000. The text is "48.0GB / 64.0GB ", the ring is 0.75 and the
     * label is "75%". The placeholder swap works because only the lowercase "a" and "b" are
     * replaced, not "GB".
     */
    public void updateStorageInfo() {
        final StorageInfo info = StorageHelper.getStorageInfo(MainActivity.this);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DecimalFormat df = new DecimalFormat("0.0");

                totalMb = info.totalBytes / unitSize / unitSize;
                // The used size is derived on the next line as total minus free.
                freeMb = info.freeBytes / unitSize / unitSize;
                long usedSize = totalMb - freeMb;

                String processGb = df.format((float) usedSize / unitSize);
                String totalGbText = df.format((float) totalMb / unitSize);
                String spaceString = "aGB / bGB ".replace("a", processGb);
                spaceString = spaceString.replace("b", totalGbText);
                spaceView.setText(spaceString);

                roundProgress.setProcess((float) usedSize / totalMb);
                DecimalFormat percentFormat = new DecimalFormat("0%");
                String percentString = percentFormat.format((float) usedSize / totalMb);
                percentView.setText(percentString);

                logView.setText("");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == MY_PERMISSIONS_REQUEST_SMS_RECEIVE &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the first requested permission, write access, decides whether to set up or to
            // close the activity. An interrupted request delivers no results and counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupViews();
            } else {
                Toast.makeText(this, R.string.permission_denied_note, Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Called by the scan and delete buttons and from refreshState. The idle and review states
     * advance and then start a scan or a clean depending on whether the new state is clearing.
     * While scanning or clearing, it advances and then cancels the task. The hidden count only
     * advances.
     */
    public void onStateChanged() {
        try {
            if (cleanTask.stateController.state == ScanState.hiddenFileCounting) {
                cleanTask.stateController.advanceState();
            } else if (cleanTask.stateController.state == ScanState.beforeClear ||
                    cleanTask.stateController.state == ScanState.beforeScan) {
                cleanTask.stateController.advanceState();
                if (cleanTask.stateController.state == ScanState.clearing) {
                    startClean();
                } else {
                    startScan();
                }
            } else if (cleanTask.stateController.state == ScanState.scanning
                    || cleanTask.stateController.state == ScanState.clearing) {
                cleanTask.stateController.advanceState();
                cleanTask.cancel();
            }
        } catch (Exception ex) {
            // Any exception from the transitions is logged, so the button visibility below is
            // still updated.
            ex.printStackTrace();
        }

        updateButtonVisibility();
    }

    /**
     * Shown while counting files, taken from foundBytes rather than doneBytes.
     */
    public String getTotalSizeText() {
        return AppUtils.formatSize(cleanTask.clearInfo.foundBytes);
    }

    /**
     * when cleaning operation enter some state like finish, cancel, we should
     * inform the user
     */
    public void refreshState() {

        // Storage numbers are refreshed whenever a phase ends, except at the end of a scan, which
        // frees nothing.
        if(cleanTask.stateController.state != ScanState.scanning){
            updateStorageInfo();
        }

        if (cleanTask.stateController.state == ScanState.scanning) {
            // The scan result is read from doneBytes. Zero bytes skips the review step and goes
            // straight back to idle with a toast.
            if (cleanTask.clearInfo.doneBytes > 0) {
                cleanTask.stateController.updateState(ScanState.beforeClear);
            } else {
                cleanTask.stateController.updateState(ScanState.beforeScan);
                updateStorageInfo();
                Toast.makeText(this, getString(R.string.findnothing), Toast.LENGTH_LONG).show();
            }
        } else if (cleanTask.stateController.state == ScanState.clearing ||
                cleanTask.stateController.state == ScanState.clearCancling) { // finished
            String freedSize = getFinishedText();
            Toast.makeText(this, freedSize, Toast.LENGTH_LONG).show();
            cleanTask.stateController.updateState(ScanState.beforeScan);
        } else if (cleanTask.stateController.state == ScanState.scanCancling) {
            cleanTask.stateController.updateState(ScanState.beforeScan);
        } else if (cleanTask.stateController.state == ScanState.fileCounting
                || cleanTask.stateController.state == ScanState.hiddenFileCounting) {
            // The counting pass copies its results into App before returning to idle. Only a
            // visible count, not the hidden one from start-up, then calls onStateChanged, which
            // advances from beforeScan straight into the next step.
            boolean hiddenCount = cleanTask.stateController.state == ScanState.hiddenFileCounting;
            App.cacheFiles = cleanTask.clearInfo.largeFiles;
            App.totalSize = cleanTask.clearInfo.scannedCount;
            cleanTask.stateController.updateState(ScanState.beforeScan);

            loadLargeFiles();

            if (!hiddenCount) {
                onStateChanged();
            }
        }
        updateButtonVisibility();

        // The clearInfo refresh runs after the state change above, so it sees the new state. The
        // log is kept only in review, where it holds the found-size question.
        cleanTask.clearInfo.refresh();
        if (cleanTask.stateController.state != ScanState.beforeClear) {
            logView.setText("");
        }
    }

    public String getFoundText() {
        return getString(R.string.found) + formatFreedSize() + getString(R.string.delete_ask_str);
    }

    public String getFinishedText() {
        return getString(R.string.finish) + formatFreedSize();
    }

    /**
     * Text for the log view in each state. States not handled here return an empty string.
     */
    public String getStatusText() {
        String statusText = "";
        if (cleanTask.stateController.state == ScanState.scanning) {
            statusText = cleanTask.clearInfo.lastPath;
        } else if (cleanTask.stateController.state == ScanState.clearing) {
            ClearInfo info = cleanTask.clearInfo;
            // Clearing counts as done once doneBytes reaches the target carried over by
            // updateCleanInfo and the info is marked stopped. For example, a target of 5,000,000
            // with 5,000,000 done sets finished and reactivates the task.
            if ((info.totalBytes - info.doneBytes) <= 0
                    && info.stopped) {
                info.finished = true;
                try {
                    cleanTask.setActive(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (info.finished) {
                statusText = getString(R.string.finishing);
            } else {
                statusText = getString(R.string.clearlog) + formatFreedSize();
            }
        } else if (cleanTask.stateController.state == ScanState.beforeClear) {
            statusText = getFoundText();
        } else if (cleanTask.stateController.state == ScanState.fileCounting) {
            statusText = getString(R.string.countinglog) + getTotalSizeText();
        }

        return statusText;
    }

    private long lastBackPressTime = -1;

    /**
     * Resets the App reload flags and binds every view and prefs before setupViews, which needs
     * them. Setup waits here when the permission request is still pending.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        App.appsLoaded = false;
        App.largeFilesLoaded = false;
        spaceView = (TextView) findViewById(R.id.txtspace);
        logView = (TextView) findViewById(R.id.txtlog);
        percentView = (TextView) findViewById(R.id.txtpercent);
        scanButton = findViewById(R.id.fab);
        scanButton.setCurrentText(getString(R.string.scan));
        deleteButton = (Button) findViewById(R.id.fab_del);
        cancelButton = (Button) findViewById(R.id.fab_cancle);
        detailButton = (ImageView) findViewById(R.id.fab_detail);
        appDetailButton = (ImageView) findViewById(R.id.fab_app_detail);
        largeFileDetailButton = (ImageView) findViewById(R.id.fab_largefile_detail);

        scanFrame = (FrameLayout) findViewById(R.id.frm_scan);
        deleteFrame = (FrameLayout) findViewById(R.id.frm_del_cancle);

        TextView uninstallView = findViewById(R.id.txtuninstall);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.main);

        roundProgress = (RoundProgressBar) findViewById(R.id.roundprogress);
        Handler mainHandler = new Handler();

        prefs = AppUtils.prefs;
        SharedPreferences.Editor editor = prefs.edit();

        appSubtitle = findViewById(R.id.app_subtitle);
        largeFileSubtitle = findViewById(R.id.large_file_subtitle);
        appListLayout = findViewById(R.id.removeapp_hor_layout);
        largeListLayout = findViewById(R.id.large_list_remove_hor_layout);

        appSizeView = findViewById(R.id.tv_app_all_size);
        largeFileSizeView = findViewById(R.id.tv_large_file_all_size);

        if(checkStoragePermission()){
            setupViews();
        }

        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Runs on the main thread. "Yes" opens the rate dialog with countCancel false, and "no" offers
     * feedback. Setting already_showed_if_like_app switches checkRateDialog to its 5/12/20/35
     * milestones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowRateEvent event) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setMessage(R.string.do_you_like_this_app);
        builder.setPositiveButton(R.string.a_yes, (dialog, which) ->
                showRateDialog(false));
        builder.setNegativeButton(R.string.a_no, (dialog, which) ->
        {
            androidx.appcompat.app.AlertDialog.Builder builders = new androidx.appcompat.app.AlertDialog.Builder(this,R.style.MyDialogTheme);
            builders.setMessage(R.string.tell_us_bad_places);
            builders.setPositiveButton(R.string.feedback, (dialogs, whichs) ->
                    AppHelper.sendFeedbackEmail(this));
            builders.setNegativeButton(R.string.a_no, null);

            androidx.appcompat.app.AlertDialog dialogss = builders.show();
            dialogss.getWindow().setBackgroundDrawableResource(AppUtils.isNightMode()?R.drawable.shape_bg_waring_dark:R.drawable.shape_bg_waring);
            dialogss.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getColor(R.color.main_text_color));
            dialogss.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getColor(R.color.main_text_color));
            dialogss.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(getColor(R.color.main_text_color));
        });
        androidx.appcompat.app.AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(AppUtils.isNightMode()?R.drawable.shape_bg_waring_dark:R.drawable.shape_bg_waring);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getColor(R.color.main_text_color));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getColor(R.color.main_text_color));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(getColor(R.color.main_text_color));

        FileScanPrefs.setBoolean("already_showed_if_like_app", true);
    }

    public Toolbar toolbar;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press, or one more than 2000 ms after the previous one, only shows a hint
        // and records the time. A second press within 2000 ms clears the App lists and closes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            long curTime = System.currentTimeMillis();

            if ((curTime - lastBackPressTime) > 2000 || lastBackPressTime == -1) {
                Toast.makeText(MainActivity.this, getResources().getText(R.string.exit_notify), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                App.clearApps();
                finish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Removed from the app list on resume if App.isUninstalled reports it gone, then reset to
     * null.
     */
    public AppItem pendingApp;

    @Override
    protected void onResume() {
        super.onResume();

        // While a scan, review or clean is in progress, only the lists refresh. The storage
        // numbers are left alone because updateStorageInfo also clears the status log.
        if (cleanTask != null) {
            if (cleanTask.stateController.state != ScanState.beforeScan
                    && cleanTask.stateController.state != ScanState.hiddenFileCounting) {
                refreshAppList();

                return;
            }
        }

        refreshAppList();
        updateStorageInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
