package app.resource.ids;

import com.priravik.R;

/**
 * String ids read at run time: the about dialog's privacy policy text and its build line, the
 * wallet's upgrade buttons.
 */
public abstract class StringIds {
    public static int resIdPrivacyPolicy = R.string.about_privacy_policy;
    public static int resIdBuildInfo = R.string.about_build_info;
    public static int resIdUpgrade = R.string.calsavo_upgrade;
    public static int resIdUpgradePromotion = R.string.calsavo_upgrade_promotion;
}
