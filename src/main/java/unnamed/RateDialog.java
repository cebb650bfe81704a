/*
 * Shows a five-star rating dialog whose confirm button stays dimmed until a star is tapped. show
 * stores the activity, resets rating to 0, builds the star view, then builds and shows the
 * AlertDialog and styles its buttons. Each star listener writes the shared rating field and
 * re-enables the confirm button through the dialog field, which show assigns before any tap can
 * reach a listener. On confirm, a rating of 5 calls AppHelper.rateApp, while any other rating
 * stores a preference flag instead, and either path shows a thank-you toast.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.App;
import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.R;

public class RateDialog {

    /**
     * Assigned by show from builder.show(), and the star listeners read it, so it has to be set
     * before any star can be tapped.
     */
    private AlertDialog dialog;
    /**
     * Set by show and read by createRatingView for its inflater, so show must store it before
     * building the view.
     */
    Activity  activity;

    /**
     * 0 means no star has been picked yet, while each star listener sets a value from 1 to 5, and
     * the confirm handler reads whatever was set last.
     */
    private int rating;
    // 评分按钮 view

    private View createRatingView() {
        // Inflates the dark or light layout and wires all five stars, returning the view for show
        // to place in the dialog.
        View view;
        LayoutInflater inflater = activity.getLayoutInflater();
        if (AppUtils.isNightMode()) {
            view = inflater.inflate(R.layout.dialog_rate_black, null);
        } else {
            view = inflater.inflate(R.layout.dialog_rate, null);
        }
        ImageView star1 = (ImageView) view.findViewById(R.id.star_iv1);
        ImageView star2 = (ImageView) view.findViewById(R.id.star_iv2);
        ImageView star3 = (ImageView) view.findViewById(R.id.star_iv3);
        ImageView star4 = (ImageView) view.findViewById(R.id.star_iv4);
        ImageView star5 = (ImageView) view.findViewById(R.id.star_iv5);

        // Star n sets rating to n and paints stars 1 through n yellow and the rest plain; e.g.
        // tapping star 3 gives rating 3 with stars 1–3 yellow and 4–5 plain, so tapping a lower
        // star after a higher one clears the extra stars.
        star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rating = 1;
                star1.setImageResource(R.mipmap.ic_star_yellow);
                star2.setImageResource(R.mipmap.ic_star);
                star3.setImageResource(R.mipmap.ic_star);
                star4.setImageResource(R.mipmap.ic_star);
                star5.setImageResource(R.mipmap.ic_star);
                // Undoes the unclickable, half-alpha state that show puts on the confirm button
                // once the dialog is up.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setClickable(true);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAlpha(1f);
            }
        });
        star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rating = 2;
                star1.setImageResource(R.mipmap.ic_star_yellow);
                star2.setImageResource(R.mipmap.ic_star_yellow);
                star3.setImageResource(R.mipmap.ic_star);
                star4.setImageResource(R.mipmap.ic_star);
                star5.setImageResource(R.mipmap.ic_star);

                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setClickable(true);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAlpha(1f);
            }
        });
        star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rating = 3;
                star1.setImageResource(R.mipmap.ic_star_yellow);
                star2.setImageResource(R.mipmap.ic_star_yellow);
                star3.setImageResource(R.mipmap.ic_star_yellow);
                star4.setImageResource(R.mipmap.ic_star);
                star5.setImageResource(R.mipmap.ic_star);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setClickable(true);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAlpha(1f);
            }
        });
        star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rating = 4;
                star1.setImageResource(R.mipmap.ic_star_yellow);
                star2.setImageResource(R.mipmap.ic_star_yellow);
                star3.setImageResource(R.mipmap.ic_star_yellow);
                star4.setImageResource(R.mipmap.ic_star_yellow);
                star5.setImageResource(R.mipmap.ic_star);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setClickable(true);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAlpha(1f);
            }
        });
        star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rating = 5;
                star1.setImageResource(R.mipmap.ic_star_yellow);
                star2.setImageResource(R.mipmap.ic_star_yellow);
                star3.setImageResource(R.mipmap.ic_star_yellow);
                star4.setImageResource(R.mipmap.ic_star_yellow);
                star5.setImageResource(R.mipmap.ic_star_yellow);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setClickable(true);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAlpha(1f);
            }
        });
        return view;
    }

    public void show(final Activity activity) {
        this.activity=activity;
        // Resets the pick so a reused instance does not carry a previous rating into the new
        // dialog.
        rating = 0;
        View customView = createRatingView();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity,R.style.MyDialogTheme);
        builder.setTitle(R.string.rate_us);
        builder.setMessage(R.string.rate_us_msg);
        builder.setView(customView);
        builder.setPositiveButton(R.string.to_rate, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Any rating other than 5 only records the preference flag and thanks the user,
                // and only 5 goes on to AppHelper.rateApp.
                if (rating != 5) {
                    FileScanPrefs.setBoolean(PrefKeys.gaveReputationKey, true);
                    ToastUtil.showLongToast(App.getContext().getString(R.string.thank_feedback));
                } else {
                    AppHelper.rateApp(activity,false);
                    ToastUtil.showLongToast(App.getContext().getString(R.string.thanks_five_star));
                }
            }
        });
        // A null listener means cancel just closes the dialog with nothing recorded.
        builder.setNegativeButton(R.string.cancle, null);
        // getButton only returns the buttons once the dialog has been shown, so all button styling
        // must come after this call.
        dialog = builder.show();
        dialog.getWindow().setBackgroundDrawableResource(AppUtils.isNightMode() ? R.drawable.shape_bg_waring_dark : R.drawable.shape_bg_waring);
        // The positive button stays disabled until a star is picked
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setClickable(false);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAlpha(0.5f);
        // Both buttons get the same text color, so only the alpha set above marks the confirm
        // button as not yet usable.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getColor(R.color.main_text_color));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getColor(R.color.main_text_color));

    }
}
