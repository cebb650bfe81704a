/*
 * Holds string key names for usage counts, start time and rating-prompt state. The fields are
 * public and not final, so any code can reassign them.
 */
package unnamed;

public class PrefKeys {
    public static String usedTimesKey = "used_times";
    public static String appUsedTimesKey = "app_used_times";
    public static String appStartTimeKey = "app_start_time";
    public static String lastCheckGiveReputationKey = "last_check_give_reputation";
    public static String giveReputationDialogAppearTimesKey = "give_reputation_dialog_appear_times";
    public static String gaveReputationKey = "gave_reputation";
}
