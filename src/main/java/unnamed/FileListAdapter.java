/*
 * Binds large-file entries into RecyclerView rows that show the file's name, its formatted size
 * and a thumbnail, and deletes a file once the user confirms in a dialog. Image files get a
 * Glide-loaded bitmap that is center-cropped and rounded, with the type icon as placeholder; other
 * files show the icon directly. A delete removes the entry from files and App.cacheFiles and
 * subtracts its length from the shared LargeFileScanner.totalSize. It then refreshes the
 * activity's size label and, in some scan states, its storage info.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.App;
import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.MainActivity;
import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.R;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.ViewHolder> {
    private MainActivity activity;
    /**
     * The caller's list is kept as given, so removals made by the delete handler also change the
     * caller's list.
     */
    public List<FileItem> files;

    public FileListAdapter(MainActivity activity, List<FileItem> files) {
        this.activity = activity;
        this.files = files;
        toBitmap(tintIcon(activity.getResources().getDrawable(R.drawable.ic_action_video), activity.getResources().getColor(R.color.main_text_color)));
        toBitmap(tintIcon(activity.getResources().getDrawable(R.drawable.ic_action_document), activity.getResources().getColor(R.color.main_text_color)));
    }


    /**
     * Wraps the drawable with a single-color tint and gives it square bounds sized from the screen
     * height.
     */
    private Drawable tintIcon(Drawable drawable, int color) {

        Drawable tintable = tintDrawable(drawable, ColorStateList.valueOf(color));
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Icon size scales with screen height (90px at 2560px)
        int size = (displaymetrics.heightPixels * 90) / 2560;
        // For a screen 1920px high this gives 1920*90/2560 = 67 after integer division, so the
        // bounds are 67x67.
        tintable.setBounds(0, 0, size, size);
        return tintable;
    }

    @Override
    public int getItemCount() {

        return files.size();
    }

    /**
     * DrawableCompat.wrap lets the tint apply on older API levels too, and the wrapped drawable
     * must be used from here on instead of the argument.
     */
    public Drawable tintDrawable(Drawable drawable, ColorStateList colors) {

        final Drawable tintableBanDrawable = DrawableCompat.wrap(drawable);

        DrawableCompat.setTintList(tintableBanDrawable, colors);

        return tintableBanDrawable;
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // With a null parent the row is inflated without the RecyclerView's layout params.
        View view = View.inflate(activity, R.layout.largrfile_hor_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The item is looked up by the holder's current adapter position, not by the position
        // argument.
        final FileItem item = this.files.get(holder.getAdapterPosition());
        holder.nameView.setText(item.file.getName());
        holder.sizeView.setText(AppUtils.formatSize(item.file.length()));


        // The type icon serves as the Glide placeholder and also as the fallback when loading
        // throws or the file is not an image.
        Drawable placeHolder = FileIconProvider.getIcon(item.file, activity);
        if (MediaTypeChecker.isImage(item.file.getPath())) {
            try {
                RequestBuilder<Bitmap> request = Glide
                        .with(activity)
                        .asBitmap();


                // The image is center-cropped first and then gets rounded corners with a 6dp
                // radius converted to pixels.
                request.apply(new RequestOptions()
                        .placeholder(placeHolder)
                        .transform(new CenterCrop(),
                                new RoundedCorners(AppHelper.dpToPx(6.0F))));

                request.load(item.file);
                request.into(holder.thumbnail);

            } catch (Exception e) {
                holder.thumbnail.setImageDrawable(placeHolder);
            }
        } else {
            holder.thumbnail.setImageDrawable(placeHolder);
        }
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialogTheme);
                builder.setMessage(R.string.do_you_delete_file);
                builder.setPositiveButton(R.string.a_yes, (dialog, id) -> {
                    try {
                        // The length is read before the delete, as
                        // LargeFileScanner.deleteSelected does.
                        long length = item.file.length();

                        // Only the delete call depends on dryRun; in dry-run mode the entry leaves
                        // the list and App.cacheFiles while the file stays on disk. A file that
                        // cannot be deleted keeps its row.
                        if (!CleanTask.dryRun)

                            if (!item.file.delete()) return;
                        // The length read before the delete is subtracted, because after a real
                        // delete File.length() returns 0.
                        LargeFileScanner.totalSize -= length;

                        files.remove(item);
                        App.cacheFiles.remove(item.file);

                        notifyDataSetChanged();
                        // Shows the reduced total in the activity's large-file label.
                        activity.largeFileSizeView.setText(AppUtils.formatSize(LargeFileScanner.totalSize));


                        // Storage info is refreshed only before a scan or while hidden files are
                        // being counted.
                        if (activity.cleanTask.stateController.state == ScanState.beforeScan || activity.cleanTask.stateController.state == ScanState.hiddenFileCounting) {
                            activity.updateStorageInfo();
                        }
                    } catch (Exception unused) {

                    }
                });
                // The negative button only dismisses the dialog.
                builder.setNegativeButton(R.string.a_no, (dialog, id) -> {

                });
                AlertDialog dialog = builder.show();
                // show() has already created the dialog, so its window and buttons can be styled
                // now; the background follows night mode.
                dialog.getWindow().setBackgroundDrawableResource(AppUtils.isNightMode() ? R.drawable.shape_bg_waring_dark
                        : R.drawable.shape_bg_waring);

                // Every button is given the main text color so it stays readable on either
                // background.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getColor(R.color.main_text_color));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getColor(R.color.main_text_color));
                dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(activity.getColor(R.color.main_text_color));
            }
        });
    }


    /**
     * Draws the drawable into a new bitmap at its intrinsic size, using RGB_565 (2 bytes per pixel
     * instead of 4) only for opaque drawables. Drawing resets the drawable's bounds to that
     * intrinsic size.
     */
    public Bitmap toBitmap(Drawable drawable) {

        final Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Caches the row's views so binding skips findViewById, and root is the inflated row itself,
     * which receives the click listener.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView nameView;
        TextView sizeView;
        View root;

        ViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            nameView = (TextView) view.findViewById(R.id.name);
            sizeView = (TextView) view.findViewById(R.id.size);
            root = view;
        }
    }
}
