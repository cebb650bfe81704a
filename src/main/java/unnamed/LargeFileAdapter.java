package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.R;
import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.ui.LargeFileActivity;

/**
 * Lists the large files of LargeFileActivity with a checkbox bound to FileItem.selected.
 */
public class LargeFileAdapter extends RecyclerView.Adapter<LargeFileAdapter.ViewHolder> {
    private LargeFileActivity activity;
    private List<FileItem> files;

    public LargeFileAdapter(LargeFileActivity activity, List<FileItem> files, boolean flag) {
        this.activity = activity;
        // The list is held, not copied, so the adapter and the activity share the same FileItem
        // objects.
        this.files = files;
    }

    /**
     * Takes the scanner's list afresh, since the scanner may have replaced it, and redraws.
     */
    public void refresh() {
        files = activity.fileScanner.files;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // files must not be null; refresh takes the scanner's list as it is.
        return files.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.large_file_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final FileItem item = files.get(position);
        holder.nameView.setText(item.file.getName());
        // Read on every bind, so the size shown is the file's size at bind time. File.length gives
        // 0 for a file that no longer exists.
        holder.sizeView.setText(AppUtils.formatSize(item.file.length()));

        // As in FileListAdapter: images get a center-cropped thumbnail with 6dp rounded corners
        // and the file icon as placeholder; every other file, or a failed request, shows the icon.
        Drawable placeHolder = FileIconProvider.getIcon(item.file, activity);
        if (MediaTypeChecker.isImage(item.file.getPath())) {
            try {
                Glide.with(activity)
                        .asBitmap()
                        .apply(new RequestOptions()
                                .placeholder(placeHolder)
                                .transform(new CenterCrop(),
                                        new RoundedCorners(AppHelper.dpToPx(6.0F))))
                        .load(item.file)
                        .into(holder.thumbnail);
            } catch (Exception e) {
                holder.thumbnail.setImageDrawable(placeHolder);
            }
        } else {
            // A recycled row may still have an image request pending.
            Glide.with(activity).clear(holder.thumbnail);
            holder.thumbnail.setImageDrawable(placeHolder);
        }

        // The listener is detached while the recycled checkbox takes this item's state.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(item.selected);
        // selected is set first and updateSummary runs next. uncheckAll is called only when a row
        // is unchecked.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.selected = isChecked;
            activity.updateSummary();
            if (!isChecked) {
                activity.uncheckAll();
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView nameView;
        TextView sizeView;
        CheckBox checkBox;

        ViewHolder(View view) {
            super(view);
            // Each id must exist in large_file_item; otherwise the field stays null and binding
            // throws.
            thumbnail = view.findViewById(R.id.thumbnail);
            nameView = view.findViewById(R.id.name);
            sizeView = view.findViewById(R.id.size);
            checkBox = view.findViewById(R.id.checkbox);
        }
    }
}
