package dallavan.com.photoblender.utils;

/**
 * The name the splash, preview, crop and share code use for PremiumUtils (the same premium
 * check: isSubscribed and isPremium).
 */
public class SubscriptionUtils extends PremiumUtils {
}
