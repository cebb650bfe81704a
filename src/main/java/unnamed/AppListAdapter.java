/*
 * Shows a list of apps as RecyclerView rows, each with an icon, label and formatted cache size,
 * and picks one of two row layouts by hasSidebar. The list is kept by reference, and removeItem
 * edits it and then redraws every row. Tapping a row opens the system app-details screen for that
 * package. Tapping the delete button starts the system uninstall flow and stores the item as
 * pendingApp on the hosting activity. Both tap handlers set the shared App.appsLoaded flag to
 * true.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.App;
import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.MainActivity;
import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.R;
import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.ui.AppDetailActivity;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    private List<AppItem> items;
    private Context context;
    private boolean hasSidebar;

    public AppListAdapter(Context context, List<AppItem> apps, boolean hasSidebar) {
        this.context = context;
        // The caller's list is stored as given, so removeItem also removes the entry from that
        // same list.
        this.items = apps;
        this.hasSidebar = hasSidebar;
    }

    /**
     * A "package:" URI with the DELETE action asks the system to uninstall the app. startActivity
     * returns at once and does not wait for the result.
     */
    private void uninstallPackage(String packageName) {
        Uri uri = Uri.parse("package:" + packageName);
        Intent intent = new Intent("android.intent.action.DELETE", uri);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Removal uses the item's equals and does nothing if the item is absent. notifyDataSetChanged
     * rebinds every visible row, so each row's versionCode is set again to its new position.
     */
    public void removeItem(AppItem item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout attributes on the XML root are not
        // applied.
        View v = hasSidebar ?
                View.inflate(this.context, R.layout.app_detail_item, null) :
                View.inflate(this.context, R.layout.app_detail_item_nosidebar, null);

        return new AppViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        final AppItem item = this.items.get(position);
        // The label and the icon are loaded from the PackageManager again on every bind, not
        // cached between binds.
        final String appName = item.packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
        final Drawable icon = item.packageInfo.applicationInfo.loadIcon(this.context.getPackageManager());
        final String packageName = item.packageInfo.applicationInfo.packageName;

        // The bitmap is rebuilt on each bind and kept on the item. versionCode is overwritten with
        // the row position, so the third row gets 2.
        item.icon = drawableToBitmap(icon);
        item.versionCode = position;

        holder.icon.setImageBitmap(item.icon);
        holder.nameView.setText(appName);
        holder.sizeView.setText(AppUtils.formatSize(item.cacheSize));

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from startActivity, for example when no activity handles the
                // intent, is caught and ignored, so the tap then does nothing visible.
                try {
                    // Runs before the settings screen opens, so App.appsLoaded is already true
                    // when the user comes back.
                    App.appsLoaded = true;
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", item.packageInfo.packageName, null));
                    context.startActivity(intent);
                } catch (Exception ignored) {
                }
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uninstallPackage(packageName);
                App.appsLoaded = true;
                // The context must be a MainActivity or an AppDetailActivity. Any other context
                // reaches the else branch, and the cast there throws ClassCastException.
                if (context instanceof MainActivity)
                    ((MainActivity) context).pendingApp = item;
                else
                    ((AppDetailActivity) context).pendingApp = item;
            }
        });
    }

    /**
     * Draws the drawable at its intrinsic size. A drawable without an intrinsic size returns -1,
     * and createBitmap then throws IllegalArgumentException. An opaque 96x96 icon gets RGB_565,
     * which uses 2 bytes per pixel. Any non-opaque drawable gets ARGB_8888.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;

        bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must be set before draw, because the drawable only paints inside its current
        // bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView nameView;
        TextView sizeView;
        ImageView deleteButton;
        View rootView;

        AppViewHolder(View item) {
            super(item);
            icon = item.findViewById(R.id.appimg);
            nameView = item.findViewById(R.id.app_name);
            sizeView = item.findViewById(R.id.app_size);
            deleteButton = item.findViewById(R.id.im_delete);
            // The holder keeps the whole row view so that the row click listener can be attached
            // to it.
            this.rootView = item;
        }
    }
}
